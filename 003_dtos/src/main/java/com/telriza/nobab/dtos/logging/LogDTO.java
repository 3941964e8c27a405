/*
 * One log entry holding a creation time in epoch milliseconds, a message, a level and an optional
 * list of details. The message constructors stamp the current time and default the level to
 * MESSAGE unless one is given. getLogDetails creates the list on first use, so callers can add
 * details straight to what it returns.
 */
package com.telriza.nobab.dtos.logging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogDTO implements Serializable {

    private long timestamp;

    private String message;

    private LogLevel logLevel;

    private List<LogDetailDTO> logDetails;

    /**
     * Leaves timestamp 0 and message, level and details null until the setters run.
     */
    public LogDTO() {
    }

    public LogDTO(String message) {
        this.message = message;
        this.logLevel = LogLevel.MESSAGE;
        this.timestamp = System.currentTimeMillis();
    }

    public LogDTO(String message, LogLevel logLevel) {
        this.message = message;
        this.logLevel = logLevel;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Keeps the given detail list by reference and sets level MESSAGE.
     */
    public LogDTO(String message, List<LogDetailDTO> logDetails) {
        this.timestamp = System.currentTimeMillis();
        this.message = message;
        this.logLevel = LogLevel.MESSAGE;
        this.logDetails = logDetails;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Lazily stores an empty list, so this never returns null and items added to the result stay
     * in this entry.
     */
    public List<LogDetailDTO> getLogDetails() {
        if(logDetails == null) {
            setLogDetails(new ArrayList<>());
        }
        return logDetails;
    }

    public void setLogDetails(List<LogDetailDTO> logDetails) {
        this.logDetails = logDetails;
    }
}
