/*
 * Finishes an import by moving the processed file out of the watched folder and recording the
 * outcome. Each entry of the tracking number list pairs a string with its imported data, and
 * FileSplitter.isErrorEntry on that string decides whether the entry failed. The file is read,
 * optionally given the tracking numbers through DataInjector, then kept whole or cut by
 * FileSplitter into a success part for the archive folder and a failed part for the error folder.
 * The counts, file locations, error lines and editable data of failed print entries are gathered
 * into an ImportJobEntity, which is returned.
 */
package com.telriza.vision.backend.service.filewatcher.fileHandling.archive;

import com.telriza.vision.backend.db.history.imports.ImportJobEntity;
import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.WriteBackTypeEnum;
import com.telriza.vision.shared.client.history.imports.FailReasonEnum;
import com.telriza.vision.shared.client.history.imports.ImportJobDTO;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArchiveFileCreator {

    private static final Logger logger = LoggerFactory.getLogger(ArchiveFileCreator.class);


    /**
     * Returns null when the archive folder cannot be created, when the file itself lies in the
     * archive or error folder, when reading fails or yields empty content, or on any exception. A
     * missing file also gives null, but the tracking number file below may still be written.
     */
    public static ImportJobEntity moveFileToArchiveAndCreateTrackingNoFile(Path path,
                                                                           Path filename,
                                                                           List<Pair<String, ImportedData>> generatedTrackingNumbers,
                                                                           FileImportProfileDTO fileImportProfile,
                                                                           FieldMappingDTO parcelNumberConfig,
                                                                           Charset encoding) {
        try {
            // create the archive folder if it is configured and does not exist
            if (StringUtils.isNotBlank(fileImportProfile.getArchiveFolder())) {
                // exit if the folder could not be created
                if (!createArchiveFolder(fileImportProfile.getArchiveFolder())) {
                    return null;
                }
            }

            // avoid loops and reprocessing of files
            if (isExcludeFile(path.resolve(filename), fileImportProfile)) {
                return null;
            }

            // if there are entries and none of them is an error entry
            boolean nothingFailed = !generatedTrackingNumbers.isEmpty() && generatedTrackingNumbers.stream().noneMatch(x -> FileSplitter.isErrorEntry(x.getLeft()));
            // if there are no entries or all entries are error entries
            boolean allFailed = generatedTrackingNumbers.size() == 0 || generatedTrackingNumbers.stream().allMatch(x -> FileSplitter.isErrorEntry(x.getLeft()));

            // An empty list gives nothingFailed false and allFailed true; a list with one good and
            // one error entry gives both false, which leads to the split further down.
            ImportJobEntity importJobEntity = null;
            File file = path.resolve(filename).toFile();
            if (file.exists()) {

                String fileContent = null;
                try (FileInputStream input = new FileInputStream(file)) {
                    // The same encoding is used again when the parts are written, so the archived
                    // files keep the charset of the input.
                    fileContent = IOUtils.toString(input, encoding);
                    if (StringUtils.isEmpty(fileContent)) {
                        logger.error("failed to read file content for {}", file.getAbsolutePath());
                        return null;
                    }
                } catch (IOException e) {
                    logger.warn("failed to read file " + file.getAbsolutePath(), e);
                    return null;
                }

                // write the parcel numbers into the original file only if there are any generated parcel numbers
                if (fileImportProfile.getWriteBackType() == WriteBackTypeEnum.APPEND_TO_FILE &&
                        generatedTrackingNumbers.size() > 0) {
                    // DataInjector receives the strings of all entries, error entries included,
                    // and its result replaces the content that is archived.
                    fileContent = DataInjector.inject(
                            fileContent,
                            fileImportProfile,
                            generatedTrackingNumbers.stream().map(Pair::getLeft).collect(Collectors.toList()),
                            parcelNumberConfig);
                }

                String newFilename;
                if (fileImportProfile.getWriteBackType() == WriteBackTypeEnum.CREATE_NEW_FILE) {
                    // Timestamp names have second resolution, so two files finished within the
                    // same second get the same name; createFile then adds a suffix to the second
                    // one.
                    newFilename = new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".txt";
                } else {
                    newFilename = filename.getFileName().toString();
                }


                String fileContentSuccess = null;
                String fileContentFailed = null;
                // Without an error folder all content counts as success, even when entries failed,
                // so the whole file ends up in the archive folder.
                if (nothingFailed || StringUtils.isBlank(fileImportProfile.getErrorFolder())) {
                    fileContentSuccess = fileContent;
                } else if (allFailed) {
                    fileContentFailed = fileContent;
                } else {
                    Pair<String, String> split = FileSplitter.split(fileContent, fileImportProfile, generatedTrackingNumbers.stream().map(Pair::getLeft).collect(Collectors.toList()));
                    fileContentSuccess = split.getLeft();
                    fileContentFailed = split.getRight();
                }

                // The original file is deleted by the first createFile call that writes its part, or
                // by one without a destination folder. The error file falls back to the archive
                // folder when no error folder is set.
                String successFilePath = createFile(file, newFilename, fileContentSuccess, fileImportProfile.getArchiveFolder(), encoding);
                String errorFilePath = createFile(file, newFilename, fileContentFailed, StringUtils.isBlank(fileImportProfile.getErrorFolder()) ? fileImportProfile.getArchiveFolder() : fileImportProfile.getErrorFolder(), encoding);

                importJobEntity = new ImportJobEntity();
                importJobEntity.setCreationDate(System.currentTimeMillis());
                // An entry counts as failed exactly when isErrorEntry holds, so the two counts
                // always add up to the list size.
                importJobEntity.setCountSuccess((int) generatedTrackingNumbers.stream().filter(x -> !FileSplitter.isErrorEntry(x.getLeft())).count());
                importJobEntity.setCountFailed((int) generatedTrackingNumbers.stream().filter(x -> FileSplitter.isErrorEntry(x.getLeft())).count());
                importJobEntity.setOriginalFileName(file.getName());
                importJobEntity.setFileLocationSuccess(successFilePath == null ? "" : successFilePath);
                importJobEntity.setFileLocationError(errorFilePath == null ? "" : errorFilePath);
                importJobEntity.setCharSetType(encoding.name());
                // Error lines collected by ErrorFileCreator are added to those the new entity
                // already holds.
                importJobEntity.getErrorMessageList().addAll(ErrorFileCreator.getErrorLines());

                // store the editable data of failed print entries for manual post processing
                if (!nothingFailed) {
                    try {
                        // counter numbers only the failed PRINT entries, from 0 with no gaps, so a
                        // key is not the position in the list: for [ok, failed print, failed
                        // other, failed print] the keys are 0 and 1.
                        int counter = 0;
                        for (Pair<String, ImportedData> generatedTrackingNumber : generatedTrackingNumbers) {
                            if (FileSplitter.isErrorEntry(generatedTrackingNumber.getLeft())) {
                                ImportedData importedData = generatedTrackingNumber.getRight();
                                if (importedData.getDataType() == ImportedData.DATA_TYPE.PRINT) {
                                    // computeIfAbsent makes sure the inner map exists; each put
                                    // below fetches it again by the same key.
                                    importJobEntity.getEditableDataMap().computeIfAbsent(counter, k -> new HashMap<>());
                                    if (importedData.getServiceCode() != null) {
                                        ((Map) importJobEntity.getEditableDataMap().get(counter)).put(ImportJobDTO.FieldIndexEnum.SERVICE_CODE.getId(), importedData.getServiceCodeTextImportFile());
                                    }
                                    ((Map) importJobEntity.getEditableDataMap().get(counter)).put(ImportJobDTO.FieldIndexEnum.COUNTRY.getId(), importedData.getIso3166Country());
                                    ((Map) importJobEntity.getEditableDataMap().get(counter)).put(ImportJobDTO.FieldIndexEnum.ZIP_CODE.getId(), importedData.getZipCode());
                                    ((Map) importJobEntity.getEditableDataMap().get(counter)).put(ImportJobDTO.FieldIndexEnum.CITY.getId(), importedData.getCity());
                                    ((Map) importJobEntity.getEditableDataMap().get(counter)).put(ImportJobDTO.FieldIndexEnum.STREET.getId(), importedData.getStreetNameImportFile());
                                    ((Map) importJobEntity.getEditableDataMap().get(counter)).put(ImportJobDTO.FieldIndexEnum.NAME.getId(), StringUtils.isBlank(importedData.getName1()) ? importedData.getName2() : importedData.getName1());
                                    counter++;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The job is still returned with whatever entries were stored.
                        logger.error("failed to insert data for manual error post processing", e);
                    }
                }

                // Any failure that is not an empty list gives CONTENT_ERROR, including the case
                // where every entry failed; an empty list is taken as a parsing error.
                if (nothingFailed) {
                    importJobEntity.setErrorType(FailReasonEnum.SUCCESS.getDbId());
                } else if (generatedTrackingNumbers.isEmpty()) {
                    importJobEntity.setErrorType(FailReasonEnum.PARSING_ERROR.getDbId());
                } else {
                    importJobEntity.setErrorType(FailReasonEnum.CONTENT_ERROR.getDbId());
                }
            } else {
                logger.error("file {} not found", file.getAbsolutePath());
            }

            // create an extra file with all created parcel numbers that are written back
            if (generatedTrackingNumbers.size() > 0 && !StringUtils.isBlank(fileImportProfile.getArchiveFolder()) && fileImportProfile.getWriteBackType() == WriteBackTypeEnum.CREATE_NEW_FILE) {
                // The folder is joined to the name without a separator, so it must end with one.
                // The name is the original file name, and writeStringToFile without a charset
                // argument writes the CRLF-joined numbers in the platform default charset,
                // replacing any earlier content.
                String name = fileImportProfile.getArchiveFolder() + filename.getFileName().toString();

                File trackingNumberFile = new File(name);
                if (!trackingNumberFile.exists()) {
                    if (!trackingNumberFile.createNewFile()) {
                        logger.warn("failed to create file for parcel numbers {}", trackingNumberFile.getAbsolutePath());
                    }
                }
                FileUtils.writeStringToFile(trackingNumberFile, generatedTrackingNumbers.stream().map(Pair::getLeft).collect(Collectors.joining("\r\n")));
                logger.info("created File with generated Trackingnumbers at {}", name);
            }

            return importJobEntity;


        } catch (Exception e) {
            logger.warn("moveFileToArchive failed", e);
        }
        return null;
    }


    /**
     * Returns the absolute path of the written file, or null when there is no folder or no
     * content. The original file is deleted only after a write succeeds or when no folder is
     * given, so a blank content with a folder set leaves it in place for the next call.
     */
    private static String createFile(File originFile, String newFilename, String fileContent, String destinationFolder, Charset encoding) throws IOException {

        // delete the origin file now only without a destination folder; otherwise once content is written there
        if (originFile.exists() && StringUtils.isBlank(destinationFolder)) {
            if (originFile.delete()) {
                logger.info("deleted file {}", originFile.getAbsolutePath());
            } else {
                logger.info("failed to deleted file {}", originFile.getAbsolutePath());
            }
        }

        // nothing to write without a destination folder or without content
        if (StringUtils.isBlank(destinationFolder) || StringUtils.isBlank(fileContent)) {
            return null;
        }

        // append a timestamp to the filename if there is already a file with the same filename
        File newFile = new File(destinationFolder + newFilename);
        // The folder is concatenated with the name unchanged, so it must end with a separator:
        // "/arch/" + "a.txt". On a name clash the timestamp goes after the extension, giving
        // "a.txt_yyMMddHHmmss", and a counter follows while that name is taken too: "a.txt_yyMMddHHmmss_2".
        if (newFile.exists()) {
            newFilename += "_" + new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        }
        String stampedFilename = newFilename;
        // Runs only while the name is still taken; the first extra suffix is 2, then 3 and so on,
        // each built from the stamped name and not stacked.
        for (int i = 2; new File(destinationFolder + newFilename).exists(); i++) {
            newFilename = stampedFilename + "_" + i;
        }
        String newFileName = destinationFolder + newFilename;
        File createdFile = new File(newFileName);

        if (!createdFile.exists()) {
            if (!createdFile.createNewFile()) {
                logger.warn("failed to create file {}", createdFile.getAbsolutePath());
            }
        }
        // If this write throws, the exception reaches the caller and the original file stays where
        // it is.
        FileUtils.writeStringToFile(createdFile, fileContent, encoding);
        logger.info("created File at {}", createdFile.getAbsolutePath());
        if (originFile.exists() && !originFile.delete()) {
            logger.info("failed to deleted file {}", originFile.getAbsolutePath());
        }
        return createdFile.getAbsolutePath();
    }


    /**
     * Compares plain strings of absolute paths, and a relative folder setting is resolved against
     * the working directory before the prefix check.
     */
    private static boolean isExcludeFile(Path resolvedFile, FileImportProfileDTO fileImportProfile) {
        String absoluteFilePath = resolvedFile.toAbsolutePath().toString();
        if (!StringUtils.isBlank(fileImportProfile.getArchiveFolder()) &&
                absoluteFilePath.startsWith(Paths.get(fileImportProfile.getArchiveFolder()).toAbsolutePath().toString())) {
            // ignore files from the archive folder
            return true;
        }
        if (!StringUtils.isBlank(fileImportProfile.getErrorFolder()) &&
                absoluteFilePath.startsWith(Paths.get(fileImportProfile.getErrorFolder()).toAbsolutePath().toString())) {
            // ignore files from the error folder
            return true;
        }
        return false;
    }

    /**
     * Returns true when the path already exists or mkdirs created it together with any missing
     * parent folders.
     */
    private static boolean createArchiveFolder(String archiveFolder) {
        File archiveFolderFile = new File(archiveFolder);
        if (!archiveFolderFile.exists()) {
            logger.info("there is no Archive Folder --> try to create it");
            boolean created = archiveFolderFile.mkdirs();
            if (!created) {
                logger.info("Creation of Archive Folder failed --> cannot move File!!!");
                return false;
            }
        }
        return true;
    }



    /**
     * Not meant to be instantiated; all of its behaviour is in static methods.
     */
    private ArchiveFileCreator() {
    }


}
