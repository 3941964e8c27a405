/*
 * Answers the client's configuration calls by handing each one to the matching service and then
 * reading the current state back from that service, so every reply shows what is stored rather
 * than what was sent. A failed save comes back inside a ResponseStatus together with the stored
 * state, which the failed save left unchanged. Saving or deleting an import profile refreshes the
 * file watcher, and saving a single mapping field marks it dirty. The two launcher calls only
 * write a log line.
 */
package com.telriza.vision.backend.rest.configuration;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.ResponseStatus.STATUSCODE;
import com.telriza.vision.backend.service.configuration.ClientPropertyConfigurationService;
import com.telriza.vision.backend.service.configuration.ExportConfigurationService;
import com.telriza.vision.backend.service.configuration.FileExportMappingConfigurationService;
import com.telriza.vision.backend.service.configuration.FileImportMappingConfigurationService;
import com.telriza.vision.backend.service.configuration.FileImportTransformationService;
import com.telriza.vision.backend.service.configuration.ImportProfileConfigurationService;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.filewatcher.FileWatcherService;
import com.telriza.vision.backend.service.masterdata.DelisAddressService;
import com.telriza.vision.backend.service.report.PrintingService;
import com.telriza.vision.backend.service.serverconnection.AdresseCaller;
import com.telriza.vision.backend.service.serverconnection.BackendConnector;
import com.telriza.vision.backend.util.DMZVersionHolder;
import com.telriza.vision.shared.client.config.ClientPropertyBean;
import com.telriza.vision.shared.client.config.CookieData;
import com.telriza.vision.shared.client.config.PrinterAndDelisIDsDTO;
import com.telriza.vision.shared.client.config.PrinterInitialDataDTO;
import com.telriza.vision.shared.client.config.ServerPropertyBeanDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.req.FieldMappingSaveRequestDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.req.ExportFieldMappingSaveRequestDTO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Configuration of the backend for the client: its initial data, server and client settings,
 * import profiles, import and export mapping profiles, export configurations and the
 * user-defined password; and the launcher's calls, answered by a marker line in the output that
 * the launcher reads.
 */
@RestController
public class ConfigRestController {

    /**
     * Besides its other messages, this logger writes the marker lines that the launcher reacts to.
     */
    private static final Logger logger = LoggerFactory.getLogger(ConfigRestController.class);

    /**
     * The constructor sets every service once and never replaces it, so the controller keeps no
     * state of its own between requests.
     */
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    private final ClientPropertyConfigurationService clientPropertyConfigurationService;
    private final PrintingService printingService;
    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    private final ImportProfileConfigurationService importProfileConfigurationService;
    private final AdresseCaller adresseCaller;
    private final FileImportMappingConfigurationService fileImportMappingConfigurationService;
    private final FileExportMappingConfigurationService fileExportMappingConfigurationService;
    private final FileImportTransformationService fileImportTransformationService;
    private final ExportConfigurationService exportConfigurationService;
    private final DelisAddressService delisAddressService;
    private final FileWatcherService fileWatcherService;

    /**
     * Spring supplies all twelve services; the constructor only stores them.
     */
    @Autowired
    public ConfigRestController(final ServerPropertyConfigurationService serverPropertyConfigurationService,
                                final ClientPropertyConfigurationService clientPropertyConfigurationService,
                                final PrintingService printingService,
                                final PrinterMappingConfigurationService printerMappingConfigurationService,
                                final ImportProfileConfigurationService importProfileConfigurationService,
                                final AdresseCaller adresseCaller,
                                final FileImportMappingConfigurationService fileImportMappingConfigurationService,
                                final FileExportMappingConfigurationService fileExportMappingConfigurationService,
                                final FileImportTransformationService fileImportTransformationService,
                                final ExportConfigurationService exportConfigurationService,
                                final DelisAddressService delisAddressService,
                                final FileWatcherService fileWatcherService) {
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.clientPropertyConfigurationService = clientPropertyConfigurationService;
        this.printingService = printingService;
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.importProfileConfigurationService = importProfileConfigurationService;
        this.adresseCaller = adresseCaller;
        this.fileImportMappingConfigurationService = fileImportMappingConfigurationService;
        this.fileExportMappingConfigurationService = fileExportMappingConfigurationService;
        this.fileImportTransformationService = fileImportTransformationService;
        this.exportConfigurationService = exportConfigurationService;
        this.delisAddressService = delisAddressService;
        this.fileWatcherService = fileWatcherService;
    }

