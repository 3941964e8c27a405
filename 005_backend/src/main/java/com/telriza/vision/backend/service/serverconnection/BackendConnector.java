/*
 * Forwards label, parcel-number, address, customer and order requests from this backend to the
 * remote AraneorConnect/DMZ service, building a new LabelPrintConnector from the current URL for
 * each call. setServerIP must run first: until it has stored the URL, every request returns a
 * CONNECTION_ERROR_TO_ARANEOR_CONNECT status, and login returns null instead. Before each request
 * the public methods call checkSession, which reuses the cached session ID if the server still
 * accepts it and otherwise logs in again with the credentials from
 * ServerPropertyConfigurationService. The session ID, URL, barcode flag and the product and
 * service lists from the last successful login live in static fields, so every instance and thread
 * shares them. Failures never surface as exceptions; they come back as a ResponseStatus carrying
 * the exception class and message.
 */
package com.telriza.vision.backend.service.serverconnection;

import com.telriza.dpd.backend.LabelPrintConnector;
import com.telriza.dpd.backend.util.JSONLoader;
import com.telriza.dpd.domain.DPDAdditionalService;
import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.shared.Addressee;
import com.telriza.dpd.shared.AddresseeInitialData;
import com.telriza.dpd.shared.DPDZipCodeRules.DPDAllowRulesResponseDTO;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.StreetList;
import com.telriza.dpd.shared.ZIPCodeList;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelRequestDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.dpd.shared.geolabel.ParcelNumberGenerationResponseDTO;
import com.telriza.dpd.shared.login.SessionData;
import com.telriza.dpd.shared.order.CollectionRequestOrderDTO;
import com.telriza.dpd.shared.order.PickupOrderDTO;
import com.telriza.nobab.dtos.misc.PudoShopDTO;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.util.DMZVersionHolder;
import com.telriza.vision.shared.client.config.ServerPropertyBeanDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.net.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BackendConnector {

    private static final Logger logger = LoggerFactory.getLogger(BackendConnector.class);
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;

    /**
     * Session ID of the last successful login, written by login and getSessionID and never cleared
     * here. A stale value therefore stays until checkSession's server check rejects it and a new
     * login replaces it.
     */
    private static String JSessionID;
    /**
     * Filled from the login response; while it is null, getDefaultProduct falls back to CLASSIC.
     */
    private static DPDProductGroup defaultProduct = null;
    /**
     * Null or empty here means getAllowedProducts offers every product; the same rule holds for
     * the additional services below.
     */
    private static List<DPDProductGroup> allowedProducts = null;
    private static List<DPDAdditionalService> allowedAdditionalServices = null;

    /**
     * Taken from the server properties by setServerIP and copied into every geo label request
     * before it is sent.
     */
    private static boolean cutOffLastDigitWhenCheckingForBarcodes;

    /**
     * Base URL that always ends in "/" once set. It stays null until setServerIP runs, and while
     * it is null every request method stops with an error status.
     */
    private static String ARANEORCONNECT_URL = null;

    @Autowired
    public BackendConnector(ServerPropertyConfigurationService serverPropertyConfigurationService) {
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
    }

    /**
     * Logs in to the DMZ and sends the installed version along. On success it caches the session
     * ID, default product and allowed products and services in the static fields and passes the
     * server compatibility bean to DMZVersionHolder. A failed response leaves the previously
     * cached values untouched.
     */
    public ResponseStatus<SessionData> login(String username, String password) {
        try {
            ResponseStatus<SessionData> response = null;
            // Unlike the other request methods, a missing URL yields null here rather than an
            // error status; retryLogin and getSessionID both treat null as a failed login.
            if (getAraneorIP() == null) {
                return null;
            }
            response = new LabelPrintConnector(getAraneorIP()).login(username, password, DMZVersionHolder.getInstalledVersion(), null);
            if (response != null && response.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) {
                JSessionID = response.getObject().getSessionID();
                defaultProduct = response.getObject().getDefaultProduct();
                allowedProducts = response.getObject().getAllowedProducts();
                allowedAdditionalServices = response.getObject().getAllowedAdditionalServices();
                DMZVersionHolder.setVersion(response.getServerCompatibilityBean());
            } else {
                logger.warn("login failed: " + (response == null ? "NULL" : response.getStatusMessage()));
            }
            return response;
        } catch (Exception e) {
            logger.warn("login failed", e);
            // Any exception becomes a CONNECTION_ERROR_TO_ARANEOR_CONNECT status, so callers only
            // need to check the status code.
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "login failed: " + e.toString());
        }
    }

    /**
     * Sends a geo label request under the current session. errorConsumer receives TRUE when the
     * session can be neither confirmed nor re-established, or when the call throws. It is not
     * called when the URL is missing or when the server answers with an error status.
     */
    public ResponseStatus<GeoLabelResponseDTO> createGeoLabel(GeoLabelRequestDTO geoLabelRequestDTO, Consumer<Boolean> errorConsumer) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                errorConsumer.accept(Boolean.TRUE);
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            // The request DTO is modified in place: the barcode flag from setServerIP and the
            // installed version are written into it before sending.
            geoLabelRequestDTO.setCutOffLastDigitWhenCheckingForBarcodes(cutOffLastDigitWhenCheckingForBarcodes);
            geoLabelRequestDTO.setRequestingVersion(DMZVersionHolder.getInstalledVersion());
            return new LabelPrintConnector(getAraneorIP()).createGeoLabel(geoLabelRequestDTO, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to generate GEO LABEL: " + e.getClass() + " / " + e.getMessage());
            errorConsumer.accept(Boolean.TRUE);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Follows the same flow as createGeoLabel but has no error callback and sets only the
     * requesting version on the DTO.
     */
    public ResponseStatus<GeoLabelResponseDTO> cancelGeoLabel(GeoLabelRequestDTO geoLabelRequestDTO) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            geoLabelRequestDTO.setRequestingVersion(DMZVersionHolder.getInstalledVersion());
            return new LabelPrintConnector(getAraneorIP()).cancelGeoLabel(geoLabelRequestDTO, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call cancelGeoLabel", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Asks the DMZ for further parcel numbers for delisId; locallyCached is passed through
     * unchanged together with the session ID.
     */
    public ResponseStatus<ParcelNumberGenerationResponseDTO> fetchNextParcelNumbers(String delisId, int locallyCached) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).fetchNextParcelNumbers(delisId, locallyCached, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call fetchNextParcelNumbers", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Follows the same guard order as the other requests: URL check, then session check, then a
     * single call carrying the session ID.
     */
    public ResponseStatus<DPDAllowRulesResponseDTO> getSoAsCodeRules() {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).getSoAsCodeRules("", getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call getSoAsCodeRules", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    public ResponseStatus<SenderDataDTO> getCustomerAddress(String delisId) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).getCustomerAddress(delisId, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call getCustomerAddress", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    public ResponseStatus<AddresseeInitialData> getInitialData() {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");

                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).getInitialData(getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call getInitialData", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * The session check still runs here and may trigger a new login, although the shop list call
     * itself is sent without a session ID.
     */
    public ResponseStatus<List<PudoShopDTO>> getPudoShops() {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");

                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).getPudoShops();
        } catch (Exception e) {
            logger.warn("failed to call getPudoShops", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Logs in again with the stored username and password and returns true only on SUCCESS.
     * Without a server property, or with an empty username or password, no login is attempted and
     * false is returned, so checkSession reports failure.
     */
    private boolean retryLogin() {
        ServerPropertyBeanDTO serverConfigClient = serverPropertyConfigurationService.getServerProperty();
        if (serverConfigClient != null && !serverConfigClient.getUsername().isEmpty() && !serverConfigClient.getPassword().isEmpty()) {

            ResponseStatus<SessionData> login = login(serverConfigClient.getUsername(), serverConfigClient.getPassword());
            if (login == null || login.getStatusCode() != ResponseStatus.STATUSCODE.SUCCESS) {
                logger.warn("login to DMZ failed: {}", (login == null ? "null" : (login.getStatusCode() + " / " + login.getStatusMessage())));
            } else {
                return true;
            }
        }
        return false;
    }

    public ResponseStatus<StreetList> getStreetsForZipCode(Addressee addressee) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).getStreetsForZipCode(addressee, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call getStreetsForZipCode", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    public ResponseStatus<ZIPCodeList> validateAddress(Addressee addressee) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).validateAddress(addressee, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call validateAddress", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Only forwards the trigger request; CustomerDataCaller reads the Boolean result and logs the
     * outcome.
     */
    public ResponseStatus<Boolean> customerEnableManualFTPTrigger(String delisId) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).customerEnableManualFTPTrigger(delisId, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call customerEnableManualFTPTrigger", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    public ResponseStatus<PickupOrderDTO> savePickupOrder(PickupOrderDTO pickupOrderDTO) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).savePickupOrderDto(pickupOrderDTO, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call savePickupOrder", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    public ResponseStatus<CollectionRequestOrderDTO> saveCollectionRequestOrder(CollectionRequestOrderDTO collectionRequestOrderDTO) {
        try {
            if (getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "URL of DMZ/AraneorConnect not configured");
            }
            if (!checkSession()) {
                return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to check session");
            }
            return new LabelPrintConnector(getAraneorIP()).saveCollectionRequestOrderDto(collectionRequestOrderDTO, getSessionID());
        } catch (Exception e) {
            logger.warn("failed to call saveCollectionRequestOrder", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Returns true when the server confirms the current session and otherwise falls back to a
     * fresh login. getSessionID may itself log in when no ID is cached, so with bad credentials
     * one call can try to log in twice: once there and once in retryLogin.
     */
    private boolean checkSession() {
        try {
            String sessionID = getSessionID();
            if (!StringUtils.isEmpty(sessionID)) {
                ResponseStatus<Boolean> sessionCheck = new LabelPrintConnector(getAraneorIP()).sessionCheck(sessionID);
                // The session counts as valid only when the status is SUCCESS and the object is a
                // non-null true. A null or false object triggers a new login just as an error
                // does.
                if (sessionCheck != null && sessionCheck.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS && sessionCheck.getObject() != null && sessionCheck.getObject()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // The exception is only logged, so control still reaches retryLogin below.
            logger.warn("failed to check session: " + e.getClass() + " / " + e.getMessage());
        }
        return retryLogin();
    }

    /**
     * Returns the cached ID, or else logs in with the configured credentials to obtain one. It
     * returns null when no server property exists or the login fails, and checkSession treats that
     * like an invalid session.
     */
    public String getSessionID() {
        if (JSessionID != null) {
            return JSessionID;
        }
        ServerPropertyBeanDTO serverConfigClient = serverPropertyConfigurationService.getServerProperty();
        if (serverConfigClient != null) {
            ResponseStatus<SessionData> login = login(serverConfigClient.getUsername(), serverConfigClient.getPassword());
            if (login != null && login.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) {
                JSessionID = login.getObject().getSessionID();
                return JSessionID;
            }
        }
        return null;
    }

    /**
     * CLASSIC is the fallback when no login has succeeded or the server sent no default.
     */
    public DPDProductGroup getDefaultProduct() {
        if (defaultProduct == null) {
            return DPDProductGroup.CLASSIC;
        }
        return defaultProduct;
    }

    /**
     * The fallback is a fixed-size list backed by a new values() array, so callers cannot add or
     * remove entries.
     */
    public List<DPDProductGroup> getAllowedProducts() {
        if (allowedProducts == null || allowedProducts.isEmpty()) {
            // nothing received from the DMZ: allow every product
            return Arrays.asList(DPDProductGroup.values());
        }
        return allowedProducts;
    }

    public List<DPDAdditionalService> getAllowedAdditionalServices() {
        if (allowedAdditionalServices == null || allowedAdditionalServices.isEmpty()) {
            // nothing received from the DMZ: allow every additional service
            return Arrays.asList(DPDAdditionalService.values());
        }
        return allowedAdditionalServices;
    }

    /**
     * Applies the server properties to the shared static state: the URL, JSONLoader's proxy
     * settings and the barcode flag. Each later request builds its LabelPrintConnector from the
     * stored URL, so calling this again takes effect on the next request while any established
     * session ID is kept.
     */
    public static void setServerIP(ServerPropertyBeanDTO serverPropertyBeanDTO) {
        ARANEORCONNECT_URL = serverPropertyBeanDTO.getServerIp() + "/";
        if (!ARANEORCONNECT_URL.startsWith("http")) {
            ARANEORCONNECT_URL = "https://" + ARANEORCONNECT_URL;
        }
        logger.info("araneor-connect URL is " + ARANEORCONNECT_URL);
        Proxy.Type proxyType = null;
        try {
            // Proxy.Type.valueOf needs the exact enum name, such as HTTP or SOCKS. An empty value
            // or an unknown name leaves proxyType null, and the unknown case is only logged.
            if (!StringUtils.isEmpty(serverPropertyBeanDTO.getProxyType())) {
                proxyType = Proxy.Type.valueOf(serverPropertyBeanDTO.getProxyType());
            }
        } catch (Exception e) {
            logger.warn("failed to parse proxyType " + serverPropertyBeanDTO.getProxyType(), e);
        }
        // Called even when proxyType is null, so JSONLoader receives the remaining proxy settings
        // in every case.
        JSONLoader.enableProxy(proxyType, serverPropertyBeanDTO.isUseSystemProxies(), serverPropertyBeanDTO.getProxyServer(), serverPropertyBeanDTO.getProxyPort(), serverPropertyBeanDTO.getProxyExclude(), serverPropertyBeanDTO.isAuthenticatedProxy(), serverPropertyBeanDTO.getProxyUser(), serverPropertyBeanDTO.getProxyPass());

        cutOffLastDigitWhenCheckingForBarcodes = serverPropertyBeanDTO.isCutOffLastDigitWhenCheckingForBarcodes();
    }

    /**
     * Returns the stored base URL, or null with a warning. Every request method checks this first
     * and stops on null.
     */
    public static String getAraneorIP() {
        if (ARANEORCONNECT_URL == null) {
            logger.warn("ARANEORCONNECT_URL not configured!!!");
            return null;
        }
        return ARANEORCONNECT_URL;
    }

}
