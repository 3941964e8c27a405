/*
 * URL-encodes and decodes strings with UTF-8, passing null straight back and returning the input
 * unchanged, after a warning, if the charset name is rejected.
 */
package com.telriza.vision.backend.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for URL-encoding and decoding strings
 *
 */
public class StringEncoder {

	private static final Logger logger = LoggerFactory.getLogger(StringEncoder.class);

	public static String encode(String input) {

		try {
			if (input == null) {
				return input;
			}
			// Form encoding: "a b&c" becomes "a+b%26c".
			return URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.warn("String encoding failed", e);
			return input;
		}
	}

	public static String decode(String input) {

		try {
			if (input == null) {
				return input;
			}
			// Malformed escapes such as a trailing "%" raise IllegalArgumentException, which is
			// not caught here.
			return URLDecoder.decode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.warn("String decoding failed", e);
			return input;
		}
	}

}
