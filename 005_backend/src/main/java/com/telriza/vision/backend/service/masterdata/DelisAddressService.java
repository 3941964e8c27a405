/*
 * Keeps sender address and depot pairs keyed by delis id in a static in-memory map backed by a
 * database table. The first successful call to getCachedSenders fills the map from the table.
 * cacheSender writes a new or changed pair to both the map and the table, and
 * deleteDeletedDelisIDs removes ids that are absent from a comma-separated list of current ones.
 * The static get reads only the map, so it returns null for every id until one of the other
 * methods has filled it. The map and the loaded flag are static, so every instance shares them.
 */
package com.telriza.vision.backend.service.masterdata;

import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.vision.backend.db.cacheddata.SenderAdressFromDelisID.CachedSenderAdressEntity;
import com.telriza.vision.backend.db.cacheddata.SenderAdressFromDelisID.CachedSenderAdressRepository;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DelisAddressService {
	
	private static final Logger logger = LoggerFactory.getLogger(DelisAddressService.class);
	
	private final CachedSenderAdressRepository repository;
	
	/**
	 * Values pair each sender with its depot, and the synchronized wrapper makes each single read
	 * or write atomic under concurrent calls.
	 */
	private static final Map<String, Pair<SenderDataDTO, DPDDepotDTO>> sendersByDelisId = Collections
		.synchronizedMap(new HashMap<String, Pair<SenderDataDTO, DPDDepotDTO>>());
	/**
	 * Set only after the whole table has been read without error; if findAll throws, it stays
	 * false and the next call tries the load again.
	 */
	private static volatile boolean loaded;

	@Autowired
	public DelisAddressService(CachedSenderAdressRepository repository) {
		this.repository = repository;
	}
	
	public List<Pair<SenderDataDTO, DPDDepotDTO>> getCachedSenders() {
		try {
			// The first successful call copies every stored entity into memory and returns the
			// freshly built list.
			if (!loaded) {
				List<Pair<SenderDataDTO, DPDDepotDTO>> data = new ArrayList<>();
				for (CachedSenderAdressEntity entity : repository.findAll()) {
					data.add(entity.toDto());
					sendersByDelisId.put(entity.getDelisId(), entity.toDto());
				}
				loaded = true;
				return data;
			} else {
				// Later calls return a copy of the map's values, so callers can change the list
				// without touching the cache, and the order follows the HashMap rather than the
				// table.
				return new ArrayList<>(sendersByDelisId.values());
			}
		} catch (Exception e) {
			logger.warn("getCachedSenders failed", e);
			return Collections.emptyList();
		}
	}
	
	public void cacheSender(SenderDataDTO bean, DPDDepotDTO senderDepot) {
		if (bean == null || StringUtils.isEmpty(bean.getDelisId())) {
			return;
		}
		// An existing entry is overwritten only when shouldntBeCached reports a difference; an id
		// not yet in memory is always stored and saved.
		if (sendersByDelisId.containsKey(bean.getDelisId())) {
			Pair<SenderDataDTO, DPDDepotDTO> stored = sendersByDelisId.get(bean.getDelisId());
			if (shouldntBeCached(stored.getLeft(), stored.getRight(), bean, senderDepot)) {
				return;
			}
		}
		// The map is updated before the save, so if the save fails the new pair stays in memory
		// while the table keeps its old row.
		sendersByDelisId.put(bean.getDelisId(), new Pair<>(bean, senderDepot));
		try {
			CachedSenderAdressEntity entityToSave = CachedSenderAdressEntity.fromDto(bean, senderDepot);
			repository.save(entityToSave);
			repository.flush();
			logger.info("cached Sender Details for " + bean.getDelisId());
		} catch (Exception e) {
			logger.warn("cacheSender failed", e);
		}
	}
	
	/**
	 * Returns true when the incoming pair has a null sender or depot, or when it matches the
	 * stored pair field by field. Returns false when the stored pair is incomplete or any compared
	 * field differs. String.valueOf turns null into "null", so two null countries or depot fields
	 * count as equal.
	 */
	static boolean shouldntBeCached(SenderDataDTO stored, DPDDepotDTO storedDepot, SenderDataDTO bean, DPDDepotDTO senderDepot) {
		if (bean == null || senderDepot == null) {
			return true;
		}
		if (stored == null || storedDepot == null) {
			return false;
		}
		// country and depot fields are compared by their string form
		return areEqual(stored.getName(), bean.getName())
			&& areEqual(stored.getDelisId(), bean.getDelisId())
			&& areEqual(stored.getStreet(), bean.getStreet())
			&& areEqual(stored.getPlz(), bean.getPlz())
			&& areEqual(stored.getCity(), bean.getCity())
			&& areEqual(stored.getPickupName(), bean.getPickupName())
			&& areEqual(stored.getPickupStreet(), bean.getPickupStreet())
			&& areEqual(stored.getPickupPlz(), bean.getPickupPlz())
			&& areEqual(stored.getPickupCity(), bean.getPickupCity())
			&& areEqual(stored.getCustomerId(), bean.getCustomerId())
			&& areEqual(stored.getSenderDepot(), bean.getSenderDepot())
			&& areEqual(stored.getsCustId(), bean.getsCustId())
			&& areEqual(String.valueOf(stored.getCountry()), String.valueOf(bean.getCountry()))
			&& areEqual(String.valueOf(storedDepot.getDepotID()), String.valueOf(senderDepot.getDepotID()))
			&& areEqual(String.valueOf(storedDepot.getStreetName()), String.valueOf(senderDepot.getStreetName()))
			&& areEqual(String.valueOf(storedDepot.getZipCode()), String.valueOf(senderDepot.getZipCode()))
			;
	}
	
	/**
	 * Two nulls are equal, and a single null never equals a value.
	 */
	private static boolean areEqual(String s1, String s2) {
		if (s1 == null && s2 == null) {
			return true;
		} else if (s1 == null || s2 == null) {
			return false;
		} else {
			return s1.equals(s2);
		}
	}
	
	/**
	 * Reads only the in-memory map and never falls back to the database.
	 */
	public static Pair<SenderDataDTO, DPDDepotDTO> get(String delisId) {
		return sendersByDelisId.get(delisId);
	}

	public void deleteDeletedDelisIDs(String delisIDs) {
		try {
			if (delisIDs != null && !delisIDs.isEmpty()) {
				// Ids are matched exactly after a plain comma split, so "A1,B2" keeps A1 and B2,
				// while " B2" with a leading space would not match B2.
				List<String> currentDelisIDs = Arrays.asList(delisIDs.split(","));
				// Loops over a copy of the keys, so removing entries inside the loop cannot throw
				// ConcurrentModificationException; only ids already held in memory are checked.
				for (String s : new ArrayList<>(sendersByDelisId.keySet())) {
					if (!currentDelisIDs.contains(s)) {
						sendersByDelisId.remove(s);
						repository.deleteById(s);
						repository.flush();
						logger.info("deleted delisID {} from cache", s);
					}
				}
			}
		} catch (Exception e) {
			// A failure stops the sweep, and ids removed before it stay removed.
			logger.warn("failed to delete cached sender with delis id " + delisIDs, e);
		}
	}

}
