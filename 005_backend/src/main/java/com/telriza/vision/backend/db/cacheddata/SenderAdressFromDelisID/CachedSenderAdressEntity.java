/*
 * Stores a sender and, optionally, its depot as one flat row of the CACHED_SENDERS table keyed by
 * delisId, and converts between that row and a pair of sender and depot DTOs. fromDto copies the
 * sender's fields and, only when a depot is given, the depot's fields into a new entity. toDto
 * rebuilds both DTOs and returns them as a Pair whose second element is null when no depot ID is
 * stored. CachedSenderAdressRepository reads and writes these rows by delisId.
 */
package com.telriza.vision.backend.db.cacheddata.SenderAdressFromDelisID;

import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.shared.customer.SenderDataDTO;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CACHED_SENDERS")
public class CachedSenderAdressEntity {

  // ---------------------------------------------------------------------------
  // fields
  @Id
  @Column
  private String delisId;
  /**
   * delisId above is the assigned primary key with no generation strategy, so it must be set
   * before saving, and saving another entity with the same delisId through the repository replaces
   * that row's values.
   */
  @Column
  private String customerId;
  @Column
  private String sCustId;
  @Column
  private String name;
  @Column
  private String street;
  @Column
  private String plz;
  @Column
  private String city;
  /**
   * The sender country is an Integer code while depotCountryCode is a String; both are copied as
   * they are, with no conversion.
   */
  @Column
  private Integer country;
  @Column
  private String senderDepot;

  /**
   * Depot columns start here; they mirror the depot DTO's fields and stay null when fromDto gets
   * no depot.
   */
  @Column
  private String depotID;
  @Column
  private String depotGeoPostDepotID;
  @Column
  private String depotCompanyName;
  @Column
  private String depotBucode;
  @Column
  private String depotAddress;
  @Column
  private String depotStreetName;
  @Column
  private String depotHouseNumber;
  @Column
  private String depotZipCode;
  @Column
  private String depotCity;
  @Column
  private String depotCountryCode;
  /**
   * Pickup columns belong to the sender DTO, not the depot, so they are always copied in both
   * directions, even when there is no depot.
   */
  @Column
  private String pickupName;
  @Column
  private String pickupStreet;
  @Column
  private String pickupPlz;
  @Column
  private String pickupCity;
  @Column
  private Integer pickupCountry;

  /**
   * Builds a fresh sender DTO from every sender and pickup column. A depot DTO is built only if
   * depotID is not empty by StringUtils.isEmpty; otherwise the Pair holds null as its second
   * element, even when other depot columns hold values.
   */
  @Transient
  public Pair<SenderDataDTO, DPDDepotDTO> toDto() {
    final SenderDataDTO sender = new SenderDataDTO();
    sender.setDelisId(getDelisId());
    sender.setCustomerId(getCustomerId());
    sender.setsCustId(getSCustId());
    sender.setName(getName());
    sender.setStreet(getStreet());
    sender.setPlz(getPlz());
    sender.setCity(getCity());
    sender.setCountry(getCountry());
    sender.setSenderDepot(getSenderDepot());
    sender.setPickupName(getPickupName());
    sender.setPickupStreet(getPickupStreet());
    sender.setPickupPlz(getPickupPlz());
    sender.setPickupCity(getPickupCity());
    sender.setPickupCountry(getPickupCountry());

    // depot stays null unless the ID check passes, so callers must handle a null second element.
    DPDDepotDTO depot = null;
    if (!StringUtils.isEmpty(this.getDepotID())) {
      depot = new DPDDepotDTO();
      depot.setDepotID(this.getDepotID());
      depot.setGeoPostDepotID(this.getDepotGeoPostDepotID());
      depot.setCompanyName(this.getDepotCompanyName());
      depot.setBucode(this.getDepotBucode());
      depot.setAddress(this.getDepotAddress());
      depot.setStreetName(this.getDepotStreetName());
      depot.setHouseNumber(this.getDepotHouseNumber());
      depot.setZipCode(this.getDepotZipCode());
      depot.setCity(this.getDepotCity());
      depot.setCountryCode(this.getDepotCountryCode());
    }

    return new Pair<>(sender, depot);
  }

