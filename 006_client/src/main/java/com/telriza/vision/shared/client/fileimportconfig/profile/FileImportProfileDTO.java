/*
 * Holds one file import profile's settings as plain serializable bean state: folders, flags,
 * encoding, import type, delimiter, CSV options, write-back mode, XML tag, check interval, and the
 * linked mapping and transformation profiles. Setters store values as given, with no validation or
 * copying. Only getErrorFolder normalizes what it returns. Enum and object fields stay null until
 * set, so readers of a partly filled profile must check them.
 */
package com.telriza.vision.shared.client.fileimportconfig.profile;

import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationProfileDTO;

import java.io.Serializable;

public class FileImportProfileDTO implements Serializable {
	/**
	 * The id is boxed so that a profile without an id can carry null here.
	 */
	private Long id;
	private String profileName;
	private String folder;
	private String archiveFolder;
	private String errorFolder;
	/**
	 * Like the other boolean flags, this is false on a newly built DTO until its setter is called.
	 */
	private boolean createErrorLogFile;
	private boolean useOwnTrackingNumbersForFileImport;
	private String defaultDelisId;
	private String defaultPrinter;
	private boolean semaphore;
	/**
	 * The encoding, import type, delimiter and write-back fields take constants from this package.
	 * Code that stores them by number can get them back through each enum's find.
	 */
	private FileEncodingEnum encodingType;
	private FileImportTypeEnum fileImportType;
	private DelimeterEnum delimeterType;
	private boolean csvHeader;
	private boolean csvIgnoreFistLine;
	private WriteBackTypeEnum writeBackType;
	private String xmlParcelTag;
	/**
	 * As an int this defaults to 0 when never set. The unit is not defined in this class.
	 */
	private int checkFilesInIntervals;
	/**
	 * The mapping and transformation profiles are held by reference, so changes made to those
	 * objects after setting them show through this profile.
	 */
	private MappingProfileDTO mappingProfile;
	private TransformationProfileDTO transformationProfile;

	/**
	 * A null, empty or whitespace-only folder is reported as null, so callers need only a null
	 * check. For example "   " yields null, while " err " is returned untrimmed.
	 */
	public String getErrorFolder() {
		if (errorFolder == null || errorFolder.trim().isEmpty()) {
			return null;
		} else {
			return errorFolder;
		}
	}

	// Generated getters
	public Long getId() { return this.id; }
	public String getProfileName() { return this.profileName; }
	public String getFolder() { return this.folder; }
	public String getArchiveFolder() { return this.archiveFolder; }
	public boolean isCreateErrorLogFile() { return this.createErrorLogFile; }
	public boolean isUseOwnTrackingNumbersForFileImport() { return this.useOwnTrackingNumbersForFileImport; }
	public String getDefaultDelisId() { return this.defaultDelisId; }
	public String getDefaultPrinter() { return this.defaultPrinter; }
	public boolean isSemaphore() { return this.semaphore; }
	public FileEncodingEnum getEncodingType() { return this.encodingType; }
	public FileImportTypeEnum getFileImportType() { return this.fileImportType; }
	public DelimeterEnum getDelimeterType() { return this.delimeterType; }
	public boolean isCsvHeader() { return this.csvHeader; }
	public boolean isCsvIgnoreFistLine() { return this.csvIgnoreFistLine; }
	public WriteBackTypeEnum getWriteBackType() { return this.writeBackType; }
	public String getXmlParcelTag() { return this.xmlParcelTag; }
	public int getCheckFilesInIntervals() { return this.checkFilesInIntervals; }
	public MappingProfileDTO getMappingProfile() { return this.mappingProfile; }
	public TransformationProfileDTO getTransformationProfile() { return this.transformationProfile; }

	// Generated setters
	public void setId(Long id) { this.id = id; }
	public void setProfileName(String profileName) { this.profileName = profileName; }
	public void setFolder(String folder) { this.folder = folder; }
	public void setArchiveFolder(String archiveFolder) { this.archiveFolder = archiveFolder; }
	/**
	 * The raw value is stored, including blanks. Blank handling happens only on read in
	 * getErrorFolder.
	 */
	public void setErrorFolder(String errorFolder) { this.errorFolder = errorFolder; }
	public void setCreateErrorLogFile(boolean createErrorLogFile) { this.createErrorLogFile = createErrorLogFile; }
	public void setUseOwnTrackingNumbersForFileImport(boolean useOwnTrackingNumbersForFileImport) { this.useOwnTrackingNumbersForFileImport = useOwnTrackingNumbersForFileImport; }
	public void setDefaultDelisId(String defaultDelisId) { this.defaultDelisId = defaultDelisId; }
	public void setDefaultPrinter(String defaultPrinter) { this.defaultPrinter = defaultPrinter; }
	public void setSemaphore(boolean semaphore) { this.semaphore = semaphore; }
	public void setEncodingType(FileEncodingEnum encodingType) { this.encodingType = encodingType; }
	public void setFileImportType(FileImportTypeEnum fileImportType) { this.fileImportType = fileImportType; }
	public void setDelimeterType(DelimeterEnum delimeterType) { this.delimeterType = delimeterType; }
	public void setCsvHeader(boolean csvHeader) { this.csvHeader = csvHeader; }
	public void setCsvIgnoreFistLine(boolean csvIgnoreFistLine) { this.csvIgnoreFistLine = csvIgnoreFistLine; }
	public void setWriteBackType(WriteBackTypeEnum writeBackType) { this.writeBackType = writeBackType; }
	public void setXmlParcelTag(String xmlParcelTag) { this.xmlParcelTag = xmlParcelTag; }
	public void setCheckFilesInIntervals(int checkFilesInIntervals) { this.checkFilesInIntervals = checkFilesInIntervals; }
	public void setMappingProfile(MappingProfileDTO mappingProfile) { this.mappingProfile = mappingProfile; }
	public void setTransformationProfile(TransformationProfileDTO transformationProfile) { this.transformationProfile = transformationProfile; }
}
