/*
 * Steps a zero-padded numeric string up or down by one and pads the result back to the input's
 * width.
 */
package com.telriza.dpd.backend.util;

import org.apache.commons.lang3.StringUtils;

public class ParcelNumberUtils {
	
	public static String increaseNumericString(String parcelNumber) {
		return increaseOrDecreaseNumericString(parcelNumber, 1);
	}
	
	public static String decreaseNumericString(String parcelNumber) {
		return increaseOrDecreaseNumericString(parcelNumber, -1);
	}
	
	private static String increaseOrDecreaseNumericString(String parcelNumber, long increase) {
		long nextNumber = Long.parseLong(parcelNumber) + increase;
		// Padding only widens, so 0099 becomes 0100 and 999 becomes 1000; non-numeric input throws
		// NumberFormatException.
		return StringUtils.leftPad(String.valueOf(nextNumber), parcelNumber.length(), "0");
	}
}
