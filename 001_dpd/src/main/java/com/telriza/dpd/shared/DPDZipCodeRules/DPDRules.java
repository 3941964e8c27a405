/*
 * Groups two lists of postcode-range rules, one allow list and one deny list. Both lists stay null
 * until they are set, and unlike its neighbours this class is not Serializable.
 */
package com.telriza.dpd.shared.DPDZipCodeRules;

import java.util.List;

public class DPDRules {
	
	private List<DPDZipCodeRule> allowRules;
	private List<DPDZipCodeRule> denyRules;
	
	public List<DPDZipCodeRule> getAllowRules() {
		return allowRules;
	}
	public void setAllowRules(List<DPDZipCodeRule> allowRules) {
		this.allowRules = allowRules;
	}
	public List<DPDZipCodeRule> getDenyRules() {
		return denyRules;
	}
	public void setDenyRules(List<DPDZipCodeRule> denyRules) {
		this.denyRules = denyRules;
	}

}
