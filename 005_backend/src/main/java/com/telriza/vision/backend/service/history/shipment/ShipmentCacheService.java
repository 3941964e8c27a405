/*
 * Keeps a local database history of print and cancellation (storno) shipments and later resends
 * the ones the server has not yet received. cacheOrder and cacheStorno write rows whose uploaded
 * marker is "TRUE" or "FALSE", with a timestamp stored as text in DATE_FORMAT. uploadRemaining
 * reads the "FALSE" rows and sends them through DataApiService, and handle then rewrites the
 * marker to "TRUE" or an "ERROR..." text. deleteOldEntries removes uploaded or failed rows older
 * than a cutoff, together with their cached PDF files. The read methods turn non-cancelled print
 * rows into DisplayableShipmentData sorted newest first, and all date logic relies on parseDate
 * reading the text column back.
 */
package com.telriza.vision.backend.service.history.shipment;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.db.history.shipments.ShipmentEntity;
import com.telriza.vision.backend.db.history.shipments.ShipmentRepository;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.masterdata.IsoCountryDataService;
import com.telriza.vision.backend.service.report.label.DataApiService;
import com.telriza.vision.backend.service.serverconnection.OfflineModus;
import com.telriza.vision.shared.client.config.PrinterMappingDTO;
import com.telriza.vision.shared.client.history.shipment.DisplayableShipmentData;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ShipmentCacheService  {

    private static final Logger logger = LoggerFactory.getLogger(ShipmentCacheService.class);
    /**
     * Every date this class writes or parses uses this pattern; text in any other form is read
     * back as the current time by parseDate.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final ShipmentRepository repository;
    private final DataApiService dataApiService;
    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    private final IsoCountryDataService isoCountryDataService;

    /**
     * Consulted only by uploadRemaining, which sends nothing while this reports offline.
     */
    private final OfflineModus offlineModus;

    @Autowired
    public ShipmentCacheService(
            final ShipmentRepository repository
            , final DataApiService dataApiService
            , final PrinterMappingConfigurationService printerMappingConfigurationService
            , final ServerPropertyConfigurationService serverPropertyConfigurationService
            , final IsoCountryDataService isoCountryDataService

            , final OfflineModus offlineModus) {
        this.repository = repository;
        this.dataApiService = dataApiService;
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.isoCountryDataService = isoCountryDataService;
        this.offlineModus = offlineModus;
    }

    /**
     * caches an imported order either before sending to the cms server (alreadyUploaded = <code>false</code>)
     * or after label creation (alreadyUploaded = <code>true</code>).
     *
     * @param delisId Delis ID
     * @param customerBarcode1 customer barcode
     * @param dpdTrackingNumber tracking number
     * @param imported imported data
     * @param serviceCode selected service code
     * @param alreadyUploaded whether data has already been uploaded or not
     * @return primary key of the {@link ShipmentEntity}
     */
    public Long cacheOrder(final String delisId, final String customerBarcode1, final String dpdTrackingNumber
            , final ImportedData imported
            , final DPDServiceCode serviceCode
            , final boolean alreadyUploaded
            , String printer
            , SenderDataDTO senderDetails
            , String realServiceCode
            , String realProductText) {
        // Any exception while building or saving the row is logged and the method returns null, so
        // callers get no id and nothing is cached.
        try {
            final ShipmentEntity entity = new ShipmentEntity();
            entity.setDataType(String.valueOf(ImportedData.DATA_TYPE.PRINT));
            // The entity is filled from the import first, so each explicit parameter below only
            // fills a field the import left empty; e.g. if the import carries delisId "A" and the
            // parameter is "B", "A" is kept.
            entity.loadFromImportData(imported);
            entity.setRealProductText(realProductText);
            entity.setRealServiceCode(realServiceCode);
            if(!StringUtils.isEmpty(delisId) && StringUtils.isEmpty(entity.getDelisId())){
                entity.setDelisId(delisId);
            }
            if(!StringUtils.isEmpty(customerBarcode1) && StringUtils.isEmpty(entity.getCustomerBarcode1())){
                entity.setCustomerBarcode1(customerBarcode1);
            }
            if(!StringUtils.isEmpty(dpdTrackingNumber) && StringUtils.isEmpty(entity.getDpdTrackingNumber())){
                entity.setDpdTrackingNumber(dpdTrackingNumber);
            }
            if(!StringUtils.isEmpty(serviceCode.getServiceCode()) && StringUtils.isEmpty(entity.getServiceCode())){
                entity.setServiceCode(serviceCode.getServiceCode());
            }
            if(!StringUtils.isEmpty(printer) && StringUtils.isEmpty(entity.getPrinterID())){
                entity.setPrinterID(printer);
            }

            // Failing sender data is isolated so the shipment row is still saved without it.
            try {
                entity.loadSenderData(senderDetails);
            } catch (Exception e) {
                logger.warn("WARN: failed to parse address data for frontend", e);
            }

            // One timestamp is used for both the row date and the upload time so the two match
            // exactly.
            final String date = this.getDate();
            // Already uploaded rows are stored as "TRUE" with an upload time; all others are
            // flagged as offline printed and stored as "FALSE", which is the value uploadRemaining
            // queries for.
            if(alreadyUploaded){
                entity.setUploaded("TRUE");
                entity.setUploadedTimeStamp(date);
            } else {
                entity.setOfflinePrinted(true);
                entity.setUploaded("FALSE");
            }
            entity.setDate(date);
            // saveAndFlush writes the row immediately, so the generated id exists when it is
            // returned.
            final ShipmentEntity shipmentEntity = this.repository.saveAndFlush(entity);
            if(! alreadyUploaded){
                logger.info("cached Order for {}: {} / {}, send to DMZ later when the Label-Print-Application is online"
                        , delisId, customerBarcode1, dpdTrackingNumber);
            }
            return shipmentEntity.getId();
        } catch (final Exception e) {
            logger.warn("cacheOrder failed", e);
            return null;
        }
    }

    /**
     * cache a storno order.
     *
     * @param delisId Delis ID
     * @param deliveryId customer barcode
     * @param alreadyUploaded order uploaded to DMZ
     * @param fromImport whether this order comes from a file import or from a request.
     */
    public void cacheStorno(final String delisId, final String deliveryId, final boolean alreadyUploaded, final boolean fromImport) {
        // A storno row carries only the delisId and the barcode; uploadRemaining later uses
        // exactly these two values to cancel the delivery.
        try {
            final ShipmentEntity entity = new ShipmentEntity();
            entity.setDelisId(delisId);
            entity.setCustomerBarcode1(deliveryId);
            // Storno rows are always flagged as offline printed, whether or not they were
            // uploaded.
            entity.setOfflinePrinted(true);
            if(alreadyUploaded){
                entity.setUploaded("TRUE");
            } else {
                entity.setUploaded("FALSE");
            }
            entity.setDataType(String.valueOf(ImportedData.DATA_TYPE.STORNO));
            // The data source records whether the cancellation came from a file import or from a
            // user request.
            if(fromImport){
                entity.setDataSource(String.valueOf(ImportedData.DATA_SOURCE.FILE_IMPORT));
            }else{
                entity.setDataSource(String.valueOf(ImportedData.DATA_SOURCE.USER));
            }

            // Builds the timestamp inline with the same pattern that getDate uses.
            final SimpleDateFormat sdfmt = new SimpleDateFormat();
            sdfmt.applyPattern(DATE_FORMAT);
            entity.setDate(sdfmt.format(new Date()));
            this.repository.save(entity);
            this.repository.flush();
            if(! alreadyUploaded){
                logger.info("cached STORNO for {}: {}, send to DMZ later when Label-Print-Application is online", delisId, deliveryId);
            }
        } catch (final Exception e) {
            // A failed save is only logged when the row was meant for later upload; otherwise it
            // is dropped silently.
            if(!alreadyUploaded){
                logger.warn("cacheStorno failed", e);
            }
        }
    }

    /**
     * reupload
     */
    public void uploadRemaining() {
        // While offline, no rows are read and nothing is sent; the pending rows simply wait for
        // the next call.
        if (this.offlineModus.isOffline()) {
            logger.info("do not reupload because isOffline=true");
            return;
        }
        // The marker is rechecked per row below, so a row whose marker is no longer "FALSE" is
        // skipped.
        final List<ShipmentEntity> notUploaded = this.repository.findByUploadedIs("FALSE");
        for (final ShipmentEntity entity : notUploaded) {
            if("FALSE".equals(entity.getUploaded())){
                try {
                    // Storno rows are resent as cancellations regardless of their age; a row with
                    // a null data type throws here and is caught per row.
                    if (entity.getDataType().equals(String.valueOf(ImportedData.DATA_TYPE.STORNO))) {
                        final ResponseStatus<GeoLabelResponseDTO> label = dataApiService.cancelDelivery(entity.getDelisId(), entity.getCustomerBarcode1());
                        handle(label, entity, true);
                    } else {
                        final ImportedData edi = entity.getImportedData();
                        // parseDate returns the current time on unreadable text, so such a row
                        // counts as age 0 and is uploaded.
                        final Date date = parseDate(entity.getDate());
                        if(date != null) {
                            final long age = System.currentTimeMillis() - date.getTime();
                            // 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int.
                            // Print rows younger than seven days are resent; older ones get
                            // "ERROR" and are never retried.
                            if (age < 7 * 24 * 3600 * 1000) {
                                logger.info("upload offline created Label to DMZ: {}: {} / {}"
                                        ,entity.getDelisId(), entity.getCustomerBarcode1(), entity.getDpdTrackingNumber());
                                // The import is marked as offline printed before it is sent, so
                                // the label request reflects that it was printed while offline.
                                edi.setOfflinePrinted(true);
                                final String dpdTrackingNumber = entity.getDpdTrackingNumber();
                                // getLabel returns a pair whose left side holds the response
                                // status that handle evaluates.
                                final ResponseStatus<GeoLabelResponseDTO> label = dataApiService.getLabel(
                                        this, entity.getDelisId(), entity.getCustomerBarcode1(), null, dpdTrackingNumber, edi.getServiceCode(), edi, false, null, true).getLeft();
                                handle(label, entity, false);
                            } else {
                                entity.setUploaded("ERROR");
                                this.repository.saveAndFlush(entity);
                            }
                        }
                    }
                } catch (final Exception e) {
                    // A failure on one row is logged and the loop moves on; that row keeps its
                    // marker for the next run.
                    logger.warn("uploadRemaining failed", e);
                }
            }
        }
    }

    @SneakyThrows
    private void handle(final ResponseStatus<GeoLabelResponseDTO> label, final ShipmentEntity entity, boolean storno) {
        // The result is checked at two levels: the transport status of the call first, then the
        // status inside the label response.
        if (label.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) {
            if(label.getObject().getResponseStatus() == GeoLabelResponseDTO.STATUSCODE.SUCCESS){
                entity.setUploaded("TRUE");
                entity.setUploadedTimeStamp(this.getDate());
                logger.info("successfully uploaded");
            } else {
                // The stored text "ERROR: <status>/ <message>" no longer equals "FALSE", so the
                // row is not retried, and it starts with "ERROR", so deleteOldEntries can purge
                // it.
                entity.setUploaded("ERROR: " + label.getObject().getResponseStatus() + "/ " + label.getObject().getErrorMessage());
                this.repository.saveAndFlush(entity);
                logger.warn("1-failed to upload to Server, cause: {}", label.getObject().getErrorMessage());
            }
            this.repository.saveAndFlush(entity);
        } else {
            logger.warn("2-failed to upload to Server, cause: {} : {}", label.getStatusCode(), label.getStatusMessage());
            // A connection error leaves the marker at "FALSE", so the row is retried on the next
            // run; the 60-second pause delays the next row of the same run.
            if(label.getStatusCode() == ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT){
                logger.info("wait 60 seconds before trying the next entry");
                Thread.sleep(60000);
            }else{
                // Any other transport failure marks the row as an error, which ends its retries.
                entity.setUploaded("ERROR: " + label.getStatusCode() + "/ " + label.getStatusMessage());
                this.repository.saveAndFlush(entity);
            }
        }
    }

    /**
     * olderThan is an epoch-millisecond cutoff; only rows marked "TRUE" or "ERROR..." before it
     * are removed, while "FALSE" rows stay so pending uploads are never lost.
     */
    public void deleteOldEntries(final long olderThan) {
        try {
            int deleted = 0;
            for (final ShipmentEntity entity : this.repository.findAll()) {
                if ("TRUE".equals(entity.getUploaded()) || (entity.getUploaded() != null && entity.getUploaded().startsWith("ERROR"))) {
                    // An unreadable date parses as now, so such a row survives unless the cutoff
                    // lies in the future.
                    if (parseDate(entity.getDate()).getTime() < olderThan) {
                        // The cached PDF is removed before the row so its path is still known.
                        if(!StringUtils.isEmpty(entity.getLocalCachePathPDF())){
                            this.deleteFile(entity.getLocalCachePathPDF());
                        }
                        this.repository.delete(entity);
                        deleted++;
                    }
                }
            }
            // Flushes only when something was deleted.
            if(deleted > 0){
                this.repository.flush();
                logger.info("deleted {} old entries from shipment database", deleted);
            }
        } catch (final Exception e) {
            // Any exception stops the loop and is logged without its stack trace.
            logger.info("failed to delete old entries from cache");
        }
    }

    /**
     * A missing file is ignored, and a failed delete is only logged, so callers go on deleting the
     * row.
     */
    private void deleteFile(final String localCachePathPDF) {
        try {
            final File file = new File(localCachePathPDF);
            if(file.exists()){
                if(! file.delete()){
                    logger.warn("failed to delete file " + localCachePathPDF);
                }
            }
        } catch (final Exception e) {
            logger.warn("failed to delete file " + localCachePathPDF, e);
        }
    }

    /**
     * A new formatter is built per call because SimpleDateFormat is not thread-safe.
     */
    private String getDate() {
        final SimpleDateFormat sdfmt = new SimpleDateFormat();
        sdfmt.applyPattern(DATE_FORMAT);
        return sdfmt.format(new Date());
    }

    /**
     * Never returns null: null or malformed text such as "abc" yields the current time, so callers
     * can call getTime directly.
     */
    private Date parseDate(final String toParse) {
        try {
            final SimpleDateFormat sdfmt = new SimpleDateFormat();
            sdfmt.applyPattern(DATE_FORMAT);
            return sdfmt.parse(toParse);
        } catch (final Exception e) {
            return new Date();
        }
    }

    /**
     * dateFrom and dateTo are epoch milliseconds with both ends inclusive; the filter applies only
     * when both are given.
     */
    public List<DisplayableShipmentData> getAllData(final boolean updatePrinterMapping, final Long dateFrom, final Long dateTo, final boolean removeFilePathForDeletedFiles){
        final List<ShipmentEntity> data = this.repository.findAll();

        if(dateFrom != null && dateTo != null){
            data.removeIf(e -> {
                final long time = parseDate(e.getDate()).getTime();
                return time < dateFrom || time > dateTo;
            });
        }
        if (removeFilePathForDeletedFiles) {
            final int deleteFilesAfterXDays = serverPropertyConfigurationService.getDeleteFilesAfterXDays();
            // The multiplication runs in long because of the 1000L factor; e.g. 30 days gives
            // 2,592,000,000 ms, which would overflow an int.
            final long olderThan = System.currentTimeMillis() - (deleteFilesAfterXDays * 24 * 3600 * 1000L);
            data.stream()
                    .filter(e -> {
                        final long time = parseDate(e.getDate()).getTime();
                        return time < olderThan;
                    })
                    .forEach(e -> e.setLocalCachePathPDF(null));
        }

        // transform further drops cancelled and non-print rows and sorts the rest newest first.
        final List<DisplayableShipmentData> shipmentData = this.transform(data);
        if(updatePrinterMapping){
            this.insertPrinterMapping(shipmentData);
        }
        return shipmentData;
    }

    public void insertPrinterMapping(final List<DisplayableShipmentData> shipmentData) {
        // Maps each printer name to its name in the file; if a printer name appears twice, the
        // first mapping wins.
        final Map<String, String> printerMapping = this.printerMappingConfigurationService.findAll()
                .stream()
                .collect(Collectors.toMap(PrinterMappingDTO::getPrintername, PrinterMappingDTO::getPrinternameInFile, (p1,p2)->p1));
        for (final DisplayableShipmentData shipmentDatum : shipmentData) {
            // Only rows with a printer ID are enriched, including the country texts, so rows
            // without one get no country names either.
            if(!StringUtils.isEmpty(shipmentDatum.getPrinterID())){
                final String printerNameInFile = printerMapping.get(shipmentDatum.getPrinterID());
                // Falls back to the raw printer ID when no mapping or an empty one exists.
                shipmentDatum.setMappedPrinterName(!StringUtils.isEmpty(printerNameInFile) ? printerNameInFile : shipmentDatum.getPrinterID());
                shipmentDatum.setReceiverCountryText(isoCountryDataService.getCachedCountryName(shipmentDatum.getIso3166Country()));
                shipmentDatum.setReceiverCountryTextIso2(isoCountryDataService.getCachedCountry2Digit(shipmentDatum.getIso3166Country()));
                shipmentDatum.setSenderCountryText(isoCountryDataService.getCachedCountryName(shipmentDatum.getSenderCountry()));
                shipmentDatum.setSenderCountryTextIso2(isoCountryDataService.getCachedCountry2Digit(shipmentDatum.getSenderCountry()));
                // Return sender country texts are filled only when a return sender name is
                // present.
                if(!StringUtils.isEmpty(shipmentDatum.getReturnSenderName())) {
                    shipmentDatum.setReturnSenderCountryText(isoCountryDataService.getCachedCountryName(shipmentDatum.getReturnSenderCountry()));
                    shipmentDatum.setReturnSenderCountryTextIso2(isoCountryDataService.getCachedCountry2Digit(shipmentDatum.getReturnSenderCountry()));
                }
            }
        }
    }

    public List<DisplayableShipmentData> findAllByDelisId(final String delisId){
        return this.transform(this.repository.findByDelisId(delisId));
    }

    /**
     * Returns only rows with an id above lastExportedId for the given delisId, so repeated calls
     * can export incrementally.
     */
    public List<DisplayableShipmentData> getAllDataWithIdBiggerThanAndDelisId(final long lastExportedId, final String delisId) {
        return this.transform(this.repository.findByIdGreaterThanAndDelisId(lastExportedId, delisId));
    }

    /**
     * Unlike the list methods, this does not skip cancelled or non-print rows; an unknown id
     * yields null.
     */
    public DisplayableShipmentData findOne(final Long id) {
        final ShipmentEntity one = this.repository.findById(id).orElse(null);
        if(one == null){
            return null;
        }
        return one.getDisplayableShipmentData();
    }

    /**
     * Mutates the given list: it removes cancelled and non-print rows, then sorts the rest in
     * place by parsed date, newest first; e.g. dates parsing to t1 < t2 put the t2 row first.
     */
    private List<DisplayableShipmentData> transform(final List<ShipmentEntity> all){
        all.removeIf(
                // remove cancelled entries and all entries which are not print orders
                e -> (e.getCancelled() != null && e.getCancelled()) || ! String.valueOf(ImportedData.DATA_TYPE.PRINT).equalsIgnoreCase(e.getDataType()));
        final List<DisplayableShipmentData> data = new ArrayList<>();
        all.sort((o1, o2) -> parseDate(o2.getDate()).compareTo(parseDate(o1.getDate())));
        for (final ShipmentEntity orderEntity : all) {
            data.add(orderEntity.getDisplayableShipmentData());
        }
        return data;
    }

    /**
     * Silently ignores a null id, an empty path or an unknown id.
     */
    public void setFilePath(final Long id, final String path) {
        if(id == null || StringUtils.isEmpty(path)){
            return;
        }
        final ShipmentEntity one = this.repository.findById(id).orElse(null);
        if(one == null){
            return;
        }

        one.setLocalCachePathPDF(path);
        this.repository.saveAndFlush(one);
    }

    /**
     * Each id is deleted and flushed on its own with its cached PDF, and unknown ids are skipped.
     */
    public void deleteById(final List<Long> ids) {
        for (final Long id : ids) {
            final ShipmentEntity one = this.repository.findById(id).orElse(null);
            if(one == null){
                continue;
            }
            if(!StringUtils.isEmpty(one.getLocalCachePathPDF())){
                deleteFile(one.getLocalCachePathPDF());
            }
            this.repository.delete(one);
            this.repository.flush();
        }
    }

    /**
     * The value is matched both as a tracking number and as a customer barcode, so rows found
     * either way are flagged; transform then hides them.
     */
    public void setCancelled(final String barcodeOrTrackingNumber){
        if(StringUtils.isEmpty(barcodeOrTrackingNumber)){
            return;
        }
        List<ShipmentEntity> byDpdTrackingNumber = this.repository.findByDpdTrackingNumber(barcodeOrTrackingNumber);
        cancel(byDpdTrackingNumber);
        byDpdTrackingNumber = this.repository.findByCustomerBarcode1(barcodeOrTrackingNumber);
        cancel(byDpdTrackingNumber);
    }

    /**
     * Each row is saved and flushed on its own.
     */
    private void cancel(final List<ShipmentEntity> list) {
        for (final ShipmentEntity shipmentEntity : list) {
            shipmentEntity.setCancelled(true);
            this.repository.saveAndFlush(shipmentEntity);
        }
    }

    /**
     * Used for the native sequence queries below.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Runs in one transaction so the reads and the sequence restart happen together.
     */
    @Transactional
    public void checkSequenceAfterDueToSpringBootUpgrade() {
        final long startTs = System.currentTimeMillis();
        try {
            // make sure HIBERNATE_SEQUENCE is above the highest id already in use
            long maxId = Long.parseLong(String.valueOf(entityManager.createNativeQuery("SELECT coalesce(max(id), 0) FROM shipments").getSingleResult()));
            // The highest exported id also counts, so new ids stay above ids already handed out by
            // getAllDataWithIdBiggerThanAndDelisId.
            final long maxExportId = serverPropertyConfigurationService.getMaxExportId();
            if(maxExportId > maxId){
                maxId = maxExportId;
            }
            // Reading nextval consumes one sequence value.
            final long sequenceValue = Long.parseLong(String.valueOf(entityManager.createNativeQuery("SELECT HIBERNATE_SEQUENCE.nextval from dual").getSingleResult()));
            if (maxId > sequenceValue) {
                // Leaves a margin of 10,000 above the highest id; e.g. maxId 5000 with the
                // sequence at 120 restarts it at 15000.
                long newSequenceValue = maxId + 10000;
                entityManager.createNativeQuery("ALTER SEQUENCE HIBERNATE_SEQUENCE RESTART WITH " + newSequenceValue).executeUpdate();
                logger.info("updated HIBERNATE_SEQUENCE to " + newSequenceValue);
            }
        } catch (final Exception e) {
            // Errors are logged and not rethrown, so the caller goes on.
            logger.error("Error while checking sequence", e);
        } finally {
            final long duration = System.currentTimeMillis() - startTs;
            // Duration is logged only when the check took more than 500 ms.
            if (duration > 500) {
                logger.info("checkSequenceAfterDueToSpringBootUpgrade took " + duration + "ms");
            }
        }
    }

    /**
     * Any stored row with this barcode and delisId counts, including storno and cancelled rows;
     * empty arguments always give false.
     */
    public boolean isAlreadyPrinted(final String deliveryId, final String delisId) {
        if(StringUtils.isEmpty(deliveryId) || StringUtils.isEmpty(delisId)){
            return false;
        }
        final List<ShipmentEntity> byCustomerBarcode = this.repository.findByCustomerBarcode1AndDelisId(deliveryId, delisId);
        return !byCustomerBarcode.isEmpty();
    }
}
