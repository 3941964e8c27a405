/*
 * Maps each result type's XML string to an enum constant, turns strings back into constants
 * through fromValue, and gives each constant a fixed printing index so results can be ordered;
 * value() and fromValue round-trip exactly and are case-sensitive.
 */
package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TResultType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TResultType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="resGeoLabel"/>
 *     &lt;enumeration value="resHazlqLabel"/>
 *     &lt;enumeration value="resSWAPLabel"/>
 *     &lt;enumeration value="resReceiptLabel"/>
 *     &lt;enumeration value="resReturnLabel"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TResultType")
@XmlEnum
public enum TResultType {

    @XmlEnumValue("resGeoLabel")
    RES_GEO_LABEL("resGeoLabel"),
    @XmlEnumValue("resHazlqLabel")
    RES_HAZLQ_LABEL("resHazlqLabel"),
    @XmlEnumValue("resSWAPLabel")
    RES_SWAP_LABEL("resSWAPLabel"),
    @XmlEnumValue("resReceiptLabel")
    RES_RECEIPT_LABEL("resReceiptLabel"),
    @XmlEnumValue("resReturnLabel")
    RES_RETURN_LABEL("resReturnLabel"),
    @XmlEnumValue("resGeoReturnLabel")
    RES_GEO_RETURN_LABEL("resGeoReturnLabel"),
    @XmlEnumValue("resHazlqReturnLabel")
    RES_HAZLQ_RETURN_LABEL("resHazlqReturnLabel");
    private final String value;

    TResultType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants and compares exact, case-sensitive strings; an unknown string or null
     * matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static TResultType fromValue(String v) {
        for (TResultType c: TResultType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * The indexes are distinct, from 0 to 6, so an ascending sort gives geo, hazlq, geo return,
     * hazlq return, return, SWAP, receipt.
     */
    public int getPrintingIndex() {
        switch(this) {
            case RES_GEO_LABEL:
                return 0;
                
            case RES_HAZLQ_LABEL:
                return 1;
                
            case RES_SWAP_LABEL:
                return 5;
                
            case RES_RECEIPT_LABEL:
                return 6;
                
            case RES_RETURN_LABEL:
                return 4;
                
            case RES_GEO_RETURN_LABEL:
                return 2;
                
            case RES_HAZLQ_RETURN_LABEL:
                return 3;
                
        }
        
        // No current constant reaches this line. Java still requires a return after a switch over
        // an enum, and a constant added later but left out of the switch would sort after all
        // others.
        return 999;
    }
}
