/*
 * Stores a named filter as a map from FilterEnum keys to String values plus a type string, and
 * toString returns the filter name.
 */
package com.telriza.vision.shared.client.history.shipment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StoredFilterDTO implements Serializable {

    public static enum FilterEnum {

        /**
         * Ids 0 to 5 and 100 to 104 are set explicitly rather than taken from ordinals, so the gap
         * keeps the import group apart from the others and lookups go by id.
         */
        PARCEL_NUMBER(0)
        , REFERENCE_NUMBER(1)
        , RECIPIENT_NAME(2)
        , SERVICE(3)
        , PRINTER(4)
        , DELIS_ID(5)
          // for import shipment filters
        , IMPORT_FILE_NAME(100)
        , IMPORT_TASK(101)
        , IMPORT_ERROR_TYPE(102)
        , IMPORT_DELIS_ID(103)
        , IMPORT_PRINTER(104)
        ;

        private final int id;

        FilterEnum( int id ) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Scans values() in order; an id outside both ranges, such as 6 or 99, returns null.
         */
        public static FilterEnum find( int id ) {
            for ( FilterEnum value : values() ) {
                if ( value.getId() == id ) {
                    return value;
                }
            }
            return null;
        }
    }

    private String filterName;
    private Map<FilterEnum, String> filters;
    private String type;

    /**
     * Creates an empty HashMap on first access or after setFilters(null), so callers can put
     * entries into the result directly.
     */
    public Map<FilterEnum, String> getFilters() {
        if ( filters == null ) {
            setFilters( new HashMap<FilterEnum, String>() );
        }
        return filters;
    }

    /**
     * Returns null when no filterName has been set.
     */
    @Override
    public String toString() {
        return filterName;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getType() {
        return type;
    }

    public void setFilterName( String filterName ) {
        this.filterName = filterName;
    }

    public void setFilters( Map<FilterEnum, String> filters ) {
        this.filters = filters;
    }

    public void setType( String type ) {
        this.type = type;
    }
}
