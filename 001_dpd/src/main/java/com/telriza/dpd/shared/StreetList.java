/*
 * Wraps the list of Street values for one lookup; the list starts empty, so a fresh instance never
 * returns null unless setStreets is given null.
 */
package com.telriza.dpd.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * The streets of one zip code.
 */
public class StreetList {

	private List<Street> streets = new ArrayList<Street>();

	public List<Street> getStreets() {
		return streets;
	}

	public void setStreets(List<Street> streets) {
		this.streets = streets;
	}

}
