/*
 * Drives DataParser.parseToDTO over CSV files read by column index or by header, over token files
 * and over XML files, and drives DataParser.transform over rows that are already split. The tests
 * assert which ImportedData records come out and which values they hold. Each profile maps every
 * FILE_IMPORT_FIELD through its default DTO, so the positions, header names, tokens and element
 * names used here are those defaults. A parse that fails returns null and adds a line to
 * ErrorFileCreator's error lines, which the tests reset with startNewFile before counting. One
 * test also runs DPDServiceCodeHandling on a record that has no service.
 */
package com.telriza.vision.backend.service.filewatcher.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.backend.service.report.label.logic.DPDServiceCodeHandling;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.transformation.FieldTransformationDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.RuleTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationTypeEnum;
import com.telriza.vision.shared.client.label.ImportedData;
import com.telriza.vision.shared.client.label.ImportedData.DATA_TYPE;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DataParserTest {

    /**
     * The mapping lists all fields with their default settings; tests then change single elements,
     * as indexMappingBelowZeroIsNotRead does for the printer, or change the profile's delimiter
     * and header flags.
     */
    static FileImportProfileDTO profile(FileImportTypeEnum type, MappingTypeEnum mappingType) {
        MappingProfileDTO mapping = new MappingProfileDTO();
        mapping.setProfileName("test");
        mapping.setProfileType(mappingType);
        mapping.setElements(Arrays.stream(FILE_IMPORT_FIELD.values()).map(FILE_IMPORT_FIELD::getDefaultDTO).collect(Collectors.toList()));
        FileImportProfileDTO profile = new FileImportProfileDTO();
        profile.setFileImportType(type);
        profile.setDelimeterType(DelimeterEnum.SEMICOLON);
        profile.setMappingProfile(mapping);
        return profile;
    }

    @Test
    void csvByIndexGivesOneRecordPerLineAndSkipsTheFirstLineWhenAsked() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_INDEX);
        // The first line is dropped without being read, so its content doesn't matter.
        profile.setCsvIgnoreFistLine(true);
        // The asserts show these default indexes: 0 printer, 3 customer barcode, 7 name, 10 street
        // with house number, 11 city, 12 zip code and 13 country. The blank line gives no record,
        // and the last line ends with a bare LF instead of CRLF.
        String file = "any first line\r\n"
                + "P1;;;REF-1;;;;Anna Berg;;;Hauptstr. 5;Berlin;10115;DE\r\n"
                + "\r\n"
                + "P2;;;REF-2;;;;Ben Kurz;;;Ring 7a;Hamburg\n";

        List<ImportedData> data = DataParser.parseToDTO("a.csv", file, profile);

        assertEquals(2, data.size());
        ImportedData first = data.get(0);
        assertEquals(DATA_TYPE.PRINT, first.getDataType());
        assertEquals("P1", first.getPrinterID());
        assertEquals("REF-1", first.getCustomerBarcode1());
        assertEquals("Anna Berg", first.getName1());
        // The street cell "Hauptstr. 5" is split into the street name and the house number.
        assertEquals("Hauptstr.", first.getStreeName());
        assertEquals("5", first.getHouseNumber());
        assertEquals("Berlin", first.getCity());
        assertEquals("10115", first.getZipCode());
        assertEquals("DE", first.getIso3166Country());
        // the second line ends before the zip code column: the field is missing, not empty
        assertEquals("Hamburg", data.get(1).getCity());
        assertNull(data.get(1).getZipCode());
        assertNull(data.get(1).getIso3166Country());
    }

    @Test
    void csvByHeaderReadsColumnsByNameAndAnEmptyStornoCellMakesAStorno() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_HEADER);
        profile.setCsvHeader(true);
        profile.setDelimeterType(DelimeterEnum.COMMA);
        // The header row names the columns, so their order in the file is free; empty weight and
        // COD cells are allowed.
        String file = "receiverCity,receiverName1,weight,codAmount\nBern,Cora Lind,,\nZug,Dirk Alt,3,\nChur,Eva Holz,,n/a\n";

        List<ImportedData> data = DataParser.parseToDTO("b.csv", file, profile);

        assertEquals(3, data.size());
        assertEquals("Cora Lind", data.get(0).getName1());
        assertEquals("Bern", data.get(0).getCity());
        // The cell "3" is read as the number 3.0.
        assertEquals(3.0, data.get(1).getWeight());
        // an amount that is no number is refused for its row only
        assertEquals(0.0, data.get(2).getCodAmount());

        // The same profile reads a file with a different header, so the header is taken from each
        // file. A filled storno column turns the row into a STORNO record, and its value becomes
        // the DPD tracking number.
        List<ImportedData> storno = DataParser.parseToDTO("c.csv", "storno,receiverCity\n05001234567890,Bern\n", profile);
        assertEquals(DATA_TYPE.STORNO, storno.get(0).getDataType());
        assertEquals("05001234567890", storno.get(0).getDpdTrackingnumber());
    }

    @Test
    void csvByHeaderWithoutAnyLineIsAParsingError() {
        // Error lines are kept across parses, so they are reset first; the expected count of one
        // then belongs to this parse alone.
        ErrorFileCreator.startNewFile();
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_HEADER);
        // Two empty lines give neither a header nor data, and parseToDTO returns null rather than
        // an empty list.
        assertNull(DataParser.parseToDTO("empty.csv", "\n\n", profile));
        assertEquals(1, ErrorFileCreator.getErrorLines().size());
    }

    @Test
    void tokenBasedFileIsOneRecordOfTokens() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.TOKEN_BASED, MappingTypeEnum.TOKEN_BASED);
        // Both lines together form one record. Entries are split at ";", and each
        // "T<number>:value" pair fills the field that carries this token, as the asserts show:
        // T860 name, T863 street, T330 zip code, T864 city and T100 country. "no token" has no
        // colon and is skipped.
        String file = "T860:Emil Stern;T863:Seeweg 12;\r\nT330:8001;T864:Zürich;T100:CH;no token;\r\n";

        List<ImportedData> data = DataParser.parseToDTO("d.txt", file, profile);

        assertEquals(1, data.size());
        assertEquals("Emil Stern", data.get(0).getName1());
        assertEquals("Seeweg", data.get(0).getStreeName());
        assertEquals("12", data.get(0).getHouseNumber());
        assertEquals("8001", data.get(0).getZipCode());
        assertEquals("Zürich", data.get(0).getCity());
        assertEquals("CH", data.get(0).getIso3166Country());
    }

    @Test
    void xmlGivesOneRecordPerParcelElementAndUnreadableXmlIsReported() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.XML, MappingTypeEnum.XML);
        profile.setXmlParcelTag("parcel");
        // The root declares a default namespace, yet the parcel elements are still found by their
        // plain tag name; the child element names are the fields' default XML names.
        String file = "<?xml version=\"1.0\"?><parcels xmlns=\"urn:x\">"
                + "<parcel><receiverName1>Fritz Hof</receiverName1><receiverCity>Graz</receiverCity></parcel>"
                + "<parcel><receiverName1>Gina Tal</receiverName1><storno></storno></parcel></parcels>";

        List<ImportedData> data = DataParser.parseToDTO("e.xml", file, profile);

        assertEquals(2, data.size());
        assertEquals("Fritz Hof", data.get(0).getName1());
        assertEquals("Graz", data.get(0).getCity());
        // An empty storno element is enough to make the record a STORNO.
        assertEquals(DATA_TYPE.STORNO, data.get(1).getDataType());

        ErrorFileCreator.startNewFile();
        // The closing tag does not match, so the document cannot be read; the whole file gives
        // null and one error line.
        assertNull(DataParser.parseToDTO("f.xml", "<parcel><receiverCity>Graz</parcel>", profile));
        assertEquals(1, ErrorFileCreator.getErrorLines().size());
    }

    @Test
    void transformationRulesChangeTheRowBeforeTheRecordIsBuilt() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_HEADER);
        TransformationProfileDTO rules = new TransformationProfileDTO("rules");
        // Rule 1: when the country equals "de", ignoring case, a different field, the printer, is
        // set to a fixed value; the AT row matches no rule for it and keeps no printer.
        rules.getElements().add(new FieldTransformationDTO(1L, FILE_IMPORT_FIELD.VALUE_EMPF_LAND, RuleTypeEnum.EQUALS_IGNORE_CASE, "de",
                TransformationTypeEnum.SET_VALUE, FILE_IMPORT_FIELD.VALUE_PRINTER, "Germany-Printer"));
        // Rule 2: each character of "- " is removed from a non-empty zip code, so "10-115" becomes
        // 10115 and "1 010" becomes 1010.
        rules.getElements().add(new FieldTransformationDTO(2L, FILE_IMPORT_FIELD.VALUE_EMPF_PLZ, RuleTypeEnum.IS_NOT_EMPTY, null,
                TransformationTypeEnum.REMOVE_CHARACTERS, FILE_IMPORT_FIELD.VALUE_EMPF_PLZ, "- "));
        // Rule 3: a name that contains "Long" is cut to 8 characters, so "Long Name Inc" becomes
        // "Long Nam"; "Short" does not match and stays whole.
        rules.getElements().add(new FieldTransformationDTO(3L, FILE_IMPORT_FIELD.VALUE_EMPF_NAME1, RuleTypeEnum.CONTAINS, "Long",
                TransformationTypeEnum.CUT_LENGTH, FILE_IMPORT_FIELD.VALUE_EMPF_NAME1, "8"));
        profile.setTransformationProfile(rules);
        String file = "receiverCountry;receiverZipCode;receiverName1\nde;10-115;Long Name Inc\nAT;1 010;Short\n";

        List<ImportedData> data = DataParser.parseToDTO("g.csv", file, profile);

        // These asserts read the finished records, which shows that the rules changed the raw row
        // values before the records were built.
        assertEquals("Germany-Printer", data.get(0).getPrinterID());
        assertEquals("10115", data.get(0).getZipCode());
        assertEquals("Long Nam", data.get(0).getName1());
        assertNull(data.get(1).getPrinterID());
        assertEquals("1010", data.get(1).getZipCode());
        assertEquals("Short", data.get(1).getName1());
    }

    @Test
    void indexMappingBelowZeroIsNotRead() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_INDEX);
        for (FieldMappingDTO element : profile.getMappingProfile().getElements()) {
            if (element.getField() == FILE_IMPORT_FIELD.VALUE_PRINTER) {
                // A negative position switches the field off instead of making an out-of-range
                // read.
                element.setCsvPosition(-1);
            }
        }
        // The line ends after column 3, so the barcode is its last cell.
        List<ImportedData> data = DataParser.parseToDTO("h.csv", "P1;;;REF-1", profile);
        assertNull(data.get(0).getPrinterID());
        // The other fields keep their default positions and are still read.
        assertTrue(data.get(0).getCustomerBarcode1().startsWith("REF"));
    }

    @Test
    void aRecordWithoutServiceGetsTheDefaultProductOfTheUsersGroup() {
        // The record has an address and an email but no service code.
        ImportedData data = new ImportedData();
        data.setEmailAddress("eva@holz.ch");
        data.setZipCode("8001");
        data.setIso3166Country("CH");

        // The arguments are the user's allowed product groups, the default group, and a zip code
        // lookup that returns an empty list for every zip code; the service code that results
        // matches the default group by name.
        DPDServiceCodeHandling.execute(data, Arrays.asList(DPDProductGroup.CONSUMER_HOME_GUARANTEE), DPDProductGroup.CONSUMER_HOME_GUARANTEE, zipCode -> Arrays.asList());

        assertEquals(DPDServiceCode.CONSUMER_HOME_GUARANTEE, data.getServiceCode());
    }

    @Test
    void theRecordTypeFollowsWhichKeyIsPresentStornoFirst() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_HEADER);
        // Map.of gives no fixed key order, so the type cannot depend on which key comes first. It
        // follows a priority: storno, then printShippingList, then createPickupRequest, then
        // createCollectionRequest, and a row with none of these becomes PRINT.
        List<Map<String, String>> rows = Arrays.asList(
                Map.of("storno", "05001234567890", "printShippingList", "ALL", "receiverName1", "A"),
                Map.of("printShippingList", "ALL", "createPickupRequest", "DE0001"),
                Map.of("createPickupRequest", "DE0001", "createCollectionRequest", "DE0001", "pickupParcelCount", "x"),
                Map.of("createCollectionRequest", "DE0001", "customerBarcode1", "RET-1"),
                Map.of("receiverName1", "B"));

        // transform skips the file reading and takes rows that are already split into column name
        // and value.
        List<ImportedData> data = DataParser.transform(profile, rows);

        assertEquals(Arrays.asList(DATA_TYPE.STORNO, DATA_TYPE.PRINT_SHIPPING_LIST, DATA_TYPE.CREATE_PICKUP_REQUEST, DATA_TYPE.CREATE_COLLECTION_REQUEST, DATA_TYPE.PRINT),
                data.stream().map(ImportedData::getDataType).collect(Collectors.toList()));
        // The printShippingList value becomes the type of the shipping list request.
        assertEquals("ALL", data.get(1).getShippingListRequestDTO().getType());
        // The pickup parcel count "x" is not a number, and the pickup order gets a count of 1.
        assertEquals(1, data.get(2).getPickupOrderDTO().getParcelCount());
        // customerBarcode1 becomes the customer reference of the collection request.
        assertEquals("RET-1", data.get(3).getCollectionRequestOrderDTO().getCustRef());
    }
}
