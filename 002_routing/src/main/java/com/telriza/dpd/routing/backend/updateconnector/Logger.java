/*
 * Writes pipe-separated log lines and import counters to standard output. Every public logging
 * method funnels into log, which fills in a timestamp and takes the code and identifier columns
 * from LogLevel. logCounts prints the counters as dollar-prefixed key=value lines.
 */
package com.telriza.dpd.routing.backend.updateconnector;

import java.text.SimpleDateFormat;
import java.util.Date;

class Logger {


    public static void logDto(String filename, LogDTO logDTO) {
        // Sets MESSAGE on the DTO itself, so the caller's object is changed.
        if (logDTO.getLogLevel() == null) {
            logDTO.setLogLevel(LogLevel.MESSAGE);
        }

        log(logDTO.getTimestamp(), filename, logDTO.getMessage(), logDTO.getLogLevel());
    }

    public static void info(String filename, String message) {
        log(null, filename, message, LogLevel.MESSAGE);
    }

    public static void error(String filename, String message) {
        log(null, filename, message, LogLevel.ERROR);
    }

    public static void warn(String filename, String message) {
        log(null, filename, message, LogLevel.WARN);
    }

    public static void debug(String originalFileName, String message) {
        log(null, originalFileName, message, LogLevel.DEBUG);
    }


    /**
     * MAIN LOG FUNCTION
     */
    private static void log(Long timestamp, String filename, String message, LogLevel loglevel) {
        // A null timestamp means now, in epoch milliseconds.
        if (timestamp == null) {
            timestamp = System.currentTimeMillis();
        }

        String timestampFormatted = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(timestamp));
        // Pipes become semicolons so a message cannot add columns; message must not be null. An
        // ERROR with an empty filename prints timestamp|5|ERR||text.
        message = message.replace("|", ";").replace("\\", "/");
        System.out.println(timestampFormatted + "|" + loglevel.getLogInt() + "|" + loglevel.getDefaultErrorId() + "|"
                + filename + "|" + message);
    }


    /**
     * logs number of successful / failed / minor / warnings of import to system output
     */
    public static void logCounts(int success, int fail, int warnings, int minorErrors) {
        System.out.println("$CountSuccess=" + success);
        System.out.println("$CountFail=" + fail);
        System.out.println("$CountWarning=" + warnings);
        System.out.println("$CountMinor=" + minorErrors);
        // Also repeats the four counts as one debug line.
        debug("", "succ=" + success +",fail=" + fail +",warn=" + warnings + ", minor=" + minorErrors);
    }

    public static void success() {
        log(null, "", "SUCCESS", LogLevel.SUCCESS);
    }
}
