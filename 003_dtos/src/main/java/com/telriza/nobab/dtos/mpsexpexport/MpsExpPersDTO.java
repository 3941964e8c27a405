/*
 * Holds an mpsId with a flat set of pers- and o-prefixed values, all plain Strings except
 * persDelivery and oCountryN, which are stored as Integer but set and read as text. Their setters
 * parse the incoming text, their String getters render the number back, and the AsInteger getters
 * return the stored value unchanged, so a caller can use either form.
 */
package com.telriza.nobab.dtos.mpsexpexport;

import java.io.Serializable;

public class MpsExpPersDTO implements Serializable {

    private String mpsId;

    /**
     * Stored as Integer, so the String setter rejects non-numeric text; it stays null until
     * setPersDelivery is called.
     */
    private Integer persDelivery;
    private String persFloor;
    private String persBuilding;
    private String persDepartment;
    private String persName;
    private String persPhone;
    private String persId;

    private String oDepot;
    private String oName1;
    private String oName2;
    private String oStreet;
    private String oHouseNo;
    private Integer oCountryN;
    /**
     * Kept as a number, so leading zeros in the input are lost on parse and come back only through
     * the zero-padded getter.
     */
    private String oState;
    private String oPostal;
    private String oCity;
    private String oPhone;
    private String oEmail;
    private String oIln;

    public MpsExpPersDTO() {
    }

    public String getMpsId() {
        return mpsId;
    }

    public void setMpsId(String mpsId) {
        this.mpsId = mpsId;
    }

    /**
     * String.valueOf on the boxed value turns an unset field into the four-letter text "null"
     * rather than a null reference, unlike getoCountryN.
     */
    public String getPersDelivery() {
        return String.valueOf(persDelivery);
    }

    public Integer getPersDeliveryAsInteger() {
        return persDelivery;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
     * out-of-int-range text, and the previous value is kept; "7" stores 7.
     */
    public void setPersDelivery(String persDelivery) {
        this.persDelivery = Integer.parseInt(persDelivery);
    }

    public String getPersFloor() {
        return persFloor;
    }

    public void setPersFloor(String persFloor) {
        this.persFloor = persFloor;
    }

    public String getPersBuilding() {
        return persBuilding;
    }

    public void setPersBuilding(String persBuilding) {
        this.persBuilding = persBuilding;
    }

    public String getPersDepartment() {
        return persDepartment;
    }

    public void setPersDepartment(String persDepartment) {
        this.persDepartment = persDepartment;
    }

    public String getPersName() {
        return persName;
    }

    public void setPersName(String persName) {
        this.persName = persName;
    }

    public String getPersPhone() {
        return persPhone;
    }

    public void setPersPhone(String persPhone) {
        this.persPhone = persPhone;
    }

    public String getPersId() {
        return persId;
    }

    public void setPersId(String persId) {
        this.persId = persId;
    }

    public String getoDepot() {
        return oDepot;
    }

    public void setoDepot(String oDepot) {
        this.oDepot = oDepot;
    }

    public String getoName1() {
        return oName1;
    }

    public void setoName1(String oName1) {
        this.oName1 = oName1;
    }

    public String getoName2() {
        return oName2;
    }

    public void setoName2(String oName2) {
        this.oName2 = oName2;
    }

    public String getoStreet() {
        return oStreet;
    }

    public void setoStreet(String oStreet) {
        this.oStreet = oStreet;
    }

    public String getoHouseNo() {
        return oHouseNo;
    }

    public void setoHouseNo(String oHouseNo) {
        this.oHouseNo = oHouseNo;
    }

    /**
     * Pads to at least three digits: a stored 56 (set from "056" or "56") returns "056", 756
     * returns "756", and 1234 returns "1234" because the width is only a minimum. An unset value
     * returns null.
     */
    public String getoCountryN() {
        return oCountryN != null ? String.format("%03d", this.oCountryN) : null;
    }

    public Integer getoCountryNAsInteger() {
        return oCountryN;
    }

    /**
     * Parses like setPersDelivery, so the same NumberFormatException cases apply and "056" is
     * stored as 56.
     */
    public void setoCountryN(String oCountryN) {
        this.oCountryN = Integer.parseInt(oCountryN);
    }

    public String getoState() {
        return oState;
    }

    public void setoState(String oState) {
        this.oState = oState;
    }

    public String getoPostal() {
        return oPostal;
    }

    public void setoPostal(String oPostal) {
        this.oPostal = oPostal;
    }

    public String getoCity() {
        return oCity;
    }

    public void setoCity(String oCity) {
        this.oCity = oCity;
    }

    public String getoPhone() {
        return oPhone;
    }

    public void setoPhone(String oPhone) {
        this.oPhone = oPhone;
    }

    public String getoEmail() {
        return oEmail;
    }

    public void setoEmail(String oEmail) {
        this.oEmail = oEmail;
    }

    public String getoIln() {
        return oIln;
    }

    public void setoIln(String oIln) {
        this.oIln = oIln;
    }
}
