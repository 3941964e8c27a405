/*
 * Checks the three steps applied to an imported file after it has been processed. FileSplitter
 * cuts the file into a succeeded part (left) and a failed part (right) by pairing each record with
 * the result at the same position. DataInjector writes one value per record back into a CSV
 * column, a token line or an XML element. ArchiveFileCreator moves the source file into the
 * profile's archive folder. Every test builds its profile through the helper, which fixes the
 * semicolon delimiter and the "parcel" tag.
 */
package com.telriza.vision.backend.service.filewatcher.fileHandling.archive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingTypeEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.DelimeterEnum;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;

import com.telriza.vision.shared.client.fileimportconfig.profile.WriteBackTypeEnum;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.multi.Pair;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** How an imported file is split into its succeeded and failed records, how parcel numbers are written back, and how it is archived. */
class ArchiveRulesTest {

    /**
     * Results of this form send their record to the succeeded part in the split tests, while
     * results such as "error" or "123" send theirs to the failed part.
     */
    private static final String OK_1 = "01010000000001";
    private static final String OK_2 = "01010000000002";

    /**
     * The mapping profile carries only its type and no field elements; the field that DataInjector
     * writes back is passed to it separately as its own config.
     */
    private static FileImportProfileDTO profile(FileImportTypeEnum type, MappingTypeEnum mappingType) {
        FileImportProfileDTO profile = new FileImportProfileDTO();
        profile.setFileImportType(type);
        profile.setDelimeterType(DelimeterEnum.SEMICOLON);
        profile.setXmlParcelTag("parcel");
        MappingProfileDTO mapping = new MappingProfileDTO();
        mapping.setProfileType(mappingType);
        profile.setMappingProfile(mapping);
        return profile;
    }

    @Test
    void csvLinesAreSplitByTheirParcelNumbersAndKeepTheHeader() {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_HEADER);
        profile.setCsvHeader(true);
        // Four lines follow the header, one of them empty; the empty line takes no result, so the
        // three results pair with A, B and C in that order.
        String file = "name;zip\r\nA;1\r\n\r\nB;2\r\nC;3\r\n";

        // The third result joins two parcel numbers with a comma and still counts as a success for
        // line C.
        var split = FileSplitter.split(file, profile, Arrays.asList(OK_1, "error", OK_2 + "," + OK_1));

