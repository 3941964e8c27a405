/*
 * Flat, serializable record of routing and label values, every one a string: sort codes, depot and
 * country codes, service codes and texts, network and partner codes, barcode parts and a version
 * string. Its only constructor takes no arguments, so every field starts null and is filled
 * through its own setter. No method checks a value or derives one field from another, so keeping
 * fields consistent is left to whoever fills them.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;

public class RoutingLabelDataDTO implements Serializable {

	/**
	 * The five sort fields, osort through msort, are independent strings, and nothing ties one to
	 * another.
	 */
	private String osort;
	private String dsort;
	private String csort;
	private String ssort;
	private String msort;
	private String buAlphaStr;
	/**
	 * Stored apart from destinationCountryCode, so the two country-related strings can hold
	 * different values.
	 */
	private String destinationDepotCountyCode;
	private String buCode;
	private String partnerCode;
	private String rdbVersion;
	/**
	 * The service mark identification and the service text are separate strings, and setting one
	 * does not change the other.
	 */
	private String serviceMarkIdentification;
	private String serviceText;
	/**
	 * Two destination-depot strings sit side by side. The 7Digit variant has no length check, so a
	 * value of any length is stored as given.
	 */
	private String destinationDepotStr;
	private String destinationDepotStr7Digit;
	/**
	 * The network code is a string like every other field, so codes with leading zeros or letters
	 * are kept exactly as set.
	 */
	private String networkCode;
	private String destinationCountryCode;
	/**
	 * soCode and asCode have the same names and String types as in AllowedServiceDTO and
	 * DPDAllowSoAsRule, so values can be copied across field by field.
	 */
	private String soCode;
	private String asCode;
	private String nopsCode;
	/**
	 * The barcode ID and barcode postcode are stored as given, so a postcode such as "01067" keeps
	 * all five characters.
	 */
	private String barcodeId;
	private String barcodePostcode;

	/**
	 * Leaves every field null; this is the only way to create an instance.
	 */
	public RoutingLabelDataDTO() {
	}

	public String getOsort() {
		return osort;
	}

	public void setOsort(String osort) {
		this.osort = osort;
	}

	public String getDsort() {
		return dsort;
	}

	public void setDsort(String dsort) {
		this.dsort = dsort;
	}

	public String getCsort() {
		return csort;
	}

	public void setCsort(String csort) {
		this.csort = csort;
	}

	public String getSsort() {
		return ssort;
	}

	public void setSsort(String ssort) {
		this.ssort = ssort;
	}

	public String getMsort() {
		return msort;
	}

	public void setMsort(String msort) {
		this.msort = msort;
	}

	public String getBuAlphaStr() {
		return buAlphaStr;
	}

	public void setBuAlphaStr(String buAlphaStr) {
		this.buAlphaStr = buAlphaStr;
	}

	public String getDestinationDepotCountyCode() {
		return destinationDepotCountyCode;
	}

	public void setDestinationDepotCountyCode(String destinationDepotCountyCode) {
		this.destinationDepotCountyCode = destinationDepotCountyCode;
	}

	public String getBuCode() {
		return buCode;
	}

	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getRdbVersion() {
		return rdbVersion;
	}

	public void setRdbVersion(String rdbVersion) {
		this.rdbVersion = rdbVersion;
	}

	public String getServiceMarkIdentification() {
		return serviceMarkIdentification;
	}

	public void setServiceMarkIdentification(String serviceMarkIdentification) {
		this.serviceMarkIdentification = serviceMarkIdentification;
	}

	public String getServiceText() {
		return serviceText;
	}

	public void setServiceText(String serviceText) {
		this.serviceText = serviceText;
	}

	public String getDestinationDepotStr() {
		return destinationDepotStr;
	}

	public void setDestinationDepotStr(String destinationDepotStr) {
		this.destinationDepotStr = destinationDepotStr;
	}

	public String getDestinationDepotStr7Digit() {
		return destinationDepotStr7Digit;
	}

	public void setDestinationDepotStr7Digit(String destinationDepotStr7Digit) {
		this.destinationDepotStr7Digit = destinationDepotStr7Digit;
	}

	public String getNetworkCode() {
		return networkCode;
	}

	public void setNetworkCode(String networkCode) {
		this.networkCode = networkCode;
	}

	public String getDestinationCountryCode() {
		return destinationCountryCode;
	}

	public void setDestinationCountryCode(String destinationCountryCode) {
		this.destinationCountryCode = destinationCountryCode;
	}

	public String getSoCode() {
		return soCode;
	}

	public void setSoCode(String soCode) {
		this.soCode = soCode;
	}

	public String getAsCode() {
		return asCode;
	}

	public void setAsCode(String asCode) {
		this.asCode = asCode;
	}

	public String getNopsCode() {
		return nopsCode;
	}

	public void setNopsCode(String nopsCode) {
		this.nopsCode = nopsCode;
	}

	public String getBarcodeId() {
		return barcodeId;
	}

	public void setBarcodeId(String barcodeId) {
		this.barcodeId = barcodeId;
	}

	public String getBarcodePostcode() {
		return barcodePostcode;
	}

	public void setBarcodePostcode(String barcodePostcode) {
		this.barcodePostcode = barcodePostcode;
	}

}
