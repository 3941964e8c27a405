/*
 * Carries one collection request as a serializable bundle: identifiers, three address blocks for
 * recipient, collection point and ordering customer, three depot strings and a pickup date. Every
 * accessor only stores or returns its field, and nothing is validated, trimmed or derived, so a
 * value reads back exactly as it was set, null included. Each address block has the same nine
 * fields: two name lines, street, zip code, city, country text, an Integer country field, email
 * and phone. Keeping related fields consistent, such as the two country forms or the two pickup
 * date forms, is left to whoever fills the object.
 */
package com.telriza.dpd.shared.order;

import java.io.Serializable;

/**
 * Default Java serialization applies, because every field is a String, Integer or Long and all
 * three types are serializable, so instances can be written and read back without custom code.
 */
public class CollectionRequestOrderDTO implements Serializable
{
  /**
   * Boxed Long, so it is null until set; unboxing it into a long while it is null throws
   * NullPointerException.
   */
  private Long autoId;
  
  private String delisId;

  private String custNumber;

  private String custRef;

  /**
   * Start of the recipient block; the collection and ordering-customer blocks below use the same
   * nine fields in the same order, and the email and phone accessors of all three blocks are
   * grouped at the end of the class.
   */
  private String recipientName1;

  private String recipientName2;

  private String recipientStreet;

  private String recipientZipcode;

  private String recipientCity;

  private String recipientCountry;

  /**
   * Integer rather than int, so it can be null; nothing ties it to recipientCountry, so the two
   * can disagree if only one is set.
   */
  private Integer recipientIso3166n;
  
  private String recipientEmail;

  private String recipientPhone;

  private String collectionName1;

  private String collectionName2;

  private String collectionStreet;

  private String collectionZipcode;

  private String collectionCity;

  private String collectionCountry;

  /**
   * Same pairing as in the recipient block: a text country and an Integer one, each set on its
   * own.
   */
  private Integer collectionIso3166n;
  
  private String collectionEmail;

  private String collectionPhone;

  private String orderCustomerName1;

  private String orderCustomerName2;

  private String orderCustomerStreet;

  private String orderCustomerZipcode;

  private String orderCustomerCity;

  private String orderCustomerCountry;

  private Integer orderCustomerIso3166n;
  
  private String orderCustomerEmail;

  private String orderCustomerPhone;

  /**
   * The three depots are plain strings with no format check; an empty string and null are both
   * stored as given.
   */
  private String receivingDepot;

  private String orderDepot;

  private String collectingDepot;

  /**
   * Text form of the pickup date; pickupDateLong holds a second form, and neither setter updates
   * the other, so code that reads both must set both.
   */
  private String pickupDate;
  
  private Long pickupDateLong;

  public Long getAutoId()
  {
    return autoId;
  }

  public void setAutoId(Long autoId)
  {
    this.autoId = autoId;
  }

  public String getDelisId()
  {
    return delisId;
  }

  public void setDelisId(String delisId)
  {
    this.delisId = delisId;
  }

  public String getCustNumber()
  {
    return custNumber;
  }

  public void setCustNumber(String custNumber)
  {
    this.custNumber = custNumber;
  }

  public String getCustRef()
  {
    return custRef;
  }

  public void setCustRef(String custRef)
  {
    this.custRef = custRef;
  }

  public String getRecipientName1()
  {
    return recipientName1;
  }

  public void setRecipientName1(String recipientName1)
  {
    this.recipientName1 = recipientName1;
  }

  public String getRecipientName2()
  {
    return recipientName2;
  }

  public void setRecipientName2(String recipientName2)
  {
    this.recipientName2 = recipientName2;
  }

  public String getRecipientStreet()
  {
    return recipientStreet;
  }

  public void setRecipientStreet(String recipientStreet)
  {
    this.recipientStreet = recipientStreet;
  }

  public String getRecipientZipcode()
  {
    return recipientZipcode;
  }

  public void setRecipientZipcode(String recipientZipcode)
  {
    this.recipientZipcode = recipientZipcode;
  }

  public String getRecipientCity()
  {
    return recipientCity;
  }

  public void setRecipientCity(String recipientCity)
  {
    this.recipientCity = recipientCity;
  }

  public String getRecipientCountry()
  {
    return recipientCountry;
  }

  public void setRecipientCountry(String recipientCountry)
  {
    this.recipientCountry = recipientCountry;
  }

  /**
   * Returns null, not 0, when unset; auto-unboxing the result into an int then throws
   * NullPointerException.
   */
  public Integer getRecipientIso3166n()
  {
    return recipientIso3166n;
  }

  public void setRecipientIso3166n(Integer recipientIso3166n)
  {
    this.recipientIso3166n = recipientIso3166n;
  }

  public String getCollectionName1()
  {
    return collectionName1;
  }

  public void setCollectionName1(String collectionName1)
  {
    this.collectionName1 = collectionName1;
  }

  public String getCollectionName2()
  {
    return collectionName2;
  }

  public void setCollectionName2(String collectionName2)
  {
    this.collectionName2 = collectionName2;
  }