        // The header line is repeated at the top of both parts.
        assertEquals("name;zip\r\nA;1\r\nC;3\r\n", split.getLeft());
        assertEquals("name;zip\r\nB;2\r\n", split.getRight());
        // With one result for three records, the succeeded part is null.
        assertNull(FileSplitter.split(file, profile, Arrays.asList(OK_1)).getLeft());
    }

    @Test
    void xmlElementsAreSplitInOrderInsideTheirEnvelope() {
        String file = "<p>\r\n<parcel>a</parcel>\r\n<parcel>b</parcel>\r\n</p>";

        // Parcel a gets "123" and lands in the failed part, and parcel b gets OK_1 and lands in
        // the succeeded part; each part keeps the envelope and the CRLF breaks around its element.
        var split = FileSplitter.split(file, profile(FileImportTypeEnum.XML, MappingTypeEnum.XML), Arrays.asList("123", OK_1));

        assertEquals("<p>\r\n<parcel>b</parcel>\r\n</p>", split.getLeft());
        assertEquals("<p>\r\n<parcel>a</parcel>\r\n</p>", split.getRight());

        // Two identical elements still end up in different parts, so elements are matched to
        // results by position and not by their text.
        var twins = FileSplitter.split("<p>\r\n<parcel>a</parcel>\r\n<parcel>a</parcel>\r\n</p>", profile(FileImportTypeEnum.XML, MappingTypeEnum.XML), Arrays.asList("123", OK_1));
        assertEquals("<p>\r\n<parcel>a</parcel>\r\n</p>", twins.getLeft());
        assertEquals("<p>\r\n<parcel>a</parcel>\r\n</p>", twins.getRight());
    }

    @Test
    void parcelNumbersAreWrittenBackIntoTheirColumnOrToken() {
        // The field's default config supplies the header name "generatedParcelNumber" and, for
        // token files, the T9999 token seen in the expected output.
        var config = FILE_IMPORT_FIELD.VALUE_GENERATED_PARCEL_NUMBER.getDefaultDTO();
        // In header mode the column is appended: the header gains the name, each line gains its
        // value plus a trailing delimiter, and the null result gives the empty cell in "2;;".
        assertEquals("zip;generatedParcelNumber;\r\n1;" + OK_1 + ";\r\n2;;\r\n",
                DataInjector.inject("zip\r\n1\r\n2\r\n", profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_HEADER), Arrays.asList(OK_1, null), config));

        // From here on the value replaces column 1.
        config.setCsvPosition(1);
        // "old" in column 1 of the first line is replaced; the second line has only one column, so
        // the value is appended there. Both lines end with CRLF even though the input's last line
        // had none.
        assertEquals("a;" + OK_1 + ";c\r\nb;X\r\n",
                DataInjector.inject("a;old;c\r\nb", profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_INDEX), Arrays.asList(OK_1, "X"), config));

        // A token file without the field's token gets a new "T9999:" line, with delimiter and
        // CRLF, after its existing content.
        assertEquals("T860:Anna;\r\nT9999:" + OK_1 + ";\r\n",
                DataInjector.inject("T860:Anna;\r\n", profile(FileImportTypeEnum.TOKEN_BASED, MappingTypeEnum.TOKEN_BASED), Arrays.asList(OK_1), config));
        // A token that is already present has its value replaced in place, and nothing is appended
        // after it.
        assertEquals("T860:Anna;\r\nT9999:" + OK_1,
                DataInjector.inject("T860:Anna;\r\nT9999:" + OK_2, profile(FileImportTypeEnum.TOKEN_BASED, MappingTypeEnum.TOKEN_BASED), Arrays.asList(OK_1), config));
    }

    @Test
    void editedValuesAreWrittenBackAsTheyAre() {
        // The same street config serves both cases; the XML case fills the receiverStreet element.
        var config = FILE_IMPORT_FIELD.VALUE_EMPF_STRASSE.getDefaultDTO();
        config.setCsvPosition(1);
        // The value holds a backslash and a dollar sign, which a regular expression replacement
        // string would treat specially; both must come through unchanged.
        assertEquals("a;Halle 3\\Tor $2\r\n",
                DataInjector.inject("a;old", profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_INDEX), Arrays.asList("Halle 3\\Tor $2"), config));
        // The empty receiverStreet element inside the parcel receives the value.
        assertTrue(DataInjector.inject("<p><parcel><receiverStreet></receiverStreet></parcel></p>", profile(FileImportTypeEnum.XML, MappingTypeEnum.XML),
                Arrays.asList("Halle 3\\Tor $2"), config).contains("<receiverStreet>Halle 3\\Tor $2</receiverStreet>"));
    }

    @Test
    void filesArchivedUnderOneNameWithinASecondAreAllKept(@TempDir Path tmp) throws Exception {
        FileImportProfileDTO profile = profile(FileImportTypeEnum.CSV, MappingTypeEnum.CSV_INDEX);
        profile.setArchiveFolder(tmp.resolve("archive") + File.separator);
        profile.setWriteBackType(WriteBackTypeEnum.NONE);
        Path in = Files.createDirectory(tmp.resolve("in"));
        // The same file name is written and archived three times in quick succession, normally
        // within one second, with different content each time.
        for (String content : Arrays.asList("a", "b", "c")) {
            Files.writeString(in.resolve("orders.csv"), content);
            ArchiveFileCreator.moveFileToArchiveAndCreateTrackingNoFile(in, Path.of("orders.csv"), Arrays.asList(new Pair<>(OK_1, new ImportedData())),
                    profile, null, StandardCharsets.UTF_8);
        }
        // Files.list gives no fixed order, so the contents are sorted before they are compared;
        // three distinct contents show that no archived file replaced another.
        try (var archived = Files.list(tmp.resolve("archive"))) {
            assertEquals(Arrays.asList("a", "b", "c"), archived.map(file -> {
                try {
                    return Files.readString(file);
                } catch (java.io.IOException e) {
                    // The lambda cannot throw the checked IOException, so it is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }).sorted().collect(Collectors.toList()));
        }
        // The source file has left the input folder: it was moved, not copied.
        assertFalse(Files.exists(in.resolve("orders.csv")));
    }
}
