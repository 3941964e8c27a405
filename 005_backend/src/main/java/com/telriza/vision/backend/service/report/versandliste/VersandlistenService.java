/*
 * Builds a shipment list for a batch of shipments, either as a PDF rendered from a compiled Jasper
 * template or as a delimited CSV driven by a field-mapping profile. On the PDF path,
 * getVersandliste fills in row numbers, the merged reference barcode, tracking numbers, logo,
 * version line, timestamp and translations, all directly on the caller's ReportDTO, and then
 * renders it. When any shipment carries a positive cash-on-delivery amount, a second report
 * holding just those shipments is rendered with the same template, and its pages are appended
 * through iText. Both public entry points notify customerDataCaller for the sender's DELIS id
 * after a successful build. On any failure they log and return null.
 */
package com.telriza.vision.backend.service.report.versandliste;

import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.report.data.ReportDTO;
import com.telriza.vision.backend.service.report.data.ShipmentReportInfo;
import com.telriza.vision.backend.service.report.nachnahme.NachnahmeReportDTO;
import com.telriza.vision.backend.service.report.nachnahme.NachnahmeReportInfo;
import com.telriza.vision.backend.service.serverconnection.CustomerDataCaller;
import com.telriza.vision.backend.util.DMZVersionHolder;
import com.telriza.vision.backend.util.LocalPDFCache;
import com.telriza.vision.shared.client.config.ServerPropertyBeanDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.filexportconfig.ReportLanguageEnum;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.FILE_EXPORT_FIELD;
import com.telriza.vision.shared.client.filexportconfig.mapping.FieldExportMappingDTO;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfExporterConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class VersandlistenService {
    private static final Logger logger = LoggerFactory.getLogger(VersandlistenService.class);

    /**
     * Classpath location of the compiled template. It is used for both the main list and the
     * cash-on-delivery list.
     */
    private static final String JASPER_PATH = "templates/versandliste.jasper";
    /**
     * Classpath location of the logo image. Each caller opens a new stream from it.
     */
    private static final String DPD_LOGO = "templates/dpdlogo.png";

    /**
     * May be null, and the code checks for that. When null, the ref2 merge is skipped and the PDF
     * path does not fire the customer-data trigger.
     */
    private final ServerPropertyConfigurationService propService;
    /**
     * Used without a null check by enableTriggerForMPSEXPDATA, so the CSV path needs it to be set.
     */
    private final CustomerDataCaller customerDataCaller;


    @Autowired
    public VersandlistenService(final ServerPropertyConfigurationService propService, final CustomerDataCaller customerDataCaller) {
        this.propService = propService;
        this.customerDataCaller = customerDataCaller;
    }


    /**
     * Mutates shipmentData in place: translations, row numbers, barcode1 and dpdTrackingnumber are
     * overwritten before rendering. Any exception is logged and turned into a null return, so
     * callers must handle null rather than catch.
     */
    public ByteArrayOutputStream getVersandliste(final ReportDTO shipmentData, ReportLanguageEnum language) {
        try {
            // Runs before the row loop and sets per-row label fields on every ShipmentReportInfo.
            // A null language falls back to EN inside the method.
            insertReportTranslations(shipmentData, language);
            // Row numbers are 1-based strings in list order, so three shipments become "1", "2",
            // "3". The cash-on-delivery copy keeps these numbers, so its rows can read 2 and 5 and
            // still point back to the main list.
            int counter = 1;
            for (ShipmentReportInfo shipmentReportInfo : shipmentData.getListShipmentInfos()) {
                shipmentReportInfo.setRowNumber(String.valueOf(counter++));

                // Reads the server property once per shipment. With printRef2 on, it rewrites
                // barcode1 before the template and the cash-on-delivery copy read it.
                checkPrintRef2(shipmentReportInfo);

                // Multi-label shipments show every label on its own line, e.g. labels A and B
                // become "A\nB". An empty label list joins to "", which drops to the single
                // tracking number.
                String trackingNumbers = String.join("\n", shipmentReportInfo.getMultiPrintLabels());
                if (StringUtils.isNullOrEmpty(trackingNumbers)) {
                    trackingNumbers = shipmentReportInfo.getDpdTrackingnumber();
                }

                // Overwrites the stored tracking number with the joined text, so the
                // cash-on-delivery copy made later inherits the multi-line value.
                shipmentReportInfo.setDpdTrackingnumber(trackingNumbers);
            }

            shipmentData.setDpdlogo(getDPDLogo().getInputStream());
            shipmentData.setLabelprintVersion("DPD Labelprint Version " + DMZVersionHolder.getInstalledVersion());

            // Timestamp as day.month.year, a space, then 24-hour time with seconds, taken from the
            // server clock's default time zone.
            shipmentData.setDate(new SimpleDateFormat("dd.MM.yyyy' 'HH:mm:ss").format(new Date()));

            // Must come after the logo, version and date are set, because nachnahmeDtoOf copies
            // those header values from shipmentData.
            ByteArrayOutputStream baos = createPdfOutputStream(shipmentData, language);
            // Hands a byte copy of the finished PDF to the local cache. The returned stream itself
            // is not consumed.
            LocalPDFCache.cachePDF(baos.toByteArray(), "pdf");

            // A null property service is treated as a test setup, and the trigger call is skipped
            // rather than failing.
            if (propService != null) {
                enableTriggerForMPSEXPDATA(shipmentData.getSenderDelisID());
            } else {
                logger.warn("do not call enableTriggerForMPSEXPDATA because it's a test");
            }
            return baos;
        } catch (Exception e) {
            logger.warn("getVersandliste failed", e);
        }
        return null;
    }

    /**
     * Returns a new resource each time, so each report can open its own input stream for the logo.
     */
    public static ClassPathResource getDPDLogo() {
        return new ClassPathResource(DPD_LOGO);
    }

    /**
     * With printRef2 enabled and barcode2 non-blank, barcode1 becomes barcode1 and barcode2 on two
     * lines. For example "R1" and "R2" give "R1\nR2", and a blank barcode1 with "R2" gives just
     * "R2". barcode2 is left as it was. A missing service or missing server properties leaves the
     * row untouched.
     */
    private void checkPrintRef2(ShipmentReportInfo shipmentReportInfo) {
        if (propService == null) {
            logger.warn("Service {} unavailable. Cannot check print ref2 option.", ServerPropertyConfigurationService.class.getSimpleName());
            return;
        }

        ServerPropertyBeanDTO serverProps = propService.getServerProperty();
        if (serverProps == null) {
            return;
        }

        if (serverProps.isPrintRef2()) {
            String barcode2 = shipmentReportInfo.getCustomerBarcode2();
            if (StringUtils.isBlank(barcode2)) {
                return;
            }

            String barcode1 = shipmentReportInfo.getCustomerBarcode1();
            if (StringUtils.isBlank(barcode1)) {
                barcode1 = "";
            } else {
                barcode1 += "\n";
            }

            String printRef2 = barcode1 + barcode2;
            shipmentReportInfo.setCustomerBarcode1(printRef2);
        }
    }

    /**
     * A failure of the main report propagates to the caller. Any failure while building or merging
     * the cash-on-delivery report is logged, and the main report is returned alone.
     */
    private ByteArrayOutputStream createPdfOutputStream(ReportDTO shipmentData, ReportLanguageEnum language) throws IOException, JRException {
        ClassPathResource jasperFile = new ClassPathResource(JASPER_PATH);
        // The report DTO becomes the single-bean main data source, while its shipment list goes in
        // as the ShipmentDataSource parameter.
        ByteArrayOutputStream baosVersand = getLabelAsPdf(jasperFile, Collections.singleton(shipmentData), shipmentData.getListShipmentInfos());

        try {
            // Uses the same positive-amount test as nachnahmeDtoOf, so the cash-on-delivery list
            // is non-empty whenever this point is passed.
            boolean hasNachnahme = shipmentData.getListShipmentInfos().stream().anyMatch(dto -> isValidCodAmount(dto.getCodAmount()));
            if (!hasNachnahme) {
                return baosVersand;
            }

            NachnahmeReportDTO nachnahmeDTO = nachnahmeDtoOf(shipmentData);
            // The NachnahmeReportInfo rows are new objects without translation fields, so
            // translations are loaded again for this DTO and its rows.
            insertReportTranslations(nachnahmeDTO, language);
            ByteArrayOutputStream baosNachnahme = getLabelAsPdf(jasperFile, Collections.singleton(nachnahmeDTO), nachnahmeDTO.getListShipmentInfos());

            // Cash-on-delivery pages come after all pages of the main list in one document.
            return concatPdf(baosVersand, baosNachnahme);
        } catch (Exception e) {
            logger.error("failed to create cash on delivery report", e);
            return baosVersand;
        }
    }

    /**
     * Imports every page of both PDFs in order into a new document written to memory. The result
     * is complete only after doc.close.
     */
    private ByteArrayOutputStream concatPdf(ByteArrayOutputStream baosVersand, ByteArrayOutputStream baosNachnahme) throws IOException, DocumentException {
        PdfReader versandReader = new PdfReader(new ByteArrayInputStream(baosVersand.toByteArray()));
        PdfReader nachnahmeReader = new PdfReader(new ByteArrayInputStream(baosNachnahme.toByteArray()));
        ByteArrayOutputStream baosConcat = new ByteArrayOutputStream();

        Document doc = new Document();
        PdfCopy copy = new PdfCopy(doc, baosConcat);
        doc.open();

        // iText page numbers are 1-based, hence the loop runs from 1 up to and including the page
        // count.
        int versandPages = versandReader.getNumberOfPages();
        for (int page = 1; page <= versandPages; page++) {
            copy.addPage(copy.getImportedPage(versandReader, page));
        }

        int nachnahmePages = nachnahmeReader.getNumberOfPages();
        for (int page = 1; page <= nachnahmePages; page++) {
            copy.addPage(copy.getImportedPage(nachnahmeReader, page));
        }

        // Closing the document writes out the remaining PDF structure. Returning before this would
        // leave baosConcat unreadable.
        doc.close();

        return baosConcat;
    }

    /**
     * Builds the header of the second report from values already set on shipmentData. It adds a
     * new row object for each shipment whose cash-on-delivery amount is positive and skips the
     * rest, copying the listed fields one by one.
     */
    private NachnahmeReportDTO nachnahmeDtoOf(ReportDTO shipmentData) throws IOException {
        NachnahmeReportDTO dto = new NachnahmeReportDTO();

        dto.setLabelprintVersion(shipmentData.getLabelprintVersion());
        dto.setDate(shipmentData.getDate());
        // Opens a fresh logo stream instead of sharing the one given to the main report's DTO.
        dto.setDpdlogo(getDPDLogo().getInputStream());

        dto.setTranslationDatum(shipmentData.getTranslationDatum());
        dto.setTranslationKundenadresse(shipmentData.getTranslationKundenadresse());
        dto.setTranslationParcelCount(shipmentData.getTranslationParcelCount());
        dto.setTranslationUnterschrift(shipmentData.getTranslationUnterschrift());

        dto.setSenderDelisID(shipmentData.getSenderDelisID());
        dto.setSenderName(shipmentData.getSenderName());
        dto.setSenderAddress1(shipmentData.getSenderAddress1());
        dto.setSenderZipAndCity(shipmentData.getSenderZipAndCity());

        List<ShipmentReportInfo> nachnahmeInfoList = new ArrayList<>();
        for (ShipmentReportInfo reportInfo : shipmentData.getListShipmentInfos()) {
            // Created before the filter check, so rows that are skipped are simply discarded.
            NachnahmeReportInfo nachnahmeInfo = new NachnahmeReportInfo();

            Double codAmount = reportInfo.getCodAmount();
            if (!isValidCodAmount(codAmount)) {
                continue;
            }

            nachnahmeInfo.setCodAmount(codAmount);
            nachnahmeInfo.setCodCurrency(reportInfo.getCodCurrency());
            nachnahmeInfo.setCodPurpose(reportInfo.getCodPurpose());

            // Keeps the main list's row number, so for example shipment 4 of the main list stays
            // "4" here.
            nachnahmeInfo.setRowNumber(reportInfo.getRowNumber());

            nachnahmeInfo.setDpdTrackingnumber(reportInfo.getDpdTrackingnumber());
            nachnahmeInfo.setCustomerBarcode1(reportInfo.getCustomerBarcode1());
            nachnahmeInfo.setCustomerBarcode2(reportInfo.getCustomerBarcode2());
            nachnahmeInfo.setCustomerBarcode3(reportInfo.getCustomerBarcode3());
            nachnahmeInfo.setCustomerBarcode4(reportInfo.getCustomerBarcode4());

            nachnahmeInfo.setPrinter(reportInfo.getPrinter());
            nachnahmeInfo.setPrinterDescription(reportInfo.getPrinterDescription());

            nachnahmeInfo.setPredictNotificationLanguage(reportInfo.getPredictNotificationLanguage());
            nachnahmeInfo.setPredictContactData(reportInfo.getPredictContactData());
            nachnahmeInfo.setDelisID(reportInfo.getDelisID());
            nachnahmeInfo.setWeight(reportInfo.getWeight());

            nachnahmeInfo.setRecipientName1(reportInfo.getRecipientName1());
            nachnahmeInfo.setRecipientName2(reportInfo.getRecipientName2());
            nachnahmeInfo.setRecipientName3(reportInfo.getRecipientName3());
            nachnahmeInfo.setRecipientStreet(reportInfo.getRecipientStreet());
            nachnahmeInfo.setRecipientHausnummer(reportInfo.getRecipientHausnummer());
            nachnahmeInfo.setRecipientZip(reportInfo.getRecipientZip());
            nachnahmeInfo.setRecipientCity(reportInfo.getRecipientCity());
            nachnahmeInfo.setRecipientCountry(reportInfo.getRecipientCountry());
            nachnahmeInfo.setRecipientCountryCode(reportInfo.getRecipientCountryCode());
            nachnahmeInfo.setRecipientPhone(reportInfo.getRecipientPhone());

            nachnahmeInfo.setSenderName(reportInfo.getSenderName());
            nachnahmeInfo.setSenderStreet(reportInfo.getSenderStreet());
            nachnahmeInfo.setSenderHausnummer(reportInfo.getSenderHausnummer());
            nachnahmeInfo.setSenderZipCode(reportInfo.getSenderZipCode());
            nachnahmeInfo.setSenderCity(reportInfo.getSenderCity());
            nachnahmeInfo.setSenderCountry(reportInfo.getSenderCountry());
            nachnahmeInfo.setSenderCountryCode(reportInfo.getSenderCountryCode());

            nachnahmeInfo.setServiceCodeText(reportInfo.getServiceCodeText());
            nachnahmeInfo.setServiceCode(reportInfo.getServiceCode());
            nachnahmeInfo.setServiceCodeCode(reportInfo.getServiceCodeCode());
            nachnahmeInfo.setSource(reportInfo.getSource());
            nachnahmeInfo.setDate(reportInfo.getDate());
            nachnahmeInfo.setAnzahlPaket(reportInfo.getAnzahlPaket());
            nachnahmeInfo.setAnzahlPaketNummer(reportInfo.getAnzahlPaketNummer());

            nachnahmeInfo.setSenderPredictLanguage(reportInfo.getSenderPredictLanguage());
            nachnahmeInfo.setSenderPredictContact(reportInfo.getSenderPredictContact());
            nachnahmeInfo.setSenderPhoneNumber(reportInfo.getSenderPhoneNumber());

            nachnahmeInfo.setParcelShopId(reportInfo.getParcelShopId());
            nachnahmeInfo.setHazLq(reportInfo.getHazLq());
            nachnahmeInfo.setSwap(reportInfo.isSwap());

            nachnahmeInfo.setReturnTrackingNumber(reportInfo.getReturnTrackingNumber());
            nachnahmeInfo.setReturnServiceCode(reportInfo.getReturnServiceCode());

            nachnahmeInfoList.add(nachnahmeInfo);
        }

        dto.setListShipmentInfos(nachnahmeInfoList);

        return dto;
    }

    /**
     * True only for a non-null amount that Double.compare ranks above 0.0. For example 12.5
     * passes, while 0.0, -0.0, negatives and null do not.
     */
    private boolean isValidCodAmount(Double codAmount) {
        return codAmount != null && Double.compare(codAmount, 0.0) > 0;
    }


    /**
     * Loads MultilangConstants_<lowercase language>.properties, e.g.
     * "MultilangConstants_en.properties" for EN. It writes the report-level labels plus the
     * per-row labels on every shipment. A missing file logs a warning and leaves the labels unset,
     * and any exception is logged and swallowed so rendering can still go on.
     */
    private void insertReportTranslations(ReportDTO shipmentData, ReportLanguageEnum language) {
        if (language == null) {
            language = ReportLanguageEnum.EN;
        }

        String fileName = "MultilangConstants_" + language.toString().toLowerCase() + ".properties";
        try {
            // The class resource URL starts with "jar:" when running from a packaged jar. In that
            // case the file comes from the classpath "static/" folder; otherwise it comes from a
            // source folder resolved against the working directory.
            boolean jarMode = VersandlistenService.class.getResource("VersandlistenService.class").toString().startsWith("jar:");
            InputStream in = null;
            Properties prop = new Properties();

            if (jarMode) {
                // in jar file
                in = new ClassPathResource("static/" + fileName).getInputStream();
            } else {
                // local file system
                String filePath = new File("Frontend/src/main/java/com/telriza/vision/client/multilang/").getAbsolutePath();

                // Makes sure a separator sits between the folder path and the file name when they
                // are concatenated.
                if (!StringUtils.isEmpty(filePath) && !filePath.endsWith(File.separator)) {
                    filePath = filePath + File.separator;
                }
                // From here on fileName holds the full path, so the warning below shows the full
                // path in local mode.
                fileName = filePath + fileName;

                File file = new File(fileName);
                if (file.exists()) {
                    in = new FileInputStream(file);
                }
            }

            if (in != null) {
                try {
                    // Reads through a UTF-8 reader, because Properties.load on a raw InputStream
                    // decodes ISO-8859-1.
                    prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                } finally {
                    // Closes the stream even when parsing fails. The exception still reaches the
                    // outer catch.
                    in.close();
                }

                // The DTO chooses its own title keys and resolves them through this lookup.
                shipmentData.translateReporttitel(titleKey -> getProperty(prop, titleKey));
                shipmentData.setTranslationKundenadresse(getProperty(prop, "customerAddress"));
                // The date and parcel-count labels get a trailing colon appended to the translated
                // text.
                shipmentData.setTranslationDatum(getProperty(prop, "date") + ":");
                shipmentData.setTranslationParcelCount(getProperty(prop, "parcelCount") + ":");
                shipmentData.setTranslationUnterschrift(getProperty(prop, "signature"));

                for (ShipmentReportInfo listShipmentInfo : shipmentData.getListShipmentInfos()) {
                    listShipmentInfo.setTranslationNr(getProperty(prop, "numberText"));
                    listShipmentInfo.setTranslationPaketnummer(getProperty(prop, "parcelNumber"));
                    listShipmentInfo.setTranslationVersandart(getProperty(prop, "serviceType"));
                    listShipmentInfo.setTranslationEmpfaenger(getProperty(prop, "recipient"));
                    listShipmentInfo.setTranslationAdresse(getProperty(prop, "address"));
                    listShipmentInfo.setTranslationReferenznummer(getProperty(prop, "customerBarcode"));

                    // Each row resolves its own extra keys through the same lookup.
                    listShipmentInfo.translateAdditionalData(dataKey -> getProperty(prop, dataKey));
                }
            } else {
                logger.warn("failed to load property file {} for translation, using default language...", fileName);
            }
        } catch (Exception e) {
            logger.warn("failed to load translations for language " + language, e);
        }
    }

    /**
     * Returns the raw value, which is null for a missing key and "" for an empty one. Both cases
     * log a warning.
     */
    private String getProperty(Properties prop, String text) {
        String property = prop.getProperty(text);
        if (StringUtils.isEmpty(property)) {
            logger.warn("found no translation for " + text);
        }
        return property;
    }

    /**
     * Each line holds one shipment, with fields in the profile's csvPosition order. Every field,
     * including the last, is followed by the delimiter, and each line ends in CRLF. Output is
     * ISO-8859-1 bytes. Any exception, including an unmapped field, logs and returns null for the
     * whole export.
     */
    public ByteArrayOutputStream getVersandlisteAsCSV(final VersandlistenReportDTO shipmentData, boolean writeCsvHeader, boolean quotationMarks, DelimeterEnum delimeterEnum, ExportMappingProfileDTO mappingProfile) {
        try {
            List<FieldExportMappingDTO> mappingDTOS;
            // A null or empty profile falls back to the default mapping of every FILE_EXPORT_FIELD
            // constant.
            if (mappingProfile != null && mappingProfile.getElements() != null && !mappingProfile.getElements().isEmpty()) {
                // The profile's own list is used directly, so the removal and sorting below change
                // the caller's profile.
                mappingDTOS = mappingProfile.getElements();
            } else {
                mappingDTOS = Arrays.stream(FILE_EXPORT_FIELD.values())
                        .map(FILE_EXPORT_FIELD::getDefaultDTO).collect(Collectors.toList());
            }

            ///// Remove all fields that are not mapped
            mappingDTOS.removeIf(e -> e.getCsvPosition() < 0);
            // Orders by ascending csvPosition after negative positions are dropped. For example
            // positions 3, -1, 0 give the columns at 0 then 3, and equal positions keep their list
            // order because List.sort is stable.
            mappingDTOS.sort(Comparator.comparing(FieldExportMappingDTO::getCsvPosition));

            final StringBuilder stringBuilder = new StringBuilder();

            // Header names get the same quoting and trailing delimiter as data cells. With quotes
            // and ';' this gives "Name";"Zip"; followed by CRLF.
            if (writeCsvHeader) {
                for (final FieldExportMappingDTO mappingDTO : mappingDTOS) {
                    stringBuilder.append(quotationMarks ? "\"" : "")
                            .append(mappingDTO.getCsvHeaderName())
                            .append(quotationMarks ? "\"" : "")
                            .append(delimeterEnum.getCharData());
                }
                stringBuilder.append("\r\n");
            }

            for (final ShipmentReportInfo shipmentReportInfo : shipmentData.getListShipmentInfos()) {
                for (final FieldExportMappingDTO mappingDTO : mappingDTOS) {
                    String value = getFieldValueFromReportDTO(shipmentReportInfo, mappingDTO.getField());
                    // Null field values become empty cells.
                    value = StringUtils.nullToEmpty(value);
                    // If we have an delimiter char inside our value we should replace it because we do not support escaping if quotationMarks are not used!
                    value = value.replace(delimeterEnum.getCharData(), ' ');
                    if (quotationMarks) {
                        // With quoting on, embedded double quotes are removed rather than escaped,
                        // e.g. 12" box becomes 12 box.
                        value = value.replace("\"", "");
                    }
                    stringBuilder.append(quotationMarks ? "\"" : "")
                            .append(value)
                            .append(quotationMarks ? "\"" : "")
                            .append(delimeterEnum.getCharData());
                }
                stringBuilder.append("\r\n");
            }
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Characters that ISO-8859-1 cannot encode are replaced by '?' in the output bytes.
            byteArrayOutputStream.write(stringBuilder.toString().getBytes(StandardCharsets.ISO_8859_1));
            // Unlike the PDF path, this call is not guarded by a propService check.
            enableTriggerForMPSEXPDATA(shipmentData.getSenderDelisID());
            return byteArrayOutputStream;
        } catch (Exception e) {
            logger.warn("getVersandlisteAsCSV failed", e);
        }
        return null;
    }

    /**
     * Maps one export field to its string value for a shipment. Tracking numbers are joined with
     * "/" here, unlike the line breaks used in the PDF. A null hazard flag reads as "0", and a
     * null cash-on-delivery amount reads as "". Any constant without a case throws, and because
     * the default profile lists every constant, a new unmapped constant makes the default CSV
     * export fail.
     */
    static String getFieldValueFromReportDTO(ShipmentReportInfo shipmentReportInfo, FILE_EXPORT_FIELD field) {
        switch (field) {
            case VALUE_PRINTER:
                return shipmentReportInfo.getPrinter();
            case PRINTER_DESCRIPTION:
                return shipmentReportInfo.getPrinterDescription();
            case VALUE_PAKETNR:
                String trackingNumbers = String.join("/", shipmentReportInfo.getMultiPrintLabels());
                if (StringUtils.isNullOrEmpty(trackingNumbers)) {
                    trackingNumbers = shipmentReportInfo.getDpdTrackingnumber();
                }
                return trackingNumbers;
            case VALUE_SERVICE_CODE:
                return shipmentReportInfo.getServiceCode();
            case VALUE_SERVICE_TEXT:
                return shipmentReportInfo.getServiceCodeText();
            case VALUE_SERVICE_TEXT_CODE:
                return shipmentReportInfo.getServiceCodeCode();
            case VALUE_CUSTOMER_BARCODE:
                return shipmentReportInfo.getCustomerBarcode1();
            case VALUE_CUSTOMER_BARCODE2:
                return shipmentReportInfo.getCustomerBarcode2();
            case VALUE_CUSTOMER_BARCODE3:
                return shipmentReportInfo.getCustomerBarcode3();
            case VALUE_CUSTOMER_BARCODE4:
                return shipmentReportInfo.getCustomerBarcode4();
            case VALUE_EMPF_NAME1:
                return shipmentReportInfo.getRecipientName1();
            case VALUE_EMPF_NAME2:
                return shipmentReportInfo.getRecipientName2();
            case VALUE_EMPF_NAME3:
                return shipmentReportInfo.getRecipientName3();
            case VALUE_EMPF_STRASSE:
                return shipmentReportInfo.getRecipientStreet();
            case VALUE_EMPF_STRASSE2:
                return shipmentReportInfo.getRecipientStreet2();
            case VALUE_EMPF_HNR:
                return shipmentReportInfo.getRecipientHausnummer();
            case VALUE_EMPF_ORT:
                return shipmentReportInfo.getRecipientCity();
            case VALUE_EMPF_PLZ:
                return shipmentReportInfo.getRecipientZip();
            case VALUE_EMPF_LAND:
                return shipmentReportInfo.getRecipientCountry();
            case VALUE_MPF_PHONE:
                return shipmentReportInfo.getRecipientPhone();
            case VALUE_EMPF_LAND_CODE:
                return shipmentReportInfo.getRecipientCountryCode();
            case VALUE_SENDER_NAME1:
                return shipmentReportInfo.getSenderName();
            case VALUE_SENDER_NAME2:
                return shipmentReportInfo.getSenderName2();
            case VALUE_SENDER_STRASSE:
                return shipmentReportInfo.getSenderStreet();
            case VALUE_SENDER_HNR:
                return shipmentReportInfo.getSenderHausnummer();
            case VALUE_SENDER_PLZ:
                return shipmentReportInfo.getSenderZipCode();
            case VALUE_SENDER_ORT:
                return shipmentReportInfo.getSenderCity();
            case VALUE_SENDER_LAND:
                return shipmentReportInfo.getSenderCountry();
            case VALUE_SENDER_LAND_CODE:
                return shipmentReportInfo.getSenderCountryCode();
            case VALUE_RETURN_SENDER_NAME1:
                return shipmentReportInfo.getReturnSenderName();
            case VALUE_RETURN_SENDER_NAME2:
                return shipmentReportInfo.getReturnSenderName2();
            case VALUE_RETURN_SENDER_STRASSE:
                return shipmentReportInfo.getReturnSenderStreet();
            case VALUE_RETURN_SENDER_HNR:
                return shipmentReportInfo.getReturnSenderHausnummer();
            case VALUE_RETURN_SENDER_PLZ:
                return shipmentReportInfo.getReturnSenderZipCode();
            case VALUE_RETURN_SENDER_ORT:
                return shipmentReportInfo.getReturnSenderCity();
            case VALUE_RETURN_SENDER_LAND:
                return shipmentReportInfo.getReturnSenderCountry();
            case VALUE_RETURN_SENDER_LAND_CODE:
                return shipmentReportInfo.getReturnSenderCountryCode();
            case VALUE_GEWICHT:
                return shipmentReportInfo.getWeight();
            case VALUE_PREDICT_NOTIFICATION_LANGUAGE:
                return shipmentReportInfo.getPredictNotificationLanguage();
            case VALUE_PREDICT_NOTIFICATION_CONTACT_DATA:
                return shipmentReportInfo.getPredictContactData();
            case VALUE_SENDER_PREDICT_LANGUAGE:
                return shipmentReportInfo.getSenderPredictLanguage();
            case VALUE_SENDER_PREDICT_CONTACT:
                return shipmentReportInfo.getSenderPredictContact();
            case VALUE_DELIS_ID:
                return shipmentReportInfo.getDelisID();
            case DATE:
                return shipmentReportInfo.getDate();
            case SOURCE:
                return shipmentReportInfo.getSource();
            case VALUE_ANZAHL_PAKET:
                return shipmentReportInfo.getAnzahlPaket();
            case VALUE_ANZAHL_PAKET_NUMMER:
                return shipmentReportInfo.getAnzahlPaketNummer();
            case VALUE_SENDER_PHONE_NUMBER:
                return shipmentReportInfo.getSenderPhoneNumber();
            case VALUE_PARCEL_SHOP_ID:
                return shipmentReportInfo.getParcelShopId();
            case VALUE_HAZ_LQ:
                return shipmentReportInfo.getHazLq() != null && shipmentReportInfo.getHazLq() ? "1" : "0";
            case VALUE_COD_AMOUNT:
                // String.valueOf on a Double always prints a decimal part, so an amount of 10
                // becomes "10.0" and 12.5 becomes "12.5".
                return shipmentReportInfo.getCodAmount() == null ? "" : String.valueOf(shipmentReportInfo.getCodAmount());
            case VALUE_COD_PURPOSE:
                return shipmentReportInfo.getCodPurpose();
            case VALUE_COD_CURRENCY:
                return shipmentReportInfo.getCodCurrency();
            case VALUE_SWAP:
                // Boolean flags are written as "true" or "false", unlike the hazard flag's "1" or
                // "0".
                return String.valueOf(shipmentReportInfo.isSwap());
            case VALUE_RETURN_TRACKING_NUMBER:
                return shipmentReportInfo.getReturnTrackingNumber();
            case VALUE_CREATE_B2C_RETURN_LABEL:
                return String.valueOf(shipmentReportInfo.isCreateReturnLabel());
            default:
                throw new UnsupportedOperationException("FIELD IS NOT MAPPED: " + field);
        }
    }

    /**
     * Forwards the sender's DELIS id to the customer data caller so it sets its manual FTP
     * trigger. Both report paths call it after a successful build.
     */
    private void enableTriggerForMPSEXPDATA(String delisID) {
        customerDataCaller.enableManualFTPTrigger(delisID);
    }

    /**
     * labelData is the main data source, a single bean here. The shipment rows go in as the
     * ShipmentDataSource parameter, which the template has to read. The template stream is closed
     * once filling ends, and the PDF is exported to a new in-memory stream.
     */
    private ByteArrayOutputStream getLabelAsPdf(final ClassPathResource jasperFile, final Collection labelData, List<ShipmentReportInfo> listShipmentInfos) throws IOException, JRException {
        final JRBeanCollectionDataSource listJRBeans = new JRBeanCollectionDataSource(listShipmentInfos);
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("ShipmentDataSource", listJRBeans);

        final JasperPrint labelJasperReport;
        try (InputStream template = jasperFile.getInputStream()) {
            labelJasperReport = JasperFillManager.fillReport(template, parameters, new JRBeanCollectionDataSource(labelData));
        }

        final SimplePdfExporterConfiguration pdfConfiguration = new SimplePdfExporterConfiguration();
        // Permission flags: printing and copying allowed, no editing
        pdfConfiguration.setPermissions(PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY);

        final ByteArrayOutputStream label = new ByteArrayOutputStream();
        final JRPdfExporter exporter = new JRPdfExporter();
        exporter.setExporterInput(new SimpleExporterInput(labelJasperReport));
        exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(label));
        exporter.setConfiguration(pdfConfiguration);
        exporter.exportReport();
        return label;
    }


}
