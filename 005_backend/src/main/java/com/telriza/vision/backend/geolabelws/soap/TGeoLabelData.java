package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the protected fields directly, so any logic added to a
 * getter or setter is skipped during marshalling and unmarshalling. propOrder lists Java field
 * names, not element names, and fixes the order of the emitted elements. Every bound field must
 * appear in it exactly once, or creating the JAXBContext fails, so a renamed or added field needs
 * a matching edit here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TGeoLabelData", propOrder = {
    "parcelNumber",
    "serviceCode",
    "asCode",
    "productName",
    "sendParcelRef1",
    "sendParcelRef2",
    "sendParcelRef3",
    "sendParcelRef4",
    "parcelRank",
    "mpsCount",
    "mpsid",
    "declaredWeightDg",
    "hazLQ",
    "printSWAPLabel",
    "printReceiptLabel",
    "printReturnLabel",
    "rName1",
    "rName2",
    "rStreet",
    "rStreet2",
    "rPropNum",
    "rZipCode",
    "rTown",
    "rCountry",
    "rContact",
    "rContactPho1",
    "rCustID",
    "sCustAccNumber",
    "sName1",
    "sName2",
    "sStreet",
    "sPropNum",
    "sZipCode",
    "sTown",
    "sCountry",
    "sPhone",
    "sDepot",
    "sDepotName",
    "sDepotStreet",
    "sDepotPropNum",
    "sDepotZipCode",
    "sDepotTown",
    "sDepotCountry",
    "sDepotPhone",
    "codType",
    "codCurrency",
    "codAmount",
    "codPurpose",
    "routBarcodeId",
    "routBarcodePostcode",
    "routNetworkcode",
    "routServiceText",
    "routServiceMark",
    "routDDepotCountry",
    "routBUAlphaStr",
    "routDDepotStr",
    "routSSort",
    "routOSort",
    "routDSort",
    "routCSort",
    "routDCountry",
    "routVersion",
    "barcodeString",
    "actDepotNumber",
    "actWorkStationID",
    "miscDisclaimerText",
    "miscSoftwareInfoText"
})
public class TGeoLabelData {

