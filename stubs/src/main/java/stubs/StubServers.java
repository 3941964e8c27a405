/*
 * Starts the stand-ins of stubs/ (not part of the product) with the ports and data folder of
 * stubs/stubs.properties (or the settings file given as first argument).
 */
package stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

public class StubServers {

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/stubs.properties")) {
            settings.load(in);
        }
        Path dataDir = Paths.get(settings.getProperty("data.dir"));

        DmzServer dmz = new DmzServer(Integer.parseInt(settings.getProperty("dmz.port")), dataDir,
                settings.getProperty("dmz.user"), settings.getProperty("dmz.password"), settings.getProperty("dmz.version"),
                Arrays.asList(settings.getProperty("dmz.compatibleVersions").split(",")));
        dmz.start();
        System.out.println("DMZ server stand-in on http://localhost:" + dmz.port());

        LabelServiceServer labelService = new LabelServiceServer(Integer.parseInt(settings.getProperty("labelws.port")));
        labelService.start();
        System.out.println("label service stand-in on http://localhost:" + labelService.port() + "/SOAP");

        RoutingServer routing = new RoutingServer(Integer.parseInt(settings.getProperty("routing.port")), dataDir);
        routing.start();
        System.out.println("routing server stand-in on http://localhost:" + routing.port());

        ImportExportServer importExport = new ImportExportServer(Integer.parseInt(settings.getProperty("importexport.port")), dataDir);
        importExport.start();
        System.out.println("import/export server stand-in on http://localhost:" + importExport.port());
    }
}
