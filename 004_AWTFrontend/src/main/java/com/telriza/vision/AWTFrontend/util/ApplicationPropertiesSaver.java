/*
 * Keeps the server address, server port and label web-service port in application.properties in
 * the working directory. Both save and getSavedIP first call checkConfigFile, which creates the
 * file with default values when it is missing. save reads the whole file before overwriting it, so
 * keys it does not set are kept; getSavedIP fills in and stores a missing label port. Errors are
 * logged to the status view and reported as false or null.
 */
package com.telriza.vision.AWTFrontend.util;

import com.telriza.vision.AWTFrontend.awt.views.ServerStatusView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Properties;

public class ApplicationPropertiesSaver {

    private static final String SAVED_IP = "server.address";
    private static final String SAVED_PORT = "server.port";
    private static final String LABEL_WS_PORT = "labelws.port";

    private static final String APPLICATION_PROPERTIES_FILE = "application.properties";

    public static boolean save(String ip, String port, String labelwsPort) {
        checkConfigFile();
        Properties prop = new Properties();
        FileWriter writer = null;
        BufferedInputStream stream = null;
        // The writer is opened only after load, since opening a FileWriter truncates the file.
        try (FileInputStream fis = new FileInputStream(APPLICATION_PROPERTIES_FILE)) {
            stream = new BufferedInputStream(fis);
            prop.load(stream);
            writer = new FileWriter(APPLICATION_PROPERTIES_FILE);
            // A null argument makes setProperty throw, which is caught and returns false.
            prop.setProperty(SAVED_IP, ip);
            prop.setProperty(SAVED_PORT, port);
            prop.setProperty(LABEL_WS_PORT, labelwsPort);
            prop.store(writer, null);
            return true;
        } catch (Exception e) {
            ServerStatusView.addLogLine("Error saving application.property-File: " + e.getClass() + " / " + e.getMessage());
            return false;
        } finally {
            CloseUtils.tryClose(writer);
            CloseUtils.tryClose(stream);
        }
    }

    public static IPANDPORT getSavedIP() {
        checkConfigFile();
        Properties properties = new Properties();
        BufferedInputStream stream = null;
        try (FileInputStream fis = new FileInputStream(APPLICATION_PROPERTIES_FILE)) {
            stream = new BufferedInputStream(fis);
            properties.load(stream);
            // Without server.address the method returns null, even when other keys exist.
            if (properties.get(SAVED_IP) != null) {
                String ip = properties.get(SAVED_IP) + "";
                // Concatenation turns a missing key into the text "null" rather than a null
                // reference, which the label-port check below relies on.
                String port = properties.get(SAVED_PORT) + "";
                String labelWsPort = properties.get(LABEL_WS_PORT) + "";
                // Defaults to 8099, moved to 8100 when the server port is already 8099, e.g. port
                // 8099 gives label port 8100; the result is written back so later reads find it.
                if (labelWsPort.isEmpty() || "null".equals(labelWsPort)) {
                    labelWsPort = "8099";
                    if (port.equalsIgnoreCase(labelWsPort)) {
                        labelWsPort = "8100";
                    }
                    save(ip, port, labelWsPort);
                }
                return new IPANDPORT(ip, port, labelWsPort);
            }
        } catch (Exception e) {
            ServerStatusView.addLogLine("Error reading application.property-File: " + e.getClass() + " / " + e.getMessage());
        } finally {
            CloseUtils.tryClose(stream);
        }
        return null;
    }

    private static void checkConfigFile() {
        File f = new File(APPLICATION_PROPERTIES_FILE);
        if (!f.exists()) {
            ServerStatusView.addLogLine("Create: " + APPLICATION_PROPERTIES_FILE);
            try {
                // The file must exist before save runs, because save calls checkConfigFile again
                // and this check must then find it present.
                boolean newFile = f.createNewFile();
                if (!newFile) {
                    ServerStatusView.addLogLine("error creating : " + APPLICATION_PROPERTIES_FILE);
                }
                // Defaults for a new file: localhost, server port 8080, label port 8099.
                save("localhost", "8080", "8099");
            } catch (Exception e) {
                ServerStatusView.addLogLine("Error checking application.property-File: " + e.getClass() + " / " + e.getMessage());
            }
        }
    }

    /**
     * Plain holder of the three values, all kept as strings as read from the file.
     */
    public static class IPANDPORT {
        private String ip;
        private String port;
        private String labelWsPort;

        public IPANDPORT(String ip, String port, String labelWsPort) {
            this.ip = ip;
            this.port = port;
            this.labelWsPort = labelWsPort;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getLabelWsPort() {
            return labelWsPort;
        }

        public void setLabelWsPort(String labelWsPort) {
            this.labelWsPort = labelWsPort;
        }
    }

}
