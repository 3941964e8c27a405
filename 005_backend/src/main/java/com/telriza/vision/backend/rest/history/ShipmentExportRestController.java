/*
 * Turns cached shipment records into shipping-list reports and serves them to HTTP clients in two
 * steps. A client first posts a request to prepareExport. It either prints a PDF right away or
 * parks the built report under a random UUID in one of two static maps, one for PDF and one for
 * CSV. The client then calls getExportedData with that UUID, which removes the entry and renders
 * it, so each UUID can be downloaded only once and entries stay in memory until fetched.
 * getReportDTO does the shipment selection and field mapping for both paths, and getLabelAsPDF
 * separately streams a shipment's cached label file. Errors are sent back as an error.txt
 * attachment rather than as an HTTP error status.
 */
package com.telriza.vision.backend.rest.history;

import com.telriza.dpd.shared.CountryIso3166;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.vision.backend.service.configuration.ExportConfigurationService;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.masterdata.IsoCountryDataService;
import com.telriza.vision.backend.service.report.PrintingService;
import com.telriza.vision.backend.service.report.export.ExportService;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenReportDTO;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenReportInfo;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenService;
import com.telriza.vision.backend.service.serverconnection.CustomerDataCaller;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;
import com.telriza.vision.shared.client.filexportconfig.ReportLanguageEnum;
import com.telriza.vision.shared.client.history.shipment.DisplayableShipmentData;
import com.telriza.vision.shared.client.history.shipment.ShipmentReportRequestDTO;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.tomcat.util.http.fileupload.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ShipmentExportRestController {

    private static final Logger logger = LoggerFactory.getLogger(ShipmentExportRestController.class);

    private final ShipmentCacheService orderCacheService;
    private final VersandlistenService versandlistenService;
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    private final ExportConfigurationService exportConfigurationService;
    private final IsoCountryDataService isoCountryDataService;
    private final CustomerDataCaller customerDataCaller;
    private final PrintingService printingService;

    /**
     * Reports waiting to be downloaded as PDF, keyed by the UUID returned from prepareExport. The
     * map is static, so it is shared by every instance and request, and getExportedData removes
     * each entry as it reads it. The right side of each pair keeps the original request.
     */
    private static Map<String, Pair<VersandlistenReportDTO, ShipmentReportRequestDTO>> versandlistenReportDTOHashMap =
            Collections.synchronizedMap(new HashMap<>());
    /**
     * Reports waiting to be downloaded as CSV, keyed the same way. The right side of each pair is
     * the original request, and its CSV export profile id decides how the file is formatted.
     */
    private static Map<String, Pair<VersandlistenReportDTO, ShipmentReportRequestDTO>> csvDTOHashMap =
            Collections.synchronizedMap(new HashMap<>());


    @Autowired
    public ShipmentExportRestController(ShipmentCacheService orderCacheService, VersandlistenService versandlistenService,
                                        ServerPropertyConfigurationService serverPropertyConfigurationService,
                                        ExportConfigurationService exportConfigurationService,
                                        IsoCountryDataService isoCountryDataService, CustomerDataCaller customerDataCaller,
                                        PrintingService printingService) {
        this.orderCacheService = orderCacheService;
        this.versandlistenService = versandlistenService;
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.exportConfigurationService = exportConfigurationService;
        this.isoCountryDataService = isoCountryDataService;
        this.customerDataCaller = customerDataCaller;
        this.printingService = printingService;
    }

    /**
     * Second step of the export flow. The PDF map is checked before the CSV map, so a UUID is
     * served as PDF whenever it is found there. The language parameter is used only on the PDF
     * path.
     */
    @RequestMapping(value = "getExportedData", method = RequestMethod.GET)
    public void getExportedData(@RequestParam("uuid") String uuid,
                                @RequestParam(value = "language", required = false) String language, HttpServletResponse response) {
        try {
            // An empty UUID, or one in neither map (never issued, or already downloaded), produces
            // the error attachment instead of a report.
            if (StringUtils.isEmpty(uuid) || (!versandlistenReportDTOHashMap.containsKey(uuid) && !csvDTOHashMap.containsKey(uuid))) {
                writeError(response, "NOTHING FOUND FOR ID " + uuid);
                return;
            }
            if (versandlistenReportDTOHashMap.containsKey(uuid)) {
                Pair<VersandlistenReportDTO, ShipmentReportRequestDTO> versandlistenReportDTO = versandlistenReportDTOHashMap.get(uuid);
                // The entry is removed before rendering, so a render that throws still uses up the
                // UUID, and a retry gets "NOTHING FOUND FOR ID".
                versandlistenReportDTOHashMap.remove(uuid);
                ByteArrayOutputStream versandliste = versandlistenService.getVersandliste(versandlistenReportDTO.getLeft(),
                        ReportLanguageEnum.findByString(language));
                // When the service returns null, nothing is written and the finally block flushes
                // an empty response.
                if (versandliste != null) {
                    response.setContentType("application/pdf");
                    response.setHeader("Content-disposition", "attachment; filename=report.pdf");
                    response.getOutputStream().write(versandliste.toByteArray());
                }
            } else {
                Pair<VersandlistenReportDTO, ShipmentReportRequestDTO> versandlistenReportDTO = csvDTOHashMap.get(uuid);
                csvDTOHashMap.remove(uuid);
                ByteArrayOutputStream versandliste;
                String fileName = "report.csv";
                // When a CSV export profile is given, its stored configuration sets the file name
                // pattern, header, quoting, delimiter and mapping profile. Without one, the file
                // is report.csv with a header, quotation marks, a semicolon delimiter and no
                // mapping profile.
                if (!StringUtils.isEmpty(versandlistenReportDTO.getRight().getCsvExportProfile())) {
                    ExportConfigurationDTO configuration = exportConfigurationService.findById(versandlistenReportDTO.getRight().getCsvExportProfile());
                    fileName = ExportService.generateFileName("csv", configuration.getFileNamePattern());
                    versandliste = versandlistenService.getVersandlisteAsCSV(versandlistenReportDTO.getLeft(), configuration.isWriteCsvHeader(), configuration.isCsvUseQuotationMarks(),
                            configuration.getDelimeterEnum(), configuration.getMappingProfile());
                } else {
                    versandliste = versandlistenService.getVersandlisteAsCSV(versandlistenReportDTO.getLeft(), true, true,
                            DelimeterEnum.SEMICOLON, null);
                }

                if (versandliste != null) {
                    response.setContentType("application/csv");
                    response.setHeader("Content-disposition", "attachment; filename=" + fileName);
                    response.getOutputStream().write(versandliste.toByteArray());
                }
            }
        } catch (Exception e) {
            logger.warn("", e);
            writeError(response, "ERROR: " + e.getClass() + " / " + e.getMessage());
        } finally {
            // Runs on every path, including the early return after an error, so the response is
            // always committed here.
            try {
                response.flushBuffer();
            } catch (IOException e) {
                logger.warn("", e);
            }
        }

    }

    /**
     * First step of the export flow. getReportDTO returns its result as a pair: a non-null left is
     * an error message and maps to PRINT_SERVER_ERROR. This includes ordinary outcomes such as
     * "Nothing found to export!".
     */
    @RequestMapping(value = "prepareExport", method = RequestMethod.POST)
    public ResponseStatus<String> prepareExport(@RequestBody ShipmentReportRequestDTO shipmentReportRequestDTO) {
        Pair<String, VersandlistenReportDTO> pair = getReportDTO(shipmentReportRequestDTO);
        if (pair.getLeft() != null) {
            return new ResponseStatus(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, pair.getLeft());
        } else {
            VersandlistenReportDTO versandlistenReportDTO = pair.getRight();
            // The UUID is the success payload; the client passes it to getExportedData to fetch
            // the file.
            String uuid = UUID.randomUUID().toString();
            if (shipmentReportRequestDTO.getType() == ShipmentReportRequestDTO.TYPE.PDF) {
                // With no printer named, the PDF is parked for download. With a printer, the PDF
                // is rendered now in the frontend language and sent to that printer, nothing is
                // stored, and the payload is "PRINTED" instead of a UUID.
                if (shipmentReportRequestDTO.getSendToPrinter() == null) {
                    versandlistenReportDTOHashMap.put(uuid, new Pair<>(versandlistenReportDTO, shipmentReportRequestDTO));
                    return new ResponseStatus<>(uuid, ResponseStatus.STATUSCODE.SUCCESS);
                } else {
                    try {
                        printingService.printFromByteArray(shipmentReportRequestDTO.getSendToPrinter(), null,
                                versandlistenService.getVersandliste(versandlistenReportDTO, ReportLanguageEnum.findByString(shipmentReportRequestDTO.getFrontendLanguage())).toByteArray(), true);
                        return new ResponseStatus<>("PRINTED", ResponseStatus.STATUSCODE.SUCCESS);
                    } catch (Exception e) {
                        logger.warn("", e);
                        return new ResponseStatus(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + " / " + e.getMessage());
                    }
                }
            } else {
                // Every type other than PDF takes the CSV route.
                csvDTOHashMap.put(uuid, new Pair<>(versandlistenReportDTO, shipmentReportRequestDTO));
                return new ResponseStatus<>(uuid, ResponseStatus.STATUSCODE.SUCCESS);
            }
        }
    }

    /**
     * Chooses shipments by mode, then builds a report with a sender header and one info row per
     * shipment, keeping the list order. Exactly one side of the returned pair is non-null: left is
     * an error message, right is the report.
     */
    public Pair<String, VersandlistenReportDTO> getReportDTO(ShipmentReportRequestDTO shipmentReportRequestDTO) {
        List<DisplayableShipmentData> allData;
        // Two forms of the id are kept. The last-export markers are keyed by the id with all
        // spaces removed. The cache is queried with the id cut at "_EXPORT_JOB_", with spaces
        // kept. For example, "AB 1_EXPORT_JOB_7" gives the marker key "AB1_EXPORT_JOB_7" and the
        // query id "AB 1", so each export job keeps its own marker over the same shipments.
        String requestDelisIdIdentifier = shipmentReportRequestDTO.getDelisId() == null ? null : shipmentReportRequestDTO.getDelisId().replaceAll(" ", "");
        String requestDelisId = shipmentReportRequestDTO.getDelisId();
        if (requestDelisId != null && requestDelisId.contains("_EXPORT_JOB_")) {
            requestDelisId = requestDelisId.substring(0, requestDelisId.indexOf("_EXPORT_JOB_"));
        }

        if (shipmentReportRequestDTO.getMode() == ShipmentReportRequestDTO.MODE.ALL) {
            allData = orderCacheService.findAllByDelisId(requestDelisId);
        } else if (shipmentReportRequestDTO.getMode() == ShipmentReportRequestDTO.MODE.DIFFERENCE) {
            // PDF and CSV keep separate markers, so a difference export of one type does not move
            // the other type's marker forward.
            long lastExportedId;
            if (shipmentReportRequestDTO.getType() == ShipmentReportRequestDTO.TYPE.PDF) {
                lastExportedId = serverPropertyConfigurationService.getLastPDFExport(requestDelisIdIdentifier);
            } else {
                lastExportedId = serverPropertyConfigurationService.getLastCSVExport(requestDelisIdIdentifier);
            }
            allData = orderCacheService.getAllDataWithIdBiggerThanAndDelisId(lastExportedId, requestDelisId);
            Long biggestId = null;
            // Finds the highest id among the new shipments. For example, ids 12, 15 and 13 give
            // 15, and the next difference call then asks for ids greater than 15.
            for (DisplayableShipmentData allDatum : allData) {
                if (biggestId == null || allDatum.getId() > biggestId) {
                    biggestId = allDatum.getId();
                }
            }
            // The marker moves only when something new was found. It is stored here, when the
            // report is built, so it has already moved before the file is downloaded or printed.
            if (biggestId != null) {
                if (shipmentReportRequestDTO.getType() == ShipmentReportRequestDTO.TYPE.PDF) {
                    serverPropertyConfigurationService.setLastPDFExport(biggestId, requestDelisIdIdentifier);
                } else {
                    serverPropertyConfigurationService.setLastCSVExport(biggestId, requestDelisIdIdentifier);
                }
            }
            // A negative marker only causes this log line; the query above is the same in either
            // case.
            if (lastExportedId < 0) {
                logger.info("Export called first time --> do export everything");
            }
        } else if (shipmentReportRequestDTO.getMode() == ShipmentReportRequestDTO.MODE.SELECTED) {
            // SELECTED scans all cached data and keeps the rows whose id is in the request's
            // selected list. The delis id plays no part in which rows are chosen.
            allData = new ArrayList<>();
            for (DisplayableShipmentData displayableShipmentData : orderCacheService.getAllData(false, null, null, false)) {
                if (shipmentReportRequestDTO.getSelected().contains(displayableShipmentData.getId())) {
                    allData.add(displayableShipmentData);
                }
            }
        } else if (shipmentReportRequestDTO.getMode() == ShipmentReportRequestDTO.MODE.LAST_24_HOURS) {
            // LAST_24_HOURS loads all of the delis id's shipments, then drops those whose date is
            // more than 86,400,000 ms (24 × 60 × 60 × 1000) in the past. removeIf changes the list
            // returned by the cache service in place.
            allData = orderCacheService.findAllByDelisId(requestDelisId);
            // A new SimpleDateFormat is made for each call because that class is not thread-safe
            // and this controller serves concurrent requests.
            SimpleDateFormat sdfmt = new SimpleDateFormat();
            sdfmt.applyPattern(ShipmentCacheService.DATE_FORMAT);
            allData.removeIf(e -> {
                try {
                    return System.currentTimeMillis() - sdfmt.parse(e.getDate()).getTime() > 24 * 60 * 60 * 1000;
                } catch (ParseException e1) {
                }
                // Dates that fail to parse fall through to false, so those shipments are kept, not
                // dropped.
                return false;
            });
        } else {
            // A null or unrecognised mode is reported as an error and no report is built.
            return new Pair<>("NO TYPE SELECTED", null);
        }

        if (allData.isEmpty()) {
            return new Pair<>("Nothing found to export!", null);
        } else {
            // Called on the selected list before the rows below read getMappedPrinterName; keep
            // this order when changing the loop.
            orderCacheService.insertPrinterMapping(allData);
            VersandlistenReportDTO versandlistenReportDTO = new VersandlistenReportDTO();
            versandlistenReportDTO.setSenderDelisID(requestDelisId);

            // When the request gave no delis id, the sender id comes from the first shipment that
            // has a non-empty one.
            if (StringUtils.isEmpty(versandlistenReportDTO.getSenderDelisID())) {
                for (DisplayableShipmentData shipmentData : allData) {
                    if (!StringUtils.isEmpty(shipmentData.getDelisID())) {
                        versandlistenReportDTO.setSenderDelisID(shipmentData.getDelisID());
                        break;
                    }
                }
            }

            if (!StringUtils.isEmpty(versandlistenReportDTO.getSenderDelisID())) {
                // The address lookup uses the request's id, or the fallback chosen above when the
                // request had none. allData is known to be non-empty at this point.
                String printableDelisId = requestDelisId;
                if (StringUtils.isEmpty(requestDelisId) && !allData.isEmpty()) {
                    printableDelisId = versandlistenReportDTO.getSenderDelisID();
                }
                if (!StringUtils.isEmpty(printableDelisId)) {
                    SenderDataDTO customerAddress = customerDataCaller.getCustomerAddress(printableDelisId);
                    if (customerAddress != null) {
                        versandlistenReportDTO.setSenderName(customerAddress.getName());
                        versandlistenReportDTO.setSenderAddress1(customerAddress.getStreet());
                        // The customer's country value is turned into a string for the cache
                        // lookup. When a country is found, its two-letter code and a space go in
                        // front. For example, country "DE", zip "12345" and city "Berlin" give "DE
                        // 12345 Berlin"; with no country found it is "12345 Berlin".
                        CountryIso3166 cachedCountry = isoCountryDataService.getCachedCountry(String.valueOf(customerAddress.getCountry()));
                        String country = "";
                        if (cachedCountry != null) {
                            country = cachedCountry.getAlphaNumeric2() + " ";
                        }
                        versandlistenReportDTO.setSenderZipAndCity(country + customerAddress.getPlz() + " " + customerAddress.getCity());
                    }
                }
            }

            // Most text fields pass through nullToEmpty, so the report layer receives "" rather
            // than null for them.
            for (DisplayableShipmentData entry : allData) {
                VersandlistenReportInfo shipmentReportInfo = new VersandlistenReportInfo();
                shipmentReportInfo.setDelisID(entry.getDelisID());
                shipmentReportInfo.setCustomerBarcode1(StringUtils.nullToEmpty(entry.getCustomerBarcode1()));
                shipmentReportInfo.setCustomerBarcode2(StringUtils.nullToEmpty(entry.getCustomerBarcode2()));
                shipmentReportInfo.setCustomerBarcode3(StringUtils.nullToEmpty(entry.getCustomerBarcode3()));
                shipmentReportInfo.setCustomerBarcode4(StringUtils.nullToEmpty(entry.getCustomerBarcode4()));

                shipmentReportInfo.setPrinter(StringUtils.nullToEmpty(entry.getMappedPrinterName()));
                shipmentReportInfo.setPrinterDescription(StringUtils.nullToEmpty(entry.getPrinterID()));

                shipmentReportInfo.setPredictNotificationLanguage(StringUtils.nullToEmpty(entry.getPredictNotificationLanguage()));
                // The predict contact uses the email address, or the phone number when the email
                // is empty. The recipient phone uses getPhone, or getPhoneNumber when that is
                // empty.
                shipmentReportInfo.setPredictContactData(StringUtils.nullToEmpty(StringUtils.isEmpty(entry.getEmailAddress()) ?
                        entry.getPhoneNumber() : entry.getEmailAddress()));
                shipmentReportInfo.setRecipientPhone(StringUtils.nullToEmpty(StringUtils.isEmpty(entry.getPhone()) ?
                        entry.getPhoneNumber() : entry.getPhone()));
                // The real code and real product text, when non-empty, take priority over the
                // values from the service code. With no service code at all, all three fields are
                // set to empty strings.
                if (entry.getServiceCode() != null) {
                    if (!StringUtils.isEmpty(entry.getRealServiceCode())) {
                        shipmentReportInfo.setServiceCode(entry.getRealServiceCode());
                    } else {
                        shipmentReportInfo.setServiceCode(entry.getServiceCode().getServiceCode());
                    }
                    if (!StringUtils.isEmpty(entry.getRealProductText())) {
                        shipmentReportInfo.setServiceCodeText(entry.getRealProductText());
                    } else {
                        shipmentReportInfo.setServiceCodeText(entry.getServiceCode().getDescription());
                    }
                    shipmentReportInfo.setServiceCodeCode(entry.getServiceCode().getText());
                } else {
                    shipmentReportInfo.setServiceCodeText("");
                    shipmentReportInfo.setServiceCode("");
                    shipmentReportInfo.setServiceCodeCode("");
                }
                shipmentReportInfo.setDpdTrackingnumber(StringUtils.nullToEmpty(entry.getDpdTrackingnumber()));
                // Only the map's keys are kept, copied into a new list.
                shipmentReportInfo.setMultiPrintLabels(new ArrayList<>(entry.getMultiPrintLabelsIncludingReturn().keySet()));

                shipmentReportInfo.setRecipientName1(StringUtils.nullToEmpty(entry.getName1()));
                shipmentReportInfo.setRecipientName2(StringUtils.nullToEmpty(entry.getName2()));
                shipmentReportInfo.setRecipientName3(StringUtils.nullToEmpty(entry.getName3()));
                shipmentReportInfo.setRecipientStreet(StringUtils.nullToEmpty(entry.getStreeName()));
                shipmentReportInfo.setRecipientStreet2(StringUtils.nullToEmpty(entry.getStreetName2()));
                shipmentReportInfo.setRecipientHausnummer(StringUtils.nullToEmpty(entry.getHouseNumber()));
                shipmentReportInfo.setRecipientZip(StringUtils.nullToEmpty(entry.getZipCode()));
                shipmentReportInfo.setRecipientCity(StringUtils.nullToEmpty(entry.getCity()));
                shipmentReportInfo.setRecipientCountry(StringUtils.nullToEmpty(entry.getIso3166Country()));
                shipmentReportInfo.setRecipientCountryCode(StringUtils.nullToEmpty(entry.getReceiverCountryTextIso2()));

                shipmentReportInfo.setSenderName(StringUtils.nullToEmpty(entry.getSenderName()));
                shipmentReportInfo.setSenderName2(StringUtils.nullToEmpty(entry.getSenderName2()));
                shipmentReportInfo.setSenderStreet(StringUtils.nullToEmpty(entry.getSenderStreetName()));
                shipmentReportInfo.setSenderHausnummer(StringUtils.nullToEmpty(entry.getSenderHouseNumber()));
                shipmentReportInfo.setSenderZipCode(StringUtils.nullToEmpty(entry.getSenderZipCode()));
                shipmentReportInfo.setSenderCity(StringUtils.nullToEmpty(entry.getSenderCity()));
                shipmentReportInfo.setSenderCountry(StringUtils.nullToEmpty(entry.getSenderCountry()));
                shipmentReportInfo.setSenderCountryCode(StringUtils.nullToEmpty(entry.getSenderCountryTextIso2()));

                shipmentReportInfo.setReturnSenderName(StringUtils.nullToEmpty(entry.getReturnSenderName()));
                shipmentReportInfo.setReturnSenderName2(StringUtils.nullToEmpty(entry.getReturnSenderName2()));
                shipmentReportInfo.setReturnSenderStreet(StringUtils.nullToEmpty(entry.getReturnSenderStreetName()));
                shipmentReportInfo.setReturnSenderHausnummer(StringUtils.nullToEmpty(entry.getReturnSenderHouseNumber()));
                shipmentReportInfo.setReturnSenderZipCode(StringUtils.nullToEmpty(entry.getReturnSenderZipCode()));
                shipmentReportInfo.setReturnSenderCity(StringUtils.nullToEmpty(entry.getReturnSenderCity()));
                shipmentReportInfo.setReturnSenderCountry(StringUtils.nullToEmpty(entry.getReturnSenderCountryText()));
                shipmentReportInfo.setReturnSenderCountryCode(StringUtils.nullToEmpty(entry.getReturnSenderCountryTextIso2()));

                shipmentReportInfo.setSenderPredictLanguage(StringUtils.nullToEmpty(entry.getSenderPredictNotification()));
                String senderPredictContact = StringUtils.isEmpty(entry.getSenderPredictEmail()) ? entry.getSenderPredictPhone() : entry.getSenderPredictEmail();
                shipmentReportInfo.setSenderPredictContact(StringUtils.nullToEmpty(senderPredictContact));

                // String.valueOf turns null into the text "null", so nullToEmpty never blanks
                // these two fields; a missing source or date shows as "null".
                shipmentReportInfo.setSource(StringUtils.nullToEmpty(String.valueOf(entry.getDataSource())));
                shipmentReportInfo.setDate(StringUtils.nullToEmpty(String.valueOf(entry.getDate())));
                // Missing package counts become empty strings; present ones are written as their
                // string form.
                shipmentReportInfo.setAnzahlPaket(entry.getNumberPackage() == null ? "" : String.valueOf(entry.getNumberPackage()));
                shipmentReportInfo.setAnzahlPaketNummer(entry.getCountPackages() == null ? "" : String.valueOf(entry.getCountPackages()));
                // The weight's string form is followed by " kg", for example a weight of 2.5 gives
                // "2.5 kg".
                if (entry.getWeight() != null) {
                    shipmentReportInfo.setWeight(entry.getWeight() + " kg");
                } else {
                    shipmentReportInfo.setWeight("");
                }

                shipmentReportInfo.setSenderPhoneNumber(StringUtils.nullToEmpty(entry.getSenderPhoneNumber()));
                shipmentReportInfo.setParcelShopId(StringUtils.nullToEmpty(entry.getParcelShopId()));
                shipmentReportInfo.setHazLq(entry.getHazLq());
                shipmentReportInfo.setSwap(entry.isSwap());
                shipmentReportInfo.setCreateReturnLabel(entry.isCreateReturnLabel());

                // Return tracking number and return service code are copied only for swap
                // shipments or shipments with a return label. The second check reads the flag just
                // copied from the entry, so it matches entry.isCreateReturnLabel().
                if (entry.isSwap() || shipmentReportInfo.isCreateReturnLabel()) {
                    shipmentReportInfo.setReturnTrackingNumber(entry.getReturnTrackingNumber());
                    shipmentReportInfo.setReturnServiceCode(entry.getReturnServiceCode());
                }

                // Cash-on-delivery fields are copied as they are, without nullToEmpty, so they can
                // be null.
                shipmentReportInfo.setCodAmount(entry.getCodAmount());
                shipmentReportInfo.setCodCurrency(entry.getCodCurrency());
                shipmentReportInfo.setCodPurpose(entry.getCodPurpose());

                versandlistenReportDTO.getListShipmentInfos().add(shipmentReportInfo);
            }
            return new Pair<>(null, versandlistenReportDTO);
        }
    }

    /**
     * Sends the message as a text/plain attachment named error.txt. The status code is left
     * unchanged, and getBytes uses the platform default charset. Any failure while writing is only
     * logged.
     */
    private void writeError(HttpServletResponse response, String s) {
        try {
            response.setContentType("text/plain");
            response.setHeader("Content-disposition", "attachment; filename=error.txt");
            response.getOutputStream().write(s.getBytes());
        } catch (Exception e) {
            logger.warn("", e);
        }
    }


    /**
     * Streams the label PDF stored at the shipment's local cache path. The shipment id must parse
     * as a long, and each failure case writes a different message to the error attachment.
     */
    @RequestMapping(value = "getLabelAsPDF", method = RequestMethod.GET)
    public void getLabelAsPDF(@RequestParam("shipmentId") final String shipmentId,
                              HttpServletResponse response, HttpSession session) {
        FileInputStream fileInputStream = null;
        try {
            // tryParse is called twice: once here to check the id, and again below to get the
            // value.
            if (shipmentId == null || shipmentId.isEmpty() || tryParse(shipmentId) == null) {
                writeError(response, "INVALID SHIPMENT ID");
                return;
            }
            DisplayableShipmentData one = orderCacheService.findOne(tryParse(shipmentId));
            if (one == null || StringUtils.isEmpty(one.getLocalCachePathPDF())) {
                writeError(response, "NO PDF FOUND FOR SHIPMENT");
                return;
            }
            File file = new File(one.getLocalCachePathPDF());
            // A path that is recorded but points to no file on disk gives "FILE NOT FOUND".
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                response.setContentType("application/pdf");
                response.setHeader("Content-disposition", "attachment; filename=label.pdf");
                IOUtils.copy(fileInputStream, response.getOutputStream());
            } else {
                writeError(response, "FILE NOT FOUND");
                return;
            }
        } catch (Exception e) {
            logger.warn("", e);
            writeError(response, "Error creating File: " + e.getClass() + " / " + e.getMessage());
        } finally {
            // The stream is closed on every path, including after a failed copy, before the
            // response is flushed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    logger.warn("", e);
                }
            }
            try {
                response.flushBuffer();
            } catch (IOException e) {
                logger.warn("", e);
            }
        }
    }

    /**
     * Returns null for anything Long.valueOf rejects, including non-digits and values beyond the
     * long range. For example, "42" gives 42, while "12a" and "99999999999999999999" give null.
     */
    private Long tryParse(String shipmentId) {
        try {
            return Long.valueOf(shipmentId);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
