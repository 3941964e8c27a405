/*
 * Unit tests, run without Spring, of LabelHelper.transform and of the JAXB binding of the label
 * service's result type.
 */
package com.telriza.vision.backend.geolabelws.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.geolabel.GeoLabelRequestDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.geolabelws.soap.TCountryInfo;
import com.telriza.vision.backend.geolabelws.soap.TGeoLabelData;
import com.telriza.vision.backend.geolabelws.soap.TResultInfo;
import com.telriza.vision.backend.geolabelws.soap.TResultType;

import de.bt.BackendUtils.shared.multi.Pair;

import java.io.StringReader;
import java.util.Map;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.Test;

class LabelHelperTest {

    @Test
    void theReturnLabelCarriesTheReturnSendersWholeCountry() {
        GeoLabelRequestDTO request = new GeoLabelRequestDTO();
        request.setServiceCode(DPDServiceCode.NORMAL.getServiceCode());
        request.setsName1("Uhren AG");
        request.setsCountryName("Schweiz");
        request.setReturnSName1("Retouren GmbH");
        request.setReturnSCountryIso3166N(276);
        request.setReturnSCountryIso3166A2("DE");
        request.setReturnSCountryName("Deutschland");
        GeoLabelResponseDTO response = new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.SUCCESS, null);
        response.setGeoLabelRequest(request);
        response.setParcelNumber("01010000000001");
        // Maps the parcel number to its return tracking number; with this, transform yields the
        // return label as the right part of the pair.
        response.setReturnTrackingNumbers(Map.of("01010000000001", "01010000000002"));

        Pair<TGeoLabelData, TGeoLabelData> labels = LabelHelper.transform(response);

        // The left, outbound label keeps the sender's country name as given, while the right,
        // return label takes its sender country from the return sender's fields.
        assertEquals("Schweiz", labels.getLeft().getSCountry().getCountryname());
        TCountryInfo returnSender = labels.getRight().getSCountry();
        // Joining code and name checks both in one assertion, so the return label must carry the
        // ISO code as well as the country name.
        assertEquals("DE Deutschland", returnSender.getIso3166A2() + " " + returnSender.getCountryname());
    }

    @Test
    void returnLabelTypesAreReadFromTheLabelServicesAnswer() {
        // Checks that the XML value resGeoReturnLabel is bound to the constant
        // RES_GEO_RETURN_LABEL.
        TResultInfo info = JAXB.unmarshal(new StringReader("<TResultInfo xmlns=\"http://tempuri.org/\"><ResultType>resGeoReturnLabel</ResultType></TResultInfo>"), TResultInfo.class);
        assertEquals(TResultType.RES_GEO_RETURN_LABEL, info.getResultType());
    }
}
