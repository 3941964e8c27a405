/*
 * Plain mutable holder for the four parts of a receiver address. Every field starts as null, and
 * each getter returns whatever was last set, with no checks or trimming.
 */
package com.telriza.dpd.shared;

/**
 * A receiver address as typed in the client; the address help looks up streets by its zip code
 * and the zip codes that match its street and city.
 */
public class Addressee {

	/**
	 * Country, zip code, city and street are all free text, so a zip code keeps any leading zeros
	 * as typed.
	 */
	private String country;

	private String zipCode;

	private String city;

	private String street;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

}
