/*
 * Request for saving an export field mapping: it pairs a mapping id with a FieldExportMappingDTO
 * and exposes both through plain getters and setters.
 */
package com.telriza.vision.shared.client.filexportconfig.mapping.req;

import com.telriza.vision.shared.client.filexportconfig.mapping.FieldExportMappingDTO;

public class ExportFieldMappingSaveRequestDTO {
    private String mappingId;
    private FieldExportMappingDTO mappingDTO;

    /**
     * Leaves mappingDTO null until setMappingDTO is called.
     */
    public ExportFieldMappingSaveRequestDTO(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public FieldExportMappingDTO getMappingDTO() {
        return mappingDTO;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setMappingDTO(FieldExportMappingDTO mappingDTO) {
        this.mappingDTO = mappingDTO;
    }

    /**
     * The no-argument constructor leaves both fields null, so an instance can be built empty and
     * filled through the setters.
     */
    public ExportFieldMappingSaveRequestDTO() {
    }

    public ExportFieldMappingSaveRequestDTO(String mappingId, FieldExportMappingDTO mappingDTO) {
        this.mappingId = mappingId;
        this.mappingDTO = mappingDTO;
    }
}
