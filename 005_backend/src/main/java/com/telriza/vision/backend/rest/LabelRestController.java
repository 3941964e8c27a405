/*
 * Produces shipping labels for HTTP callers and for other backend code. getLabel checks the delis
 * ID against the configured list and may build address data from request parameters. It then goes
 * through handleFrontendCall to executeLabelRequest, which can generate parcel numbers locally
 * before it asks DataApiService for the label. When a printer is given, processParcelNumbers
 * fetches one PDF per parcel over SOAP, and each PDF is printed and cached. The PDFs are then
 * merged into one, and the shipment cache entry is pointed at it. The controller also serves
 * barcode PDFs and cancels shipments (stornoLabel), writing failures to the error file.
 */
package com.telriza.vision.backend.rest;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.geolabelws.LabelWS;
import com.telriza.vision.backend.geolabelws.soap.TGeoLabelData;
import com.telriza.vision.backend.geolabelws.soapconfig.SoapClient;
import com.telriza.vision.backend.geolabelws.util.LabelHelper;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.masterdata.DelisAddressService;
import com.telriza.vision.backend.service.report.PrintingService;
import com.telriza.vision.backend.service.report.label.DataApiService;
import com.telriza.vision.backend.service.serverconnection.LocalParcelNumberService;
import com.telriza.vision.backend.util.LocalPDFCache;
import com.telriza.vision.backend.util.PdfBarcodeGenerator;
import com.telriza.vision.shared.client.label.ImportedData;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.RectangleReadOnly;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LabelRestController {

    private static final Logger logger = LoggerFactory.getLogger(LabelRestController.class);

    private final DataApiService dataApiService;
    private final DelisAddressService delisAddressService;
    private final ShipmentCacheService shipmentCacheService;
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    /**
     * Used by LabelWS.getLabel to fetch every label PDF, for the test label and for each parcel.
     */
    private final SoapClient soapClient;
    private final PrintingService printingService;
    private final LocalParcelNumberService localParcelNumberService;

    @Autowired
    public LabelRestController(final DataApiService dataApiService,
                               final DelisAddressService delisAddressService,
                               final ShipmentCacheService shipmentCacheService,
                               ServerPropertyConfigurationService serverPropertyConfigurationService,
                               SoapClient soapClient,
                               PrintingService printingService,
                               LocalParcelNumberService localParcelNumberService) {
        this.dataApiService = dataApiService;
        this.delisAddressService = delisAddressService;
        this.shipmentCacheService = shipmentCacheService;
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.soapClient = soapClient;
        this.printingService = printingService;
        this.localParcelNumberService = localParcelNumberService;
    }

    /**
     * No HTTP method is given, so any method reaches this handler. Only the status is returned;
     * the PDF bytes that handleFrontendCall produces are dropped here.
     */
    @RequestMapping("printLabel")
    public ResponseStatus<GeoLabelResponseDTO> getLabel(@RequestParam("delivery-id") final String deliveryId,
                                                        @RequestParam("delis-id") final String delisId,
                                                        @RequestParam(value = "label-count", required = false) final Integer labelCount,
                                                        @RequestParam(value = "iso-3166-country", required = false) final String iso3166Country,
                                                        @RequestParam(value = "zip-code", required = false) final String zipCode,
                                                        @RequestParam(value = "city", required = false) final String city,
                                                        @RequestParam(value = "street-name", required = false) final String streetName,
                                                        @RequestParam(value = "house-number", required = false) final String houseNumber,
                                                        @RequestParam(value = "street-name2", required = false) final String streetName2,
                                                        @RequestParam(value = "recipient", required = false) final String recipient,
                                                        @RequestParam(value = "additional-info", required = false) final String additionalInfo,
                                                        @RequestParam(value = "printerID", required = false) final String printerID) {
        try {
            logger.info("_____BEGIN_____");
            // isAuthorized throws instead of returning false, so a rejected delis ID ends in the
            // catch below as PRINT_SERVER_ERROR with the exception text.
            if (!isAuthorized(delisId)) {
                return null;
            }
            ImportedData edi = null;
            // A country marks a request that carries its own address; the address fields are used
            // only in that case and are otherwise ignored.
            if (!StringUtils.isEmpty(iso3166Country)) {
                // build the edi data
                edi = new ImportedData();
                edi.setDataSource(ImportedData.DATA_SOURCE.USER);
                edi.setDataType(ImportedData.DATA_TYPE.PRINT);
                edi.setIso3166Country(iso3166Country);
                edi.setZipCode(zipCode);
                edi.setCity(city);
                edi.setStreeName(streetName);
                edi.setHouseNumber(houseNumber);
                edi.setStreetName2(streetName2);
                edi.setName1(recipient);
                edi.setAdditionalInfo(additionalInfo);
                // Not being an own sender lets executeLabelRequest cache the sender data that the
                // label service returns.
                edi.setOwnSender(false);
            } else if (serverPropertyConfigurationService.isDisableMultipleReprint() &&
                    shipmentCacheService.isAlreadyPrinted(deliveryId, delisId)) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.LABEL_PRINTING_TWICE_NOT_ALLOWED, "This label was already printed.");
            }
            // A null service code makes handleFrontendCall fall back to the default product.
            return handleFrontendCall(deliveryId, delisId, labelCount, edi, printerID, null).getLeft();
        } catch (Exception e) {
            logger.warn("getLabel failed for " + deliveryId + " / " + delisId, e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + " / " + e.getMessage());
        }
    }

    @RequestMapping(value = "getBarcodeAsPDF", method = RequestMethod.GET)
    public void getBarcodeAsPDF(@RequestParam("barcode") final String barcode, @RequestParam(value = "phrasePrefix", required = false) final String phrasePrefix, HttpServletResponse response, HttpSession session) {
        try {
            // A blank barcode gets error.txt instead of a PDF; no HTTP error status is set, so a
            // client has to check the content type.
            if (StringUtils.isBlank(barcode)) {
                writeError(response, "INVALID BARCODE");
                return;
            }

            ByteArrayOutputStream barcodePdfStream = PdfBarcodeGenerator.createBarcodePdf(null, barcode, phrasePrefix);
            response.setContentType("application/pdf");

            // mark file as attachment so that the browser does not try to show it
            response.setHeader("Content-disposition", "attachment; filename=labelprint-barcode.pdf");
            // The length comes from the fully built buffer, and the headers are set before any
            // body bytes are written.
            response.setContentLength(barcodePdfStream.size());
            barcodePdfStream.writeTo(response.getOutputStream());
        } catch (Exception ex) {
            logger.warn("failed to create barcode PDF", ex);
            writeError(response, "Failed to create Barcode PDF: " + ex.toString());
        }
    }

    /**
     * Sends the message as a text/plain attachment, encoded with the platform default charset. Any
     * failure while writing, for example on a response already partly written, is only logged.
     */
    private void writeError(HttpServletResponse response, String errorMessage) {
        try {
            // mark file as attachment so that the browser does not try to show it
            response.setContentType("text/plain");
            response.setHeader("Content-disposition", "attachment; filename=error.txt");
            response.getOutputStream().write(errorMessage.getBytes());
        } catch (Exception ex) {
            logger.warn("failed to send error response: " + errorMessage, ex);
        }
    }


    /**
     * Returns the label status together with the PDF bytes. The bytes stay null unless a printer
     * ID was given and at least one label PDF was produced. The service code resolves in order:
     * the argument, then the default product selection, then NORMAL. The duration is logged in the
     * finally block, so it is also logged when an exception escapes.
     */
    public Pair<ResponseStatus<GeoLabelResponseDTO>, byte[]> handleFrontendCall(String deliveryId, String delisId,
                                                        Integer labelCount, ImportedData edi, String printerID, DPDServiceCode serviceCode) {
        long begin = System.currentTimeMillis();
        try {
            Pair<ResponseStatus<GeoLabelResponseDTO>, byte[]> result = new Pair<>(null, null);
            if (serviceCode == null) {
                serviceCode = dataApiService.getDefaultProduct().getProductForDefaultSelection();
                if (serviceCode == null) {
                    serviceCode = DPDServiceCode.NORMAL;
                }
            }
            // This fixed delivery ID skips executeLabelRequest and its delis check; it fetches a
            // label built from LabelHelper test data and always reports SUCCESS.
            if ("DPD123456789123456789".equals(deliveryId)) {
                result.setLeft(new ResponseStatus<>(new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.SUCCESS, null), ResponseStatus.STATUSCODE.SUCCESS));
                TGeoLabelData testDataLabel = LabelHelper.createTestDataLabel();
                byte[] label = LabelWS.getLabel(soapClient, new Pair<TGeoLabelData, TGeoLabelData>(testDataLabel, null));
                if (label != null) {
                    // cache PDF
                    LocalPDFCache.cachePDF(label, "pdf");
                    if (printerID != null) {
                        printPDF(label, null, printerID);
                    }
                    result.setRight(label);
                }
            } else {
                // The resolved code is written into the imported data only if it has none, so a
                // code already set there is kept, while executeLabelRequest still gets the
                // resolved code separately.
                if (edi != null && edi.getServiceCode() == null) {
                    edi.setServiceCode(serviceCode);
                }
                // The tracking number is passed as null, so executeLabelRequest generates parcel
                // numbers locally whenever the imported data has a zip code.
                Pair<ResponseStatus<GeoLabelResponseDTO>, Long> pair = executeLabelRequest(deliveryId, delisId, labelCount, null, edi, serviceCode, printerID);
                result.setLeft(pair.getLeft());
                // Both the outer and the inner status must be SUCCESS and a printer must be given;
                // otherwise no PDF is fetched and the bytes stay null.
                if (pair.getLeft().getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS &&
                        pair.getLeft().getObject().getResponseStatus() == GeoLabelResponseDTO.STATUSCODE.SUCCESS && printerID != null) {
                    Long cacheId = pair.getRight();
                    // print the label of each parcel and collect them
                    List<byte[]> printLabels = new ArrayList<>();
                    // Each non-null PDF is printed as soon as it is fetched, while every result,
                    // null included, is collected. The list therefore has one entry per parcel.
                    processParcelNumbers(pair.getLeft().getObject(), printLabel -> {
                        if (printLabel != null) {
                            printPDF(printLabel, cacheId, printerID);
                        }
                        printLabels.add(printLabel);
                    });

                    if (!printLabels.isEmpty()) {
                        // concatenate all PDF streams to one PDF
                        byte[] pdfBytes = printLabels.size() == 1 ? printLabels.get(0) : concatPdfBytes(printLabels);
                        if (pdfBytes != null) {
                            // printPDF already pointed the shipment entry at each single label, so
                            // this last call leaves the entry pointing at the merged PDF.
                            cacheGeneratedLabel(pdfBytes, cacheId);
                            result.setRight(pdfBytes);
                        }
                    }
                }
            }
            return result;
        } finally {
            logger.info("overall duration: {} ms", System.currentTimeMillis() - begin);
        }
    }

    /**
     * Fetches one PDF per tracking number by changing labelDTO in place before each fetch, so
     * afterwards the DTO holds the last tracking number. The original parcel number becomes the
     * MPS ID. Count and rank are set only for more than one parcel: for [A, B, C] the count is 3
     * and the ranks are 1, 2 and 3. With an empty list and no parcel number, the consumer is never
     * called.
     */
    public void processParcelNumbers(GeoLabelResponseDTO labelDTO, Consumer<byte[]> printConsumer) {
        List<String> multiplePrintLabels = labelDTO.getMultiplePrintLabels();
        String parcelNum = labelDTO.getParcelNumber();
        // The single parcel number is added to the list obtained from the DTO, so a one-parcel
        // shipment goes through the same loop.
        if (multiplePrintLabels.isEmpty() && parcelNum != null) {
            multiplePrintLabels.add(parcelNum);
        }
        labelDTO.getGeoLabelRequest().setMpsId(parcelNum);
        int parcelIndex = 0;
        for (String trackingNumber : multiplePrintLabels) {
            labelDTO.setParcelNumber(trackingNumber);
            if (multiplePrintLabels.size() > 1) {
                labelDTO.getGeoLabelRequest().setParcelCount(multiplePrintLabels.size());
                labelDTO.getGeoLabelRequest().setParcelRank(++parcelIndex);
            }
            byte[] printLabel = LabelWS.getLabel(soapClient, labelDTO);
            printConsumer.accept(printLabel);
        }
    }

    /**
     * customerBarcode1 is the delivery ID from the frontend. The returned pair holds the label
     * status and the shipment cache ID, which handleFrontendCall uses when caching PDFs. An
     * unauthorized delis ID throws out of this method.
     */
    public Pair<ResponseStatus<GeoLabelResponseDTO>, Long> executeLabelRequest(
            String customerBarcode1, String delisId, Integer labelCount, String dpdTrackingNumber, ImportedData ediData,
            DPDServiceCode serviceCode, String frontendPrinter) {
        if (isAuthorized(delisId)) {
            long timestamp = System.currentTimeMillis();
            // Parcel numbers are generated here only when no tracking number was passed and the
            // imported data has a non-blank zip code.
            if (StringUtils.isBlank(dpdTrackingNumber) && ediData != null && StringUtils.isNotBlank(ediData.getZipCode())) {
                // try to use a locally generated parcel number
                ediData.setClientSideCreatedParcelNumber(true);
                // The count comes from labelCount when it is above 1, otherwise from the imported
                // multi-label count when it is above 0, otherwise 1. For example, a null
                // labelCount with an imported count of 70 gives 70, which is then capped at 50.
                int parcelNumbersToBeGenerated = 1;
                if (labelCount != null && labelCount.intValue() > 1) {
                    parcelNumbersToBeGenerated = labelCount;
                } else if (ediData.getPrintMultipleLabelsCount() > 0) {
                    parcelNumbersToBeGenerated = ediData.getPrintMultipleLabelsCount();
                }
                if (parcelNumbersToBeGenerated > 50) {
                    logger.warn("too many labels requested: {} - limiting to 50", parcelNumbersToBeGenerated);
                    parcelNumbersToBeGenerated = 50;
                }
                for (int i = 0; i < parcelNumbersToBeGenerated; i++) {
                    String generated = localParcelNumberService.getNextParcelNumber(delisId, customerBarcode1 + " / " + ediData.getZipCode() + " => " + ediData.getCity());
                    // The first number becomes the main tracking number before the null check, so
                    // a null first number leaves both the tracking number and the imported value
                    // null.
                    if (i == 0) {
                        dpdTrackingNumber = generated;
                        ediData.setDpdTrackingnumber(generated);
                    }
                    if (generated != null) {
                        // Each parcel number first maps to null and is overwritten with its return
                        // number when return labels are wanted; the map then drives the
                        // multi-label printing.
                        ediData.getMultiPrintLabelsIncludingReturn().put(generated, null);
                        logger.info("locally created parcel number: {}", generated);
                        if (ediData.isCreateReturnLabel()) {
                            String generatedReturn = localParcelNumberService.getNextParcelNumber(delisId, "RETURN " + customerBarcode1 + " / " + ediData.getZipCode() + " => " + ediData.getCity());
                            if (i == 0) {
                                // set the first return parcel number
                                ediData.setReturnTrackingNumber(generatedReturn);
                            }
                            ediData.getMultiPrintLabelsIncludingReturn().put(generated, generatedReturn);
                            logger.info("locally created return parcel number: {}", generatedReturn);
                        }
                    }
                }
            }
            // Locally generated numbers reach the data API both as dpdTrackingNumber and inside
            // the imported data.
            Pair<ResponseStatus<GeoLabelResponseDTO>, Long> pair = dataApiService.getLabel(
                    this.shipmentCacheService, delisId, customerBarcode1, labelCount, dpdTrackingNumber, serviceCode, ediData, true, frontendPrinter, false);
            ResponseStatus<GeoLabelResponseDTO> dpdLabelResponse = pair.getLeft();
            GeoLabelResponseDTO labelResponse = dpdLabelResponse.getObject();

            if (dpdLabelResponse.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) {
                logger.info("called LABEL-Service, duration {} ms, ResponseStatus: {}, ResponseMessage: {}", System.currentTimeMillis() - timestamp,
                        labelResponse.getResponseStatus(), labelResponse.getErrorMessage());
                // The sender is cached only after a successful label that carries sender data, for
                // imported data that does not use its own sender; getLabel's address requests meet
                // this condition.
                if (labelResponse.getResponseStatus() == GeoLabelResponseDTO.STATUSCODE.SUCCESS && labelResponse.getSenderData() != null && ediData != null && !ediData.isOwnSender()) {
                    delisAddressService.cacheSender(labelResponse.getSenderData(), labelResponse.getSenderDepot());
                }
            } else if (dpdLabelResponse.getStatusCode() == ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT) {
                // without a connection the request counts as successful if EDI data is available
                if (ediData == null) {
                    // The outer status stays the connection error; only the label response reports that no
                    // EDI data is available.
                    dpdLabelResponse.setObject(new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.NO_EDI_DATA_AVAILABLE, null));
                } else {
                    if (labelResponse != null) {
                        // Rewriting the status to SUCCESS lets handleFrontendCall print from the
                        // local EDI data. A null label response leaves the connection error in place.
                        dpdLabelResponse.setStatusCode(ResponseStatus.STATUSCODE.SUCCESS);
                        labelResponse.setResponseStatus(GeoLabelResponseDTO.STATUSCODE.SUCCESS);
                    }
                }
            } else {
                // Any other status is logged and returned unchanged; handleFrontendCall then skips
                // fetching PDFs and printing.
                logger.info("fetching Data failed, ResponseStatus: {}, ResponseMessage: {}", dpdLabelResponse.getStatusCode(), dpdLabelResponse.getStatusMessage());
            }
            return pair;
        }
        return null;
    }

    /**
     * Not mapped to a path; stornoLabel calls it. An authorization failure throws inside the try,
     * so it comes back as PRINT_SERVER_ERROR.
     */
    public ResponseStatus<GeoLabelResponseDTO> cancelDeliveryID(String delisId, String deliveryId) {
        try {
            if (!isAuthorized(delisId)) {
                return null;
            }
            return dataApiService.cancelDelivery(delisId, deliveryId);
        } catch (Exception e) {
            logger.warn("getLabel failed", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * The label is cached before it is printed, so the shipment's file path is set even if
     * printing fails. A null or empty printer ID throws; an empty ID passes the null checks in
     * handleFrontendCall and only fails here.
     */
    public void printPDF(byte[] bytes, Long cacheId, String printerID) {
        if (printerID != null && !printerID.isEmpty()) {
            cacheGeneratedLabel(bytes, cacheId);
            long timestamp = System.currentTimeMillis();
            printingService.printFromByteArray(printerID, null, bytes, false);
            logger.info("printing: {} ms", (System.currentTimeMillis()- timestamp));
        } else {
            throw new UnsupportedOperationException("printer not set --> cannot print");
        }
    }

    public byte[] concatPdfBytes(List<byte[]> printLabels) {
        // concatenate all PDF streams to one PDF
        try {
            // The output page rectangle is 285 by 420 points.
            Document document = new Document(new RectangleReadOnly(285, 420));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PdfSmartCopy copy = new PdfSmartCopy(document, bos);
            document.open();
            for (byte[] label : printLabels) {
                // a parcel without a label PDF is left out
                if (label == null) {
                    continue;
                }
                PdfReader reader = new PdfReader(label);
                copy.addDocument(reader);
                reader.close();
            }
            copy.close();
            document.close();
            return bos.toByteArray();
        } catch (DocumentException | IOException ex) {
            logger.warn("failed to concatenate pdf print labels", ex);
        }
        if (printLabels.isEmpty()) {
            return null;
        }
        return printLabels.get(printLabels.size() - 1);
    }

    /**
     * A null or negative cache ID means there is no shipment entry to update, so the PDF is not
     * even written to the local cache.
     */
    public void cacheGeneratedLabel(byte[] bytes, Long cacheId) {
        if (cacheId != null && cacheId >= 0) {
            String fullpath = LocalPDFCache.cachePDF(bytes, "pdf");
            shipmentCacheService.setFilePath(cacheId, fullpath);
        }
    }

    /**
     * Never returns false: an ID missing from the configured list throws, and so does an empty or
     * missing list, which rejects every ID.
     */
    private Boolean isAuthorized(String delisId) {
        List<String> savedDelisId = serverPropertyConfigurationService.getDelisIDs();

        if (savedDelisId != null && !savedDelisId.isEmpty()) {
            if (!savedDelisId.contains(delisId)) {
                logger.info("NOT AUTHORIZED, wrong Delis-ID: " + delisId);
                throw new UnsupportedOperationException("NOT AUTHORIZED, wrong Delis-ID: " + delisId);
            }
        } else {
            logger.info("DELIS-ID not set!");
            throw new UnsupportedOperationException("DELIS-ID not set!");
        }
        return true;
    }

    /**
     * The shipment is marked cancelled before the response is checked, so the local state changes
     * whatever the service answers. The method returns null on success or a connection error;
     * otherwise it returns the status and message, which are also appended to the error file.
     */
    public String stornoLabel(ImportedData data) {
        logger.info("Found STORNO-File, calling the STORNO-Service!");
        ResponseStatus<GeoLabelResponseDTO> response = cancelDeliveryID(data.getDelisID(), data.getDpdTrackingnumber());
        shipmentCacheService.setCancelled(data.getDpdTrackingnumber());

        String responseInfo = null;
        if (response.getObject() != null && response.getObject().getResponseStatus() == GeoLabelResponseDTO.STATUSCODE.SUCCESS) {
            logger.info("called STORNO-Service, ResponseStatus: {}, ResponseMessage: {}", response.getObject().getResponseStatus(), response.getObject().getErrorMessage());
            shipmentCacheService.cacheStorno(data.getDelisID(), data.getDpdTrackingnumber(), true, true);
        } else if (response.getStatusCode() == ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT) {
            // With no connection the cancellation is still recorded, with the first flag false
            // instead of true.
            shipmentCacheService.cacheStorno(data.getDelisID(), data.getDpdTrackingnumber(), false, true);
        } else {
            if (response.getObject() != null) {
                logger.info("calling the STORNO-Service failed, StatusCode: {}, Message: {}", response.getObject().getResponseStatus(), response.getObject().getErrorMessage());
                // The inner label response is preferred for the error text; the outer status is
                // used only when there is none.
                responseInfo = response.getObject().getResponseStatus() + " / " + response.getObject().getErrorMessage();
            } else {
                logger.info("calling the STORNO-Service failed, StatusCode: {}, Message: {}", response.getStatusCode(), response.getStatusMessage());
                responseInfo = response.getStatusCode() + " / " + response.getStatusMessage();
            }
        }
        if (!StringUtils.isBlank(responseInfo)) {
            ErrorFileCreator.addErrorLine(responseInfo);
        }
        return responseInfo;
    }

}
