/*
 * Filled by Jackson from the update-check reply; callers can only change the log level afterwards,
 * while timestamp and message have no setters.
 */
package com.telriza.dpd.routing.backend.updateconnector;

/**
 * One log line of the update check, as the Routing-API sends it.
 */
class LogDTO {

    private long timestamp;

    private String message;

    private LogLevel logLevel;

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
