/*
 * Detects running instances by trying to bind local ports: a fixed port acts as a single-instance
 * lock for this frontend, and the saved backend port shows whether a backend already listens.
 */
package com.telriza.vision.AWTFrontend.util;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;

import java.net.BindException;
import java.net.ServerSocket;

public class AlreadyRunningChecker {

    private static int MY_PORT = 8090;

    /**
     * Kept for the whole run: a socket that is no longer referenced is closed when it is collected.
     */
    private static ServerSocket socket;

    /**
     * BindException means another process holds the port; other errors are logged and count as not
     * running. A second call in the same run finds the port held by the first call's socket and
     * returns true.
     */
    public static boolean isAWTFrontendAlreadyRunning() {
        try {
            socket = new ServerSocket(MY_PORT);
        } catch (BindException e) {
            return true;
        } catch (Exception e2) {
            ServerStatusView.addLogLine("Error checking if AWT Frontend is already running: " + e2.getClass() + " / " + e2.getMessage());
        }
        return false;
    }

    public static boolean isSpringBackendAlreadyRunning(ApplicationPropertiesSaver.IPANDPORT savedIP) {
        try {
            // Binds and releases at once; any failure counts as running, including an unparsable
            // port, since tryParse then gives null and its unboxing throws.
            ServerSocket socket = new ServerSocket(tryParse(savedIP.getPort()));
            socket.close();
            return false;
        } catch (Exception e) {
            ServerStatusView.addLogLine("Backend is already up on Port " + savedIP.getPort() + " --> Service mode / " + e.getClass() + " / " + e.getMessage());
            return true;
        }
    }

    private static Integer tryParse(String input) {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
