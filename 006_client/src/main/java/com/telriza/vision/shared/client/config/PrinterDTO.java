/*
 * Wraps a single printer name, null until set, so printers can be passed around as objects.
 */
package com.telriza.vision.shared.client.config;

public class PrinterDTO {

    private String printerName;

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

}
