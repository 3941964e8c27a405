/*
 * Serves two HTTP endpoints over the label pipeline. createLabel looks up the REST_SERVICE import
 * profile, parses the request into field maps and turns them into imported records. It then
 * dispatches on the first record's data type to label printing, cancellation, a shipping-list PDF,
 * or pickup and collection requests, and always answers with a LabelRestResponse. getLabel takes a
 * label id, loads the PDF cached for that shipment, can convert it to an image type from
 * ALLOWED_IMAGE_TYPES, and streams it raw or as Base64. handleRequest and getLabel catch
 * exceptions and report them in the response body instead of letting them escape.
 */
package com.telriza.vision.backend.rest.webservices.rest;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.rest.LabelRestController;
import com.telriza.vision.backend.rest.history.ShipmentExportRestController;
import com.telriza.vision.backend.service.configuration.ImportProfileConfigurationService;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.filewatcher.FileInterpretationThread;
import com.telriza.vision.backend.service.filewatcher.LabelGeneratorService;
import com.telriza.vision.backend.service.filewatcher.fileHandling.DefaultDataInjector;
import com.telriza.vision.backend.service.filewatcher.parser.DataParser;
import com.telriza.vision.backend.service.filewatcher.parser.impl.SimpleHttpRequestParser;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.report.PrintingService;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenReportDTO;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenService;
import com.telriza.vision.backend.service.serverconnection.PickupColreqCaller;
import com.telriza.vision.backend.util.PdfImageConverter;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;
import com.telriza.vision.shared.client.filexportconfig.ReportLanguageEnum;
import com.telriza.vision.shared.client.history.shipment.DisplayableShipmentData;
import com.telriza.vision.shared.client.history.shipment.ShipmentReportRequestDTO;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * REST-Controller for the REST-Webservice
 *
 *
 * A GET or POST request for /createLabel handles the request data using the configured import profile (REST_SERVICE).
 * A GET or POST request for /getLabel returns a previously cached label.
 *
 */
@RestController
public class LabelWebserviceRestController {

    private static final Logger logger = LoggerFactory.getLogger(LabelWebserviceRestController.class);

    private final ImportProfileConfigurationService importProfileConfigurationService;
    private final LabelGeneratorService labelGeneratorService;

    private final LabelRestController labelRestController;

    private final ShipmentCacheService shipmentCacheService;

    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    private final ShipmentExportRestController shipmentExportRestController;

    private final VersandlistenService versandlistenService;
    private final PickupColreqCaller pickupColreqCaller;
    private final PrintingService printingService;


    /**
     * Spring injects every collaborator here; all fields are final and set only once, so the
     * controller keeps no per-request state between calls.
     */
    @Autowired
    public LabelWebserviceRestController(
            ImportProfileConfigurationService importProfileConfigurationService,
            LabelGeneratorService labelGeneratorService,
            LabelRestController labelRestController,
            ShipmentCacheService shipmentCacheService,
            PrinterMappingConfigurationService printerMappingConfigurationService,
            ShipmentExportRestController shipmentExportRestController,
            VersandlistenService versandlistenService,
            PickupColreqCaller pickupColreqCaller,
            PrintingService printingService) {

        this.importProfileConfigurationService = importProfileConfigurationService;
        this.labelGeneratorService = labelGeneratorService;

        this.labelRestController = labelRestController;

        this.shipmentCacheService = shipmentCacheService;
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.shipmentExportRestController = shipmentExportRestController;
        this.versandlistenService = versandlistenService;
        this.pickupColreqCaller = pickupColreqCaller;
        this.printingService = printingService;
    }

    @RequestMapping(value = "createLabel", method = {RequestMethod.GET, RequestMethod.POST})
    public LabelRestResponse createLabel(HttpServletRequest request) {
        // Without a REST_SERVICE profile the request is answered with a failure before any
        // parsing; the profile's mapping, flattened by toFullMap, tells the parser which request
        // parameters feed which fields.
        FileImportProfileDTO profile = importProfileConfigurationService.getProfile(FileImportTypeEnum.REST_SERVICE);
        if (profile == null) {
            return new LabelRestResponse(false, "NO PROFILE FOR REST_SERVICE CONFIGURED");
        }

        List<Map<String, String>> mappings = SimpleHttpRequestParser.parse(request, profile.getMappingProfile().toFullMap());
        // A null or empty parse result means no usable record, so the request ends with a failure
        // instead of reaching handleRequest.
        if (mappings == null || mappings.isEmpty()) {
            return new LabelRestResponse(false, "REQUEST PARSING ERROR");
        }

        return handleRequest(profile, mappings);
    }


