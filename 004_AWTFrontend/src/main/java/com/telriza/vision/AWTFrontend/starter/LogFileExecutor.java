/*
 * Reacts to marker strings in one line of backend output, acting only on the first marker found in
 * the order below. Lines come from the reader threads in SpringBootApplicationStarter, which pass
 * the startup callback through.
 */
package com.telriza.vision.AWTFrontend.starter;

import com.telriza.vision.AWTFrontend.Main;
import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;

public class LogFileExecutor {

    public static void executeIfContainsCommand(String thisLine, SpringBootApplicationStarter.ServerStartupInterface serverStartupInterface) {
        if (thisLine.contains("showManagementConsole@AWT")) {
            Main.showManagementConsole(true, false);
        } else if (thisLine.contains("ServerStarted@AWT")) {
            serverStartupInterface.onStarted();
        } else if (thisLine.contains("UpdateAvailable@AWT")) {
            // Keeps everything after the first @AWT; e.g. "UpdateAvailable@AWTabc" gives "abc".
            ServerStatusView.setUpdateLink(thisLine.substring(thisLine.indexOf("@AWT") + 4));
        } else if (thisLine.contains("showElectronFrontend@AWT")) {
            try {
                ElectronStarter.startElectron();
            } catch (Exception e) {
                ServerStatusView.addLogLine("failed to start electron!" + e.getClass() + " / " + e.getMessage());
            }
        }
    }

}
