/*
 * Exercises the /printLabel endpoint through MockMvc against the context BackendTest provides. It
 * covers label lookup by delivery id and by typed address, the Delis-ID allow list, the reprint
 * lock, offline labelling while the DMZ is stopped, and the local parcel number pool. Each test
 * first sets the DMZ connection and its allowed Delis IDs through connectToDmz or
 * saveServerProperties, because those settings decide whether a print is allowed at all. Results
 * are then confirmed by reading the shipment cache directly through shipment(), not through REST,
 * so the test sees what was actually stored.
 */
package com.telriza.vision.backend.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.telriza.vision.backend.BackendTest;
import com.telriza.vision.backend.StandIns;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.serverconnection.LocalParcelNumberService;
import com.telriza.vision.backend.service.serverconnection.OfflineModus;
import com.telriza.vision.shared.client.history.shipment.DisplayableShipmentData;
import com.jayway.jsonpath.JsonPath;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class LabelPrintingTest extends BackendTest {

    /**
     * Read directly to check what a print stored locally, bypassing the REST layer.
     */
    @Autowired
    private ShipmentCacheService shipments;
    /**
     * Polled after the DMZ is restarted to wait until the backend leaves offline mode on its own.
     */
    @Autowired
    private OfflineModus offlineModus;
    /**
     * Used directly to draw parcel numbers without printing a label.
     */
    @Autowired
    private LocalParcelNumberService parcelNumbers;

    /**
     * Shorthand for a German typed address; the country is the only address field the offline test
     * needs to vary.
     */
    private static MockHttpServletRequestBuilder typedAddress(String reference, String delisId) {
        return typedAddress(reference, delisId, "DE");
    }

    /**
     * Sends a full address instead of relying on data looked up by delivery id. Every field but
     * reference, Delis-ID and country is fixed, so two calls with the same reference send
     * identical requests.
     */
    private static MockHttpServletRequestBuilder typedAddress(String reference, String delisId, String country) {
        return get("/printLabel").param("delivery-id", reference).param("delis-id", delisId)
                .param("iso-3166-country", country).param("zip-code", "20095").param("city", "Hamburg")
                .param("street-name", "Spitalerstraße").param("house-number", "9").param("recipient", "Olga Ost").param("printerID", "Zebra");
    }

    /**
     * Scans every cached shipment over the range 0 to Long.MAX_VALUE and returns the first whose
     * customer barcode 1 equals the reference, or null. Callers dereference the result at once, so
     * a missing shipment ends in a NullPointerException rather than an assertion message.
     */
    private DisplayableShipmentData shipment(String reference) {
        return shipments.getAllData(false, 0L, Long.MAX_VALUE, false).stream()
                .filter(s -> reference.equals(s.getCustomerBarcode1())).findFirst().orElse(null);
    }

    @Test
    void printByDeliveryIdAndByTypedAddressCachesLabelAndShipment() throws Exception {
        connectToDmz("DE0001,CH0002");

        // Only a delivery id is sent, so the asserted recipient name and depot come from the
        // lookup the backend makes, not from the request.
        mvc.perform(get("/printLabel").param("delivery-id", "ORDER-1001").param("delis-id", "DE0001").param("printerID", "Zebra"))
                .andExpect(jsonPath("$.statusCode").value("SUCCESS"))
                .andExpect(jsonPath("$.object.responseStatus").value("SUCCESS"))
                .andExpect(jsonPath("$.object.geoLabelRequest.rName1").value("Erika Mustermann"))
                .andExpect(jsonPath("$.object.routeResult.dDepot").value("0120"));
        // An online print must leave a PDF on disk and an upload status of the string TRUE.
        DisplayableShipmentData byDeliveryId = shipment("ORDER-1001");
        assertThat(new File(byDeliveryId.getLocalCachePathPDF())).exists();
        assertEquals("TRUE", byDeliveryId.getUploadStatus());

        // label-count 2 yields two entries in multiplePrintLabels, both carrying the same 0608
        // prefix that the CH0002 pool hands out in the last test.
        String reply = mvc.perform(typedAddress("TYPED-2", "CH0002").param("label-count", "2"))
                .andExpect(jsonPath("$.object.responseStatus").value("SUCCESS"))
                .andReturn().getResponse().getContentAsString();
        List<String> labels = JsonPath.read(reply, "$.object.multiplePrintLabels");
        assertEquals(2, labels.size());
        assertThat(labels).allMatch(number -> number.startsWith("0608"));
        assertEquals("Olga Ost", shipment("TYPED-2").getName1());

        // An unknown delivery id still gets a reply; the failure shows up as responseStatus
        // NO_EDI_DATA_AVAILABLE inside the object.
        mvc.perform(get("/printLabel").param("delivery-id", "NO-SUCH-ORDER").param("delis-id", "DE0001"))
                .andExpect(jsonPath("$.object.responseStatus").value("NO_EDI_DATA_AVAILABLE"));
    }

    @Test
    void onlyConfiguredDelisIdsMayPrint() throws Exception {
        // With only DE0001 allowed, CH0002 is refused; the status message joins the exception
        // class and its message with " / ".
        connectToDmz("DE0001");
        mvc.perform(get("/printLabel").param("delivery-id", "A-77").param("delis-id", "CH0002"))
                .andExpect(jsonPath("$.statusCode").value("PRINT_SERVER_ERROR"))
                .andExpect(jsonPath("$.statusMessage").value("class java.lang.UnsupportedOperationException / NOT AUTHORIZED, wrong Delis-ID: CH0002"));

        // An empty delisIDs list makes every print fail with "not set", even for DE0001, which was
        // allowed a moment ago.
        postJson("saveServerProperties", "{\"serverIp\":\"" + StandIns.dmzUrl() + "\",\"delisIDs\":\"\"}");
        mvc.perform(get("/printLabel").param("delivery-id", "ORDER-1001").param("delis-id", "DE0001"))
                .andExpect(jsonPath("$.statusMessage").value("class java.lang.UnsupportedOperationException / DELIS-ID not set!"));
    }

    @Test
    void aDeliveryIdPrintsOnceWhenReprintsAreDisabledButATypedAddressAlways() throws Exception {
        // disableMultiplePrintLater is saved together with the server address, Delis ID and
        // credentials in one call.
        postJson("saveServerProperties", "{\"serverIp\":\"" + StandIns.dmzUrl() + "\",\"delisIDs\":\"DE0001\",\"username\":\"" + StandIns.USER
                + "\",\"password\":\"" + StandIns.PASSWORD + "\",\"disableMultiplePrintLater\":true}");
        try {
            mvc.perform(get("/printLabel").param("delivery-id", "ORDER-1002").param("delis-id", "DE0001"))
                    .andExpect(jsonPath("$.statusCode").value("SUCCESS"));
            // The same delivery id a second time is refused with LABEL_PRINTING_TWICE_NOT_ALLOWED.
            mvc.perform(get("/printLabel").param("delivery-id", "ORDER-1002").param("delis-id", "DE0001"))
                    .andExpect(jsonPath("$.statusCode").value("LABEL_PRINTING_TWICE_NOT_ALLOWED"));
            // A typed address is not subject to the lock: the same reference succeeds twice.
            mvc.perform(typedAddress("TYPED-3", "DE0001")).andExpect(jsonPath("$.statusCode").value("SUCCESS"));
            mvc.perform(typedAddress("TYPED-3", "DE0001")).andExpect(jsonPath("$.statusCode").value("SUCCESS"));
        } finally {
            // Runs even when an assertion fails, so the connection is set again with both Delis
            // IDs.
            connectToDmz("DE0001,CH0002");
        }
    }

    @Test
    void withTheDmzDownLabelsAreMadeOfflineFromCachedDataAndUploadedLater() throws Exception {
        connectToDmz("DE0001,CH0002");
        // an online label caches the sender, the address help the countries
        mvc.perform(typedAddress("WARM-UP", "DE0001")).andExpect(jsonPath("$.object.responseStatus").value("SUCCESS"));
        mvc.perform(get("/addressee")).andExpect(jsonPath("$.statusCode").value("SUCCESS"));
        // From here the DMZ can't be reached, so labels must be built from what the warm-up calls
        // cached.
        StandIns.stopDmz();
        try {
            // An offline label gets the depot string RELABEL-. Its barcode postcode is the zip
            // code padded with zeros to seven digits, so 20095 becomes 0020095.
            mvc.perform(typedAddress("OFFLINE-1", "DE0001"))
                    .andExpect(jsonPath("$.statusCode").value("SUCCESS"))
                    .andExpect(jsonPath("$.object.routeResult.dDepotStr").value("RELABEL-"))
                    .andExpect(jsonPath("$.object.routeResult.barcodePostcode").value("0020095"))
                    .andExpect(jsonPath("$.object.geoLabelRequest.sName1").value("Muster Versand GmbH"));
            // FALSE marks a label made offline that still has to be sent; the waits at the end
            // expect it to become TRUE.
            assertEquals("FALSE", shipment("OFFLINE-1").getUploadStatus());
            // a country that is not cached cannot be labelled offline
            mvc.perform(typedAddress("OFFLINE-2", "DE0001", "ZZ"))
                    .andExpect(jsonPath("$.statusCode").value("CONNECTION_ERROR_TO_ARANEOR_CONNECT"));
            // The failed attempt leaves the backend in offline mode.
            assertThat(offlineModus.isOffline()).isTrue();
        } finally {
            // Restarted in finally so a failed assertion doesn't leave the DMZ down for later
            // tests.
            StandIns.startDmz();
        }
        // One 45 second deadline is shared by both waits, each polling every 200 ms: first for
        // offline mode to end, then for the pending upload.
        long deadline = System.currentTimeMillis() + 45000;
        while (offlineModus.isOffline() && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        assertThat(offlineModus.isOffline()).isFalse();
        // Leaving offline mode doesn't mean the upload is done, so the upload status is awaited
        // separately.
        while (!"TRUE".equals(shipment("OFFLINE-1").getUploadStatus()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        assertEquals("TRUE", shipment("OFFLINE-1").getUploadStatus());
    }

    @Test
    void localParcelNumbersAreHandedOutOnceAndRefetchedWhenUsedUp() throws Exception {
        connectToDmz("CH0002");
        // Two direct draws from the CH0002 pool must carry the 0608 prefix and differ from each
        // other.
        String first = parcelNumbers.getNextParcelNumber("CH0002", "test");
        String second = parcelNumbers.getNextParcelNumber("CH0002", "test");
        assertThat(first).startsWith("0608").isNotEqualTo(second);
        // Twelve further draws must all still return prefixed numbers; going by the test's name,
        // this runs past the numbers first fetched, so the pool must be refetched along the way.
        for (int i = 0; i < 12; i++) {
            assertThat(parcelNumbers.getNextParcelNumber("CH0002", "test")).startsWith("0608");
        }
        // A Delis ID with no pool yields null rather than an exception.
        assertNull(parcelNumbers.getNextParcelNumber("UNKNOWN", "test"));
    }
}
