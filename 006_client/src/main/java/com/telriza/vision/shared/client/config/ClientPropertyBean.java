/*
 * Holds one set of client-side settings as a mutable bean: an identifying name, a default printer,
 * a default DIN A4 printer and a delisId, each a String that stays null until its setter is
 * called. PrinterInitialDataDTO carries a list of these, and CookieData holds the same four values
 * under partly different field names.
 */
package com.telriza.vision.shared.client.config;

import java.io.Serializable;

/**
 * Kontraktklasse für die clientseitigen Einstellungen
 */
public class ClientPropertyBean implements Serializable {

    private String idName;
    private String defaultPrinter;
    private String defaultDinA4Printer;
    private String delisId;

    public String getIdName() {
        return idName;
    }

    public String getDefaultPrinter() {
        return defaultPrinter;
    }

    public String getDefaultDinA4Printer() {
        return defaultDinA4Printer;
    }

    public String getDelisId() {
        return delisId;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setDefaultPrinter(String defaultPrinter) {
        this.defaultPrinter = defaultPrinter;
    }

    public void setDefaultDinA4Printer(String defaultDinA4Printer) {
        this.defaultDinA4Printer = defaultDinA4Printer;
    }

    public void setDelisId(String delisId) {
        this.delisId = delisId;
    }
}
