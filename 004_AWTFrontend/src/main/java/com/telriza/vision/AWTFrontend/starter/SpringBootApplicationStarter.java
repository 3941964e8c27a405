/*
 * Starts the backend jar as a child Java process and turns its console output into log lines and
 * UI actions. startServer launches from a background thread, then starts one reader thread each
 * for standard output and standard error, so neither pipe fills and stalls the child. Each line is
 * shown in the status view and handed to LogFileExecutor, which can fire the startup callback.
 * stopServer destroys the child, clears the shared process field that tells the readers to stop,
 * and force-ends the process named by TELRIZA_GEOLABEL_SERVICE.
 */
package com.telriza.vision.AWTFrontend.starter;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SpringBootApplicationStarter {

    /**
     * Shared by the launching thread, both readers and stopServer; null means no backend was
     * started here or it was stopped.
     */
    private static Process process;

    private static final String TELRIZA_GEOLABEL_SERVICE = "TelrizaGeoLabelService.exe";

    public static void startServer(ServerStartupInterface serverStartupInterface) {
        new Thread() {
            public void run() {
                try {
                    process = new ProcessBuilder("java", "-jar", "-Dhttps.protocols=TLSv1.1,TLSv1.2", new File("LabelPrintSpringBackend.jar").getAbsolutePath()).start();
                    startOutputStream(process.getInputStream());
                    startOutputStream(process.getErrorStream());
                } catch (Exception e) {
                    ServerStatusView.addLogLine("Error starting LabelPrintSpringBackend: " + e.getClass() + " / " + e.getMessage());
                }
            }

            private void startOutputStream(InputStream stream) {
                new Thread(() -> {
                    try {
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(stream));
                        String thisLine;
                        while ((thisLine = reader.readLine()) != null) {
                            // stopServer sets process to null, which makes each reader leave at
                            // its next line.
                            if (process == null) {
                                break;
                            } else if (thisLine.length() > 1) {
                                ServerStatusView.addLogLine(thisLine);
                                LogFileExecutor.executeIfContainsCommand(thisLine, serverStartupInterface);
                            }
                        }
                    } catch (IOException e) {
                        ServerStatusView.addLogLine("Error reading from Process-Output-Stream: " + e.getClass() + " / " + e.getMessage());
                    }
                }).start();
            }
        }.start();
    }

    public static void stopServer() {
        if (process != null) {
            process.destroy();
            ServerStatusView.addLogLine("server successfully stopped");
            process = null;
        }
        stopTelrizaGeoLabelService();
    }

    public static void stopTelrizaGeoLabelService() {
        try {
            // taskkill /F /IM force-ends every process with this image name, whether or not this
            // program started it.
            Runtime.getRuntime().exec("taskkill /F /IM " + TELRIZA_GEOLABEL_SERVICE);
            ServerStatusView.addLogLine("stopped " + TELRIZA_GEOLABEL_SERVICE);
        } catch (Exception e) {
            ServerStatusView.addLogLine("failed to stop: " + TELRIZA_GEOLABEL_SERVICE + ": " + e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * Callback that LogFileExecutor fires when the backend prints its started marker.
     */
    public interface ServerStartupInterface {
        void onStarted();
    }
}
