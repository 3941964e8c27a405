/*
 * Builds a shipping list CSV from one VersandlistenReportInfo row through getVersandlisteAsCSV;
 * the columns and header names come from an ExportMappingProfileDTO.
 */
package com.telriza.vision.backend.service.report.versandliste;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telriza.vision.backend.service.serverconnection.CustomerDataCaller;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.FILE_EXPORT_FIELD;
import com.telriza.vision.shared.client.filexportconfig.mapping.FieldExportMappingDTO;

import org.junit.jupiter.api.Test;

class VersandlistenServiceTest {

    @Test
    void csvColumnsFollowTheMappingProfilesPositionsAndLeaveOutUnmappedFields() {
        VersandlistenReportDTO report = new VersandlistenReportDTO();
        VersandlistenReportInfo row = new VersandlistenReportInfo();
        row.setDpdTrackingnumber("06080000000001");
        row.setRecipientName1("Anna \"A\" Keller");
        row.setRecipientCity("Bern|Mitte");
        report.getListShipmentInfos().add(row);
        ExportMappingProfileDTO profile = new ExportMappingProfileDTO("two columns");
        // The elements are added out of order, and the output follows their position numbers 0, 1
        // and 2; the weight field, at position -1, is left out.
        profile.getElements().add(new FieldExportMappingDTO(FILE_EXPORT_FIELD.VALUE_EMPF_ORT, "city", 2));
        profile.getElements().add(new FieldExportMappingDTO(FILE_EXPORT_FIELD.VALUE_PAKETNR, "parcel", 0));
        profile.getElements().add(new FieldExportMappingDTO(FILE_EXPORT_FIELD.VALUE_EMPF_NAME1, "name", 1));
        profile.getElements().add(new FieldExportMappingDTO(FILE_EXPORT_FIELD.VALUE_GEWICHT, "weight", -1));

        VersandlistenService service = new VersandlistenService(null, new CustomerDataCaller(null));

        // With both flags on, a header row is written and every cell is quoted. Quotes inside a
        // value are dropped, and the pipe delimiter inside a value becomes a space. Each line ends
        // with a delimiter and CRLF.
        assertEquals("\"parcel\"|\"name\"|\"city\"|\r\n\"06080000000001\"|\"Anna A Keller\"|\"Bern Mitte\"|\r\n",
                service.getVersandlisteAsCSV(report, true, true, DelimeterEnum.PIPE, profile).toString());
        // With both flags off there is no header, and values stay raw, quote and pipe included,
        // since the delimiter here is the semicolon.
        assertEquals("06080000000001;Anna \"A\" Keller;Bern|Mitte;\r\n",
                service.getVersandlisteAsCSV(report, false, false, DelimeterEnum.SEMICOLON, profile).toString());
    }
}
