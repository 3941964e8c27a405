/*
 * Describes one parcel of an MpsExp consignment: a tracking number, four customer references, a
 * weight, an asCode, rank and count strings, and the hazLq flag. Parcels sort by tracking number
 * through compareTo, while equals and hashCode stay identity-based. As a result, sorted
 * collections and hash-based collections treat two parcels with the same tracking number
 * differently.
 */
package com.telriza.nobab.dtos.mpsexpexport;

import org.apache.commons.lang3.StringUtils;

public class MpsExpParcelDTO implements Comparable<MpsExpParcelDTO> {

    private String trackingNumber;

    private String customerReference1;

    private String customerReference2;

    private String customerReference3;

    private String customerReference4;

    /**
     * Boxed Integer, so a missing weight is null rather than 0.
     */
    private Integer weight;

    private String asCode;

    /**
     * Rank and count are Strings, so any numeric use needs parsing; as text, "10" sorts before
     * "9".
     */
    private String parcelRank;

    private String parcelCount;

    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean hazLq;

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getCustomerReference1() {
        return customerReference1;
    }

    public void setCustomerReference1(String customerReference1) {
        this.customerReference1 = customerReference1;
    }

    public String getCustomerReference2() {
        return customerReference2;
    }

    public void setCustomerReference2(String customerReference2) {
        this.customerReference2 = customerReference2;
    }

    public String getCustomerReference3() {
        return customerReference3;
    }

    public void setCustomerReference3(String customerReference3) {
        this.customerReference3 = customerReference3;
    }

    public String getCustomerReference4() {
        return customerReference4;
    }

    public void setCustomerReference4(String customerReference4) {
        this.customerReference4 = customerReference4;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getAsCode() {
        return asCode;
    }

    public void setAsCode(String asCode) {
        this.asCode = asCode;
    }

    public String getParcelRank() {
        return parcelRank;
    }

    public void setParcelRank(String parcelRank) {
        this.parcelRank = parcelRank;
    }

    public String getParcelCount() {
        return parcelCount;
    }

    public void setParcelCount(String parcelCount) {
        this.parcelCount = parcelCount;
    }

    public boolean isHazLq() {
        return hazLq;
    }

    public void setHazLq(boolean hazLq) {
        this.hazLq = hazLq;
    }

    /**
     * StringUtils.compare places a null tracking number before any non-null one and treats two
     * nulls as equal. So null, "A1" and "B2" sort in that order without throwing, but the other
     * parcel itself must not be null.
     */
    @Override
    public int compareTo(MpsExpParcelDTO mpsExpParcelDTO) {
        return StringUtils.compare(this.trackingNumber, mpsExpParcelDTO.getTrackingNumber());
    }

    /**
     * Delegates to Object, so two parcels sharing a tracking number are unequal here even though
     * compareTo returns 0. A TreeSet therefore keeps only one of them, while a HashSet keeps both.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Identity hash, matching the identity equals above.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
