/*
 * Keeps the history of file import jobs in the database and lets a client list, delete and
 * reimport them. Jobs are read and written through ImportJobRepository and returned as
 * ImportJobDTO, and save stamps a job with the import profile it ran under. getFileContent
 * supplies the text a client edits before reimporting. reImportFile writes that text as a new file
 * into the profile's folder, optionally injecting corrected values per field, and then marks the
 * original job processed.
 */
package com.telriza.vision.backend.service.history.imports;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.vision.backend.db.history.imports.ImportJobEntity;
import com.telriza.vision.backend.db.history.imports.ImportJobRepository;
import com.telriza.vision.backend.service.configuration.ImportProfileConfigurationService;
import com.telriza.vision.backend.service.filewatcher.fileHandling.archive.DataInjector;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.history.imports.FailReasonEnum;
import com.telriza.vision.shared.client.history.imports.FileReimportRequestDTO;
import com.telriza.vision.shared.client.history.imports.ImportJobDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ImportHistoryService {
    private static final Logger logger = LoggerFactory.getLogger(ImportHistoryService.class);
    private final ImportJobRepository importJobRepository;
    private final ImportProfileConfigurationService importProfileConfigurationService;

    @Autowired
    public ImportHistoryService(ImportJobRepository importJobRepository, ImportProfileConfigurationService importProfileConfigurationService) {
        this.importJobRepository = importJobRepository;
        this.importProfileConfigurationService = importProfileConfigurationService;
    }

    /**
     * Rows come from the repository filtered by creation date range and by the error types that
     * FailReasonEnum picks for onlyFailedEntries. Processed jobs are then dropped if asked, and
     * the list is sorted newest first because the comparator compares the second date to the
     * first.
     */
    public List<ImportJobDTO> getAllData(long dateFrom, long dateTo, boolean onlyFailedEntries, boolean hideProcessedEntries) {
        return importJobRepository.findByCreationDateBetweenAndErrorTypeIn(dateFrom, dateTo, FailReasonEnum.getDatabaseFilter(onlyFailedEntries)).stream().map(ImportJobEntity::toDTO).filter(e -> !hideProcessedEntries || !e.isProcessed()).sorted((o1, o2) -> o2.getCreationDate().compareTo(o1.getCreationDate())).collect(Collectors.toList());
    }

    /**
     * Profile id, name, folder and type always overwrite the job's values. Delis id and printer
     * come from the profile only when the job has none, so values set per file survive. Null
     * profile values become empty strings. Any failure, including a null profile, is only logged,
     * so the caller never learns whether the row was saved.
     */
    public void save(ImportJobEntity importJobEntity, FileImportProfileDTO importProfile) {
        try {
            importJobEntity.setImportTaskId(importProfile.getId());
            importJobEntity.setImportTaskCaption(importProfile.getProfileName());
            importJobEntity.setImportTaskDirectory(importProfile.getFolder() == null ? "" : importProfile.getFolder());
            importJobEntity.setImportTaskType(importProfile.getFileImportType().getId());
            if (StringUtils.isBlank(importJobEntity.getImportDelisId())) {
                importJobEntity.setImportDelisId(importProfile.getDefaultDelisId() == null ? "" : importProfile.getDefaultDelisId());
            }
            if (StringUtils.isBlank(importJobEntity.getImportPrinter())) {
                importJobEntity.setImportPrinter(importProfile.getDefaultPrinter() == null ? "" : importProfile.getDefaultPrinter());
            }
            importJobRepository.saveAndFlush(importJobEntity);
        } catch (Exception e) {
            logger.error("failed to persist error entry", e);
        }
    }

    /**
     * Ids with no row are skipped, and each deletion is flushed before the next id is looked up.
     */
    public void deleteById(List<Long> ids) {
        for (Long id : ids) {
            ImportJobEntity one = importJobRepository.findById(id).orElse(null);
            if (one != null) {
                importJobRepository.delete(one);
                importJobRepository.flush();
            }
        }
    }

    /**
     * Every failure returns a null payload with PRINT_SERVER_ERROR and a message: a missing file,
     * blank content, or a read error. An unknown encoding name counts as a read error, since
     * Charset.forName throws for it. A blank encoding falls back to the platform charset.
     */
    public ResponseStatus<String> getFileContent(String filePath, String encoding) {
        File file = new File(filePath);
        if (!file.exists()) {
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "file does not exist");
        }
        try {
            String fileContent = FileUtils.readFileToString(file, StringUtils.isBlank(encoding) ? Charset.defaultCharset() : Charset.forName(encoding));
            if (StringUtils.isBlank(fileContent)) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "empty file");
            }
            return new ResponseStatus<>(fileContent, ResponseStatus.STATUSCODE.SUCCESS);
        } catch (Exception e) {
            logger.error("failed to read file " + filePath, e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "failed to read file " + e.toString());
        }
    }

    public ResponseStatus<String> reImportFile(FileReimportRequestDTO fileReimportRequestDTO) {
        try {
            String fileName = fileReimportRequestDTO.getImportJobDTO().getOriginalFileName();
            String fileType = "";
            // The name is split at its last dot: orders.v2.csv gives fileName orders.v2 and
            // fileType .csv; without a dot the type stays empty.
            if (fileReimportRequestDTO.getImportJobDTO().getOriginalFileName().contains(".")) {
                fileName = fileReimportRequestDTO.getImportJobDTO().getOriginalFileName().substring(0, fileReimportRequestDTO.getImportJobDTO().getOriginalFileName().lastIndexOf("."));
                fileType = fileReimportRequestDTO.getImportJobDTO().getOriginalFileName().substring(fileReimportRequestDTO.getImportJobDTO().getOriginalFileName().lastIndexOf("."));
            }
            FileImportProfileDTO profile = importProfileConfigurationService.findProfile(fileReimportRequestDTO.getImportJobDTO().getImportTaskId());

            String fileContent = fileReimportRequestDTO.getFileContent();

            // Injection runs only when at least one entry carries a non-empty field map; otherwise
            // the content is written exactly as the client sent it.
            if (fileReimportRequestDTO.getValues().values().stream().anyMatch(values -> !values.isEmpty())) {

                String oldFileContent = fileContent;
                for (ImportJobDTO.FieldIndexEnum fieldType : ImportJobDTO.FieldIndexEnum.values()) {
                    // For the current field, one value per entry is taken in key order, so
                    // position i in every list belongs to the same entry; an entry lacking the
                    // field contributes null.
                    List<String> data = fileReimportRequestDTO.getValues().entrySet().stream().sorted(Map.Entry.comparingByKey()).map(entry -> entry.getValue().get(fieldType)).collect(Collectors.toList());
                    FILE_IMPORT_FIELD fileImportField = null;
                    switch (fieldType) {
                        case CITY:
                            fileImportField = FILE_IMPORT_FIELD.VALUE_EMPF_ORT;
                            break;
                        case STREET:
                            fileImportField = FILE_IMPORT_FIELD.VALUE_EMPF_STRASSE;
                            break;
                        case COUNTRY:
                            fileImportField = FILE_IMPORT_FIELD.VALUE_EMPF_LAND;
                            break;
                        case ZIP_CODE:
                            fileImportField = FILE_IMPORT_FIELD.VALUE_EMPF_PLZ;
                            break;
                        case SERVICE_CODE:
                            fileImportField = FILE_IMPORT_FIELD.VALUE_SERVICE_CODE;
                            break;
                    }
                    // Only the five field types mapped above have a target field; any other enum
                    // constant is skipped.
                    if (fileImportField == null) {
                        continue;
                    }
                    // skip if all values are blank
                    if (!data.isEmpty() && data.stream().anyMatch(StringUtils::isNotBlank)) {
                        // Each injection works on the result of the previous one, so all corrected
                        // fields accumulate in fileContent.
                        fileContent = DataInjector.inject(fileContent, profile, data, profile.getMappingProfile().toFullMap().get(fileImportField));
                    }
                }
                logger.info("old file content:\r\n{}", oldFileContent);
                logger.info("new file content after injecting the data:\r\n{}", fileContent);

            }
            // written into the profile's own import folder, under the bare name of the original file
            File file = new File(profile.getFolder() + FilenameUtils.getName(fileName) + "_" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + FilenameUtils.getName(fileType));
            try {
                // createNewFile returns false when the name already exists, for example after two
                // reimports of the same file within one second, and the request then fails without
                // writing.
                if (!file.createNewFile()) {
                    return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "failed to create file " + file.getAbsolutePath());
                }
            } catch (Exception e) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "failed to create file " + file.getAbsolutePath() + ": " + e.toString());
            }

            try (FileOutputStream output = new FileOutputStream(file)) {
                // The content is encoded with the charset recorded on the import job, not the
                // encoding the client may have used to read it; a null or unknown name throws and
                // is reported as a write failure.
                IOUtils.write(fileContent, output, Charset.forName(fileReimportRequestDTO.getImportJobDTO().getCharset()));
            } catch (Exception e) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "failed to write file: " + e.toString());
            }

            // mark the original import job as processed
            ImportJobEntity one = importJobRepository.findById(fileReimportRequestDTO.getImportJobDTO().getId()).orElse(null);
            // A job missing from the database is skipped, and success is still returned with the
            // new file's absolute path.
            if (one != null) {
                one.setProcessed(true);
                importJobRepository.saveAndFlush(one);
            }


            return new ResponseStatus<>(file.getAbsolutePath(), ResponseStatus.STATUSCODE.SUCCESS);
        } catch (Exception e) {
            logger.error("", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "error: " + e.toString());
        }
    }

    /**
     * Deletes every job created strictly before olderThan one row at a time, flushes once at the
     * end and returns how many rows were removed, which is zero when none match.
     */
    public int deleteOldEntries(long olderThan) {
        int count = 0;
        for (ImportJobEntity importJobEntity : importJobRepository.findByCreationDateLessThan(olderThan)) {
            importJobRepository.delete(importJobEntity);
            count++;
        }
        importJobRepository.flush();
        return count;
    }
}
