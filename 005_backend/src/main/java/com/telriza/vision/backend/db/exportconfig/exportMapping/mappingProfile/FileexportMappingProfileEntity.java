/*
 * Maps a persisted export mapping profile, keyed by its name, to and from ExportMappingProfileDTO.
 * The profile type is stored as the enum's integer id and turned back into the enum with find. The
 * field mappings hang off the profile as a one-to-many set that is loaded eagerly and is saved,
 * merged and deleted along with it. fromDTO can skip the field list, which leaves mappings null,
 * and toDTO then leaves the DTO's elements unset instead of failing.
 */
package com.telriza.vision.backend.db.exportconfig.exportMapping.mappingProfile;

import com.telriza.vision.backend.db.exportconfig.exportMapping.fieldMapping.FileexportFieldMappingEntity;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingTypeEnum;

import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "FILE_EXPORT_MAPPING_PROFILE")
public class FileexportMappingProfileEntity {

  @Id
  @Column(name = "profile_name")
  private String profileName;

  @Column(name = "profile_type", nullable = false)
  private int profileType;

  @OneToMany(mappedBy = "mappingProfile", orphanRemoval = true, cascade = CascadeType.ALL,
      fetch = FetchType.EAGER)
  private Set<FileexportFieldMappingEntity> mappings;

  /**
   * Sets only the primary key, so the type stays 0 and the mappings stay null until they are set.
   */
  public FileexportMappingProfileEntity(String profileName) {
    this.profileName = profileName;
  }

  public FileexportMappingProfileEntity() {}

  @Transient
  public static FileexportMappingProfileEntity fromDTO(ExportMappingProfileDTO dto,
      boolean withFields) {
    FileexportMappingProfileEntity entity = new FileexportMappingProfileEntity();
    entity.setProfileName(dto.getProfileName());
    entity.setProfileType(dto.getProfileType().getId());
    // Each field entity is built with a reference to this new profile, because mappedBy makes the
    // field side hold the join. orphanRemoval means that field rows dropped from a later saved set
    // are deleted.
    if (withFields) {
      entity.setMappings(dto.getElements().stream()
          .map(e -> FileexportFieldMappingEntity.fromDTO(e, entity)).collect(Collectors.toSet()));
    }
    return entity;
  }

  @Transient
  public ExportMappingProfileDTO toDTO() {
    ExportMappingProfileDTO dto = new ExportMappingProfileDTO();
    dto.setProfileName(getProfileName());
    dto.setProfileType(ExportMappingTypeEnum.find(getProfileType()));
    if (getMappings() != null) {
      // The element list follows the set's iteration order, which a Set does not fix.
      dto.setElements(getMappings().stream().map(FileexportFieldMappingEntity::toDTO)
          .collect(Collectors.toList()));
    }
    return dto;
  }

  // --[GETTERS_AND_SETTERS]---------------------------------------------------------------------------------------

  public String getProfileName() {
    return profileName;
  }

  public int getProfileType() {
    return profileType;
  }

  public Set<FileexportFieldMappingEntity> getMappings() {
    return mappings;
  }

  public void setProfileName(final String profileName) {
    this.profileName = profileName;
  }

  public void setProfileType(final int profileType) {
    this.profileType = profileType;
  }

  public void setMappings(final Set<FileexportFieldMappingEntity> mappings) {
    this.mappings = mappings;
  }

}
