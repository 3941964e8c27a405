/*
 * Serializable pair of two code strings, used as the list element in AllowRuleResult and
 * ProductSelectionResultDTO.
 */
package com.telriza.dpd.routing.shared.routing;

import java.io.Serializable;

public class AllowedService implements Serializable {
    private String soCode;
    private String asCode;

    /**
     * Leaves both codes null until the setters fill them.
     */
    public AllowedService() {

    }

    public AllowedService(final String soCode, final String asCode) {
        this.soCode = soCode;
        this.asCode = asCode;
    }

    public String getSoCode() {
        return soCode;
    }

    public void setSoCode(final String soCode) {
        this.soCode = soCode;
    }

    public String getAsCode() {
        return asCode;
    }

    public void setAsCode(final String asCode) {
        this.asCode = asCode;
    }
}
