/*
 * Sends one request with an optional UTF-8 JSON body and returns the reply as a UTF-8 string.
 * Instead of returning null, it throws an IOException that names the code and URL for any status
 * outside 200 to 299.
 */
package com.telriza.nobab.dtos.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one JSON request (HTTP or HTTPS by the URL's scheme) and returns the reply body.
 */
public class JSONLoader {

	private static final int TIMEOUT_MILLIS = 30000;

	/**
	 * A null or empty body sends none. A reply other than 2xx throws an IOException.
	 */
	public static String postJsonFromURL(String urlString, String method, String body) throws IOException {
		// The method argument decides the HTTP verb, whatever the method's own name says.
		HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
		conn.setConnectTimeout(TIMEOUT_MILLIS);
		conn.setReadTimeout(TIMEOUT_MILLIS);
		conn.setRequestMethod(method);
		conn.setRequestProperty("Accept", "application/json");
		if (body != null && !body.isEmpty()) {
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setDoOutput(true);
			try (OutputStream os = conn.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int responseCode = conn.getResponseCode();
		// Integer division keeps the hundreds digit: 201 and 204 give 2 and pass, while 404 gives
		// 4 and throws.
		if (responseCode / 100 != 2) {
			throw new IOException("got responseCode " + responseCode + " for " + urlString);
		}
		// A reply without a body, such as a 204, gives an empty string here.
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
