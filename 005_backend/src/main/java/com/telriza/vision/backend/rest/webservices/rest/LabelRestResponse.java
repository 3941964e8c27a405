/*
 * Carries the outcome of a web-service label call back to the client: a success flag and message,
 * plus the parcel numbers, label id, Base64-encoded PDF and extra info when a label was produced.
 * It is Serializable and has a getter and setter for each field.
 */
package com.telriza.vision.backend.rest.webservices.rest;

import java.io.Serializable;

public class LabelRestResponse implements Serializable {

    private boolean success;
    private String message;
    private String parcelNumber;
    private String labelId;
    /**
     * Holds the PDF as Base64 text, which is how the controller encodes the bytes before building
     * this response.
     */
    private String base64pdf;
    private String additionalInfo;



    /**
     * Short form for failures or plain messages: parcel number, label id and PDF start as empty
     * strings, while additionalInfo is left null.
     */
    public LabelRestResponse(boolean success, String message){
        this.success = success;
        this.message = message;
        parcelNumber = "";
        labelId = "";
        base64pdf = "";
    }

    /**
     * Full form for results that carry data; any argument may be null, as the shipping-list branch
     * passes null for message, parcel number, label id and additionalInfo.
     */
    public LabelRestResponse(boolean success, String message, String parcelNumber, String labelId, String base64pdf, String additionalInfo){
        this.success = success;
        this.message = message;
        this.parcelNumber = parcelNumber;
        this.labelId = labelId;
        this.base64pdf = base64pdf;
        this.additionalInfo = additionalInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public void setParcelNumber(String parcelNumber) {
        this.parcelNumber = parcelNumber;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getBase64pdf() {
        return base64pdf;
    }

    public void setBase64pdf(String base64pdf) {
        this.base64pdf = base64pdf;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
