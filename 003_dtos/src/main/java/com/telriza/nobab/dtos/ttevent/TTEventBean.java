/*
 * Defines the shared fields of an event record for a parcel: identifiers, status and scan codes,
 * timestamps, locations, r- and trdp-prefixed address groups, measurements, container data, a GPS
 * position and free-text info. Bean Validation annotations declare which fields are required and
 * how long strings may be, and Swagger annotations document formats for the generated API
 * description; the setters themselves check none of these rules. Subclasses extend it, and the
 * copy constructor lets one bean be built from another's field values. toString renders the fields
 * as name=value pairs.
 */
package com.telriza.nobab.dtos.ttevent;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Declared abstract although it has no abstract methods, so it cannot be instantiated itself;
 * callers work with a subclass such as TTEventBeanImport and can pass it wherever a TTEventBean is
 * expected.
 */
public abstract class TTEventBean implements Serializable {

    @NotNull
    private Integer numOrder;
    @Size(max = 14)
    @NotNull
    private String parcelNumber;
    /**
     * Required status type of up to 5 characters; like every String limit here, the bound checks
     * length only, not content.
     */
    @Size(max = 5)
    @NotNull
    private String statusType;
    @Size(max = 32)
    @NotNull
    private String originParcelNumber;
    /**
     * Required Integer with no range limit, unlike the bounded string codes around it.
     */
    @NotNull
    private Integer serviceCode;
    @Size(max = 3)
    private String asCode;
    @Size(max = 9)
    private String dZipCode;
    @ApiModelProperty(value = "ISO-3166 numeric")
    private String dCountryCode;
    @NotNull
    @Size(max = 10)
    private String scanCode;
    /**
     * Up to three optional reason codes of at most 3 characters each; they are independent fields,
     * with no ordering or fill rule applied here.
     */
    @Size(max = 3)
    private String reasonCode;
    @Size(max = 3)
    private String reasonCode2;
    @Size(max = 3)
    private String reasonCode3;
    /**
     * depot and agentLocationCode share the 7-character limit that dDepot also uses;
     * agentLocationCodeType is capped at 5.
     */
    @Size(max = 7)
    private String depot;
    @Size(max = 7)
    private String agentLocationCode;
    @Size(max = 5)
    private String agentLocationCodeType;
    @Size(max = 32)
    private String agentParcelNumber;
    @ApiModelProperty(value = "ISO-3166 numeric")
    private String country;
    @Size(max = 32)
    private String city;
    @NotNull
    @ApiModelProperty(value = "Format: Milliseconds since 01.01.1970")
    private Long statusDateTime;
    @ApiModelProperty(value = "Format: yyyyMMddHHmmss, can be used as an alternative to statusDateTimeString")
    private String statusDateTimeString;
    @Size(max = 5)
    private String timeZone;
    /**
     * Optional companion timestamp with the same two forms as statusDateTime, but neither form is
     * required.
     */
    @ApiModelProperty(value = "Format: Milliseconds since 01.01.1970")
    private Long memDateTime;
    @ApiModelProperty(value = "Format: yyyyMMddHHmmss, can be used as an alternative to memDateTimeString")
    private String memDateTimeString;
    @Size(max = 7)
    private String dDepot;
    @Size(max = 5)
    private String deliveryTour;
    /**
     * No unit is given in code except the _cm suffix on the three dimensions, and no range
     * constraint is declared, so zero or negative values pass validation.
     */
    private Integer measuredWeight;
    private Integer length_cm;
    private Integer width_cm;
    private Integer height_cm;
    @Size(max = 35)
    private String parcelRef;
    @Size(max = 35)
    private String parcelRef2;
    @Size(max = 256)
    private String podImageRef;
    /**
     * The r- and trdp-prefixed groups use matching limits field by field: 35 for the name, 100 for
     * the street, 8 for the property number, 9 for the zip code and 32 for the city, the same 9
     * and 32 that dZipCode and city use above.
     */
    @Size(max = 35)
    private String rName;
    @Size(max = 100)
    private String rStreet;
    @Size(max = 8)
    private String rPropNumber;
    @Size(max = 9)
    private String rZipcode;
    @Size(max = 32)
    private String rCity;
    @Size(max = 35)
    private String trdprName;
    @Size(max = 100)
    private String trdprStreet;
    @Size(max = 8)
    private String trdpPropnumber;
    @Size(max = 9)
    private String trdpZipcode;
    @Size(max = 32)
    private String trdpCity;
    /**
     * area, stop and containerInfo1 are unbounded Integers, while containerInfo2 allows 200
     * characters of text.
     */
    private Integer area;
    private Integer stop;
    private Integer containerInfo1;
    @Size(max = 200)
    private String containerInfo2;
    @Size(max = 35)
    private String shipmentRef;
    @Size(max = 35)
    private String supplierRef;
    /**
     * containerRef shares the 14-character limit of parcelNumber and returnParcelNumber;
     * containerType is capped at 2.
     */
    @Size(max = 14)
    private String containerRef;
    @Size(max = 2)
    private String containerType;
    /**
     * Both ids are optional and capped at 10 characters.
     */
    @Size(max = 10)
    private String actorId;
    @Size(max = 10)
    private String operativerId;
    @Size(max = 20)
    private String pickupOrderNumber;
    /**
     * BigDecimal keeps the coordinate digits exactly as given instead of rounding them to binary
     * floating point; no range constraint is declared.
     */
    private BigDecimal gpsLat;
    private BigDecimal gpsLong;
    @Size(max = 14)
    private String returnParcelNumber;
    @Size(max = 1024)
    private String compInfo1;
    @Size(max = 1024)
    private String compInfo2;
    /**
     * Per its annotation, an epoch-milliseconds time used to delay export processing; this class
     * only stores it and applies no check.
     */
    @ApiModelProperty(value = "Field to delay the processing of the export, format: date in milliseconds since 01.01.1970")
    private Long sequenceTiming;

