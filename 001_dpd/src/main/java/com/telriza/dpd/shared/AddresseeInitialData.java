/*
 * Carries a list of country records that starts empty, so callers can append entries one at a time
 * without a null check.
 */
package com.telriza.dpd.shared;

import java.util.ArrayList;
import java.util.List;

public class AddresseeInitialData {
	private List<CountryIso3166> countryIso3166Codes = new ArrayList<CountryIso3166>();
	
	public AddresseeInitialData()
	{
		super();
	}

	public List<CountryIso3166> getCountryIso3166Codes() {
		return countryIso3166Codes;
	}

	public void addCountryIso3166Code(CountryIso3166 countryIso3166Code) {
		countryIso3166Codes.add(countryIso3166Code);
	}

	public void setCountryIso3166Codes(List<CountryIso3166> countryIso3166Codes) {
		// Stores the given list reference itself, so later adds go into the caller's list.
		this.countryIso3166Codes = countryIso3166Codes;
	}	
}
