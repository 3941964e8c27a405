/*
 * Serializable carrier for a sender's identifiers and two addresses. The first address is the
 * sender's own name, street, postal code, city and country, and the second is a separate pickup
 * set with the same parts. All values start null and each is set on its own.
 */
package com.telriza.dpd.shared.customer;

import java.io.Serializable;

public class SenderDataDTO implements Serializable {

	private String delisId;
	private String customerId;
	/**
	 * Its accessors are named getsCustId and setsCustId, keeping the lower-case s directly after
	 * get and set.
	 */
	private String sCustId;	
	private String name;
	private String street;
	/**
	 * The postal code is a String, so leading zeros survive: "01067" keeps its zero, where an int
	 * would hold 1067.
	 */
	private String plz;
	private String city;
	/**
	 * Country is a nullable Integer rather than a letter code; unboxing a null value into an int
	 * throws NullPointerException.
	 */
	private Integer country;
	private String senderDepot;
	/**
	 * The pickup fields mirror the sender address fields one to one but are set independently.
	 * Nothing copies values between the two sets, so the pickup address may differ from the main
	 * address or stay empty.
	 */
	private String pickupName;
	private String pickupStreet;
	private String pickupPlz;
	private String pickupCity;
	private Integer pickupCountry;
	
	
	public String getDelisId() {
		return delisId;
	}
	public void setDelisId(String delisId) {
		this.delisId = delisId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getPlz() {
		return plz;
	}
	public void setPlz(String plz) {
		this.plz = plz;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public Integer getCountry() {
		return country;
	}
	public void setCountry(Integer country) {
		this.country = country;
	}
	public String getSenderDepot() {
		return senderDepot;
	}
	public void setSenderDepot(String senderDepot) {
		this.senderDepot = senderDepot;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getsCustId() {
		return sCustId;
	}
	public void setsCustId(String sCustId) {
		this.sCustId = sCustId;
	}
	public String getPickupName() {
		return pickupName;
	}
	public void setPickupName(String pickupName) {
		this.pickupName = pickupName;
	}
	public String getPickupStreet() {
		return pickupStreet;
	}
	public void setPickupStreet(String pickupStreet) {
		this.pickupStreet = pickupStreet;
	}
	public String getPickupPlz() {
		return pickupPlz;
	}
	public void setPickupPlz(String pickupPlz) {
		this.pickupPlz = pickupPlz;
	}
	public String getPickupCity() {
		return pickupCity;
	}
	public void setPickupCity(String pickupCity) {
		this.pickupCity = pickupCity;
	}
	public Integer getPickupCountry() {
		return pickupCountry;
	}
	public void setPickupCountry(Integer pickupCountry) {
		this.pickupCountry = pickupCountry;
	}
	
	
}
