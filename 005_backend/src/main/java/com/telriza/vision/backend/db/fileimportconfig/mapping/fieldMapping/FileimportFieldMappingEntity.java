/*
 * Maps one row of FILE_IMPORT_MAPPING, a single field mapping that belongs to a mapping profile,
 * and converts it to and from FieldMappingDTO. fromDTO builds an entity from a DTO plus the
 * profile entity the caller has already built, and toDTO copies the stored columns back out. The
 * field enum travels as its constant name. The profile reference is the owning side of the
 * profile's mappings set, so it must be set before the row is written.
 */
package com.telriza.vision.backend.db.fileimportconfig.mapping.fieldMapping;

import com.telriza.vision.backend.db.fileimportconfig.mapping.mappingProfile.FileimportMappingProfileEntity;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;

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
@Table(name = "FILE_IMPORT_MAPPING")
public class FileimportFieldMappingEntity {

	/**
	 * Generated key, which stays null until the mapping is stored.
	 */
	@Id
	@GeneratedValue
	private Long id;
	
	/**
	 * Holds the name() of a FILE_IMPORT_FIELD constant, which toDTO turns back into the constant
	 * with valueOf.
	 */
	@Column(name="field_name")
	private String fieldName;
	
	@Column(name="value", nullable = false)
	private String tokenBasedValue;
	
	@Column(name="csv_name", nullable = false)
	private String csvXmlHeaderName;
	
	@Column(name="csv_position", nullable = false)
	private int csvPosition;
	
	/**
	 * Writes id_mapping_profile. The profile's mappings set is mapped by this field, so this side
	 * decides the foreign key.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "id_mapping_profile", nullable = false)
	private FileimportMappingProfileEntity mappingProfile;
	
	@Transient
	public static FileimportFieldMappingEntity fromDTO(FieldMappingDTO item, FileimportMappingProfileEntity profileEntity) {
		
		FileimportFieldMappingEntity fieldMappingEntity = new FileimportFieldMappingEntity();
		// Copying the DTO id keeps an edited mapping tied to its existing row, while a null id
		// gets a generated one.
		fieldMappingEntity.setId(item.getId());
		// item.getField() must be non-null, or name() throws NullPointerException.
		fieldMappingEntity.setFieldName(item.getField().name());
		fieldMappingEntity.setTokenBasedValue(item.getTokenBasedValue());
		fieldMappingEntity.setCsvXmlHeaderName(item.getCsvXmlHeaderName());
		fieldMappingEntity.setCsvPosition(item.getCsvPosition());
		fieldMappingEntity.setMappingProfile(profileEntity);
		
		return fieldMappingEntity;
	}
	
	@Transient
	public FieldMappingDTO toDTO() {

		FieldMappingDTO dto = new FieldMappingDTO();
		dto.setId(this.getId());
		// valueOf throws IllegalArgumentException when the stored name matches no constant, and
		// NullPointerException when the name is null.
		dto.setField(FILE_IMPORT_FIELD.valueOf(this.getFieldName()));
		dto.setTokenBasedValue(this.getTokenBasedValue());
		dto.setCsvXmlHeaderName(this.getCsvXmlHeaderName());
		// The profile link is not copied into the DTO.
		dto.setCsvPosition(this.getCsvPosition());
		
	    return dto;
	}
	
	public Long getId() {
		return id;
	}
	public String getFieldName() {
		return fieldName;
	}
	public String getTokenBasedValue() {
		return tokenBasedValue;
	}
	public String getCsvXmlHeaderName() {
		return csvXmlHeaderName;
	}
	public int getCsvPosition() {
		return csvPosition;
	}
	public FileimportMappingProfileEntity getMappingProfile() {
		return mappingProfile;
	}
	public void setId(final Long id) {
		this.id = id;
	}
	public void setFieldName(final String fieldName) {
		this.fieldName = fieldName;
	}
	public void setTokenBasedValue(final String tokenBasedValue) {
		this.tokenBasedValue = tokenBasedValue;
	}
	public void setCsvXmlHeaderName(final String csvXmlHeaderName) {
		this.csvXmlHeaderName = csvXmlHeaderName;
	}
	public void setCsvPosition(final int csvPosition) {
		this.csvPosition = csvPosition;
	}
	public void setMappingProfile(final FileimportMappingProfileEntity mappingProfile) {
		this.mappingProfile = mappingProfile;
	}



}
