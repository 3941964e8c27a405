package com.telriza.vision.backend.service.serverconnection;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.geolabel.ParcelNumberGenerationResponseDTO;
import com.telriza.vision.backend.db.cacheddata.parcelnumbers.LocalParcelNumberEntity;
import com.telriza.vision.backend.db.cacheddata.parcelnumbers.LocalParcelNumberRepository;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/*
 * If we are offline (= unable to reach the backend) we need locally cached parcel numbers to generate labels.
 * This class fetches these parcel numbers from the backend, caches them and assigns them.
 */
@Component
public class LocalParcelNumberService {

    private static final Logger logger = LoggerFactory.getLogger(LocalParcelNumberService.class);
    private static final Map<String, Integer> AMOUNT_TO_KEEP_PER_DELIS_ID = Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, Lock> LOCKS = new HashMap<>();

    private final LocalParcelNumberRepository repository;
    private final BackendConnector backendConnector;
    private final ServerPropertyConfigurationService serverPropertyConfigurationService;
    private final OfflineModus offlineModus;
    private final boolean testMode;

    @Autowired
    public LocalParcelNumberService(LocalParcelNumberRepository repository, BackendConnector backendConnector, ServerPropertyConfigurationService serverPropertyConfigurationService, OfflineModus offlineModus, @Value("${testMode:false}") boolean testMode) {
        this.repository = repository;
        this.backendConnector = backendConnector;
        this.serverPropertyConfigurationService = serverPropertyConfigurationService;
        this.offlineModus = offlineModus;
        this.testMode = testMode;
    }


    public void buildLocalParcelNumberCache() {
        if (testMode) {
            logger.info("skip fetching parcel numbers from backend in test mode!");
            return;
        }

        if (offlineModus.isOffline()) {
            logger.info("skip fetching parcel numbers from backend in offline mode!");
            return;
        }

        List<String> delisIDs = serverPropertyConfigurationService.getDelisIDs();
        // Duplicate delisIds are collapsed so each one is checked and fetched at most once per
        // run.
        for (String delisId : new HashSet<>(delisIDs)) {
            logger.info("Checking if we need to fetch more parcel numbers for delisId " + delisId);
            // check if we already have a few parcel numbers for the given delisId
            int currentlyCached = repository.countByDelisIdAndUsedIsNull(delisId);
            Integer amountToKeep = AMOUNT_TO_KEEP_PER_DELIS_ID.get(delisId);
            // Needed for small targets because the integer halving rounds down. With a target of
            // 1, amountToKeep / 2 is 0 and "currentlyCached < 0" is never true, so only this flag
            // refills an empty cache. A target of 0 with nothing cached fetches nothing.
            boolean noParcelNumbersCachedYet = (currentlyCached == 0) && ((amountToKeep == null) || (amountToKeep > 0));
            // Fetch when the target for this delisId is still unknown (no successful backend
            // answer since startup), when the cache is empty and the target is not zero, or when
            // fewer than half the target are left. With a target of 100, 49 cached triggers a
            // fetch and 50 does not.
            if ((amountToKeep == null) || (noParcelNumbersCachedYet) || (currentlyCached < (amountToKeep / 2))) {
                // fetch some parcel numbers for the given delisId
                loadParcelNumbersFromBackend(delisId, currentlyCached);
            } else {
                logger.info("No need to fetch more parcel numbers for delisId {}, current cache size is {} (goal for amount to keep is {})", delisId, currentlyCached, amountToKeep);
            }
        }
    }

