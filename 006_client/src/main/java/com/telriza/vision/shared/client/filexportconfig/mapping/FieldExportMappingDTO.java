/*
 * Describes how one export field is written as a CSV column: which field, the header text and the
 * column position.
 */
package com.telriza.vision.shared.client.filexportconfig.mapping;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two entries with the same field, header and position
 * still compare unequal.
 */
public class FieldExportMappingDTO implements Serializable {
    /**
     * Neither constructor sets this, so it stays null until setId is called.
     */
    private Long id;

    private FILE_EXPORT_FIELD field;

    private String csvHeaderName;
    /**
     * Because this is boxed, the position is null when the object is built with the no-arg
     * constructor.
     */
    private Integer csvPosition;

    public FieldExportMappingDTO(FILE_EXPORT_FIELD field, String csvHeaderName, Integer csvPosition) {
        this.field = field;
        this.csvHeaderName = csvHeaderName;
        this.csvPosition = csvPosition;
    }

    public Long getId() {
        return id;
    }

    public FILE_EXPORT_FIELD getField() {
        return field;
    }

    public String getCsvHeaderName() {
        return csvHeaderName;
    }

    public Integer getCsvPosition() {
        return csvPosition;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setField(FILE_EXPORT_FIELD field) {
        this.field = field;
    }

    public void setCsvHeaderName(String csvHeaderName) {
        this.csvHeaderName = csvHeaderName;
    }

    public void setCsvPosition(Integer csvPosition) {
        this.csvPosition = csvPosition;
    }

    public FieldExportMappingDTO() {
    }
}
