/*
 * Describes one country as a serializable value: a numeric code, two- and three-character codes, a
 * display name and a further code string. Each field can be set through the full constructor or
 * changed later through its setter.
 */
package com.telriza.dpd.shared;

import java.io.Serializable;

public class CountryIso3166 implements Serializable {
	/**
	 * A primitive int, so a code that was never set reads as 0 rather than null.
	 */
	private int numericCode;
	private String alphaNumeric2;
	private String alphaNumeric3;
	private String countryName;
	private String countryCodeKennzeichen;
	
	/**
	 * Leaves every string field null and the numeric code at 0.
	 */
	public CountryIso3166()
	{
		super();
	}
	
	public CountryIso3166(int numericCode, String alphaNumeric2,
			String alphaNumeric3, String countryName, String countryCodeKennzeichen) {
		super();
		this.numericCode = numericCode;
		this.alphaNumeric2 = alphaNumeric2;
		this.alphaNumeric3 = alphaNumeric3;
		this.countryName = countryName;
		this.countryCodeKennzeichen = countryCodeKennzeichen;
	}

	public int getNumericCode() {
		return numericCode;
	}

	public void setNumericCode(int numericCode) {
		this.numericCode = numericCode;
	}

	public String getAlphaNumeric2() {
		return alphaNumeric2;
	}

	public void setAlphaNumeric2(String alphaNumeric2) {
		this.alphaNumeric2 = alphaNumeric2;
	}

	public String getAlphaNumeric3() {
		return alphaNumeric3;
	}

	public void setAlphaNumeric3(String alphaNumeric3) {
		this.alphaNumeric3 = alphaNumeric3;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCodeKennzeichen() {
		return countryCodeKennzeichen;
	}

	public void setCountryCodeKennzeichen(String countryCodeKennzeichen) {
		this.countryCodeKennzeichen = countryCodeKennzeichen;
	}

	/**
	 * Uses labels that differ from the field names: alphaNumeric2 prints as shortCode and
	 * alphaNumeric3 as longCode. A null string is printed as null inside the quotes, e.g.
	 * country='null'.
	 */
	@Override
	public String toString() {
		return "CountryIso3166{" +
				"code=" + numericCode +
				", country='" + countryName + '\'' +
				", shortCode='" + alphaNumeric2 + '\'' +
				", longCode='" + alphaNumeric3 + '\'' +
				", kennzeichenCode='" + countryCodeKennzeichen + '\'' +
				'}';
	}
}