  /**
   * Creates a new, unsaved entity. sender must not be null because its getters are called
   * directly, while a null depot is allowed and leaves all depot columns null. Example:
   * fromDto(sender, null) followed by toDto() returns the same sender values paired with null,
   * provided StringUtils.isEmpty counts null as empty.
   */
  @Transient
  public static CachedSenderAdressEntity fromDto(final SenderDataDTO sender, final DPDDepotDTO depot) {
    final CachedSenderAdressEntity entity = new CachedSenderAdressEntity();

    entity.setDelisId(sender.getDelisId());
    entity.setCustomerId(sender.getCustomerId());
    // The DTO's accessor is getsCustId with a lowercase s, while this entity uses getSCustId and
    // setSCustId.
    entity.setSCustId(sender.getsCustId());
    entity.setName(sender.getName());
    entity.setStreet(sender.getStreet());
    entity.setPlz(sender.getPlz());
    entity.setCity(sender.getCity());
    entity.setCountry(sender.getCountry());
    entity.setSenderDepot(sender.getSenderDepot());
    entity.setPickupName(sender.getPickupName());
    entity.setPickupStreet(sender.getPickupStreet());
    entity.setPickupPlz(sender.getPickupPlz());
    entity.setPickupCity(sender.getPickupCity());
    entity.setPickupCountry(sender.getPickupCountry());
    if (depot != null) {
      entity.setDepotID(depot.getDepotID());
      entity.setDepotGeoPostDepotID(depot.getGeoPostDepotID());
      entity.setDepotCompanyName(depot.getCompanyName());
      entity.setDepotBucode(depot.getBucode());
      entity.setDepotAddress(depot.getAddress());
      entity.setDepotStreetName(depot.getStreetName());
      entity.setDepotHouseNumber(depot.getHouseNumber());
      entity.setDepotZipCode(depot.getZipCode());
      entity.setDepotCity(depot.getCity());
      entity.setDepotCountryCode(depot.getCountryCode());
    }
    return entity;
  }

  public String getDelisId() {
    return delisId;
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getSCustId() {
    return sCustId;
  }

  public String getName() {
    return name;
  }

  public String getStreet() {
    return street;
  }

  public String getPlz() {
    return plz;
  }

  public String getCity() {
    return city;
  }

  public Integer getCountry() {
    return country;
  }

  public String getSenderDepot() {
    return senderDepot;
  }

  /**
   * depotID alone decides whether toDto produces a depot.
   */
  public String getDepotID() {
    return depotID;
  }

  public String getDepotGeoPostDepotID() {
    return depotGeoPostDepotID;
  }

  public String getDepotCompanyName() {
    return depotCompanyName;
  }

  public String getDepotBucode() {
    return depotBucode;
  }

  public String getDepotAddress() {
    return depotAddress;
  }

  public String getDepotStreetName() {
    return depotStreetName;
  }

  public String getDepotHouseNumber() {
    return depotHouseNumber;
  }

  public String getDepotZipCode() {
    return depotZipCode;
  }

  public String getDepotCity() {
    return depotCity;
  }

  public String getDepotCountryCode() {
    return depotCountryCode;
  }

  public String getPickupName() {
    return pickupName;
  }

  public String getPickupStreet() {
    return pickupStreet;
  }

  public String getPickupPlz() {
    return pickupPlz;
  }

  public String getPickupCity() {
    return pickupCity;
  }

  /**
   * Integer like country, so a missing value stays null rather than becoming 0.
   */
  public Integer getPickupCountry() {
    return pickupCountry;
  }

  // ---------------------------------------------------------------------------
  // setter
  public void setDelisId(final String delisId) {
    this.delisId = delisId;
  }

  public void setCustomerId(final String customerId) {
    this.customerId = customerId;
  }

  public void setSCustId(final String sCustId) {
    this.sCustId = sCustId;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setStreet(final String street) {
    this.street = street;
  }

  public void setPlz(final String plz) {
    this.plz = plz;
  }

  public void setCity(final String city) {
    this.city = city;
  }

  public void setCountry(final Integer country) {
    this.country = country;
  }

  public void setSenderDepot(final String senderDepot) {
    this.senderDepot = senderDepot;
  }

  /**
   * Setting a non-empty depotID makes toDto return a depot even if every other depot column is
   * null.
   */
  public void setDepotID(final String depotID) {
    this.depotID = depotID;
  }

  public void setDepotGeoPostDepotID(final String depotGeoPostDepotID) {
    this.depotGeoPostDepotID = depotGeoPostDepotID;
  }

  public void setDepotCompanyName(final String depotCompanyName) {
    this.depotCompanyName = depotCompanyName;
  }

  public void setDepotBucode(final String depotBucode) {
    this.depotBucode = depotBucode;
  }

  public void setDepotAddress(final String depotAddress) {
    this.depotAddress = depotAddress;
  }

  public void setDepotStreetName(final String depotStreetName) {
    this.depotStreetName = depotStreetName;
  }

  public void setDepotHouseNumber(final String depotHouseNumber) {
    this.depotHouseNumber = depotHouseNumber;
  }

  public void setDepotZipCode(final String depotZipCode) {
    this.depotZipCode = depotZipCode;
  }

  public void setDepotCity(final String depotCity) {
    this.depotCity = depotCity;
  }

  public void setDepotCountryCode(final String depotCountryCode) {
    this.depotCountryCode = depotCountryCode;
  }

  public void setPickupName(final String pickupName) {
    this.pickupName = pickupName;
  }

  public void setPickupStreet(final String pickupStreet) {
    this.pickupStreet = pickupStreet;
  }

  public void setPickupPlz(final String pickupPlz) {
    this.pickupPlz = pickupPlz;
  }

  public void setPickupCity(final String pickupCity) {
    this.pickupCity = pickupCity;
  }

  public void setPickupCountry(final Integer pickupCountry) {
    this.pickupCountry = pickupCountry;
  }
}
