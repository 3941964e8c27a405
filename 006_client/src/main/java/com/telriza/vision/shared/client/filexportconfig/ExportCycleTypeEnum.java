/*
 * Lists the ways an export can be triggered, each with a fixed numeric id for lookup and a display
 * text that toString returns, falling back to the constant name.
 */
package com.telriza.vision.shared.client.filexportconfig;

import java.io.Serializable;

public enum ExportCycleTypeEnum implements Serializable {
    CYCLIC(1), TIME_BASED(2), MANUALLY(3);

    private final int id;
    /**
     * This is mutable state on a shared constant, so setting it changes the text that every user
     * of that constant sees.
     */
    private String translation;

    ExportCycleTypeEnum(int id) {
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
     * Searches values() linearly; an unknown id such as 4 returns null instead of throwing.
     */
    public static ExportCycleTypeEnum find(int id) {
        for (ExportCycleTypeEnum value : ExportCycleTypeEnum.values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        return null;
    }
}
