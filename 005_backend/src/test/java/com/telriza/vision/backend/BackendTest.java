/*
 * Base class for the backend's MockMvc tests: subclasses share one Spring Boot context under the
 * test profile and send JSON to the REST endpoints through postJson. The label service port comes
 * from StandIns before the context starts. The helper methods create their data through the same
 * endpoints the application offers.
 */
package com.telriza.vision.backend;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * One Spring context for all backend tests: in-memory H2, the whole start-up, the label service
 * stand-in on its port; the DMZ stand-in is configured by {@link #connectToDmz(String)}.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class BackendTest {

    @Autowired
    protected MockMvc mvc;

    /**
     * Runs before the context is built, so the port the label service server picked is known to
     * the application. Touching StandIns here also starts the DMZ server.
     */
    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        registry.add("labelws.port", StandIns.LABEL_SERVICE::port);
    }

    protected ResultActions postJson(String url, String json) throws Exception {
        // The leading slash is added here, so callers pass bare endpoint names. The response is
        // returned unchecked for callers to chain expectations.
        return mvc.perform(post("/" + url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Static so the flag holds across test instances and classes. It relies on the shared context
     * keeping the created profiles.
     */
    private static boolean webServiceProfiles;

    /** The REST and SOAP import profiles, with default mappings and DE0001 as delis ID; made once. */
    protected void webServiceProfiles() throws Exception {
        if (webServiceProfiles) {
            return;
        }
        // Each type needs a mapping profile of the same name before the import profile that refers
        // to it is saved; only the save is checked for SUCCESS.
        for (String type : new String[] {"REST_SERVICE", "SOAP_SERVICE"}) {
            postJson("createMappingProfile", "{\"profileName\":\"" + type + "\",\"profileType\":\"" + type + "\"}");
            postJson("saveImportProfile", "{\"profileName\":\"" + type + "\",\"folder\":\"\",\"archiveFolder\":\"\",\"defaultDelisId\":\"DE0001\",\"defaultPrinter\":\"\","
                    + "\"fileImportType\":\"" + type + "\",\"delimeterType\":\"SEMICOLON\",\"writeBackType\":\"NONE\",\"mappingProfile\":{\"profileName\":\"" + type
                    + "\",\"profileType\":\"" + type + "\"}}")
                    .andExpect(jsonPath("$.statusCode").value("SUCCESS"));
        }
        webServiceProfiles = true;
    }

    /** Saves the server settings: the DMZ stand-in's address, its user and these delis IDs. */
    protected void connectToDmz(String delisIds) throws Exception {
        // The JSON is built by concatenation without escaping, so delisIds must not contain
        // quotes. Several IDs are passed comma-separated, as in "DE0001,CH0002".
        postJson("saveServerProperties", "{\"serverIp\":\"" + StandIns.dmzUrl() + "\",\"delisIDs\":\"" + delisIds + "\",\"username\":\""
                + StandIns.USER + "\",\"password\":\"" + StandIns.PASSWORD + "\"}")
                .andExpect(jsonPath("$.statusCode").value("SUCCESS"));
    }
}
