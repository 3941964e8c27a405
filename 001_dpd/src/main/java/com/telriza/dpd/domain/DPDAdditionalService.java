/*
 * Lists additional shipment services; parse returns the constant with exactly that name, or null
 * for any other input.
 */
package com.telriza.dpd.domain;

public enum DPDAdditionalService {
	COD,
	SWAP,
	HAZ_LQ, 
	RETURN_LABEL,
	PICKUP,
	COLLECTION_REQUEST;
	
	public static DPDAdditionalService parse(String s) {
		try {
			return DPDAdditionalService.valueOf(s);
		}
		catch(Exception e) {
			return null;
		}
	}
}
