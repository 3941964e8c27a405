/*
 * Serializable holder for one MpsExp export record: an mpsId and a parcelNo plus ten further
 * fields, two of them Integer and the rest String. It has no logic, every field starts null, and
 * the class sets no defaults.
 */
package com.telriza.nobab.dtos.mpsexpexport;

import java.io.Serializable;

public class MpsExpCodDTO implements Serializable {

    private String mpsId;

    private String parcelNo;

    /**
     * Integer rather than int, so an unset value stays null instead of 0; nInkasso behaves the
     * same.
     */
    private Integer nAmount;

    private String nCurr;

    private Integer nInkasso;

    private String nPurpose;

    private String sbkCode;

    private String sbkName;

    private String sAccount;

    private String sAccName;

    private String iban;

    private String bic;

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

    /**
     * The lower-case letter after get (getnAmount, getsAccount and the others) keeps bean
     * introspection reading the property as nAmount. A getter named getNAmount would be read as a
     * property named NAmount instead.
     */
    public Integer getnAmount() {
        return nAmount;
    }

    public void setnAmount(Integer nAmount) {
        this.nAmount = nAmount;
    }

    public String getnCurr() {
        return nCurr;
    }

    public void setnCurr(String nCurr) {
        this.nCurr = nCurr;
    }

    public Integer getnInkasso() {
        return nInkasso;
    }

    public void setnInkasso(Integer nInkasso) {
        this.nInkasso = nInkasso;
    }

    public String getnPurpose() {
        return nPurpose;
    }

    public void setnPurpose(String nPurpose) {
        this.nPurpose = nPurpose;
    }

    public String getSbkCode() {
        return sbkCode;
    }

    public void setSbkCode(String sbkCode) {
        this.sbkCode = sbkCode;
    }

    public String getSbkName() {
        return sbkName;
    }

    public void setSbkName(String sbkName) {
        this.sbkName = sbkName;
    }

    public String getsAccount() {
        return sAccount;
    }

    public void setsAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getsAccName() {
        return sAccName;
    }

    public void setsAccName(String sAccName) {
        this.sAccName = sAccName;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }
}
