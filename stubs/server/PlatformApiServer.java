/*
 * Stand-in for the platform's HTTP API server, which can't be had here. A small HTTP server on 127.0.0.1 that
 * answers each request path from a data folder (one JSON file per path: "/app/api/wz/app/withdraw/cfg" is
 * answered from "<data>/app/api/wz/app/withdraw/cfg.json", a body as ResultBean reads it: error, msg, code,
 * data), answers a path it has no file for with an error answer, and records every request (path and body) so
 * that a test or a run can read what the app sent. The app finds it through the string resource base_url.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PlatformApiServer {

    /** One request the server received. */
    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private final File dataDir;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public PlatformApiServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Listens on 127.0.0.1 at the port that baseUrl (the app's base_url) names. */
    public void start(String baseUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(new Request(path, body));
        }
        File file = new File(dataDir, path + ".json");
        byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath())
                : ("{\"error\":true,\"code\":\"404\",\"msg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server: PlatformApiServer DATA_DIR BASE_URL; it stops with the process. */
    public static void main(String[] args) throws IOException {
        new PlatformApiServer(new File(args[0])).start(args[1]);
        System.out.println("platform API stand-in on " + args[1] + " from " + args[0]);
    }
}
