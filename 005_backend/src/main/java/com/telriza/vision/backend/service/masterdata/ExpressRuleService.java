/*
 * Stores the zip-code rules that allow express service codes in a table and answers which codes
 * apply to a postcode. cacheAllowRules replaces the whole table with rows of a single routing
 * version. Because of that, getCurrentlyUsedRoutingVersion can read the version from any one row,
 * and it returns null when the table is empty. getServiceCodesForZipCode queries rows by postcode
 * and maps each stored code through DPDServiceCode.find.
 */
package com.telriza.vision.backend.service.masterdata;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.DPDZipCodeRules.DPDAllowSoAsRule;
import com.telriza.vision.backend.db.cacheddata.expressRules.allow.AllowExpressRulesEntity;
import com.telriza.vision.backend.db.cacheddata.expressRules.allow.AllowExpressRulesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ExpressRuleService {
	
	private static final Logger logger = LoggerFactory.getLogger(ExpressRuleService.class);
	private final AllowExpressRulesRepository allowRepository;
	
	@Autowired
	public ExpressRuleService(AllowExpressRulesRepository allowRepository) {
		this.allowRepository = allowRepository;
	}
	
	public String getCurrentlyUsedRoutingVersion() {
		AllowExpressRulesEntity anyRule = allowRepository.findFirstBy();
		if (anyRule == null) {
			return null;
		} else {
			return anyRule.getRoutingVersion();
		}
	}
	
	@Transactional
	public boolean cacheAllowRules(String routingVersion, Map<String, List<DPDAllowSoAsRule>> allowRules) {
		try {
			// The total is counted up front only for progress logging; an empty map deletes every
			// row, logs no progress and still returns true.
			int overall = allowRules.values().stream().mapToInt(List::size).sum();
			allowRepository.deleteAllInBatch();
			int counter = 0;
			// The map key is not stored, and each row takes its postcode from the rule itself.
			for (Map.Entry<String, List<DPDAllowSoAsRule>> rulesOfZipCode : allowRules.entrySet()) {
				for (DPDAllowSoAsRule dpdAllowSoAsRule : rulesOfZipCode.getValue()) {
					AllowExpressRulesEntity entity = new AllowExpressRulesEntity();
					entity.setSoCode(dpdAllowSoAsRule.getSoCode());
					entity.setAsCode(dpdAllowSoAsRule.getAsCode());
					entity.setPostcode(dpdAllowSoAsRule.getPostcode());
					entity.setRoutingVersion(routingVersion);
					allowRepository.save(entity);
					// Logs every 10,000 rows and at the last one; with 25,000 rules the lines read
					// 10000, 20000 and 25000 of 25000.
					if (++counter > 0 && counter % 10000 == 0 || counter == overall) {
						logger.info("cached {} of {}", counter, overall);
					}
				}
			}
			allowRepository.flush();
			return true;
		} catch (Exception e) {
			// Errors are caught here and reported as false rather than rethrown to the caller.
			logger.warn("cacheAllowRules failed", e);
			return false;
		}
	}
	
	public List<DPDServiceCode> getServiceCodesForZipCode(String zipCode) {
		try {
			long ts = System.currentTimeMillis();
			// Empty when no rule exists for the zip code, and the time logged below covers both
			// the query and the mapping.
			List<AllowExpressRulesEntity> byPostcode = allowRepository.findByPostcode(zipCode);
			List<DPDServiceCode> returnList = new ArrayList<>();
			for (AllowExpressRulesEntity allowExpressRulesEntity : byPostcode) {
				returnList.add(DPDServiceCode.find(allowExpressRulesEntity.getSoCode()));
			}
			ts = System.currentTimeMillis() - ts;
			logger.info("getServiceCodesForZipCode : {} ms", ts);
			return returnList;
		} catch (Exception e) {
			logger.warn("getServiceCodesForZipCode failed: ", e);
			return Collections.emptyList();
		}
	}

}
