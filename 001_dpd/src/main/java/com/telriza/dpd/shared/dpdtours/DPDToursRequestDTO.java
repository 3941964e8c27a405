/*
 * Generic request envelope holding an external reference ID, client identification and a payload.
 * The payload type must be Serializable, which keeps the whole request serializable.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;

public class DPDToursRequestDTO<T extends Serializable> implements Serializable {

	private String externalRefId;
	private IdentificationDTO identification;
	private T data;
	
	/**
	 * Leaves the identification null, unlike the five-argument constructor.
	 */
	public DPDToursRequestDTO()
	{
		
	}
	/**
	 * Builds the IdentificationDTO from three separate strings passed in depot, software, version
	 * order.
	 */
	public DPDToursRequestDTO(String externalRefId, String clientDepot,
			String clientSoftware, String clientVersion, T data) {
		super();
		this.externalRefId = externalRefId;
		this.identification = new IdentificationDTO(clientDepot, clientSoftware, clientVersion);
		this.data = data;
	}
	public String getExternalRefId() {
		return externalRefId;
	}
	public void setExternalRefId(String externalRefId) {
		this.externalRefId = externalRefId;
	}
	public IdentificationDTO getIdentification() {
		return identification;
	}
	public void setIdentification(IdentificationDTO identification) {
		this.identification = identification;
	}
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
	
	
}
