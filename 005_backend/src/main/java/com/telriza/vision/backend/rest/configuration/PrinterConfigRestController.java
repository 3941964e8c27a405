/*
 * Handles printer configuration: saving and removing printer mappings, looking up a client's
 * default printer and printing a test page. Save and remove delegate to
 * PrinterMappingConfigurationService and then answer with
 * ConfigRestController.getInitialPrinterData(), so the client gets the refreshed printer data in
 * the same response. The test page reuses LabelRestController.handleFrontendCall, the same path
 * used for label requests, and client defaults are read from ClientPropertyConfigurationService.
 */
package com.telriza.vision.backend.rest.configuration;

import com.telriza.vision.backend.rest.LabelRestController;
import com.telriza.vision.backend.service.configuration.ClientPropertyConfigurationService;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.shared.client.config.ClientPropertyBean;
import com.telriza.vision.shared.client.config.PrinterDTO;
import com.telriza.vision.shared.client.config.PrinterInitialDataDTO;
import com.telriza.vision.shared.client.config.PrinterMappingDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PrinterConfigRestController {

    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    /**
     * The other controllers are injected as ordinary beans and their methods are called directly
     * in-process, without a second HTTP request.
     */
    private final LabelRestController labelRestController;
    private final ConfigRestController configRestController;
    private final ClientPropertyConfigurationService clientPropertyConfigurationService;

    @Autowired
    public PrinterConfigRestController(final PrinterMappingConfigurationService printerMappingConfigurationService,
                                       final LabelRestController labelRestController,
                                       final ConfigRestController configRestController,
                                       final ClientPropertyConfigurationService clientPropertyConfigurationService) {
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.labelRestController = labelRestController;
        this.configRestController = configRestController;
        this.clientPropertyConfigurationService = clientPropertyConfigurationService;
    }

    /**
     * Prints a label for a fixed literal code, with only the printer name set and null for the
     * other arguments; any exception from handleFrontendCall propagates to the caller, and nothing
     * is returned on success.
     */
    @RequestMapping(value = {"getPrintTestPage"}, method = RequestMethod.POST)
    public void getPrintTestPage(@RequestBody final PrinterMappingDTO printerMappingDTO) throws Exception {
        labelRestController.handleFrontendCall("DPD123456789123456789", null, null, null, printerMappingDTO.getPrintername(), null);
    }

    @RequestMapping(value = {"savePrinters"}, method = RequestMethod.POST)
    public PrinterInitialDataDTO savePrinter(@RequestBody final PrinterMappingDTO printerToFile) {
        printerMappingConfigurationService.save(printerToFile);
        return configRestController.getInitialPrinterData();
    }

    /**
     * The request body is bound as the raw printer name string, not as a JSON object, and the
     * refreshed printer data is returned after removal.
     */
    @RequestMapping(value = {"removePrinters"}, method = RequestMethod.POST)
    public PrinterInitialDataDTO removePrinter(@RequestBody final String printerName) {
        printerMappingConfigurationService.removeByPrinterName(printerName);
        return configRestController.getInitialPrinterData();
    }

    /**
     * The body is taken as the client name string. A DTO holding only the printer name is returned
     * when the client exists and has a non-empty default printer; an unknown client or an empty
     * default yields null.
     */
    @RequestMapping(value = {"findPrinter"}, method = RequestMethod.POST)
    public PrinterDTO findPrinter(@RequestBody final String clientID) {
        final PrinterDTO printer = new PrinterDTO();

        final ClientPropertyBean clientData = clientPropertyConfigurationService.findByClientName(clientID);
        if (clientData != null && !clientData.getDefaultPrinter().isEmpty()) {
            printer.setPrinterName(clientData.getDefaultPrinter());
            return printer;
        }
        return null;
    }
}
