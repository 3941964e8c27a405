/*
 * Runs the backend's periodic jobs through Spring scheduling. Cron jobs use Spring's six fields
 * (second, minute, hour, day, month, weekday) in the server's time zone. They are staggered at
 * night: country codes at 02:00, express rules at 02:05, retention cleanup at 02:10 and PUDO shops
 * at 05:00. Data exports run every minute and the local parcel number cache every hour. Most jobs
 * catch and log their own exceptions, so one failing run does not affect the next. The cleanup and
 * shop jobs do not catch them.
 */
package com.telriza.vision.backend.service;

import com.telriza.dpd.shared.AddresseeInitialData;
import com.telriza.dpd.shared.CountryIso3166;
import com.telriza.dpd.shared.DPDZipCodeRules.DPDAllowRulesResponseDTO;
import com.telriza.dpd.shared.DPDZipCodeRules.DPDAllowSoAsRule;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.history.imports.ImportHistoryService;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.masterdata.DelisAddressService;
import com.telriza.vision.backend.service.masterdata.ExpressRuleService;
import com.telriza.vision.backend.service.masterdata.PudoShopService;
import com.telriza.vision.backend.service.report.export.ExportService;
import com.telriza.vision.backend.service.serverconnection.AdresseCaller;
import com.telriza.vision.backend.service.serverconnection.BackendConnector;
import com.telriza.vision.backend.service.serverconnection.LocalParcelNumberService;
import com.telriza.vision.backend.util.LocalPDFCache;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
public class Scheduler {
    private static final Logger logger = LoggerFactory.getLogger(Scheduler.class);

    private final ExpressRuleService expressRulesDataService;
    private final DelisAddressService delisAddressService;
    private final ShipmentCacheService shipmentCacheService;
    private final ExportService exportService;
    private final PudoShopService pudoShopService;
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    private final AdresseCaller adresseCaller;
    private final BackendConnector backendConnector;
    private final ImportHistoryService importHistoryService;
    private final LocalParcelNumberService localParcelNumberService;

    @Autowired
    public Scheduler(ExpressRuleService expressRulesDataService, DelisAddressService delisAddressService, ShipmentCacheService shipmentCacheService
            , ExportService exportService, PudoShopService pudoShopService, ServerPropertyConfigurationService serverPropertyConfigurationService, AdresseCaller adresseCaller
            , BackendConnector backendConnector, ImportHistoryService importHistoryService, LocalParcelNumberService localParcelNumberService) {
        this.expressRulesDataService = expressRulesDataService;
        this.delisAddressService = delisAddressService;
        this.shipmentCacheService = shipmentCacheService;
        this.exportService = exportService;
        this.pudoShopService = pudoShopService;
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.adresseCaller = adresseCaller;
        this.backendConnector = backendConnector;
        this.importHistoryService = importHistoryService;
        this.localParcelNumberService = localParcelNumberService;
    }

    /**
     * Fetches the initial addressee data bypassing any cache. This method only checks the status
     * and logs the number of country codes. A null response or null code list throws, and the
     * exception is logged as a warning by the catch.
     */
    @Scheduled(cron = "0 0 2 * * *")
    public void loadIsoCountryCodes() {
        try {
            ResponseStatus<AddresseeInitialData> data = adresseCaller.getAddresseeInitialDataWithoutCache();
            if (data.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS && data.getObject() != null) {
                List<CountryIso3166> countryIso3166Codes = data.getObject().getCountryIso3166Codes();
                logger.info("cached {} ISO Countries", countryIso3166Codes.size());
            } else {
                logger.warn("failed to cache Iso Countries from DMZ! StatusCode: {}, StatusMessage: {}", data.getStatusCode(), data.getStatusMessage());
            }
        } catch (Exception e) {
            logger.warn("failed to cache Iso Countries from DMZ", e);
        }
    }

