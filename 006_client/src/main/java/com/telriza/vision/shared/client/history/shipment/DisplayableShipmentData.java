/*
 * Holds the shipment fields shown in a history listing on top of what ImportedData carries. These
 * are a database id, a date string, a cached PDF path, an upload status, printing and cancellation
 * flags, the mapped printer name, and country texts with ISO-2 codes for the sender, return sender
 * and receiver. All state is set and read through accessors that have no logic of their own.
 */
package com.telriza.vision.shared.client.history.shipment;

import com.telriza.vision.shared.client.label.ImportedData;

/**
 * DTO containing relevant data for shipments being displayed at the History -> Shipment panel.
 */
public class DisplayableShipmentData extends ImportedData {

    /**
     * Boxed, so null until set.
     */
    private Long id;
    /**
     * Stored as a String; this class does no date parsing.
     */
    private String date;
    private String localCachePathPDF;
    private String uploadStatus;
    /**
     * Primitive flags default to false, so a new instance counts as neither offline-printed nor
     * cancelled until set.
     */
    private boolean offlinePrinted;
    private boolean cancelled;
    private String mappedPrinterName;
    /**
     * Each country is kept twice, as display text and as its ISO-2 code. The two are set
     * independently, and nothing here keeps them consistent.
     */
    private String senderCountryText;
    private String senderCountryTextIso2;
    private String returnSenderCountryText;
    private String returnSenderCountryTextIso2;
    private String receiverCountryText;
    private String receiverCountryTextIso2;

    /**
     * Overrides ImportedData's accessor to read this class's own offlinePrinted field. The setter
     * below is overridden the same way, so the two must stay paired for a set value to be the one
     * read back.
     */
    @Override
    public boolean isOfflinePrinted() {
        return offlinePrinted;
    }

    @Override
    public void setOfflinePrinted(boolean offlinePrinted) {
        this.offlinePrinted = offlinePrinted;
    }

    public Long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getLocalCachePathPDF() {
        return localCachePathPDF;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getMappedPrinterName() {
        return mappedPrinterName;
    }

    public String getSenderCountryText() {
        return senderCountryText;
    }

    public String getSenderCountryTextIso2() {
        return senderCountryTextIso2;
    }

    public String getReturnSenderCountryText() {
        return returnSenderCountryText;
    }

    public String getReturnSenderCountryTextIso2() {
        return returnSenderCountryTextIso2;
    }

    public String getReceiverCountryText() {
        return receiverCountryText;
    }

    public String getReceiverCountryTextIso2() {
        return receiverCountryTextIso2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocalCachePathPDF(String localCachePathPDF) {
        this.localCachePathPDF = localCachePathPDF;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setMappedPrinterName(String mappedPrinterName) {
        this.mappedPrinterName = mappedPrinterName;
    }

    public void setSenderCountryText(String senderCountryText) {
        this.senderCountryText = senderCountryText;
    }

    public void setSenderCountryTextIso2(String senderCountryTextIso2) {
        this.senderCountryTextIso2 = senderCountryTextIso2;
    }

    public void setReturnSenderCountryText(String returnSenderCountryText) {
        this.returnSenderCountryText = returnSenderCountryText;
    }

    public void setReturnSenderCountryTextIso2(String returnSenderCountryTextIso2) {
        this.returnSenderCountryTextIso2 = returnSenderCountryTextIso2;
    }

    public void setReceiverCountryText(String receiverCountryText) {
        this.receiverCountryText = receiverCountryText;
    }

    public void setReceiverCountryTextIso2(String receiverCountryTextIso2) {
        this.receiverCountryTextIso2 = receiverCountryTextIso2;
    }
}
