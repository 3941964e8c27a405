/*
 * Percent-encodes and decodes strings as UTF-8 form data, and passes null through as null. If the
 * charset lookup throws UnsupportedEncodingException, each method logs a warning and returns its
 * input unchanged.
 */
package com.telriza.dpd.routing.backend.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringEncoder {
    private static final Logger logger = LoggerFactory.getLogger(StringEncoder.class);

    public static String encode(final String in) {
        try {
            // For example, "a b&c" becomes "a+b%26c", because spaces turn into plus signs rather
            // than %20.
            return in == null ? null : URLEncoder.encode(in, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            logger.warn("String encoding failed", e);
        }

        return in;
    }

    public static String decode(final String in) {
        try {
            return in == null ? null : URLDecoder.decode(in, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            logger.warn("String decoding failed", e);
        }

        return in;
    }
}
