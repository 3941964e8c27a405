/*
 * Persists a file-import profile in IMPORT_PROFILE and converts it to and from
 * FileImportProfileDTO. Encoding, import type, delimiter and write-back type are stored as int
 * ids: loadFromDTO writes each enum's getId(), and toDTO turns it back with that enum's find
 * method. The mapping profile (required) and the transformation profile (optional) are eager
 * many-to-one links whose DTOs are converted by their own entity classes. Blank archive and error
 * folders read back as null, and toDTO fills defaults for the nullable settings.
 */
package com.telriza.vision.backend.db.importprofiles;

import com.telriza.vision.backend.db.fileimportconfig.mapping.mappingProfile.FileimportMappingProfileEntity;
import com.telriza.vision.backend.db.fileimportconfig.transformation.transformationProfile.FileimportTransformationProfileEntity;
import com.telriza.vision.backend.service.configuration.FileImportMappingConfigurationService;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileEncodingEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.WriteBackTypeEnum;

import java.util.Collections;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "IMPORT_PROFILE")
public class ImportProfileEntity {

  /**
   * Boxed, so it can stay null until the provider generates it; loadFromDTO copies whatever id the
   * DTO carries.
   */
  @Id
  @GeneratedValue
  private Long id;

  @Column(name = "profile_name", nullable = false)
  private String profileName;

  @Column(name = "folder", nullable = false)
  private String folder;

  @Column(name = "archive_folder", nullable = false)
  private String archiveFolder;

  @Column(name = "use_own_trackingnumbers", nullable = false)
  private boolean useOwnTrackingNumbersForFileImport;

  @Column(name = "default_delis_id", nullable = false)
  private String defaultDelisId;

  @Column(name = "default_printer", nullable = false)
  private String defaultPrinter;

  @Column(name = "use_semaphore", nullable = false)
  private boolean semaphore;

  /**
   * Holds a FileEncodingEnum id. Like fileImportType, delimeterType and writeBackType below, it
   * stays 0 when loadFromDTO gets no enum, because the setter is skipped.
   */
  @Column(name = "encoding_type", nullable = false)
  private int encodingType;

  @Column(name = "fileimport_type", nullable = false)
  private int fileImportType;

  @Column(name = "delimeter_type", nullable = false)
  private int delimeterType;

  @Column(name = "use_csv_header", nullable = false)
  private boolean csvHeader;

  /**
   * Copied back into the DTO by toDTO only when csvHeader is false.
   */
  @Column(name = "csv_ignore_first_line", nullable = false)
  private boolean csvIgnoreFirstLine;

  @Column(name = "write_back_type", nullable = false)
  private int writeBackType;

  /**
   * Required link (optional = false) joined on mapping_profile_name; toDTO uses it without a null
   * check.
   */
  @ManyToOne(fetch = FetchType.EAGER, optional = false)
  @JoinColumn(name = "mapping_profile_name")
  private FileimportMappingProfileEntity mappingProfile;

  /**
   * Optional link; it stays null when the DTO has no transformation profile, and toDTO then leaves
   * that DTO field unset.
   */
  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(name = "transformation_profile_name")
  private FileimportTransformationProfileEntity transformationProfile;

  @Column(name = "xml_parcel_tag")
  private String xmlParcelTag;

  @Column(name = "errorFolder", nullable = true)
  private String errorFolder;

  /**
   * Boxed, so the column can hold null; see toDTO for how null is read.
   */
  @Column(name = "createErrorLogFile")
  private Boolean createErrorLogFile;

  @Column(name = "checkFilesInIntervals", nullable = true)
  private Integer checkFilesInIntervals;

  /**
   * Null, empty and whitespace-only values such as "  " all return null; any other value comes
   * back unchanged and untrimmed. The setter stores blanks as given, so a blank written through
   * loadFromDTO reads back as null here and in toDTO.
   */
  public String getArchiveFolder() {
    if (archiveFolder == null || archiveFolder.trim().isEmpty()) {
      return null;
    }
    return archiveFolder;
  }

  /**
   * Same blank-to-null rule as getArchiveFolder, applied to the nullable errorFolder column.
   */
  public String getErrorFolder() {
    if (errorFolder == null || errorFolder.trim().isEmpty()) {
      return null;
    }
    return errorFolder;
  }

