/*
 * Serializable result that carries a success flag, a duration, lists of warning and error strings,
 * and twenty string fields for codes, sort values, barcode data, service text and version. The
 * warning and error lists are created on first access, so callers can append without checks. The
 * two-argument constructor records one error message together with a caller-chosen success flag.
 */
package com.telriza.dpd.routing.shared.routing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteResultDTO implements Serializable {
    /**
     * This is a primitive, so a result built by the empty constructor reads as unsuccessful until
     * setSuccess(true) is called.
     */
    private boolean success;

    /**
     * Starts at 0 and is stored exactly as given; this class does not set its unit.
     */
    private long duration;

    /**
     * Both lists stay null until their getter or setter runs, so read them through getWarnings and
     * getErrors rather than the fields.
     */
    private List<String> warnings;
    private List<String> errors;

    private String buCode;
    private String buAlphaString;

    private String networkCode;
    private String dCountry;
    private String dDepotCountry;
    private String dDepot;
    private String dDepotStr;

    private String sSort;
    private String partnerCode;
    private String oSort;
    private String cSort;
    private String dSort;

    private String barcodeId;

    private String serviceText;
    private String serviceMark;

    private String version;
    private String barcodePostcode;

    private String buSpecMSort;
    private String buSpecCityName;
    private String buSpecCustomerId;

    public RouteResultDTO() {
        // empty default constructor
    }

    /**
     * Goes through getErrors so the list exists before the add. The message is added even when it
     * is null, and success may be passed as true here, so an error entry alone does not imply
     * failure.
     */
    public RouteResultDTO(final boolean success, final String errorMessage) {
        this.success = success;
        getErrors().add(errorMessage);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    /**
     * Creates and keeps an empty ArrayList on the first call, so the getter never returns null,
     * even after setWarnings(null).
     */
    public List<String> getWarnings() {
        if (this.warnings == null) {
            setWarnings(new ArrayList<>());
        }

        return warnings;
    }

    public void setWarnings(final List<String> warnings) {
        this.warnings = warnings;
    }

    /**
     * Uses the same lazy creation as getWarnings, and the list it creates is the one the
     * two-argument constructor appends to.
     */
    public List<String> getErrors() {
        if (this.errors == null) {
            setErrors(new ArrayList<>());
        }

        return errors;
    }

    /**
     * Replaces the list wholesale, discarding any entry the two-argument constructor added.
     */
    public void setErrors(final List<String> errors) {
        this.errors = errors;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(final String buCode) {
        this.buCode = buCode;
    }

    public String getBuAlphaString() {
        return buAlphaString;
    }

    public void setBuAlphaString(final String buAlphaString) {
        this.buAlphaString = buAlphaString;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(final String networkCode) {
        this.networkCode = networkCode;
    }

    /**
     * Accessors for fields that start with a single lowercase letter keep that letter lowercase,
     * as in getdCountry, getsSort and getoSort. Bean tools and callers must use these exact names.
     */
    public String getdCountry() {
        return dCountry;
    }

    public void setdCountry(final String dCountry) {
        this.dCountry = dCountry;
    }

    public String getdDepotCountry() {
        return dDepotCountry;
    }

    public void setdDepotCountry(final String dDepotCountry) {
        this.dDepotCountry = dDepotCountry;
    }

    public String getdDepot() {
        return dDepot;
    }

    public void setdDepot(final String dDepot) {
        this.dDepot = dDepot;
    }

    /**
     * Held separately from dDepot; neither is derived from the other in this class.
     */
    public String getdDepotStr() {
        return dDepotStr;
    }

    public void setdDepotStr(final String dDepotStr) {
        this.dDepotStr = dDepotStr;
    }

    public String getsSort() {
        return sSort;
    }

    public void setsSort(final String sSort) {
        this.sSort = sSort;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(final String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getoSort() {
        return oSort;
    }

    public void setoSort(final String oSort) {
        this.oSort = oSort;
    }

    public String getcSort() {
        return cSort;
    }

    public void setcSort(final String cSort) {
        this.cSort = cSort;
    }

    public String getdSort() {
        return dSort;
    }

    public void setdSort(final String dSort) {
        this.dSort = dSort;
    }

    public String getBarcodeId() {
        return barcodeId;
    }

    public void setBarcodeId(final String barcodeId) {
        this.barcodeId = barcodeId;
    }

    public String getServiceText() {
        return serviceText;
    }

    public void setServiceText(final String serviceText) {
        this.serviceText = serviceText;
    }

    public String getServiceMark() {
        return serviceMark;
    }

    public void setServiceMark(final String serviceMark) {
        this.serviceMark = serviceMark;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * Stored independently of any postcode in the request; nothing here copies one into the other.
     */
    public String getBarcodePostcode() {
        return barcodePostcode;
    }

    public void setBarcodePostcode(final String barcodePostcode) {
        this.barcodePostcode = barcodePostcode;
    }

    public String getBuSpecMSort() {
        return buSpecMSort;
    }

    public void setBuSpecMSort(final String buSpecMSort) {
        this.buSpecMSort = buSpecMSort;
    }

    public String getBuSpecCityName() {
        return buSpecCityName;
    }

    public void setBuSpecCityName(final String buSpecCityName) {
        this.buSpecCityName = buSpecCityName;
    }

    /**
     * Spelled with "Id", unlike RouteRequestDTO's buSpecificCustomerID, so the two are not matched
     * by name.
     */
    public String getBuSpecCustomerId() {
        return buSpecCustomerId;
    }

    public void setBuSpecCustomerId(final String buSpecCustomerId) {
        this.buSpecCustomerId = buSpecCustomerId;
    }
}
