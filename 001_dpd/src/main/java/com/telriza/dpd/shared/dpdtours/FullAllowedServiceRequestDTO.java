/*
 * Serializable request payload that names a destination country and an origin depot, both as
 * strings; the no-argument constructor leaves both null.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;

public class FullAllowedServiceRequestDTO implements Serializable {

	private String destinationCountry;
	private String originDepot;
	
	public FullAllowedServiceRequestDTO()
	{
		
	}
	
	/**
	 * The destination comes first and the origin second; since both are strings, swapping them
	 * still compiles.
	 */
	public FullAllowedServiceRequestDTO(String destinationCountry,
			String originDepot) {
		super();
		this.destinationCountry = destinationCountry;
		this.originDepot = originDepot;
	}
	public String getDestinationCountry() {
		return destinationCountry;
	}
	public void setDestinationCountry(String destinationCountry) {
		this.destinationCountry = destinationCountry;
	}
	public String getOriginDepot() {
		return originDepot;
	}
	public void setOriginDepot(String originDepot) {
		this.originDepot = originDepot;
	}
	
}
