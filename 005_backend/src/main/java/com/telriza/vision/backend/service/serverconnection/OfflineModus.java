/*
 * Keeps a process-wide flag that says whether the backend can be reached, and builds geo labels
 * locally while it cannot. setOffline sets the flag and starts a timer that tries to log in again
 * every 30 seconds; on a successful login the timer task clears the flag, stops its own timer and
 * uploads the shipments that were cached in the meantime. getDataOffline fills a label response
 * from the imported data, the cached sender address and depot, cached country entries, a cached
 * pickup shop and a tracking number supplied by the caller. Every status it returns carries
 * CONNECTION_ERROR_TO_ARANEOR_CONNECT, and only a label that was fully built comes back with a
 * non-null object.
 */
package com.telriza.vision.backend.service.serverconnection;

import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.telriza.dpd.shared.CountryIso3166;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelRequestDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.dpd.shared.login.SessionData;
import com.telriza.nobab.dtos.misc.PudoShopDTO;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.masterdata.DelisAddressService;
import com.telriza.vision.backend.service.masterdata.IsoCountryDataService;
import com.telriza.vision.backend.service.masterdata.PudoShopService;
import com.telriza.vision.backend.service.report.label.DataApiService;
import com.telriza.vision.backend.util.DMZVersionHolder;
import com.telriza.vision.shared.client.config.ServerPropertyBeanDTO;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OfflineModus {
    private static final Logger logger = LoggerFactory.getLogger(OfflineModus.class);

    /**
     * Volatile because isOffline reads it without a lock from any thread, while the timer thread
     * clears it on reconnect.
     */
    private volatile boolean isOffline = false;
    /**
     * Replaced only inside setOffline; the running task cancels the timer itself once a login
     * succeeds.
     */
    private Timer timer;

    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    private final PudoShopService pudoShopService;
    private final IsoCountryDataService isoCountryDataService;
    private final BackendConnector backendConnector;

    @Autowired
    public OfflineModus(ServerPropertyConfigurationService serverPropertyConfigurationService, PudoShopService pudoShopService, IsoCountryDataService isoCountryDataService, BackendConnector backendConnector) {
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.pudoShopService = pudoShopService;
        this.isoCountryDataService = isoCountryDataService;
        this.backendConnector = backendConnector;
    }

    /**
     * Synchronized so two callers cannot both see the flag unset and start two retry timers; a
     * call while already offline does nothing. The given shipment cache is used only after a
     * successful reconnect.
     */
    public synchronized void setOffline(ShipmentCacheService shipmentCacheService) {
        if (!isOffline()) {
            isOffline = true;
            // Cancels any earlier retry timer before a new one is assigned, so at most one timer
            // started here keeps running.
            if (timer != null) {
                timer.cancel();
            }
            // The task keeps its own timer in this final local, so a successful run cancels the
            // timer that runs it even if the field has since been replaced.
            final Timer retryTimer = timer = new Timer();
            // First attempt after 1000 ms, then every 30000 ms; Timer.schedule with a period uses
            // fixed delay, so a slow login pushes later attempts back.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        logger.info("try to reestablish connection to DMZ.");
                        ServerPropertyBeanDTO serverProperty = serverPropertyConfigurationService.getServerProperty();
                        // Without stored credentials this run does nothing and the next scheduled
                        // run checks again.
                        if ((serverProperty != null) && (!serverProperty.getUsername().isEmpty()) && (!serverProperty.getPassword().isEmpty())) {
                            ResponseStatus<SessionData> login = backendConnector.login(serverProperty.getUsername(), serverProperty.getPassword());
                            if ((login != null) && (login.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS)) {
                                // Order matters: the flag is cleared before the cached shipments
                                // are uploaded. The timer is cancelled so it stops retrying once
                                // connected, and its thread ends after this run.
                                isOffline = false;
                                logger.info("successfully reconnected to DMZ");
                                retryTimer.cancel();
                                shipmentCacheService.uploadRemaining();
                            } else {
                                // The timer is left running, so the next attempt follows after the
                                // period.
                                logger.warn("reconnect failed - try again in 30 Seconds");
                            }
                        }
                    } catch (Exception e) {
                        logger.error("error while trying to reconnect to DMZ", e);
                    }
                }
            }, 1000, 30 * 1000);
        }
    }

    /**
     * Lock-free read of the volatile flag, so callers see a reconnect made by the timer thread
     * without synchronizing.
     */
    public boolean isOffline() {
        return isOffline;
    }

    /**
     * Checks run in a fixed order: print-later-by-barcode, receiver country and sender data,
     * pickup shop, tracking number, then COD and swap. serviceCode must be non-null for every
     * non-null ediData, since its group is read before any later check.
     */
    public ResponseStatus<GeoLabelResponseDTO> getDataOffline(String delisId, String deliveryId, String dpdTrackingNumber, ImportedData ediData, DPDServiceCode serviceCode) {

        // A null ediData builds nothing and falls through to the final return with a null object
        // and an empty message.
        if (ediData != null) {
            // labels to be printed later by barcode cannot be created offline
            if (ediData.isPrintLaterByBarcode()) {
                logger.warn("but offline creation for PrintLaterByBarcode is not possible - please try again later");
                return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT,
                        "but offline creation for PrintLaterByBarcode is not possible - please try again later");
            }

            // A missing entry leaves both sender data and sender depot null.
            Pair<SenderDataDTO, DPDDepotDTO> senderDataPair = DelisAddressService.get(delisId);
            SenderDataDTO senderData = (senderDataPair == null ? null : senderDataPair.getLeft());
            DPDDepotDTO senderDepot = (senderDataPair == null ? null : senderDataPair.getRight());
            CountryIso3166 receiverCountry = isoCountryDataService.getCachedCountry(ediData.getIso3166Country());
            // Fails when the receiver country is not cached, or when there is no cached sender and
            // the data brings no own sender. The country is tested first, so when both are missing
            // the country message is returned.
            if (((senderData == null) && !ediData.isOwnSender()) || (receiverCountry == null)) {
                if (receiverCountry == null) {
                    logger.warn("Tried to create Label offline - but country codes for the receiver are not cached: " + ediData.getIso3166Country());
                    return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT,
                            "could not create label offline - country codes are not cached");
                } else {
                    logger.warn("Tried to create Label offline - but sender adress is not cached: " + delisId);
                    return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT,
                            "could not create label offline - sender address is not cached");
                }
            }

            // Starts as the receiver's zip code; for shop delivery it becomes the shop's zip code,
            // and it feeds the barcode postcode below.
            String realDestinationPostcode = ediData.getZipCode();

            GeoLabelResponseDTO labelResponseDTO = new GeoLabelResponseDTO();
            labelResponseDTO.setResponseStatus(GeoLabelResponseDTO.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT);
            GeoLabelRequestDTO geoLabelRequest = new GeoLabelRequestDTO();
            labelResponseDTO.setGeoLabelRequest(geoLabelRequest);
            labelResponseDTO.setSenderDepot(null);
            labelResponseDTO.setMiscDisclaimerText("Responsible delivery – CO2-neutral");
            labelResponseDTO.setMiscSoftwareInfoText("DPD Labelprint " + DMZVersionHolder.getInstalledVersion() + " OFFLINE");
            labelResponseDTO.setActDepotNumber("0615");
            labelResponseDTO.setActWorkStationID("1");

            labelResponseDTO.setSenderData(senderData);

            // The receiver country fields are set after this call, so the cached country entry
            // decides their final values.
            DataApiService.fillFromEdiData(geoLabelRequest, ediData);
            geoLabelRequest.setrCountryIso3166N(receiverCountry.getNumericCode());
            geoLabelRequest.setrCountryIso3166A2(receiverCountry.getAlphaNumeric2());
            // An empty country name falls back to the alpha-2 code.
            geoLabelRequest.setrCountryName(StringUtils.isEmpty(receiverCountry.getCountryName()) ? receiverCountry.getAlphaNumeric2() : receiverCountry.getCountryName());

            if (serviceCode.getGroup() == DPDProductGroup.PARCEL_SHOP_DELIVERY) {
                String parcelShopId = ediData.getParcelShopId();
                // Shop delivery needs the shop in the local cache; without it no label is built.
                PudoShopDTO pudoShopDTO = pudoShopService.getCachedShop(parcelShopId);
                if (pudoShopDTO == null) {
                    return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT,
                            "could not create label offline - found no pudo shop for " + parcelShopId);
                } else {
                    labelResponseDTO.setShopDeliveryData(pudoShopDTO);
                    realDestinationPostcode = pudoShopDTO.getZipcode();
                }
            }

            //  getDelisId: Sollte man immer mitgeben:
            geoLabelRequest.setDelisId(delisId);

            // Since && binds tighter than ||, this reads (own sender with a non-empty name) or (no
            // cached sender). The check above guarantees that a null senderData only gets here
            // when ediData is marked as own sender, so the sender and return-sender fields then
            // come from ediData even if the name is empty.
            if (ediData.isOwnSender() && (!StringUtils.isEmpty(ediData.getSenderName())) || (senderData == null)) {
                geoLabelRequest.setsName1(ediData.getSenderName());
                geoLabelRequest.setsName2(ediData.getSenderName2());
                geoLabelRequest.setsStreetName(ediData.getSenderStreetName());
                geoLabelRequest.setsHouseNumber(ediData.getSenderHouseNumber());
                geoLabelRequest.setsZipCode(ediData.getSenderZipCode());
                geoLabelRequest.setsCity(ediData.getSenderCity());
                geoLabelRequest.setsCountry(ediData.getSenderCountry());
                geoLabelRequest.setReturnSName1(ediData.getReturnSenderName());
                geoLabelRequest.setReturnSName2(ediData.getReturnSenderName2());
                geoLabelRequest.setReturnSStreetName(ediData.getReturnSenderStreetName());
                geoLabelRequest.setReturnSHouseNumber(ediData.getReturnSenderHouseNumber());
                geoLabelRequest.setReturnSZipCode(ediData.getReturnSenderZipCode());
                geoLabelRequest.setReturnSCity(ediData.getReturnSenderCity());
                geoLabelRequest.setReturnSCountry(ediData.getReturnSenderCountry());
            } else {
                // The cached sender supplies only name, street, zip, city and country; name 2,
                // house number and return-sender fields are not set on this path.
                geoLabelRequest.setsName1(senderData.getName());
                geoLabelRequest.setsStreetName(senderData.getStreet());
                geoLabelRequest.setsZipCode(senderData.getPlz());
                geoLabelRequest.setsCity(senderData.getCity());
                geoLabelRequest.setsCountry(String.valueOf(senderData.getCountry()));
            }

            // use the cached sender depot and sender country codes
            labelResponseDTO.setSenderDepot(senderDepot);
            // Looks up whichever sender country the branch above stored; if it is not cached, the
            // sender ISO fields stay unset and the return route fallback below reads them as they
            // are.
            CountryIso3166 senderCountry = isoCountryDataService.getCachedCountry(geoLabelRequest.getsCountry());
            if (senderCountry != null) {
                geoLabelRequest.setsCountryIso3166N(senderCountry.getNumericCode());
                geoLabelRequest.setsCountryIso3166A2(senderCountry.getAlphaNumeric2());
            }
            geoLabelRequest.setSendParcelRef1(deliveryId);
            geoLabelRequest.setServiceCode(serviceCode.getServiceCode());

            // add the routing information (dDepot, etc.). The barcode postcode is used for barcode generation.
            RouteResultDTO routeResult = new RouteResultDTO();

            // fill the needed routing values
            routeResult.setdDepotStr("RELABEL-");
            routeResult.setdCountry(geoLabelRequest.getrCountryIso3166A2());
            // Uses the shop's zip for shop delivery, otherwise the receiver's zip.
            routeResult.setBarcodePostcode(StringUtils.leftPad(realDestinationPostcode, 7, "0"));
            labelResponseDTO.setRouteResult(routeResult);

            // add the tracking number
            if (StringUtils.isEmpty(dpdTrackingNumber)) {
                // should not happen!
                throw new RuntimeException("Could not create label offline - no dpd tracking number");
            }
            labelResponseDTO.setParcelNumber(dpdTrackingNumber);
            geoLabelRequest.setDpdTrackingNumber(dpdTrackingNumber);

            // add the list of forward labels
            for (Map.Entry<String, String> entry : ediData.getMultiPrintLabelsIncludingReturn().entrySet()) {
                if (StringUtils.isNotBlank(entry.getKey())) {
                    labelResponseDTO.getMultiplePrintLabels().add(entry.getKey());
                }
                if (StringUtils.isNotBlank(entry.getValue())) {
                    // add the return tracking number
                    labelResponseDTO.getReturnTrackingNumbers().put(entry.getKey(), entry.getValue());
                }

            }

            routeResult.setBarcodeId(""); // no barcode id offline
            // The network code is the receiver country's numeric code as text.
            routeResult.setNetworkCode(String.valueOf(receiverCountry.getNumericCode()));
            geoLabelRequest.setPrintMultipleLabelsCount(ediData.getPrintMultipleLabelsCount());
            // A null hazardous-goods flag counts as false.
            geoLabelRequest.setHazLq((ediData.getHazLq() != null) && ediData.getHazLq());
            geoLabelRequest.setParcelRank(DataApiService.tryParse(ediData.getNumberPackage()));
            geoLabelRequest.setParcelCount(DataApiService.tryParse(ediData.getCountPackages()));

            // COD and swap are rejected only after the request has been filled in, and that work
            // is discarded; a null or zero amount is allowed.
            if ((ediData.getCodAmount() != null) && (ediData.getCodAmount() > 0)) {
                logger.warn("Tried to create Label offline - but offline creation of COD labels is impossible");
                return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT,
                        "could not create label offline - offline creation of COD labels is impossible");
            }

            if (ediData.isSwap()) {
                logger.warn("Tried to create Label offline - but offline creation of SWAP labels is impossible");
                return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT,
                        "could not create label offline - offline creation of SWAP labels is impossible");
            }

            // Only non-COD shipments get this far, so the COD fields are cleared.
            geoLabelRequest.setCodCurrency(null);
            geoLabelRequest.setCodAmount(null);
            geoLabelRequest.setCodPurpose(null);

            geoLabelRequest.setAdditionalInformation(ediData.getAdditionalInfo());
            // Always false here, because swap shipments returned above.
            geoLabelRequest.setSwap(ediData.isSwap());
            geoLabelRequest.setWithReturnLabel(ediData.isCreateReturnLabel());

            // The return route uses the return sender's country, zip and numeric code when its
            // alpha-2 code is present, and otherwise falls back to the sender's values.
            if (geoLabelRequest.isWithReturnLabel()) {
                RouteResultDTO routeResultReturn = new RouteResultDTO();
                routeResultReturn.setdDepotStr("RELABEL-");
                routeResultReturn.setBarcodeId(""); // no barcode id offline
                if (StringUtils.isNotBlank(geoLabelRequest.getReturnSCountryIso3166A2())) {
                    routeResultReturn.setdCountry(geoLabelRequest.getReturnSCountryIso3166A2());
                    routeResultReturn.setBarcodePostcode(StringUtils.leftPad(geoLabelRequest.getReturnSZipCode(), 7, "0"));
                    routeResultReturn.setNetworkCode("" + geoLabelRequest.getReturnSCountryIso3166N());
                } else {
                    routeResultReturn.setdCountry(geoLabelRequest.getsCountryIso3166A2());
                    routeResultReturn.setNetworkCode("" + geoLabelRequest.getsCountryIso3166N());
                    routeResultReturn.setBarcodePostcode(StringUtils.leftPad(geoLabelRequest.getsZipCode(), 7, "0"));
                }
                labelResponseDTO.setReturnRouteResult(routeResultReturn);
            }

            // Even a finished label carries the connection-error code with an empty message; only
            // the non-null object tells it apart from the failure returns.
            return new ResponseStatus<GeoLabelResponseDTO>(labelResponseDTO, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "");
        }

        return new ResponseStatus<GeoLabelResponseDTO>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "");
    }

}
