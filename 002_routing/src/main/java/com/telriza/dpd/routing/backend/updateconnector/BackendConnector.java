/*
 * Checks the Routing-API and fetches the update log through JSONLoader, with both calls sharing
 * one static base URL. checkIfBackendIsUp must run first, since it is the only place that sets
 * backendUrl.
 */
package com.telriza.dpd.routing.backend.updateconnector;

import com.telriza.dpd.routing.backend.util.JSONLoader;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

/**
 * Calls of UpdateMain on the Routing-API. checkIfBackendIsUp keeps the URL for checkForUpdate.
 */
class BackendConnector {

    public static final String SERVICENAME_isUp = "isUp";
    public static final String SERVICENAME_checkForUpdate = "checkForUpdate";

    /**
     * Base URL without a trailing slash; every checkIfBackendIsUp call stores it, whether or not
     * the backend answers.
     */
    private static String backendUrl;

    /**
     * Up only when the reply body is "true"; any error counts as down.
     */
    public static boolean checkIfBackendIsUp(String url) {
        backendUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        try {
            return "true".equals(JSONLoader.getJsonFromURL(backendUrl + "/" + SERVICENAME_isUp, "GET"));
        } catch (Exception e) {
            Logger.debug("", "backend not reachable: " + e.getClass() + " / " + e.getMessage());
            return false;
        }
    }

    /**
     * The log lines of the update check, or null when the backend sent none.
     */
    public static List<LogDTO> checkForUpdate() throws Exception {
        // Sent as POST without a body; JSONLoader returns null for any status other than 200, and
        // that null takes the branch below.
        String json = JSONLoader.getJsonFromURL(backendUrl + "/" + SERVICENAME_checkForUpdate, "POST");
        if (json == null || json.isEmpty()) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        // Extra fields in the reply are ignored instead of failing the whole read.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The anonymous TypeReference keeps the element type, so Jackson builds LogDTO objects
        // rather than maps.
        return mapper.readValue(json, new TypeReference<List<LogDTO>>(){});
    }
}
