/*
 * Holds the header of one MpsExp consignment. It has identifiers, a service code and an overall
 * weight, then a sender block and a receiving block with matching name, street, house number, zip,
 * city, country, depot and phone fields. It is a plain mutable bean with no validation and no
 * defaults, so each field is null until set. MpsExpConsignmentDTO refers to one header through
 * headerData.
 */
package com.telriza.nobab.dtos.mpsexpexport;

public class MpsExpHeaderDTO {

    /**
     * A String like customerId; nothing here checks its format or length.
     */
    private String delisId;

    private String customerId;

    /**
     * Separate from customerId; the two are set independently and nothing keeps them consistent.
     */
    private String sCustId;

    /**
     * Boxed Integer, so an unset code reads as null rather than 0; overallWeight behaves the same.
     */
    private Integer serviceCode;

    /**
     * Set on its own. Nothing in this class sums the per-parcel weights of MpsExpParcelDTO into
     * this value or checks it against them.
     */
    private Integer overallWeight;

    /**
     * Each party has two name lines, and either may be left null.
     */
    private String senderName1;

    private String senderName2;

    private String senderStreet;

    /**
     * A String, so house numbers with letters or ranges fit; receivingHouseNumber is the same.
     */
    private String senderHouseNumber;

    /**
     * Zip codes are Strings, so leading zeros survive as given.
     */
    private String senderZipCode;

    private String senderCity;

    /**
     * An Integer, unlike the String zip and city, so a country has to be given as a number;
     * receivingCountry is the same.
     */
    private Integer senderCountry;

    private String senderDepot;

    /**
     * The receiving side names its phone field receivingPhone rather than receivingPhoneNumber, so
     * code copying one block to the other must map this field by name.
     */
    private String senderPhoneNumber;

    /**
     * Receiving fields mirror the sender fields one for one, in the same order and with the same
     * types.
     */
    private String receivingName1;

    private String receivingName2;

    private String receivingStreet;

    private String receivingHouseNumber;

    private String receivingZipCode;

    private String receivingCity;

    private Integer receivingCountry;

    private String receivingPhone;

    /**
     * A String on both sides, not a number.
     */
    private String receivingDepot;

    public String getDelisId() {
        return delisId;
    }

    public void setDelisId(String delisId) {
        this.delisId = delisId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The lower-case s after get keeps bean introspection reading the property as sCustId;
     * getSCustId would be read as SCustId.
     */
    public String getsCustId() {
        return sCustId;
    }

    public void setsCustId(String sCustId) {
        this.sCustId = sCustId;
    }

    public Integer getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(Integer serviceCode) {
        this.serviceCode = serviceCode;
    }

    public Integer getOverallWeight() {
        return overallWeight;
    }

    public void setOverallWeight(Integer overallWeight) {
        this.overallWeight = overallWeight;
    }

    public String getSenderName1() {
        return senderName1;
    }

    public void setSenderName1(String senderName1) {
        this.senderName1 = senderName1;
    }

    public String getSenderName2() {
        return senderName2;
    }

    public void setSenderName2(String senderName2) {
        this.senderName2 = senderName2;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getSenderHouseNumber() {
        return senderHouseNumber;
    }

    public void setSenderHouseNumber(String senderHouseNumber) {
        this.senderHouseNumber = senderHouseNumber;
    }

    public String getSenderZipCode() {
        return senderZipCode;
    }

    public void setSenderZipCode(String senderZipCode) {
        this.senderZipCode = senderZipCode;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public Integer getSenderCountry() {
        return senderCountry;
    }

    public void setSenderCountry(Integer senderCountry) {
        this.senderCountry = senderCountry;
    }

    public String getSenderDepot() {
        return senderDepot;
    }

    public void setSenderDepot(String senderDepot) {
        this.senderDepot = senderDepot;
    }

    public String getSenderPhoneNumber() {
        return senderPhoneNumber;
    }

    public void setSenderPhoneNumber(String senderPhoneNumber) {
        this.senderPhoneNumber = senderPhoneNumber;
    }

    public String getReceivingName1() {
        return receivingName1;
    }

    public void setReceivingName1(String receivingName1) {
        this.receivingName1 = receivingName1;
    }

    public String getReceivingName2() {
        return receivingName2;
    }

    public void setReceivingName2(String receivingName2) {
        this.receivingName2 = receivingName2;
    }

    public String getReceivingStreet() {
        return receivingStreet;
    }

    public void setReceivingStreet(String receivingStreet) {
        this.receivingStreet = receivingStreet;
    }

    public String getReceivingHouseNumber() {
        return receivingHouseNumber;
    }

    public void setReceivingHouseNumber(String receivingHouseNumber) {
        this.receivingHouseNumber = receivingHouseNumber;
    }

    public String getReceivingZipCode() {
        return receivingZipCode;
    }

    public void setReceivingZipCode(String receivingZipCode) {
        this.receivingZipCode = receivingZipCode;
    }

    public String getReceivingCity() {
        return receivingCity;
    }

    public void setReceivingCity(String receivingCity) {
        this.receivingCity = receivingCity;
    }

    public Integer getReceivingCountry() {
        return receivingCountry;
    }

    public void setReceivingCountry(Integer receivingCountry) {
        this.receivingCountry = receivingCountry;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public String getReceivingDepot() {
        return receivingDepot;
    }

    public void setReceivingDepot(String receivingDepot) {
        this.receivingDepot = receivingDepot;
    }
}
