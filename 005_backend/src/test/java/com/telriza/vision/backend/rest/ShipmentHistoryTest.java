/*
 * Follows one shipment through the history endpoints. It prints a label, finds the shipment in
 * /getShipments by its parcel number, downloads its PDF, reprints it with and without a new
 * barcode, deletes it and checks the PDF is gone. The numeric shipment id taken from the history
 * JSON is passed to every later call. A second test checks that saved filters are kept apart by
 * type.
 */
package com.telriza.vision.backend.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.telriza.vision.backend.BackendTest;
import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.jupiter.api.Test;

class ShipmentHistoryTest extends BackendTest {

    @Test
    void historyListsReprintsDownloadsAndDeletesShipments() throws Exception {
        connectToDmz("DE0001,CH0002");
        String label = mvc.perform(get("/printLabel").param("delivery-id", "A-77").param("delis-id", "CH0002").param("printerID", "Zebra"))
                .andReturn().getResponse().getContentAsString();
        // The parcel number links the printed label to its history row, which is found by
        // dpdTrackingnumber.
        String parcelNumber = JsonPath.read(label, "$.object.parcelNumber");

        // A JsonPath filter returns a list, hence hasItem even when one row matches.
        String history = mvc.perform(get("/getShipments").param("dateFrom", "0").param("dateTo", String.valueOf(Long.MAX_VALUE)))
                .andExpect(jsonPath("$.object[?(@.customerBarcode1=='A-77')].name1").value(hasItem("Anna Keller")))
                .andReturn().getResponse().getContentAsString();
        // The first matching id is used, turned into a string for request parameters.
        List<Integer> ids = JsonPath.read(history, "$.object[?(@.dpdTrackingnumber=='" + parcelNumber + "')].id");
        String id = String.valueOf(ids.get(0));

        mvc.perform(get("/getLabelAsPDF").param("shipmentId", id))
                .andExpect(content().contentType("application/pdf"));
        // A plain reprint returns no parcelNumber; with newCustomerBarcode true, a parcel number
        // other than the first one is returned.
        mvc.perform(post("/reprintLabel").param("shipmentId", id).param("printerID", "Zebra").param("delisID", "CH0002"))
                .andExpect(jsonPath("$.object.responseStatus").value("SUCCESS"))
                .andExpect(jsonPath("$.object.parcelNumber").doesNotExist());
        String reprint = mvc.perform(post("/reprintLabel").param("shipmentId", id).param("printerID", "Zebra").param("delisID", "CH0002")
                        .param("newCustomerBarcode", "true"))
                .andExpect(jsonPath("$.object.geoLabelRequest.rName1").value("Anna Keller"))
                .andReturn().getResponse().getContentAsString();
        assertThat((String) JsonPath.read(reprint, "$.object.parcelNumber")).isNotEqualTo(parcelNumber);

        // The reply is the remaining list for the given range. It is compared against the Integer
        // from the history JSON, not the string id.
        mvc.perform(post("/deleteShipment").param("ids", id).param("dateFrom", "0").param("dateTo", String.valueOf(Long.MAX_VALUE)))
                .andExpect(jsonPath("$.object[*].id").value(not(hasItem(ids.get(0)))));
        // After deletion the PDF endpoint answers with a plain text message.
        mvc.perform(get("/getLabelAsPDF").param("shipmentId", id))
                .andExpect(content().string("NO PDF FOUND FOR SHIPMENT"));
    }

    @Test
    void savedFiltersAreKeptPerType() throws Exception {
        // createFilter answers with the stored filters, so the new one can be checked at once.
        postJson("createFilter", "{\"filterName\":\"Bern\",\"type\":\"SHIPMENT\",\"filters\":{\"RECIPIENT_NAME\":\"Anna\",\"DELIS_ID\":\"CH0002\"}}")
                .andExpect(jsonPath("$[?(@.filterName=='Bern')].filters.RECIPIENT_NAME").value(hasItem("Anna")));
        postJson("createFilter", "{\"filterName\":\"Failed\",\"type\":\"IMPORT\",\"filters\":{\"IMPORT_ERROR_TYPE\":\"1\"}}");
        // An IMPORT filter lookup must not show the SHIPMENT filter Bern.
        mvc.perform(get("/getFilters").param("type", "IMPORT"))
                .andExpect(jsonPath("$[*].filterName").value(not(hasItem("Bern"))));
        // deleteFilter answers with the remaining filters.
        postJson("deleteFilter", "{\"filterName\":\"Bern\",\"type\":\"SHIPMENT\"}")
                .andExpect(jsonPath("$[*].filterName").value(not(hasItem("Bern"))));
    }
}