    /**
     * Gives subclasses a no-argument constructor to chain to, so a bean can be created empty and
     * then filled through setters.
     */
    public TTEventBean() {
    }

    /**
     * Assigns the source's fields directly, so both beans refer to the same String, Integer, Long
     * and BigDecimal instances, all immutable types, and a later setter call on either bean does
     * not affect the other; a null source throws NullPointerException on the first field access.
     */
    public TTEventBean(TTEventBean otherTTEventBean) {
        this.numOrder = otherTTEventBean.numOrder;
        this.parcelNumber = otherTTEventBean.parcelNumber;
        this.statusType = otherTTEventBean.statusType;
        this.originParcelNumber = otherTTEventBean.originParcelNumber;
        this.serviceCode = otherTTEventBean.serviceCode;
        this.asCode = otherTTEventBean.asCode;
        this.dZipCode = otherTTEventBean.dZipCode;
        this.dCountryCode = otherTTEventBean.dCountryCode;
        this.scanCode = otherTTEventBean.scanCode;
        this.reasonCode = otherTTEventBean.reasonCode;
        this.reasonCode2 = otherTTEventBean.reasonCode2;
        this.reasonCode3 = otherTTEventBean.reasonCode3;
        this.depot = otherTTEventBean.depot;
        this.agentLocationCode = otherTTEventBean.agentLocationCode;
        this.agentLocationCodeType = otherTTEventBean.agentLocationCodeType;
        this.agentParcelNumber = otherTTEventBean.agentParcelNumber;
        this.country = otherTTEventBean.country;
        this.city = otherTTEventBean.city;
        this.statusDateTime = otherTTEventBean.statusDateTime;
        this.statusDateTimeString = otherTTEventBean.statusDateTimeString;
        this.timeZone = otherTTEventBean.timeZone;
        this.memDateTime = otherTTEventBean.memDateTime;
        this.memDateTimeString = otherTTEventBean.memDateTimeString;
        this.dDepot = otherTTEventBean.dDepot;
        this.deliveryTour = otherTTEventBean.deliveryTour;
        this.measuredWeight = otherTTEventBean.measuredWeight;
        this.length_cm = otherTTEventBean.length_cm;
        this.width_cm = otherTTEventBean.width_cm;
        this.height_cm = otherTTEventBean.height_cm;
        this.parcelRef = otherTTEventBean.parcelRef;
        this.parcelRef2 = otherTTEventBean.parcelRef2;
        this.podImageRef = otherTTEventBean.podImageRef;
        this.rName = otherTTEventBean.rName;
        this.rStreet = otherTTEventBean.rStreet;
        this.rPropNumber = otherTTEventBean.rPropNumber;
        this.rZipcode = otherTTEventBean.rZipcode;
        this.rCity = otherTTEventBean.rCity;
        this.trdprName = otherTTEventBean.trdprName;
        this.trdprStreet = otherTTEventBean.trdprStreet;
        this.trdpPropnumber = otherTTEventBean.trdpPropnumber;
        this.trdpZipcode = otherTTEventBean.trdpZipcode;
        this.trdpCity = otherTTEventBean.trdpCity;
        this.area = otherTTEventBean.area;
        this.stop = otherTTEventBean.stop;
        this.containerInfo1 = otherTTEventBean.containerInfo1;
        this.containerInfo2 = otherTTEventBean.containerInfo2;
        this.shipmentRef = otherTTEventBean.shipmentRef;
        this.supplierRef = otherTTEventBean.supplierRef;
        this.containerRef = otherTTEventBean.containerRef;
        this.containerType = otherTTEventBean.containerType;
        this.actorId = otherTTEventBean.actorId;
        this.operativerId = otherTTEventBean.operativerId;
        this.pickupOrderNumber = otherTTEventBean.pickupOrderNumber;
        this.gpsLat = otherTTEventBean.gpsLat;
        this.gpsLong = otherTTEventBean.gpsLong;
        this.returnParcelNumber = otherTTEventBean.returnParcelNumber;
        this.compInfo1 = otherTTEventBean.compInfo1;
        this.compInfo2 = otherTTEventBean.compInfo2;

    }

