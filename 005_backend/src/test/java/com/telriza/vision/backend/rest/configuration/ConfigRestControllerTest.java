/*
 * Checks the configuration endpoints: server and client properties, the user-defined password,
 * mapping and import profiles, export configuration, and the two launcher calls. Each step posts
 * JSON through postJson and reads the reply with JsonPath, and later steps build on earlier
 * replies. For example, the mapping element id taken from createMappingProfile is used to save
 * that element. TempDir supplies folders for import and export paths, and OutputCaptureExtension
 * lets the last test read what was printed.
 */
package com.telriza.vision.backend.rest.configuration;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.endsWith;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.telriza.vision.backend.BackendTest;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class ConfigRestControllerTest extends BackendTest {

    /**
     * A fresh folder for each test method, so folder paths saved by one test don't clash with
     * another's.
     */
    @TempDir
    Path tmp;

    @Test
    void serverAndClientSettingsAreSavedAndReadBack() throws Exception {
        // delisIDs is one comma-separated string; getInitialPrinterData returns it split, with D2
        // at index 1.
        postJson("saveServerProperties", "{\"serverIp\":\"http://localhost:1\",\"delisIDs\":\"D1,D2\",\"username\":\"u\",\"password\":\"p\",\"deleteJobsAfterXDays\":30}")
                .andExpect(jsonPath("$.statusCode").value("SUCCESS"));
        // The reply carries the Delis IDs and the client record as saved.
        postJson("saveClientProperties", "{\"clientName\":\"desk-1\",\"defaultPrinter\":\"Zebra\",\"delisID\":\"D1\"}")
                .andExpect(jsonPath("$.delisIDs[0]").value("D1"))
                .andExpect(jsonPath("$.updatedClientData.defaultPrinter").value("Zebra"));

        mvc.perform(get("/getInitialPrinterData"))
                .andExpect(jsonPath("$.serverProperties.serverIp").value("http://localhost:1"))
                .andExpect(jsonPath("$.serverProperties.deleteJobsAfterXDays").value(30))
                .andExpect(jsonPath("$.delisIds[1]").value("D2"))
                .andExpect(jsonPath("$.clientProperties[?(@.idName=='desk-1')].defaultPrinter").value("Zebra"));

        // The body is the bare client name, not JSON; the reply is the remaining client list.
        postJson("removeClientProperties", "desk-1").andExpect(jsonPath("$[?(@.idName=='desk-1')]").isEmpty());
        postJson("saveUserDefinedPassword", "secret");
        // The password comes back as plain text, exactly as posted.
        mvc.perform(get("/getUserDefinedPassword")).andExpect(content().string("secret"));
    }

    @Test
    void importProfileWithMappingIsSavedAndAClashingFolderIsRefused() throws Exception {
        // A new CSV_INDEX profile must come with 69 mapping elements.
        String profiles = postJson("createMappingProfile", "{\"profileName\":\"csv-map\",\"profileType\":\"CSV_INDEX\"}")
                .andExpect(jsonPath("$[?(@.profileName=='csv-map')].elements.length()").value(69))
                .andReturn().getResponse().getContentAsString();
        // The element's id is needed to address that one element when saving its mapping.
        List<Integer> ids = JsonPath.read(profiles, "$[?(@.profileName=='csv-map')].elements[?(@.field=='VALUE_EMPF_NAME1')].id");
        postJson("saveSingleMappingConfiguration", "{\"mappingId\":\"csv-map\",\"mappingDTO\":{\"id\":" + ids.get(0) + ",\"field\":\"VALUE_EMPF_NAME1\",\"tokenBasedValue\":\"T860\",\"csvXmlHeaderName\":\"name\",\"csvPosition\":3}}")
                .andExpect(jsonPath("$.elements[?(@.field=='VALUE_EMPF_NAME1')].csvPosition").value(3));

        // Backslashes become slashes because a backslash would start an escape inside the
        // hand-built JSON string.
        String folder = tmp.resolve("in").toString().replace('\\', '/');
        String profile = "{\"profileName\":\"csv\",\"folder\":\"" + folder + "\",\"fileImportType\":\"CSV\",\"delimeterType\":\"SEMICOLON\","
                + "\"archiveFolder\":\"\",\"defaultDelisId\":\"D1\",\"defaultPrinter\":\"\",\"mappingProfile\":{\"profileName\":\"csv-map\",\"profileType\":\"CSV_INDEX\"}}";
        // The folder comes back with a trailing slash, hence endsWith "/in/".
        postJson("saveImportProfile", profile)
                .andExpect(jsonPath("$.statusCode").value("SUCCESS"))
                .andExpect(jsonPath("$.object[?(@.profileName=='csv')].folder", hasItem(endsWith("/in/"))))
                .andExpect(jsonPath("$.object[?(@.profileName=='csv')].mappingProfile.profileName", hasItem("csv-map")));
        // The same folder under another profile name is refused.
        postJson("saveImportProfile", profile.replace("\"csv\"", "\"csv2\""))
                .andExpect(jsonPath("$.statusCode").value("PRINT_SERVER_ERROR"))
                .andExpect(jsonPath("$.statusMessage").value("multiple jobs cannot have the same path!"));
        // The mapping profile can't be deleted while the csv import profile still refers to it.
        postJson("deleteMappingProfile", "{\"mappingId\":\"csv-map\"}")
                .andExpect(jsonPath("$.statusMessage").value("CANNOT DELETE PROFILE BECAUSE IT IS STILL IN USE!"));
    }

    @Test
    void exportMappingAndConfigurationAreSaved() throws Exception {
        postJson("createExportMappingProfile", "{\"profileName\":\"exp\",\"profileType\":\"CSV_EXPORT\"}")
                .andExpect(jsonPath("$[*].profileName", hasItem("exp")));
        // A path to an existing plain file is refused as an export target.
        Path file = Files.createFile(tmp.resolve("plain.txt"));
        postJson("saveExportConfiguration", "{\"filepath\":\"" + file.toString().replace('\\', '/') + "\",\"exportFileType\":\"CSV_EXPORT\"}")
                .andExpect(jsonPath("$.statusCode").value("PRINT_SERVER_ERROR"));
        // A folder path that doesn't exist yet is accepted.
        postJson("saveExportConfiguration", "{\"filepath\":\"" + tmp.resolve("out").toString().replace('\\', '/') + "\",\"caption\":\"daily\",\"exportFileType\":\"CSV_EXPORT\",\"exportCycleType\":\"MANUALLY\",\"delisId\":\"D1\"}")
                .andExpect(jsonPath("$.statusCode").value("SUCCESS"))
                .andExpect(jsonPath("$.object[0].delisId").value("D1"));
    }

    @Test
    void theLaunchersCallsAreAnsweredByMarkerLinesInTheOutput(CapturedOutput output) throws Exception {
        // No reply is checked; the marker lines in the captured output are what show the calls
        // were handled.
        mvc.perform(get("/showElectronFrontend"));
        mvc.perform(get("/showManagementConsole"));
        assertThat(output).contains("showElectronFrontend@AWT").contains("showManagementConsole@AWT");
    }
}
