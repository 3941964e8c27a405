/*
 * Holds the type, delisID, printer ID and language of a shipping-list request. It is nested inside
 * ImportedData and, as a HasPrinter, takes its printer ID and delisID through the shared
 * interface.
 */
package com.telriza.vision.shared.client.label;

public class ShippingListRequestDTO implements HasPrinter {

	/**
	 * type and language are free strings; nothing here checks their values.
	 */
	private String type;
	private String delisID;
	private String printerID;
	private String language;

	public String getType() {
		return type;
	}

	@Override
	public String getDelisID() {
		return delisID;
	}

	@Override
	public String getPrinterID() {
		return printerID;
	}

	public String getLanguage() {
		return language;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void setDelisID(String delisID) {
		this.delisID = delisID;
	}

	@Override
	public void setPrinterID(String printerID) {
		this.printerID = printerID;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

}
