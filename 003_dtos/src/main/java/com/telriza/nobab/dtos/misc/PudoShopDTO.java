/*
 * Serializable bean for one pick-up shop, with its ids, two name lines, street address, town,
 * country and GPS position. Every field uses a boxed or string type, so a value the source did not
 * send stays null instead of turning into zero. Callers must check for null before unboxing.
 */
package com.telriza.nobab.dtos.misc;

import java.io.Serializable;

/**
 * A pick-up shop (Pickup/Dropoff) with its address and position.
 */
public class PudoShopDTO implements Serializable {

    /**
     * Numeric row id, separate from the text pudoId.
     */
    private Long idPudoShopAdr;
    private String pudoId;
    private String name1;
    private String name2;
    private String street;
    private String propnum;
    private String zipcode;
    private String town;
    /**
     * The country is a number here, not a string as in the country fields of the other DTOs.
     */
    private Integer country;
    /**
     * Latitude and longitude are two separate nullable doubles, so either one may be missing.
     */
    private Double gpsLat;
    private Double gpsLong;
    private String custId;

    public Long getIdPudoShopAdr() {
        return idPudoShopAdr;
    }

    public void setIdPudoShopAdr(Long idPudoShopAdr) {
        this.idPudoShopAdr = idPudoShopAdr;
    }

    public String getPudoId() {
        return pudoId;
    }

    public void setPudoId(String pudoId) {
        this.pudoId = pudoId;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPropnum() {
        return propnum;
    }

    public void setPropnum(String propnum) {
        this.propnum = propnum;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public Integer getCountry() {
        return country;
    }

    public void setCountry(Integer country) {
        this.country = country;
    }

    public Double getGpsLat() {
        return gpsLat;
    }

    public void setGpsLat(Double gpsLat) {
        this.gpsLat = gpsLat;
    }

    public Double getGpsLong() {
        return gpsLong;
    }

    public void setGpsLong(Double gpsLong) {
        this.gpsLong = gpsLong;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
