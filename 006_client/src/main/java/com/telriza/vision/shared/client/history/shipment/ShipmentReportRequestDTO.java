/*
 * Describes a shipment report to produce: the output TYPE (PDF or CSV), the MODE choosing which
 * shipments to include, the delisId, a printer name, a list of selected Long ids, the frontend
 * language and a CSV export profile id.
 */
package com.telriza.vision.shared.client.history.shipment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipmentReportRequestDTO implements Serializable {

    /**
     * Both nested enums are declared Serializable explicitly, although every Java enum already is.
     */
    public enum TYPE implements Serializable {
        PDF, CSV;
    }

    public enum MODE implements Serializable {
        ALL, DIFFERENCE, LAST_24_HOURS, SELECTED ;
    }

    private String delisId;
    private MODE mode;
    private TYPE type;
    private String sendToPrinter;
    private List<Long> selected;
    private String frontendLanguage;
    /**
     * Boxed Long, so null until set.
     */
    private Long csvExportProfile;

    /**
     * Creates an empty ArrayList on first access or after setSelected(null), so ids can be added
     * to the result directly.
     */
    public List<Long> getSelected() {
        if (selected == null){
            setSelected(new ArrayList<Long>());
        }
        return selected;
    }

    public String getDelisId() {
        return delisId;
    }

    public MODE getMode() {
        return mode;
    }

    public TYPE getType() {
        return type;
    }

    public String getSendToPrinter() {
        return sendToPrinter;
    }

    public String getFrontendLanguage() {
        return frontendLanguage;
    }

    public Long getCsvExportProfile() {
        return csvExportProfile;
    }

    public void setDelisId(String delisId) {
        this.delisId = delisId;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setSendToPrinter(String sendToPrinter) {
        this.sendToPrinter = sendToPrinter;
    }

    public void setSelected(List<Long> selected) {
        this.selected = selected;
    }

    public void setFrontendLanguage(String frontendLanguage) {
        this.frontendLanguage = frontendLanguage;
    }

    public void setCsvExportProfile(Long csvExportProfile) {
        this.csvExportProfile = csvExportProfile;
    }
}
