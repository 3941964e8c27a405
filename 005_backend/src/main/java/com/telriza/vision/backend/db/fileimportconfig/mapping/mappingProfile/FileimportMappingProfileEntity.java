/*
 * Maps a FILE_IMPORT_MAPPING_PROFILE row, keyed by its profile name, together with the set of
 * field mappings it owns, and converts it to and from MappingProfileDTO. fromDTO builds the
 * profile first and hands it to each child's fromDTO, so every mapping points back at it. toDTO
 * walks the eagerly loaded set and turns each child into a FieldMappingDTO. The profile type is
 * stored as its MappingTypeEnum id and restored through find.
 */
package com.telriza.vision.backend.db.fileimportconfig.mapping.mappingProfile;

import com.telriza.vision.backend.db.fileimportconfig.mapping.fieldMapping.FileimportFieldMappingEntity;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingTypeEnum;

import java.util.List;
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
@Table(name = "FILE_IMPORT_MAPPING_PROFILE")
public class FileimportMappingProfileEntity {

	/**
	 * The name is the assigned primary key, so saving a profile under an existing name targets
	 * that row rather than adding a new one.
	 */
	@Id
	@Column(name="profile_name")
	private String profileName;
	    
	@Column(name="profile_type", nullable = false)
	private int profileType;
	    
	/**
	 * Cascade ALL saves and deletes the children together with the profile, and orphanRemoval
	 * deletes a mapping once it leaves this set.
	 */
	@OneToMany(mappedBy = "mappingProfile", orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	private Set<FileimportFieldMappingEntity> mappings;
	
	
	@Transient
	public static FileimportMappingProfileEntity fromDTO(MappingProfileDTO dto, boolean populateMappings) {
		
		FileimportMappingProfileEntity profileEntity = new FileimportMappingProfileEntity();
		profileEntity.setProfileName(dto.getProfileName());
		profileEntity.setProfileType(dto.getProfileType().getId());
		
		
		// When this is false, mappings stays null and toDTO leaves the DTO elements unset. When it
		// is true, dto.getElements() must be non-null.
		if (populateMappings) {
			// The field mapping entity defines no equals or hashCode, so each DTO element becomes
			// its own set member.
			Set<FileimportFieldMappingEntity> mappings = dto.getElements().stream()
					.map(item -> FileimportFieldMappingEntity.fromDTO(item, profileEntity)).collect(Collectors.toSet());
			profileEntity.setMappings(mappings);
		}

	
		return profileEntity;
	}
	
	@Transient
	public MappingProfileDTO toDTO() {

		MappingProfileDTO mappingProfileDTO = new MappingProfileDTO();
		mappingProfileDTO.setProfileName(this.getProfileName());
		mappingProfileDTO.setProfileType(MappingTypeEnum.find(this.getProfileType()));
		
		if (this.getMappings() != null) {
		
			// The list order follows the set's iteration order, and nothing sorts it.
			List<FieldMappingDTO> fieldMappingsDTO = this.getMappings().stream().map(FileimportFieldMappingEntity::toDTO)
					.collect(Collectors.toList());
			
			mappingProfileDTO.setElements(fieldMappingsDTO);
		}
		
	    return mappingProfileDTO;
	}
	
	public String getProfileName() {
		return profileName;
	}
	public int getProfileType() {
		return profileType;
	}
	public Set<FileimportFieldMappingEntity> getMappings() {
		return mappings;
	}
	public void setProfileName(final String profileName) {
		this.profileName = profileName;
	}
	public void setProfileType(final int profileType) {
		this.profileType = profileType;
	}
	public void setMappings(final Set<FileimportFieldMappingEntity> mappings) {
		this.mappings = mappings;
	}
	public FileimportMappingProfileEntity() {}
	public FileimportMappingProfileEntity(String profileName) {
		this.profileName = profileName;
	}



}
