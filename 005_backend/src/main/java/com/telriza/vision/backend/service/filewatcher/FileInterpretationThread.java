/*
 * Processes one found file on its own thread: it reads and parses the file with the watched
 * directory's import profile, then acts on each parsed record. Depending on its data type, a
 * record is printed as a label, cancelled, turned into a shipping list, or passed on as a pickup
 * or collection request. Afterwards the file is moved to the archive together with the generated
 * parcel numbers, an error log is written, and an import history entry is saved. Errors are
 * gathered through ErrorFileCreator for this thread, so startNewFile runs first and
 * createErrorTrackingFile runs in a finally block.
 */
package com.telriza.vision.backend.service.filewatcher;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.dpd.shared.order.CollectionRequestOrderDTO;
import com.telriza.dpd.shared.order.PickupOrderDTO;
import com.telriza.vision.backend.db.history.imports.ImportJobEntity;
import com.telriza.vision.backend.rest.LabelRestController;
import com.telriza.vision.backend.rest.history.ShipmentExportRestController;
import com.telriza.vision.backend.service.configuration.FileImportMappingConfigurationService;
import com.telriza.vision.backend.service.configuration.FileImportTransformationService;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.filewatcher.fileHandling.DefaultDataInjector;
import com.telriza.vision.backend.service.filewatcher.fileHandling.FileReader;
import com.telriza.vision.backend.service.filewatcher.fileHandling.archive.ArchiveFileCreator;
import com.telriza.vision.backend.service.filewatcher.parser.DataParser;
import com.telriza.vision.backend.service.history.imports.ImportHistoryService;
import com.telriza.vision.backend.service.serverconnection.PickupColreqCaller;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.history.shipment.ShipmentReportRequestDTO;
import com.telriza.vision.shared.client.label.ImportedData;
import com.telriza.vision.shared.client.label.ShippingListRequestDTO;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileInterpretationThread extends Thread {

    private final static Logger logger = LoggerFactory.getLogger(FileInterpretationThread.class);
    private final ShipmentExportRestController shipmentExportRestController;
    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    private final LabelRestController labelRestController;
    private final LabelGeneratorService labelGeneratorService;
    private final FileImportMappingConfigurationService fileImportMappingConfigurationService;
    private final FileImportTransformationService fileImportTransformationService;
    private final PickupColreqCaller pickupColreqCaller;
    private final ImportHistoryService importHistoryService;
    private final FileWatcherService.WatchedDirectory watchedDirectoryData;
    /**
     * Read once from the watched directory at construction; readAndIdentifyFile may replace its
     * mapping and transformation profiles.
     */
    private final FileImportProfileDTO importProfile;
    /**
     * Resolved against the watched directory path before the file is read.
     */
    private final Path foundFile;

    /**
     * Only stores its collaborators; no work happens until the thread is started.
     */
    public FileInterpretationThread(FileWatcherService.WatchedDirectory watchedDirectoryData, Path foundFile, LabelRestController labelRestController,
                                    ShipmentExportRestController shipmentExportRestController, PrinterMappingConfigurationService printerMappingConfigurationService, LabelGeneratorService labelGeneratorService, FileImportMappingConfigurationService fileImportMappingConfigurationService, FileImportTransformationService fileImportTransformationService, PickupColreqCaller pickupColreqCaller, ImportHistoryService importHistoryService) {
        super();
        this.watchedDirectoryData = watchedDirectoryData;
        this.importProfile = watchedDirectoryData.getProfile();
        this.foundFile = foundFile;
        this.labelRestController = labelRestController;
        this.shipmentExportRestController = shipmentExportRestController;
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.labelGeneratorService = labelGeneratorService;
        this.fileImportMappingConfigurationService = fileImportMappingConfigurationService;
        this.fileImportTransformationService = fileImportTransformationService;
        this.pickupColreqCaller = pickupColreqCaller;
        this.importHistoryService = importHistoryService;
    }

    @Override
    public void run() {
        ImportJobEntity importJobEntity = null;
        // Distinct printer and delis ids of all records, written later to the history entry as
        // comma-joined lists.
        Set<String> printers = new HashSet<>();
        Set<String> delisIds = new HashSet<>();
        try {
            // Must precede any addErrorLine call, otherwise the error lines for this file are
            // silently dropped.
            ErrorFileCreator.startNewFile();

            Pair<List<ImportedData>, Charset> importedDataList = readAndIdentifyFile();
            // One entry per PRINT record: the parcel number text, "" or an error text, paired with
            // its record, and handed to the archive step.
            List<Pair<String, ImportedData>> generatedParcelNumbers = new ArrayList<>();
            FieldMappingDTO generatedParcelNumberConfigurableElement = null;

            // Any exception thrown by one record ends the loop, so later records of the same file
            // are skipped; the file is still archived below.
            try {
                for (ImportedData importedData : importedDataList.getLeft()) {
                    if (StringUtils.isNotBlank(importedData.getPrinterID())) {
                        printers.add(importedData.getPrinterID());
                    }

                    if (StringUtils.isNotBlank(importedData.getDelisID())) {
                        delisIds.add(importedData.getDelisID());
                    }

                    switch (importedData.getDataType()) {
                        case PRINT: {
                            String parcelNumberOrErrorMessage = printFileCallLabel(importedData);
                            generatedParcelNumbers.add(new Pair<>(parcelNumberOrErrorMessage, importedData));
                            break;
                        }
                        case STORNO: {
                            // Printer and delis data of the cancellation record are checked
                            // against the profile before the label controller is called.
                            DefaultDataInjector.checkPrinterAndDelisId(importedData, false, false, importProfile, printerMappingConfigurationService);
                            labelRestController.stornoLabel(importedData);
                            break;
                        }
                        case PRINT_SHIPPING_LIST: {
                            ShippingListRequestDTO shippingListRequestDTO = importedData.getShippingListRequestDTO();
                            DefaultDataInjector.checkPrinterAndDelisId(shippingListRequestDTO, true, true, importProfile, printerMappingConfigurationService);
                            printShippingList(shippingListRequestDTO);
                            break;
                        }
                        case CREATE_PICKUP_REQUEST:
                            // Pickup and collection records go straight to the caller, without the
                            // printer and delis check the other types get.
                            PickupOrderDTO pickupOrderDTO = importedData.getPickupOrderDTO();
                            pickupColreqCaller.handlePickupOrder(pickupOrderDTO);
                            break;
                        case CREATE_COLLECTION_REQUEST:
                            CollectionRequestOrderDTO collectionRequestOrderDTO = importedData.getCollectionRequestOrderDTO();
                            pickupColreqCaller.handleCollectionRequestOrder(collectionRequestOrderDTO);
                            break;
                        default:
                            break;
                    }
                }

                // Takes the first mapping element for the generated parcel number field, or that
                // field's default; it stays null when the loop above threw, and null is then
                // passed on to archiving.
                generatedParcelNumberConfigurableElement =
                    importProfile.getMappingProfile().getElements().stream()
                        .filter(e -> e.getField() == FILE_IMPORT_FIELD.VALUE_GENERATED_PARCEL_NUMBER)
                        .findFirst().orElseGet(FILE_IMPORT_FIELD.VALUE_GENERATED_PARCEL_NUMBER::getDefaultDTO);

            } catch (Exception e) {
                // Interpretation errors are only recorded here, so archiving and history saving
                // still run.
                ErrorFileCreator.addErrorLine("failed to interpret file " + (foundFile == null ? "null" : foundFile.toString()), e);
            }

            // Runs even after a failed interpretation; a null charset from reading falls back to
            // the platform default.
            importJobEntity = ArchiveFileCreator.moveFileToArchiveAndCreateTrackingNoFile(watchedDirectoryData.getPath(), foundFile, generatedParcelNumbers, importProfile, generatedParcelNumberConfigurableElement, importedDataList.getRight() == null ? Charset.defaultCharset() : importedDataList.getRight());
        } finally {
            // Kept in finally so the thread's error list is written or discarded even when reading
            // or archiving throws; in that case importJobEntity is null and the log path is not
            // stored.
            String errorTrackingFile = ErrorFileCreator.createErrorTrackingFile(watchedDirectoryData, foundFile, importProfile.isCreateErrorLogFile());

            if (importJobEntity != null && errorTrackingFile != null) {
                importJobEntity.setFileLocationErrorLog(errorTrackingFile);
            }
        }

        // Only reached when nothing above threw; without a job entity from archiving no history is
        // saved.
        if (importJobEntity != null) {
            if (!printers.isEmpty()) {
                // Records on printers P1 and P2, for example, give "P1,P2", in hash-set order.
                importJobEntity.setImportPrinter(String.join(",", printers));
            }

            if (!delisIds.isEmpty()) {
                importJobEntity.setImportDelisId(String.join(",", delisIds));
            }

            importHistoryService.save(importJobEntity, importProfile);
        }
    }

    /**
     * Prints one record's label and returns the text stored for it: the record's own tracking
     * number when the profile uses own numbers; otherwise the comma-joined multiple labels or the
     * single parcel number; "" when the number is empty but the record prints later by barcode;
     * "error" when it is empty otherwise or the response is missing; or the exception class and
     * message for UnsupportedOperationException. Other exceptions reach run and stop the record
     * loop.
     */
    private String printFileCallLabel(ImportedData importedData) {
        logger.info("Found PRINT-File, calling the LABEL-Service!");
        // Start time for the logged duration, which covers both label generation and printing.
        long begin = System.currentTimeMillis();

        String generatedParcelNumber;
        Pair<ResponseStatus<GeoLabelResponseDTO>, Long> pair = null;
        try {
            pair = labelGeneratorService.printLabel(importProfile, importedData, true);
            if (pair.getLeft() != null && pair.getLeft().getObject() != null) {
                if (!importProfile.isUseOwnTrackingNumbersForFileImport()) {

                    // Multiple labels take precedence over the single parcel number, e.g. labels
                    // "1" and "2" give "1,2".
                    if (!StringUtils.isEmpty(pair.getLeft().getObject().getParcelNumber())) {
                        if (!pair.getLeft().getObject().getMultiplePrintLabels().isEmpty()) {
                            generatedParcelNumber =
                                String.join(",", pair.getLeft().getObject().getMultiplePrintLabels());
                        } else {
                            generatedParcelNumber = pair.getLeft().getObject().getParcelNumber();
                        }
                    } else if (!importedData.isPrintLaterByBarcode()) {
                        generatedParcelNumber = "error";
                        ErrorFileCreator.addErrorLine("parcel number is empty");
                    } else {
                        generatedParcelNumber = "";
                    }

                } else {
                    // Here the number comes from the imported record, not from the label response.
                    generatedParcelNumber = importedData.getDpdTrackingnumber();
                }
            } else {
                generatedParcelNumber = "error";
                ErrorFileCreator.addErrorLine("backend response is null");
            }
        } catch (UnsupportedOperationException e) {
            // Only this exception type is turned into a return value; pair stays null, so the
            // printing step below is skipped.
            generatedParcelNumber = e.getClass() + " / " + e.getMessage();
            ErrorFileCreator.addErrorLine("Exception occured: ", e);
        }
        // Printing runs whenever a response was received, even if the parcel number above became
        // "error".
        if (pair != null && pair.getLeft() != null) {
            final Long cacheId = pair.getRight();
            List<byte[]> printLabels = new ArrayList<>();
            // Each label in the response is sent to the record's printer and kept for caching
            // under the same cache id.
            labelRestController.processParcelNumbers(pair.getLeft().getObject(), (label) -> {
                labelRestController.printPDF(label, cacheId, importedData.getPrinterID());
                printLabels.add(label);
            });

            if (!printLabels.isEmpty()) {
                // A single label is cached as it is; several labels are first concatenated into
                // one PDF.
                byte[] pdfBytes = printLabels.size() == 1 ? printLabels.get(0) : labelRestController.concatPdfBytes(printLabels);
                if (pdfBytes != null) {
                    labelRestController.cacheGeneratedLabel(pdfBytes, cacheId);
                }
            }
        }
        logger.info("overall duration: {} ms", System.currentTimeMillis() - begin);

        return generatedParcelNumber;
    }

    /**
     * Returns the parsed records plus the charset used to read them. Every failure path returns an
     * empty list, with the reader's charset when it is known and the platform default otherwise,
     * so run archives the file without records.
     */
    private Pair<List<ImportedData>, Charset> readAndIdentifyFile() {
        // When the directory is marked dirty, the mapping and transformation profiles are reloaded
        // by name. The flag is then cleared, so later files skip the reload until it is set again.
        if (watchedDirectoryData.isDirty()) {
            importProfile.setMappingProfile(fileImportMappingConfigurationService.getProfile(importProfile.getMappingProfile().getProfileName()));

            if (importProfile.getTransformationProfile() != null) {
                importProfile.setTransformationProfile(fileImportTransformationService.getProfile(importProfile.getTransformationProfile().getProfileName()));
            }

            watchedDirectoryData.setDirty(false);
        }

        // Without a mapping profile nothing can be parsed, and this is recorded as an error line
        // for the file.
        if (importProfile.getMappingProfile() == null) {
            ErrorFileCreator.addErrorLine("FOUND NO MAPPING PROFILE FOR " + importProfile.getProfileName());
            return new Pair<>(Collections.emptyList(), Charset.defaultCharset());
        }
        // An absolute foundFile is used as it is; a relative one is taken relative to the watched
        // directory.
        final File child = this.watchedDirectoryData.getPath().resolve(foundFile).toFile();
        List<ImportedData> data;
        if (child.exists()) {
            if (!child.isDirectory()) {
                Pair<String, Charset> fileEntry = FileReader.read(child, importProfile);
                // Empty or unreadable content produces an error line, while a parse that yields no
                // records is only logged.
                if (fileEntry != null && fileEntry.getLeft() != null && !fileEntry.getLeft().isEmpty()) {
                    data = DataParser.parseToDTO(foundFile.toFile().getAbsolutePath(), fileEntry.getLeft(), importProfile);
                    if (data != null && !data.isEmpty()) {
                        logger.info("parsed file {}, found {} entries ({} lines)", child.getAbsolutePath(), data.size(), countLines(fileEntry.getLeft()));
                    } else {
                        logger.info("{}: File Parsing error!", child.getAbsolutePath());
                        return new Pair<>(Collections.emptyList(), fileEntry.getRight());
                    }

                } else {
                    ErrorFileCreator.addErrorLine("cannot read file: " + child.getAbsolutePath());
                    return new Pair<>(Collections.emptyList(), fileEntry == null ? Charset.defaultCharset() : fileEntry.getRight());
                }
                return new Pair<>(data, fileEntry.getRight());
            } else {
                // directories are not interpreted
            }
        } else {
            // A missing file is only logged; it adds no error line, so no error log is written for
            // it.
            logger.info("{}: File not found!", foundFile.toFile().getAbsolutePath());
        }
        return new Pair<>(Collections.emptyList(), Charset.defaultCharset());
    }

    /**
     * A null response or a non-success status is recorded as an error line instead of being
     * thrown.
     */
    private void printShippingList(ShippingListRequestDTO data) {
        logger.info("Found PRINT_SHIPPING_LIST-File, printing to printer " + data.getPrinterID());

        ShipmentReportRequestDTO shipmentReportRequestDTO = FileInterpretationThread.getShippingListDTO(data);

        ResponseStatus<String> responseStatus = shipmentExportRestController.prepareExport(shipmentReportRequestDTO);
        if (responseStatus == null) {
            ErrorFileCreator.addErrorLine("failed to print shipping list, received NULL from Backend");
        } else {
            if (responseStatus.getStatusCode() != ResponseStatus.STATUSCODE.SUCCESS) {
                ErrorFileCreator.addErrorLine("failed to print shipping list: " + responseStatus.getStatusCode() + " / " + responseStatus.getStatusMessage());
            }
        }
    }

    /**
     * Always requests a PDF. The type must equal a MODE constant name exactly; an empty type, or
     * an unknown name for which valueOf throws, falls back to DIFFERENCE.
     */
    public static ShipmentReportRequestDTO getShippingListDTO(ShippingListRequestDTO data) {
        ShipmentReportRequestDTO shipmentReportRequestDTO = new ShipmentReportRequestDTO();
        shipmentReportRequestDTO.setSendToPrinter(data.getPrinterID());
        shipmentReportRequestDTO.setDelisId(data.getDelisID());
        shipmentReportRequestDTO.setType(ShipmentReportRequestDTO.TYPE.PDF);
        shipmentReportRequestDTO.setFrontendLanguage(data.getLanguage());

        try {
            if (!StringUtils.isEmpty(data.getType())) {
                shipmentReportRequestDTO.setMode(ShipmentReportRequestDTO.MODE.valueOf(data.getType()));
            } else {
                shipmentReportRequestDTO.setMode(ShipmentReportRequestDTO.MODE.DIFFERENCE);
            }
        } catch (Exception e) {
            shipmentReportRequestDTO.setMode(ShipmentReportRequestDTO.MODE.DIFFERENCE);
        }
        return shipmentReportRequestDTO;
    }

    /**
     * Counts non-blank lines for logging. CRLF is matched first, so it counts as one break:
     * "a\r\n\r\nb\n" splits into "a", "", "b" and gives 2.
     */
    private static int countLines(String str) {
        return (int) Arrays.stream(str.split("\r\n|\r|\n")).filter(StringUtils::isNotBlank).count();
    }
}
