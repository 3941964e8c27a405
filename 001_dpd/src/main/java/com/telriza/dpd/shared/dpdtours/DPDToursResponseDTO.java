/*
 * Generic response envelope holding an internal reference ID, a status string, a list of status
 * messages and a payload of type T.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T is unbounded here, unlike in the request envelope, so serialization succeeds only if the
 * payload object is itself Serializable.
 */
public class DPDToursResponseDTO<T> implements Serializable {
	
	private String internalRefId;
	private String status;
	private List<String> statusMessages;
	private T data;
	
	public DPDToursResponseDTO()
	{
		
	}

	public String getInternalRefId() {
		return internalRefId;
	}

	public void setInternalRefId(String internalRefId) {
		this.internalRefId = internalRefId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Creates and stores an empty ArrayList on first access when no list was set, so messages can
	 * be added to the returned list directly.
	 */
	public List<String> getStatusMessages() {
        if(statusMessages==null){
            this.setStatusMessages(new ArrayList<>());
        }
		return statusMessages;
	}

	public void setStatusMessages(List<String> statusMessages) {
		this.statusMessages = statusMessages;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
	
}
