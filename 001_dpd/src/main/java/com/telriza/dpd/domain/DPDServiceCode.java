/*
 * Defines each DPD product with a text code, a numeric service code, a display description, the
 * DPDProductElement codes it combines, and a domestic-express flag. find resolves any text,
 * service code or import code to a constant, getGroup looks the product up in DPDProductGroup, and
 * getNext names a fallback product. A constant built from a single string gets that string as its
 * only import code. A constant built from a list uses the list's first entry as its text.
 */
package com.telriza.dpd.domain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum DPDServiceCode {
	/**
	 * B2B is also an import code of KLEIN; find returns NORMAL for it because NORMAL is declared
	 * first.
	 */
	NORMAL(
			Arrays.asList("NP", "B2B"),
			"101",
			"DPD CLASSIC" , 
			Arrays.asList(DPDProductElement.D)
			),
	KLEIN(
			Arrays.asList("KP", "B2B"),
			"136",
			"DPD CLASSIC < 5 kg" , 
			Arrays.asList(DPDProductElement.XD)
			), 
	/**
	 * NP,E8 is one string containing a comma, so it is both the text and the sole import code.
	 */
	EXPRESS_08_30("NP,E8",
			"350",
			"DPD EXPRESS 08:30" , 
			Arrays.asList(DPDProductElement.AM0),
			true
			), 
	EXPRESS_10_00("NP,E10",
			"179",
			"DPD EXPRESS 10" , 
			Arrays.asList(DPDProductElement.AM1),
			true
			),
	EXPRESS_12_00(
			Arrays.asList("NP,E12", "AM2"),
			"225",
			"DPD EXPRESS 12" , 
			Arrays.asList(DPDProductElement.AM2),
			true
			), 
	EXPRESS_18_00(
			Arrays.asList("NP,GUA", "PM2"),
			"155",
			"DPD CLASSIC Guarantee" , 
			Arrays.asList(DPDProductElement.PM2),
			true
			),
	PREDICT_NORMAL("B2C",
			"327",
			"DPD COMFORT" , 
			Arrays.asList(DPDProductElement.D, DPDProductElement.B2C)
			),
	PREDICT_SMALL("B2C_SMALL",
			"328",
			"DPD COMFORT < 5 kg" , 
			Arrays.asList(DPDProductElement.XD, DPDProductElement.B2C)
			), 
	CONSUMER_HOME_NORMAL("HOME",
			"844",
			"DPD HOME" , 
			Arrays.asList(DPDProductElement.S844)
			), 
	CONSUMER_HOME_KLEIN("HOME_SMALL",
			"845",
			"DPD HOME < 5 kg" , 
			Arrays.asList(DPDProductElement.S845)
			), 
	CONSUMER_HOME_GUARANTEE("HOMEG",
			"384",
			"DPD Home Guarantee" , 
			Arrays.asList(DPDProductElement.S423),
			true
			), 
	B2B_CLASSIC_PREDICT("B2BP",
			"846",
			"DPD CLASSIC Predict" , 
			Arrays.asList(DPDProductElement.S846)
			), 
	B2B_CLASSIC_PREDICT_SMALL("B2BP_SMALL",
			"847",
			"DPD CLASSIC Predict < 5 kg" , 
			Arrays.asList(DPDProductElement.S847)
			), 
	EXPRESS_INTERNATIONAL("IE2",
			"302",
			"DPD EXPRESS INTERNATIONAL" , 
			Arrays.asList(DPDProductElement.IE2)
			), 
	PARCEL_SHOP_DELIVERY_NORMAL("PSD",
			"337",
			"Parcelshop Delivery" , 
			Arrays.asList(DPDProductElement.D, DPDProductElement.B2C, DPDProductElement.PSD)
			), 
	PARCEL_SHOP_DELIVERY_SMALL("PSD_SMALL",
			"338",
			"Parcelshop Delivery < 5 kg" , 
			Arrays.asList(DPDProductElement.XD, DPDProductElement.B2C, DPDProductElement.PSD)
			), 
	B2C_RETURN("B2CR",
			"332",
			"B2C Return" , 
			Arrays.asList(DPDProductElement.B2CR)
			), 
	PARCEL_LETTER("PL",
			"154",
			"DPD PARCELLetter", 
			Arrays.asList(DPDProductElement.PL)
			), 
	PARCEL_BOX("PB",
			"420",
			"DPD PARCELBox",
			Arrays.asList(DPDProductElement.D, DPDProductElement.PB)
			);

	/**
	 * Always equals the first import code.
	 */
	private final String text;

	private final String serviceCode;

	private final String description;

	private final List<DPDProductElement> elements;
	
	private final List<String> importCodes;
	
	/**
	 * True only for the express constants from 08:30 to 18:00 and for CONSUMER_HOME_GUARANTEE;
	 * EXPRESS_INTERNATIONAL is false.
	 */
	private final boolean isDomesticExpress;

	private DPDServiceCode(String text, String serviceCode, String description, List<DPDProductElement> elements) {
		this(text, serviceCode, description, elements, false);
	}
	
	private DPDServiceCode(String text, String serviceCode, String description, List<DPDProductElement> elements, boolean isDomesticExpress) {
		this.text = text;
		// Wraps the text in a one-element list so find and getImportCodes treat both constructor
		// forms alike.
		this.importCodes = Collections.singletonList(text);
		this.serviceCode = serviceCode;
		this.description= description; 
		this.elements = elements;
		this.isDomesticExpress = isDomesticExpress;
	} 
	
	private DPDServiceCode(List<String> importCodes, String serviceCode, String description, List<DPDProductElement> elements) {
		this(importCodes, serviceCode, description, elements, false);
	}
	
	private DPDServiceCode(List<String> importCodes, String serviceCode, String description, List<DPDProductElement> elements, boolean isDomesticExpress) {
		// The list must be non-empty, or get(0) throws IndexOutOfBoundsException.
		this.text = importCodes.get(0);
		this.importCodes = importCodes;
		this.serviceCode = serviceCode;
		this.description= description; 
		this.elements = elements;
		this.isDomesticExpress = isDomesticExpress;
	} 
	
	
	public String getText() {
		return text;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Scans constants in declaration order and returns the first match, so 155 and PM2 both give
	 * EXPRESS_18_00. Unknown codes give null, and a null argument throws NullPointerException.
	 */
	public static DPDServiceCode find(String serviceCode) {
		for (DPDServiceCode code : values()) {
			if (serviceCode.equals(code.getText())
					|| serviceCode.equals(code.getServiceCode())
					|| code.getImportCodes().contains(serviceCode)) {
				return code;
			}
		}
		return null;
	}
	
	public DPDServiceCode getNext() {
		// Express constants step to the next later time, from 08:30 through 10:00 and 12:00 to
		// 18:00, and then to NORMAL. CONSUMER_HOME_GUARANTEE steps to CONSUMER_HOME_NORMAL, and
		// every other constant, NORMAL included, returns NORMAL.
		switch (this) {
		case EXPRESS_08_30: return EXPRESS_10_00;
		case EXPRESS_10_00: return EXPRESS_12_00;
		case EXPRESS_12_00: return EXPRESS_18_00;
		case EXPRESS_18_00: return NORMAL;
		case CONSUMER_HOME_GUARANTEE: return CONSUMER_HOME_NORMAL;
		default: return NORMAL;
		}
	}
	
	/**
	 * Returns the first group in DPDProductGroup declaration order whose product list contains
	 * this constant, or null if no group lists it.
	 */
	public DPDProductGroup getGroup() {
		for (DPDProductGroup value : DPDProductGroup.values()) {
			if (value.getProducts().contains(this)) {
				return value;
			}
		}
		
		return null;
	}

	public List<DPDProductElement> getElements() {
		// Returns a copy, so callers can change the list without affecting the constant.
		return new ArrayList<>(elements);
	}


	public List<String> getImportCodes() {
		// Returns the stored list itself, not a copy.
		return importCodes;
	}


	public boolean isDomesticExpress() {
		return isDomesticExpress;
	}

	/**
	 * Prints one semicolon-separated line per constant, e.g. NP;101;DPD CLASSIC.
	 */
	public static void main(String[] args) {
		for (DPDServiceCode dpdServiceCode : values()) {
			System.out.println(dpdServiceCode.getText() + ";" + dpdServiceCode.getServiceCode() + ";" + dpdServiceCode.getDescription());
		}
	}
}