    /**
     * Gathers in one reply everything the client needs at start: stored settings, installed
     * printers, all profiles and mappings, the DMZ version and the export configurations.
     */
    @RequestMapping(value = {"getInitialPrinterData"}, method = RequestMethod.GET)
    public PrinterInitialDataDTO getInitialPrinterData() {
        final PrinterInitialDataDTO data = new PrinterInitialDataDTO();
        data.setServerProperties(serverPropertyConfigurationService.getServerProperty());
        data.setClientProperties(clientPropertyConfigurationService.findAll());
        data.setPrinters(printingService.getPrinters());
        data.setPrinterFileMap(printerMappingConfigurationService.findAll());
        data.setImportProfiles(importProfileConfigurationService.getProfiles());
        // Only the payload of the address help reply is kept; its status code and message are not
        // passed on.
        data.setAddresseeInitialData(adresseCaller.getAddresseeInitialData().getObject());
        data.setMappingProfiles(fileImportMappingConfigurationService.getProfiles());
        data.setExportMappingProfiles(fileExportMappingConfigurationService.getProfiles());
        data.setTransformationProfiles(fileImportTransformationService.getProfiles());
        // Taken from the static DMZVersionHolder rather than from an injected service.
        data.setServerCompatibilityBean(DMZVersionHolder.getVersion());
        data.setExportConfigurations(exportConfigurationService.getConfigurations());
        return data;
    }

    /**
     * The new DMZ address and proxy take effect at once; cached senders of delis IDs that are no
     * longer configured are dropped.
     */
    @RequestMapping(value = {"saveServerProperties"}, method = RequestMethod.POST)
    public ResponseStatus<ServerPropertyBeanDTO> saveServerProperties(@RequestBody final ServerPropertyBeanDTO serverPropertyBeanDTO) {
        // On a failed save, the reply holds the settings that are still stored, with
        // PRINT_SERVER_ERROR and a fixed message, and nothing else is changed.
        if (!serverPropertyConfigurationService.saveProperty(serverPropertyBeanDTO)) {
            return new ResponseStatus<>(serverPropertyConfigurationService.getServerProperty(), STATUSCODE.PRINT_SERVER_ERROR, "failed to save server properties");
        }
        // Read back after saving, so the connector and the cleanup below get the stored values,
        // not the request.
        final ServerPropertyBeanDTO saved = serverPropertyConfigurationService.getServerProperty();
        // Hands the stored settings to BackendConnector; the delis IDs in those same settings then
        // decide the cleanup on the next line.
        BackendConnector.setServerIP(saved);
        delisAddressService.deleteDeletedDelisIDs(saved.getDelisIDs());
        return new ResponseStatus<>(saved, STATUSCODE.SUCCESS);
    }

    /**
     * Keeps the settings of the client that sends its cookie data, and answers with the printers
     * and delis IDs it can choose from.
     */
    @RequestMapping(value = {"saveClientProperties"}, method = RequestMethod.POST)
    public PrinterAndDelisIDsDTO saveClientProperties(@RequestBody final CookieData cookieData) {
        // Copies the cookie fields into a client setting, with the client name as its idName.
        final ClientPropertyBean clientPropertyBean = new ClientPropertyBean();
        clientPropertyBean.setIdName(cookieData.getClientName());
        clientPropertyBean.setDefaultPrinter(cookieData.getDefaultPrinter());
        clientPropertyBean.setDefaultDinA4Printer(cookieData.getDefaultDinA4Printer());
        clientPropertyBean.setDelisId(cookieData.getDelisID());
        clientPropertyConfigurationService.save(clientPropertyBean);
        final PrinterAndDelisIDsDTO data = new PrinterAndDelisIDsDTO();
        data.setDelisIDs(serverPropertyConfigurationService.getDelisIDs());
        data.setPrinter(printingService.getPrinters());
        // The cookie data goes back unchanged, so the client receives exactly what it submitted.
        data.setUpdatedClientData(cookieData);
        return data;
    }

