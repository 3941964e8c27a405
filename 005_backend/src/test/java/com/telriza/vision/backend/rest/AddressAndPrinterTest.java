/*
 * Drives the address help, barcode PDF and printer mapping endpoints through MockMvc and checks
 * their JSON, content type and text. The address checks need the DMZ connection. The printer test
 * depends on its own steps in order: two mappings, a client using that printer, then lookup, test
 * page and removal.
 */
package com.telriza.vision.backend.rest;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.telriza.vision.backend.BackendTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class AddressAndPrinterTest extends BackendTest {

    @Test
    void addressHelpAsksTheDmzForStreetsAndMatchingZipCodes() throws Exception {
        connectToDmz("DE0001");
        // The country codes come from the DMZ data, so CH in the list shows the connection works.
        mvc.perform(get("/addressee")).andExpect(jsonPath("$.object.countryIso3166Codes[*].alphaNumeric2").value(hasItem("CH")));
        postJson("getStreets", "{\"country\":\"DE\",\"zipCode\":\"10117\"}")
                .andExpect(jsonPath("$.object.streets[*].streetname").value(hasItem("Unter den Linden")));
        // contains matches the exact list in order, so both zip codes and nothing else must come
        // back for the lower-case city.
        postJson("checkMatchingStreet", "{\"country\":\"DE\",\"city\":\"berlin\",\"street\":\"Friedrichstraße\"}")
                .andExpect(jsonPath("$.object.zipCodes").value(org.hamcrest.Matchers.contains("10117", "10969")));
    }

    @Test
    void barcodePdfNeedsAnOddNumberOfDigits() throws Exception {
        // A seven-digit barcode gives a PDF; the optional phrasePrefix is sent here and left out
        // in the next request.
        mvc.perform(get("/getBarcodeAsPDF").param("barcode", "1234567").param("phrasePrefix", "Order"))
                .andExpect(content().contentType("application/pdf"));
        // An eight-digit barcode gives a plain-text error message instead of a PDF; no status code
        // is checked.
        mvc.perform(get("/getBarcodeAsPDF").param("barcode", "12345678"))
                .andExpect(content().contentType("text/plain"))
                .andExpect(content().string(org.hamcrest.Matchers.containsString("The text length must be even")));
    }

    @Test
    void printerMappingsAreSavedFoundAndRemoved() throws Exception {
        postJson("savePrinters", "{\"printername\":\"Zebra\",\"printernameInFile\":\"DOCK1\",\"offsetX\":2,\"offsetY\":1,\"scaling\":\"ACTUAL_SIZE\"}")
                .andExpect(jsonPath("$.printerFileMap[?(@.printernameInFile=='DOCK1')].printername").value(hasItem("Zebra")));
        // The second save gives no scaling, yet DOCK2 is expected with ACTUAL_SIZE, so the
        // printer's earlier settings carry over to its new mapping.
        postJson("savePrinters", "{\"printername\":\"Zebra\",\"printernameInFile\":\"DOCK2\",\"offsetX\":2,\"offsetY\":1}")
                .andExpect(jsonPath("$.printerFileMap[?(@.printernameInFile=='DOCK2')].scaling").value(hasItem("ACTUAL_SIZE")));
        // findPrinter resolves a client name to that client's default printer, so the client must
        // be saved first.
        postJson("saveClientProperties", "{\"clientName\":\"desk-9\",\"defaultPrinter\":\"Zebra\",\"delisID\":\"DE0001\"}");
        mvc.perform(post("/findPrinter").contentType(MediaType.TEXT_PLAIN).content("desk-9"))
                .andExpect(jsonPath("$.printerName").value("Zebra"));
        // Only the HTTP status is checked, not the page's content.
        mvc.perform(post("/getPrintTestPage").contentType(MediaType.APPLICATION_JSON).content("{\"printername\":\"Zebra\"}"))
                .andExpect(status().isOk());
        // Removal is by printer name and drops all of its mappings, DOCK1 and DOCK2 alike.
        mvc.perform(post("/removePrinters").contentType(MediaType.TEXT_PLAIN).content("Zebra"))
                .andExpect(jsonPath("$.printerFileMap[?(@.printername=='Zebra')]").isEmpty());
    }
}
