/*
 * Names the kinds of export mapping profile. Only CSV_EXPORT exists, with id 0, so find returns it
 * for 0 and null for any other id.
 */
package com.telriza.vision.shared.client.filexportconfig.mapping;

import java.io.Serializable;

public enum ExportMappingTypeEnum implements Serializable {
    CSV_EXPORT(0);

    private final int id;

    ExportMappingTypeEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ExportMappingTypeEnum find(int id) {
        for (ExportMappingTypeEnum value : ExportMappingTypeEnum.values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        return null;
    }
}
