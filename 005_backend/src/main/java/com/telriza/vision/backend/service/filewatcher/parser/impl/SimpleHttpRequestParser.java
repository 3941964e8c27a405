/*
 * Reads one record from an HTTP request's parameters, keyed by the header names the field mappings
 * give, in the same row form the file readers produce.
 */
package com.telriza.vision.backend.service.filewatcher.parser.impl;

import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SimpleHttpRequestParser {

    private SimpleHttpRequestParser() {
    }

    /**
     * One row of the request parameters (query or form) named by the mapping's header names; an
     * empty list when the request holds none of them.
     */
    public static List<Map<String, String>> parse(HttpServletRequest request, Map<FILE_IMPORT_FIELD, FieldMappingDTO> mapping) {
        Map<String, String> row = new HashMap<>();
        for (FieldMappingDTO field : mapping.values()) {
            String parameterName = field.getCsvXmlHeaderName();
            // getParameter returns the first value of a repeated parameter. An empty parameter
            // gives an empty string and is kept, while an absent one is left out.
            String value = parameterName == null ? null : request.getParameter(parameterName);
            if (value != null) {
                row.put(parameterName, value);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        // A request with none of the mapped parameters gives no record at all instead of one empty
        // record.
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }
}
