package com.telriza.vision.backend.service.filewatcher.fileHandling;

import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.shared.client.config.PrinterMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.label.HasPrinter;

import de.bt.BackendUtils.shared.utils.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultDataInjector {

    private static final Logger logger = LoggerFactory.getLogger(DefaultDataInjector.class);

    /**
     * Fills the delis ID from the profile only when it is blank, and maps or replaces the printer
     * ID only when checkPrinter is set. The profile default may itself be blank; it is copied
     * unchecked.
     */
    public static void checkPrinterAndDelisId(HasPrinter data, boolean checkPrinter, boolean setPrinterIfEmpty, FileImportProfileDTO importProfile, PrinterMappingConfigurationService printerMappingConfigurationService) {
        // test if the entity has a delisid and inject the delis id from the import profile if necessary
        if (StringUtils.isBlank(data.getDelisID())) {
            data.setDelisID(importProfile.getDefaultDelisId());
            logger.info("file import - using delis ID (from import profile configuration): " + data.getDelisID());
        } else {
            // log message only if the ID was not injected
            logger.info("file import - using delis ID (from file): " + data.getDelisID());
        }

        if (checkPrinter) {
            // test if the printer id exists and if not set the default printer
            if (StringUtils.isBlank(data.getPrinterID())) {
                // Without setPrinterIfEmpty a blank printer ID stays blank.
                if (setPrinterIfEmpty) {
                    // set a default printer
                    data.setPrinterID(importProfile.getDefaultPrinter());
                }
            } else {
                // check if the printer ID from the file matches an external printer Id on our system
                PrinterMappingDTO idPrinterMapping = printerMappingConfigurationService.findByPrinterNameInFile(data.getPrinterID());
                // A non-blank printer from the file is never kept as written. It becomes the
                // mapped printer name, or the profile default when no mapping exists or its name
                // is null or empty.
                if (idPrinterMapping == null || idPrinterMapping.getPrintername() == null || idPrinterMapping.getPrintername().equals("")) {
                    logger.warn("Printer in File is not configured on PrinterServer: {}, therefore using default printer {}", data.getPrinterID(), importProfile.getDefaultPrinter());
                    data.setPrinterID(importProfile.getDefaultPrinter());
                }else{
                    data.setPrinterID(idPrinterMapping.getPrintername());
                }
            }
        }
    }


}