    /**
     * Any exception from the transformation or from a branch is logged and turned into a failure
     * whose message holds the exception class and its message, so the caller always receives a
     * LabelRestResponse.
     */
    public LabelRestResponse handleRequest(FileImportProfileDTO profile, List<Map<String, String>> mappings) {
        try {
            List<ImportedData> importedDatas = DataParser.transform(profile, mappings);

            if (importedDatas == null || importedDatas.isEmpty()) {
                return new LabelRestResponse(false, "DATA PARSING ERROR");
            }
            // Every record is tagged as coming from the web service, but only the first one is
            // read below to choose and run the action.
            importedDatas.forEach(e -> e.setDataSource(ImportedData.DATA_SOURCE.WEB_SERVICE));
            ImportedData importedData = importedDatas.get(0);

            switch (importedData.getDataType()) {
                case PRINT: {
                    return handlePrint(profile, importedData);
                }

                case STORNO: {
                    DefaultDataInjector.checkPrinterAndDelisId(
                            importedData,
                            false,
                            false,
                            profile,
                            printerMappingConfigurationService);

                    // Success is derived from the cancel call's message: null or empty means
                    // success, and any text is returned as the failure reason.
                    String message = labelRestController.stornoLabel(importedData);
                    return new LabelRestResponse(StringUtils.isEmpty(message), message);
                }
                case PRINT_SHIPPING_LIST: {
                    DefaultDataInjector.checkPrinterAndDelisId(
                            importedData,
                            true,
                            false,
                            profile,
                            printerMappingConfigurationService);

                    // The shipping-list request carried in the record becomes a report request;
                    // its frontend language later selects the report language.
                    ShipmentReportRequestDTO dto = FileInterpretationThread.getShippingListDTO(importedData.getShippingListRequestDTO());
                    Pair<String, VersandlistenReportDTO> reportDTO = shipmentExportRestController.getReportDTO(dto);

                    // left holds an error message if the report could not be built
                    if (reportDTO.getLeft() != null) {
                        return new LabelRestResponse(false, reportDTO.getLeft());
                    }

                    // The report is rendered to PDF bytes, which go to the printer only when the
                    // record names a printer ID but are always returned Base64-encoded, with
                    // message, parcel number and label id left null.
                    ByteArrayOutputStream out = versandlistenService.getVersandliste(reportDTO.getRight(), ReportLanguageEnum.findByString(dto.getFrontendLanguage()));
                    byte[] bytes = out.toByteArray();
                    if (!StringUtils.isEmpty(importedData.getPrinterID())) {
                        printingService.printFromByteArray(importedData.getPrinterID(), null, bytes, false);
                    }
                    String base64pdf = Base64.getEncoder().encodeToString(bytes);
                    return new LabelRestResponse(true, null, null, null, base64pdf, null);
                }
                case CREATE_PICKUP_REQUEST: {
                    // Pickup and collection requests are handed to PickupColreqCaller, and its
                    // response is returned unchanged.
                    return pickupColreqCaller.handlePickupOrder(importedData.getPickupOrderDTO());
                }

                case CREATE_COLLECTION_REQUEST: {
                    return pickupColreqCaller.handleCollectionRequestOrder(importedData.getCollectionRequestOrderDTO());
                }

                default: {
                    // Any other data type gets a failure whose message names the unhandled type.
                    return new LabelRestResponse(false, "unknown action: " + importedData.getDataType());
                }
            }
        } catch (Exception e) {
            logger.warn("IMPORT USING WEB SERVICE FAILED", e);
            return new LabelRestResponse(false, "ERROR: " + e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * LabelGeneratorService produces the label response together with the id it is stored under.
     * processParcelNumbers hands PDF bytes to the callback; each piece is printed when the record
     * names a printer ID and is collected in any case. No collected bytes, or a null result from
     * merging several pieces, yields "NO LABEL RESPONSE". On success the PDF is cached under the
     * label id, the same id returned to the client for use with getLabel, and sent back
     * Base64-encoded with the joined parcel numbers.
     */
    private LabelRestResponse handlePrint(FileImportProfileDTO profile, ImportedData importedData) throws IOException {
        Pair<ResponseStatus<GeoLabelResponseDTO>, Long> status = labelGeneratorService.printLabel(profile, importedData, false);
        GeoLabelResponseDTO label = status.getLeft().getObject();
        Long labelId = status.getRight();

        List<byte[]> allBytes = new ArrayList<>();

        labelRestController.processParcelNumbers(label, (bytes) -> {
            if (!StringUtils.isEmpty(importedData.getPrinterID())) {
                labelRestController.printPDF(bytes, labelId, importedData.getPrinterID());
            }

            allBytes.add(bytes);
        });

        if (allBytes.isEmpty()) {
            return new LabelRestResponse(false, "NO LABEL RESPONSE");
        }
        // parcel numbers are cut to their first 14 characters
        String parcelNumber = label.getMultiplePrintLabels().stream().map(e -> e.length() > 14 ? e.substring(0, 14) : e).collect(Collectors.joining(","));

        // A single piece is used as it is; several pieces are merged by concatPdfBytes.
        byte[] bytes = allBytes.size() == 1 ? allBytes.get(0) : labelRestController.concatPdfBytes(allBytes);

        if (bytes == null) {
            return new LabelRestResponse(false, "NO LABEL RESPONSE");
        }
        labelRestController.cacheGeneratedLabel(bytes, labelId);

        String base64pdf = Base64.getEncoder().encodeToString(bytes);
        return new LabelRestResponse(true, "success", parcelNumber, String.valueOf(labelId), base64pdf, null);
    }

    @RequestMapping(value = "getLabel", method = {RequestMethod.GET, RequestMethod.POST})
    public void getLabel(HttpServletRequest request, HttpServletResponse response) {
        try {
            String labelId = request.getParameter("labelId");
            if (StringUtils.isEmpty(labelId)) {
                writeError(response, "no labelId provided");
                return;
            }

            String filetype = request.getParameter("filetype");
            // A non-numeric labelId makes Long.parseLong throw inside loadFile; the catch below
            // turns that into an error body.
            Pair<String, byte[]> imagePair = loadFile(filetype, labelId);

            if (imagePair.getRight() == null) {
                writeError(response, imagePair.getLeft());
            } else {
                // Only the value "true", in any letter case, selects Base64 as text/plain; any
                // other value or none sends the raw bytes with the content type from
                // getResponseType.
                boolean asBase64 = "true".equalsIgnoreCase(request.getParameter("asBase64"));

                if (asBase64) {
                    response.setContentType("text/plain");
                    String base64Image = Base64.getEncoder().encodeToString(imagePair.getRight());
                    response.getOutputStream().write(base64Image.getBytes());
                } else {
                    response.setContentType(getResponseType(filetype));
                    response.getOutputStream().write(imagePair.getRight());
                }
            }
        } catch (Exception e) {
            logger.warn("GET LABEL USING WEB SERVICE FAILED", e);
            writeError(response, "ERROR: " + e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Returns a pair whose left side is an error message and whose right side is the file bytes;
     * on every path exactly one of them is non-null. The cached PDF is read fully into memory
     * before the type is checked, so an unknown type still costs that read.
     */
    public Pair<String, byte[]> loadFile(String type, String labelIdentifier) throws IOException {
        DisplayableShipmentData shipmentData = shipmentCacheService.findOne(Long.parseLong(labelIdentifier));
        if (shipmentData == null) {
            return new Pair<>("nothing found for labelId", null);
        }

        if (StringUtils.isEmpty(shipmentData.getLocalCachePathPDF())) {
            return new Pair<>("no local file found!", null);
        }
        if (type == null || type.isEmpty()) {
            // A missing type falls back to pdf, the same default getResponseType uses, so body and
            // content type agree.
            type = "pdf";
        }

        byte[] bytes;
        try (FileInputStream fis = new FileInputStream(new File(shipmentData.getLocalCachePathPDF()))) {
            bytes = IOUtils.toByteArray(fis);
        }

        if (type.equalsIgnoreCase("pdf")) {
            return new Pair<>(null, bytes);
        }

        // Image types are matched case-insensitively, for example "PNG" is accepted as "png",
        // while the converter receives the type in its original case.
        if (ALLOWED_IMAGE_TYPES.contains(type.toLowerCase())) {
            ByteArrayOutputStream out = PdfImageConverter.pdfToImage(bytes, type);
            if (out != null) {
                return new Pair<>(null, out.toByteArray());
            } else {
                return new Pair<>("ERROR CREATING IMAGE", null);
            }
        }
        return new Pair<>("ERROR: UNKNOWN MODE", null);
    }

    private String getResponseType(String type) {
        // a missing type means pdf, as in loadFile
        if (type == null || type.isEmpty() || type.equalsIgnoreCase("pdf")) {
            return "application/pdf";
        }

        // Example: "JPG" yields "image/jpg". Types outside the list return null, but loadFile has
        // already rejected them, so getLabel never reaches this with such a type.
        if (ALLOWED_IMAGE_TYPES.contains(type.toLowerCase())) {
            return "image/" + type.toLowerCase();
        }
        return null;
    }


    /**
     * Failures while writing the error body are only logged, so the caller's catch block is not
     * entered again.
     */
    private void writeError(HttpServletResponse response, String message) {
        try {
            response.setContentType("text/plain");
            response.getOutputStream().write(message.getBytes());
        } catch (Exception e) {
            logger.warn("", e);
        }
    }



    /**
     * Fixed-size list from Arrays.asList, shared by loadFile, getResponseType and, through
     * getAllowedImageTypes, outside callers; adding or removing elements throws
     * UnsupportedOperationException.
     */
    private static final List<String> ALLOWED_IMAGE_TYPES = Arrays.asList("png", "jpg", "jpeg", "bmp", "gif");

    public static List<String> getAllowedImageTypes() {
        return ALLOWED_IMAGE_TYPES;
    }
}
