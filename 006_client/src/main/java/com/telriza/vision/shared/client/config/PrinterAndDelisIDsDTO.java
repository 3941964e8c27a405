/*
 * Bundles a list of delis IDs, a list of printers and an updated CookieData, each null until set.
 * Setters store and getters return the very references passed in, so changes made through a
 * returned list show up in this object.
 */
package com.telriza.vision.shared.client.config;

import java.util.List;

public class PrinterAndDelisIDsDTO {

    private List<String> delisIDs;
    private List<PrinterDTO> printer;
    private CookieData updatedClientData;

    public List<String> getDelisIDs() {
        return delisIDs;
    }

    public List<PrinterDTO> getPrinter() {
        return printer;
    }

    public CookieData getUpdatedClientData() {
        return updatedClientData;
    }

    public void setDelisIDs(List<String> delisIDs) {
        this.delisIDs = delisIDs;
    }

    public void setPrinter(List<PrinterDTO> printer) {
        this.printer = printer;
    }

    public void setUpdatedClientData(CookieData updatedClientData) {
        this.updatedClientData = updatedClientData;
    }
}
