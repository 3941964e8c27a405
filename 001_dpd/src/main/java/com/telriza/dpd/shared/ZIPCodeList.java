/*
 * Wraps the matching zip codes as plain strings; the list starts empty, and setZipCodes replaces
 * it by reference rather than copying it.
 */
package com.telriza.dpd.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * The zip codes that match an address.
 */
public class ZIPCodeList {

	private List<String> zipCodes = new ArrayList<String>();

	public List<String> getZipCodes() {
		return zipCodes;
	}

	public void setZipCodes(List<String> zipCodes) {
		this.zipCodes = zipCodes;
	}

}
