/*
 * Prints labels through the /createLabel web service and exports them as a shipping list.
 * prepareExport returns an id, and getExportedData turns that id into PDF or CSV bytes; print,
 * export and exported wrap these three steps. The tests check the PDF's pages and text, the CSV's
 * lines, direct printing, the answer to an unknown id, and that DIFFERENCE mode exports only
 * labels made since the last export of the same type.
 */
package com.telriza.vision.backend.rest.history;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.telriza.vision.backend.BackendTest;
import com.jayway.jsonpath.JsonPath;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

class ShippingListTest extends BackendTest {

    private String print(String reference, String extra) throws Exception {
        // The query is built by hand, so spaces are pre-encoded as %20, and extra is appended as
        // further parameters.
        String reply = mvc.perform(get("/createLabel?customerBarcode1=" + reference + "&receiverName1=Lisa%20Lang&receiverStreet=Torstr.%201"
                        + "&receiverZipCode=10115&receiverCity=Berlin&receiverCountry=DE" + extra))
                .andExpect(jsonPath("$.success").value(true)).andReturn().getResponse().getContentAsString();
        // The labelId is what the export's selected list refers to.
        return JsonPath.read(reply, "$.labelId");
    }

    private String export(String request) throws Exception {
        // Returns the reply's object, the id later passed to getExportedData.
        return JsonPath.read(postJson("prepareExport", request).andReturn().getResponse().getContentAsString(), "$.object");
    }

    private byte[] exported(String uuid, String language) throws Exception {
        // Returns raw bytes, since the content is either a PDF or a CSV.
        return mvc.perform(get("/getExportedData").param("uuid", uuid).param("language", language)).andReturn().getResponse().getContentAsByteArray();
    }

    @Test
    void shippingListIsAPdfWithACashOnDeliveryPartOrACsv() throws Exception {
        connectToDmz("DE0001,CH0002");
        webServiceProfiles();
        String plain = print("LIST-1", "");
        // codAmount uses a comma decimal and a lower-case currency, yet must appear in the PDF as
        // "25.50 EUR" or "25,50 EUR".
        String cod = print("LIST-COD", "&codAmount=25,5&codCurrency=eur&codPurpose=Invoice");

        // Two selected labels, one with cash on delivery, yield two pages holding the shipping
        // list and the cash-on-delivery list.
        byte[] pdf = exported(export("{\"delisId\":\"DE0001\",\"mode\":\"SELECTED\",\"type\":\"PDF\",\"selected\":[" + plain + "," + cod + "]}"), "en");
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            String text = new PDFTextStripper().getText(document);
            assertThat(text).contains("Versandliste", "Nachnahmeliste", "LIST-1", "LIST-COD", "Muster Versand GmbH").containsPattern("25[.,]50 EUR");
        }

        // Lines end in CRLF; one selected label gives a header line plus one data line.
        String csv = new String(exported(export("{\"delisId\":\"DE0001\",\"mode\":\"SELECTED\",\"type\":\"CSV\",\"selected\":[" + cod + "]}"), null), "UTF-8");
        assertThat(csv.split("\r\n")).hasSize(2);
        assertThat(csv).startsWith("\"printer\";").contains("\"LIST-COD\";");

        // With sendToPrinter the object is PRINTED instead of an id.
        postJson("prepareExport", "{\"delisId\":\"DE0001\",\"mode\":\"ALL\",\"type\":\"PDF\",\"sendToPrinter\":\"Zebra\"}")
                .andExpect(jsonPath("$.object").value("PRINTED"));
        mvc.perform(get("/getExportedData").param("uuid", "unknown")).andExpect(org.springframework.test.web.servlet.result.MockMvcResultMatchers.content()
                .string("NOTHING FOUND FOR ID unknown"));
    }

    @Test
    void differenceExportsOnlyWhatCameSinceTheLastExportOfThatType() throws Exception {
        connectToDmz("DE0001,CH0002");
        webServiceProfiles();
        print("DIFF-1", "");
        // The first DIFFERENCE CSV export holds DIFF-1; asking again at once finds nothing new.
        String first = new String(exported(export("{\"delisId\":\"DE0001\",\"mode\":\"DIFFERENCE\",\"type\":\"CSV\"}"), null), "UTF-8");
        assertThat(first).contains("DIFF-1");
        postJson("prepareExport", "{\"delisId\":\"DE0001\",\"mode\":\"DIFFERENCE\",\"type\":\"CSV\"}")
                .andExpect(jsonPath("$.statusMessage").value("Nothing found to export!"));

        print("DIFF-2", "");
        // Only DIFF-2 has come since the last CSV export.
        String second = new String(exported(export("{\"delisId\":\"DE0001\",\"mode\":\"DIFFERENCE\",\"type\":\"CSV\"}"), null), "UTF-8");
        assertThat(second).contains("DIFF-2").doesNotContain("DIFF-1");
        // the PDF marker is kept apart from the CSV one
        assertThat(export("{\"delisId\":\"DE0001\",\"mode\":\"DIFFERENCE\",\"type\":\"PDF\"}")).isNotNull();
    }
}