    /**
     * Downloads the allowed SoAs code rules, keyed by zip code, and stores them only when their
     * routing version differs from the stored one. The versions are compared ignoring case, so
     * "v12" and "V12" count as the same and nothing is stored. If either version is empty, the
     * rules are always re-stored. An empty rule map is treated as "no rules" and never replaces
     * the stored ones.
     */
    @Scheduled(cron = "0 5 2 * * *")
    public void loadExpressRuleBase() {
        try {
            ResponseStatus<DPDAllowRulesResponseDTO> rules = backendConnector.getSoAsCodeRules();
            if (rules != null && rules.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) {
                DPDAllowRulesResponseDTO allowRuleResult = rules.getObject();
                if (allowRuleResult != null && !allowRuleResult.getResult().isEmpty()) {
                    String routingVersionToSave = allowRuleResult.getRoutingVersion();
                    String currentlyUsedRoutingVersion = expressRulesDataService.getCurrentlyUsedRoutingVersion();
                    boolean isAlreadyCached = !StringUtils.isEmpty(routingVersionToSave) && !StringUtils.isEmpty(currentlyUsedRoutingVersion) && routingVersionToSave.equalsIgnoreCase(currentlyUsedRoutingVersion);
                    if (isAlreadyCached) {
                        logger.info("do not cache express rules because this version is already cached: {} / {}", routingVersionToSave, currentlyUsedRoutingVersion);
                    } else {
                        //-- start caching
                        Map<String, List<DPDAllowSoAsRule>> allowRules = allowRuleResult.getResult();
                        // The first number is the total rule count summed over all zip codes; the
                        // second is the number of zip codes. For example, two zip codes with 3 and
                        // 4 rules log 7 rules for 2 zip codes.
                        logger.info("start caching {} allow rules for {} zip codes (routing version {}, local {})", allowRules.values().stream().mapToInt(List::size).sum(), allowRules.size(), routingVersionToSave, currentlyUsedRoutingVersion);
                        boolean stored = expressRulesDataService.cacheAllowRules(routingVersionToSave, allowRules);
                        if (stored) {
                            logger.info("successfully cached {} allow rules for {} zip codes", allowRules.values().stream().mapToInt(List::size).sum(), allowRules.size());
                        } else {
                            logger.warn("failed to cache Express Rules from DMZ");
                        }
                    }
                } else {
                    logger.warn("got no express-rules from DMZ!");
                }
            } else {
                if (rules == null) {
                    logger.warn("failed to cache Express Rules  from DMZ, rules are null");
                } else {
                    logger.warn("failed to cache Express Rules  from DMZ! StatusCode: {}, StatusMessage: {}", rules.getStatusCode(), rules.getStatusMessage());
                }
            }
        } catch (Exception e) {
            logger.warn("failed to cache Express Rules from DMZ", e);
        }
    }

    /**
     * Converts each day-based retention setting into an epoch-millisecond cutoff. For example, 30
     * days gives 30 * 24 * 3600 * 1000 = 2,592,000,000 ms subtracted from now. Jobs and parcel
     * numbers share one cutoff; PDF files and import history each use their own. There is no
     * try/catch, so an exception in one step skips the remaining steps of this run.
     */
    @Scheduled(cron = "0 10 2 * * *")
    public void deleteOldEntries() {
        int deleteJobsAfterXDays = serverPropertyConfigurationService.getDeleteJobsAfterXDays();
        // The final 1000L makes the last multiplication a long one. The product of days, 24 and
        // 3600 is still computed as an int.
        long olderThan = System.currentTimeMillis() - deleteJobsAfterXDays * 24 * 3600 * 1000L;
        logger.info("deleting entries that are older than {} days / {}", deleteJobsAfterXDays, new Date(olderThan));
        shipmentCacheService.deleteOldEntries(olderThan);
        localParcelNumberService.deleteOldEntries(olderThan);
        int deleteFilesAfterXDays = serverPropertyConfigurationService.getDeleteFilesAfterXDays();
        long olderThanFiles = System.currentTimeMillis() - deleteFilesAfterXDays * 24 * 3600 * 1000L;
        logger.info("deleting files that are older than {} days / {}", deleteFilesAfterXDays, new Date(olderThanFiles));
        LocalPDFCache.cleanUp(olderThanFiles);

        int deleteImportHistoryAfterXDays = serverPropertyConfigurationService.getDeleteImportHistoryAfterXDays();
        long olderThanImportHistory = System.currentTimeMillis() - deleteImportHistoryAfterXDays * 24 * 3600 * 1000L;

        int oldEntries = importHistoryService.deleteOldEntries(olderThanImportHistory);
        logger.info("deleted {} history entries that are older than {} days / {}", oldEntries, deleteImportHistoryAfterXDays, new Date(olderThanImportHistory));
    }

    /**
     * Runs daily at 05:00. Any exception from caching the shops is not caught here.
     */
    @Scheduled(cron = "0 0 5 * * *")
    public void cachePudoShops() {
        pudoShopService.cacheShops();
    }

    /**
     * Not scheduled, so it runs only when called directly. It calls the sender lookup only for its
     * side effect of refilling the cache and discards the result.
     */
    public void loadDelisIntoStaticVar() {
        //performs a new caching
        delisAddressService.getCachedSenders();
    }

    /**
     * A fixed delay counts from the end of the previous run, so runs never overlap. The first run
     * starts 15 seconds after startup.
     */
    @Scheduled(fixedDelay = 60 * 1000, initialDelay = 15 * 1000)
    public void handleDataExport() {
        exportService.executeExports();
    }

    /**
     * The time unit applies to both values, so the first build happens 60 minutes after startup
     * and each later one 60 minutes after the previous one finishes.
     */
    @Scheduled(fixedDelay = 60, timeUnit = TimeUnit.MINUTES, initialDelay = 60)
    public void buildLocalParcelNumberCache() {
        try {
            localParcelNumberService.buildLocalParcelNumberCache();
        } catch (Exception e) {
            logger.error("failed to fetch parcel numbers from backend", e);
        }
    }
}
