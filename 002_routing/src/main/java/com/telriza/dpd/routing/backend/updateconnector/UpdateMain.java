/*
 * Runs a one-shot update check against the routing backend and reports the outcome through Logger.
 * It validates the backendUrl argument and checks that the backend is reachable. It then fetches
 * log entries from BackendConnector.checkForUpdate and classifies them by message text. Every path
 * ends in one logCounts call, and a SUCCESS line follows only when no error was seen.
 */
package com.telriza.dpd.routing.backend.updateconnector;

import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class UpdateMain {

    /**
     * Set by validateInput and read by getBackendUrl, so validateInput must run first.
     */
    private static CommandLine cmd;

    public static void main(String[] args) {

        try {
            CmdUtil.printCallingParameters(args);

            if (!validateInput(args)) {
                Logger.logCounts(0, 1, 0, 0);
                return;
            }


            Logger.debug("", "ExportLauncher started");

            if (!BackendConnector.checkIfBackendIsUp(getBackendUrl())) {
                Logger.error("", "Backend is not running --> cannot reach importer");
                // An unreachable backend is counted as one minor error, not as a failure.
                Logger.logCounts(0, 0, 0, 1);
                return;
            }

            boolean hasError = false;
            boolean success = false;

            List<LogDTO> logDTOS = BackendConnector.checkForUpdate();

            if (logDTOS == null) {
                hasError = true;
                Logger.error("", "got no result from backend!!!");

            } else {

                for (LogDTO logDTO : logDTOS) {

                    // Case-insensitive substring match, so a message like Import failed marks the
                    // entry ERROR and the whole run as failed.
                    boolean error = logDTO.getMessage().toLowerCase().contains("error")
                            || logDTO.getMessage().toLowerCase().contains("fail");

                    if (error) {
                        logDTO.setLogLevel(LogLevel.ERROR);
                        hasError = true;
                    }

                    // Either phrase sets success, so a run can report a success count and a
                    // failure count of 1 together.
                    if (logDTO.getMessage().toLowerCase().contains("import of file finished") ||
                            logDTO.getMessage().toLowerCase().contains("finished data import")) {
                        success = true;
                    }

                    Logger.logDto("", logDTO);
                }
            }

            Logger.logCounts(success ? 1 : 0, hasError ? 1 : 0, 0, 0);

            if (!hasError) {
                Logger.success();
            }

        } catch (Exception e) {
            Logger.error("", "error occured: " + e.getClass() + " / " + e.getMessage());
            Logger.logCounts(0, 1, 0, 0);
        }
    }



    /**
     * checks that the backend URL is passed properly
     */
    public static boolean validateInput(String[] args) {
        Options options = new Options();
        options.addOption(CmdUtil.createOption("backendUrl", true, true, "Url of the Routing-API"));

        try {
            // With stopAtNonOption true, an unrecognized token ends option parsing instead of
            // raising an error. A missing required backendUrl raises a ParseException, which is
            // handled below by printing help.
            cmd = new DefaultParser().parse(options, args, true);

            if (getBackendUrl() != null) {
                return true;
            } else {
                Logger.error("", "Job-ID is not parsable to an Integer!");
                return false;
            }

        } catch (ParseException e) {
            Logger.error("", e.getClass() + " / " + e.getMessage());
            CmdUtil.printHelp(options);
            return false;
        }
    }


    private static String getBackendUrl() {
        return cmd.getOptionValue("backendUrl");
    }
}
