/*
 * Stand-in support (not part of the product): the small HTTP server that every stand-in in
 * stubs/ runs on, with JSON reading and writing.
 */
package stubs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public abstract class StubHttp {

    public static final ObjectMapper JSON = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** Answers one request: the reply body (JSON unless written otherwise). */
    public interface Handler {
        Object handle(HttpExchange exchange) throws Exception;
    }

    protected final HttpServer server;

    /** Port 0 takes a free port. */
    protected StubHttp(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    protected void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                Object reply = handler.handle(exchange);
                if (reply instanceof byte[]) {
                    write(exchange, 200, "text/xml; charset=utf-8", (byte[]) reply);
                } else {
                    write(exchange, 200, "application/json", JSON.writeValueAsBytes(reply));
                }
            } catch (Exception e) {
                write(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    static void write(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static <T> T body(HttpExchange exchange, Class<T> type) throws IOException {
        return JSON.readValue(body(exchange), type);
    }

    static <T> T read(Path file, TypeReference<T> type) throws IOException {
        return JSON.readValue(Files.readAllBytes(file), type);
    }
}
