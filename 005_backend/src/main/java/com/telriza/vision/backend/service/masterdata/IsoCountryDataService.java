/*
 * Holds the country code table in memory and finds a country from any one of its codes or its
 * name. getCachedCountries reads the table once and keeps the result, and lookups such as
 * getCachedCountry scan that list. cacheCountries replaces the table's rows and points the
 * in-memory list at the new data. The cached list lives in an instance field with no locking.
 */
package com.telriza.vision.backend.service.masterdata;

import com.telriza.dpd.shared.CountryIso3166;
import com.telriza.vision.backend.db.cacheddata.CountryIsoCodes.IsoCountryEntity;
import com.telriza.vision.backend.db.cacheddata.CountryIsoCodes.IsoCountryRepository;
import com.google.common.base.Strings;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IsoCountryDataService {
	
	private static final Logger logger = LoggerFactory.getLogger(IsoCountryDataService.class);
	
	private final IsoCountryRepository repository;
	
	/**
	 * Null or empty means not loaded, so an empty table leaves it empty and every call reads the
	 * database again.
	 */
	private List<CountryIso3166> cachedCountries;

	@Autowired
	public IsoCountryDataService(IsoCountryRepository repository) {
		this.repository = repository;
	}
	
	public List<CountryIso3166> getCachedCountries() {
		if (cachedCountries != null && !cachedCountries.isEmpty()) {
			return cachedCountries;
		}
		try {
			logger.info("loading cached Country Codes");
			List<CountryIso3166> data = new ArrayList<>();
			for (IsoCountryEntity entity : repository.findAll()) {
				CountryIso3166 bean = new CountryIso3166();
				bean.setNumericCode(entity.getCountryCode());
				bean.setAlphaNumeric2(entity.getAlpha2Code());
				bean.setAlphaNumeric3(entity.getAlpha3Code());
				bean.setCountryName(entity.getCountryName());
				bean.setCountryCodeKennzeichen(entity.getKennzeichenCode());
				data.add(bean);
			}
			// kept only once the whole table is read
			cachedCountries = new ArrayList<>(data);
			// The first caller gets a list separate from the cache, while later callers get the
			// cached list itself.
			return data;
		} catch (Exception e) {
			logger.warn("getCachedCountries failed", e);
			// A failed read returns an empty list without caching it, so the next call retries.
			return Collections.emptyList();
		}
	}
	
	public String getCachedCountryName(String value) {
		CountryIso3166 cachedCountry = getCachedCountry(value);
		// An unknown or empty value gives an empty string, never null, and getCachedCountry2Digit
		// does the same.
		if (cachedCountry == null) {
			return "";
		} else {
			return StringUtils.nullToEmpty(cachedCountry.getCountryName());
		}
	}
	
	public String getCachedCountry2Digit(String value) {
		CountryIso3166 cachedCountry = getCachedCountry(value);
		if (cachedCountry == null) {
			return "";
		} else {
			return StringUtils.nullToEmpty(cachedCountry.getAlphaNumeric2());
		}
	}
	
	public CountryIso3166 getCachedCountry(String value) {
		// Empty input returns null without loading the list.
		if (StringUtils.isEmpty(value)) {
			return null;
		}
		try {
			for (CountryIso3166 countryIso3166 : getCachedCountries()) {
				// A value matches when it equals, exactly and case-sensitively, the numeric code's
				// string form, the name, the alpha-2 code, the alpha-3 code or the
				// countryCodeKennzeichen value; for example "DE" would match through the alpha-2
				// field. The first match in list order wins.
				if (!String.valueOf(countryIso3166.getNumericCode()).equals(value)
					&& !Strings.nullToEmpty(countryIso3166.getCountryName()).equals(value)
					&& !Strings.nullToEmpty(countryIso3166.getAlphaNumeric2()).equals(value)
					&& !Strings.nullToEmpty(countryIso3166.getAlphaNumeric3()).equals(value)
					&& !Strings.nullToEmpty(countryIso3166.getCountryCodeKennzeichen()).equals(value)) {
					continue;
				}
				return countryIso3166;
			}
			return null;
		} catch (Exception e) {
			logger.warn("getCachedCountries failed for " + value, e);
			return null;
		}
	}
	
	public boolean cacheCountries(List<CountryIso3166> countries) {
		// Null or empty input returns false and leaves both the table and the cache untouched.
		if (countries == null || countries.isEmpty()) {
			return false;
		}
		try {
			repository.deleteAllInBatch();
			for (CountryIso3166 bean : countries) {
				IsoCountryEntity entity = new IsoCountryEntity();
				entity.setCountryCode(bean.getNumericCode());
				entity.setAlpha2Code(bean.getAlphaNumeric2());
				entity.setAlpha3Code(bean.getAlphaNumeric3());
				entity.setCountryName(bean.getCountryName());
				entity.setKennzeichenCode(bean.getCountryCodeKennzeichen());
				repository.save(entity);
			}
			repository.flush();
			// The cache now holds the caller's own list reference, and it is set only after every
			// row is saved and flushed.
			this.cachedCountries = countries;
			return true;
		} catch (Exception e) {
			logger.warn("cacheCountries failed", e);
			return false;
		}
	}

}
