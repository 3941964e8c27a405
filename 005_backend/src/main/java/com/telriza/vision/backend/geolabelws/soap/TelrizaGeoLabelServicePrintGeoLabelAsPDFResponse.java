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
 *         &lt;element name="Result" type="{OWIN-ROBOT}TResultArray"/>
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
    "result"
})
@XmlRootElement(name = "TelrizaGeoLabelService___PrintGeoLabelAsPDFResponse")
public class TelrizaGeoLabelServicePrintGeoLabelAsPDFResponse {

    // Result keeps its explicit name because the field name differs in case from the element. A
    // reply without the element still unmarshals, leaving result null unless a schema is set.
    @XmlElement(name = "Result", required = true)
    protected TResultArray result;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link TResultArray }
     *     
     */
    public TResultArray getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link TResultArray }
     *     
     */
    public void setResult(TResultArray value) {
        // Keeps the given instance itself; null is accepted.
        this.result = value;
    }

}
