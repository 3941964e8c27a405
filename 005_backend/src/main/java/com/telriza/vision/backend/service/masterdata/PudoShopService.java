/*
 * Serves pickup shop data by pudo id from a static in-memory map. The map is filled from a
 * database table, which is in turn refreshed from a backend connection. getCachedShop calls
 * reloadCachedMap whenever the map is empty, and reloadCachedMap asks the backend through
 * cacheShops only if the table has no rows. cacheShops replaces the table and clears the map, so
 * the next lookup rebuilds the map from the new rows.
 */
package com.telriza.vision.backend.service.masterdata;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.nobab.dtos.misc.PudoShopDTO;
import com.telriza.vision.backend.db.cacheddata.pudoshopcache.CachedPudoShopEntity;
import com.telriza.vision.backend.db.cacheddata.pudoshopcache.CachedPudoShopRepository;
import com.telriza.vision.backend.service.serverconnection.BackendConnector;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PudoShopService {
	
	private static final Logger logger = LoggerFactory.getLogger(PudoShopService.class);
	
	private final CachedPudoShopRepository repository;
	private final BackendConnector backendConnector;
	
	/**
	 * Static, so every instance shares it, and an empty map is the signal to reload.
	 */
	private static final Map<String, PudoShopDTO> shopsByPudoId = Collections
		.synchronizedMap(new HashMap<String, PudoShopDTO>());

	@Autowired
	public PudoShopService(CachedPudoShopRepository repository, BackendConnector backendConnector) {
		this.repository = repository;
		this.backendConnector = backendConnector;
	}
	
	public PudoShopDTO getCachedShop(String shopId) {
		try {
			if (shopsByPudoId.isEmpty()) {
				reloadCachedMap();
			}
			// Null for unknown ids, and also when both the table and the backend supply nothing;
			// in that case each lookup tries the reload again.
			return shopsByPudoId.get(shopId);
		} catch (Exception e) {
			logger.warn("getCachedShop for " + shopId + " failed", e);
			return null;
		}
	}

	private void reloadCachedMap() {
		List<CachedPudoShopEntity> all = repository.findAll();
		if (all.isEmpty()) {
			cacheShops();
			// Reads the table again because cacheShops writes rows without returning them.
			all = repository.findAll();
		}
		for (CachedPudoShopEntity cachedPudoShopEntity : all) {
			PudoShopDTO pudoShopDTO = cachedPudoShopEntity.toDto();
			shopsByPudoId.put(pudoShopDTO.getPudoId(), pudoShopDTO);
		}
	}

	@Transactional
	public void cacheShops() {
		try {
			ResponseStatus<List<PudoShopDTO>> pudoShops = backendConnector.getPudoShops();
			if (pudoShops.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS
				&& pudoShops.getObject() != null && !pudoShops.getObject().isEmpty()) {
				List<CachedPudoShopEntity> shopsToSave = pudoShops.getObject().stream()
					.filter(e -> e.getIdPudoShopAdr() != null && e.getPudoId() != null)
					.map(CachedPudoShopEntity::fromDto).collect(Collectors.toList());
				// The table is replaced only when at least one shop passes the filter, so a
				// response in which every shop is invalid keeps the old rows.
				if (!shopsToSave.isEmpty()) {
					repository.deleteAllInBatch();
					repository.saveAll(shopsToSave);
					repository.flush();
					// Clearing after the flush makes the next getCachedShop rebuild the map from
					// the saved rows.
					shopsByPudoId.clear();
				}
				logger.info("cached {} pudo shops", shopsToSave.size());
			} else {
				logger.error("failed to load shops from DMZ -> keeping the current ones, status code is {}", pudoShops.getStatusCode());
			}
		} catch (Exception e) {
			logger.error("failed to load shops from DMZ -> keeping the current ones", e);
		}
	}

}
