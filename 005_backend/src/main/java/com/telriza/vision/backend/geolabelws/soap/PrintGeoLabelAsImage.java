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
@XmlRootElement(name = "PrintGeoLabelAsImage")
public class PrintGeoLabelAsImage {

    // Element name and propOrder both follow the field name, so aImageType must keep that spelling
    // and be written before aGeoLabelData, as the schema sequence requires.
    @XmlElement(required = true)
    protected TImageType aImageType;
    // Marked required, yet the setter accepts a null here and it is dropped from the marshalled
    // request rather than rejected.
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
        // Stored as given; both fields need setting before sending, as the schema requires them.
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
