/*
 * Registers two Spring beans: a JAXB marshaller bound to the generated package, and a SoapClient
 * that Spring builds with that marshaller passed in. The same instance both writes requests and
 * reads replies.
 */
package com.telriza.vision.backend.geolabelws.soapconfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;

/**
 * Creates the SoapClient with a JAXB marshaller for the generated label service classes.
 */
@Configuration
public class SoapClientConfig {

    @Bean
    public Jaxb2Marshaller marshaller() {
        Jaxb2Marshaller marshaller = new Jaxb2Marshaller();
        // JAXB needs this package to hold the generated ObjectFactory or a jaxb.index, otherwise
        // building the context fails.
        marshaller.setContextPath("com.telriza.vision.backend.geolabelws.soap");
        return marshaller;
    }

    @Bean
    public SoapClient soapClient(Jaxb2Marshaller marshaller) {
        SoapClient client = new SoapClient();
        client.setMarshaller(marshaller);
        client.setUnmarshaller(marshaller);
        return client;
    }
}
