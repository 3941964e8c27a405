/*
 * Serializable reply that holds an error message, a list of AllowedService entries, or both. Each
 * one-argument constructor sets only one of the two.
 */
package com.telriza.dpd.routing.shared.routing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSelectionResultDTO implements Serializable {
    private String errorMessage;
    private List<AllowedService> services;

    public ProductSelectionResultDTO() {
        // empty default constructor
    }

    public ProductSelectionResultDTO(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Keeps the caller's list reference; a null argument is turned into an empty list on the first
     * getServices call.
     */
    public ProductSelectionResultDTO(final List<AllowedService> services) {
        this.services = services;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Because of this lazy creation, the getter never returns null, even after setServices(null).
     */
    public List<AllowedService> getServices() {
        if (this.services == null) {
            setServices(new ArrayList<>());
        }

        return services;
    }

    public void setServices(final List<AllowedService> services) {
        this.services = services;
    }
}