    // required = true only shapes a generated schema. Unless a schema is set on the marshaller, a
    // null String is silently left out of the output rather than rejected, and a missing element
    // on input leaves the field null. An empty string is still written, as an empty element.
    @XmlElement(name = "ParcelNumber", required = true)
    protected String parcelNumber;
    @XmlElement(name = "ServiceCode", required = true)
    protected String serviceCode;
    // The field is asCode but the element is ASCode and the accessors are getASCode/setASCode.
    // propOrder must keep using the field name.
    @XmlElement(name = "ASCode", required = true)
    protected String asCode;
    @XmlElement(name = "ProductName", required = true)
    protected String productName;
    @XmlElement(name = "SendParcelRef1", required = true)
    protected String sendParcelRef1;
    @XmlElement(name = "SendParcelRef2", required = true)
    protected String sendParcelRef2;
    @XmlElement(name = "SendParcelRef3", required = true)
    protected String sendParcelRef3;
    @XmlElement(name = "SendParcelRef4", required = true)
    protected String sendParcelRef4;
    // A primitive cannot be null, so this element is always written, as 0 when never set. On input
    // a missing element also leaves 0, which looks the same as an explicit 0.
    @XmlElement(name = "ParcelRank")
    protected int parcelRank;
    // The field mpsCount maps to the element MPSCount. Like parcelRank, it defaults to 0 and is
    // always emitted.
    @XmlElement(name = "MPSCount")
    protected int mpsCount;
    // The field is named mpsid while the element and accessors use MPSID.
    @XmlElement(name = "MPSID", required = true)
    protected String mpsid;
    // The underscore exists only in the element name DeclaredWeight_dg. The Java side uses
    // declaredWeightDg, and propOrder refers to that name.
    @XmlElement(name = "DeclaredWeight_dg")
    protected int declaredWeightDg;
    // This and the three print flags below are primitive booleans, so all four are always emitted,
    // as false unless set.
    @XmlElement(name = "HazLQ")
    protected boolean hazLQ;
    @XmlElement(name = "PrintSWAPLabel")
    protected boolean printSWAPLabel;
    @XmlElement(name = "PrintReceiptLabel")
    protected boolean printReceiptLabel;
    @XmlElement(name = "PrintReturnLabel")
    protected boolean printReturnLabel;
    // From here on the fields use one-letter prefixes. The element name is the field name with its
    // first letter uppercased, for example rName1 becomes RName1.
    @XmlElement(name = "RName1", required = true)
    protected String rName1;
    @XmlElement(name = "RName2", required = true)
    protected String rName2;
    @XmlElement(name = "RStreet", required = true)
    protected String rStreet;
    @XmlElement(name = "RStreet2", required = true)
    protected String rStreet2;
    @XmlElement(name = "RPropNum", required = true)
    protected String rPropNum;
    @XmlElement(name = "RZipCode", required = true)
    protected String rZipCode;
    @XmlElement(name = "RTown", required = true)
    protected String rTown;
    // This is a nested complex element rather than a string. A null value leaves out the whole
    // RCountry element.
    @XmlElement(name = "RCountry", required = true)
    protected TCountryInfo rCountry;
    @XmlElement(name = "RContact", required = true)
    protected String rContact;
    @XmlElement(name = "RContactPho1", required = true)
    protected String rContactPho1;
    @XmlElement(name = "RCustID", required = true)
    protected String rCustID;
    @XmlElement(name = "SCustAccNumber", required = true)
    protected String sCustAccNumber;
    @XmlElement(name = "SName1", required = true)
    protected String sName1;
    @XmlElement(name = "SName2", required = true)
    protected String sName2;
    @XmlElement(name = "SStreet", required = true)
    protected String sStreet;
    @XmlElement(name = "SPropNum", required = true)
    protected String sPropNum;
    @XmlElement(name = "SZipCode", required = true)
    protected String sZipCode;
    @XmlElement(name = "STown", required = true)
    protected String sTown;
    // This is nested like RCountry, and a null value leaves out SCountry entirely.
    @XmlElement(name = "SCountry", required = true)
    protected TCountryInfo sCountry;
    @XmlElement(name = "SPhone", required = true)
    protected String sPhone;
    @XmlElement(name = "SDepot", required = true)
    protected String sDepot;
    @XmlElement(name = "SDepotName", required = true)
    protected String sDepotName;
    @XmlElement(name = "SDepotStreet", required = true)
    protected String sDepotStreet;
    @XmlElement(name = "SDepotPropNum", required = true)
    protected String sDepotPropNum;
    @XmlElement(name = "SDepotZipCode", required = true)
    protected String sDepotZipCode;
    @XmlElement(name = "SDepotTown", required = true)
    protected String sDepotTown;
    // This is nested like the other country fields, and a null value leaves out SDepotCountry.
    @XmlElement(name = "SDepotCountry", required = true)
    protected TCountryInfo sDepotCountry;
    @XmlElement(name = "SDepotPhone", required = true)
    protected String sDepotPhone;
    // This is an enum-typed element. A null value leaves it out, and on input an unknown lexical
    // value does not map to any constant.
    @XmlElement(name = "CODType", required = true)
    protected TCODType codType;
    @XmlElement(name = "CODCurrency", required = true)
    protected String codCurrency;
    // This is always written, as 0.0 when never set, even if no other COD field is filled. As a
    // binary double it cannot hold amounts like 0.1 exactly.
    @XmlElement(name = "CODAmount")
    protected double codAmount;
    @XmlElement(name = "CODPurpose", required = true)
    protected String codPurpose;
    @XmlElement(name = "RoutBarcodeId", required = true)
    protected String routBarcodeId;
    @XmlElement(name = "RoutBarcodePostcode", required = true)
    protected String routBarcodePostcode;
    @XmlElement(name = "RoutNetworkcode", required = true)
    protected String routNetworkcode;
    @XmlElement(name = "RoutServiceText", required = true)
    protected String routServiceText;
    @XmlElement(name = "RoutServiceMark", required = true)
    protected String routServiceMark;
    @XmlElement(name = "RoutDDepotCountry", required = true)
    protected String routDDepotCountry;
    @XmlElement(name = "RoutBUAlphaStr", required = true)
    protected String routBUAlphaStr;
    @XmlElement(name = "RoutDDepotStr", required = true)
    protected String routDDepotStr;
    @XmlElement(name = "RoutSSort", required = true)
    protected String routSSort;
    @XmlElement(name = "RoutOSort", required = true)
    protected String routOSort;
    @XmlElement(name = "RoutDSort", required = true)
    protected String routDSort;
    @XmlElement(name = "RoutCSort", required = true)
    protected String routCSort;
    @XmlElement(name = "RoutDCountry", required = true)
    protected String routDCountry;
    @XmlElement(name = "RoutVersion", required = true)
    protected String routVersion;
    @XmlElement(name = "BarcodeString", required = true)
    protected String barcodeString;
    // This element is written between BarcodeString and ActWorkStationID because propOrder lists
    // it there, not because of where it is declared.
    @XmlElement(name = "ActDepotNumber", required = true)
    protected String actDepotNumber;
    @XmlElement(name = "ActWorkStationID", required = true)
    protected String actWorkStationID;
    @XmlElement(name = "MiscDisclaimerText", required = true)
    protected String miscDisclaimerText;
    @XmlElement(name = "MiscSoftwareInfoText", required = true)
    protected String miscSoftwareInfoText;

