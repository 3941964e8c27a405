/*
 * Serializable request bean of thirteen string fields, each null until set. There is a plain
 * getter and setter for each field, with no validation, defaults or lazy creation anywhere in the
 * class.
 */
package com.telriza.dpd.routing.shared.routing;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every value must be
 * set through a setter.
 */
public class RouteRequestDTO implements Serializable {
    /**
     * Stays null unless set; this class picks no default version when it is missing.
     */
    private String useVersion;
    private String buSpecificCustomerID;
    private String buSpecificOriginCountry;
    private String destinationCountry;
    private String destinationDepot;
    private String destinationPostCode;
    private String destinationCity;
    private String destinationNetworkCode;
    private String originDepot;
    private String serviceCode;
    private String subCode;
    private String tradeStatus;
    /**
     * This has the same name and type as the field in AllowedService, so a value taken from a
     * product selection result fits here as is.
     */
    private String asCode;

    public String getUseVersion() {
        return useVersion;
    }

    public void setUseVersion(final String useVersion) {
        this.useVersion = useVersion;
    }

    /**
     * The getter keeps the capital "ID" spelling of the field, while RouteResultDTO uses
     * buSpecCustomerId. Because the names differ, code that maps between the two must name each
     * one explicitly.
     */
    public String getBuSpecificCustomerID() {
        return buSpecificCustomerID;
    }

    public void setBuSpecificCustomerID(final String buSpecificCustomerID) {
        this.buSpecificCustomerID = buSpecificCustomerID;
    }

    public String getBuSpecificOriginCountry() {
        return buSpecificOriginCountry;
    }

    public void setBuSpecificOriginCountry(final String buSpecificOriginCountry) {
        this.buSpecificOriginCountry = buSpecificOriginCountry;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public void setDestinationCountry(final String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    /**
     * Kept separate from originDepot; neither value is derived from the other here.
     */
    public String getDestinationDepot() {
        return destinationDepot;
    }

    public void setDestinationDepot(final String destinationDepot) {
        this.destinationDepot = destinationDepot;
    }

    public String getDestinationPostCode() {
        return destinationPostCode;
    }

    public void setDestinationPostCode(final String destinationPostCode) {
        this.destinationPostCode = destinationPostCode;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(final String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDestinationNetworkCode() {
        return destinationNetworkCode;
    }

    public void setDestinationNetworkCode(final String destinationNetworkCode) {
        this.destinationNetworkCode = destinationNetworkCode;
    }

    public String getOriginDepot() {
        return originDepot;
    }

    public void setOriginDepot(final String originDepot) {
        this.originDepot = originDepot;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(final String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Stored independently of serviceCode, with no check that the two belong together.
     */
    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(final String subCode) {
        this.subCode = subCode;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(final String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getAsCode() {
        return asCode;
    }

    /**
     * Any string is accepted, including null or empty; meaning is left to whoever reads the
     * request.
     */
    public void setAsCode(final String asCode) {
        this.asCode = asCode;
    }
}
