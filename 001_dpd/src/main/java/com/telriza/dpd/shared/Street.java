/*
 * Pairs a street name with a numeric street identifier; the int identifier reads 0 when it was
 * never set.
 */
package com.telriza.dpd.shared;

public class Street {
	
	private int idStdStreet;
	
	private String streetname;

	public int getIdStdStreet() {
		return idStdStreet;
	}

	public void setIdStdStreet(int idStdStreet) {
		this.idStdStreet = idStdStreet;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}		

}
