/*
 * Maps a FILE_IMPORT_TRANSFORMATION row, one rule that pairs a source field and if value with a
 * destination field and then value, along with a rule type and a transformation type. Each rule is
 * owned by a transformation profile. fromDTO flattens the DTO's enums into storable values: ints
 * from getId() for the two type enums and constant names for the two fields. toDTO reverses this
 * with find and valueOf. The owning profile is passed in by the caller and is not copied back into
 * the DTO.
 */
package com.telriza.vision.backend.db.fileimportconfig.transformation.fieldTransformation;

import com.telriza.vision.backend.db.fileimportconfig.transformation.transformationProfile.FileimportTransformationProfileEntity;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.transformation.FieldTransformationDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.RuleTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationTypeEnum;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "FILE_IMPORT_TRANSFORMATION")
public class FileimportFieldTransformationEntity {
    
    @Id
    @GeneratedValue
    private Long id;
    
    /**
     * Stores RuleTypeEnum.getId(), which toDTO reads back with RuleTypeEnum.find.
     */
    @Column(name="rule_type", nullable = false)
    private int ruleType;

	/**
	 * Stores the FILE_IMPORT_FIELD constant name, so a constant X is kept as the text X.
	 */
	@Column(name="source_field_name", nullable = false)
    private String sourceFieldName;

	@Column(name="if_value", nullable = false)
	private String ifValue;
	
	/**
	 * Stores TransformationTypeEnum.getId(), which toDTO decodes with TransformationTypeEnum.find.
	 */
	@Column(name="transformation_type", nullable = false)
    private int transformationType;

	@Column(name="destination_field_name", nullable = false)
    private String destinationFieldName;

	@Column(name="then_value", nullable = false)
	private String thenValue;
	
	/**
	 * Non-null foreign key to the transformation profile, held in the id_mapping_profile column,
	 * and every rule row needs one.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "id_mapping_profile", nullable = false)
	private FileimportTransformationProfileEntity transformationProfile;

	
	@Transient
	public static FileimportFieldTransformationEntity fromDTO(FieldTransformationDTO item, FileimportTransformationProfileEntity profileEntity) {
		
		FileimportFieldTransformationEntity fieldTransformationEntity = new FileimportFieldTransformationEntity();
		// A null DTO id lets @GeneratedValue assign a key, while a set id keeps the rule tied to
		// its stored row.
		fieldTransformationEntity.setId(item.getId());
		// getRuleType(), getSourceField(), getTransformationType() and getDestinationField() must
		// all be non-null here, or the chained calls throw NullPointerException.
		fieldTransformationEntity.setRuleType(item.getRuleType().getId());
		fieldTransformationEntity.setSourceFieldName(item.getSourceField().name());
		fieldTransformationEntity.setIfValue(item.getIfValue());
		fieldTransformationEntity.setTransformationType(item.getTransformationType().getId());
		
		fieldTransformationEntity.setDestinationFieldName(item.getDestinationField().name());
		fieldTransformationEntity.setThenValue(item.getThenValue());
		
		// Setting the profile fills the non-null join column, and without it the row cannot be
		// written.
		fieldTransformationEntity.setTransformationProfile(profileEntity);
		
		return fieldTransformationEntity;
	}
	
	@Transient
	public FieldTransformationDTO toDTO() {
		FieldTransformationDTO dto = new FieldTransformationDTO();
		dto.setId(this.getId());
		dto.setRuleType(RuleTypeEnum.find(this.getRuleType()));
		// valueOf throws IllegalArgumentException if a stored field name matches no
		// FILE_IMPORT_FIELD constant, and the destination field below behaves the same way.
		dto.setSourceField(FILE_IMPORT_FIELD.valueOf(this.getSourceFieldName()));
		dto.setIfValue(this.getIfValue());
		dto.setTransformationType(TransformationTypeEnum.find(this.getTransformationType()));
		dto.setDestinationField(FILE_IMPORT_FIELD.valueOf(this.getDestinationFieldName()));
		dto.setThenValue(this.getThenValue());
		
		return dto;
	}   	
    
	
	public Long getId() {
		return id;
	}
	public int getRuleType() {
		return ruleType;
	}
	public String getSourceFieldName() {
		return sourceFieldName;
	}
	public String getIfValue() {
		return ifValue;
	}
	public int getTransformationType() {
		return transformationType;
	}
	public String getDestinationFieldName() {
		return destinationFieldName;
	}
	public String getThenValue() {
		return thenValue;
	}
	public FileimportTransformationProfileEntity getTransformationProfile() {
		return transformationProfile;
	}
	public void setId(final Long id) {
		this.id = id;
	}
	public void setRuleType(final int ruleType) {
		this.ruleType = ruleType;
	}
	public void setSourceFieldName(final String sourceFieldName) {
		this.sourceFieldName = sourceFieldName;
	}
	public void setIfValue(final String ifValue) {
		this.ifValue = ifValue;
	}
	public void setTransformationType(final int transformationType) {
		this.transformationType = transformationType;
	}
	public void setDestinationFieldName(final String destinationFieldName) {
		this.destinationFieldName = destinationFieldName;
	}
	public void setThenValue(final String thenValue) {
		this.thenValue = thenValue;
	}
	public void setTransformationProfile(final FileimportTransformationProfileEntity transformationProfile) {
		this.transformationProfile = transformationProfile;
	}


}
