/*
 * Persists one export configuration and converts it to and from ExportConfigurationDTO.
 * Enum-valued settings such as file type, cycle type, delimiter and PDF language are stored as
 * their integer ids and rebuilt with each enum's find method. Optional ones stay null in both
 * directions when absent. The configuration points at a mapping profile by name through an eager
 * many-to-one link. On the way out, that profile's DTO is passed through
 * FileExportMappingConfigurationService before it is attached.
 */
package com.telriza.vision.backend.db.exportconfig.exportProfile;

import com.telriza.vision.backend.db.exportconfig.exportMapping.mappingProfile.FileexportMappingProfileEntity;
import com.telriza.vision.backend.service.configuration.FileExportMappingConfigurationService;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;
import com.telriza.vision.shared.client.filexportconfig.ExportCycleTypeEnum;
import com.telriza.vision.shared.client.filexportconfig.ExportFileTypeEnum;
import com.telriza.vision.shared.client.filexportconfig.ReportLanguageEnum;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;

import java.util.Collections;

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
@Table(name = "EXPORT_CONFIGURATION")
public class ExportConfigurationEntity {

  /**
   * Generated on first save. fromDTO copies the DTO's id, so a null id makes Spring Data's save
   * insert a new row, while a set id updates the existing one.
   */
  @Id
  @GeneratedValue
  private Long id;

  @Column(name = "caption", nullable = false)
  private String caption;

  @Column(name = "export_file_type", nullable = false)
  private Integer exportFileType;

  @Column(name = "file_path")
  private String filepath;

  @Column(name = "file_name_pattern")
  private String fileNamePattern;

  @Column(name = "printer")
  private String printer;

  @Column(name = "export_cycle_type", nullable = false)
  private Integer exportCycleType;

  @Column(name = "delay")
  private Integer delay;

  @Column(name = "cycle_time_date")
  private String cycleTimeDate;

  /**
   * Not nullable, which is why fromDTO turns a missing DTO value into 0.
   */
  @Column(name = "lastExecution", nullable = false)
  private Long lastExecution;

  @Column(name = "delis_id", nullable = false)
  private String delisId;

  @Column(name = "write_csv_header")
  private Boolean writeCsvHeader;

  @Column(name = "write_csv_in_quotation_marks")
  private Boolean writeCsvInQuotationMarks;

  @Column(name = "delimeter_type")
  private Integer delimeterType;

  /**
   * No cascade is declared, so saving a configuration writes only the profile_name join column and
   * never stores the profile itself or its field mappings.
   */
  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(name = "mapping_profile_name")
  private FileexportMappingProfileEntity mappingProfile;

  @Column(name = "pdf_language")
  private Integer pdfLanguage;

  @Column(name = "is_default_profile_for_ui")
  private Boolean defaultProfileForUi;

  // --[Conversion]-------------------------------------------------------------------------------------------------

  @Transient
  public static ExportConfigurationEntity fromDTO(ExportConfigurationDTO dto) {
    ExportConfigurationEntity entity = new ExportConfigurationEntity();
    entity.setId(dto.getId());
    entity.setCaption(dto.getCaption());
    // Export file type and cycle type must be present in the DTO: getId is called on them without
    // a null check, and their columns are not nullable.
    entity.setExportFileType(dto.getExportFileType().getId());
    entity.setFilepath(dto.getFilepath());
    entity.setFileNamePattern(dto.getFileNamePattern());
    entity.setPrinter(dto.getPrinter());
    entity.setExportCycleType(dto.getExportCycleType().getId());
    entity.setDelay(dto.getDelay());
    entity.setCycleTimeDate(dto.getCycleTimeDate());
    // For example, a DTO with no last execution is stored with 0, and toDTO later returns 0 rather
    // than null.
    entity.setLastExecution(dto.getLastExecution() == null ? 0L : dto.getLastExecution());
    entity.setDelisId(dto.getDelisId());
    // The boolean flags are copied from the DTO's is-getters as given, and toDTO maps a stored
    // null back to false.
    entity.setDefaultProfileForUi(dto.isDefaultProfileForUi());
    entity.setWriteCsvHeader(dto.isWriteCsvHeader());
    entity.setWriteCsvInQuotationMarks(dto.isCsvUseQuotationMarks());
    // Without a delimiter the column stays null, and toDTO then leaves the DTO's delimiter unset.
    if (dto.getDelimeterEnum() != null) {
      entity.setDelimeterType(dto.getDelimeterEnum().getId());
    }

    // The profile is rebuilt without its field list (withFields false), so only its name and type
    // are carried. That is enough for the join column, which uses the name.
    if (dto.getMappingProfile() != null) {
      entity
          .setMappingProfile(FileexportMappingProfileEntity.fromDTO(dto.getMappingProfile(), false));
    }

    if (dto.getPdfLanguage() != null) {
      entity.setPdfLanguage(dto.getPdfLanguage().getId());
    }
    return entity;
  }

