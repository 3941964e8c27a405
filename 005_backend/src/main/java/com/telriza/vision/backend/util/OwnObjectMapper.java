/*
 * Holds one statically built Jackson ObjectMapper handed out by get(). A configured ObjectMapper
 * is thread-safe, so callers share it, but reconfiguring it would change it for every caller.
 */
package com.telriza.vision.backend.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * One shared ObjectMapper for code outside the Spring context; unknown properties are ignored.
 */
public class OwnObjectMapper {

    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper get() {
        return objectMapper;
    }
}
