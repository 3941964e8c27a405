/*
 * Drives the folder-watching import end to end. Mapping, transformation and import profiles are
 * saved over REST, a CSV is dropped into the watched folder, and the archive answer file, import
 * history, success, error and log files are checked. The failed row is then reimported with a zip
 * code, the job is deleted, a file is rewritten under the same name to be imported again, and the
 * file-based profiles are removed so a late file stays put. The watcher works in the background,
 * so every check of its output polls through awaitFile, and drop makes files appear complete. A
 * second test edits and deletes a transformation profile.
 */
package com.telriza.vision.backend.service.filewatcher;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.telriza.vision.backend.BackendTest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileImportTest extends BackendTest {

    @TempDir
    Path tmp;

    /** Waits until the file exists and returns its content. */
    private static String awaitFile(Path file) throws InterruptedException, java.io.IOException {
        // Polls up to 150 times every 200 ms, about 30 seconds; if the file never appears,
        // readAllBytes throws.
        for (int i = 0; i < 150 && !Files.exists(file); i++) {
            Thread.sleep(200);
        }
        // A short pause after the file appears, so its content is read once writing has finished
        // rather than part way through.
        Thread.sleep(300);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** Writes the file under a name the watcher ignores, then moves it into the folder. */
    private static void drop(Path folder, String name, String content) throws java.io.IOException {
        // The file gets its final name only after the whole content is written.
        Path temp = Files.write(folder.resolve(name + ".tmp"), content.getBytes(StandardCharsets.UTF_8));
        Files.move(temp, folder.resolve(name));
    }

    @Test
    void droppedCsvFileBecomesLabelsArchiveErrorFileAndHistoryThatCanBeReimported() throws Exception {
        connectToDmz("DE0001,CH0002");
        postJson("createMappingProfile", "{\"profileName\":\"import-index\",\"profileType\":\"CSV_INDEX\"}");
        postJson("createTransformationProfile", "{\"profileName\":\"import-rules\"}");
        // The rule changes the country Deutschland to DE, which row R-1 needs to succeed.
        postJson("saveSingleTransformationConfiguration", "{\"profileName\":\"import-rules\",\"transformationDTO\":{\"ruleType\":\"EQUALS_IGNORE_CASE\","
                + "\"sourceField\":\"VALUE_EMPF_LAND\",\"ifValue\":\"Deutschland\",\"transformationType\":\"SET_VALUE\",\"destinationField\":\"VALUE_EMPF_LAND\",\"thenValue\":\"DE\"}}");
        Path in = Files.createDirectory(tmp.resolve("in"));
        // The reply is kept to find this profile's id at the end.
        String saved = postJson("saveImportProfile", "{\"profileName\":\"csv-import\",\"folder\":\"" + in + "\",\"archiveFolder\":\"" + tmp.resolve("archive") + "\",\"errorFolder\":\""
                + tmp.resolve("error") + "\",\"createErrorLogFile\":true,\"defaultDelisId\":\"DE0001\",\"defaultPrinter\":\"Zebra\",\"fileImportType\":\"CSV\",\"delimeterType\":\"SEMICOLON\","
                + "\"writeBackType\":\"CREATE_NEW_FILE\",\"mappingProfile\":{\"profileName\":\"import-index\",\"profileType\":\"CSV_INDEX\"},\"transformationProfile\":{\"profileName\":\"import-rules\"}}")
                .andExpect(jsonPath("$.statusCode").value("SUCCESS")).andReturn().getResponse().getContentAsString();

        // R-1 needs the transformation, R-2 has no zip code, and R-3 is complete.
        drop(in, "orders.csv", ";;;R-1;;;;Anna Ast;;;Spitalerstraße 3;Hamburg;20095;Deutschland\r\n"
                + ";;;R-2;;;;Bert Bach;;;Marienplatz 8;München;;DE\r\n"
                + ";;;R-3;;;;Carla Cord;;;Torstraße 1;Berlin;10115;DE\r\n");

        // The archive file has one answer line per input row, in order: a parcel number, or the
        // error text for R-2.
        List<String> numbers = List.of(awaitFile(tmp.resolve("archive/orders.csv")).split("\r\n"));
        assertEquals(3, numbers.size());
        assertThat(numbers.get(0)).matches("0101\\d{10}");
        assertThat(numbers.get(1)).contains("ZIP-Code or Country missing");
        assertThat(numbers.get(2)).matches("0101\\d{10}");

        // Only failed, unprocessed jobs are listed; this file qualifies because one row failed.
        String history = mvc.perform(get("/getImportJobs").param("dateFrom", "0").param("dateTo", String.valueOf(Long.MAX_VALUE))
                        .param("onlyFailedEntries", "true").param("hideProcessedEntries", "true"))
                .andReturn().getResponse().getContentAsString();
        List<Map<String, Object>> jobs = JsonPath.read(history, "$.object[?(@.originalFileName=='orders.csv')]");
        Map<String, Object> job = jobs.get(0);
        // Two rows succeeded, yet the job as a whole is marked CONTENT_ERROR.
        assertEquals(2, job.get("countSuccess"));
        assertEquals("CONTENT_ERROR", job.get("errorType"));
        assertThat(awaitFile(Path.of((String) job.get("fileLocationSuccess")))).contains("R-1").contains("R-3").doesNotContain("R-2");
        assertThat(awaitFile(Path.of((String) job.get("fileLocationErrorLog")))).contains("ZIP-Code or Country missing");

        // The error file, read back through the service as UTF-8, holds only the failing row.
        String content = JsonPath.read(postJson("getFileContent", "{\"fileName\":\"" + job.get("fileLocationError") + "\",\"encoding\":\"UTF-8\"}")
                .andReturn().getResponse().getContentAsString(), "$.object");
        assertThat(content).contains("R-2").doesNotContain("R-1");
        // values maps row 0 of that content to the field to overwrite, here the zip code; the job
        // is sent back as read from the history.
        String request = new ObjectMapper().writeValueAsString(Map.of("importJobDTO", job, "fileContent", content,
                "values", Map.of("0", Map.of("ZIP_CODE", "80331"))));
        // The reply is the new file's path; its name is looked up in the archive, which must then
        // hold a parcel number.
        String reimported = JsonPath.read(postJson("reImportFile", request).andReturn().getResponse().getContentAsString(), "$.object");
        String reimportedName = Path.of(reimported).getFileName().toString();
        assertThat(awaitFile(tmp.resolve("archive").resolve(reimportedName))).matches("0101\\d{10}");

        // The reply is the remaining job list, which must no longer hold this id.
        mvc.perform(post("/deleteImportJobs").param("ids", String.valueOf(job.get("id"))).param("dateFrom", "0").param("dateTo", String.valueOf(Long.MAX_VALUE))
                        .param("onlyFailedEntries", "false").param("hideProcessedEntries", "false"))
                .andExpect(jsonPath("$.object[?(@.id==" + job.get("id") + ")]").isEmpty());

        // a file written again under the same name is imported again; a parcel number in the file
        // stands in for a missing customer barcode
        Path againNumbers = tmp.resolve("archive/again.csv");
        Files.writeString(in.resolve("again.csv"), ";;;R-5;;;;Dora Dach;;;Torstraße 1;Berlin;10115;DE\r\n");
        String first = awaitFile(againNumbers);
        // The loop waits up to 50 rounds, each taking at least 400 ms with awaitFile's pause, for
        // the archive answer to change.
        Files.writeString(in.resolve("again.csv"), ";09981234567890;;;;;;Emil Eck;;;Torstraße 1;Berlin;10115;DE\r\n");
        for (int i = 0; i < 50 && awaitFile(againNumbers).equals(first); i++) {
            Thread.sleep(100);
        }
        assertNotEquals(first, awaitFile(againNumbers));
        // The value in the second column becomes customerBarcode1.
        mvc.perform(get("/getShipments").param("dateFrom", "0").param("dateTo", String.valueOf(Long.MAX_VALUE)))
                .andExpect(jsonPath("$.object[?(@.customerBarcode1=='09981234567890')].name1").value(hasItem("Emil Eck")));

        // once no file-based profile is left, the folder is no longer watched
        List<Integer> ids = JsonPath.read(saved, "$.object[?(@.profileName=='csv-import')].id");
        // The reply lists the profiles left. All that aren't REST or SOAP service profiles are
        // deleted too, since profiles saved by other tests would keep the folder watched.
        String left = mvc.perform(post("/deleteImportProfile").param("id", String.valueOf(ids.get(0)))).andReturn().getResponse().getContentAsString();
        for (Integer id : JsonPath.<List<Integer>>read(left, "$[?(@.fileImportType!='REST_SERVICE' && @.fileImportType!='SOAP_SERVICE')].id")) {
            mvc.perform(post("/deleteImportProfile").param("id", String.valueOf(id)));
        }
        // With nothing watching, the file is still in the folder two seconds later.
        drop(in, "late.csv", ";;;R-7;;;;Fred Fink;;;Torstraße 1;Berlin;10115;DE\r\n");
        Thread.sleep(2000);
        assertTrue(Files.exists(in.resolve("late.csv")));
    }

    @Test
    void transformationProfilesAreEditedAndOnlyUnusedOnesDeleted() throws Exception {
        postJson("createTransformationProfile", "{\"profileName\":\"edit-rules\"}");
        // IS_EMPTY with an empty ifValue sets the country to CH when none is given.
        String profile = postJson("saveSingleTransformationConfiguration", "{\"profileName\":\"edit-rules\",\"transformationDTO\":{\"ruleType\":\"IS_EMPTY\",\"ifValue\":\"\","
                        + "\"sourceField\":\"VALUE_EMPF_LAND\",\"transformationType\":\"SET_VALUE\",\"destinationField\":\"VALUE_EMPF_LAND\",\"thenValue\":\"CH\"}}")
                .andExpect(jsonPath("$.elements[0].thenValue").value("CH"))
                .andReturn().getResponse().getContentAsString();
        Integer ruleId = JsonPath.read(profile, "$.elements[0].id");
        // Deleting the only rule leaves the profile with an empty element list.
        mvc.perform(post("/deleteSingleTransformationRule").param("id", String.valueOf(ruleId)))
                .andExpect(jsonPath("$.elements").isEmpty());
        // No import profile uses this one, so deletion succeeds and it is gone from the list.
        postJson("deleteTransformationProfile", "{\"profileName\":\"edit-rules\"}")
                .andExpect(jsonPath("$.statusCode").value("SUCCESS"))
                .andExpect(jsonPath("$.object[?(@.profileName=='edit-rules')]").isEmpty());
    }
}