    /**
     * Gets the value of the parcelNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParcelNumber() {
        return parcelNumber;
    }

    /**
     * Sets the value of the parcelNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParcelNumber(String value) {
        this.parcelNumber = value;
    }

    /**
     * Gets the value of the serviceCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Sets the value of the serviceCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceCode(String value) {
        this.serviceCode = value;
    }

    /**
     * Gets the value of the asCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getASCode() {
        // The accessor names follow the element spelling (ASCode), not the field spelling. A bean
        // tool that introspects these methods sees a property name that differs from the field.
        return asCode;
    }

    /**
     * Sets the value of the asCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setASCode(String value) {
        this.asCode = value;
    }

    /**
     * Gets the value of the productName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Sets the value of the productName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductName(String value) {
        this.productName = value;
    }

    /**
     * Gets the value of the sendParcelRef1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSendParcelRef1() {
        return sendParcelRef1;
    }

    /**
     * Sets the value of the sendParcelRef1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSendParcelRef1(String value) {
        this.sendParcelRef1 = value;
    }

    /**
     * Gets the value of the sendParcelRef2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSendParcelRef2() {
        return sendParcelRef2;
    }

    /**
     * Sets the value of the sendParcelRef2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSendParcelRef2(String value) {
        this.sendParcelRef2 = value;
    }

    /**
     * Gets the value of the sendParcelRef3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSendParcelRef3() {
        return sendParcelRef3;
    }

    /**
     * Sets the value of the sendParcelRef3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSendParcelRef3(String value) {
        this.sendParcelRef3 = value;
    }

    /**
     * Gets the value of the sendParcelRef4 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSendParcelRef4() {
        return sendParcelRef4;
    }

    /**
     * Sets the value of the sendParcelRef4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSendParcelRef4(String value) {
        this.sendParcelRef4 = value;
    }

    /**
     * Gets the value of the parcelRank property.
     * 
     */
    public int getParcelRank() {
        return parcelRank;
    }

    /**
     * Sets the value of the parcelRank property.
     * 
     */
    public void setParcelRank(int value) {
        this.parcelRank = value;
    }

    /**
     * Gets the value of the mpsCount property.
     * 
     */
    public int getMPSCount() {
        return mpsCount;
    }

    /**
     * Sets the value of the mpsCount property.
     * 
     */
    public void setMPSCount(int value) {
        this.mpsCount = value;
    }

    /**
     * Gets the value of the mpsid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMPSID() {
        return mpsid;
    }

    /**
     * Sets the value of the mpsid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMPSID(String value) {
        this.mpsid = value;
    }

    /**
     * Gets the value of the declaredWeightDg property.
     * 
     */
    public int getDeclaredWeightDg() {
        return declaredWeightDg;
    }

    /**
     * Sets the value of the declaredWeightDg property.
     * 
     */
    public void setDeclaredWeightDg(int value) {
        this.declaredWeightDg = value;
    }

    /**
     * Gets the value of the hazLQ property.
     * 
     */
    public boolean isHazLQ() {
        return hazLQ;
    }

    /**
     * Sets the value of the hazLQ property.
     * 
     */
    public void setHazLQ(boolean value) {
        this.hazLQ = value;
    }

    /**
     * Gets the value of the printSWAPLabel property.
     * 
     */
    public boolean isPrintSWAPLabel() {
        return printSWAPLabel;
    }

