/*
 * Static helpers that map null to null and, if UTF-8 is reported unsupported, log a warning and
 * hand back the input unchanged.
 */
package com.telriza.nobab.dtos.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class eases the process of URL-encoding and decoding strings as UTF-8.
 * 
 */
public class StringEncoder {
	private static final Logger logger = LoggerFactory.getLogger(StringEncoder.class);

	public static String encode(String s) {
		try {
			// Uses form encoding, so spaces become plus signs: "a b&c" encodes to "a+b%26c".
			return (s == null) ? s : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.warn("String encoding failed", e);
			return s;
		}
	}

	public static String decode(String s) {
		try {
			// Reverses encode, turning "a+b%26c" back into "a b&c".
			return (s == null) ? s : URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.warn("String decoding failed", e);
			return s;
		}
	}
}
