/*
 * Maps each log level to the numeric code and short identifier that Logger writes into its
 * pipe-separated lines.
 */
package com.telriza.dpd.routing.backend.updateconnector;

public enum  LogLevel {
    DEBUG, MESSAGE, WARN, ERROR, SUCCESS;


    public String getLogInt() {
        switch (this) {
            case DEBUG:
                return "100";

            case WARN:
                return "15";

            case ERROR:
                return "5";

            // MESSAGE and SUCCESS both fall through to 25.
            default:
                return "25";
        }
    }


    public String getDefaultErrorId() {
        switch (this) {

            case DEBUG:
                return "DEB";

            case WARN:
                return "WARN";

            case ERROR:
                return "ERR";

            case SUCCESS:
                return "SUCC";

            // Only MESSAGE reaches this branch.
            default:
                return "INFO";
        }
    }

}
