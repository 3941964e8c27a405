/*
 * Carries one pickup request as a serializable bundle: identifiers, a parcel count, a single
 * collection address and a pickup date. It repeats the identifier, collection-address and
 * pickup-date fields of CollectionRequestOrderDTO under the same names. It has no recipient,
 * ordering-customer, contact or depot fields. Accessors only store and return; nothing is checked
 * or derived.
 */
package com.telriza.dpd.shared.order;

import java.io.Serializable;

/**
 * Default Java serialization applies, because every field is a String, Integer or Long.
 */
public class PickupOrderDTO implements Serializable
{
  private Long autoId;
  
  private String delisId;

  private String custNumber;

  /**
   * Integer, so it is null until set; nothing here rejects zero or a negative count, and unboxing
   * a null count throws NullPointerException.
   */
  private Integer parcelCount;

  private String collectionName1;

  private String collectionName2;

  private String collectionStreet;

  private String collectionZipcode;

  private String collectionCity;

  private String collectionCountry;

  /**
   * Integer country field kept apart from collectionCountry; the two are not cross-checked.
   */
  private Integer collectionIso3166n;

  /**
   * The text date and pickupDateLong are independent, so setting one leaves the other as it was.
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

  public Integer getParcelCount()
  {
    return parcelCount;
  }

  public void setParcelCount(Integer parcelCount)
  {
    this.parcelCount = parcelCount;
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

  public String getPickupDate()
  {
    return pickupDate;
  }

  public void setPickupDate(String pickupDate)
  {
    this.pickupDate = pickupDate;
  }

  public Long getPickupDateLong()
  {
    return pickupDateLong;
  }

  public void setPickupDateLong(Long pickupDateLong)
  {
    this.pickupDateLong = pickupDateLong;
  }
}
