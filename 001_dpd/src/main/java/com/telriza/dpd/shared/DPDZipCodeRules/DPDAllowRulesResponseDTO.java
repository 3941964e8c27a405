/*
 * Wraps a map from string keys to lists of soCode/asCode/postcode rules, together with a routing
 * version string, as one serializable object.
 */
package com.telriza.dpd.shared.DPDZipCodeRules;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPDAllowRulesResponseDTO implements Serializable {

	private Map<String, List<DPDAllowSoAsRule>> result;
	private String routingVersion;
	
	public DPDAllowRulesResponseDTO()
	{
		
	}
	public DPDAllowRulesResponseDTO(Map<String, List<DPDAllowSoAsRule>> result,
			String routingVersion) {
		super();
		this.result = result;
		this.routingVersion = routingVersion;
	}

	/**
	 * Creates an empty HashMap when no map was set and stores it, so callers can put entries into
	 * the returned map without a null check and later calls return the same map.
	 */
	public Map<String, List<DPDAllowSoAsRule>> getResult() {
        if(result == null){
            this.setResult(new HashMap<String, List<DPDAllowSoAsRule>>());
        }
		return result;
	}
	public void setResult(Map<String, List<DPDAllowSoAsRule>> result) {
		this.result = result;
	}
	public String getRoutingVersion() {
		return routingVersion;
	}
	public void setRoutingVersion(String routingVersion) {
		this.routingVersion = routingVersion;
	}
	
}
