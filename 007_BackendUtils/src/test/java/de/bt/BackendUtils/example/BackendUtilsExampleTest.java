/*
 * Starts the example server once on a free port for all tests and drives its three servlets over
 * real HTTP. It also calls two utilities directly. Uploads are multipart bodies built by hand, and
 * the CSV test chains three requests that share one id.
 */
package de.bt.BackendUtils.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bt.BackendUtils.server.util.memory.MemoryCache;
import de.bt.BackendUtils.server.util.memory.MemoryReader;
import de.bt.BackendUtils.shared.utils.NumberUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BackendUtilsExampleTest {

    private static Tomcat tomcat;
    private static String base;
    private final HttpClient client = HttpClient.newHttpClient();

    @BeforeAll
    static void serve() throws Exception {
        // Port 0 lets the system choose a free port, so the real port is read from the connector
        // after start.
        tomcat = BackendUtilsExample.serve(0);
        base = "http://localhost:" + tomcat.getConnector().getLocalPort();
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
    }

    /**
     * Builds a multipart/form-data body with boundary XyZ that holds one part named "file",
     * carrying the given file name and raw bytes. The closing boundary ends in "--", and the
     * answer body is returned as a string.
     */
    private HttpResponse<String> upload(String path, String fileName, byte[] content) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        body.write(content);
        body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "multipart/form-data; boundary=XyZ")
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> get(String pathAndQuery) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + pathAndQuery)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void imagesComeBackShrunkAsDataUrlsAndOtherUploadsAreRefused() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", png);

        // The upper-case ".PNG" ending still gives a PNG data URL, so the ending is matched
        // regardless of case.
        String dataUrl = upload("/imageUpload", "photo.PNG", png.toByteArray()).body();

        assertTrue(dataUrl.startsWith("data:image/png;base64,"));
        BufferedImage shrunk = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(dataUrl.substring(dataUrl.indexOf(',') + 1))));
        assertEquals(600, shrunk.getWidth());
        // 1200x900 shrinks to 600 wide, and the height follows the ratio: 900 * 600 / 1200 = 450.
        // One pixel of rounding is allowed.
        assertTrue(Math.abs(shrunk.getHeight() - 450) <= 1);
        png.reset();
        // For a 100x1200 image the taller side is the one limited, so it comes back 600 high. A
        // fresh ARGB image is fully transparent, and alpha 0 at the top left shows the
        // transparency survives.
        ImageIO.write(new BufferedImage(100, 1200, BufferedImage.TYPE_INT_ARGB), "png", png);
        String tall = upload("/imageUpload", "clear.png", png.toByteArray()).body();
        BufferedImage transparent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(tall.substring(tall.indexOf(',') + 1))));
        assertEquals(600, transparent.getHeight());
        assertEquals(0, transparent.getRGB(0, 0) >>> 24);
        // The bytes are still the PNG from above, so the 415 rests on the .gif name alone.
        assertEquals(415, upload("/imageUpload", "anim.gif", png.toByteArray()).statusCode());
        // A form-encoded body is not multipart and is answered with 400.
        assertEquals(400, client.send(HttpRequest.newBuilder(URI.create(base + "/imageUpload")).POST(HttpRequest.BodyPublishers.ofString("a=b")).build(),
                HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @Test
    void fileUploadAnswersTheFileAsBase64() throws Exception {
        String answer = upload("/fileUpload", "notes.txt", "Grüße\nlabel".getBytes(StandardCharsets.UTF_8)).body();
        assertEquals("Grüße\nlabel", new String(Base64.getDecoder().decode(answer), StandardCharsets.UTF_8));
        // These bytes are not valid UTF-8; getting them back exactly shows the file is returned
        // byte for byte rather than as decoded text.
        byte[] logo = {(byte) 0x89, 'P', 'N', 'G', (byte) 0xff, 0};
        assertArrayEquals(logo, Base64.getDecoder().decode(upload("/fileUpload", "logo.png", logo).body()));
    }

    @Test
    void tableCsvIsCollectedInChunksAndDownloadedOnce() throws Exception {
        // The first chunk comes without an id, and the server answers with a new one in the "id"
        // header. %0A is an encoded newline, so the value is "a;b\n".
        String id = get("/tableCSV?value=a;b%0A").headers().firstValue("id").orElseThrow();
        // end=1 marks the last chunk, and the server echoes it in the "end" header.
        assertEquals("1", get("/tableCSV?id=" + id + "&value=1;2%0A&end=1").headers().firstValue("end").orElseThrow());

        // A request with an id and a name but no value downloads the chunks joined in the order
        // they were sent.
        HttpResponse<String> csv = get("/tableCSV?id=" + id + "&name=My.Export/2026");

        assertEquals("a;b\n1;2\n", csv.body());
        // The expected name shows the export name lower-cased, with '.' and '/' turned into '_'
        // and ".csv" added.
        assertTrue(csv.headers().firstValue("Content-Disposition").orElseThrow().contains("filename=\"my_export_2026.csv\""));
        assertTrue(csv.headers().firstValue("Content-Type").orElseThrow().startsWith("text/csv"));
    }

    @Test
    void utilitiesParseLeniently() throws Exception {
        // Input that is blank or not numeric gives null instead of throwing.
        assertNull(NumberUtils.tryParseInteger(" "));
        assertNull(NumberUtils.tryParseLong("4x"));
        MemoryReader.start();
        Thread.sleep(300);
        assertTrue(MemoryCache.getMemoryInformations().size() > 1);
        assertTrue(MemoryCache.getMemoryInformations().size() <= 1);
    }
}
