package com.telriza.dpd.domain;

/**
 * Elements of Services
 */

public enum DPDProductElement {
	D("001"),	// DPD CLASSIC
	XD("002"),	// DPD CLASSIC < 5 kg
	PM2("010"),	// DPD CLASSIC Guarantee (18.00)
	PL("005"),	// DPD Parcel Letter
	B2C("013"),	// B2C Delivery
	AM0("021"),	// DPD Express 08:30
	AM1("022"),	// DPD Express 10:00
	AM2("023"),	// DPD Express 12:00
	IE2("030"),	// DPD Express International
	PB("033"),	// DPD Parcel Box
	B2CR("072"),// B2C Return
	COD("100"),	// Cash on Delivery
	SWAP("120"),// Swap Service
	PSD("200"),	// Parcelshop Delivery
	S423("423"),// DPD Home Guarantee
	S844("844"),// DPD Home
	S845("845"),// DPD Home Small
	S846("846"),// DPD Predict
	S847("847");// DPD Predict Small
	
	/**
	 * Stored as a string so that leading zeros such as "001" are kept. Several constant names do
	 * not match their codes.
	 */
	private final String code;
	
	
	DPDProductElement(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
}
