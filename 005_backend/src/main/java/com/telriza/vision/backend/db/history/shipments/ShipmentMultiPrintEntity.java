/*
 * JPA entity for rows of the shipments_multi_print table, each tied to one ShipmentEntity and
 * carrying a parcel rank, a tracking number and a return tracking number. It only holds state,
 * through plain getters and setters.
 */
package com.telriza.vision.backend.db.history.shipments;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "shipments_multi_print")
public class ShipmentMultiPrintEntity {

  @Id
  @GeneratedValue
  private long id;

  /**
   * Loaded eagerly, so reading a row also loads its shipment; the shipment_id join column is
   * declared non-null.
   */
  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(name = "shipment_id", nullable = false)
  private ShipmentEntity shipmentId;

  /**
   * Primitive, so it reads 0 until a value is set.
   */
  private int parcelRank;

  private String trackingNumber;

  private String returnTrackingNumber;


  public long getId() {
    return id;
  }

  public ShipmentEntity getShipmentId() {
    return shipmentId;
  }

  public int getParcelRank() {
    return parcelRank;
  }

  public String getTrackingNumber() {
    return trackingNumber;
  }

  public String getReturnTrackingNumber() {
    return returnTrackingNumber;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public void setShipmentId(final ShipmentEntity shipmentId) {
    this.shipmentId = shipmentId;
  }

  public void setParcelRank(final int parcelRank) {
    this.parcelRank = parcelRank;
  }

  public void setTrackingNumber(final String trackingNumber) {
    this.trackingNumber = trackingNumber;
  }

  public void setReturnTrackingNumber(final String returnTrackingNumber) {
    this.returnTrackingNumber = returnTrackingNumber;
  }

}
