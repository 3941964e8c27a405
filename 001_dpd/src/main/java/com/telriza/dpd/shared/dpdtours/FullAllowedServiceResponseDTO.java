/*
 * Holds a routing version string and a map from string keys to lists of allowed soCode/asCode
 * pairs.
 */
package com.telriza.dpd.shared.dpdtours;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullAllowedServiceResponseDTO implements Serializable {

	private String routingVersion;
	private Map<String, List<AllowedServiceDTO>> rules;
	
	public String getRoutingVersion() {
		return routingVersion;
	}
	public void setRoutingVersion(String routingVersion) {
		this.routingVersion = routingVersion;
	}
	/**
	 * Creates and stores an empty HashMap on first access when no map was set, so callers can add
	 * entries without a null check.
	 */
	public Map<String, List<AllowedServiceDTO>> getRules() {
        if(rules == null){
            this.setRules(new HashMap<String, List<AllowedServiceDTO>>());
        }
		return rules;
	}
	public void setRules(Map<String, List<AllowedServiceDTO>> rules) {
		this.rules = rules;
	}
	
	
	
}
