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
    "aGeoLabelData"
})
@XmlRootElement(name = "PrintGeoLabelAsPDF")
public class PrintGeoLabelAsPDF {

    // Only aGeoLabelData is sent; unlike the image call, there is no image type. Its element name
    // derives from the field name, so a rename changes the wire format and the propOrder entry.
    @XmlElement(required = true)
    protected TGeoLabelData aGeoLabelData;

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
        // Null is accepted and left out when marshalling.
        this.aGeoLabelData = value;
    }

}
