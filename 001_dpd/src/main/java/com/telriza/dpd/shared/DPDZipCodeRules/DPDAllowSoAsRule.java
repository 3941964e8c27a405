/*
 * Serializable holder of three strings: a soCode, an asCode and a postcode. It has no constructor
 * with arguments, so the values are filled in through setters and any of them may stay null.
 */
package com.telriza.dpd.shared.DPDZipCodeRules;

import java.io.Serializable;

public class DPDAllowSoAsRule implements Serializable {

	private String soCode;
	private String asCode;
	private String postcode;
	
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
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	
	
}
