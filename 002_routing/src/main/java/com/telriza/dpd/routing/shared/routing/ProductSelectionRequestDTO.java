/*
 * Serializable request that carries a destination country and postcode, an origin depot, a list of
 * product strings and an exactMatch flag. The product list is created on first read when none was
 * set.
 */
package com.telriza.dpd.routing.shared.routing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSelectionRequestDTO implements Serializable {
    private String destinationCountry;
    private String destinationPostCode;
    private String originDepot;
    private List<String> products;
    /**
     * This is a primitive, so it is false when the empty constructor is used.
     */
    private boolean exactMatch;

    public ProductSelectionRequestDTO() {
        // empty default constructor
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes made by the
     * caller show through. A null list is allowed, and getProducts then swaps in an empty one.
     */
    public ProductSelectionRequestDTO(final String destinationCountry, final String destinationPostCode, final String originDepot, final List<String> products, final boolean exactMatch) {
        this.destinationCountry = destinationCountry;
        this.destinationPostCode = destinationPostCode;
        this.originDepot = originDepot;
        this.products = products;
        this.exactMatch = exactMatch;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public void setDestinationCountry(final String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public String getDestinationPostCode() {
        return destinationPostCode;
    }

    public void setDestinationPostCode(final String destinationPostCode) {
        this.destinationPostCode = destinationPostCode;
    }

    public String getOriginDepot() {
        return originDepot;
    }

    public void setOriginDepot(final String originDepot) {
        this.originDepot = originDepot;
    }

    /**
     * Replaces a null list with a new empty ArrayList and keeps it, so repeated calls return the
     * same list and additions made through it persist. The getter never returns null.
     */
    public List<String> getProducts() {
        if (this.products == null) {
            setProducts(new ArrayList<>());
        }

        return products;
    }

    public void setProducts(final List<String> products) {
        this.products = products;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }

    public void setExactMatch(final boolean exactMatch) {
        this.exactMatch = exactMatch;
    }
}
