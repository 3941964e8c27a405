/*
 * Turns geo label data into one PDF by asking the local label service, over SOAP, for images of a
 * label and an optional return label, then merging them. A failed SOAP call restarts the service
 * through CheckWS and is retried once. Any failure inside getLabel is logged with the input as
 * JSON and rethrown as UnsupportedOperationException.
 */
package com.telriza.vision.backend.geolabelws;

import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.geolabelws.soap.TelrizaGeoLabelServicePrintGeoLabelAsImageResponse;
import com.telriza.vision.backend.geolabelws.soap.TGeoLabelData;
import com.telriza.vision.backend.geolabelws.soap.TImageType;
import com.telriza.vision.backend.geolabelws.soap.TResultInfo;
import com.telriza.vision.backend.geolabelws.soap.TResultType;
import com.telriza.vision.backend.geolabelws.soapconfig.SoapClient;
import com.telriza.vision.backend.geolabelws.util.LabelHelper;
import com.telriza.vision.backend.util.OwnObjectMapper;
import com.telriza.vision.backend.util.PdfImageConverter;

import de.bt.BackendUtils.shared.multi.Pair;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LabelWS {

    private static final Logger logger = LoggerFactory.getLogger(LabelWS.class);

    private static final TImageType TIMAGETYPE = TImageType.IMG_JPEG;

    /**
     * LabelHelper.transform turns the response DTO into the label and return-label pair used
     * below.
     */
    public static byte[] getLabel(SoapClient soapClient, GeoLabelResponseDTO geoLabelData) {

        return getLabel(soapClient, LabelHelper.transform(geoLabelData));
    }

    public static byte[] getLabel(SoapClient soapClient, final Pair<TGeoLabelData, TGeoLabelData> labelAndReturnLabel) {

        // Set on every call, so the address follows whatever port CheckWS currently holds.
        SoapClient.setAddress("localhost:" + CheckWS.getLabelWsPort());
        try {
            //WE EXPECT THE LABEL AND THE RETURN LABEL IN ONLY ONE PRINTOUT (IN THIS METHOD!)
            final List<TResultInfo> labelResultList = soapCall(soapClient, labelAndReturnLabel.getLeft());
            final List<TResultInfo> returnLabelResultList = soapCall(soapClient, labelAndReturnLabel.getRight());
            // Label results come first in the merged list, followed by the return-label results.
            labelResultList.addAll(returnLabelResultList);

            // Retagging after the merge still reaches the merged list, because both lists hold the
            // same TResultInfo objects. RES_GEO_LABEL and RES_HAZLQ_LABEL get their return
            // variants; other types stay as they are.
            returnLabelResultList.stream().forEach(info -> {
                final TResultType resultType = info.getResultType();
                switch (resultType) {
                    case RES_GEO_LABEL:
                        info.setResultType(TResultType.RES_GEO_RETURN_LABEL);
                        break;
                    case RES_HAZLQ_LABEL:
                        info.setResultType(TResultType.RES_HAZLQ_RETURN_LABEL);
                        break;
                }
            });

            // Only the byte side of the converter's pair is used, and null or empty bytes count as
            // a failed conversion.
            final byte[] bytes = PdfImageConverter.imageToPdf(TIMAGETYPE, labelResultList).getLeft();
            if (bytes == null || bytes.length == 0) {
                throw new UnsupportedOperationException("failed to transform object to pdf");
            }
            return bytes;
        } catch (Exception e) {
            // Logs the input pair as JSON for diagnosis. If that serialization fails, its error is
            // logged instead, and the original failure is still rethrown below.
            try {
                logger.error("JSON: " + OwnObjectMapper.get().writeValueAsString(labelAndReturnLabel));
            } catch (Exception objectMapperException) {
                logger.error("failed to print json to console", objectMapperException);
            }
            throw new UnsupportedOperationException("FAILED TO PRINT LABEL: " + e.getClass() + " / " + e.getMessage());
        }

    }

    private static List<TResultInfo> soapCall(SoapClient soapClient, final TGeoLabelData geoLabelData) throws IOException {
        // A missing return label adds no results, so a label can be printed on its own.
        if (geoLabelData == null) {
            return Collections.emptyList();
        }
        TelrizaGeoLabelServicePrintGeoLabelAsImageResponse soapResponse = null;
        try {
            //FIRST ATTEMPT CAN FAIL IF THE .EXE IS NOT RUNNING
            soapResponse = soapClient.printGeoLabelAsImage(geoLabelData, TIMAGETYPE);
        } catch (Exception e) {
            logger.error("failed to print label", e);

            logger.info("restarting Label WS exe since it returned an exception.");
            // The calls must run in this order: the port has to be free for startWebService to
            // launch a new process, and checkWebService waits until that process answers. An error
            // in the second attempt propagates.
            CheckWS.killLabelWs();
            CheckWS.startWebService();
            CheckWS.checkWebService(soapClient);
            //SECOND ATTEMPT
            soapResponse = soapClient.printGeoLabelAsImage(geoLabelData, TIMAGETYPE);
        }
        // An answer without result entries counts as an error, so callers always get at least one
        // entry.
        if (soapResponse == null || soapResponse.getResult() == null || soapResponse.getResult().getTResultInfo().isEmpty()) {
            throw new UnsupportedOperationException("got empty message from webservice");
        } else {
            return soapResponse.getResult().getTResultInfo();
        }
    }

    public static TImageType getImageType() {
        return TIMAGETYPE;
    }

}
