/*
 * Normalises the service code of an imported label record and checks its additional services
 * against what the user may book. The first execute applies its rules in order, each reading the
 * code the previous one left in data: default when missing, default when outside the allowed
 * product groups, NORMAL when a predict code lacks email and phone, then for Swiss addresses
 * either zip-code express rules or weight-based small/normal swaps. The second execute changes
 * nothing and throws on the first disallowed additional service.
 */
package com.telriza.vision.backend.service.report.label.logic;

import com.telriza.dpd.domain.DPDAdditionalService;
import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DPDServiceCodeHandling {

	private static final Logger logger = LoggerFactory.getLogger(DPDServiceCodeHandling.class);

	/**
	 * Supplies the codes permitted for a zip code; it is only consulted for Swiss addresses with a
	 * domestic express code, where null and empty lists both mean none.
	 */
	public interface ExpressRuleInterface {
		List<DPDServiceCode> getServiceCodesForZipCode(String zipCode);
	}

	/**
	 * allowedProducts holds product groups, matched against each code's getGroup(); defaultProduct
	 * supplies every fallback except NORMAL.
	 */
	public static void execute(ImportedData data, List<DPDProductGroup> allowedProducts, DPDProductGroup defaultProduct,
			ExpressRuleInterface expressRulesDataService) {
		logger.info("Service Code in File: " + (data.getServiceCode() == null ? "null"
				: (data.getServiceCode().getServiceCode() + ": " + data.getServiceCode().getDescription())));
		if (data.getServiceCode() == null) {
			// set default product
			data.setServiceCode(defaultProduct.getProductForDefaultSelection());
		}

		// check if this service is allowed for the user
		try {
			if (!allowedProducts.contains(data.getServiceCode().getGroup())) {
				DPDServiceCode newServiceCode = defaultProduct.getProductForDefaultSelection();
				logger.info(
						"switched service from {} ({}) to {} ({}) due to the configuration of allowed products for your labelprint user",
						data.getServiceCode(), data.getServiceCode().getServiceCode(), newServiceCode,
						newServiceCode.getServiceCode());
				data.setServiceCode(newServiceCode);
			}

		} catch (Exception e) {
			// Any exception in this check is only logged, so printing goes on with the code data
			// holds at that point.
			logger.warn("failed to check for allowed services of this user --> allthough printing the label!", e);
		}

		// Predict codes need an email address or phone number; with both empty the code becomes
		// NORMAL, or the import is rejected if NORMAL's group is not allowed.
		if (isPredictMandatory(data.getServiceCode()) && StringUtils.isEmpty(data.getEmailAddress())
				&& StringUtils.isEmpty(data.getPhoneNumber())) {
			if (!allowedProducts.contains(DPDServiceCode.NORMAL.getGroup())) {
				// skip the label print
				throw new UnsupportedOperationException(
						"PRINT-File not valid - predict information is empty (cannot switch to CLASSIC since customer doesn't have classic)");
			}

			DPDServiceCode newServiceCode = DPDServiceCode.NORMAL;
			logger.info(
					"switched service from predict ({} / {}) to {} ({}) because there are no predict notification data (email-address or phone number)!",
					data.getServiceCode(), data.getServiceCode().getServiceCode(), newServiceCode,
					newServiceCode.getServiceCode());
			data.setServiceCode(newServiceCode);
		}

		// only if the country is CH, rules apply
		if (data.getIso3166Country().equals("756") || data.getIso3166Country().equals("CH")
				|| data.getIso3166Country().equals("CHE")) {
			// Only the three ISO 3166 forms of Switzerland (numeric, alpha-2, alpha-3) reach these
			// rules; express codes go through the zip-code rules, all others through the weight
			// rules.
			if (data.getServiceCode().isDomesticExpress()) {
				// check zip code express rules
				List<DPDServiceCode> serviceCodesForZipCode = expressRulesDataService
						.getServiceCodesForZipCode(data.getZipCode());

				// No permitted codes for the zip code means the default product's code, without
				// searching the next-chain.
				if (serviceCodesForZipCode == null || serviceCodesForZipCode.isEmpty()) {
					logger.warn("found no allowed products for zip code {} --> switch to 101 / NORMAL",
							data.getZipCode());
					data.setServiceCode(defaultProduct.getProductForDefaultSelection());
				} else if (!serviceCodesForZipCode.contains(data.getServiceCode())) {
					// select next possible value
					DPDServiceCode next = data.getServiceCode();
					// Follows getNext() from the current code to the first code with an allowed
					// group that the zip code permits; reaching NORMAL ends the search and NORMAL
					// is taken as it is.
					while (next != DPDServiceCode.NORMAL) {
						next = next.getNext();

						if (allowedProducts.contains(next.getGroup()) && serviceCodesForZipCode.contains(next)) {
							// found!
							break;
						}
					}

					// switch item
					logger.info("changed Service Code due to express rules from {} ({}) to {} ({})",
							data.getServiceCode().getServiceCode(), data.getServiceCode().getDescription(),
							next.getServiceCode(), next.getDescription());

					data.setServiceCode(next);
				}

			} else {
				// check weight based rules
				if (data.getWeight() != null) {
					DPDServiceCode next = null;

					// Below 5 a normal-size code becomes its small counterpart, and 5 or more
					// turns a small code back: weight 3 with NORMAL gives KLEIN, weight 5 with
					// KLEIN gives NORMAL.
					if (data.getWeight() < 5) {
						if (data.getServiceCode() == DPDServiceCode.PREDICT_NORMAL) {
							next = DPDServiceCode.PREDICT_SMALL;
						} else if (data.getServiceCode() == DPDServiceCode.NORMAL) {
							next = DPDServiceCode.KLEIN;
						} else if (data.getServiceCode() == DPDServiceCode.CONSUMER_HOME_NORMAL) {
							next = DPDServiceCode.CONSUMER_HOME_KLEIN;
						} else if (data.getServiceCode() == DPDServiceCode.B2B_CLASSIC_PREDICT) {
							next = DPDServiceCode.B2B_CLASSIC_PREDICT_SMALL;
						}
					} else {
						if (data.getServiceCode() == DPDServiceCode.PREDICT_SMALL) {
							next = DPDServiceCode.PREDICT_NORMAL;
						} else if (data.getServiceCode() == DPDServiceCode.KLEIN) {
							next = DPDServiceCode.NORMAL;
						} else if (data.getServiceCode() == DPDServiceCode.CONSUMER_HOME_KLEIN) {
							next = DPDServiceCode.CONSUMER_HOME_NORMAL;
						} else if (data.getServiceCode() == DPDServiceCode.B2B_CLASSIC_PREDICT_SMALL) {
							next = DPDServiceCode.B2B_CLASSIC_PREDICT;
						}
					}

					// next stays null for codes without a counterpart or already of the right
					// size, leaving the code unchanged.
					if (next != null) {
						logger.info("changed Service Code due to the provided weight ({} kg) from {} ({}) to {} ({})",
								data.getWeight(), data.getServiceCode().getServiceCode(),
								data.getServiceCode().getDescription(), next.getServiceCode(), next.getDescription());

						data.setServiceCode(next);
					}

				}
			}
		}

		// final safety rule --> set default
		if (data.getServiceCode() == null) {
			data.setServiceCode(defaultProduct.getProductForDefaultSelection());
		}
	}

	private static boolean isPredictMandatory(DPDServiceCode serviceCode) {
		return serviceCode == DPDServiceCode.B2B_CLASSIC_PREDICT
				|| serviceCode == DPDServiceCode.B2B_CLASSIC_PREDICT_SMALL
				|| serviceCode == DPDServiceCode.PREDICT_NORMAL || serviceCode == DPDServiceCode.PREDICT_SMALL;
	}

	/**
	 * Checks COD, SWAP, HAZ_LQ and RETURN_LABEL in that order and throws
	 * UnsupportedOperationException for the first one requested but not allowed.
	 */
	public static void execute(ImportedData data, List<DPDAdditionalService> allowedAdditionalServices) {
		// A null or zero COD amount counts as no COD request.
		if (data.getCodAmount() != null && data.getCodAmount() > 0
				&& !allowedAdditionalServices.contains(DPDAdditionalService.COD)) {
			throw new UnsupportedOperationException("COD is not allowed for your user!");
		}

		if (data.isSwap() && !allowedAdditionalServices.contains(DPDAdditionalService.SWAP)) {
			throw new UnsupportedOperationException("SWAP is not allowed for your user!");
		}

		// A null HAZ_LQ flag counts as not requested.
		if (Boolean.TRUE.equals(data.getHazLq())
				&& !allowedAdditionalServices.contains(DPDAdditionalService.HAZ_LQ)) {
			throw new UnsupportedOperationException("HAZ_LQ is not allowed for your user!");
		}

		if (data.isCreateReturnLabel()
				&& !allowedAdditionalServices.contains(DPDAdditionalService.RETURN_LABEL)) {
			throw new UnsupportedOperationException("RETURN_LABEL is not allowed for your user!");
		}
	}

}