    /*
     * this is the usual way we get a parcel number for a given delisId. We will return one and mark it as used.
     * if we have no parcel numbers for the given delisId we will try to fetch some from the backend. If we run out
     * of parcels numbers we will just return null.
     */
    public String getNextParcelNumber(String delisId, String info) {
        Lock lock;
        // The map is guarded so that concurrent callers for one delisId always get the same lock
        // instance. Callers for different delisIds do not block each other.
        synchronized (LOCKS) {
            lock = LOCKS.computeIfAbsent(delisId, e -> new ReentrantLock());
        }
        try {
            lock.lock();
            // try assigning a parcel number locally
            LocalParcelNumberEntity parcelNumberEntity = repository.findFirstByDelisIdAndUsedIsNullOrderByCreatedAscParcelNumberAsc(delisId);

            if (parcelNumberEntity == null) {
                // did not find a parcel number locally for the given delisId, so we try to fetch some from the backend
                if (offlineModus.isOffline()) {
                    // if we are offline we cannot fetch parcel numbers from the backend
                    throw new IllegalStateException("No parcel number found for delisId " + delisId + " and we are in offline mode");
                }
                // Fetching while holding the lock keeps concurrent callers for the same delisId
                // from each loading a batch.
                loadParcelNumbersFromBackend(delisId);
                // if we got some from backend, try getting one again
                parcelNumberEntity = repository.findFirstByDelisIdAndUsedIsNullOrderByCreatedAscParcelNumberAsc(delisId);
            }

            if (parcelNumberEntity != null) {
                logger.info("Using parcel number {} for delisId {} and entry {}", parcelNumberEntity.getParcelNumber(), delisId, info);
                // Setting 'used' takes the row out of the unused pool. Saving commits it inside the
                // lock, so the next caller's query for this delisId cannot return the same number.
                parcelNumberEntity.setUsed(new Date());
                repository.save(parcelNumberEntity);
                repository.flush();

                return parcelNumberEntity.getParcelNumber();
            } else {
                logger.error("No parcel number found for delisId {}", delisId);
                // Also reached when the fetch failed, because loadParcelNumbersFromBackend logs
                // errors instead of rethrowing.
                return null;
            }
        } finally {
            lock.unlock();
        }
    }


    private void loadParcelNumbersFromBackend(String delisId) {
        loadParcelNumbersFromBackend(delisId, repository.countByDelisIdAndUsedIsNull(delisId));
    }

    /**
     * Never throws. Any failure is logged, nothing is saved and the logged count stays 0. The
     * cache target is recorded only for a successful response that carries an object.
     */
    private void loadParcelNumbersFromBackend(String delisId, int currentlyCached) {
        long start = System.currentTimeMillis();
        int count = 0;
        try {
            logger.info("Currently cached parcel numbers for delisId {}: {}", delisId, currentlyCached);

            ResponseStatus<ParcelNumberGenerationResponseDTO> response = backendConnector.fetchNextParcelNumbers(delisId, currentlyCached);
            if ((response != null) && (response.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) && (response.getObject() != null)) {
                ParcelNumberGenerationResponseDTO responseObject = response.getObject();
                AMOUNT_TO_KEEP_PER_DELIS_ID.put(delisId, responseObject.getConfigClientParcelNumberCacheSize());

                // An empty list with a nonzero target saves nothing and keeps the existing unused
                // numbers.
                if (responseObject.getGeneratedParcelNumbers().isEmpty() && (responseObject.getConfigClientParcelNumberCacheSize() == 0)) {
                    // the backend sent no parcel numbers and wants no cache for this delisId
                    // -> delete all entries where 'used' is null and the given delisId
                    deleteUnusedByDelisId(delisId);
                } else {
                    // persist the new parcel numbers
                    count = responseObject.getGeneratedParcelNumbers().size();
                    List<LocalParcelNumberEntity> data = new ArrayList<>();
                    for (String generatedParcelNumber : responseObject.getGeneratedParcelNumbers()) {
                        data.add(new LocalParcelNumberEntity(generatedParcelNumber, delisId, new Date(), null));
                    }
                    repository.saveAllAndFlush(data);
                }
            }
        } catch (Exception e) {
            logger.error("Error while fetching parcel numbers for " + delisId + " from backend", e);
        } finally {
            logger.info("Fetched and persisted {} parcel numbers from backend for delisId {}, duration {} ms", count, delisId, System.currentTimeMillis() - start);
        }
    }

    @Transactional
    public Integer deleteUnusedByDelisId(String delisId) {
        return repository.deleteUnusedByDelisId(delisId);
    }

    /**
     * olderThan is epoch milliseconds.
     */
    public void deleteOldEntries(long olderThan) {
        repository.deleteWhereDateIsOlderThan(new Date(olderThan));
    }
}
