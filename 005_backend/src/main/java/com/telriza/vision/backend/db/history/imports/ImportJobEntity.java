/*
 * Records one file import run: its counts, file locations, import task details, errors and
 * editable row data, and converts it to ImportJobDTO. Error messages and editable data live in
 * transient collections; prePersist flattens them into a text column and a JSON column before
 * insert, and postLoad rebuilds them after a read. Callers work with getErrorMessageList and
 * getEditableDataMap, which create empty collections on first use, so neither returns null.
 */
package com.telriza.vision.backend.db.history.imports;

import com.telriza.vision.backend.util.OwnObjectMapper;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;
import com.telriza.vision.shared.client.history.imports.FailReasonEnum;
import com.telriza.vision.shared.client.history.imports.ImportJobDTO;
import com.fasterxml.jackson.core.type.TypeReference;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "import_job")
@Getter
@Setter
public class ImportJobEntity {

    private static final Logger logger = LoggerFactory.getLogger(ImportJobEntity.class);

    @Id
    @GeneratedValue
    private Long id;
    /**
     * Read by toDTO as epoch milliseconds, the unit java.util.Date expects.
     */
    @Column(nullable = false)
    private Long creationDate;
    @Column(nullable = false)
    private Integer countSuccess;
    @Column(nullable = false)
    private Integer countFailed;
    @Column(nullable = false)
    private String originalFileName;
    @Column(nullable = false)
    private String fileLocationSuccess;
    @Column(nullable = false)
    private String fileLocationError;
    @Column(nullable = false)
    private String fileLocationErrorLog;
    @Column(nullable = false)
    private Long importTaskId;
    @Column(nullable = false)
    private String importTaskCaption;
    @Column(nullable = false)
    private String importDelisId;
    @Column(nullable = false)
    private String importPrinter;
    @Column(nullable = false)
    private String importTaskDirectory;
    @Column(nullable = false)
    private Integer importTaskType;
    @Column(nullable = false)
    private Integer errorType;
    /**
     * The length matches the 2000-character cut made in prePersist, so the joined text fits the
     * column.
     */
    @Column(nullable = false, length = 2000)
    private String errorMessages;
    @Transient
    private List<String> errorMessageList;

    @Column
    private boolean processed;

    @Column(length = 2500)
    private String editableDataJson;

    @Column(length = 25)
    private String charSetType;

    /**
     * Persisted only through its JSON form in editableDataJson.
     */
    @Transient
    private Map<Integer, Map<Integer, String>> editableDataMap;

    /**
     * Both getters replace the Lombok-generated ones so that a new or freshly loaded entity hands
     * out an empty collection instead of null.
     */
    public List<String> getErrorMessageList() {
        if (errorMessageList == null) {
            setErrorMessageList(new ArrayList<>());
        }
        return errorMessageList;
    }

    public Map<Integer, Map<Integer, String>> getEditableDataMap() {
        if (editableDataMap == null) {
            setEditableDataMap(new HashMap<>());
        }
        return editableDataMap;
    }

    @PrePersist
    public void prePersist() {
        // Messages are joined with CRLF and cut to the first 2000 characters; for example, 30
        // messages of 80 characters give 30*80 + 29*2 = 2458 characters, and the last 458 are
        // dropped, possibly in the middle of a message.
        this.errorMessages = String.join("\r\n", getErrorMessageList());

        if (this.errorMessages.length() > 2000) {
            this.errorMessages = this.errorMessages.substring(0, 2000);
        }

        // The three file locations are non-null columns, so a missing location is saved as an
        // empty string.
        if (this.getFileLocationSuccess() == null) {
            this.setFileLocationSuccess("");
        }

        if (this.getFileLocationError() == null) {
            this.setFileLocationError("");
        }

        if (this.getFileLocationErrorLog() == null) {
            this.setFileLocationErrorLog("");
        }

        // An empty map leaves editableDataJson untouched; a serialization failure is only logged,
        // so the insert still goes ahead with that column unchanged.
        if (!this.getEditableDataMap().isEmpty()) {
            try {
                this.editableDataJson = OwnObjectMapper.get().writeValueAsString(this.editableDataMap);
            } catch (Exception e) {
                logger.error("failed to write map as string", e);
            }
        }
    }

    @PostLoad
    public void postLoad() {
        // Splits on any line ending, trying CRLF first so it counts as one break, then drops blank
        // entries; for example a, CRLF, CRLF, b gives a, an empty entry and b, and after the
        // removal just a and b.
        this.errorMessageList = new ArrayList<>(Arrays.asList(this.errorMessages.split("\r\n|\r|\n")));
        this.errorMessageList.removeIf(StringUtils::isBlank);

        // Leaves the map null when there is no JSON or parsing fails; getEditableDataMap then
        // supplies an empty map.
        if (StringUtils.isNotBlank(this.editableDataJson)) {
            try {
                this.editableDataMap = OwnObjectMapper.get().readValue(this.editableDataJson, new TypeReference<Map<Integer, Map<Integer, String>>>() {
                });
            } catch (Exception e) {
                logger.error("failed to read json string as map", e);
            }
        }
    }

    public ImportJobDTO toDTO() {
        ImportJobDTO importJobDTO = new ImportJobDTO();
        importJobDTO.setId(this.getId());
        importJobDTO.setCreationDate(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date(this.getCreationDate())));
        importJobDTO.setCountSuccess(this.getCountSuccess());
        importJobDTO.setCountFailed(this.getCountFailed());
        importJobDTO.setOriginalFileName(this.getOriginalFileName());
        importJobDTO.setFileLocationSuccess(this.getFileLocationSuccess());
        importJobDTO.setFileLocationError(this.getFileLocationError());
        importJobDTO.setFileLocationErrorLog(this.getFileLocationErrorLog());
        importJobDTO.setImportTaskId(this.getImportTaskId());
        importJobDTO.setImportDelisId(this.getImportDelisId());
        importJobDTO.setImportPrinter(this.getImportPrinter());
        importJobDTO.setImportTaskCaption(this.getImportTaskCaption());
        importJobDTO.setImportTaskDirectory(this.getImportTaskDirectory());
        importJobDTO.setImportTaskType(FileImportTypeEnum.find(this.getImportTaskType()));
        importJobDTO.setErrorType(FailReasonEnum.find(this.getErrorType()));
        importJobDTO.setErrorMessages(this.getErrorMessageList());
        importJobDTO.setProcessed(this.isProcessed());
        // Rows with no stored charset report the JVM's default charset name.
        importJobDTO.setCharset(this.getCharSetType() == null ? Charset.defaultCharset().name() : this.getCharSetType());
        importJobDTO.setEditableData(this.getEditableDataMap());
        return importJobDTO;
    }

}
