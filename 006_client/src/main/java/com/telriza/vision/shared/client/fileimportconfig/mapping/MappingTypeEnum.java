/*
 * Lists the ways a mapping profile can locate its values, each with a numeric id that find
 * converts back into a constant.
 */
package com.telriza.vision.shared.client.fileimportconfig.mapping;

import java.io.Serializable;

public enum MappingTypeEnum implements Serializable {
  TOKEN_BASED(0),
  CSV_HEADER(1),
  CSV_INDEX(2),
  XML(3),
  REST_SERVICE(4),
  SOAP_SERVICE(5);

  private final int id;

  MappingTypeEnum(final int id){
    this.id = id;
  }

  public int getId() {
    return id;
  }

  /**
   * Scans every constant in turn and returns null for an id that none of them holds, such as 6 or
   * -1.
   */
  public static MappingTypeEnum find(final int id) {
    for (MappingTypeEnum value : MappingTypeEnum.values()) {
      if (value.getId() == id) {
        return value;
      }
    }
    return null;
  }
}
