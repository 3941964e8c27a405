package com.telriza.vision.backend.geolabelws.soap;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in this package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for JAXB derived content.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.telriza.vision.backend.geolabelws.soap
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetAztecAsImage }
     * 
     */
    public GetAztecAsImage createGetAztecAsImage() {
        // JAXB finds this registry when a context is built for the package and uses these methods
        // to learn which classes it binds. Each call returns a fresh instance with every field
        // unset, so required elements stay null until set.
        return new GetAztecAsImage();
    }

    /**
     * Create an instance of {@link PrintGeoLabelAsPDF }
     * 
     */
    public PrintGeoLabelAsPDF createPrintGeoLabelAsPDF() {
        return new PrintGeoLabelAsPDF();
    }

    /**
     * Create an instance of {@link TelrizaGeoLabelServiceCloseApplicationResponse }
     * 
     */
    public TelrizaGeoLabelServiceCloseApplicationResponse createTelrizaGeoLabelServiceCloseApplicationResponse() {
        return new TelrizaGeoLabelServiceCloseApplicationResponse();
    }

    /**
     * Create an instance of {@link TelrizaGeoLabelServiceGetAztecAsStringResponse }
     * 
     */
    public TelrizaGeoLabelServiceGetAztecAsStringResponse createTelrizaGeoLabelServiceGetAztecAsStringResponse() {
        return new TelrizaGeoLabelServiceGetAztecAsStringResponse();
    }

    /**
     * Create an instance of {@link TelrizaGeoLabelServicePrintGeoLabelAsPDFResponse }
     * 
     */
    public TelrizaGeoLabelServicePrintGeoLabelAsPDFResponse createTelrizaGeoLabelServicePrintGeoLabelAsPDFResponse() {
        return new TelrizaGeoLabelServicePrintGeoLabelAsPDFResponse();
    }

    /**
     * Create an instance of {@link TelrizaGeoLabelServiceGetAztecAsImageResponse }
     * 
     */
    public TelrizaGeoLabelServiceGetAztecAsImageResponse createTelrizaGeoLabelServiceGetAztecAsImageResponse() {
        return new TelrizaGeoLabelServiceGetAztecAsImageResponse();
    }

    /**
     * Create an instance of {@link CloseApplication }
     * 
     */
    public CloseApplication createCloseApplication() {
        return new CloseApplication();
    }

    /**
     * Create an instance of {@link TGeoLabelData }
     * 
     */
    public TGeoLabelData createTGeoLabelData() {
        return new TGeoLabelData();
    }

    /**
     * Create an instance of {@link TCountryInfo }
     * 
     */
    public TCountryInfo createTCountryInfo() {
        // Uses the no-argument constructor, so iso3166N is 0, isEU false and both strings null;
        // the other constructors are only reachable directly.
        return new TCountryInfo();
    }

    /**
     * Create an instance of {@link PrintGeoLabelAsImage }
     * 
     */
    public PrintGeoLabelAsImage createPrintGeoLabelAsImage() {
        return new PrintGeoLabelAsImage();
    }

    /**
     * Create an instance of {@link GetAztecAsString }
     * 
     */
    public GetAztecAsString createGetAztecAsString() {
        return new GetAztecAsString();
    }

    /**
     * Create an instance of {@link TResultArray }
     * 
     */
    public TResultArray createTResultArray() {
        // A type added to the package needs a matching method here, or a package-based context
        // will not know it unless another bound class refers to it.
        return new TResultArray();
    }

    /**
     * Create an instance of {@link TelrizaGeoLabelServicePrintGeoLabelAsImageResponse }
     * 
     */
    public TelrizaGeoLabelServicePrintGeoLabelAsImageResponse createTelrizaGeoLabelServicePrintGeoLabelAsImageResponse() {
        return new TelrizaGeoLabelServicePrintGeoLabelAsImageResponse();
    }

    /**
     * Create an instance of {@link TResultInfo }
     * 
     */
    public TResultInfo createTResultInfo() {
        return new TResultInfo();
    }

}
