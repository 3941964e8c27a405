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
@XmlRootElement(name = "GetAztecAsString")
public class GetAztecAsString {

    // The element name is taken from the field name, so renaming the field changes the request XML
    // and the propOrder entry. required is not enforced here; a null value is omitted from the
    // marshalled request.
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
        // No null check; the instance is stored, not copied.
        this.aGeoLabelData = value;
    }

}
