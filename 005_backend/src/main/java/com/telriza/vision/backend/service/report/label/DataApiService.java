/*
 * Builds geo-label requests either from manual input or from imported EDI data and sends them to
 * the backend through BackendConnector. When the service is offline, or the backend reports a
 * connection error, OfflineModus supplies the label data instead. getLabel is the main entry
 * point. It picks the online or offline path and may start an asynchronous cleanup of local parcel
 * numbers. It then settles which tracking number to store, rebuilds ImportedData from the echoed
 * request when none was given, and stores the result through the ShipmentCacheService passed in.
 * fillFromEdiData and loadIntoEdiData copy fields in opposite directions between ImportedData and
 * GeoLabelRequestDTO, and the constructor adjusts how the injected ObjectMapper reads strings.
 */
package com.telriza.vision.backend.service.report.label;

import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.geolabel.GeoLabelRequestDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.serverconnection.BackendConnector;
import com.telriza.vision.backend.service.serverconnection.LocalParcelNumberService;
import com.telriza.vision.backend.service.serverconnection.OfflineModus;
import com.telriza.vision.backend.util.StringEncoder;
import com.telriza.vision.shared.client.label.ImportedData;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataApiService
{
  private static final Logger logger = LoggerFactory.getLogger(DataApiService.class);

  /**
   * Used to create and cancel labels and to fetch the default product.
   */
  private final BackendConnector backendConnector;
  /**
   * Holds the offline state, produces label data without the backend, and is switched offline by
   * the error callback in requestService.
   */
  private final OfflineModus offlineModus;
  private final LocalParcelNumberService localParcelNumberService;

  /**
   * The ObjectMapper is not kept. It is only reconfigured here, and a null mapper is skipped.
   */
  @Autowired
  public DataApiService(final ObjectMapper objectMapper, BackendConnector backendConnector, OfflineModus offlineModus, LocalParcelNumberService localParcelNumberService)
  {
    this.backendConnector = backendConnector;
    this.offlineModus = offlineModus;
    this.localParcelNumberService = localParcelNumberService;
    if (objectMapper != null)
      configureObjectMapper(objectMapper);
  }


  /**
   * Returns the label response paired with the id from cacheOrder. The id stays null unless
   * cacheIfOffline is set and shouldBeCached accepts the response. cacheIfOffline therefore
   * controls both whether the offline shortcut is allowed and whether anything is stored.
   */
  public Pair<ResponseStatus<GeoLabelResponseDTO>, Long> getLabel(ShipmentCacheService shipmentCacheService, final String delisId, final String customerBarcode1, final Integer labelCount,
                                                                  String dpdTrackingNumber, final DPDServiceCode serviceCode, ImportedData ediData, final boolean cacheIfOffline, String frontendPrinter, boolean wasAlreadyOfflineCreated)
  {
    // Start time for the duration that is logged after the backend call.
    long ts = System.currentTimeMillis();
    logger.info("call Service");
    ResponseStatus<GeoLabelResponseDTO> labelResponse = null;
    boolean offlineCreated = false;
    // If the service is offline but cacheIfOffline is false, this branch is skipped and the
    // backend is still asked.
    if (offlineModus.isOffline() && cacheIfOffline)
    {
      labelResponse = offlineModus.getDataOffline(delisId, customerBarcode1, dpdTrackingNumber, ediData, serviceCode);
      offlineCreated = true;
      logger.info("Label-Print-Application can't connect to DMZ - offline Mode");
    }
    else
    {
      // wasAlreadyOfflineCreated is forwarded to requestService as its offlineCreated argument.
      labelResponse = requestService(shipmentCacheService, delisId, customerBarcode1, labelCount, dpdTrackingNumber, ediData, serviceCode, wasAlreadyOfflineCreated);
      logger.info("called Service: {} ms: {} / {}", (System.currentTimeMillis() - ts), labelResponse.getStatusCode(), labelResponse.getStatusMessage());
      // A connection error replaces the backend answer with offline data, the same data the first
      // branch would give. Marking it offlineCreated makes cacheOrder receive false for its online
      // flag.
      if (labelResponse.getStatusCode() == ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT)
      {
        offlineCreated = true;
        labelResponse = offlineModus.getDataOffline(delisId, customerBarcode1, dpdTrackingNumber, ediData, serviceCode);
      }
    }
    GeoLabelResponseDTO labelResponseDTO = labelResponse.getObject();

    //Check for flag to indicate we have to invalidate our local parcel number cache
    if (labelResponseDTO != null && labelResponseDTO.isInvalidateLocalParcelNumberCache())
    {
      logger.warn("Invalidating local parcel number cache for delisId {} because flag isInvalidateLocalParcelNumberCache was set to true from backend!", delisId);

      // A fresh single-thread executor is made on each call. Calling shutdown right after execute
      // lets the queued task still run while this method returns without waiting. Inside the task,
      // unused numbers are deleted before the cache is rebuilt.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(() -> {
        try
        {
          //Delete unused local parcel numbers for this delis id
          localParcelNumberService.deleteUnusedByDelisId(delisId);
          //Rebuild the local parcel number cache
          localParcelNumberService.buildLocalParcelNumberCache();
        }
        catch (Exception e) {logger.error("Error while deleting unused local parcel numbers for delisId " + delisId, e);}
      });
      // the thread ends once the task is done
      executor.shutdown();
    }

    // Remains null when caching is skipped and is returned as such.
    Long shipmentCacheId = null;
    if (cacheIfOffline && shouldBeCached(labelResponse))
    {
      // Uses the caller's tracking number when one is given. Otherwise it takes the response's
      // parcel number, but only on SUCCESS with a non-empty number, and otherwise it stays "".
      String trackingNoToSave = "";
      if (StringUtils.isEmpty(dpdTrackingNumber))
      {
        if (labelResponseDTO != null
            && labelResponseDTO.getResponseStatus() == GeoLabelResponseDTO.STATUSCODE.SUCCESS)
          if (!StringUtils.isEmpty(labelResponseDTO.getParcelNumber()))
            trackingNoToSave = labelResponseDTO.getParcelNumber();
      }
      else trackingNoToSave = dpdTrackingNumber;
      // The server's parcel number wins over the one sent. For example, sending 01234567890123 and
      // getting 09999999999999 back stores the latter and also writes it into ediData.
      if (labelResponseDTO != null && StringUtils.isNotBlank(labelResponseDTO.getParcelNumber()))
        if (!labelResponseDTO.getParcelNumber().equals(trackingNoToSave))
        {
          logger.warn("The tracking number we got returned from the server ({}) is different from the tracking number we send ({})! Using the tracking number from the server!", labelResponseDTO.getParcelNumber(), trackingNoToSave);
          trackingNoToSave = labelResponseDTO.getParcelNumber();
          if (ediData != null)
            ediData.setDpdTrackingnumber(labelResponseDTO.getParcelNumber());
        }
      // Cuts stored numbers to 14 characters, so a 16-character 0123456789012345 is saved as
      // 01234567890123. A number of 14 or fewer characters is kept as is.
      if (trackingNoToSave != null && trackingNoToSave.length() > 14)
        trackingNoToSave = trackingNoToSave.substring(0, 14);

      // With no ediData (manual input), one is rebuilt from the request the backend echoed back.
      // If loading fails, the new object stays assigned and only partly filled, and the failure is
      // merely logged.
      if (ediData == null && labelResponseDTO != null && labelResponseDTO.getGeoLabelRequest() != null)
      {
        try
        {
          ediData = new ImportedData();
          ediData.setDelisID(delisId);
          ediData.setDataSource(ImportedData.DATA_SOURCE.USER);
          ediData.setDataType(ImportedData.DATA_TYPE.PRINT);
          ediData.setPrinterID(frontendPrinter);
          ediData.setDpdTrackingnumber(labelResponseDTO.getParcelNumber());
          loadIntoEdiData(ediData, labelResponseDTO.getGeoLabelRequest());
        } catch (Exception e)
        {
          logger.warn("Failed to extract data from response - Only used to display in the UI --> no fatal error!", e);
        }
      }

      // Runs after ediData may have been rebuilt, so manual prints also get the multi-print map
      // and package count.
      checkMultiPrint(labelResponseDTO, ediData);

      //get real service code and product name
      String realServiceCode = labelResponse.getObject().getRealServiceCode();
      String realProductName = labelResponseDTO.getGeoLabelRequest() == null ? null : labelResponseDTO.getGeoLabelRequest().getProductName();

      // When the echoed request is present, its swap, return and multi-print values overwrite
      // ediData. The multi-print map set here replaces any map checkMultiPrint just stored.
      if (ediData != null && labelResponseDTO.getGeoLabelRequest() != null)
      {
        //set the swap switch of edi data from the request
        ediData.setSwap(labelResponse.getObject().getGeoLabelRequest().isSwap());
        //update the return data parcel number and service code.
        ediData.setReturnTrackingNumber(labelResponse.getObject().getGeoLabelRequest().getReturnTrackingNumber());
        ediData.setReturnServiceCode(labelResponse.getObject().getGeoLabelRequest().getReturnServiceCode());
        ediData.setMultiPrintLabelsIncludingReturn(labelResponse.getObject().getGeoLabelRequest().getDpdTrackingNumbersForMultiPrint());
      }
      // !offlineCreated is true only when the label came from the backend. The sender data is
      // taken from the response when one exists.
      shipmentCacheId = shipmentCacheService.cacheOrder(delisId, customerBarcode1, trackingNoToSave, ediData, serviceCode, !offlineCreated, frontendPrinter, labelResponseDTO == null ? null : labelResponseDTO.getSenderData(), realServiceCode, realProductName);
    }
    return new Pair<>(labelResponse, shipmentCacheId);
  }

  /**
   * Acts only when more than one label is requested. It merges the keys of the return tracking
   * number map with the main parcel number and every multiple-print label, and putIfAbsent keeps
   * existing values. For example, returns {A:R}, parcel A and labels [A, B] give {A:R, B:null}, so
   * the package count becomes "2".
   */
  private void checkMultiPrint(GeoLabelResponseDTO labelResponseDTO, ImportedData ediData)
  {
    if (labelResponseDTO == null) return;
    if (ediData == null) return;
    if (labelResponseDTO.getGeoLabelRequest() == null) return;
    if (labelResponseDTO.getGeoLabelRequest().getPrintMultipleLabelsCount() <= 1) return;
    Map<String, String> numbersIncludingReturnParcelNumbers = new HashMap<String, String>(labelResponseDTO.getReturnTrackingNumbers());
    numbersIncludingReturnParcelNumbers.putIfAbsent(labelResponseDTO.getParcelNumber(), null);
    for (String multiplePrintLabel : labelResponseDTO.getMultiplePrintLabels())
      numbersIncludingReturnParcelNumbers.putIfAbsent(multiplePrintLabel, null);
    if (numbersIncludingReturnParcelNumbers.isEmpty()) return;
    ediData.setMultiPrintLabelsIncludingReturn(numbersIncludingReturnParcelNumbers);
    ediData.setCountPackages(numbersIncludingReturnParcelNumbers.size() + "");
  }

  /**
   * Rejects a missing response or DTO, a NO_EDI_DATA_AVAILABLE status, a missing route result, or
   * an empty parcel number. Everything else is cached.
   */
  private boolean shouldBeCached(ResponseStatus<GeoLabelResponseDTO> labelResponse)
  {
    if (labelResponse == null
        || labelResponse.getObject() == null
        || labelResponse.getObject().getResponseStatus() == GeoLabelResponseDTO.STATUSCODE.NO_EDI_DATA_AVAILABLE
        || labelResponse.getObject().getRouteResult() == null
        || StringUtils.isEmpty(labelResponse.getObject().getParcelNumber()))
      return false;

    return true;
  }

  /**
   * Builds a request in one of two shapes. With no ediData, the barcode becomes the delivery id
   * and a null labelCount becomes 0. With ediData, the barcode is sent as parcel reference 1 and
   * the rest comes from fillFromEdiData. serviceCode must not be null, since it is dereferenced in
   * both shapes.
   */
  private ResponseStatus<GeoLabelResponseDTO> requestService(ShipmentCacheService shipmentCacheService, final String delisId, final String customerBarcode1, final Integer labelCount, final String dpdTrackingNumber, final ImportedData ediData, final DPDServiceCode serviceCode, boolean offlineCreated)
  {
    GeoLabelRequestDTO geoLabelRequestDTO = new GeoLabelRequestDTO();
      if (ediData == null) //null means manual input
      {
        geoLabelRequestDTO.setDeliveryId(customerBarcode1);
        geoLabelRequestDTO.setDelisId(delisId);
        geoLabelRequestDTO.setServiceCode(serviceCode.getServiceCode());
        if (labelCount == null)
          geoLabelRequestDTO.setPrintMultipleLabelsCount(0);
        else
          geoLabelRequestDTO.setPrintMultipleLabelsCount(labelCount);
      }
      else //ediData is not empty --> fill data from ediData/or other data from user
      {
        // The delivery id is set to null here because, in this shape, the first barcode travels as
        // parcel reference 1.
        geoLabelRequestDTO.setOfflineCreated(offlineCreated);
        geoLabelRequestDTO.setDeliveryId(null);
        geoLabelRequestDTO.setDelisId(delisId);
        geoLabelRequestDTO.setServiceCode(serviceCode.getServiceCode());
        geoLabelRequestDTO.setProductName(serviceCode.getDescription());
        geoLabelRequestDTO.setAsCode(null); //NO SUPPORT AS
        geoLabelRequestDTO.setSendParcelRef1(customerBarcode1);
        geoLabelRequestDTO.setSendParcelRef2(ediData.getCustomerBarcode2());
        geoLabelRequestDTO.setSendParcelRef3(ediData.getCustomerBarcode3());
        geoLabelRequestDTO.setSendParcelRef4(ediData.getCustomerBarcode4());

        // May be null or empty. getLabel then takes the parcel number assigned in the response.
        geoLabelRequestDTO.setDpdTrackingNumber(dpdTrackingNumber);

        fillFromEdiData(geoLabelRequestDTO, ediData);
      }
      // Without a backend IP, nothing is sent and a connection error is returned, so the caller falls
      // back to offline data.
      if (BackendConnector.getAraneorIP() == null)
        return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "backend IP not configured");
      // The error callback switches OfflineModus to offline, so later getLabel calls with
      // cacheIfOffline take the offline branch directly.
      return backendConnector.createGeoLabel(geoLabelRequestDTO, e -> offlineModus.setOffline(shipmentCacheService));
  }

  /**
   * Copies ImportedData onto the request. The own sender is used only when the flag is set and a
   * sender name exists. Return sender fields are used only when a return sender name exists, and
   * return tracking data only for swap or return labels. ediData must not be null.
   */
  public static void fillFromEdiData(GeoLabelRequestDTO geoLabelRequestDTO, ImportedData ediData)
  {
    geoLabelRequestDTO.setClientSideCachedTrackingNumber(ediData.isClientSideCreatedParcelNumber());
    geoLabelRequestDTO.setDpdTrackingNumbersForMultiPrint(ediData.getMultiPrintLabelsIncludingReturn());
    geoLabelRequestDTO.setrName1(ediData.getName1());
    geoLabelRequestDTO.setrName2(ediData.getName2());
    geoLabelRequestDTO.setrName3(ediData.getName3());
    geoLabelRequestDTO.setrStreet(ediData.getStreeName());
    geoLabelRequestDTO.setrStreet2(ediData.getStreetName2());
    geoLabelRequestDTO.setrHouseNumber(ediData.getHouseNumber());
    geoLabelRequestDTO.setrZipCode(ediData.getZipCode());
    geoLabelRequestDTO.setrCity(ediData.getCity());
    geoLabelRequestDTO.setrCountry(ediData.getIso3166Country());
    geoLabelRequestDTO.setrPhoneNumber(ediData.getPhone());
    geoLabelRequestDTO.setParcelShopId(ediData.getParcelShopId());
    // A null HazLq Boolean is treated as false.
    geoLabelRequestDTO.setHazLq(ediData.getHazLq() != null && ediData.getHazLq());
    geoLabelRequestDTO.setOfflineCreated(ediData.isOfflinePrinted());
    geoLabelRequestDTO.setrPredictNotificationLanguage(ediData.getPredictNotificationLanguage());
    geoLabelRequestDTO.setrPredictPhoneNumber(ediData.getPhoneNumber());
    geoLabelRequestDTO.setrPredictEmailAddress(ediData.getEmailAddress());
    geoLabelRequestDTO.setPrintMultipleLabelsCount(ediData.getPrintMultipleLabelsCount());
    // Package rank and count arrive as text. tryParse turns "3" into 3, and empty, "null" or
    // non-numeric text into 0.
    geoLabelRequestDTO.setParcelRank(tryParse(ediData.getNumberPackage()));
    geoLabelRequestDTO.setParcelCount(tryParse(ediData.getCountPackages()));
    // The MPS id is always sent as null.
    geoLabelRequestDTO.setMpsId(null);

    geoLabelRequestDTO.setWeight(ediData.getWeight());
    // setHasOwnSender must run first, because the condition below reads this flag back from the
    // request.
    geoLabelRequestDTO.setHasOwnSender(ediData.isOwnSender() && !StringUtils.isEmpty(ediData.getSenderName()));
    if (geoLabelRequestDTO.isHasOwnSender())
    {
      geoLabelRequestDTO.setsName1(ediData.getSenderName());
      geoLabelRequestDTO.setsName2(ediData.getSenderName2());
      geoLabelRequestDTO.setsStreetName(ediData.getSenderStreetName());
      geoLabelRequestDTO.setsHouseNumber(ediData.getSenderHouseNumber());
      geoLabelRequestDTO.setsZipCode(ediData.getSenderZipCode());
      geoLabelRequestDTO.setsCity(ediData.getSenderCity());
      geoLabelRequestDTO.setsCountry(ediData.getSenderCountry());
    }
    if (!StringUtils.isEmpty(ediData.getReturnSenderName()))
    {
      //if we have return sender fields set, we have to use the fields with return prefix.
      geoLabelRequestDTO.setReturnSName1(ediData.getReturnSenderName());
      geoLabelRequestDTO.setReturnSName2(ediData.getReturnSenderName2());
      geoLabelRequestDTO.setReturnSStreetName(ediData.getReturnSenderStreetName());
      geoLabelRequestDTO.setReturnSHouseNumber(ediData.getReturnSenderHouseNumber());
      geoLabelRequestDTO.setReturnSZipCode(ediData.getReturnSenderZipCode());
      geoLabelRequestDTO.setReturnSCity(ediData.getReturnSenderCity());
      geoLabelRequestDTO.setReturnSCountry(ediData.getReturnSenderCountry());
    }
    geoLabelRequestDTO.setsPhoneNumber(ediData.getSenderPhoneNumber());
    geoLabelRequestDTO.setSenderPredictEmail(ediData.getSenderPredictEmail());
    geoLabelRequestDTO.setSenderPredictNotification(ediData.getSenderPredictNotification());
    geoLabelRequestDTO.setSenderPredictPhone(ediData.getSenderPredictPhone());
    geoLabelRequestDTO.setCodPurpose(ediData.getCodPurpose());
    geoLabelRequestDTO.setCodAmount(ediData.getCodAmount());
    geoLabelRequestDTO.setCodCurrency(ediData.getCodCurrency());
    geoLabelRequestDTO.setSwap(ediData.isSwap());
    geoLabelRequestDTO.setWithReturnLabel(ediData.isCreateReturnLabel());
    // Reads the return-label flag back from the request, which was just copied from ediData.
    if (ediData.isSwap() || geoLabelRequestDTO.isWithReturnLabel())
    {
      geoLabelRequestDTO.setReturnTrackingNumber(ediData.getReturnTrackingNumber());
      geoLabelRequestDTO.setReturnServiceCode(ediData.getReturnServiceCode());
    }
    geoLabelRequestDTO.setPrintLaterByBarcode(ediData.isPrintLaterByBarcode());
    geoLabelRequestDTO.setAdditionalInformation(ediData.getAdditionalInfo());
  }


  /**
   * Copies a request DTO, as echoed by the backend, back into ImportedData. Own sender and offline
   * printed are always forced to false, while sender fields are copied whether set or not. Return
   * tracking data is only overwritten for swap or return labels, so earlier values stay otherwise.
   */
  public static void loadIntoEdiData(ImportedData ediData, GeoLabelRequestDTO response)
  {
    // DPDServiceCode.find resolves the code text to an enum value.
    ediData.setServiceCode(DPDServiceCode.find(response.getServiceCode()));
    ediData.setCustomerBarcode1(response.getSendParcelRef1());
    ediData.setCustomerBarcode2(response.getSendParcelRef2());
    ediData.setCustomerBarcode3(response.getSendParcelRef3());
    ediData.setCustomerBarcode4(response.getSendParcelRef4());
    ediData.setName1(response.getrName1());
    ediData.setName2(response.getrName2());
    ediData.setName3(response.getrName3());
    ediData.setStreeName(response.getrStreet());
    ediData.setStreetName2(response.getrStreet2());
    ediData.setHouseNumber(response.getrHouseNumber());
    ediData.setZipCode(response.getrZipCode());
    ediData.setCity(response.getrCity());
    ediData.setIso3166Country(response.getrCountryIso3166A2());
    ediData.setPhone(response.getrPhoneNumber());
    ediData.setParcelShopId(response.getParcelShopId());
    ediData.setHazLq(response.isHazLq());
    ediData.setOfflinePrinted(false);
    ediData.setPredictNotificationLanguage(response.getrPredictNotificationLanguage());
    ediData.setPhoneNumber(response.getrPhoneNumber());
    ediData.setEmailAddress(response.getrPredictEmailAddress());
    ediData.setPrintMultipleLabelsCount(response.getPrintMultipleLabelsCount());
    // Both values are turned into text first. Only when both read "0" is the parcel shown as 1 of
    // 1. For example, count 3 with rank 0 stays "3" and "0".
    String countPackages = String.valueOf(response.getParcelCount());
    String numberPackage = String.valueOf(response.getParcelRank());
    if ("0".equals(countPackages) && "0".equals(numberPackage)) //if there is no package count, we fake the data
    {
      countPackages = "1";
      numberPackage = "1";
    }
    ediData.setCountPackages(countPackages);
    ediData.setNumberPackage(numberPackage);

    ediData.setWeight(response.getWeight());
    ediData.setOwnSender(false);
    ediData.setSenderName(response.getsName1());
    ediData.setSenderName2(response.getsName2());
    ediData.setSenderStreetName(response.getsStreetName());
    ediData.setSenderHouseNumber(response.getsHouseNumber());
    ediData.setSenderZipCode(response.getsZipCode());
    ediData.setSenderCity(response.getsCity());
    ediData.setSenderCountry(response.getsCountry());
    ediData.setSenderPhoneNumber(response.getsPhoneNumber());
    ediData.setReturnSenderName(response.getReturnSName1());
    ediData.setReturnSenderName2(response.getReturnSName2());
    ediData.setReturnSenderStreetName(response.getReturnSStreetName());
    ediData.setReturnSenderHouseNumber(response.getReturnSHouseNumber());
    ediData.setReturnSenderZipCode(response.getReturnSZipCode());
    ediData.setReturnSenderCity(response.getReturnSCity());
    ediData.setReturnSenderCountry(response.getReturnSCountry());
    ediData.setSenderPredictEmail(response.getSenderPredictEmail());
    ediData.setSenderPredictNotification(response.getSenderPredictNotification());
    ediData.setSenderPredictPhone(response.getSenderPredictPhone());
    ediData.setCodPurpose(response.getCodPurpose());
    ediData.setCodAmount(response.getCodAmount());
    ediData.setCodCurrency(response.getCodCurrency());
    ediData.setSwap(response.isSwap());
    //update returnTrackingNumber/returnServiceCode data only for swap or return label.
    ediData.setCreateReturnLabel(response.isWithReturnLabel());
    if (response.isSwap() || response.isWithReturnLabel())
    {
      ediData.setReturnTrackingNumber(response.getReturnTrackingNumber());
      ediData.setReturnServiceCode(response.getReturnServiceCode());
    }
    ediData.setPrintLaterByBarcode(response.isPrintLaterByBarcode());
  }

  /**
   * Never throws: empty text, the literal "null" in any case, or unparsable text all give 0. For
   * example, "12" gives 12 and "12a" gives 0.
   */
  public static int tryParse(String text)
  {
    if (StringUtils.isEmpty(text) || "null".equalsIgnoreCase(text))
      return 0;
    try
    {
      return Integer.parseInt(text);
    } catch (NumberFormatException e)
    {
      return 0;
    }
  }

  /**
   * Mutates the mapper in place, so every holder of this same instance is affected. Unknown
   * properties are ignored, unquoted field names are rejected, property names match regardless of
   * case, and unknown enum values become null.
   */
  private void configureObjectMapper(final ObjectMapper objectMapper)
  {
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, false);
    objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
    objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
    // A plain module whose only job is to register the String deserializer below.
    SimpleModule module = new SimpleModule("module", new Version(0, 0, 0, "", "", ""));
    // Replaces String reading for every String property this mapper deserializes.
    module.addDeserializer(String.class, new JsonDeserializer<String>()
    {
      @Override
      public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException
      {
        // Values whose field name is missing, such as root values, also go through decoding. Only
        // the two named fields are returned unchanged.
        if (p.getParsingContext().getCurrentName() != null
            && (p.getParsingContext().getCurrentName().equals("BarcodeBIC3")
            || p.getParsingContext().getCurrentName().equals("fileContent"))
        )
        { // Base64 File Data
          return p.getText();
        }
        // Each string is passed through StringEncoder.decode, and a log line is written only when
        // decoding changed the text.
        String decoded = StringEncoder.decode(p.getText());
        if (!p.getText().equals(decoded))
          logger.info("     from \"{}\" to \"{}\"", p.getText(), decoded);
        return decoded;
      }
    });
    objectMapper.registerModule(module);
  }

  /**
   * Returns null when no backend IP is set, unlike requestService, which returns a
   * connection-error status. Callers must handle null. Only the delis id and the delivery id, sent
   * as parcel reference 1, go into the request.
   */
  public ResponseStatus<GeoLabelResponseDTO> cancelDelivery(String delisId, String deliveryId)
  {
    if (BackendConnector.getAraneorIP() == null)
      return null;

    GeoLabelRequestDTO geoLabelRequestDTO = new GeoLabelRequestDTO();
    geoLabelRequestDTO.setDelisId(delisId);
    geoLabelRequestDTO.setSendParcelRef1(deliveryId);

    return backendConnector.cancelGeoLabel(geoLabelRequestDTO);
  }


  /**
   * Passes straight through to the backend connector with no offline fallback.
   */
  public DPDProductGroup getDefaultProduct()
  {
    return backendConnector.getDefaultProduct();
  }
}