    /**
     * Sets the value of the printSWAPLabel property.
     * 
     */
    public void setPrintSWAPLabel(boolean value) {
        this.printSWAPLabel = value;
    }

    /**
     * Gets the value of the printReceiptLabel property.
     * 
     */
    public boolean isPrintReceiptLabel() {
        return printReceiptLabel;
    }

    /**
     * Sets the value of the printReceiptLabel property.
     * 
     */
    public void setPrintReceiptLabel(boolean value) {
        this.printReceiptLabel = value;
    }

    /**
     * Gets the value of the printReturnLabel property.
     * 
     */
    public boolean isPrintReturnLabel() {
        return printReturnLabel;
    }

    /**
     * Sets the value of the printReturnLabel property.
     * 
     */
    public void setPrintReturnLabel(boolean value) {
        this.printReturnLabel = value;
    }

    /**
     * Gets the value of the rName1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRName1() {
        // The getter getRName1 does not match the field rName1 by JavaBean naming. That is
        // harmless here only because binding goes through the fields.
        return rName1;
    }

    /**
     * Sets the value of the rName1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRName1(String value) {
        this.rName1 = value;
    }

    /**
     * Gets the value of the rName2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRName2() {
        return rName2;
    }

    /**
     * Sets the value of the rName2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRName2(String value) {
        this.rName2 = value;
    }

    /**
     * Gets the value of the rStreet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRStreet() {
        return rStreet;
    }

    /**
     * Sets the value of the rStreet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRStreet(String value) {
        this.rStreet = value;
    }

    /**
     * Gets the value of the rStreet2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRStreet2() {
        return rStreet2;
    }

    /**
     * Sets the value of the rStreet2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRStreet2(String value) {
        this.rStreet2 = value;
    }

    /**
     * Gets the value of the rPropNum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRPropNum() {
        return rPropNum;
    }

    /**
     * Sets the value of the rPropNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRPropNum(String value) {
        this.rPropNum = value;
    }

    /**
     * Gets the value of the rZipCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRZipCode() {
        return rZipCode;
    }

    /**
     * Sets the value of the rZipCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRZipCode(String value) {
        this.rZipCode = value;
    }

    /**
     * Gets the value of the rTown property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRTown() {
        return rTown;
    }

    /**
     * Sets the value of the rTown property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRTown(String value) {
        this.rTown = value;
    }

    /**
     * Gets the value of the rCountry property.
     * 
     * @return
     *     possible object is
     *     {@link TCountryInfo }
     *     
     */
    public TCountryInfo getRCountry() {
        return rCountry;
    }

    /**
     * Sets the value of the rCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link TCountryInfo }
     *     
     */
    public void setRCountry(TCountryInfo value) {
        this.rCountry = value;
    }

    /**
     * Gets the value of the rContact property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRContact() {
        return rContact;
    }

    /**
     * Sets the value of the rContact property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRContact(String value) {
        this.rContact = value;
    }

    /**
     * Gets the value of the rContactPho1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRContactPho1() {
        return rContactPho1;
    }

    /**
     * Sets the value of the rContactPho1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRContactPho1(String value) {
        this.rContactPho1 = value;
    }

    /**
     * Gets the value of the rCustID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRCustID() {
        return rCustID;
    }

    /**
     * Sets the value of the rCustID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRCustID(String value) {
        this.rCustID = value;
    }

    /**
     * Gets the value of the sCustAccNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSCustAccNumber() {
        return sCustAccNumber;
    }

    /**
     * Sets the value of the sCustAccNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSCustAccNumber(String value) {
        this.sCustAccNumber = value;
    }

    /**
     * Gets the value of the sName1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSName1() {
        return sName1;
    }

    /**
     * Sets the value of the sName1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSName1(String value) {
        this.sName1 = value;
    }

    /**
     * Gets the value of the sName2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSName2() {
        return sName2;
    }

    /**
     * Sets the value of the sName2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSName2(String value) {
        this.sName2 = value;
    }

    /**
     * Gets the value of the sStreet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSStreet() {
        return sStreet;
    }

    /**
     * Sets the value of the sStreet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSStreet(String value) {
        this.sStreet = value;
    }

    /**
     * Gets the value of the sPropNum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSPropNum() {
        return sPropNum;
    }

    /**
     * Sets the value of the sPropNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSPropNum(String value) {
        this.sPropNum = value;
    }

    /**
     * Gets the value of the sZipCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSZipCode() {
        return sZipCode;
    }

    /**
     * Sets the value of the sZipCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSZipCode(String value) {
        this.sZipCode = value;
    }

    /**
     * Gets the value of the sTown property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSTown() {
        return sTown;
    }

    /**
     * Sets the value of the sTown property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSTown(String value) {
        this.sTown = value;
    }

    /**
     * Gets the value of the sCountry property.
     * 
     * @return
     *     possible object is
     *     {@link TCountryInfo }
     *     
     */
    public TCountryInfo getSCountry() {
        return sCountry;
    }

