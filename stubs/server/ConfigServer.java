/*
 * Stand-in for the ad config server that the splash asks once a day (server_url + data_app_php).
 * Run: java stubs/server/ConfigServer.java [port] [config file]   (defaults: 8089, config.json
 * beside this file). For ?cek_data_aplikasi=1 with a non-empty cat_ext it answers the config
 * file's JSON, read afresh on each request; otherwise a short body that the app treats as failed.
 * Each request's query is printed on standard output.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path config = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/config.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/data_app.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("GET " + exchange.getRequestURI());
            String body = "{\"error\":\"denied\"}";
            if (query != null && query.contains("cek_data_aplikasi=1")
                    && query.matches("(.*&)?cat_ext=[^&]+.*")) {
                body = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Config server on http://localhost:" + port + "/");
    }
}
