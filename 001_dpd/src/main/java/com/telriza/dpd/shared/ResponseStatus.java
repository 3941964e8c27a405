/*
 * Generic result envelope: a payload of type C, a status code from the nested enum, an optional
 * message and an optional server compatibility bean. The four constructors each set a different
 * subset of these fields, and any field a constructor does not take stays null until its setter is
 * called.
 */
package com.telriza.dpd.shared;

import com.telriza.dpd.shared.serverCompatibilityBean.ServerCompatibilityBean;

public class ResponseStatus<C>{
	
        /**
         * Outcome categories: SUCCESS is the only value whose name is not an error or a
         * restriction.
         */
        public  static enum STATUSCODE {
            SUCCESS,PRINT_SERVER_ERROR,ARANEOR_CONNECT_ERROR,CONNECTION_ERROR_TO_ARANEOR_CONNECT,DMZ_SESSION_ERROR,DMZ_DELISID_ERROR, LABEL_PRINTING_TWICE_NOT_ALLOWED;
        };
	private C object;
        private ServerCompatibilityBean serverCompatibilityBean;
	private STATUSCODE statusCode;
	private String statusMessage;
	
	/**
	 * Leaves serverCompatibilityBean null; only the four-argument constructor or the setter fills
	 * it.
	 */
	public ResponseStatus(C object, STATUSCODE statusCode,
			String statusMessage) {
		super();
		this.object = object;
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}
	
        /**
         * Leaves every field null, statusCode included, so a caller reading the code must handle
         * null.
         */
        public ResponseStatus(){
        }
        
	public ResponseStatus(C object, STATUSCODE statusCode,
			String statusMessage, ServerCompatibilityBean serverCompatibilityBean) {
		super();
		this.object = object;
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
		this.serverCompatibilityBean = serverCompatibilityBean;
	}
	/**
	 * Sets only the payload and the code, so statusMessage and serverCompatibilityBean remain
	 * null.
	 */
	public ResponseStatus(C object, STATUSCODE statusCode) {
		super();
		this.object = object;
		this.statusCode = statusCode;
	}
	public String getStatusMessage() {
		return statusMessage;
	}
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	@SuppressWarnings("unchecked")
	public STATUSCODE getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(STATUSCODE statusCode) {
		this.statusCode = statusCode;
	}
	public C getObject() {
		return object;
	}
	public void setObject(C object) {
		this.object = object;
	}

    public ServerCompatibilityBean getServerCompatibilityBean() {
        return serverCompatibilityBean;
    }

    public void setServerCompatibilityBean(ServerCompatibilityBean serverCompatibilityBean) {
        this.serverCompatibilityBean = serverCompatibilityBean;
    }
	
}
