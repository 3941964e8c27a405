/*
 * Mutable holder for a client name, a delisID and the two default printer names, each null until
 * set. It carries the same four values as ClientPropertyBean, but uses clientName and delisID
 * where that class uses idName and delisId, so code copying between the two must pair those fields
 * explicitly.
 */
package com.telriza.vision.shared.client.config;

public class CookieData {

    private String clientName;
    private String delisID;
    private String defaultPrinter;
    private String defaultDinA4Printer;

    public String getClientName() {
        return clientName;
    }

    public String getDelisID() {
        return delisID;
    }

    public String getDefaultPrinter() {
        return defaultPrinter;
    }

    public String getDefaultDinA4Printer() {
        return defaultDinA4Printer;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDelisID(String delisID) {
        this.delisID = delisID;
    }

    public void setDefaultPrinter(String defaultPrinter) {
        this.defaultPrinter = defaultPrinter;
    }

    public void setDefaultDinA4Printer(String defaultDinA4Printer) {
        this.defaultDinA4Printer = defaultDinA4Printer;
    }

}
