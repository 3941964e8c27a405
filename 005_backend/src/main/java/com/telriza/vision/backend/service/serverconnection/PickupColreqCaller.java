/*
 * Sends pickup orders and collection request orders to the backend through the injected
 * BackendConnector and turns each reply into a LabelRestResponse. Both public methods follow the
 * same sequence. They make the save call, then handleResponse classifies the reply and records
 * failures, then, only on success, they read the returned DTO to put a formatted pickup date into
 * the additional info. handleResponse reports success only when the returned object is non-null,
 * so the callers can dereference it without a check.
 */
package com.telriza.vision.backend.service.serverconnection;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.order.CollectionRequestOrderDTO;
import com.telriza.dpd.shared.order.PickupOrderDTO;
import com.telriza.vision.backend.rest.webservices.rest.LabelRestResponse;
import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PickupColreqCaller
{
    private static final Logger logger = LoggerFactory.getLogger(PickupColreqCaller.class);

    private final BackendConnector backendConnector;

    @Autowired
    public PickupColreqCaller(BackendConnector backendConnector)
    {
        this.backendConnector = backendConnector;
    }

    /**
     * On success additionalInfo holds only the pickup date in dd.MM.yyyy form. On failure it stays
     * unset and the message carries the status code and status message.
     */
    public LabelRestResponse handlePickupOrder(PickupOrderDTO pickupOrderDTO)
    {
        ResponseStatus<PickupOrderDTO> responseStatus = backendConnector.savePickupOrder(pickupOrderDTO);
        LabelRestResponse result = handleResponse(responseStatus, "savePickupOrder");
        if (result.isSuccess())
        {
            result.setAdditionalInfo(formatPickupDate(responseStatus.getObject().getPickupDateLong()));
        }
        return result;
    }

    public LabelRestResponse handleCollectionRequestOrder(CollectionRequestOrderDTO collectionRequestOrderDTO)
    {
        ResponseStatus<CollectionRequestOrderDTO> responseStatus = backendConnector.saveCollectionRequestOrder(collectionRequestOrderDTO);
        LabelRestResponse result = handleResponse(responseStatus, "saveCollectionRequestOrder");
        if (result.isSuccess())
        {
            CollectionRequestOrderDTO responseDto = responseStatus.getObject();
            String custRef = responseDto.getCustRef();
            // The result looks like CUSTREF=<custRef>,PICKUPDATE=dd.MM.yyyy. A null custRef is
            // written as the text null by the string concatenation.
            result.setAdditionalInfo("CUSTREF=" + custRef +
                    ",PICKUPDATE="  + formatPickupDate(responseDto.getPickupDateLong()));
        }
        return result;
    }

    /**
     * Epoch milliseconds are read in the JVM's default time zone, so the same instant can print as
     * different calendar days on machines set to different zones.
     */
    private String formatPickupDate(long pickupMillis) {
        return LocalDateTime
                .ofInstant(Instant.ofEpochMilli(pickupMillis), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    /**
     * Success needs both a SUCCESS status code and a non-null object. Either kind of failure
     * builds a message naming the call, appends it to the error file through ErrorFileCreator and
     * returns success false. Only successes are logged here, and the four trailing constructor
     * arguments are left null.
     */
    private LabelRestResponse handleResponse(ResponseStatus responseStatus, String type) {
        String message;
        boolean success;
        if (responseStatus.getStatusCode() != ResponseStatus.STATUSCODE.SUCCESS) {
            message = "call of " + type + " failed: " + responseStatus.getStatusCode() + " / " + responseStatus.getStatusMessage();
            success = false;

        } else if (responseStatus.getObject() == null) {
            message = "call of " + type + " failed: received  / " + responseStatus.getStatusMessage();
            success = false;
        } else {
            message = "call of " + type + " was successfull";
            success = true;
            logger.info(message);
        }
        if (!success) {
            ErrorFileCreator.addErrorLine(message);
        }
        return new LabelRestResponse(success, message, null, null, null, null);
    }
}
