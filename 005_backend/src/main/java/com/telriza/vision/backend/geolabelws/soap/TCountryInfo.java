package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TCountryInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TCountryInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="iso_3166n" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="iso_3166a2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="countryname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="IsEU" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TCountryInfo", propOrder = {
    "iso3166N",
    "iso3166A2",
    "countryname",
    "isEU"
})
public class TCountryInfo {

    // A primitive int: if the element is absent after unmarshalling it reads as 0,
    // indistinguishable from a sent 0.
    @XmlElement(name = "iso_3166n")
    protected int iso3166N;
    @XmlElement(name = "iso_3166a2", required = true)
    protected String iso3166A2;
    @XmlElement(required = true)
    protected String countryname;
    // The explicit name keeps the capitalised IsEU element; being primitive, it defaults to false
    // when absent.
    @XmlElement(name = "IsEU")
    protected boolean isEU;
    
    // JAXB needs this no-argument constructor to create instances while unmarshalling, since other
    // constructors exist.
    public TCountryInfo () {
    }
    
    // Leaves iso3166A2 and countryname null although the schema marks them required.
    public TCountryInfo (int numeric) {
    	iso3166N = numeric;
    }
    
    // Sets only the code; iso3166N stays 0.
    public TCountryInfo (String a2) {
    	iso3166A2 = a2;
    }
    
    public TCountryInfo (int numeric, String a2, String name) {
    	iso3166N = numeric;
    	iso3166A2 = a2;
    	// Empty or null names fall back to the code, e.g. (276, "DE", "") yields countryname "DE";
    	// a null a2 then leaves countryname null too.
    	if (name == null || name.isEmpty()) {
    		countryname = a2;
    	} else {
    		countryname = name;
    	}
    }

    /**
     * Gets the value of the iso3166N property.
     * 
     */
    public int getIso3166N() {
        return iso3166N;
    }

    /**
     * Sets the value of the iso3166N property.
     * 
     */
    public void setIso3166N(int value) {
        this.iso3166N = value;
    }

    /**
     * Gets the value of the iso3166A2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIso3166A2() {
        return iso3166A2;
    }

    /**
     * Sets the value of the iso3166A2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIso3166A2(String value) {
        this.iso3166A2 = value;
    }

    /**
     * Gets the value of the countryname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountryname() {
        return countryname;
    }

    /**
     * Sets the value of the countryname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountryname(String value) {
        this.countryname = value;
    }

    /**
     * Gets the value of the isEU property.
     * 
     */
    public boolean isIsEU() {
        return isEU;
    }

    /**
     * Sets the value of the isEU property.
     * 
     */
    public void setIsEU(boolean value) {
        this.isEU = value;
    }

}
