package stubs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telriza.dpd.routing.backend.RoutingConnector;
import com.telriza.dpd.routing.backend.updateconnector.UpdateMain;
import com.telriza.dpd.routing.shared.routing.ProductSelectionRequestDTO;
import com.telriza.dpd.routing.shared.routing.RouteRequestDTO;
import com.telriza.nobab.dtos.connector.ImportExportConnector;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpConsignmentDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpHeaderDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpParcelDTO;
import com.telriza.nobab.dtos.ttevent.TTEventBeanImport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 002's UpdateMain and RoutingConnector and 003's ImportExportConnector against the stand-ins of their servers. */
class ConnectorsTest {

    @TempDir
    Path data;

    private static String updateMain(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            UpdateMain.main(args);
        } finally {
            System.setOut(out);
        }
        return captured.toString();
    }

    @Test
    void updateMainImportsANewerRoutingVersionOnceAndCountsTheOutcome() throws Exception {
        FileUtils.copyDirectory(new File("data"), data.toFile());
        RoutingServer server = new RoutingServer(0, data);
        server.start();
        String url = "http://localhost:" + server.port();

        assertThat(updateMain("-backendUrl", url)).contains("finished data import of dsort-2027.01.json").contains("$CountSuccess=1\n$CountFail=0");
        assertThat(updateMain("-backendUrl", url)).contains("routing data 2027.01 is up to date").contains("$CountSuccess=0\n$CountFail=0");
        server.stop();
        assertThat(updateMain("-backendUrl", url)).contains("Backend is not running").contains("$CountMinor=1");
        assertThat(updateMain()).contains("Missing required option: backendUrl").contains("$CountFail=1");
    }

    private static RouteRequestDTO route(String country, String zip) {
        RouteRequestDTO request = new RouteRequestDTO();
        request.setDestinationCountry(country);
        request.setDestinationPostCode(zip);
        request.setServiceCode("101");
        return request;
    }

    @Test
    void routingConnectorGetsDepotsSortsRoutesAndServices() throws Exception {
        RoutingServer server = new RoutingServer(0, Path.of("data"));
        server.start();
        try {
            RoutingConnector connector = new RoutingConnector("http://localhost:" + server.port());
            assertEquals(3, connector.getDPDDepots("101").getObject().size());
            assertEquals(Arrays.asList("0610"), RoutingConnector.calculateDepotMapping(connector.getDSort("190").getObject(), false).get("3005"));
            assertEquals("0610", connector.getRoutingData(route("CH", "3005")).getdDepot());
            assertThat(connector.executeProductSelection(new ProductSelectionRequestDTO("DE", "10115", "0101", Arrays.asList("350"), false)).getServices()).isNotEmpty();
            assertThat(connector.getAllowedServicesForPostcode("DE", "0101").getRules()).isNotEmpty();
        } finally {
            server.stop();
        }
    }

    private static TTEventBeanImport event(String parcelNumber) {
        TTEventBeanImport event = new TTEventBeanImport();
        event.setNumOrder(1);
        event.setParcelNumber(parcelNumber);
        event.setOriginParcelNumber(parcelNumber);
        event.setStatusType("SCAN");
        event.setServiceCode(101);
        event.setScanCode("02");
        event.setStatusDateTime(1L);
        return event;
    }

    @Test
    void importExportConnectorConvertsListsShopsAndTakesValidEvents() throws Exception {
        ImportExportServer server = new ImportExportServer(0, Path.of("data"));
        server.start();
        try {
            ImportExportConnector connector = new ImportExportConnector("http://localhost:" + server.port());
            assertTrue(connector.isUp());

            MpsExpHeaderDTO header = new MpsExpHeaderDTO();
            header.setDelisId("DE0001");
            MpsExpParcelDTO parcel = new MpsExpParcelDTO();
            parcel.setTrackingNumber("01010000000001");
            MpsExpConsignmentDTO consignment = new MpsExpConsignmentDTO();
            consignment.setHeaderData(header);
            consignment.setParcels(Collections.singletonList(parcel));
            assertThat(connector.convertToMpsExp(Collections.singletonList(consignment)).getContent()).contains("HEADER;DE0001").contains("PARCEL;01010000000001");

            assertEquals(3, connector.getPudoShops().size());

            assertTrue(connector.createTTEvents("source", Collections.singletonList(event("01010000000001"))).isSuccessful());
        } finally {
            server.stop();
        }
        assertFalse(new ImportExportConnector("http://localhost:1").isUp());
    }
}
