/*
 * Serializable identification of the calling client by depot, software and version strings.
 * DPDToursRequestDTO builds one from its own constructor arguments.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;

public class IdentificationDTO implements Serializable {

	private String clientDepot;
	private String clientSoftware;
	private String clientVersion;
	
	/**
	 * Leaves all three fields null; the three-argument constructor takes them in depot, software,
	 * version order.
	 */
	public IdentificationDTO()
	{
		super();
	}
	
	public IdentificationDTO(String clientDepot, String clientSoftware,
			String clientVersion) {
		super();
		this.clientDepot = clientDepot;
		this.clientSoftware = clientSoftware;
		this.clientVersion = clientVersion;
	}
	public String getClientDepot() {
		return clientDepot;
	}
	public void setClientDepot(String clientDepot) {
		this.clientDepot = clientDepot;
	}
	public String getClientSoftware() {
		return clientSoftware;
	}
	public void setClientSoftware(String clientSoftware) {
		this.clientSoftware = clientSoftware;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	
	
}
