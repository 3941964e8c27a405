/*
 * Serializable bean that carries one depot with its ids, company name and address. The address is
 * held both as one address string and as separate street name, house number, zip code, city and
 * country code. Nothing here keeps the two forms in step, so each setter changes only its own
 * field.
 */
package com.telriza.dpd.routing.shared;

import java.io.Serializable;

/**
 * One DPD depot with its address. Every field starts as null.
 */
public class DPDDepotDTO implements Serializable {

    /**
     * All fields are strings, so ids and zip codes keep leading zeros exactly as received.
     */
    private String depotID;
    private String geoPostDepotID;
    private String companyName;
    private String bucode;
    private String address;
    private String streetName;
    private String houseNumber;
    private String zipCode;
    private String city;
    private String countryCode;

    public String getDepotID() {
        return depotID;
    }

    public void setDepotID(final String depotID) {
        this.depotID = depotID;
    }

    public String getGeoPostDepotID() {
        return geoPostDepotID;
    }

    public void setGeoPostDepotID(final String geoPostDepotID) {
        this.geoPostDepotID = geoPostDepotID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public String getBucode() {
        return bucode;
    }

    public void setBucode(final String bucode) {
        this.bucode = bucode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(final String streetName) {
        this.streetName = streetName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(final String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }
}
