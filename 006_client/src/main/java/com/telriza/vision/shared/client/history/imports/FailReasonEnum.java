/*
 * Lists the outcomes of an imported entry, each tied to a fixed integer dbId, and offers lookups
 * from ids to constants and from constants to lists of ids for database filtering.
 */
package com.telriza.vision.shared.client.history.imports;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public enum FailReasonEnum implements Serializable{
    SUCCESS(0),
    CONTENT_ERROR(1),
    PARSING_ERROR(2)
    ;
    private final int dbId;
    /**
     * This field is mutable and lives on the shared enum constant, so a translation set once is
     * seen by every user of that constant.
     */
    private String translation;

    FailReasonEnum(int dbId) {
        this.dbId = dbId;
    }

    /**
     * With true the result is [1, 2], only the failure ids; with false it is [0, 1, 2], every
     * constant.
     */
    public static List<Integer> getDatabaseFilter(boolean onlyFailedEntries){
        if (onlyFailedEntries){
            return Arrays.asList(CONTENT_ERROR.getDbId(), PARSING_ERROR.getDbId());
        } else {
            return Arrays.asList(SUCCESS.getDbId(), CONTENT_ERROR.getDbId(), PARSING_ERROR.getDbId());
        }
    }

    public int getDbId() {
        return dbId;
    }

    public void setTranslation(String translation){
        this.translation = translation;
    }

    public String getTranslation(){
        return translation;
    }

    /**
     * Scans values() in order; an id with no match, such as 3, returns null, and a null id throws
     * NullPointerException when unboxed for ==.
     */
    public static FailReasonEnum find(Integer id) {
        for (FailReasonEnum value : values()) {
            if (value.getDbId() == id){
                return value;
            }
        }
        return null;
    }
}
