/*
 * Five log levels; each maps to a number string through getLogInt and to a short id through
 * getDefaultErrorId.
 */
package com.telriza.nobab.dtos.logging;

public enum LogLevel {
    DEBUG, MESSAGE, WARN, ERROR, SUCCESS;

    /**
     * Gives ERROR 5, WARN 15, MESSAGE and SUCCESS both 25, and DEBUG 100. The shared 25 means the
     * number alone cannot tell MESSAGE from SUCCESS.
     */
    public String getLogInt() {
        switch (this) {
            case DEBUG:
                return "100";
            case MESSAGE:
                return "25";
            case SUCCESS:
                return "25";
            case WARN:
                return "15";
            case ERROR:
                return "5";
            default:
                return "25";
        }
    }

    /**
     * Every constant has its own case, so the default branch, which gives the MESSAGE id, is
     * reached only if a constant is added.
     */
    public String getDefaultErrorId() {
        switch (this) {
            case DEBUG:
                return "DEB";
            case MESSAGE:
                return "INFO";
            case SUCCESS:
                return "SUCC";
            case WARN:
                return "WARN";
            case ERROR:
                return "ERR";
            default:
                return "INFO";
        }
    }
}
