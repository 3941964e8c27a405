package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TCODType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TCODType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="codUnknown"/>
 *     &lt;enumeration value="codNone"/>
 *     &lt;enumeration value="codCash"/>
 *     &lt;enumeration value="codCrossedCheque"/>
 *     &lt;enumeration value="codCreditCard"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TCODType")
@XmlEnum
public enum TCODType {

    @XmlEnumValue("codUnknown")
    COD_UNKNOWN("codUnknown"),
    @XmlEnumValue("codNone")
    COD_NONE("codNone"),
    @XmlEnumValue("codCash")
    COD_CASH("codCash"),
    @XmlEnumValue("codCrossedCheque")
    COD_CROSSED_CHEQUE("codCrossedCheque"),
    @XmlEnumValue("codCreditCard")
    COD_CREDIT_CARD("codCreditCard");
    private final String value;

    TCODType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive against the schema strings, e.g. "codCash" gives
     * COD_CASH but "CODCASH" does not.
     */
    public static TCODType fromValue(String v) {
        for (TCODType c: TCODType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown strings, including null, end here with the input as message; codUnknown is never
        // used as a fallback.
        throw new IllegalArgumentException(v);
    }

}
