/*
 * Runs the RoutingConnector calls one after another on a single connector and prints each result
 * as JSON through print. The depot mapping step reuses the getDSort reply, so it depends on that
 * call returning a payload. The last two calls show how refused requests come back.
 */
package com.telriza.dpd.routing.example;

import com.telriza.dpd.routing.backend.RoutingConnector;
import com.telriza.dpd.routing.shared.DSortDTO;
import com.telriza.dpd.routing.shared.ResponseStatus;
import com.telriza.dpd.routing.shared.routing.ProductSelectionRequestDTO;
import com.telriza.dpd.routing.shared.routing.RouteRequestDTO;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.List;

/**
 * Example: every call of RoutingConnector against the routing server given as first argument
 * (default http://localhost:9091), printed as JSON.
 */
public class RoutingConnectorExample {

    /**
     * One mapper shared by all print calls; it is only used to write values.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private static void print(String call, Object result) throws Exception {
        System.out.println(call + " -> " + JSON.writeValueAsString(result));
    }

    /**
     * Builds a route request for the given destination; service code "101" and origin depot "0101"
     * are the same for every call.
     */
    private static RouteRequestDTO route(String country, String postCode) {
        RouteRequestDTO request = new RouteRequestDTO();
        request.setDestinationCountry(country);
        request.setDestinationPostCode(postCode);
        request.setServiceCode("101");
        request.setOriginDepot("0101");
        return request;
    }

    public static void main(String[] args) throws Exception {
        // The first argument, when present, replaces the default server URL.
        RoutingConnector connector = new RoutingConnector(args.length > 0 ? args[0] : "http://localhost:9091");

        print("getDPDDepots(101)", connector.getDPDDepots("101"));
        ResponseStatus<List<DSortDTO>> dsort = connector.getDSort("190");
        print("getDSort(190)", dsort);
        // Turns each mapping entry into "key: count" text, so the output shows how many zip codes
        // each depot got instead of printing the whole lists.
        print("calculateDepotMapping(byDepot) zip codes per depot",
                RoutingConnector.calculateDepotMapping(dsort.getObject(), true).entrySet().stream().map(e -> e.getKey() + ": " + e.getValue().size()).toArray());
        print("getRoutingData(DE 20095)", connector.getRoutingData(route("DE", "20095")));
        print("executeProductSelection(DE 10115: 350, 155, 101)",
                connector.executeProductSelection(new ProductSelectionRequestDTO("DE", "10115", null, Arrays.asList("350", "155", "101"), false)));
        print("getAllowedServicesForPostcode(CH)", connector.getAllowedServicesForPostcode("CH", "0608"));

        // refused by the server
        print("getRoutingData(ZZ 12345)", connector.getRoutingData(route("ZZ", "12345")));
        print("getDPDDepots(999)", connector.getDPDDepots("999"));
    }
}
