/*
 * Shared contract for objects that carry a printer ID and a delisID, each read and written through
 * its own getter and setter.
 */
package com.telriza.vision.shared.client.label;

public interface HasPrinter {
	public void setPrinterID(String printerID);

	public String getPrinterID();

	public void setDelisID(String delisID);

	public String getDelisID();
}
