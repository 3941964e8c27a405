/*
 * Describes one import job for the import history: counts of succeeded and failed entries, the
 * source file name and the success, error and error-log file locations, the import task it ran
 * under, the FailReasonEnum outcome with its messages, a processed flag, the charset and an
 * editable grid of values. The nested FieldIndexEnum gives integer ids to address fields, and
 * FileReimportRequestDTO keys its values by it. All state is set and read through accessors, and
 * only errorMessages is created lazily.
 */
package com.telriza.vision.shared.client.history.imports;

import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImportJobDTO implements Serializable {

    /**
     * Boxed Long, so it stays null until set, unlike the primitive processed flag, which starts as
     * false.
     */
    private         Long id;
    /**
     * Held as a String, so this class does no date parsing or formatting.
     */
    private         String creationDate;
    /**
     * The counts are boxed and stay null when never set; unboxing them into an int would then
     * throw NullPointerException.
     */
    private         Integer countSuccess;
    private         Integer countFailed;
    private         String originalFileName;
    private         String fileLocationSuccess;
    private         String fileLocationError;
    private         String fileLocationErrorLog;
    private         Long importTaskId;
    private         String importTaskCaption;
    private         String importTaskDirectory;
    private         FileImportTypeEnum importTaskType;
    private         String importDelisId;
    private         String importPrinter;
    /**
     * Outcome as a FailReasonEnum constant; FailReasonEnum.find turns a stored integer id back
     * into one.
     */
    private         FailReasonEnum errorType;
    /**
     * Created lazily by getErrorMessages, not at construction.
     */
    private         List<String> errorMessages;
    private boolean processed;
    private         String charset;


    // <row<column<value>>>
    private Map<Integer, Map<Integer, String>> editableData;

    /**
     * Assigns each addressable field a fixed id from 1 to 6. The ids are set explicitly rather
     * than taken from ordinal(), so reordering the constants keeps them.
     */
    public enum FieldIndexEnum{
        SERVICE_CODE        (1)
        , COUNTRY           (2)
        , ZIP_CODE          (3)
        , CITY              (4)
        , STREET            (5)
        , NAME              (6)
        ;

        private final int id;

        FieldIndexEnum(int id) {
            this.id = id;
        }

        public int getId(){
            return id;
        }

        /**
         * Scans values() comparing with Integer.equals; an id outside 1 to 6, such as 0, returns
         * null, and a null id throws NullPointerException.
         */
        public static FieldIndexEnum find(Integer id) {
            for (FieldIndexEnum value : values()) {
                if (id.equals(value.getId())){
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Creates an empty ArrayList on first access or after setErrorMessages(null), so messages can
     * be added straight to the returned list.
     */
    public List<String> getErrorMessages() {
        if (errorMessages == null) {
            setErrorMessages(new ArrayList<String>());
        }
        return errorMessages;
    }

    public Long getId() {
        return id;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Integer getCountSuccess() {
        return countSuccess;
    }

    public Integer getCountFailed() {
        return countFailed;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getFileLocationSuccess() {
        return fileLocationSuccess;
    }

    public String getFileLocationError() {
        return fileLocationError;
    }

    public String getFileLocationErrorLog() {
        return fileLocationErrorLog;
    }

    public Long getImportTaskId() {
        return importTaskId;
    }

    public String getImportTaskCaption() {
        return importTaskCaption;
    }

    public String getImportTaskDirectory() {
        return importTaskDirectory;
    }

    public FileImportTypeEnum getImportTaskType() {
        return importTaskType;
    }

    public String getImportDelisId() {
        return importDelisId;
    }

    public String getImportPrinter() {
        return importPrinter;
    }

    public FailReasonEnum getErrorType() {
        return errorType;
    }

    public boolean isProcessed() {
        return processed;
    }

    public String getCharset() {
        return charset;
    }

    /**
     * Unlike errorMessages, this map is not created lazily, so it returns null until
     * setEditableData is called.
     */
    public Map<Integer, Map<Integer, String>> getEditableData() {
        return editableData;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCountSuccess(Integer countSuccess) {
        this.countSuccess = countSuccess;
    }

    public void setCountFailed(Integer countFailed) {
        this.countFailed = countFailed;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setFileLocationSuccess(String fileLocationSuccess) {
        this.fileLocationSuccess = fileLocationSuccess;
    }

    public void setFileLocationError(String fileLocationError) {
        this.fileLocationError = fileLocationError;
    }

    public void setFileLocationErrorLog(String fileLocationErrorLog) {
        this.fileLocationErrorLog = fileLocationErrorLog;
    }

    public void setImportTaskId(Long importTaskId) {
        this.importTaskId = importTaskId;
    }

    public void setImportTaskCaption(String importTaskCaption) {
        this.importTaskCaption = importTaskCaption;
    }

    public void setImportTaskDirectory(String importTaskDirectory) {
        this.importTaskDirectory = importTaskDirectory;
    }

    public void setImportTaskType(FileImportTypeEnum importTaskType) {
        this.importTaskType = importTaskType;
    }

    public void setImportDelisId(String importDelisId) {
        this.importDelisId = importDelisId;
    }

    public void setImportPrinter(String importPrinter) {
        this.importPrinter = importPrinter;
    }

    public void setErrorType(FailReasonEnum errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setEditableData(Map<Integer, Map<Integer, String>> editableData) {
        this.editableData = editableData;
    }
}
