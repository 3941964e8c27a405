/*
 * Maps a named transformation profile to its table and converts it to and from
 * TransformationProfileDTO. The profile name is the primary key, and the profile owns its field
 * transformations, which JPA loads together with it and saves or deletes through the cascade.
 */
package com.telriza.vision.backend.db.fileimportconfig.transformation.transformationProfile;

import com.telriza.vision.backend.db.fileimportconfig.transformation.fieldTransformation.FileimportFieldTransformationEntity;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationProfileDTO;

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

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "FILE_IMPORT_TRANSFORMATION_PROFILE")
@Getter
@Setter
@NoArgsConstructor
public class FileimportTransformationProfileEntity {

    @Id
    @Column(name = "profile_name")
    private String profileName;

    /**
     * Inverse side of the link: the child's transformationProfile field holds the foreign key, so
     * each child must point back at this entity, and children removed from this set are deleted by
     * orphan removal.
     */
    @OneToMany(mappedBy = "transformationProfile", orphanRemoval = true, cascade = {CascadeType.ALL}, fetch = FetchType.EAGER)
    private Set<FileimportFieldTransformationEntity> transformations;

    public FileimportTransformationProfileEntity(String profileName) {
        this.profileName = profileName;
    }

    @Transient
    public static FileimportTransformationProfileEntity fromDTO(TransformationProfileDTO transformationProfileDTO, boolean recursiveSave) {
        FileimportTransformationProfileEntity entity = new FileimportTransformationProfileEntity();
        entity.setProfileName(transformationProfileDTO.getProfileName());

        // When recursiveSave is false the set stays null and only the name is copied; otherwise
        // each DTO element becomes a child bound to this entity as its parent.
        if (recursiveSave) {
            entity.setTransformations(transformationProfileDTO.getElements().stream().map(dto -> FileimportFieldTransformationEntity.fromDTO(dto, entity)).collect(Collectors.toSet()));
        }

        return entity;
    }

    @Transient
    public TransformationProfileDTO toDTO() {
        TransformationProfileDTO dto = new TransformationProfileDTO();
        dto.setProfileName(this.getProfileName());

        // A null set, as left by fromDTO without recursiveSave, leaves the DTO's elements unset.
        if (this.getTransformations() != null) {
            dto.setElements(this.getTransformations().stream().map(FileimportFieldTransformationEntity::toDTO).collect(Collectors.toList()));
        }

        return dto;
    }

}
