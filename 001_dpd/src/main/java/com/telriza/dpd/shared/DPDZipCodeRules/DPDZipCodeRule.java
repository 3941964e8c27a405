/*
 * Describes a postcode range by its begin and end postcodes, tied to a service ID and an
 * allow-rule ID, all kept as strings.
 */
package com.telriza.dpd.shared.DPDZipCodeRules;

public class DPDZipCodeRule {
	
	private String ID_dpd_service;
	private String ID_dpd_allow_rule;
	/**
	 * Both bounds are strings, so under String.compareTo "9" would sort after "10".
	 */
	private String begin_postcode;
	private String end_postcode;
	
	public String getID_dpd_service() {
		return ID_dpd_service;
	}
	public void setID_dpd_service(String iD_dpd_service) {
		ID_dpd_service = iD_dpd_service;
	}
	public String getID_dpd_allow_rule() {
		return ID_dpd_allow_rule;
	}
	public void setID_dpd_allow_rule(String iD_dpd_allow_rule) {
		ID_dpd_allow_rule = iD_dpd_allow_rule;
	}
	public String getBegin_postcode() {
		return begin_postcode;
	}
	public void setBegin_postcode(String begin_postcode) {
		this.begin_postcode = begin_postcode;
	}
	public String getEnd_postcode() {
		return end_postcode;
	}
	public void setEnd_postcode(String end_postcode) {
		this.end_postcode = end_postcode;
	}
	
}
