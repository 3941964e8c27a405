/*
 * Small command-line helpers built on Apache Commons CLI: they define options, print usage text
 * and log the raw arguments through the package's own Logger.
 */
package com.telriza.dpd.routing.backend.updateconnector;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

class CmdUtil {

    public static void printHelp(Options cmd) {
        HelpFormatter formatter = new HelpFormatter();
        // A null comparator keeps options in the order they were added instead of sorting them.
        formatter.setOptionComparator(null);
        formatter.printHelp("utility-name", cmd);
    }


    public static Option createOption(String cmdParam, boolean hasArg, boolean required, String description) {
        Option option = new Option(cmdParam, hasArg, description);
        option.setRequired(required);
        return option;
    }


    public static void printCallingParameters(String[] args) {
        StringBuilder sb = new StringBuilder();
        sb.append("called with params: ");

        // Null args yield only the prefix; each argument is followed by a space.
        if (args != null) {
            for (String arg : args) {
                sb.append(arg).append(" ");
            }
        }

        Logger.debug("", sb.toString());
    }
}
