/*
 * Calls a remote routing service over HTTP and turns its JSON replies into shared DTOs. Each
 * instance method builds a URL from the configured server address, a service-name path segment
 * and, for GET calls, query parameters. POST calls first serialize the request DTO with a freshly
 * built mapper. The method then passes the URL and HTTP method to JSONLoader and parses the
 * returned string into the result type. A static helper reshapes DSort postcode ranges into lookup
 * maps between zip codes and depots.
 */
package com.telriza.dpd.routing.backend;

import com.telriza.dpd.routing.backend.util.JSONLoader;
import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.routing.shared.DSortDTO;
import com.telriza.dpd.routing.shared.ResponseStatus;
import com.telriza.dpd.routing.shared.routing.AllowRuleResult;
import com.telriza.dpd.routing.shared.routing.ProductSelectionRequestDTO;
import com.telriza.dpd.routing.shared.routing.ProductSelectionResultDTO;
import com.telriza.dpd.routing.shared.routing.RouteRequestDTO;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoutingConnector {

    private static final Logger logger = LoggerFactory.getLogger(RoutingConnector.class);

    /**
     * Base of every request URL; the service name is appended after a slash, so an address that
     * already ends in a slash yields a double slash.
     */
    private String serverAddress;


    public static final String SERVICENAME_getAllDpdDepots = "getDPDDepots";
    public static final String SERVICENAME_getDSort = "getDSort";
    public static final String SERVICENAME_getJSONRoutingData = "getJSONRoutingData";
    public static final String SERVICENAME_getAllowedServicesForPostcode = "getAllowedServicesForPostcode";
    public static final String SERVICENAME_executeProductSelection = "executeProductSelection";


    public RoutingConnector(String address) {
        this.serverAddress = address;
    }


    /**
     * GET with bucode as the only query parameter; the raw reply is logged at info level before
     * parsing. Unlike the POST methods, there is no guard for a null or empty body here.
     */
    public ResponseStatus<List<DPDDepotDTO>> getDPDDepots(String bucode) throws Exception {
        String url = serverAddress + "/" + SERVICENAME_getAllDpdDepots + "?bucode=" + bucode;
        String json = JSONLoader.getJsonFromURL(url, "GET");

        logger.info(json);

        return createOM().readValue(json, new TypeReference<ResponseStatus<List<DPDDepotDTO>>>(){});

    }

    public ResponseStatus<List<DSortDTO>> getDSort(String bucode) throws Exception {
        String url = serverAddress + "/" + SERVICENAME_getDSort + "?bucode=" + bucode;
        String json = JSONLoader.getJsonFromURL(url, "GET");

        logger.info(json);

        return createOM().readValue(json, new TypeReference<ResponseStatus<List<DSortDTO>>>(){});

    }


    /**
     * A null or empty reply becomes an unsuccessful RouteResultDTO carrying a message, while
     * serialization, transport or parse failures propagate as exceptions.
     */
    public RouteResultDTO getRoutingData(RouteRequestDTO routeRequestDTO) throws Exception {
        String jsonRequest = createOM().writeValueAsString(routeRequestDTO);
        String url = serverAddress+"/"+SERVICENAME_getJSONRoutingData;
        String jsonResponse = JSONLoader.getJsonFromURL(url, "POST", jsonRequest);

        if (jsonResponse == null || jsonResponse.isEmpty()) {
            return new RouteResultDTO(false, "failed to call routing-api: received NULL / empty string!");
        }

        return createOM().readValue(jsonResponse, RouteResultDTO.class);
    }

    public ProductSelectionResultDTO executeProductSelection(ProductSelectionRequestDTO productSelectionRequestDTO) throws Exception {
        String jsonRequest = createOM().writeValueAsString(productSelectionRequestDTO);
        String url = serverAddress+"/"+SERVICENAME_executeProductSelection;
        String jsonResponse = JSONLoader.getJsonFromURL(url, "POST", jsonRequest);

        if (jsonResponse == null || jsonResponse.isEmpty()) {
            return new ProductSelectionResultDTO("failed to call routing-api: received NULL / empty string!");
        }

        return createOM().readValue(jsonResponse, ProductSelectionResultDTO.class);

    }

    /**
     * Both values are concatenated into the query string as given: country DE and depot 0101 give
     * getAllowedServicesForPostcode?destinationCountry=DE&originDepot=0101.
     */
    public AllowRuleResult getAllowedServicesForPostcode(String destinationCountry, String originDepot) throws Exception {
        String url = serverAddress + "/" + SERVICENAME_getAllowedServicesForPostcode + "?destinationCountry=" + destinationCountry + "&originDepot=" + originDepot;
        String jsonResponse = JSONLoader.getJsonFromURL(url, "GET");

        if (jsonResponse == null || jsonResponse.isEmpty()) {
            return new AllowRuleResult("failed to call routing-api: received NULL / empty string!");
        }

        return createOM().readValue(jsonResponse, AllowRuleResult.class);
    }


    /**
     * static util for conversion of DSort lists
     */
    public static Map<String, List<String>> calculateDepotMapping(List<DSortDTO> dSortDTOS, boolean byDepot) {
        // Expands every range into single zip codes. With byDepot false the map goes from zip code
        // to depots, and with byDepot true it goes from depot to zip codes. Example: range 10115
        // to 10117 with depot 0101 maps each of 10115, 10116 and 10117 to [0101], or maps 0101 to
        // [10115, 10116, 10117].
        HashMap<String,List<String>> sortData = new HashMap<>();

        for (DSortDTO dSortDTO: dSortDTOS) {

            String beginPostcode = dSortDTO.getBeginPostCode();
            String endPostcode = dSortDTO.getEndPostCode();
            String dDepot = dSortDTO.getdDepot();

            // convert dsort to map
            try {
                // Bounds are parsed as ints, so keys and values use the plain decimal form, and
                // 01067 becomes 1067. A non-numeric bound throws, the catch logs a warning, and
                // only this entry is skipped. A begin greater than end adds nothing.
                int beginPostcodeI = Integer.parseInt(beginPostcode);
                int endPostcodeI = Integer.parseInt(endPostcode);

                for (int i=beginPostcodeI; i <= endPostcodeI; i++) {

                    String zipCode = String.valueOf(i);

                    String key = byDepot ? dDepot : zipCode;
                    String value = byDepot ? zipCode : dDepot;

                    if (!sortData.containsKey(key)) {
                        sortData.put(key, new ArrayList<String>());
                    }

                    // Keeps each value once per key even when ranges overlap.
                    if (!sortData.get(key).contains(value)) {
                        sortData.get(key).add(value);
                    }
                }

            } catch (Exception e) {
                logger.warn("failed to load dsort: " + beginPostcode + " / " + endPostcode + " / " + dSortDTO.printToString(), e);
            }

        }

        // Only in zip-code mode, any zip code that collected several depots from overlapping
        // ranges is logged.
        if (!byDepot) {
            // shows zip codes with more than one depot -> depot assignments via dsort does not seem to be unique
            for (Map.Entry<String,List<String>> stringListEntry : sortData.entrySet()) {
                if (stringListEntry.getValue().size() > 1) {
                    logger.info("found more than one depot for zip code {}: {}", stringListEntry.getKey(), String.join(",", stringListEntry.getValue()));
                }
            }
        }


        return sortData;
    }



    /**
     * Builds a new mapper on each call and sets it to ignore JSON properties the DTOs do not
     * declare, so extra fields in server replies do not fail parsing.
     */
    private ObjectMapper createOM() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

}
