/*
 * Starts the label service and DMZ servers once per JVM in the static initializer, when a test
 * first touches the class, and exposes their ports, address and login. The DMZ server can be
 * stopped and restarted on the port it first got.
 */
package com.telriza.vision.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.Collections;

import stubs.DmzServer;
import stubs.LabelServiceServer;

/**
 * The stand-ins of stubs/ for the backend tests, started once in this JVM on free ports.
 */
public final class StandIns {

    public static final String USER = "labelprint";
    public static final String PASSWORD = "test-secret";

    public static final LabelServiceServer LABEL_SERVICE;
    private static DmzServer dmz;
    private static int dmzPort;

    static {
        try {
            // Port 0 lets the system choose a free port. An IOException fails class loading, and
            // with it every test that needs these servers.
            LABEL_SERVICE = new LabelServiceServer(0);
            LABEL_SERVICE.start();
            startDmz();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StandIns() {
    }

    /** (Re)starts the DMZ stand-in, on the same port as before; it starts with fresh data. */
    public static synchronized DmzServer startDmz() throws IOException {
        // On the first call dmzPort is still 0, so a free port is chosen and kept. Later calls
        // reuse it so the address saved in the server settings stays valid.
        dmz = new DmzServer(dmzPort, Paths.get("../stubs/data"), USER, PASSWORD, "1.0.0", Collections.singletonList("1.0.0"));
        dmz.start();
        dmzPort = dmz.port();
        return dmz;
    }

    /**
     * Stops the current server; dmzUrl keeps returning the same address, which answers again only
     * after startDmz.
     */
    public static synchronized void stopDmz() {
        dmz.stop();
    }

    public static String dmzUrl() {
        return "http://localhost:" + dmzPort;
    }
}