  @Transient
  public ExportConfigurationDTO toDTO() {
    // Each enum id is looked up with find, and what find returns for an unknown id depends on that
    // enum.
    ExportConfigurationDTO dto = new ExportConfigurationDTO();
    dto.setId(getId());
    dto.setCaption(getCaption());
    dto.setExportFileType(ExportFileTypeEnum.find(getExportFileType()));
    dto.setFilepath(getFilepath());
    dto.setFileNamePattern(getFileNamePattern());
    dto.setPrinter(getPrinter());
    dto.setExportCycleType(ExportCycleTypeEnum.find(getExportCycleType()));
    dto.setDelay(getDelay());
    dto.setCycleTimeDate(getCycleTimeDate());
    dto.setLastExecution(getLastExecution());
    dto.setDelisId(getDelisId());
    // A null in any of the three Boolean columns is reported as false, so these flags are never
    // passed on as null.
    dto.setDefaultProfileForUi(getDefaultProfileForUi() == null ? false : getDefaultProfileForUi());
    dto.setWriteCsvHeader(getWriteCsvHeader() == null ? false : getWriteCsvHeader());
    dto.setCsvUseQuotationMarks(
        getWriteCsvInQuotationMarks() == null ? false : getWriteCsvInQuotationMarks());
    if (getDelimeterType() != null) {
      dto.setDelimeterEnum(DelimeterEnum.find(getDelimeterType()));
    }
    if (getMappingProfile() != null) {
      // Field mappings come from the eagerly loaded profile, so they are already filled when the
      // profile DTO is built.
      ExportMappingProfileDTO mappingProfileDto = getMappingProfile().toDTO();
      // The profile DTO is wrapped in a one-element list for the static helper
      // insertUnmappedFields. Any result it returns is ignored, so the DTO is attached to the
      // configuration afterwards in whatever state that helper leaves it.
      FileExportMappingConfigurationService
          .insertUnmappedFields(Collections.<ExportMappingProfileDTO>singletonList(mappingProfileDto));
      dto.setMappingProfile(mappingProfileDto);
    }
    // PDF language follows the same rule as the delimiter: a null column leaves the DTO value
    // unset.
    if (getPdfLanguage() != null) {
      dto.setPdfLanguage(ReportLanguageEnum.find(getPdfLanguage()));
    }
    return dto;
  }

  // --[GETTERS_AND_SETTERS]---------------------------------------------------------------------------------------

  public Long getId() {
    return id;
  }

  public String getCaption() {
    return caption;
  }

  public Integer getExportFileType() {
    return exportFileType;
  }

  public String getFilepath() {
    return filepath;
  }

  public String getFileNamePattern() {
    return fileNamePattern;
  }

  public String getPrinter() {
    return printer;
  }

  public Integer getExportCycleType() {
    return exportCycleType;
  }

  public Integer getDelay() {
    return delay;
  }

  public String getCycleTimeDate() {
    return cycleTimeDate;
  }

  public Long getLastExecution() {
    return lastExecution;
  }

  public String getDelisId() {
    return delisId;
  }

  public Boolean getWriteCsvHeader() {
    return writeCsvHeader;
  }

  public Boolean getWriteCsvInQuotationMarks() {
    return writeCsvInQuotationMarks;
  }

  /**
   * Gets the value of {@link #delimeterType} where type maps to {@link DelimeterEnum}.
   *
   * @return the value of {@link #delimeterType} or null if no {@link #delimeterType} is set.
   */
  public Integer getDelimeterType() {
    return delimeterType;
  }

  public FileexportMappingProfileEntity getMappingProfile() {
    return mappingProfile;
  }

  public Integer getPdfLanguage() {
    return pdfLanguage;
  }

  public Boolean getDefaultProfileForUi() {
    return defaultProfileForUi;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  public void setCaption(final String caption) {
    this.caption = caption;
  }

  public void setExportFileType(final Integer exportFileType) {
    this.exportFileType = exportFileType;
  }

  public void setFilepath(final String filepath) {
    this.filepath = filepath;
  }

  public void setFileNamePattern(final String fileNamePattern) {
    this.fileNamePattern = fileNamePattern;
  }

  public void setPrinter(final String printer) {
    this.printer = printer;
  }

  public void setExportCycleType(final Integer exportCycleType) {
    this.exportCycleType = exportCycleType;
  }

  public void setDelay(final Integer delay) {
    this.delay = delay;
  }

  public void setCycleTimeDate(final String cycleTimeDate) {
    this.cycleTimeDate = cycleTimeDate;
  }

  /**
   * Stores whatever is given; fromDTO is the path that replaces null with 0 for this non-nullable
   * column.
   */
  public void setLastExecution(final Long lastExecution) {
    this.lastExecution = lastExecution;
  }

  public void setDelisId(final String delisId) {
    this.delisId = delisId;
  }

  public void setWriteCsvHeader(final Boolean writeCsvHeader) {
    this.writeCsvHeader = writeCsvHeader;
  }

  public void setWriteCsvInQuotationMarks(final Boolean writeCsvInQuotationMarks) {
    this.writeCsvInQuotationMarks = writeCsvInQuotationMarks;
  }

  public void setDelimeterType(final Integer delimeterType) {
    this.delimeterType = delimeterType;
  }

  public void setMappingProfile(final FileexportMappingProfileEntity mappingProfile) {
    this.mappingProfile = mappingProfile;
  }

  public void setPdfLanguage(final Integer pdfLanguage) {
    this.pdfLanguage = pdfLanguage;
  }

  public void setDefaultProfileForUi(final Boolean defaultProfileForUi) {
    this.defaultProfileForUi = defaultProfileForUi;
  }

}
