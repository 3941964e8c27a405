/*
 * Maps one row of the CachedIsoCountries table to a country record keyed by its numeric CODE, with
 * alpha-2, alpha-3, name and KFZCODE text columns, read and written through IsoCountryRepository.
 */
package com.telriza.vision.backend.db.cacheddata.CountryIsoCodes;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CachedIsoCountries")
public class IsoCountryEntity {

  /**
   * CODE has no generation strategy, so setCountryCode must be called before saving; saving again
   * with the same code updates that row.
   */
  @Id
  @Column(name = "CODE")
  private Integer countryCode;
  @Basic
  @Column(name = "ALPHA2")
  private String alpha2Code;
  @Basic
  @Column(name = "ALPHA3")
  private String alpha3Code;
  @Basic
  @Column(name = "NAME")
  private String countryName;
  @Basic
  @Column(name = "KFZCODE")
  private String kennzeichenCode;

  public Integer getCountryCode() {
    return countryCode;
  }

  public String getAlpha2Code() {
    return alpha2Code;
  }

  public String getAlpha3Code() {
    return alpha3Code;
  }

  public String getCountryName() {
    return countryName;
  }

  public String getKennzeichenCode() {
    return kennzeichenCode;
  }

  // ---------------------------------------------------------------------------
  // setter
  public void setCountryCode(final Integer countryCode) {
    this.countryCode = countryCode;
  }


  public void setAlpha2Code(final String alpha2Code) {
    this.alpha2Code = alpha2Code;
  }


  public void setAlpha3Code(final String alpha3Code) {
    this.alpha3Code = alpha3Code;
  }


  public void setCountryName(final String countryName) {
    this.countryName = countryName;
  }


  public void setKennzeichenCode(final String kennzeichenCode) {
    this.kennzeichenCode = kennzeichenCode;
  }
}
