/*
 * Client for a remote JSON-over-HTTP service: each public method builds a URL from the base
 * address, a service-name constant and optional query parameters, sends it through JSONLoader
 * along with the caller's session ID, and maps the JSON reply onto a ResponseStatus of the
 * expected payload type. The only shared state is the base address and the https flag, both set
 * once in the constructor and only read afterwards. A null or empty reply is never parsed; it
 * becomes a ResponseStatus with ARANEOR_CONNECT_ERROR. Malformed JSON and transport failures
 * propagate as exceptions.
 */
package com.telriza.dpd.backend;

import com.telriza.dpd.backend.util.JSONLoader;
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
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * <h1>LabelPrint Connector</h1>
 * provides connection to the ARaNeoR server
 * <p>
 *
 */
public class LabelPrintConnector {

    private String serverAddress;

    // service names:
    public final static String SERVICENAME_createGeoLabel = "createGeoLabel";
    public final static String SERVICENAME_cancelGeoLabel = "cancelGeoLabel";
    public final static String SERVICENAME_fetchNextParcelNumbers = "fetchNextParcelNumbers";
    public final static String SERVICENAME_sessionCheck = "sessionCheck";
    public final static String SERVICENAME_getSoAsCodeRules = "getSoAsCodeRules";
    public final static String SERVICENAME_getPudoShops = "getPudoShops";
    public final static String SERVICENAME_getCustomerAddress = "getCustomerAddress";
    public final static String SERVICENAME_customerEnableManualFTPTrigger = "customerEnableManualFTPTrigger";
    public final static String SERVICENAME_getInitialData = "getInitialData";
    public final static String SERVICENAME_getStreetsForZipCode = "getStreetsForZipCode";
    public final static String SERVICENAME_validateAddress = "validateAddress";
    public final static String SERVICENAME_login = "login";
    public final static String SERVICENAME_saveCollectionRequestOrderDto = "saveCollectionRequestOrderDto";
    public final static String SERVICENAME_savePickupOrderDto = "savePickupOrderDto";

    /**
     * Chooses between https and plain http in every JSONLoader call; it starts as true and only
     * the constructor changes it.
     */
    private boolean isHttps = true;

    public LabelPrintConnector(String serverAddress) throws Exception {
        this.serverAddress = serverAddress;
        // Only one slash is cut, so "host//" keeps one. Without this step the URLs would contain a
        // double slash before the service name.
        if (this.serverAddress.endsWith("/")) {
            this.serverAddress = this.serverAddress.substring(0, this.serverAddress.length() - 1);
        }

        // Tests the raw parameter rather than the trimmed field; trimming only touches the end, so
        // the prefix check gives the same result either way.
        if (serverAddress.startsWith("http://")) {
            isHttps = false;
        }

        if (isHttps) {
            // Init for https:
            JSONLoader.initHttps();
        }
    }

    /**
     * Uses the shorter JSONLoader overload: the fourth argument is false here, while every other
     * method passes true, and no body argument is given.
     */
    public ResponseStatus<Boolean> sessionCheck(String sessionID) throws Exception {
        String service = SERVICENAME_sessionCheck;
        String url = serverAddress + "/" + service;
        String json = JSONLoader.getJsonFromURL(url, "GET", isHttps, false, sessionID);

        // An empty reply is reported as FALSE with a connect-error status, so callers can tell "no
        // answer" apart from a server-side "session invalid" answer only by the status code.
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<Boolean>(Boolean.FALSE, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<Boolean>>() {
        });
    }

    /**
     * Sends the whole request DTO as the POST body and repeats its delis id in the query string.
     */
    public ResponseStatus<GeoLabelResponseDTO> createGeoLabel(GeoLabelRequestDTO requestParameter, String sessionID) throws Exception {
        ObjectMapper om = createOM();

        String jsonArgument = om.writeValueAsString(requestParameter);

        String service = SERVICENAME_createGeoLabel;
        // create URL
        // there are several Args with "?xyz=bla(&def=blub)+"
        String url = serverAddress
                + "/" + service + "?delis-id=" + requestParameter.getDelisId();

        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, jsonArgument, sessionID);

        // convert the JSON String to class again:
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<GeoLabelResponseDTO>(
                    new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to call createGeoLabel: received NULL / empty string!"),
                    ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        return om.readValue(json, new TypeReference<ResponseStatus<GeoLabelResponseDTO>>() {
        });
    }

    /**
     * cancel an already created GeoLabel
     */
    public ResponseStatus<GeoLabelResponseDTO> cancelGeoLabel(GeoLabelRequestDTO requestParameter, String sessionID) throws Exception {
        ObjectMapper om = createOM();

        String jsonArgument = om.writeValueAsString(requestParameter);

        String service = SERVICENAME_cancelGeoLabel;
        // create URL
        // there are several Args with "?xyz=bla(&def=blub)+"
        String url = serverAddress
                + "/" + service + "?delis-id=" + requestParameter.getDelisId();

        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, jsonArgument, sessionID);