    @RequestMapping(value = {"removeClientProperties"}, method = RequestMethod.POST)
    public List<ClientPropertyBean> removeClientProperties(@RequestBody final String clientName) {
        // The whole request body is taken as the client name; the reply is the full list of client
        // settings that remain.
        clientPropertyConfigurationService.removeByClientname(clientName);
        return clientPropertyConfigurationService.findAll();
    }

    @RequestMapping(value = {"saveImportProfile"}, method = RequestMethod.POST)
    public ResponseStatus<List<FileImportProfileDTO>> saveImportProfile(@RequestBody final FileImportProfileDTO fileImportProfileDTO) {
        // save signals a refused profile by throwing UnsupportedOperationException; its message
        // then goes to the client with the current profiles and PRINT_SERVER_ERROR.
        try {
            importProfileConfigurationService.save(fileImportProfileDTO);
        } catch (UnsupportedOperationException e) {
            return new ResponseStatus<>(importProfileConfigurationService.getProfiles(), STATUSCODE.PRINT_SERVER_ERROR, e.getMessage());
        }
        // Only a successful save reaches this refresh, so the watcher is not touched when a
        // profile is refused.
        fileWatcherService.refresh();
        return new ResponseStatus<>(importProfileConfigurationService.getProfiles(), STATUSCODE.SUCCESS);
    }

    @RequestMapping(value = {"deleteImportProfile"}, method = RequestMethod.POST)
    public List<FileImportProfileDTO> deleteImportProfile(@RequestParam("id") final Long id) {
        // Deleting refreshes the file watcher too, just as saving does.
        importProfileConfigurationService.deleteById(id);
        fileWatcherService.refresh();
        return importProfileConfigurationService.getProfiles();
    }

    @RequestMapping(value = {"createMappingProfile"}, method = RequestMethod.POST)
    public List<MappingProfileDTO> createMappingProfile(@RequestBody final MappingProfileDTO mappingProfileDTO) {
        fileImportMappingConfigurationService.createProfile(mappingProfileDTO);
        // Returns all mapping profiles, including the new one, rather than only the profile that
        // was created.
        return fileImportMappingConfigurationService.getProfiles();
    }

    @RequestMapping(value = {"saveSingleMappingConfiguration"}, method = RequestMethod.POST)
    public MappingProfileDTO saveSingleMappingConfiguration(@RequestBody final FieldMappingSaveRequestDTO element) {
        // Saves one field mapping into the profile given by mappingId, then reads that whole
        // profile back for the reply.
        fileImportMappingConfigurationService.saveSingleFileimportConfig(element.getMappingId(), element.getMappingDTO());
        // Marks the watcher through the static setDirty instead of calling refresh on the injected
        // instance.
        FileWatcherService.setDirty();
        return fileImportMappingConfigurationService.getProfile(element.getMappingId());
    }

    @RequestMapping(value = {"deleteMappingProfile"}, method = RequestMethod.POST)
    public ResponseStatus<List<MappingProfileDTO>> deleteMappingProfile(@RequestBody final FieldMappingSaveRequestDTO mappingProfileDTO) {
        // deleteProfile returns null when the profile was removed and a message otherwise; a
        // message turns the reply into ARANEOR_CONNECT_ERROR, and the profile list is sent either
        // way.
        final String message = fileImportMappingConfigurationService.deleteProfile(mappingProfileDTO.getMappingId());
        return new ResponseStatus<>(fileImportMappingConfigurationService.getProfiles(), message == null ? STATUSCODE.SUCCESS : STATUSCODE.ARANEOR_CONNECT_ERROR, message);
    }

