package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TResultInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TResultInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ResultType" type="{http://tempuri.org/}TResultType"/>
 *         &lt;element name="ResultBase64" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TResultInfo", propOrder = {
    "resultType",
    "resultBase64"
})
public class TResultInfo {

    @XmlElement(name = "ResultType", required = true)
    protected TResultType resultType;
    // JAXB encodes this array to Base64 text when writing and decodes it when reading, so it holds
    // raw bytes rather than Base64 characters.
    @XmlElement(name = "ResultBase64", required = true)
    protected byte[] resultBase64;

    /**
     * Gets the value of the resultType property.
     * 
     * @return
     *     possible object is
     *     {@link TResultType }
     *     
     */
    public TResultType getResultType() {
        return resultType;
    }

    /**
     * Sets the value of the resultType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TResultType }
     *     
     */
    public void setResultType(TResultType value) {
        this.resultType = value;
    }

    /**
     * Sets the value of the resultType property from its string value.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultType(String value) {
        // This throws IllegalArgumentException for an unknown or null string. A bare null literal
        // will not compile with either overload, because the call is ambiguous, so a cast is
        // needed.
        this.resultType = TResultType.fromValue(value);
    }
    
    /**
     * Gets the value of the resultBase64 property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getResultBase64() {
        // This returns the stored array itself, so a caller who changes its contents changes this
        // object.
        return resultBase64;
    }

    /**
     * Sets the value of the resultBase64 property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setResultBase64(byte[] value) {
        // This stores the caller's array reference without copying it. The cast has no effect,
        // since value is already byte[].
        this.resultBase64 = ((byte[]) value);
    }

}
