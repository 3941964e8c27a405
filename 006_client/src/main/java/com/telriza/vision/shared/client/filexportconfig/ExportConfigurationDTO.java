/*
 * Holds the settings of one export job: the kind of output, where it goes (a file path and name
 * pattern, or a printer), how it is scheduled, how CSV output is formatted, which field mapping
 * profile applies, and the PDF language. Two static helpers describe the placeholders a file name
 * pattern may contain. getDateMapping pairs each placeholder regex with a date format pattern, and
 * getDateMappingAsString turns the same keys into readable text. Instance state is plain fields
 * behind getters and setters, with no checks between them.
 */
package com.telriza.vision.shared.client.filexportconfig;

import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExportConfigurationDTO implements Serializable {
    private Long id;
    private String caption;

    private ExportFileTypeEnum exportFileType;

    private String filepath;

    private String fileNamePattern;

    private String printer;

    /**
     * Boxed types here and on the other object fields stay null until set, so code reading delay
     * or lastExecution must handle null.
     */
    private ExportCycleTypeEnum exportCycleType;
    private Integer delay;
    private String cycleTimeDate;
    private Long lastExecution;
    private String delisId;

    private DelimeterEnum delimeterEnum;
    /**
     * Both CSV flags default to false under every constructor shown.
     */
    private boolean writeCsvHeader;
    private boolean csvUseQuotationMarks;

    private ExportMappingProfileDTO mappingProfile;

    private ReportLanguageEnum pdfLanguage;
    private boolean defaultProfileForUi;

    /**
     * Fills only id and caption; every other reference field is null, and the two CSV flags and
     * defaultProfileForUi are false.
     */
    public ExportConfigurationDTO(Long id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    // Keys are regex patterns of file name placeholders, values the matching date format patterns.
    @JsonIgnore
    public static Map<String, String> getDateMapping() {
        // A new map is built on each call, so a caller that alters the returned map changes
        // nothing for later callers. Because it is a HashMap, its iteration order is not fixed.
        Map<String, String> dateMapping = new HashMap<>();
        // Braces are regex metacharacters, hence the escaped keys. In the values, yyyy is a
        // four-digit year and yy a two-digit one, MM is a month number and MMMM its full name,
        // EEEE is the full weekday name, and HH is a 24-hour hour while hh is a 12-hour hour.
        dateMapping.put("\\{year\\}", "yyyy");
        dateMapping.put("\\{YEAR\\}", "yy");
        dateMapping.put("\\{month\\}", "MM");
        dateMapping.put("\\{MONTH\\}", "MMMM");
        dateMapping.put("\\{day\\}", "dd");
        dateMapping.put("\\{day_name\\}", "EEEE");
        dateMapping.put("\\{hour\\}", "HH");
        dateMapping.put("\\{HOUR\\}", "hh");
        dateMapping.put("\\{minute\\}", "mm");
        dateMapping.put("\\{second\\}", "ss");
        dateMapping.put("\\{millisecond\\}", "SSS");
        return dateMapping;
    }


    @JsonIgnore
    public static String getDateMappingAsString() {
        // The regex "\\\\" matches one backslash, so each key loses its escapes: the key \{year\}
        // becomes {year}. The result reads like "{year}, {month}, ..." in whatever order the
        // HashMap yields.
        return String.join(", ", ExportConfigurationDTO.getDateMapping().keySet()).replaceAll("\\\\","");
    }

    public Long getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public ExportFileTypeEnum getExportFileType() {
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

    public ExportCycleTypeEnum getExportCycleType() {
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

    public DelimeterEnum getDelimeterEnum() {
        return delimeterEnum;
    }

    public boolean isWriteCsvHeader() {
        return writeCsvHeader;
    }

    public boolean isCsvUseQuotationMarks() {
        return csvUseQuotationMarks;
    }

    public ExportMappingProfileDTO getMappingProfile() {
        return mappingProfile;
    }

    public ReportLanguageEnum getPdfLanguage() {
        return pdfLanguage;
    }

    public boolean isDefaultProfileForUi() {
        return defaultProfileForUi;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setExportFileType(ExportFileTypeEnum exportFileType) {
        this.exportFileType = exportFileType;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFileNamePattern(String fileNamePattern) {
        this.fileNamePattern = fileNamePattern;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public void setExportCycleType(ExportCycleTypeEnum exportCycleType) {
        this.exportCycleType = exportCycleType;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setCycleTimeDate(String cycleTimeDate) {
        this.cycleTimeDate = cycleTimeDate;
    }

    public void setLastExecution(Long lastExecution) {
        this.lastExecution = lastExecution;
    }

    public void setDelisId(String delisId) {
        this.delisId = delisId;
    }

    public void setDelimeterEnum(DelimeterEnum delimeterEnum) {
        this.delimeterEnum = delimeterEnum;
    }

    public void setWriteCsvHeader(boolean writeCsvHeader) {
        this.writeCsvHeader = writeCsvHeader;
    }

    public void setCsvUseQuotationMarks(boolean csvUseQuotationMarks) {
        this.csvUseQuotationMarks = csvUseQuotationMarks;
    }

    public void setMappingProfile(ExportMappingProfileDTO mappingProfile) {
        this.mappingProfile = mappingProfile;
    }

    public void setPdfLanguage(ReportLanguageEnum pdfLanguage) {
        this.pdfLanguage = pdfLanguage;
    }

    public void setDefaultProfileForUi(boolean defaultProfileForUi) {
        this.defaultProfileForUi = defaultProfileForUi;
    }

    public ExportConfigurationDTO() {
    }
}
