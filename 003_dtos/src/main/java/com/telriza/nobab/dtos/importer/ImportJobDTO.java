/*
 * Mutable holder for one file import job. It records the file's full path and original name, its
 * ImportType, a data source, a charset name, the whiteListSC and blackListSC strings, whether
 * already-imported files are ignored, and an error log folder. A job is built either empty and
 * filled through the setters, or in one step through the nine-argument constructor. It has no
 * logic and checks no value.
 */
package com.telriza.nobab.dtos.importer;

public class ImportJobDTO {

    private String fullFilePath;

    private ImportType importType;

    private String originalFileName;

    private String dataSource;

    /**
     * The charset is kept as a plain String name; nothing here checks that it names a real
     * charset.
     */
    private String charSet;

    private String whiteListSC;

    private String blackListSC;

    /**
     * Primitive boolean, so a job made with the no-argument constructor reads false until the
     * setter runs.
     */
    private boolean ignoreAlreadyImportedFiles;
    
    private String errorLogFileFolder;

    /**
     * Leaves every reference field null, so callers must fill each one they need through the
     * setters.
     */
    public ImportJobDTO() {
    }

    /**
     * Takes originalFileName before fullFilePath, the reverse of the field order. Both are
     * Strings, so swapping them at a call site still compiles and silently stores each value in
     * the other field.
     */
    public ImportJobDTO(String originalFileName, String fullFilePath, ImportType importType, String dataSource, String charSet, String whiteListSC, String blackListSC, boolean ignoreAlreadyImportedFiles, String errorLogFileFolder) {
        this.originalFileName = originalFileName;
        this.fullFilePath = fullFilePath;
        this.importType = importType;
        this.dataSource = dataSource;
        this.charSet = charSet;
        this.whiteListSC = whiteListSC;
        this.blackListSC = blackListSC;
        this.ignoreAlreadyImportedFiles = ignoreAlreadyImportedFiles;
        this.errorLogFileFolder = errorLogFileFolder;
    }

    public String getFullFilePath() {
        return fullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }

    public ImportType getImportType() {
        return importType;
    }

    public void setImportType(ImportType importType) {
        this.importType = importType;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public String getWhiteListSC() {
        return whiteListSC;
    }

    public void setWhiteListSC(String whiteListSC) {
        this.whiteListSC = whiteListSC;
    }

    public String getBlackListSC() {
        return blackListSC;
    }

    public void setBlackListSC(String blackListSC) {
        this.blackListSC = blackListSC;
    }

    public boolean isIgnoreAlreadyImportedFiles() {
        return ignoreAlreadyImportedFiles;
    }

    public void setIgnoreAlreadyImportedFiles(boolean ignoreAlreadyImportedFiles) {
        this.ignoreAlreadyImportedFiles = ignoreAlreadyImportedFiles;
    }

    public String getErrorLogFileFolder() {
        return errorLogFileFolder;
    }

    public void setErrorLogFileFolder(String errorLogFileFolder) {
        this.errorLogFileFolder = errorLogFileFolder;
    }
    
    
}
