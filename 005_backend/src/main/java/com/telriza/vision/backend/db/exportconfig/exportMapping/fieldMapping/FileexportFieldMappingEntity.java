/*
 * Stores one column of a file export mapping: which export field goes to which CSV header and
 * position, under one mapping profile. fromDTO and toDTO convert to and from the shared
 * FieldExportMappingDTO. The field is kept as the enum constant's name, so that toDTO can restore
 * it through valueOf.
 */
package com.telriza.vision.backend.db.exportconfig.exportMapping.fieldMapping;

import com.telriza.vision.backend.db.exportconfig.exportMapping.mappingProfile.FileexportMappingProfileEntity;
import com.telriza.vision.shared.client.filexportconfig.mapping.FILE_EXPORT_FIELD;
import com.telriza.vision.shared.client.filexportconfig.mapping.FieldExportMappingDTO;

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
@Table(name = "FILE_EXPORT_MAPPING")
public class FileexportFieldMappingEntity {

	@Id
	@GeneratedValue
	private Long                        id;

	/**
	 * Holds FILE_EXPORT_FIELD.name(). Renaming an enum constant makes toDTO fail for rows saved
	 * under the old name.
	 */
	@Column(name="field_name")
	private String                      fieldName;

	@Column(name = "csv_name", nullable = false)
	private String                      csvHeaderName;

	@Column(name = "csv_position", nullable = false)
	private int                         csvPosition;

	/**
	 * Eager fetch loads the owning profile with every mapping row. The join column is required, so
	 * every mapping must have a profile before it is saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "id_mapping_profile", nullable = false)
	private FileexportMappingProfileEntity mappingProfile;

	@Transient
	public static FileexportFieldMappingEntity fromDTO (FieldExportMappingDTO dto, FileexportMappingProfileEntity profile) {
		FileexportFieldMappingEntity entity = new FileexportFieldMappingEntity();
		entity.setId(dto.getId());
		entity.setFieldName(dto.getField().name());
		entity.setCsvHeaderName(dto.getCsvHeaderName());
		entity.setCsvPosition(dto.getCsvPosition());
		entity.setMappingProfile(profile);
		return entity;
	}

	@Transient
	public FieldExportMappingDTO toDTO () {
		FieldExportMappingDTO dto = new FieldExportMappingDTO();
		dto.setId(getId());
		dto.setField(FILE_EXPORT_FIELD.valueOf(getFieldName()));
		dto.setCsvHeaderName(getCsvHeaderName());
		dto.setCsvPosition(getCsvPosition());
		return dto;
	}


	public Long getId() {
		return id;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getCsvHeaderName() {
		return csvHeaderName;
	}

	public int getCsvPosition() {
		return csvPosition;
	}

	public FileexportMappingProfileEntity getMappingProfile() {
		return mappingProfile;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public void setFieldName(final String fieldName) {
		this.fieldName = fieldName;
	}

	public void setCsvHeaderName(final String csvHeaderName) {
		this.csvHeaderName = csvHeaderName;
	}

	public void setCsvPosition(final int csvPosition) {
		this.csvPosition = csvPosition;
	}

	public void setMappingProfile(final FileexportMappingProfileEntity mappingProfile) {
		this.mappingProfile = mappingProfile;
	}

}
