/*
 * Lists the export output kinds, each with a fixed numeric id and a display text that falls back
 * to the constant name when no non-empty translation has been set.
 */
package com.telriza.vision.shared.client.filexportconfig;

import java.io.Serializable;

public enum ExportFileTypeEnum implements Serializable {
    PDF_EXPORT(1),
    PDF_PRINT(2),
    CSV_EXPORT(3);

    private final int id;
    private String translation;

    ExportFileTypeEnum(int id) {
        this.id = id;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTranslation() {
        if (translation != null && !translation.isEmpty())
            return translation;
        return name();
    }

    @Override
    public String toString() {
        return getTranslation();
    }

    public int getId() {
        return id;
    }

    /**
     * Ids 1 to 3 map to the constants; any other id, such as 0, yields null, so callers must check
     * the result.
     */
    public static ExportFileTypeEnum find(int id) {
        for (ExportFileTypeEnum value : ExportFileTypeEnum.values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        return null;
    }
}
