/*
 * Tests the launcher helpers that need no display: the connection settings saved in
 * application.properties, the reaction to marker lines in the backend's output, and the port
 * checks for a running launcher or backend. Each test deletes the properties file afterwards, so
 * runs do not affect each other.
 */
package com.telriza.vision.AWTFrontend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telriza.vision.AWTFrontend.starter.LogFileExecutor;
import com.telriza.vision.AWTFrontend.util.AlreadyRunningChecker;
import com.telriza.vision.AWTFrontend.util.ApplicationPropertiesSaver;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The launcher's parts that run without a screen. */
class LauncherTest {

    /**
     * Relative path in the working directory; the tests expect ApplicationPropertiesSaver to read
     * and write this same file.
     */
    private final File properties = new File("application.properties");

    @AfterEach
    void removeProperties() {
        properties.delete();
    }

    @Test
    void settingsStartWithDefaultsAndKeepWhatIsSaved() throws Exception {
        // Deleted first so the defaults are read, not what an earlier run left behind.
        properties.delete();
        ApplicationPropertiesSaver.IPANDPORT defaults = ApplicationPropertiesSaver.getSavedIP();
        assertEquals("localhost", defaults.getIp());
        assertEquals("8080", defaults.getPort());
        assertEquals("8099", defaults.getLabelWsPort());

        assertTrue(ApplicationPropertiesSaver.save("0.0.0.0", "9000", "9001"));
        assertEquals("9001", ApplicationPropertiesSaver.getSavedIP().getLabelWsPort());

        // A file written by hand with server.address and server.port but no label port. The test
        // expects 8100 as the label port for it, and expects the foreign logging line to remain in
        // the file after reading.
        try (FileWriter writer = new FileWriter(properties)) {
            writer.write("server.address=host\nserver.port=8099\nlogging.level.root=WARN\n");
        }
        assertEquals("8100", ApplicationPropertiesSaver.getSavedIP().getLabelWsPort());
        assertTrue(new String(java.nio.file.Files.readAllBytes(properties.toPath())).contains("logging.level.root=WARN"));
    }

    @Test
    void backendOutputLinesTriggerOnlyTheirFirstCommand() {
        AtomicInteger started = new AtomicInteger();
        // The first line counts once, the second holds two markers yet still counts once, and the
        // plain line counts not at all, giving 2.
        LogFileExecutor.executeIfContainsCommand("2026 INFO LabelPrintApplication : ServerStarted@AWT, Server is running", started::incrementAndGet);
        LogFileExecutor.executeIfContainsCommand("ServerStarted@AWT and showElectronFrontend@AWT", started::incrementAndGet);
        LogFileExecutor.executeIfContainsCommand("an ordinary line", started::incrementAndGet);
        assertEquals(2, started.get());
    }

    @Test
    void aSecondLauncherAndARunningBackendAreNoticedByTheirPorts() throws Exception {
        // The first check must find no running launcher, and the later check must find one; the
        // only launcher present is the one the first check set up, so its port has to stay held.
        assertFalse(AlreadyRunningChecker.isAWTFrontendAlreadyRunning());
        for (int i = 0; i < 5; i++) {
            // the launcher's port stays bound however long it runs
            System.gc();
            Thread.sleep(100);
        }
        assertTrue(AlreadyRunningChecker.isAWTFrontendAlreadyRunning());

        // Port 0 lets the system pick a free port, which stays bound while the backend check runs.
        try (ServerSocket backend = new ServerSocket(0)) {
            String port = String.valueOf(backend.getLocalPort());
            assertTrue(AlreadyRunningChecker.isSpringBackendAlreadyRunning(new ApplicationPropertiesSaver.IPANDPORT("localhost", port, "8099")));
        }
        // The test also expects a port that is not a number to count as a running backend.
        assertTrue(AlreadyRunningChecker.isSpringBackendAlreadyRunning(new ApplicationPropertiesSaver.IPANDPORT("localhost", "no port", "8099")));
    }
}
