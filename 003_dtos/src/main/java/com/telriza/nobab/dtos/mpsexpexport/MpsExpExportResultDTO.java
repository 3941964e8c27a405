/*
 * Serializable result of one export: a success flag, a message and the produced content as one
 * string. successful starts false, and message and content start null until the setters fill them.
 */
package com.telriza.nobab.dtos.mpsexpexport;

import java.io.Serializable;

/**
 * Result of convertToMpsExp: the consignments in MPSEXP file form, or why they could not be
 * converted.
 */
public class MpsExpExportResultDTO implements Serializable {

    private boolean successful;

    private String message;

    private String content;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
