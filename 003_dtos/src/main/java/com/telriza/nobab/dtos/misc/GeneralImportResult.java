/*
 * Serializable pair of a success flag and a server message, read and written through getters and
 * setters.
 */
package com.telriza.nobab.dtos.misc;

import java.io.Serializable;

/**
 * Outcome of an import call: whether it went through and what the server said.
 */
public class GeneralImportResult implements Serializable {

    private boolean successful;

    private String message;

    /**
     * Leaves successful false and message null, so a result that was never filled reads as a
     * failure.
     */
    public GeneralImportResult() {
    }

    public GeneralImportResult(boolean successful, String message) {
        this.successful = successful;
        this.message = message;
    }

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
}
