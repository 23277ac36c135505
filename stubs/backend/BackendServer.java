// Stand-in replacement for the app's backend server, which cannot be had here: serves invented data from JSON files.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Run from the repo root: java stubs/backend/BackendServer.java [port] [dataDir]
 * (defaults 8765 and stubs/backend/data). Each data file holds the JSON value of "data" and is
 * read again on every request, so edits show at once; a missing file answers 404.
 */
public class BackendServer {

    /** Request path (no prefix) to the data file it serves. */
    static final Map<String, String> FILES = new LinkedHashMap<>();
    static {
        FILES.put("/dictionary/cities", "cities.json");
        FILES.put("/sync/satellite", "satellite.json");
        FILES.put("/sync/beam", "beam.json");
        FILES.put("/sync/power", "power.json");
        FILES.put("/sync/lineup", "lineup.json");
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (Exception e) {
                send(exchange, 500, "{\"status\":\"ERROR\",\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, Path dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"status\":\"ERROR\",\"code\":405,\"message\":\"Method not allowed\"}");
        } else if (path.equals("/sync/check")) {
            String last = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastModified(dataDir)));
            send(exchange, 200, "{\"status\":\"OK\",\"code\":200,\"message\":\"OK\",\"data\":{\"LAST_MODIFIED\":\"" + last + "\"}}");
        } else if (FILES.containsKey(path) && Files.isRegularFile(dataDir.resolve(FILES.get(path)))) {
            String data = new String(Files.readAllBytes(dataDir.resolve(FILES.get(path))), StandardCharsets.UTF_8);
            send(exchange, 200, "{\"data\": " + data.trim() + "}");
        } else {
            send(exchange, 404, "{\"status\":\"ERROR\",\"code\":404,\"message\":\"Not found: " + path + "\"}");
        }
    }

    /** Newest modification time (epoch millis) of the data files that exist; 0 if none does. */
    static long lastModified(Path dataDir) throws IOException {
        long newest = 0;
        for (String name : FILES.values()) {
            Path file = dataDir.resolve(name);
            if (Files.isRegularFile(file)) {
                newest = Math.max(newest, Files.getLastModifiedTime(file).toMillis());
            }
        }
        return newest;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data").toAbsolutePath();
        start(port, dataDir);
        System.out.println("Stand-in backend listening on http://localhost:" + port + "/ serving " + dataDir);
    }
}
