/*
 * Sends one HTTP or HTTPS request per call and returns the response body as a string, using static
 * process-wide settings for timeout, TLS and proxy. Each public getJsonFromURL overload fills in
 * defaults and delegates down to the eight-argument form. That form opens the connection, sets
 * headers, writes an optional JSON body, and reads the reply only on status 200. enableProxy
 * stores the proxy and its credentials in static fields that every later request reads, and also
 * writes the matching JVM proxy system properties. initHttps and setDefaultTimeoutInSeconds affect
 * requests started after they run.
 */
package com.telriza.dpd.backend.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONLoader {
	static private final Logger logger = LoggerFactory.getLogger(JSONLoader.class);

	/**
	 * Used by every overload that takes no timeout argument; changed only by
	 * setDefaultTimeoutInSeconds.
	 */
	private static int defaultTimeoutInSeconds = 30;

	/**
	 * Set or cleared by enableProxy; while null, requests open without an explicit proxy.
	 */
	private static Proxy proxy = null;

	/**
	 * When true and a proxy is set, each request sends a Basic Proxy-Authorization header built
	 * from proxyUser and proxyPass.
	 */
	private static boolean authenticatedProxy;

	private static String proxyUser = null;

	private static String proxyPass = null;

	/**
	 * Uses HTTPS, debug logging, no body and no session cookie, so the URL must use the https
	 * scheme.
	 */
	public static String getJsonFromURL(String urlString, String method) throws Exception {
			return getJsonFromURL(urlString, method, true, true, null, null);
	}

	/**
	 * Sends no body and goes through the six-argument overload, which applies the default timeout.
	 */
	public static String getJsonFromURL(String urlString, String method, boolean https, boolean logDebug, String session) throws Exception {
		return getJsonFromURL(urlString, method, https, logDebug, null, session);
	}

	/**
	 * Sends no body and uses the default timeout, but lets the caller bypass the configured proxy.
	 */
	public static String getJsonFromURL(String urlString, String method, boolean https, boolean logDebug, String session, boolean ignoreProxy) throws Exception {
		return getJsonFromURL(urlString, method, https, logDebug, null, session, defaultTimeoutInSeconds, ignoreProxy);
	}

	public static String getJsonFromURL(String urlString, String method, boolean https, boolean logDebug, String body, String session) throws Exception {
		return getJsonFromURL(urlString, method, https, logDebug, body, session, defaultTimeoutInSeconds);
	}

	/**
	 * Keeps using the configured proxy, if any.
	 */
	public static String getJsonFromURL(String urlString, String method, boolean https, boolean logDebug, String body, String session, int timeoutInSeconds) throws Exception {
		return getJsonFromURL(urlString, method, https, logDebug, body, session, timeoutInSeconds, false);
	}

	/**
	 * Returns null on any status other than 200, including other 2xx codes, and an empty string
	 * when a 200 response has no body; connection and I/O failures propagate as exceptions.
	 */
	public static String getJsonFromURL(String urlString, String method, boolean https, boolean logDebug, String body, String session, int timeoutInSeconds, boolean ignoreProxy) throws Exception {

		//
		// init connection
		//

		URL url = new URL(urlString);

		final HttpURLConnection conn;
		// When https is true but the URL is plain http, the cast throws ClassCastException,
		// because the JDK returns an HttpsURLConnection only for https URLs.
		if (https) {
			// ignoreProxy skips the configured proxy for this call only; without a proxy argument,
			// openConnection uses the JVM's default proxy selection.
			if (proxy != null && !ignoreProxy) {
				conn = (HttpsURLConnection) url.openConnection(proxy);
			}
			else {
				conn = (HttpsURLConnection) url.openConnection();
			}
		}
		else {
			if (proxy != null && !ignoreProxy) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			}
			else {
				conn = (HttpURLConnection) url.openConnection();
			}
		}
		// Seconds are converted to milliseconds for both connect and read, so the default 30 gives
		// 30000 ms; 0 means wait indefinitely.
		conn.setConnectTimeout(timeoutInSeconds * 1000);
		conn.setReadTimeout(timeoutInSeconds * 1000);

		//
		// update connection
		//

		// method
		conn.setRequestMethod(method);

		conn.setRequestProperty("Accept", "application/json");

		// A null or empty session sends no cookie.
		if (session != null && !session.isEmpty()) {
			conn.setRequestProperty("Cookie", "JSESSIONID=" + session);
		}

		if (proxy != null && authenticatedProxy && !ignoreProxy) {
			// A null user or password becomes an empty string, so user u with no password is
			// encoded as u: before Base64.
			String unamePwd = (proxyUser == null ? "" : proxyUser) + ":" + (proxyPass == null ? "" : proxyPass);  
			String authString = "Basic " + Base64.getEncoder().encodeToString(unamePwd.getBytes());
			conn.setRequestProperty("Proxy-Authorization", authString);  
		}


		// body
		if (body != null && !body.isEmpty()) {
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setDoOutput(true);

			byte[] outputInBytes = body.getBytes("UTF-8");

			try (OutputStream os = conn.getOutputStream()) {
				os.write( outputInBytes );
			}
		}

		//
		// execute the request
		//

		// warn for things other than 200

		int responseCode = conn.getResponseCode();

		if (responseCode != 200) {
			logger.warn("got invalid responseCode {} for {}", responseCode, urlString);
			return null;
		}

		//
		// read the result back
		//

		BufferedReader br = new BufferedReader(new InputStreamReader(
				(conn.getInputStream()),
				"UTF-8"
				));

		String output;
		StringBuilder sb = new StringBuilder();
		// readLine drops line terminators, so a multi-line response is joined into one string
		// without newlines.
		while ((output = br.readLine()) != null) {
			sb.append(output);
		}
		br.close();
		String json = sb.toString();
		if (json.isEmpty()) {
			logger.warn("received null | empty string!");
		}
		else {
			if (logDebug) {
				// Bodies under 100 characters are logged whole; a 150-character body is logged as
				// its first 99 characters followed by [...].
				if (json.length() < 100) {
					logger.info("received result: " + json);
				}
				else {
					logger.info("received result: " + json.substring(0, 99) + "[...]");
				}
			}
		}

		return json;
	}

	/**
	 * Passing null managers to init selects the installed default key and trust managers. The
	 * resulting socket factory is used by HttpsURLConnections created after this call.
	 */
	public static void initHttps() throws Exception {
		SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, null, new SecureRandom());

		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());    
	}
	
	/**
	 * A null or empty proxyServer turns the proxy off and clears the stored credentials. Otherwise
	 * proxyPort must be non-null, because it is unboxed for the socket address. In both cases each
	 * JVM proxy system property is then set or cleared to match the arguments.
	 */
	public static void enableProxy(
			Proxy.Type type,
			boolean useSystemProxies,
			String proxyServer,
			Integer proxyPort,
			String proxyExclude,
			boolean authenticatedProxy,
			String proxyUser,
			String proxyPass
			) {
		
		// Host || IP, port
		if(StringUtils.isEmpty(proxyServer)) {
			proxy = null;
			JSONLoader.authenticatedProxy = false;
			JSONLoader.proxyUser = null;
			JSONLoader.proxyPass = null;
		}
		else {
			logger.info("proxy is enabled ...");
			JSONLoader.authenticatedProxy = authenticatedProxy;
			JSONLoader.proxyUser = proxyUser;
			JSONLoader.proxyPass = proxyPass;
			// A null type falls back to an HTTP proxy.
			proxy = new Proxy(type == null ? Proxy.Type.HTTP : type, new InetSocketAddress(proxyServer, proxyPort));
		
			// Replaces the JVM-wide default Authenticator, which answers only proxy challenges and
			// only when the captured authenticatedProxy argument is true. It reads credentials
			// from the protocol-prefixed system properties written below, e.g. http.proxyUser.
			// Clearing the proxy later leaves this Authenticator installed.
			Authenticator.setDefault(new Authenticator() {

				@Override  
				protected PasswordAuthentication getPasswordAuthentication() {  
					if (authenticatedProxy && getRequestorType() == RequestorType.PROXY) {
						String prot = getRequestingProtocol().toLowerCase(); 
						String user = System.getProperty(prot + ".proxyUser", ""); 
						String password = System.getProperty(prot + ".proxyPassword", ""); 
						return new PasswordAuthentication(user, password.toCharArray()); 
					}
					return null;  
				}  
			});  
		}
		//enables java to detect the OS wide proxy (default: false)
		if(useSystemProxies) {
			System.setProperty("java.net.useSystemProxies", "true");
		}
		else {
			System.clearProperty("java.net.useSystemProxies");
		}
		if(StringUtils.isEmpty(proxyServer)) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("https.proxyHost");
		}
		else {
			System.setProperty("http.proxyHost", proxyServer);
			System.setProperty("https.proxyHost", proxyServer);
		}
		// A null or negative port clears both port properties; any other value is written for both
		// protocols.
		if(proxyPort == null || proxyPort < 0) {
			System.clearProperty("http.proxyPort");
			System.clearProperty("https.proxyPort");
		}
		else {
			System.setProperty("http.proxyPort", String.valueOf(proxyPort));
			System.setProperty("https.proxyPort", String.valueOf(proxyPort));
		}
		if(StringUtils.isEmpty(proxyExclude)) {
			System.clearProperty("http.nonProxyHosts");
			System.clearProperty("https.nonProxyHosts");
		}
		else {
			System.setProperty("http.nonProxyHosts", proxyExclude);
			System.setProperty("https.nonProxyHosts", proxyExclude);
		}
		if(StringUtils.isEmpty(proxyUser)) {
			System.clearProperty("http.proxyUser");
			System.clearProperty("https.proxyUser");
		}
		else {
			System.setProperty("http.proxyUser", proxyUser);
			System.setProperty("https.proxyUser", proxyUser);
		}
		if(StringUtils.isEmpty(proxyPass)) {
			System.clearProperty("http.proxyPassword");
			System.clearProperty("https.proxyPassword");
		}
		else {
			System.setProperty("http.proxyPassword", proxyPass);
			System.setProperty("https.proxyPassword", proxyPass);
		}
	}

	/**
	 * Affects only later calls to the overloads without a timeout argument.
	 */
	public static void setDefaultTimeoutInSeconds(int defaultTimeoutInSeconds) {
		JSONLoader.defaultTimeoutInSeconds = defaultTimeoutInSeconds;
	}

}