    @RequestMapping(value = {"createExportMappingProfile"}, method = RequestMethod.POST)
    public List<ExportMappingProfileDTO> createExportMappingProfile(@RequestBody final ExportMappingProfileDTO mappingProfileDTO) {
        // Export mappings mirror the import mapping calls and likewise answer with the full list
        // of profiles.
        fileExportMappingConfigurationService.createProfile(mappingProfileDTO);
        return fileExportMappingConfigurationService.getProfiles();
    }

    @RequestMapping(value = {"saveSingleExportMappingConfiguration"}, method = RequestMethod.POST)
    public ExportMappingProfileDTO saveSingleExportMappingConfiguration(@RequestBody final ExportFieldMappingSaveRequestDTO element) {
        fileExportMappingConfigurationService.saveSingleFileimportConfig(element.getMappingId(), element.getMappingDTO());
        FileWatcherService.setDirty();
        return fileExportMappingConfigurationService.getProfile(element.getMappingId());
    }

    @RequestMapping(value = {"deleteExportMappingProfile"}, method = RequestMethod.POST)
    public List<ExportMappingProfileDTO> deleteExportMappingProfile(@RequestBody final ExportFieldMappingSaveRequestDTO mappingProfileDTO) {
        // Any result of deleteProfile is not looked at; the client only sees the list that
        // remains.
        fileExportMappingConfigurationService.deleteProfile(mappingProfileDTO.getMappingId());
        return fileExportMappingConfigurationService.getProfiles();
    }

    @RequestMapping(value = {"saveExportConfiguration"}, method = RequestMethod.POST)
    public ResponseStatus<List<ExportConfigurationDTO>> saveExportConfiguration(@RequestBody final ExportConfigurationDTO exportConfigurationDTO) {
        try {
            // Refusals work as for import profiles, but export configurations never touch the file
            // watcher.
            exportConfigurationService.save(exportConfigurationDTO);
        } catch (UnsupportedOperationException e) {
            return new ResponseStatus<>(exportConfigurationService.getConfigurations(), STATUSCODE.PRINT_SERVER_ERROR, e.getMessage());
        }
        return new ResponseStatus<>(exportConfigurationService.getConfigurations(), STATUSCODE.SUCCESS);
    }

    @RequestMapping(value = {"deleteExportConfiguration"}, method = RequestMethod.POST)
    public List<ExportConfigurationDTO> deleteExportConfiguration(@RequestParam("id") final Long id) {
        // Deletes by the id from the query parameter and answers with the remaining
        // configurations.
        exportConfigurationService.delete(id);
        return exportConfigurationService.getConfigurations();
    }

    @RequestMapping(value = {"getUserDefinedPassword"}, method = RequestMethod.GET)
    public String getUserDefinedPassword() {
        // Returns the stored password string as the whole reply body.
        return serverPropertyConfigurationService.getUserDefinedPassword();
    }

    @RequestMapping(value = {"saveUserDefinedPassword"}, method = RequestMethod.POST)
    public void saveUserDefinedPassword(@RequestBody final String newPassword) {
        // The whole request body is stored as the new password.
        serverPropertyConfigurationService.saveUserDefinedPassword(newPassword);
    }

    @RequestMapping(value = {"showElectronFrontend"}, method = RequestMethod.GET)
    public void showElectronFrontend() {
        // The launcher looks for this exact text in the backend output. It is only written when
        // INFO is enabled for this logger, so a higher log level keeps it from reaching the
        // launcher.
        logger.info("showElectronFrontend@AWT");
    }

    @RequestMapping(value = {"showManagementConsole"}, method = RequestMethod.GET)
    public void showManagementConsole() {
        // Works the same way as showElectronFrontend, with its own marker text.
        logger.info("showManagementConsole@AWT");
    }
}
