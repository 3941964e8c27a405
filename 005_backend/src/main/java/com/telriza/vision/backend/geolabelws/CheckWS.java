/*
 * Starts the bundled label service executable and proves it works before labels are printed.
 * checkGeoLabelWebService sets the port first. startWebService then copies the executable from the
 * classpath into the working directory and launches it unless the port is already bound, with its
 * output piped into the log. checkWebService polls the service over HTTP and prints a test label
 * through LabelWS. The port and the started process are static state shared with LabelWS, which
 * calls killLabelWs, startWebService and checkWebService to restart the service.
 */
package com.telriza.vision.backend.geolabelws;

import com.telriza.dpd.backend.util.JSONLoader;
import com.telriza.vision.backend.geolabelws.soap.TGeoLabelData;
import com.telriza.vision.backend.geolabelws.soapconfig.SoapClient;
import com.telriza.vision.backend.geolabelws.util.LabelHelper;
import com.telriza.vision.backend.util.LocalPDFCache;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;

public class CheckWS {

    private static final Logger logger = LoggerFactory.getLogger(CheckWS.class);

    private static final String SERVICE_NAME = "TelrizaGeoLabelService";

    private static final String FILE_NAME_LABEL_WS = SERVICE_NAME + ".exe";

    private static final String EXE_PATH = "labelws/" + FILE_NAME_LABEL_WS;

    private static final boolean WRITE_TEST_FILE = true;

    /**
     * Defaults to 8099 and keeps that value when the given port string does not parse; start,
     * check and LabelWS all read it.
     */
    private static int labelWsPort = 8099;

    /**
     * Set only when this class launched the process; it stays null if the port was already bound,
     * so killLabelWs then stops nothing.
     */
    private static Process labelWsProcess;

    public static void checkGeoLabelWebService(String portString, SoapClient soapClient) throws Exception {

        try {
            labelWsPort = Integer.parseInt(portString);
        } catch (NumberFormatException e) {
            logger.warn("failed to parse port " + portString);
        }
        startWebService();
        checkWebService(soapClient);
    }

    public static void checkWebService(SoapClient soapClient) {
        final String urlString = "http://localhost:" + labelWsPort + "/SOAP";
        String labelWsResponse = null;
        // Makes up to 10 tries 250 ms apart, about 2.5 s of waiting. An exception on tries 1 to 9,
        // or an empty answer, just moves on to the next try.
        for (int attempts = 1; attempts <= 10; attempts++) {
            try {
                TimeUnit.MILLISECONDS.sleep(250);
                labelWsResponse = JSONLoader.getJsonFromURL(urlString, "GET", false, false, null, true);
                if (!StringUtils.isEmpty(labelWsResponse)) {
                    break;
                }
            } catch (Exception ex) {
                if (attempts == 10) {
                    throw new IllegalStateException("FAILED TO START " + FILE_NAME_LABEL_WS + ": service is not reachable", ex);
                }
            }
        }
        // Also fails when the port answers with text that lacks the service name, so another
        // program answering on the port is rejected.
        if (StringUtils.isEmpty(labelWsResponse) || !labelWsResponse.contains(SERVICE_NAME)) {
            throw new IllegalStateException("FAILED TO START " + FILE_NAME_LABEL_WS + ": empty service response");
        }

        logger.info("{} is running on {}", FILE_NAME_LABEL_WS, urlString);

        // Set through a static method rather than on the given client, before the test print is
        // sent.
        SoapClient.setAddress("localhost:" + labelWsPort);
        try {
            final TGeoLabelData testDataLabel = LabelHelper.createTestDataLabel();
            // The pair has no return label, so only one label is requested.
            final byte[] labelByteArray = LabelWS.getLabel(soapClient, new Pair<>(testDataLabel, null));
            if (WRITE_TEST_FILE) {
                final String path = LocalPDFCache.cachePDF(labelByteArray, "pdf");
                logger.info("wrote test file to {}", path);
            }
            logger.info("successfully printed testlabel using {}", SERVICE_NAME);
        } catch (Exception e) {
            logger.error("", e);
            // Any failure to print the test label stops startup; the cause is logged above, and
            // only its class and message go into this exception.
            throw new IllegalStateException("FAILED TO START " + FILE_NAME_LABEL_WS + ", cannot print testlabel: " + e.getClass() + " / " + e.getMessage());
        }
    }

    public static void startWebService() throws IOException {
        if (!isTelrizaGeoLabelServiceAlreadyRunning(labelWsPort)) {
            final File file = new File(FILE_NAME_LABEL_WS);
            // A leftover copy in the working directory is deleted before the classpath version is
            // written.
            if (file.exists() && !file.delete()) {
                logger.warn("failed to delete {}", FILE_NAME_LABEL_WS);
            } else {
                try (InputStream inputStream = new ClassPathResource(EXE_PATH).getInputStream(); FileOutputStream output = new FileOutputStream(file)) {
                    IOUtils.copy(inputStream, output);
                }
            }
            final ProcessBuilder processBuilder = new ProcessBuilder(file.getAbsolutePath(), "-port=" + labelWsPort);

            labelWsProcess = processBuilder.start();

            startOutputStream(labelWsProcess.getInputStream());
            startOutputStream(labelWsProcess.getErrorStream());
            logger.info("started {}", FILE_NAME_LABEL_WS);
        }
    }

    private static boolean isTelrizaGeoLabelServiceAlreadyRunning(final int port) {
        // Binding succeeds only when the port is free, and the socket is closed at once so the new
        // process can bind it. Any failure to bind counts as already running.
        try {
            ServerSocket socket = new ServerSocket(port);
            socket.close();
            return false;
        } catch (Exception e) {
            logger.info("TelrizaGeoLabelService is already running on Port " + port);
            return true;
        }
    }

    private static void startOutputStream(final InputStream stream) {
        // One thread per stream keeps the child's stdout and stderr drained so it does not stall
        // on a full pipe; each thread ends when its stream closes.
        new Thread() {
            @Override
            public void run() {
                String thisLine;
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                    while ((thisLine = bufferedReader.readLine()) != null) {
                        logger.info(FILE_NAME_LABEL_WS + ": " + thisLine);
                    }
                    logger.info(FILE_NAME_LABEL_WS + " --> Process finished");
                    stream.close();
                } catch (Exception e) {
                    logger.warn("Error while listening to Output of " + FILE_NAME_LABEL_WS, e);
                }
            }
        }.start();
    }

    static int getLabelWsPort() {
        return labelWsPort;
    }

    public static void killLabelWs() {
        if (labelWsProcess != null) {
            try {
                // Asks the process to end, waits up to one second, then kills it forcibly if it is
                // still alive.
                labelWsProcess.destroy();
                labelWsProcess.waitFor(1, TimeUnit.SECONDS);
                if (labelWsProcess.isAlive()) {
                    labelWsProcess.destroyForcibly();
                }
                logger.info(SERVICE_NAME + " -> stopped");
            } catch (Exception e) {
                logger.warn(SERVICE_NAME + " -> failed to stop");
            }
        }
    }
}