  public String getCollectionStreet()
  {
    return collectionStreet;
  }

  public void setCollectionStreet(String collectionStreet)
  {
    this.collectionStreet = collectionStreet;
  }

  public String getCollectionZipcode()
  {
    return collectionZipcode;
  }

  public void setCollectionZipcode(String collectionZipcode)
  {
    this.collectionZipcode = collectionZipcode;
  }

  public String getCollectionCity()
  {
    return collectionCity;
  }

  public void setCollectionCity(String collectionCity)
  {
    this.collectionCity = collectionCity;
  }

  public String getCollectionCountry()
  {
    return collectionCountry;
  }

  public void setCollectionCountry(String collectionCountry)
  {
    this.collectionCountry = collectionCountry;
  }

  public Integer getCollectionIso3166n()
  {
    return collectionIso3166n;
  }

  public void setCollectionIso3166n(Integer collectionIso3166n)
  {
    this.collectionIso3166n = collectionIso3166n;
  }

  public String getOrderCustomerName1()
  {
    return orderCustomerName1;
  }

  public void setOrderCustomerName1(String orderCustomerName1)
  {
    this.orderCustomerName1 = orderCustomerName1;
  }

  public String getOrderCustomerName2()
  {
    return orderCustomerName2;
  }

  public void setOrderCustomerName2(String orderCustomerName2)
  {
    this.orderCustomerName2 = orderCustomerName2;
  }

  public String getOrderCustomerStreet()
  {
    return orderCustomerStreet;
  }

  public void setOrderCustomerStreet(String orderCustomerStreet)
  {
    this.orderCustomerStreet = orderCustomerStreet;
  }

  public String getOrderCustomerZipcode()
  {
    return orderCustomerZipcode;
  }

  public void setOrderCustomerZipcode(String orderCustomerZipcode)
  {
    this.orderCustomerZipcode = orderCustomerZipcode;
  }

  public String getOrderCustomerCity()
  {
    return orderCustomerCity;
  }

  public void setOrderCustomerCity(String orderCustomerCity)
  {
    this.orderCustomerCity = orderCustomerCity;
  }

  public String getOrderCustomerCountry()
  {
    return orderCustomerCountry;
  }

  public void setOrderCustomerCountry(String orderCustomerCountry)
  {
    this.orderCustomerCountry = orderCustomerCountry;
  }

  public Integer getOrderCustomerIso3166n()
  {
    return orderCustomerIso3166n;
  }

  public void setOrderCustomerIso3166n(Integer orderCustomerIso3166n)
  {
    this.orderCustomerIso3166n = orderCustomerIso3166n;
  }

  public String getReceivingDepot()
  {
    return receivingDepot;
  }

  public void setReceivingDepot(String receivingDepot)
  {
    this.receivingDepot = receivingDepot;
  }

  public String getOrderDepot()
  {
    return orderDepot;
  }

  public void setOrderDepot(String orderDepot)
  {
    this.orderDepot = orderDepot;
  }

  public String getCollectingDepot()
  {
    return collectingDepot;
  }

  public void setCollectingDepot(String collectingDepot)
  {
    this.collectingDepot = collectingDepot;
  }

  public String getPickupDate()
  {
    return pickupDate;
  }

  public void setPickupDate(String pickupDate)
  {
    this.pickupDate = pickupDate;
  }

  /**
   * Same null rule as the other boxed getters; no conversion from pickupDate happens here.
   */
  public Long getPickupDateLong()
  {
    return pickupDateLong;
  }

  public void setPickupDateLong(Long pickupDateLong)
  {
    this.pickupDateLong = pickupDateLong;
  }

	/**
	 * The contact accessors for all three blocks sit here, after the date accessors, and follow
	 * the same store-and-return pattern.
	 */
	public String getRecipientEmail()
	{
		return recipientEmail;
	}

	public void setRecipientEmail(String recipientEmail)
	{
		this.recipientEmail = recipientEmail;
	}

	public String getRecipientPhone()
	{
		return recipientPhone;
	}

	public void setRecipientPhone(String recipientPhone)
	{
		this.recipientPhone = recipientPhone;
	}

	public String getCollectionEmail()
	{
		return collectionEmail;
	}

	public void setCollectionEmail(String collectionEmail)
	{
		this.collectionEmail = collectionEmail;
	}

	public String getCollectionPhone()
	{
		return collectionPhone;
	}

	public void setCollectionPhone(String collectionPhone)
	{
		this.collectionPhone = collectionPhone;
	}

	/**
	 * Ordering-customer contact fields are separate from the recipient and collection ones, even
	 * when a caller fills them with the same values.
	 */
	public String getOrderCustomerEmail()
	{
		return orderCustomerEmail;
	}

	public void setOrderCustomerEmail(String orderCustomerEmail)
	{
		this.orderCustomerEmail = orderCustomerEmail;
	}

	public String getOrderCustomerPhone()
	{
		return orderCustomerPhone;
	}

	public void setOrderCustomerPhone(String orderCustomerPhone)
	{
		this.orderCustomerPhone = orderCustomerPhone;
	}
}
