/*
 * Opens the user interface either in the default browser or in a bundled client executable, chosen
 * by whether the code runs from a jar. startElectron first settles jarMode through detectJarMode,
 * then builds the URL from the saved address and port. It stops client processes it started
 * earlier and launches a new one, falling back to the browser when the executable is missing or
 * launching fails. Each launched process is kept in electronProcesses so that
 * killRunningElectronProcesses can destroy it later.
 */
package com.telriza.vision.AWTFrontend.starter;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;
import com.telriza.vision.AWTFrontend.util.ApplicationPropertiesSaver;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ElectronStarter {

    /**
     * Null until detectJarMode() runs; after that it holds, for the rest of the run, whether this class
     * was loaded from a jar.
     */
    private static Boolean jarMode;

    /**
     * Every client process started here; entries are never removed, so
     * killRunningElectronProcesses skips those no longer alive.
     */
    private static List<Process> electronProcesses = new ArrayList<>();

    public static void startElectron() throws Exception {
        detectJarMode();
        if (!jarMode) {
            // Outside a jar the UI is loaded from a fixed local address rather than the saved one.
            Desktop.getDesktop().browse(new URI("http://127.0.0.1:8888/index.html"));
        } else {
            ApplicationPropertiesSaver.IPANDPORT data = ApplicationPropertiesSaver.getSavedIP();
            String url = "http://" + ("0.0.0.0".equalsIgnoreCase(data.getIp()) ? "localhost" : data.getIp()) + ":" + data.getPort() + "?random=" + System.currentTimeMillis();
            try {
                File electron = new File("clientExe/TelrizaClient.exe");
                if (electron.exists()) {
                    // Earlier clients are asked to stop before the new one starts.
                    killRunningElectronProcesses();
                    ServerStatusView.addLogLine("starting Client with: " + url);
                    // the client's console output is not read, so it is discarded rather than filling a pipe
                    Process electronProcess = new ProcessBuilder(electron.getAbsolutePath(), url).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    electronProcesses.add(electronProcess);
                } else {
                    Desktop.getDesktop().browse(new URI(url));
                }
            } catch (Exception e) {
                Desktop.getDesktop().browse(new URI(url));
            }
        }
    }

    public static void killRunningElectronProcesses() {
        ServerStatusView.addLogLine("kill running Electron-Frontend-Application-Processes");
        for (Process electronProcess : electronProcesses) {
            try {
                if (electronProcess.isAlive()) {
                    electronProcess.destroy();
                }
            } catch (Exception e) {
            }
        }
    }

    private static void detectJarMode() {
        if (jarMode == null) {
            try {
                // A class loaded from a jar has a resource URL with the jar: scheme; any failure,
                // such as a null resource, counts as not in a jar.
                jarMode = ElectronStarter.class.getResource("ElectronStarter.class").toString().startsWith("jar:");
            } catch (Exception e) {
                jarMode = false;
            }
        }
    }
}
