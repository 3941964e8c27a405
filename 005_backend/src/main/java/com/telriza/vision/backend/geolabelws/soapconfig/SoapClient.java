/*
 * Sends one SOAP request that asks a remote label service to render geo-label data as an image.
 * Each call builds the payload through the generated factory and derives the endpoint and SOAP
 * action from a host string held in a static field shared by all instances. It then resets the
 * HTTP timeouts on the template and returns the cast reply.
 */
package com.telriza.vision.backend.geolabelws.soapconfig;

import com.telriza.vision.backend.geolabelws.soap.TelrizaGeoLabelServicePrintGeoLabelAsImageResponse;
import com.telriza.vision.backend.geolabelws.soap.ObjectFactory;
import com.telriza.vision.backend.geolabelws.soap.PrintGeoLabelAsImage;
import com.telriza.vision.backend.geolabelws.soap.TGeoLabelData;
import com.telriza.vision.backend.geolabelws.soap.TImageType;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.client.core.support.WebServiceGatewaySupport;
import org.springframework.ws.soap.client.core.SoapActionCallback;
import org.springframework.ws.transport.http.ClientHttpRequestMessageSender;

public class SoapClient extends WebServiceGatewaySupport {

	private static String address;

    public static void setAddress(String address) {
        SoapClient.address = address;
    }

    public TelrizaGeoLabelServicePrintGeoLabelAsImageResponse printGeoLabelAsImage(TGeoLabelData geoLabelData, TImageType imageType) {

        ObjectFactory factory = new ObjectFactory();
		PrintGeoLabelAsImage printGeoLabelAsImage = factory.createPrintGeoLabelAsImage();
        printGeoLabelAsImage.setAGeoLabelData(geoLabelData);
        printGeoLabelAsImage.setAImageType(imageType);
        
        String uri = "http://" + address + "/soap?service=TelrizaGeoLabelService";
        String soapActionUrl = "http://" + address + "/PrintGeoLabelAsImage";

        WebServiceTemplate webServiceTemplate = getWebServiceTemplate();
        setTimeout(webServiceTemplate);
        // The cast assumes the unmarshaller returns this response type; any other reply object
        // raises a ClassCastException.
        return (TelrizaGeoLabelServicePrintGeoLabelAsImageResponse) webServiceTemplate.marshalSendAndReceive(uri, printGeoLabelAsImage, new SoapActionCallback(soapActionUrl));
    }

    /**
     * Runs on every request and builds a new factory with 30 * 1000 = 30000 ms connect and read
     * limits. It installs a sender on the gateway and a second sender directly on the given
     * template.
     */
    private void setTimeout(WebServiceTemplate webServiceTemplate) {

        SimpleClientHttpRequestFactory clientHttpRequestFactory = new SimpleClientHttpRequestFactory();
        // milliseconds
        clientHttpRequestFactory.setConnectTimeout(30 * 1000);

        // milliseconds
        clientHttpRequestFactory.setReadTimeout(30 * 1000);

        setMessageSender(new ClientHttpRequestMessageSender(clientHttpRequestFactory));
        webServiceTemplate.setMessageSender(new ClientHttpRequestMessageSender(clientHttpRequestFactory));
    }

}
