/*
 * Lists cached shipments in a time range, deletes them by id and reprints their labels. Listing
 * and deletion go through ShipmentCacheService, and deletion answers with the refreshed list for
 * the same range. A reprint either sends the cached PDF file unchanged to PrintingService or
 * clears the shipment's tracking data and runs it through LabelRestController.handleFrontendCall
 * to make a new label. Errors on either path are logged and returned as PRINT_SERVER_ERROR
 * responses rather than thrown.
 */
package com.telriza.vision.backend.rest.history;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.ResponseStatus.STATUSCODE;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.rest.LabelRestController;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.report.PrintingService;
import com.telriza.vision.shared.client.history.shipment.DisplayableShipmentData;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.tomcat.util.http.fileupload.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ShipmentHistoryRestController {

    private static final Logger logger = LoggerFactory.getLogger(ShipmentHistoryRestController.class);

    private final ShipmentCacheService shipmentCacheService;
    private final LabelRestController labelRestController;
    private final PrintingService printingService;

    @Autowired
    public ShipmentHistoryRestController(final ShipmentCacheService shipmentCacheService, final LabelRestController labelRestController, final PrintingService printingService) {
        this.shipmentCacheService = shipmentCacheService;
        this.labelRestController = labelRestController;
        this.printingService = printingService;
    }

    /**
     * No HTTP method is set, so Spring maps every method to this path; getAllData is called with
     * both boolean arguments true, the same as in deleteShipment, so both endpoints return the
     * same view.
     */
    @RequestMapping(value = "getShipments")
    public ResponseStatus<List<DisplayableShipmentData>> getShipments(@RequestParam("dateFrom") final long dateFrom, @RequestParam("dateTo") final long dateTo) {
        return new ResponseStatus<>(shipmentCacheService.getAllData(true, dateFrom, dateTo, true), STATUSCODE.SUCCESS, "");
    }

    @RequestMapping(value = "deleteShipment", method = RequestMethod.POST)
    public ResponseStatus<List<DisplayableShipmentData>> deleteShipment(@RequestParam("ids") final String ids, @RequestParam("dateFrom") final long dateFrom, @RequestParam("dateTo") final long dateTo) {
        // "3,8" becomes [3, 8]; the list is fully parsed before deleteById runs, so an empty or
        // non-numeric element throws NumberFormatException and nothing is deleted.
        shipmentCacheService.deleteById(Arrays.stream(ids.split(",")).map(Long::valueOf).collect(Collectors.toList()));
        return new ResponseStatus<>(shipmentCacheService.getAllData(true, dateFrom, dateTo, true), STATUSCODE.SUCCESS, "");
    }

    @RequestMapping(value = "reprintLabel", method = RequestMethod.POST)
    public ResponseStatus<GeoLabelResponseDTO> reprintLabel(@RequestParam("shipmentId") final Long shipmentId, @RequestParam("printerID") final String printerID, @RequestParam("delisID") final String delisID, @RequestParam(value = "newCustomerBarcode", required = false) Boolean newCustomerBarcode) {
        // Checks run in order: null shipmentId, empty printerID, then a missing shipment or an
        // empty PDF path, each returning PRINT_SERVER_ERROR with a fixed message and no payload.
        try {
            if(shipmentId == null) {
                return new ResponseStatus<>(null, STATUSCODE.PRINT_SERVER_ERROR, "INVALID SHIPMENT ID");
            }
            if(StringUtils.isEmpty(printerID)) {
                return new ResponseStatus<>(null, STATUSCODE.PRINT_SERVER_ERROR, "NO PRINTER PROVIDED");
            }

            final DisplayableShipmentData one = shipmentCacheService.findOne(shipmentId);
            if(one == null || StringUtils.isEmpty(one.getLocalCachePathPDF())) {
                return new ResponseStatus<>(null, STATUSCODE.PRINT_SERVER_ERROR, "NO PDF FOUND FOR SHIPMENT");
            } else {
                // A null newCustomerBarcode counts as false, so leaving out the optional parameter
                // reprints the cached PDF.
                if(newCustomerBarcode == null || newCustomerBarcode == false) {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The PDF is read fully into memory inside try-with-resources, so the stream
                    // is closed before printing; a missing or unreadable file throws and lands in
                    // the catch below.
                    try (FileInputStream fileInputStream = new FileInputStream(new File(one.getLocalCachePathPDF()))) {
                        IOUtils.copy(fileInputStream, byteArrayOutputStream);
                    }
                    printingService.printFromByteArray(printerID, null, byteArrayOutputStream.toByteArray(), false);
                    return new ResponseStatus(new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.SUCCESS, null), STATUSCODE.SUCCESS);
                } else {
                    // Tracking number, delisID and the multi-print label list are cleared on the
                    // loaded shipment before it goes to handleFrontendCall, so the label call
                    // starts without those earlier results; the delisID sent by the client is
                    // passed as its own argument.
                    one.setDpdTrackingnumber(null);
                    one.setDelisID(null);
                    one.getMultiPrintLabelsIncludingReturn().clear();
                    // The shipment's customerBarcode1 and service code are passed along with it,
                    // and only the left side of the pair returned by handleFrontendCall is sent
                    // back.
                    return labelRestController.handleFrontendCall(one.getCustomerBarcode1(), delisID, null, one, printerID, one.getServiceCode()).getLeft();
                }
            }

        } catch (Exception e) {
            // Any exception is logged at warn level with an empty message and becomes a
            // PRINT_SERVER_ERROR response whose text joins the exception class and message, e.g.
            // "class java.io.FileNotFoundException/" followed by the message.
            logger.warn("", e);
            return new ResponseStatus(null, STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + "/" + e.getMessage());
        }
    }
}
