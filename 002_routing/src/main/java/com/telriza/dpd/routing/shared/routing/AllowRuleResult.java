/*
 * Serializable result that holds an error message, a routing version and a map from string keys to
 * lists of AllowedService entries. The map is created on demand, so callers can add to it without
 * a null check.
 */
package com.telriza.dpd.routing.shared.routing;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllowRuleResult implements Serializable {
    private String errorMessage;
    private String routingVersion;
    private Map<String, List<AllowedService>> rules;

    public AllowRuleResult() {
        // empty default constructor
    }

    /**
     * The error-only constructor leaves version and rules null; the rules map is built on the
     * first getRules call.
     */
    public AllowRuleResult(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getRoutingVersion() {
        return routingVersion;
    }

    public void setRoutingVersion(final String routingVersion) {
        this.routingVersion = routingVersion;
    }

    /**
     * On the first call this stores a new HashMap in the field, so later calls return the same map
     * and entries added through it are kept. It never returns null, even after setRules(null).
     */
    public Map<String, List<AllowedService>> getRules() {
        if (this.rules == null) {
            setRules(new HashMap<>());
        }

        return rules;
    }

    public void setRules(final Map<String, List<AllowedService>> rules) {
        this.rules = rules;
    }
}
