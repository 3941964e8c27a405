package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="aImageType" type="{OWIN-ROBOT}TImageType"/>
 *         &lt;element name="aGeoLabelData" type="{OWIN-ROBOT}TGeoLabelData"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aImageType",
    "aGeoLabelData"
})
@XmlRootElement(name = "GetAztecAsImage")
public class GetAztecAsImage {

    // With no name given, the element name comes from the field name. Renaming aImageType
    // therefore changes the XML and must be mirrored in propOrder, which lists field names and
    // fixes the send order: aImageType before aGeoLabelData.
    @XmlElement(required = true)
    protected TImageType aImageType;
    // Mandatory in the schema, but nothing here rejects null; a null value is simply left out when
    // marshalling.
    @XmlElement(required = true)
    protected TGeoLabelData aGeoLabelData;

    /**
     * Gets the value of the aImageType property.
     * 
     * @return
     *     possible object is
     *     {@link TImageType }
     *     
     */
    public TImageType getAImageType() {
        return aImageType;
    }

    /**
     * Sets the value of the aImageType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TImageType }
     *     
     */
    public void setAImageType(TImageType value) {
        this.aImageType = value;
    }

    /**
     * Gets the value of the aGeoLabelData property.
     * 
     * @return
     *     possible object is
     *     {@link TGeoLabelData }
     *     
     */
    public TGeoLabelData getAGeoLabelData() {
        return aGeoLabelData;
    }

    /**
     * Sets the value of the aGeoLabelData property.
     * 
     * @param value
     *     allowed object is
     *     {@link TGeoLabelData }
     *     
     */
    public void setAGeoLabelData(TGeoLabelData value) {
        this.aGeoLabelData = value;
    }

}
