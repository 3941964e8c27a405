package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TImageType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TImageType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="imgBMP"/>
 *     &lt;enumeration value="imgJPEG"/>
 *     &lt;enumeration value="imgTIFF"/>
 *     &lt;enumeration value="imgGIF"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TImageType")
@XmlEnum
public enum TImageType {

    @XmlEnumValue("imgBMP")
    IMG_BMP("imgBMP", "bmp"),
    @XmlEnumValue("imgJPEG")
    IMG_JPEG("imgJPEG", "jpg"),
    @XmlEnumValue("imgTIFF")
    IMG_TIFF("imgTIFF", "tiff"),
    @XmlEnumValue("imgGIF")
    IMG_GIF("imgGIF", "gif");
    private final String value;
    /**
     * This holds the file extension without a leading dot, for example "jpg" for IMG_JPEG and
     * "tiff" for IMG_TIFF. It plays no part in XML.
     */
    private final String ending;

    TImageType(String v, String ending) {
        value = v;
        this.ending = ending;
    }

    public String value() {
        return value;
    }

    /**
     * This does a case-sensitive linear scan over the constants. A null or unknown value throws
     * IllegalArgumentException.
     */
    public static TImageType fromValue(String v) {
        for (TImageType c: TImageType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public String getEnding() {
        return ending;
    }
}
