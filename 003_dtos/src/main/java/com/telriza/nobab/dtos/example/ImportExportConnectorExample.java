/*
 * Drives ImportExportConnector against one server and prints each result as JSON. It checks isUp,
 * converts one consignment to MPSEXP form, loads the pick-up shops and sends TT events. The calls
 * do not depend on each other, and each one uses data built locally.
 */
package com.telriza.nobab.dtos.example;

import com.telriza.nobab.dtos.connector.ImportExportConnector;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpConsignmentDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpHeaderDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpParcelDTO;
import com.telriza.nobab.dtos.ttevent.TTEventBeanImport;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.List;

/**
 * Example: every call of ImportExportConnector against the import/export server given as first
 * argument (default http://localhost:9092), printed as JSON.
 */
public class ImportExportConnectorExample {

    private static final ObjectMapper JSON = new ObjectMapper();

    private static void print(String call, Object result) throws Exception {
        System.out.println(call + " -> " + JSON.writeValueAsString(result));
    }

    /**
     * Builds one event whose parcel number is also its origin parcel number; the status time is
     * read from the clock when the event is built, so each run sends a different value.
     */
    private static TTEventBeanImport event(String parcelNumber) {
        TTEventBeanImport event = new TTEventBeanImport();
        event.setNumOrder(1);
        event.setParcelNumber(parcelNumber);
        event.setOriginParcelNumber(parcelNumber);
        event.setStatusType("SCAN");
        event.setServiceCode(101);
        event.setScanCode("02");
        event.setStatusDateTime(System.currentTimeMillis());
        return event;
    }

    public static void main(String[] args) throws Exception {
        ImportExportConnector connector = new ImportExportConnector(args.length > 0 ? args[0] : "http://localhost:9092");

        print("isUp", connector.isUp());

        // A minimal consignment of one header and one parcel; the parcel's tracking number is the
        // same number the events below use.
        MpsExpHeaderDTO header = new MpsExpHeaderDTO();
        header.setDelisId("DE0001");
        header.setServiceCode(101);
        header.setReceivingName1("Erika Mustermann");
        header.setReceivingZipCode("20095");
        header.setReceivingCity("Hamburg");
        MpsExpParcelDTO parcel = new MpsExpParcelDTO();
        parcel.setTrackingNumber("01010000000001");
        parcel.setWeight(250);
        MpsExpConsignmentDTO consignment = new MpsExpConsignmentDTO();
        consignment.setHeaderData(header);
        // singletonList gives a fixed-size list of one element.
        consignment.setParcels(Collections.singletonList(parcel));
        print("convertToMpsExp", connector.convertToMpsExp(Collections.singletonList(consignment)));

        print("getPudoShops", connector.getPudoShops());
        List<TTEventBeanImport> events = Collections.singletonList(event("01010000000001"));
        print("createTTEvents", connector.createTTEvents("source-1", events));
        // An empty event list shows what the server answers when there is nothing to import.
        print("createTTEvents(no events)", connector.createTTEvents("source-1", Collections.emptyList()));

        // refused by the server: the parcel number is longer than 14 characters
        print("createTTEvents(too long)", connector.createTTEvents("source-1", Collections.singletonList(event("010100000000010000"))));
    }
}
