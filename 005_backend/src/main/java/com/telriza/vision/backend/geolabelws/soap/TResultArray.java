package com.telriza.vision.backend.geolabelws.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TResultArray complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TResultArray">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TResultInfo" type="{http://tempuri.org/}TResultInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TResultArray", propOrder = {
    "tResultInfo"
})
public class TResultArray {

    // When no TResultInfo elements are present, unmarshalling leaves this field null, and
    // marshalling writes nothing for a null or empty list.
    @XmlElement(name = "TResultInfo")
    protected List<TResultInfo> tResultInfo;

    /**
     * Gets the value of the tResultInfo property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tResultInfo property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getTResultInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TResultInfo }
     * 
     * 
     * @return
     *     The value of the tResultInfo property.
     */
    public List<TResultInfo> getTResultInfo() {
        // The list is created on first access, so the getter never returns null. A freshly
        // unmarshalled object with zero entries therefore yields an empty list.
        if (tResultInfo == null) {
            tResultInfo = new ArrayList<TResultInfo>();
        }
        return this.tResultInfo;
    }
}