  /**
   * Builds a new entity field by field from the DTO. Each enum setting is copied only when it is
   * non-null; otherwise its int field keeps the default 0. The mapping profile is always
   * converted, so the DTO has to carry one for the required link. The transformation profile is
   * converted only when it is present.
   */
  public static ImportProfileEntity loadFromDTO(FileImportProfileDTO dto) {
    ImportProfileEntity it = new ImportProfileEntity();
    it.setId(dto.getId());
    it.setProfileName(dto.getProfileName());
    it.setFolder(dto.getFolder());
    it.setArchiveFolder(dto.getArchiveFolder());
    it.setErrorFolder(dto.getErrorFolder());
    it.setCreateErrorLogFile(dto.isCreateErrorLogFile());
    it.setUseOwnTrackingNumbersForFileImport(dto.isUseOwnTrackingNumbersForFileImport());
    it.setDefaultDelisId(dto.getDefaultDelisId());
    it.setDefaultPrinter(dto.getDefaultPrinter());
    it.setSemaphore(dto.isSemaphore());
    if (dto.getEncodingType() != null) {
      it.setEncodingType(dto.getEncodingType().getId());
    }
    if (dto.getFileImportType() != null) {
      it.setFileImportType(dto.getFileImportType().getId());
    }
    if (dto.getDelimeterType() != null) {
      it.setDelimeterType(dto.getDelimeterType().getId());
    }
    it.setCsvHeader(dto.isCsvHeader());
    it.setCsvIgnoreFirstLine(dto.isCsvIgnoreFistLine());
    if (dto.getWriteBackType() != null) {
      it.setWriteBackType(dto.getWriteBackType().getId());
    }
    it.setMappingProfile(FileimportMappingProfileEntity.fromDTO(dto.getMappingProfile(), false));
    if (dto.getTransformationProfile() != null) {
      it.setTransformationProfile(FileimportTransformationProfileEntity
          .fromDTO(dto.getTransformationProfile(), false));
    }
    it.setXmlParcelTag(dto.getXmlParcelTag());
    it.setCheckFilesInIntervals(dto.getCheckFilesInIntervals());
    return it;
  }

  /**
   * Builds a fresh DTO. Values are read through the getters, so the blank-folder rule applies, and
   * the nullable columns are given defaults.
   */
  public FileImportProfileDTO toDTO() {
    FileImportProfileDTO dto = new FileImportProfileDTO();
    dto.setId(getId());
    dto.setProfileName(getProfileName());
    dto.setFolder(getFolder());
    dto.setArchiveFolder(getArchiveFolder());
    dto.setErrorFolder(getErrorFolder());
    // Null counts as enabled: null gives true, TRUE gives true, and only FALSE gives false.
    dto.setCreateErrorLogFile(getCreateErrorLogFile() == null || getCreateErrorLogFile());
    dto.setUseOwnTrackingNumbersForFileImport(isUseOwnTrackingNumbersForFileImport());
    dto.setDefaultDelisId(getDefaultDelisId());
    dto.setDefaultPrinter(getDefaultPrinter());
    dto.setSemaphore(isSemaphore());
    // Stored ids go back through each enum's find. A 0 left by loadFromDTO for a missing enum is
    // looked up like any other id.
    dto.setEncodingType(FileEncodingEnum.find(getEncodingType()));
    dto.setFileImportType(FileImportTypeEnum.find(getFileImportType()));
    dto.setDelimeterType(DelimeterEnum.find(getDelimeterType()));
    dto.setCsvHeader(isCsvHeader());
    // Same as !csvHeader after boxing. When there is a header, the DTO keeps whatever
    // ignore-first-line value a new DTO holds.
    if (Boolean.FALSE.equals(isCsvHeader())) {
      dto.setCsvIgnoreFistLine(isCsvIgnoreFirstLine());
    }
    dto.setWriteBackType(WriteBackTypeEnum.find(getWriteBackType()));
    // Needs a mapping profile. The converted DTO is wrapped in a one-element list and passed to
    // the static insertUnmappedFields before it is stored, so any change that call makes to it
    // shows up in the result.
    MappingProfileDTO mappingProfile = getMappingProfile().toDTO();
    FileImportMappingConfigurationService.insertUnmappedFields(Collections.singletonList(mappingProfile));
    dto.setMappingProfile(mappingProfile);
    if (getTransformationProfile() != null) {
      dto.setTransformationProfile(getTransformationProfile().toDTO());
    }
    dto.setXmlParcelTag(getXmlParcelTag());
    // A null column becomes 0, while a stored 5 stays 5.
    dto.setCheckFilesInIntervals(
        getCheckFilesInIntervals() == null ? 0 : getCheckFilesInIntervals());

    return dto;
  }

