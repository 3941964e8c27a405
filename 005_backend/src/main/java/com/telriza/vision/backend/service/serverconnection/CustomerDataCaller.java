/*
 * Fetches sender address data for a delisId from the DMZ through BackendConnector and keeps
 * successful results in a static cache shared by all instances, each entry stamped with its load
 * time. getCustomerAddress serves a fresh enough entry directly and otherwise reloads. Failed
 * loads are not cached, so the next call asks the DMZ again. The class also forwards the manual
 * FTP trigger request, whose outcome is only logged.
 */
package com.telriza.vision.backend.service.serverconnection;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.customer.SenderDataDTO;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CustomerDataCaller {

    private static final Logger logger = LoggerFactory.getLogger(CustomerDataCaller.class);
    /**
     * Keyed by delisId; each value pairs the loaded data with its System.currentTimeMillis() load
     * time. Entries are replaced on reload but never removed.
     */
    private static final Map<String, Pair<SenderDataDTO, Long>> cachedCustomers = new ConcurrentHashMap<>();
    private final BackendConnector backendConnector;

    @Autowired
    public CustomerDataCaller(BackendConnector backendConnector) {
        this.backendConnector = backendConnector;
    }

    /**
     * Works as fire-and-forget: an empty delisId, a missing URL, a false or null result and any
     * exception are only logged and never reported to the caller.
     */
    public void enableManualFTPTrigger(String delisId) {
        try {
            if (StringUtils.isEmpty(delisId)) {
                logger.warn("no delis id given - required for manual MPSEXPDATA trigger");
                return;
            }
            if (BackendConnector.getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return;
            }
            logger.info("setting manual MPSEXPDATA FTP trigger via DMZ for delisId {}", delisId);
            ResponseStatus<Boolean> body = backendConnector.customerEnableManualFTPTrigger(delisId);
            if (body == null || body.getObject() == null || !body.getObject()) {
                logger.info("failed to set MPSEXPDATA FTP trigger for delisId {}", delisId);
            }
        } catch (Exception ex) {
            logger.warn("failed to set manual FTP trigger of MPSEXPDATA for " + delisId, ex);
        }
    }

    public SenderDataDTO getCustomerAddress(String delisId) {
        // An expired entry is not served even if the reload fails, in which case null is returned.
        // Example: an entry loaded at t = 0 ms is returned up to t = 1,440,000 ms and reloaded
        // from t = 1,440,001 ms.
        if (cachedCustomers.containsKey(delisId)) {
            Pair<SenderDataDTO, Long> cachedCustomer = cachedCustomers.get(delisId);
            // cached customer data is reused for up to 24 minutes
            if (System.currentTimeMillis() - cachedCustomer.getRight() <= 1000L * 60L * 24L) {
                return cachedCustomer.getLeft();
            }
        }
        return loadCustomer(delisId);
    }

    private SenderDataDTO loadCustomer(String delisId) {
        try {
            if (StringUtils.isEmpty(delisId)) {
                return null;
            }
            if (BackendConnector.getAraneorIP() == null) {
                logger.warn("URL of DMZ/AraneorConnect not configured");
                return null;
            }
            logger.info("Loading Customer Data from DMZ for delisId {}", delisId);
            ResponseStatus<SenderDataDTO> customerAddress = backendConnector.getCustomerAddress(delisId);
            // Error statuses from BackendConnector carry a null object and end up here, so they
            // are logged and null is returned without touching the cache.
            if (customerAddress == null || customerAddress.getObject() == null) {
                logger.info("Error loading Customer Address for \"" + delisId + "\": " + (customerAddress == null ? "" : (customerAddress.getStatusCode() + " / " + customerAddress.getStatusMessage())));
            } else {
                SenderDataDTO senderData = customerAddress.getObject();
                cachedCustomers.put(delisId, new Pair<>(senderData, System.currentTimeMillis()));
                return senderData;
            }
        } catch (Exception e) {
            logger.warn("", e);
        }
        return null;
    }
}
