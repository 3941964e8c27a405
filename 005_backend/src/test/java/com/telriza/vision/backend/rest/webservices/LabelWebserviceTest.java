/*
 * Tests the label web services. On the REST side these are /createLabel with the getLabel file
 * formats, cancellation, pickup and collection requests, parameter errors and shipping lists; on
 * the SOAP side, the WSDL and a label. Before each test the DMZ is connected with two Delis IDs
 * and the web service profiles are set up, so /createLabel is usable from the start. The receiver
 * helper leaves out the country, which tests add or omit, and one test sends eight requests at
 * once to check that parcel numbers stay unique.
 */
package com.telriza.vision.backend.rest.webservices;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.xpath;

import com.telriza.vision.backend.BackendTest;
import com.jayway.jsonpath.JsonPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class LabelWebserviceTest extends BackendTest {

    /**
     * Binds the lp prefix to the namespace of the SOAP answers so xpath can address their
     * elements.
     */
    private static final Map<String, String> NS = Map.of("lp", "urn:labelprint");

    @BeforeEach
    void profiles() throws Exception {
        connectToDmz("DE0001,CH0002");
        webServiceProfiles();
    }

    /**
     * Leaves out receiverCountry, so the bare request is refused, as the last REST test relies on.
     */
    private static MockHttpServletRequestBuilder receiver(String reference) {
        return get("/createLabel").param("customerBarcode1", reference).param("receiverName1", "Jana Jung").param("receiverStreet", "Unter den Linden 5")
                .param("receiverZipCode", "10117").param("receiverCity", "Berlin");
    }

    @Test
    void restServicePrintsCancelsListsAndOrdersAndServesTheLabelInEachFileType() throws Exception {
        // A parcel number here is 0101 followed by ten digits.
        String label = mvc.perform(receiver("WS-1").param("receiverCountry", "DE"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.parcelNumber").value(matchesPattern("0101\\d{10}")))
                .andReturn().getResponse().getContentAsString();
        String labelId = JsonPath.read(label, "$.labelId");
        // Each image type must come back with the matching image/ content type. Without filetype
        // the label is a PDF, asBase64 gives the PDF as base64 text, and tiff gives a plain error
        // string.
        for (String type : new String[] {"png", "jpg", "bmp", "gif"}) {
            mvc.perform(get("/getLabel").param("labelId", labelId).param("filetype", type)).andExpect(content().contentType("image/" + type));
        }
        mvc.perform(get("/getLabel").param("labelId", labelId)).andExpect(content().contentType("application/pdf"));
        mvc.perform(get("/getLabel").param("labelId", labelId).param("asBase64", "true")).andExpect(content().string(matchesPattern("^JVBERi.*")));
        mvc.perform(get("/getLabel").param("labelId", labelId).param("filetype", "tiff")).andExpect(content().string("ERROR: UNKNOWN MODE"));

        String parcelNumber = JsonPath.read(label, "$.parcelNumber");
        // storno cancels by parcel number; a second cancel answers with an "already cancelled"
        // message.
        mvc.perform(get("/createLabel").param("storno", parcelNumber)).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/createLabel").param("storno", parcelNumber)).andExpect(jsonPath("$.message").value(containsString("already cancelled")));

        // A pickup request answers with a date of the form dd.mm.yyyy in additionalInfo.
        mvc.perform(get("/createLabel").param("createPickupRequest", "DE0001").param("pickupParcelCount", "2").param("collectionStreet", "Hauptstraße")
                        .param("collectionHnr", "5").param("collectionZipCode", "10115").param("collectionCity", "Berlin").param("collectionCountry", "DE"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.additionalInfo").value(matchesPattern("\\d\\d\\.\\d\\d\\.\\d{4}")));
        // additionalInfo echoes the customer reference and the requested date.
        mvc.perform(get("/createLabel").param("createCollectionRequest", "DE0001").param("customerBarcode1", "RET-9").param("collectionName1", "Kim Klein")
                        .param("collectionZipCode", "20095").param("collectionCity", "Hamburg").param("collectionCountry", "DE").param("receiverName1", "Muster Versand")
                        .param("receiverZipCode", "10115").param("receiverCity", "Berlin").param("receiverCountry", "DE").param("collectionDate", "24.12.2099"))
                .andExpect(jsonPath("$.additionalInfo").value("CUSTREF=RET-9,PICKUPDATE=24.12.2099"));
        // Without collection fields the pickup request is refused, naming the missing street
        // first.
        mvc.perform(get("/createLabel").param("createPickupRequest", "DE0001"))
                .andExpect(jsonPath("$.message").value(containsString("missing collection street")));
    }

    @Test
    void labelsMadeAtTheSameTimeGetDifferentParcelNumbers() throws Exception {
        // Eight threads send one request each so the requests can overlap; the set drops
        // duplicates, so a size of 8 means all numbers differ.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<String>> replies = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Each builder is made before submit so every task sends its own reference.
            MockHttpServletRequestBuilder request = receiver("WS-SAME-TIME-" + i).param("receiverCountry", "DE");
            replies.add(pool.submit(() -> mvc.perform(request).andReturn().getResponse().getContentAsString()));
        }
        Set<String> parcelNumbers = new HashSet<>();
        for (Future<String> reply : replies) {
            // get waits for each request and rethrows any failure it had.
            parcelNumbers.add(JsonPath.read(reply.get(), "$.parcelNumber"));
        }
        pool.shutdown();
        assertEquals(8, parcelNumbers.size());
    }

    /**
     * The REST shipping list carries the PDF as base64 in base64pdf; it is decoded and its text
     * extracted.
     */
    private String shippingListText(String language) throws Exception {
        String reply = mvc.perform(get("/createLabel").param("printShippingList", "ALL").param("shippingListDelisId", "DE0001").param("shippingListLanguage", language))
                .andReturn().getResponse().getContentAsString();
        try (PDDocument pdf = PDDocument.load(Base64.getDecoder().decode((String) JsonPath.read(reply, "$.base64pdf")))) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    void restServiceShippingListIsInTheLanguageAskedFor() throws Exception {
        // outside a jar the report reads its translations from the frontend's source folder
        File translations = new File("Frontend");
        // The path is relative to the working directory; the German and English property files are
        // copied there. The whole Frontend folder is deleted in finally.
        File folder = new File(translations, "src/main/java/com/telriza/vision/client/multilang");
        for (String language : new String[] {"de", "en"}) {
            FileUtils.copyFileToDirectory(new File("src/main/resources/static/MultilangConstants_" + language + ".properties"), folder);
        }
        // At least one label must exist for the list to have content.
        mvc.perform(receiver("WS-LISTED").param("receiverCountry", "DE")).andExpect(jsonPath("$.success").value(true));
        try {
            // The language is passed in upper case and still selects the matching translation.
            assertThat(shippingListText("DE")).contains("Versandliste");
            assertThat(shippingListText("EN")).contains("Shipping list");
        } finally {
            FileUtils.deleteDirectory(translations);
        }
    }

    @Test
    void restServiceRefusesARequestWithoutCountryOrMappedFields() throws Exception {
        // Without a country the label is refused with a message, not an HTTP error.
        mvc.perform(receiver("WS-2"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value(containsString("ZIP-Code or Country missing")));
        // A parameter the service doesn't know gives REQUEST PARSING ERROR.
        mvc.perform(get("/createLabel").param("unknown", "x")).andExpect(jsonPath("$.message").value("REQUEST PARSING ERROR"));
    }

    @Test
    void soapServiceServesItsWsdlAndPrintsALabel() throws Exception {
        // GET returns the WSDL, which declares receiverName1 and points its address at /soap on
        // the requested host.
        mvc.perform(get("/soap"))
                .andExpect(xpath("//*[local-name()='element'][@name='receiverName1']").exists())
                .andExpect(xpath("//*[local-name()='address']/@location").string("http://localhost/soap"));
        String request = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:lp=\"urn:labelprint\"><s:Body><lp:createLabel>"
                + "<lp:customerBarcode1>SOAP-1</lp:customerBarcode1><lp:receiverName1>Karl Kern</lp:receiverName1><lp:receiverStreet>Bahnhofstrasse 1</lp:receiverStreet>"
                + "<lp:receiverZipCode>8001</lp:receiverZipCode><lp:receiverCity>Zürich</lp:receiverCity><lp:receiverCountry>CH</lp:receiverCountry>"
                + "</lp:createLabel></s:Body></s:Envelope>";
        // A Swiss address yields the same 0101 number form, and base64pdf must match the same
        // pattern as the REST base64 label.
        mvc.perform(post("/soap").contentType(MediaType.TEXT_XML).content(request))
                .andExpect(xpath("//lp:success", NS).string("true"))
                .andExpect(xpath("//lp:parcelNumber", NS).string(matchesPattern("0101\\d{10}")))
                .andExpect(xpath("//lp:base64pdf", NS).string(matchesPattern("^JVBERi.*")));
        // A body that isn't XML still gets an answer carrying the parse error message.
        mvc.perform(post("/soap").contentType(MediaType.TEXT_XML).content("no xml"))
                .andExpect(xpath("//lp:message", NS).string("REQUEST PARSING ERROR"));
        // the answer's message quotes the request's text as text
        mvc.perform(post("/soap").contentType(MediaType.TEXT_XML).content(request.replaceFirst("<lp:createLabel>.*</lp:createLabel>",
                        "<lp:createLabel><lp:storno>0101 &amp; 0102</lp:storno></lp:createLabel>")))
                .andExpect(xpath("//lp:message", NS).string(containsString("0101 & 0102")));
    }
}
