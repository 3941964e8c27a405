/*
 * Serializable bean that carries an id, a begin and end postcode, a depot, a destination country
 * code and a sort string. It has plain accessors and a one-line debug text builder, and nothing
 * here checks that begin comes before end or that any field is set.
 */
package com.telriza.dpd.routing.shared;

import java.io.Serializable;

public class DSortDTO implements Serializable {
    private Long id;

    /**
     * Both bounds are stored as given, as strings, with no trimming or padding.
     */
    private String beginPostCode;
    private String endPostCode;
    private String dDepot;
    private String destinationCountryCode;
    private String dsort;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getBeginPostCode() {
        return beginPostCode;
    }

    public void setBeginPostCode(final String beginPostCode) {
        this.beginPostCode = beginPostCode;
    }

    public String getEndPostCode() {
        return endPostCode;
    }

    public void setEndPostCode(final String endPostCode) {
        this.endPostCode = endPostCode;
    }

    /**
     * The accessor names keep the field's spelling, giving getdDepot rather than getDDepot, so
     * renaming either side breaks callers that use these names.
     */
    public String getdDepot() {
        return dDepot;
    }

    public void setdDepot(final String dDepot) {
        this.dDepot = dDepot;
    }

    public String getDestinationCountryCode() {
        return destinationCountryCode;
    }

    public void setDestinationCountryCode(final String destinationCountryCode) {
        this.destinationCountryCode = destinationCountryCode;
    }

    public String getDsort() {
        return dsort;
    }

    public void setDsort(final String dsort) {
        this.dsort = dsort;
    }

    /**
     * Quotes each string field and prints unset fields as the word null. The method does not
     * override toString, so logging the object directly will not use this text.
     */
    public String printToString() {
        return "DSortDTO{" +
                "id=" + id +
                ", beginPostCode='" + beginPostCode + '\'' +
                ", endPostCode='" + endPostCode + '\'' +
                ", dDepot='" + dDepot + '\'' +
                ", destinationCountryCode='" + destinationCountryCode + '\'' +
                ", dsort='" + dsort + '\'' +
                '}';
    }
}
