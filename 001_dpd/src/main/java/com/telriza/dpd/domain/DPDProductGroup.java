/*
 * Sorts the DPDServiceCode products into selectable groups. getProducts lists each group's codes
 * and getProductForDefaultSelection picks one of them. DPDServiceCode.getGroup searches these
 * lists to find a code's group, so a code listed in two groups would resolve to the earlier one.
 */
package com.telriza.dpd.domain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum DPDProductGroup {
	CLASSIC,
	EXPRESS_08_30,
	EXPRESS_10_00,
	EXPRESS_12_00,
	EXPRESS_18_00,
	EXPRESS_INTERNATIONAL,
	CONSUMER_HOME_GUARANTEE,
	COMFORT,
	CONSUMER_HOME,
	B2B_CLASSIC_PREDICT,
	PARCEL_SHOP_DELIVERY,
	B2C_RETURN,
	PARCEL_LETTER,
	PARCEL_BOX;
	
	/**
	 * Builds a new list on every call. Every constant has a case, and each of the 19 service codes
	 * currently appears in exactly one group's list.
	 */
	public List<DPDServiceCode> getProducts() {
		switch (this) {
		case CLASSIC:               return Arrays.asList(DPDServiceCode.NORMAL, DPDServiceCode.KLEIN);
		case EXPRESS_08_30:          return Arrays.asList(DPDServiceCode.EXPRESS_08_30);
		case EXPRESS_10_00:          return Arrays.asList(DPDServiceCode.EXPRESS_10_00);
		case EXPRESS_12_00:          return Arrays.asList(DPDServiceCode.EXPRESS_12_00);
		case EXPRESS_18_00:          return Arrays.asList(DPDServiceCode.EXPRESS_18_00);
		case EXPRESS_INTERNATIONAL:   return Arrays.asList(DPDServiceCode.EXPRESS_INTERNATIONAL);
		case COMFORT:                return Arrays.asList(DPDServiceCode.PREDICT_NORMAL, DPDServiceCode.PREDICT_SMALL);
		case CONSUMER_HOME:           return Arrays.asList(DPDServiceCode.CONSUMER_HOME_NORMAL, DPDServiceCode.CONSUMER_HOME_KLEIN);
		case CONSUMER_HOME_GUARANTEE: return Arrays.asList(DPDServiceCode.CONSUMER_HOME_GUARANTEE);
		case B2B_CLASSIC_PREDICT:     return Arrays.asList(DPDServiceCode.B2B_CLASSIC_PREDICT, DPDServiceCode.B2B_CLASSIC_PREDICT_SMALL);
		case PARCEL_SHOP_DELIVERY:   return Arrays.asList(DPDServiceCode.PARCEL_SHOP_DELIVERY_NORMAL, DPDServiceCode.PARCEL_SHOP_DELIVERY_SMALL);
		case B2C_RETURN:             return Arrays.asList(DPDServiceCode.B2C_RETURN);
		case PARCEL_LETTER:           return Arrays.asList(DPDServiceCode.PARCEL_LETTER);
		case PARCEL_BOX:              return Arrays.asList(DPDServiceCode.PARCEL_BOX);
		}
		
		// Reached only by a constant that has no case above.
		return Collections.emptyList(); 
	}

	/**
	 * Get default selected Product of this group
	 */
	public DPDServiceCode getProductForDefaultSelection() {
		// Returns the first entry of the group's getProducts list, e.g. NORMAL rather than KLEIN
		// for CLASSIC, so the two switches must be kept in step.
		switch (this) {
		case CLASSIC:               return DPDServiceCode.NORMAL;
		case EXPRESS_08_30:          return DPDServiceCode.EXPRESS_08_30;
		case EXPRESS_10_00:          return DPDServiceCode.EXPRESS_10_00;
		case EXPRESS_12_00:          return DPDServiceCode.EXPRESS_12_00;
		case EXPRESS_18_00:          return DPDServiceCode.EXPRESS_18_00;
		case EXPRESS_INTERNATIONAL:   return DPDServiceCode.EXPRESS_INTERNATIONAL;
		case COMFORT:                return DPDServiceCode.PREDICT_NORMAL;
		case CONSUMER_HOME:           return DPDServiceCode.CONSUMER_HOME_NORMAL;
		case CONSUMER_HOME_GUARANTEE: return DPDServiceCode.CONSUMER_HOME_GUARANTEE;
		case B2B_CLASSIC_PREDICT:     return DPDServiceCode.B2B_CLASSIC_PREDICT;
		case PARCEL_SHOP_DELIVERY:   return DPDServiceCode.PARCEL_SHOP_DELIVERY_NORMAL;
		case B2C_RETURN:             return DPDServiceCode.B2C_RETURN;
		case PARCEL_LETTER:           return DPDServiceCode.PARCEL_LETTER;
		case PARCEL_BOX:              return DPDServiceCode.PARCEL_BOX;
		}
		
		// Reached only by a constant that has no case above.
		return DPDServiceCode.NORMAL;
	}

	/**
	 * Matches the exact, case-sensitive constant name; unknown names and null both yield null
	 * because valueOf's exception is caught.
	 */
	public static DPDProductGroup parse(String s) {
		try {
			return DPDProductGroup.valueOf(s);
		}
		catch (Exception e) {
			return null;
		}
	}
}
