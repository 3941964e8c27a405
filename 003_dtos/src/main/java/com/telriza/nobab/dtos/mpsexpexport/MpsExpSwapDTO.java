/*
 * Carries an mpsId, two parcel-number strings and a serviceBack value that is stored as Integer
 * but set and read as text, with the same parse-on-set pattern as MpsExpPersDTO.
 */
package com.telriza.nobab.dtos.mpsexpexport;

import java.io.Serializable;

public class MpsExpSwapDTO implements Serializable {

    private String mpsId;
    private String parcelNo;
    private String parcelNoBack;
    private Integer serviceBack;

    public MpsExpSwapDTO() {
    }

    public String getMpsId() {
        return mpsId;
    }

    public void setMpsId(String mpsId) {
        this.mpsId = mpsId;
    }

    public String getParcelNo() {
        return parcelNo;
    }

    public void setParcelNo(String parcelNo) {
        this.parcelNo = parcelNo;
    }

    public String getParcelNoBack() {
        return parcelNoBack;
    }

    public void setParcelNoBack(String parcelNoBack) {
        this.parcelNoBack = parcelNoBack;
    }

    /**
     * An unset value yields the text "null" through String.valueOf, not a null reference.
     */
    public String getServiceBack() {
        return String.valueOf(serviceBack);
    }

    public Integer getServiceBackAsInteger() {
        return serviceBack;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric input: "10" stores 10,
     * but "1O" fails.
     */
    public void setServiceBack(String serviceBack) {
        this.serviceBack = Integer.parseInt(serviceBack);
    }
}