    public Integer getNumOrder() {
        return numOrder;
    }

    public void setNumOrder(Integer numOrder) {
        this.numOrder = numOrder;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public void setParcelNumber(String parcelNumber) {
        this.parcelNumber = parcelNumber;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getOriginParcelNumber() {
        return originParcelNumber;
    }

    public void setOriginParcelNumber(String originParcelNumber) {
        this.originParcelNumber = originParcelNumber;
    }

    public Integer getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(Integer serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getAsCode() {
        return asCode;
    }

    public void setAsCode(String asCode) {
        this.asCode = asCode;
    }

    /**
     * The getter keeps a lower-case letter after get; java.beans introspection turns getdZipCode
     * into a property named dZipCode.
     */
    public String getdZipCode() {
        return dZipCode;
    }

    public void setdZipCode(String dZipCode) {
        this.dZipCode = dZipCode;
    }

    public String getdCountryCode() {
        return dCountryCode;
    }

    public void setdCountryCode(String dCountryCode) {
        this.dCountryCode = dCountryCode;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonCode2() {
        return reasonCode2;
    }

    public void setReasonCode2(String reasonCode2) {
        this.reasonCode2 = reasonCode2;
    }

    public String getReasonCode3() {
        return reasonCode3;
    }

    public void setReasonCode3(String reasonCode3) {
        this.reasonCode3 = reasonCode3;
    }

    public String getDepot() {
        return depot;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public String getAgentLocationCode() {
        return agentLocationCode;
    }

    public void setAgentLocationCode(String agentLocationCode) {
        this.agentLocationCode = agentLocationCode;
    }

    public String getAgentLocationCodeType() {
        return agentLocationCodeType;
    }

    public void setAgentLocationCodeType(String agentLocationCodeType) {
        this.agentLocationCodeType = agentLocationCodeType;
    }

    public String getAgentParcelNumber() {
        return agentParcelNumber;
    }

    public void setAgentParcelNumber(String agentParcelNumber) {
        this.agentParcelNumber = agentParcelNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getStatusDateTime() {
        return statusDateTime;
    }

    public void setStatusDateTime(Long statusDateTime) {
        this.statusDateTime = statusDateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Long getMemDateTime() {
        return memDateTime;
    }

    public void setMemDateTime(Long memDateTime) {
        this.memDateTime = memDateTime;
    }

    public String getdDepot() {
        return dDepot;
    }

    public void setdDepot(String dDepot) {
        this.dDepot = dDepot;
    }

    public String getDeliveryTour() {
        return deliveryTour;
    }

    public void setDeliveryTour(String deliveryTour) {
        this.deliveryTour = deliveryTour;
    }

    public Integer getMeasuredWeight() {
        return measuredWeight;
    }

    public void setMeasuredWeight(Integer measuredWeight) {
        this.measuredWeight = measuredWeight;
    }

    /**
     * Getter and setter names keep the field's underscore, so the bean property is length_cm
     * rather than a camel-case name.
     */
    public Integer getLength_cm() {
        return length_cm;
    }

    public void setLength_cm(Integer length_cm) {
        this.length_cm = length_cm;
    }

    public Integer getWidth_cm() {
        return width_cm;
    }

    public void setWidth_cm(Integer width_cm) {
        this.width_cm = width_cm;
    }

    public Integer getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(Integer height_cm) {
        this.height_cm = height_cm;
    }

    public String getParcelRef() {
        return parcelRef;
    }

    public void setParcelRef(String parcelRef) {
        this.parcelRef = parcelRef;
    }

    public String getParcelRef2() {
        return parcelRef2;
    }

    public void setParcelRef2(String parcelRef2) {
        this.parcelRef2 = parcelRef2;
    }

    public String getPodImageRef() {
        return podImageRef;
    }

    public void setPodImageRef(String podImageRef) {
        this.podImageRef = podImageRef;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getrStreet() {
        return rStreet;
    }

    public void setrStreet(String rStreet) {
        this.rStreet = rStreet;
    }

    public String getrPropNumber() {
        return rPropNumber;
    }

    public void setrPropNumber(String rPropNumber) {
        this.rPropNumber = rPropNumber;
    }

    public String getrZipcode() {
        return rZipcode;
    }

    public void setrZipcode(String rZipcode) {
        this.rZipcode = rZipcode;
    }

    public String getrCity() {
        return rCity;
    }

    public void setrCity(String rCity) {
        this.rCity = rCity;
    }

    public String getTrdprName() {
        return trdprName;
    }

    public void setTrdprName(String trdprName) {
        this.trdprName = trdprName;
    }

    public String getTrdprStreet() {
        return trdprStreet;
    }

    public void setTrdprStreet(String trdprStreet) {
        this.trdprStreet = trdprStreet;
    }

    public String getTrdpPropnumber() {
        return trdpPropnumber;
    }

    public void setTrdpPropnumber(String trdpPropnumber) {
        this.trdpPropnumber = trdpPropnumber;
    }

    public String getTrdpZipcode() {
        return trdpZipcode;
    }

    public void setTrdpZipcode(String trdpZipcode) {
        this.trdpZipcode = trdpZipcode;
    }

    public String getTrdpCity() {
        return trdpCity;
    }

    public void setTrdpCity(String trdpCity) {
        this.trdpCity = trdpCity;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Integer getStop() {
        return stop;
    }

    public void setStop(Integer stop) {
        this.stop = stop;
    }

    public Integer getContainerInfo1() {
        return containerInfo1;
    }

    public void setContainerInfo1(Integer containerInfo1) {
        this.containerInfo1 = containerInfo1;
    }

    public String getContainerInfo2() {
        return containerInfo2;
    }

    public void setContainerInfo2(String containerInfo2) {
        this.containerInfo2 = containerInfo2;
    }

    public String getShipmentRef() {
        return shipmentRef;
    }

    public void setShipmentRef(String shipmentRef) {
        this.shipmentRef = shipmentRef;
    }

    public String getSupplierRef() {
        return supplierRef;
    }

    public void setSupplierRef(String supplierRef) {
        this.supplierRef = supplierRef;
    }

    public String getContainerRef() {
        return containerRef;
    }

    public void setContainerRef(String containerRef) {
        this.containerRef = containerRef;
    }

    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getOperativerId() {
        return operativerId;
    }

    public void setOperativerId(String operativerId) {
        this.operativerId = operativerId;
    }

    public String getPickupOrderNumber() {
        return pickupOrderNumber;
    }

    public void setPickupOrderNumber(String pickupOrderNumber) {
        this.pickupOrderNumber = pickupOrderNumber;
    }

    public BigDecimal getGpsLat() {
        return gpsLat;
    }

    public void setGpsLat(BigDecimal gpsLat) {
        this.gpsLat = gpsLat;
    }

    public BigDecimal getGpsLong() {
        return gpsLong;
    }

    public void setGpsLong(BigDecimal gpsLong) {
        this.gpsLong = gpsLong;
    }

    public String getReturnParcelNumber() {
        return returnParcelNumber;
    }

    public void setReturnParcelNumber(String returnParcelNumber) {
        this.returnParcelNumber = returnParcelNumber;
    }

    public String getCompInfo1() {
        return compInfo1;
    }

    public void setCompInfo1(String compInfo1) {
        this.compInfo1 = compInfo1;
    }

    public String getCompInfo2() {
        return compInfo2;
    }

    public void setCompInfo2(String compInfo2) {
        this.compInfo2 = compInfo2;
    }

    /**
     * Plain accessors for the text timestamps; they never derive from or update statusDateTime or
     * memDateTime.
     */
    public String getStatusDateTimeString() {
        return statusDateTimeString;
    }

    public void setStatusDateTimeString(String statusDateTimeString) {
        this.statusDateTimeString = statusDateTimeString;
    }

    public String getMemDateTimeString() {
        return memDateTimeString;
    }

    public void setMemDateTimeString(String memDateTimeString) {
        this.memDateTimeString = memDateTimeString;
    }

    public Long getSequenceTiming() {
        return sequenceTiming;
    }

    public void setSequenceTiming(Long sequenceTiming) {
        this.sequenceTiming = sequenceTiming;
    }

    /**
     * Concatenates each field of this class as name=value in declaration order, printing unset
     * fields as null, for example numOrder=3, parcelNumber=null; TTEventBeanImport puts its own
     * field first and then appends this output.
     */
    @Override
    public String toString() {
        return "TTEventBean{" +
                "numOrder=" + numOrder +
                ", parcelNumber=" + parcelNumber +
                ", statusType=" + statusType +
                ", originParcelNumber=" + originParcelNumber +
                ", serviceCode=" + serviceCode +
                ", asCode=" + asCode +
                ", dZipCode=" + dZipCode +
                ", dCountryCode=" + dCountryCode +
                ", scanCode=" + scanCode +
                ", reasonCode=" + reasonCode +
                ", reasonCode2=" + reasonCode2 +
                ", reasonCode3=" + reasonCode3 +
                ", depot=" + depot +
                ", agentLocationCode=" + agentLocationCode +
                ", agentLocationCodeType=" + agentLocationCodeType +
                ", agentParcelNumber=" + agentParcelNumber +
                ", country=" + country +
                ", city=" + city +
                ", statusDateTime=" + statusDateTime +
                ", statusDateTimeString=" + statusDateTimeString +
                ", timeZone=" + timeZone +
                ", memDateTime=" + memDateTime +
                ", memDateTimeString=" + memDateTimeString +
                ", dDepot=" + dDepot +
                ", deliveryTour=" + deliveryTour +
                ", measuredWeight=" + measuredWeight +
                ", length_cm=" + length_cm +
                ", width_cm=" + width_cm +
                ", height_cm=" + height_cm +
                ", parcelRef=" + parcelRef +
                ", parcelRef2=" + parcelRef2 +
                ", podImageRef=" + podImageRef +
                ", rName=" + rName +
                ", rStreet=" + rStreet +
                ", rPropNumber=" + rPropNumber +
                ", rZipcode=" + rZipcode +
                ", rCity=" + rCity +
                ", trdprName=" + trdprName +
                ", trdprStreet=" + trdprStreet +
                ", trdpPropnumber=" + trdpPropnumber +
                ", trdpZipcode=" + trdpZipcode +
                ", trdpCity=" + trdpCity +
                ", area=" + area +
                ", stop=" + stop +
                ", containerInfo1=" + containerInfo1 +
                ", containerInfo2=" + containerInfo2 +
                ", shipmentRef=" + shipmentRef +
                ", supplierRef=" + supplierRef +
                ", containerRef=" + containerRef +
                ", containerType=" + containerType +
                ", actorId=" + actorId +
                ", operativerId=" + operativerId +
                ", pickupOrderNumber=" + pickupOrderNumber +
                ", gpsLat=" + gpsLat +
                ", gpsLong=" + gpsLong +
                ", returnParcelNumber=" + returnParcelNumber +
                ", compInfo1=" + compInfo1 +
                ", compInfo2=" + compInfo2 +
                ", sequenceTiming=" + sequenceTiming +
                '}';
    }
}