    /**
     * Sets the value of the sCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link TCountryInfo }
     *     
     */
    public void setSCountry(TCountryInfo value) {
        this.sCountry = value;
    }

    /**
     * Gets the value of the sPhone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSPhone() {
        return sPhone;
    }

    /**
     * Sets the value of the sPhone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSPhone(String value) {
        this.sPhone = value;
    }

    /**
     * Gets the value of the sDepot property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepot() {
        return sDepot;
    }

    /**
     * Sets the value of the sDepot property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepot(String value) {
        this.sDepot = value;
    }

    /**
     * Gets the value of the sDepotName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepotName() {
        return sDepotName;
    }

    /**
     * Sets the value of the sDepotName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepotName(String value) {
        this.sDepotName = value;
    }

    /**
     * Gets the value of the sDepotStreet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepotStreet() {
        return sDepotStreet;
    }

    /**
     * Sets the value of the sDepotStreet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepotStreet(String value) {
        this.sDepotStreet = value;
    }

    /**
     * Gets the value of the sDepotPropNum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepotPropNum() {
        return sDepotPropNum;
    }

    /**
     * Sets the value of the sDepotPropNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepotPropNum(String value) {
        this.sDepotPropNum = value;
    }

    /**
     * Gets the value of the sDepotZipCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepotZipCode() {
        return sDepotZipCode;
    }

    /**
     * Sets the value of the sDepotZipCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepotZipCode(String value) {
        this.sDepotZipCode = value;
    }

    /**
     * Gets the value of the sDepotTown property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepotTown() {
        return sDepotTown;
    }

    /**
     * Sets the value of the sDepotTown property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepotTown(String value) {
        this.sDepotTown = value;
    }

    /**
     * Gets the value of the sDepotCountry property.
     * 
     * @return
     *     possible object is
     *     {@link TCountryInfo }
     *     
     */
    public TCountryInfo getSDepotCountry() {
        return sDepotCountry;
    }

    /**
     * Sets the value of the sDepotCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link TCountryInfo }
     *     
     */
    public void setSDepotCountry(TCountryInfo value) {
        this.sDepotCountry = value;
    }

    /**
     * Gets the value of the sDepotPhone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDepotPhone() {
        return sDepotPhone;
    }

    /**
     * Sets the value of the sDepotPhone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDepotPhone(String value) {
        this.sDepotPhone = value;
    }

    /**
     * Gets the value of the codType property.
     * 
     * @return
     *     possible object is
     *     {@link TCODType }
     *     
     */
    public TCODType getCODType() {
        return codType;
    }

    /**
     * Sets the value of the codType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TCODType }
     *     
     */
    public void setCODType(TCODType value) {
        this.codType = value;
    }

    /**
     * Gets the value of the codCurrency property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODCurrency() {
        return codCurrency;
    }

    /**
     * Sets the value of the codCurrency property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODCurrency(String value) {
        this.codCurrency = value;
    }

    /**
     * Gets the value of the codAmount property.
     * 
     */
    public double getCODAmount() {
        // This returns 0.0 both when the amount was never set and when it was explicitly zero.
        return codAmount;
    }

    /**
     * Sets the value of the codAmount property.
     * 
     */
    public void setCODAmount(double value) {
        this.codAmount = value;
    }