        // convert the JSON String to class again:
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<GeoLabelResponseDTO>(
                    new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT, "failed to call cancelGeoLabel: received NULL / empty string!"),
                    ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        return om.readValue(json, new TypeReference<ResponseStatus<GeoLabelResponseDTO>>() {
        });
    }

    /**
     * A POST with a null body; all input travels in the query string. Example: delisID "ab cd"
     * with count 5 gives "/fetchNextParcelNumbers?delis-id=ab+cd&locally-cached=5".
     */
    public ResponseStatus<ParcelNumberGenerationResponseDTO> fetchNextParcelNumbers(String delisID, int countParcelNumbers, String sessionID) throws Exception {
        String service = SERVICENAME_fetchNextParcelNumbers;
        String url = serverAddress + "/" + service + "?delis-id=" + encodeParam(delisID) + "&locally-cached=" + countParcelNumbers;
        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, null, sessionID);

        // The payload is null on an empty reply, so callers have to check the status code before
        // dereferencing it.
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<ParcelNumberGenerationResponseDTO>(
                    null,
                    ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<ParcelNumberGenerationResponseDTO>>() {
        });
    }

    /**
     * A GET with the delis id as its only parameter; a null id goes through encodeParam unchanged
     * and string concatenation turns it into the literal text "null" in the URL.
     */
    public ResponseStatus<SenderDataDTO> getCustomerAddress(String delisID, String sessionID) throws Exception {
        String service = SERVICENAME_getCustomerAddress;
        String url = serverAddress + "/" + service + "?delis-id=" + encodeParam(delisID);
        String json = JSONLoader.getJsonFromURL(url, "GET", isHttps, true, null, sessionID);

        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<SenderDataDTO>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<SenderDataDTO>>() {
        });
    }

    /**
     * Mirrors sessionCheck's fallback: an empty reply yields FALSE, not null, together with the
     * connect-error code.
     */
    public ResponseStatus<Boolean> customerEnableManualFTPTrigger(String delisID, String sessionID) throws Exception {
        String service = SERVICENAME_customerEnableManualFTPTrigger;
        String url = serverAddress + "/" + service + "?delis-id=" + encodeParam(delisID);
        String json = JSONLoader.getJsonFromURL(url, "GET", isHttps, true, null, sessionID);

        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<Boolean>(Boolean.FALSE, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<Boolean>>() {
        });
    }

    /**
     * The sender depot is URL-encoded before being appended, so values containing "&" or spaces
     * cannot break the query string.
     */
    public ResponseStatus<DPDAllowRulesResponseDTO> getSoAsCodeRules(String senderDepot, String sessionID) throws Exception {
        String service = SERVICENAME_getSoAsCodeRules;
        String url = serverAddress + "/" + service + "?senderDepot=" + encodeParam(senderDepot);

        // A timeout of 1800 seconds lets a slow rules query finish instead of ending in the
        // empty-reply branch below.
        int timeoutInSeconds = 1800; // 1800 Sekunden = 30 Minuten
        // This is the only call in this class that passes its own timeout to JSONLoader.
        String json = JSONLoader.getJsonFromURL(url, "GET", isHttps, true, null, sessionID, timeoutInSeconds);

        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<DPDAllowRulesResponseDTO>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<DPDAllowRulesResponseDTO>>() {
        });
    }

    /**
     * Username, password and installed version are sent as encoded query parameters of a POST with
     * no body. Example: password "a&b" becomes "a%26b", so the "&" is not read as the start of
     * another parameter.
     */
    public ResponseStatus<SessionData> login(final String username, final String password, final String appVersionInDB, String sessionID) throws Exception {
        String service = SERVICENAME_login;
        String url = serverAddress + "/" + service + "?username=" + encodeParam(username) + "&password=" + encodeParam(password) + "&installedVersion=" + encodeParam(appVersionInDB);
        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, null, sessionID);

        // On an empty reply the SessionData payload is null; the status code is the only signal
        // that the login did not reach the server.
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<SessionData>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<SessionData>>() {
        });
    }

    /**
     * The only call that takes no session ID; null is passed in its place.
     */
    public ResponseStatus<List<PudoShopDTO>> getPudoShops() throws Exception {
        String service = SERVICENAME_getPudoShops;
        String url = serverAddress + "/" + service;

        String json = JSONLoader.getJsonFromURL(url, "GET", isHttps, true, null, null);

        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<List<PudoShopDTO>>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        // The nested TypeReference keeps the List element type, so each JSON entry becomes a
        // PudoShopDTO rather than a generic map.
        return om.readValue(json, new TypeReference<ResponseStatus<List<PudoShopDTO>>>() {
        });
    }

    /**
     * A plain GET with no query parameters; the session ID is the only input.
     */
    public ResponseStatus<AddresseeInitialData> getInitialData(String sessionID) throws Exception {
        String service = SERVICENAME_getInitialData;
        String url = serverAddress + "/" + service;

        String json = JSONLoader.getJsonFromURL(url, "GET", isHttps, true, null, sessionID);

        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<AddresseeInitialData>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        // convert the JSON String to class again:
        ObjectMapper om = createOM();
        return om.readValue(json, new TypeReference<ResponseStatus<AddresseeInitialData>>() {
        });
    }

    /**
     * The Addressee is serialized into the POST body and the URL carries no query string; the same
     * mapper is then reused to parse the reply.
     */
    public ResponseStatus<StreetList> getStreetsForZipCode(Addressee requestParameter, String sessionID) throws Exception {
        ObjectMapper om = createOM();

        String jsonArgument = om.writeValueAsString(requestParameter);

        String service = SERVICENAME_getStreetsForZipCode;
        // create URL
        // there are several Args with "?xyz=bla(&def=blub)+"
        String url = serverAddress
                + "/" + service;

        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, jsonArgument, sessionID);

        // convert the JSON String to class again:
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<StreetList>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        return om.readValue(json, new TypeReference<ResponseStatus<StreetList>>() {
        });
    }

    /**
     * validates the given receiver address and returns the matching zip codes
     */
    public ResponseStatus<ZIPCodeList> validateAddress(Addressee requestParameter, String sessionID) throws Exception {
        ObjectMapper om = createOM();

        String jsonArgument = om.writeValueAsString(requestParameter);

        String service = SERVICENAME_validateAddress;
        // create URL
        // there are several Args with "?xyz=bla(&def=blub)+"
        String url = serverAddress
                + "/" + service;

        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, jsonArgument, sessionID);

        // convert the JSON String to class again:
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<ZIPCodeList>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        return om.readValue(json, new TypeReference<ResponseStatus<ZIPCodeList>>() {
        });
    }

    /**
     * Posts the order DTO and reads the reply as the same DTO type; the delis id is appended
     * unencoded, like in createGeoLabel.
     */
    public ResponseStatus<CollectionRequestOrderDTO> saveCollectionRequestOrderDto(CollectionRequestOrderDTO requestParameter, String sessionID) throws Exception {
        ObjectMapper om = createOM();

        String jsonArgument = om.writeValueAsString(requestParameter);

        String service = SERVICENAME_saveCollectionRequestOrderDto;
        // create URL
        // there are several Args with "?xyz=bla(&def=blub)+"
        String url = serverAddress
                + "/" + service + "?delis-id=" + requestParameter.getDelisId();

        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, jsonArgument, sessionID);

        // convert the JSON String to class again:
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<CollectionRequestOrderDTO>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        return om.readValue(json, new TypeReference<ResponseStatus<CollectionRequestOrderDTO>>() {
        });
    }

    /**
     * Same pattern as saveCollectionRequestOrderDto for pickup orders; on an empty reply the
     * caller gets a null payload instead of its own DTO back.
     */
    public ResponseStatus<PickupOrderDTO> savePickupOrderDto(PickupOrderDTO requestParameter, String sessionID) throws Exception {
        ObjectMapper om = createOM();

        String jsonArgument = om.writeValueAsString(requestParameter);

        String service = SERVICENAME_savePickupOrderDto;
        // create URL
        // there are several Args with "?xyz=bla(&def=blub)+"
        String url = serverAddress
                + "/" + service + "?delis-id=" + requestParameter.getDelisId();

        String json = JSONLoader.getJsonFromURL(url, "POST", isHttps, true, jsonArgument, sessionID);

        // convert the JSON String to class again:
        if (json == null || json.isEmpty()) {
            // it was not yet successful -> return
            return new ResponseStatus<PickupOrderDTO>(null, ResponseStatus.STATUSCODE.ARANEOR_CONNECT_ERROR);
        }
        return om.readValue(json, new TypeReference<ResponseStatus<PickupOrderDTO>>() {
        });
    }

    /**
     * Null passes through as null, and the caller's concatenation then writes "null"; other values
     * are form-encoded as UTF-8, e.g. "a b" becomes "a+b" and "ä" becomes "%C3%A4".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Builds a new mapper for each call, so no configuration is shared between requests.
     */
    private ObjectMapper createOM() {
        ObjectMapper om = new ObjectMapper();
        // ignore unknown JSON properties and map unknown enum values to null instead of failing
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // A status or type constant the client enum does not define is read as null, so callers
        // have to allow for null enum fields in any parsed payload.
        om.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        return om;
    }
}
