/*
 * Opens one HttpURLConnection per call, writes an optional UTF-8 JSON body and returns the body of
 * a 200 reply as a UTF-8 string. Any other status is logged as a warning and turned into null, so
 * callers must treat null as a failed call.
 */
package com.telriza.dpd.routing.backend.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends one JSON request (HTTP or HTTPS by the URL's scheme) and returns the reply body.
 */
public class JSONLoader {
    private static final Logger logger = LoggerFactory.getLogger(JSONLoader.class);

    /**
     * Used for both connecting and reading, so a silent server blocks a call for at most about 30
     * seconds in each phase.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    public static String getJsonFromURL(final String urlString, final String method) throws Exception {
        // Passes a null body, so no Content-Type is set and nothing is written.
        return getJsonFromURL(urlString, method, null);
    }

    /**
     * A null or empty body sends none. Returns null for any status other than 200; connection
     * errors are thrown.
     */
    public static String getJsonFromURL(final String urlString, final String method, final String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        conn.setRequestMethod(method);
        conn.setRequestProperty("Accept", "application/json");
        if (body != null && !body.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/json");
            // Must be set before getOutputStream, which otherwise refuses to open a stream for the
            // request body.
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Sends the request if it has not been sent yet; connection failures surface here as an
        // IOException.
        int responseCode = conn.getResponseCode();
        // Only exactly 200 counts: a 201 or 204 also yields null, and the error body is never
        // read.
        if (responseCode != 200) {
            logger.warn("got invalid responseCode {} for {}", responseCode, urlString);
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