  public Long getId() {
    return id;
  }

  public String getProfileName() {
    return profileName;
  }

  public String getFolder() {
    return folder;
  }

  public boolean isUseOwnTrackingNumbersForFileImport() {
    return useOwnTrackingNumbersForFileImport;
  }

  public String getDefaultDelisId() {
    return defaultDelisId;
  }

  public String getDefaultPrinter() {
    return defaultPrinter;
  }

  public boolean isSemaphore() {
    return semaphore;
  }

  public int getEncodingType() {
    return encodingType;
  }

  public int getFileImportType() {
    return fileImportType;
  }

  public int getDelimeterType() {
    return delimeterType;
  }

  public boolean isCsvHeader() {
    return csvHeader;
  }

  public boolean isCsvIgnoreFirstLine() {
    return csvIgnoreFirstLine;
  }

  public int getWriteBackType() {
    return writeBackType;
  }

  public FileimportMappingProfileEntity getMappingProfile() {
    return mappingProfile;
  }

  public FileimportTransformationProfileEntity getTransformationProfile() {
    return transformationProfile;
  }

  public String getXmlParcelTag() {
    return xmlParcelTag;
  }

  public Boolean getCreateErrorLogFile() {
    return createErrorLogFile;
  }

  public Integer getCheckFilesInIntervals() {
    return checkFilesInIntervals;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  public void setProfileName(final String profileName) {
    this.profileName = profileName;
  }

  public void setFolder(final String folder) {
    this.folder = folder;
  }

  public void setArchiveFolder(final String archiveFolder) {
    this.archiveFolder = archiveFolder;
  }

  public void setUseOwnTrackingNumbersForFileImport(final boolean useOwnTrackingNumbersForFileImport) {
    this.useOwnTrackingNumbersForFileImport = useOwnTrackingNumbersForFileImport;
  }

  public void setDefaultDelisId(final String defaultDelisId) {
    this.defaultDelisId = defaultDelisId;
  }

  public void setDefaultPrinter(final String defaultPrinter) {
    this.defaultPrinter = defaultPrinter;
  }

  public void setSemaphore(final boolean semaphore) {
    this.semaphore = semaphore;
  }

  public void setEncodingType(final int encodingType) {
    this.encodingType = encodingType;
  }

  public void setFileImportType(final int fileImportType) {
    this.fileImportType = fileImportType;
  }

  public void setDelimeterType(final int delimeterType) {
    this.delimeterType = delimeterType;
  }

  public void setCsvHeader(final boolean csvHeader) {
    this.csvHeader = csvHeader;
  }

  public void setCsvIgnoreFirstLine(final boolean csvIgnoreFirstLine) {
    this.csvIgnoreFirstLine = csvIgnoreFirstLine;
  }

  public void setWriteBackType(final int writeBackType) {
    this.writeBackType = writeBackType;
  }

  public void setMappingProfile(final FileimportMappingProfileEntity mappingProfile) {
    this.mappingProfile = mappingProfile;
  }

  public void setTransformationProfile(final FileimportTransformationProfileEntity transformationProfile) {
    this.transformationProfile = transformationProfile;
  }

  public void setXmlParcelTag(final String xmlParcelTag) {
    this.xmlParcelTag = xmlParcelTag;
  }

  public void setErrorFolder(final String errorFolder) {
    this.errorFolder = errorFolder;
  }

  public void setCreateErrorLogFile(final Boolean createErrorLogFile) {
    this.createErrorLogFile = createErrorLogFile;
  }

  public void setCheckFilesInIntervals(final Integer checkFilesInIntervals) {
    this.checkFilesInIntervals = checkFilesInIntervals;
  }
}