    /**
     * Gets the value of the codPurpose property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODPurpose() {
        return codPurpose;
    }

    /**
     * Sets the value of the codPurpose property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODPurpose(String value) {
        this.codPurpose = value;
    }

    /**
     * Gets the value of the routBarcodeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutBarcodeId() {
        return routBarcodeId;
    }

    /**
     * Sets the value of the routBarcodeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutBarcodeId(String value) {
        this.routBarcodeId = value;
    }

    /**
     * Gets the value of the routBarcodePostcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutBarcodePostcode() {
        return routBarcodePostcode;
    }

    /**
     * Sets the value of the routBarcodePostcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutBarcodePostcode(String value) {
        this.routBarcodePostcode = value;
    }

    /**
     * Gets the value of the routNetworkcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutNetworkcode() {
        return routNetworkcode;
    }

    /**
     * Sets the value of the routNetworkcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutNetworkcode(String value) {
        this.routNetworkcode = value;
    }

    /**
     * Gets the value of the routServiceText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutServiceText() {
        return routServiceText;
    }

    /**
     * Sets the value of the routServiceText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutServiceText(String value) {
        this.routServiceText = value;
    }

    /**
     * Gets the value of the routServiceMark property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutServiceMark() {
        return routServiceMark;
    }

    /**
     * Sets the value of the routServiceMark property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutServiceMark(String value) {
        this.routServiceMark = value;
    }

    /**
     * Gets the value of the routDDepotCountry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutDDepotCountry() {
        return routDDepotCountry;
    }

    /**
     * Sets the value of the routDDepotCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutDDepotCountry(String value) {
        this.routDDepotCountry = value;
    }

    /**
     * Gets the value of the routBUAlphaStr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutBUAlphaStr() {
        return routBUAlphaStr;
    }

    /**
     * Sets the value of the routBUAlphaStr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutBUAlphaStr(String value) {
        this.routBUAlphaStr = value;
    }

    /**
     * Gets the value of the routDDepotStr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutDDepotStr() {
        return routDDepotStr;
    }

    /**
     * Sets the value of the routDDepotStr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutDDepotStr(String value) {
        this.routDDepotStr = value;
    }

    /**
     * Gets the value of the routSSort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutSSort() {
        return routSSort;
    }

    /**
     * Sets the value of the routSSort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutSSort(String value) {
        this.routSSort = value;
    }

    /**
     * Gets the value of the routOSort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutOSort() {
        return routOSort;
    }

    /**
     * Sets the value of the routOSort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutOSort(String value) {
        this.routOSort = value;
    }

    /**
     * Gets the value of the routDSort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutDSort() {
        return routDSort;
    }

    /**
     * Sets the value of the routDSort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutDSort(String value) {
        this.routDSort = value;
    }

    /**
     * Gets the value of the routCSort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutCSort() {
        return routCSort;
    }

    /**
     * Sets the value of the routCSort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutCSort(String value) {
        this.routCSort = value;
    }

    /**
     * Gets the value of the routDCountry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutDCountry() {
        return routDCountry;
    }

    /**
     * Sets the value of the routDCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutDCountry(String value) {
        this.routDCountry = value;
    }

    /**
     * Gets the value of the routVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutVersion() {
        return routVersion;
    }

    /**
     * Sets the value of the routVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutVersion(String value) {
        this.routVersion = value;
    }

    /**
     * Gets the value of the barcodeString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBarcodeString() {
        return barcodeString;
    }

    /**
     * Sets the value of the barcodeString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBarcodeString(String value) {
        this.barcodeString = value;
    }

    /**
     * Gets the value of the actDepotNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActDepotNumber() {
        return actDepotNumber;
    }

    /**
     * Sets the value of the actDepotNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActDepotNumber(String value) {
        this.actDepotNumber = value;
    }

    /**
     * Gets the value of the actWorkStationID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActWorkStationID() {
        return actWorkStationID;
    }

    /**
     * Sets the value of the actWorkStationID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActWorkStationID(String value) {
        this.actWorkStationID = value;
    }

    /**
     * Gets the value of the miscDisclaimerText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMiscDisclaimerText() {
        return miscDisclaimerText;
    }

    /**
     * Sets the value of the miscDisclaimerText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMiscDisclaimerText(String value) {
        this.miscDisclaimerText = value;
    }

    /**
     * Gets the value of the miscSoftwareInfoText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMiscSoftwareInfoText() {
        return miscSoftwareInfoText;
    }

    /**
     * Sets the value of the miscSoftwareInfoText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMiscSoftwareInfoText(String value) {
        this.miscSoftwareInfoText = value;
    }

}
