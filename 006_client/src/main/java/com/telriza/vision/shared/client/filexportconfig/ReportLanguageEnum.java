/*
 * Lists the languages a PDF report can use, found either by numeric id 1 to 4 or by matching text.
 */
package com.telriza.vision.shared.client.filexportconfig;

import java.io.Serializable;

public enum ReportLanguageEnum implements Serializable {
    DE(1),
    EN(2),
    FR(3),
    IT(4);

    private final int id;

    ReportLanguageEnum(int id) {
        this.id = id;
    }

    public static ReportLanguageEnum findByString(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        for (ReportLanguageEnum value : ReportLanguageEnum.values()) {
            // toString is the constant name here, so "EN", "en" and "english" all give EN, and the
            // prefix match means "Deutsch" gives DE. Text such as "es" returns null.
            if (value.toString().equalsIgnoreCase(s) || s.toLowerCase().startsWith(value.toString().toLowerCase())) {
                return value;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public static ReportLanguageEnum find(int id) {
        for (ReportLanguageEnum value : ReportLanguageEnum.values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        return null;
    }
}
