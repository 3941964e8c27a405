/*
 * Holds one configured mapping from an import field to where its value is found: a token, a CSV or
 * XML header name, or a CSV column position. Which of these is used depends on the type of the
 * profile that contains it (see MappingProfileDTO).
 */
package com.telriza.vision.shared.client.fileimportconfig.mapping;

import java.io.Serializable;

public class FieldMappingDTO implements Serializable {
    /**
     * Stays null for mappings that were never saved, such as those built by
     * FILE_IMPORT_FIELD.getDefaultDTO or by the four-argument constructor.
     */
    private Long id;
    private FILE_IMPORT_FIELD field;
    private String tokenBasedValue;
    private String csvXmlHeaderName;
    /**
     * This is a boxed Integer, so a mapping can have no position at all.
     */
    private Integer csvPosition;

    public FieldMappingDTO(final FILE_IMPORT_FIELD field, final String tokenBasedValue, final String csvXmlHeaderName,
                           final Integer csvPosition) {
        this.field = field;
        this.tokenBasedValue = tokenBasedValue;
        this.csvXmlHeaderName = csvXmlHeaderName;
        this.csvPosition = csvPosition;
}

    public Long getId() {
        return id;
    }

    public FILE_IMPORT_FIELD getField() {
        return field;
    }

    public String getTokenBasedValue() {
        return tokenBasedValue;
    }

    public String getCsvXmlHeaderName() {
        return csvXmlHeaderName;
    }

    public Integer getCsvPosition() {
        return csvPosition;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setField(final FILE_IMPORT_FIELD field) {
        this.field = field;
    }

    public void setTokenBasedValue(final String tokenBasedValue) {
        this.tokenBasedValue = tokenBasedValue;
    }

    public void setCsvXmlHeaderName(final String csvXmlHeaderName) {
        this.csvXmlHeaderName = csvXmlHeaderName;
    }

    public void setCsvPosition(final Integer csvPosition) {
        this.csvPosition = csvPosition;
    }

    /**
     * Leaves every field null; callers fill it in through the setters.
     */
    public FieldMappingDTO() {}


}
