/*
 * Serializable pair of an soCode and an asCode, the same two codes DPDAllowSoAsRule holds but
 * without a postcode.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;

public class AllowedServiceDTO implements Serializable {

	private String soCode;
	private String asCode;
	
	public AllowedServiceDTO()
	{
		super();
	}
	public AllowedServiceDTO(String soCode, String asCode) {
		super();
		this.soCode = soCode;
		this.asCode = asCode;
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
	
	
}
