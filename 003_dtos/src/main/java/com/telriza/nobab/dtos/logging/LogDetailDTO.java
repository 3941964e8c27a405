/*
 * Pairs a free-form detail type with a key, for use in a LogDTO's logDetails list.
 */
package com.telriza.nobab.dtos.logging;

import java.io.Serializable;

public class LogDetailDTO implements Serializable {

    private String logDetailType;

    private String logDetailKey;

    /**
     * Leaves both fields null; the two-argument constructor takes the type first, then the key.
     */
    public LogDetailDTO() {
    }

    public LogDetailDTO(String logDetailType, String logDetailKey) {
        this.logDetailType = logDetailType;
        this.logDetailKey = logDetailKey;
    }

    public String getLogDetailType() {
        return logDetailType;
    }

    public void setLogDetailType(String logDetailType) {
        this.logDetailType = logDetailType;
    }

    public String getLogDetailKey() {
        return logDetailKey;
    }

    public void setLogDetailKey(String logDetailKey) {
        this.logDetailKey = logDetailKey;
    }
}
