/*
 * Serves a configurable SOAP endpoint for label printing under the "soap" paths. A GET builds the
 * WSDL from a classpath template, renaming its element names to the header names of the
 * SOAP_SERVICE import profile and inserting the endpoint address. A POST parses the request body
 * with the same profile's mapping, hands the parsed rows to the label REST controller and renders
 * its result into a SOAP answer template. Both handlers look up the profile on every request, so
 * profile changes apply without restart.
 */
package com.telriza.vision.backend.rest.webservices.soap;

import com.telriza.vision.backend.rest.webservices.rest.LabelRestResponse;
import com.telriza.vision.backend.rest.webservices.rest.LabelWebserviceRestController;
import com.telriza.vision.backend.service.configuration.ImportProfileConfigurationService;
import com.telriza.vision.backend.service.filewatcher.parser.impl.XMLParser;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SoapController {
    private static final Logger logger = LoggerFactory.getLogger(SoapController.class);

    private final ImportProfileConfigurationService importProfileConfigurationService;
    private final LabelWebserviceRestController labelWebserviceRestController;

    @Autowired
    public SoapController(ImportProfileConfigurationService importProfileConfigurationService, LabelWebserviceRestController labelWebserviceRestController) {
        this.importProfileConfigurationService = importProfileConfigurationService;
        this.labelWebserviceRestController = labelWebserviceRestController;
    }

    /**
     * Errors are caught and written into the response body as plain text after logging, so a
     * client receives a readable message instead of a servlet error page.
     */
    @RequestMapping(value = {"soap", "soap/*"}, method = RequestMethod.GET)
    public void getWsdl(HttpServletRequest request, HttpServletResponse response) throws IOException {
        try {
            FileImportProfileDTO profile = importProfileConfigurationService.getProfile(FileImportTypeEnum.SOAP_SERVICE);
            if (profile == null) {
                response.setContentType("text/plain");
                IOUtils.write("NO PROFILE WITH TYPE \"SOAP_IMPORT\" CONFIGURED", response.getOutputStream());
                return;
            }
            String soapLocation = soapLocationOf(request);
            String wsdl = createWsdl(profile.getMappingProfile().getElements(), soapLocation);
            response.setContentType("application/xml");
            IOUtils.write(wsdl, response.getOutputStream());
        } catch (Exception e) {
            logger.error("failed to generate wsdl file", e);
            IOUtils.write("failed to generate wsdl file: " + e.getClass() + " / " + e.getMessage(), response.getOutputStream());
        }

    }

    /**
     * Derives the endpoint address by keeping only the first path segment of the URI. For example,
     * for the URI "/app/soap/x", subpath(0, 1) yields "app", so the URI part of the request URL is
     * replaced by "/app".
     */
    private String soapLocationOf(HttpServletRequest request) {
        String requestUrl = request.getRequestURL().toString();
        String requestURI = request.getRequestURI();
        // keep only the first path segment of the request URI
        Path pathMapping = Paths.get(requestURI).subpath(0, 1);
        return requestUrl.replace(requestURI, "/" + pathMapping.toString());
    }

    /**
     * Package-private and side-effect free, so it can be called without a servlet request. Renames
     * run in list order on the whole text, so each field name must match an attribute exactly,
     * including quotes. With an empty list only the SOAP_LOCATION placeholder is filled in.
     */
    String createWsdl(List<FieldMappingDTO> elements, String soapLocation) throws IOException {
        String wsdl = IOUtils.toString(new ClassPathResource("wsdl/LabelPrint.wsdl").getURL(), Charset.defaultCharset());

        for (FieldMappingDTO element : elements) {
            wsdl = wsdl.replace("name=\"" + element.getField() + "\"", "name=\"" + element.getCsvXmlHeaderName() + "\"");
        }
        wsdl = wsdl.replace("SOAP_LOCATION", soapLocation);
        return wsdl;
    }

    /**
     * Every path, including exceptions, ends in writeResponse, so the caller always gets a SOAP
     * answer with a success flag. A missing profile or a body that parses to no rows becomes an
     * unsuccessful answer without calling the label controller.
     */
    @RequestMapping(value = {"soap", "soap/*"}, method = RequestMethod.POST, consumes = "*", produces = "application/xml")
    public void performRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
        LabelRestResponse labelRestResponse;
        try {
            FileImportProfileDTO profile = importProfileConfigurationService.getProfile(FileImportTypeEnum.SOAP_SERVICE);
            if (profile == null) {
                labelRestResponse = new LabelRestResponse(false, "NO PROFILE FOR SOAP_SERVICE CONFIGURED");
            } else {
                // The whole body is read into a string first. The profile's full field map tells
                // the parser which XML elements map to which fields.
                List<Map<String, String>> parsed = XMLParser.parseXml("SOAP-REQUEST", IOUtils.toString(request.getInputStream()), "", profile.getMappingProfile().toFullMap(), false);
                if (parsed == null || parsed.isEmpty()) {
                    labelRestResponse = new LabelRestResponse(false, "REQUEST PARSING ERROR");
                } else {
                    labelRestResponse = labelWebserviceRestController.handleRequest(profile, parsed);
                }
            }
            writeResponse(response, labelRestResponse);
        } catch (Exception e) {
            writeResponse(response, new LabelRestResponse(false, "ERROR: " + e.getClass() + " / " + e.getMessage()));
            logger.error("WS error", e);
        }
    }

    /**
     * Fills each placeholder of the answer template with a value. Null becomes an empty string.
     * Text values are XML-escaped so they cannot break the document. The base64 PDF is inserted
     * unescaped, since the base64 alphabet contains no XML-special characters.
     */
    private void writeResponse(HttpServletResponse response, LabelRestResponse labelRestResponse) throws IOException {
        String answer = IOUtils.toString(new ClassPathResource("wsdl/soapAnswer.xml").getURL(), Charset.defaultCharset());
        answer = answer.replace("SUCCESS_TEXT", String.valueOf(labelRestResponse.isSuccess()));
        String message = labelRestResponse.getMessage();
        answer = answer.replace("MESSAGE_TEXT", message == null ? "" : StringEscapeUtils.escapeXml10(message));
        String parcelNumber = labelRestResponse.getParcelNumber();
        answer = answer.replace("PARCEL_NUMBER_TEXT", parcelNumber == null ? "" : StringEscapeUtils.escapeXml10(parcelNumber));
        String labelId = labelRestResponse.getLabelId();
        answer = answer.replace("LABEL_ID_TEXT", labelId == null ? "" : StringEscapeUtils.escapeXml10(labelId));
        String base64pdf = labelRestResponse.getBase64pdf();
        answer = answer.replace("BASE_64_PDF", base64pdf == null ? "" : base64pdf);
        String additionalInfo = labelRestResponse.getAdditionalInfo();
        answer = answer.replace("ADDITIONAL_INFO", additionalInfo == null ? "" : StringEscapeUtils.escapeXml10(additionalInfo));

        IOUtils.write(answer, response.getOutputStream());
    }
}
