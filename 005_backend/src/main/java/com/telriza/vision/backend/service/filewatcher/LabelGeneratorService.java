/*
 * Validates one imported shipment record, adjusts its service codes and tracking numbers according
 * to the import profile, and sends it to LabelRestController to get a label. printLabel checks
 * mandatory fields and runs DPDServiceCodeHandling twice. It then picks the tracking number and
 * customer barcode to send, retries once on a connection error, and accepts only a response that
 * succeeds at both the transport and the label level. Every failure, including its own validation
 * errors, leaves as an UnsupportedOperationException.
 */
package com.telriza.vision.backend.service.filewatcher;

import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.rest.LabelRestController;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.filewatcher.fileHandling.DefaultDataInjector;
import com.telriza.vision.backend.service.masterdata.ExpressRuleService;
import com.telriza.vision.backend.service.report.label.logic.DPDServiceCodeHandling;
import com.telriza.vision.backend.service.serverconnection.BackendConnector;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LabelGeneratorService {

    private static final Logger logger = LoggerFactory.getLogger(LabelGeneratorService.class);

    private final ExpressRuleService expressRulesDataService;
    private final LabelRestController labelRestController;
    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    private final BackendConnector backendConnector;


    public LabelGeneratorService(ExpressRuleService expressRulesDataService,
                                 LabelRestController labelRestController,
                                 PrinterMappingConfigurationService printerMappingConfigurationService,
                                 BackendConnector backendConnector) {
        this.expressRulesDataService = expressRulesDataService;
        this.labelRestController = labelRestController;
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.backendConnector = backendConnector;
    }


    /**
     * data is changed in place, and both of its tracking numbers may be cleared. The controller's
     * pair is returned only when both status levels are SUCCESS; otherwise the method throws.
     */
    public Pair<ResponseStatus<GeoLabelResponseDTO>, Long> printLabel(FileImportProfileDTO importProfile,
                                                                      ImportedData data,
                                                                      boolean setPrinterIfEmpty) {

        // All steps share one try, so an exception from the helper calls, the validation checks or
        // the controller is wrapped by the catch at the end in the same way.
        try {
            // check mandatory data
            DefaultDataInjector.checkPrinterAndDelisId(data, true, setPrinterIfEmpty, importProfile, printerMappingConfigurationService);

            // The rules are checked in order and the first failing one ends the call. The
            // parcel-shop rules read the service code as it is before the translation further
            // down.
            if (StringUtils.isEmpty(data.getZipCode()) || StringUtils.isEmpty(data.getIso3166Country())) {
                logger.info("PRINT-File not valid - ZIP-Code or Country missing");
                throw new UnsupportedOperationException("PRINT-File not valid --> ZIP-Code or Country missing");
            }
            if (data.getServiceCode() != null && data.getServiceCode().getGroup() == DPDProductGroup.PARCEL_SHOP_DELIVERY && StringUtils.isEmpty(data.getParcelShopId())) {
                logger.info("PRINT-File not valid - Service is parcel shop delivery but parcelShopId is empty!");
                throw new UnsupportedOperationException("PRINT-File not valid --> Service is parcel shop delivery but parcelShopId is empty!");
            }
            final Double codAmount = data.getCodAmount();
            // A null amount means no cash on delivery. Any amount of zero or less is rejected, so
            // 0.0 fails as well as -5.0.
            if (codAmount != null
                    && Double.compare(codAmount, 0d) <= 0) {
                logger.info("PRINT-File not valid - cash-on-delivery amount is negative: " + codAmount);
                throw new UnsupportedOperationException("error --> cash-on-delivery amount is negative: " + codAmount);
            }
            // For parcel shop delivery at least one of email or phone must be present; phone alone
            // or email alone passes.
            if (data.getServiceCode() != null && data.getServiceCode().getGroup() == DPDProductGroup.PARCEL_SHOP_DELIVERY
                    && StringUtils.isEmpty(data.getEmailAddress())
                    && StringUtils.isEmpty(data.getPhoneNumber())) {
                logger.info("PRINT-File not valid - predict data are mandatory for parcel shop delivery");
                throw new UnsupportedOperationException("error --> PRINT-File not valid - predict data are mandatory for parcel shop delivery");
            }

            // A return sender counts as present when its name or zip code is set, and then name,
            // street, zip, city and country must all be filled. Example: a set name with an empty
            // city fails, while a street set alone, with no name or zip, passes because no return
            // sender counts as present.
            if ((StringUtils.isNotEmpty(data.getReturnSenderName()) || StringUtils.isNotEmpty(data.getReturnSenderZipCode())) // if one of the fields is set
                    && (StringUtils.isEmpty(data.getReturnSenderName()) || StringUtils.isEmpty(data.getReturnSenderStreetName()) || StringUtils.isEmpty(data.getReturnSenderZipCode()) || StringUtils.isEmpty(data.getReturnSenderCity()) || StringUtils.isEmpty(data.getReturnSenderCountry()))) {
                logger.info("PRINT-File not valid - return sender data not valid, at least one mandatory field empty");
                throw new UnsupportedOperationException("PRINT-File not valid - return sender data not valid, at least one mandatory field empty");
            }

            // translate the service code
            DPDServiceCodeHandling.execute(data,
                    backendConnector.getAllowedProducts(),
                    backendConnector.getDefaultProduct(),
                    expressRulesDataService::getServiceCodesForZipCode);
            // Second overload, with the allowed additional services; it runs after the product
            // translation above.
            DPDServiceCodeHandling.execute(data,
                    backendConnector.getAllowedAdditionalServices());


            // check properties for possible label creation
            final boolean hasOwnNumberrange = importProfile.isUseOwnTrackingNumbersForFileImport();
            // Without an own number range, tracking numbers from the file are dropped so that the
            // label request assigns them; the file's number stays the customer barcode fallback.
            final String trackingNumberInFile = data.getDpdTrackingnumber();
            // Both numbers are cleared even if only one was set; trackingNumberInFile still holds
            // the original number for the barcode fallback.
            if (!hasOwnNumberrange && (!StringUtils.isEmpty(data.getDpdTrackingnumber()) || !StringUtils.isEmpty(data.getReturnTrackingNumber()))) {
                logger.info("ignoring trackingnumber in file because labelprint will create the tracking number!");
                data.setDpdTrackingnumber(null);
                data.setReturnTrackingNumber(null);
            }

            // Always null here, so the request never carries available package ids.
            Integer availablePackageIds = null;
            String dpdTrackingNumber;
            String customerBarcode1;
            if (hasOwnNumberrange) {
                dpdTrackingNumber = data.getDpdTrackingnumber();
                // With an own number range, the file must supply a tracking number of exactly 14
                // characters; for example, a null or 13-character value is rejected.
                if (dpdTrackingNumber == null || dpdTrackingNumber.length() != 14) {
                    logger.info("invalid DPD Tracking Number in File: {}", dpdTrackingNumber);
                    throw new UnsupportedOperationException("invalid DPD Tracking Number in File: " + dpdTrackingNumber);
                }
                // A 14-character return number is needed only for swap or return-label shipments.
                if ((data.isSwap() || data.isCreateReturnLabel()) && (StringUtils.isEmpty(data.getReturnTrackingNumber()) || data.getReturnTrackingNumber().length() != 14)) {
                    logger.info("invalid RETURN Tracking Number in File: {}", data.getReturnTrackingNumber());
                    throw new UnsupportedOperationException("invalid RETURN Tracking Number in File: " + data.getReturnTrackingNumber());
                }
                customerBarcode1 = data.getCustomerBarcode1();
            } else {
                dpdTrackingNumber = null;
                // fall back to the tracking number as customer barcode
                customerBarcode1 = data.getCustomerBarcode1();
                // Example: the file has tracking number T and an empty customer barcode. T was
                // cleared from data above, so it is sent as customerBarcode1 instead, while
                // dpdTrackingNumber stays null.
                if (customerBarcode1 == null || customerBarcode1.isEmpty()) {
                    customerBarcode1 = trackingNumberInFile;
                }
            }

            // send label request
            Pair<ResponseStatus<GeoLabelResponseDTO>, Long> pair = labelRestController.executeLabelRequest(
                    customerBarcode1,
                    data.getDelisID(),
                    availablePackageIds, // available package-ids
                    dpdTrackingNumber, // dpdTrackingNumber
                    data,
                    data.getServiceCode(),
                    null);
            // Only a CONNECTION_ERROR_TO_ARANEOR_CONNECT status triggers a second, identical
            // request, and only once; its result replaces the first whatever it is.
            if (pair.getLeft() != null && pair.getLeft().getStatusCode() == ResponseStatus.STATUSCODE.CONNECTION_ERROR_TO_ARANEOR_CONNECT) {
                logger.info("did not get proper response - try again, offline mode!");
                pair = labelRestController.executeLabelRequest(
                        customerBarcode1,
                        data.getDelisID(),
                        availablePackageIds, // available package-ids
                        dpdTrackingNumber, // dpdTrackingNumber
                        data,
                        data.getServiceCode(),
                        null);
            }


            // an unsuccessful response is reported as an exception
            if (pair.getLeft() == null || pair.getLeft().getStatusCode() != ResponseStatus.STATUSCODE.SUCCESS || pair.getLeft().getObject() == null ||
                    pair.getLeft().getObject().getResponseStatus() != GeoLabelResponseDTO.STATUSCODE.SUCCESS) {
                // The message collects the transport status and message, then the label status and
                // error text, each only when it differs from SUCCESS. Example: a transport status
                // of SUCCESS with a failed label status and error text e gives "error, <label
                // status>, e"; a null response gives just "error".
                String message = "error";
                if (pair.getLeft() != null && pair.getLeft().getStatusCode() != ResponseStatus.STATUSCODE.SUCCESS) {
                    message += ", " + pair.getLeft().getStatusCode();
                    if (!StringUtils.isEmpty(pair.getLeft().getStatusMessage())) {
                        message += ": " + pair.getLeft().getStatusMessage();
                    }
                }
                if (pair.getLeft() != null && pair.getLeft().getObject() != null && pair.getLeft().getObject().getResponseStatus() != GeoLabelResponseDTO.STATUSCODE.SUCCESS) {
                    message += ", " + pair.getLeft().getObject().getResponseStatus();
                    if (!StringUtils.isEmpty(pair.getLeft().getObject().getErrorMessage())) {
                        message += ", " + pair.getLeft().getObject().getErrorMessage();
                    }
                }
                logger.info("Response-Status is not okay - do not print: " + message);
                throw new UnsupportedOperationException("Response-Status is not okay - do not print: " + message);

            }
            return pair;

        } catch (Exception e) {
            // The validation and response errors thrown above are caught here too, so callers see
            // a message such as "error: class java.lang.UnsupportedOperationException / PRINT-File
            // not valid ...". The original exception is only logged, not chained.
            logger.warn("Printing the label failed!", e);
            throw new UnsupportedOperationException("error: " + e.getClass() + " / " + e.getMessage());
        }
    }

}
