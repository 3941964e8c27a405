/*
 * Holds a request to save one field mapping, pairing the id of the target mapping, kept as a
 * String, with the FieldMappingDTO to store. If the one-argument constructor is used, mappingDTO
 * stays null until setMappingDTO is called.
 */
package com.telriza.vision.shared.client.fileimportconfig.mapping.req;

import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;

public class FieldMappingSaveRequestDTO {

  private String mappingId;
  private FieldMappingDTO mappingDTO;

  public FieldMappingSaveRequestDTO(final String mappingId) {
    this.mappingId = mappingId;
  }

  public String getMappingId() {
    return mappingId;
  }

  public FieldMappingDTO getMappingDTO() {
    return mappingDTO;
  }

  public void setMappingId(final String mappingId) {
    this.mappingId = mappingId;
  }

  public void setMappingDTO(final FieldMappingDTO mappingDTO) {
    this.mappingDTO = mappingDTO;
  }

  /**
   * Leaves both fields null; they are filled in through the setters.
   */
  public FieldMappingSaveRequestDTO() {
  }

  public FieldMappingSaveRequestDTO(final String mappingId, final FieldMappingDTO mappingDTO) {
    this.mappingId = mappingId;
    this.mappingDTO = mappingDTO;
  }
}
