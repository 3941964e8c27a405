/*
 * Runs command scripts from the serviceManager folder to install, remove, start, stop or query a
 * system service, and reads back their output. run builds the argument list, always passing the
 * quoted service name and, for install only, a launcher path, user name and password; trim then
 * drops the unused slots. The script's output is logged line by line with the password masked and,
 * when fetchData is set, searched for a wanted text. getUsername separately asks whoami for the
 * current account.
 */
package com.telriza.vision.AWTFrontend.starter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Scanner;

public class ServiceInstaller {

    private static final String SERVICE_NAME = "DPDLabelPrint";

    private static final String PATH = "serviceManager/";

    public interface LoggingInterface {
        void onLog(String message);
    }

    public enum MODE {
        INSTALL,
        UNINSTALL,
        START,
        STOP,
        STATUS;

        /**
         * Maps each mode to its script file name under PATH; the switch covers all five values, so
         * the final empty return only satisfies the compiler.
         */
        public String getPath() {
            switch (this) {
                case INSTALL:
                    return "installService.cmd";
                case UNINSTALL:
                    return "uninstallService.cmd";
                case START:
                    return "startService.cmd";
                case STOP:
                    return "stopService.cmd";
                case STATUS:
                    return "statusService.cmd";
            }
            return "";
        }
    }

    /**
     * Returns "false" when the script is missing or anything throws; otherwise "true", or with
     * fetchData the concatenated lines containing contains, or, if none matched, the last line
     * that did not.
     */
    public static String run(MODE mode, boolean fetchData, String contains, String username, String password, LoggingInterface loggingInterface) {
        try {
            String path = PATH + mode.getPath();
            File script = new File(path);
            if (script.exists()) {
                // Five slots: script, service name and three install-only values; slots left null
                // are removed by trim before the process starts, so non-install modes pass just
                // two arguments.
                String params[] = new String[5];
                params[0] = script.getAbsolutePath();
                params[1] = escape(SERVICE_NAME);
                if (mode == MODE.INSTALL) {
                    // Swaps the script's backslash path for serviceMode.cmd in the parent folder,
                    // e.g. C:\app\serviceManager\installService.cmd becomes
                    // C:\app\serviceMode.cmd.
                    params[2] = escape(script.getAbsolutePath().replace("serviceManager\\" + mode.getPath(), "serviceMode.cmd"));
                    params[3] = escape(username);
                    params[4] = escape(password);
                }
                // The password slot is never printed; a fixed mask stands in for it.
                loggingInterface.onLog("calling " + params[0] + " with parameters " + nullToEmpty(params[1]) + " " + nullToEmpty(params[2]) + " " + nullToEmpty(params[3]) + " ****");
                Process process = new ProcessBuilder(trim(params)).start();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                String line;
                String returnvalue = "";
                String lastLine = "";
                while ((line = reader.readLine()) != null) {
                    // Lines of one character or less, such as blank ones, are neither matched nor
                    // logged.
                    if (line != null && line.length() > 1) {
                        if (fetchData && line.contains(contains)) {
                            returnvalue += line;
                        } else {
                            lastLine = line;
                        }
                        // Masking happens after matching, so returnvalue and lastLine keep the
                        // unmasked text.
                        if (password != null && !password.isEmpty()) {
                            line = line.replace(password, "***PASSWORD***");
                        }
                        loggingInterface.onLog("OUTPUT FROM CMD: " + line);
                    }
                }
                // Only standard output is read; the error stream is closed unread.
                reader.close();
                process.getErrorStream().close();
                process.getOutputStream().close();
                if (fetchData) {
                    if (returnvalue.isEmpty()) {
                        return lastLine;
                    }
                    return returnvalue;
                }
                return "true";
            } else {
                loggingInterface.onLog("Service-CMD does not exist!!!");
            }
        } catch (Exception e) {
            loggingInterface.onLog("ServiceInstaller.run failed: " + e.getClass() + "/" + e.getMessage());
        }
        return "false";
    }

    private static String nullToEmpty(String param) {
        if (param == null) {
            return "";
        }
        return param;
    }

    public static String getUsername() {
        try {
            Process whoami = Runtime.getRuntime().exec("whoami");
            // The \A delimiter makes the whole output a single token, so next returns all of it,
            // and line separators are then stripped.
            String read = new Scanner(whoami.getInputStream()).useDelimiter("\\A").next();
            return read.replace(System.lineSeparator(), "");
        } catch (IOException e) {
            return "error";
        }
    }

    /**
     * Copies the non-null, non-empty entries in order: one pass sizes the array, a second fills
     * it.
     */
    private static String[] trim(String[] input) {
        int count = 0;
        for (String s : input) {
            if (s != null && !s.isEmpty()) {
                count++;
            }
        }
        String strings[] = new String[count];
        count = 0;
        for (String s : input) {
            if (s != null && !s.isEmpty()) {
                strings[count] = s;
                count++;
            }
        }
        return strings;
    }

    private static String escape(String value) {
        return "\"" + value + "\"";
    }

}
