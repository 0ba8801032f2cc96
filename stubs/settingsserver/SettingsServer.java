package settingsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's settings server, which can't be had here. GET /check/{version}/{user}
 * answers {"code":200,"values":[...]}: the settings file's entries as name/value pairs in the
 * file's order, with the entry "account" put at index 1, "403" for a user that the file's
 * "disabled" line lists and "200" otherwise. A line NAME=VALUE is an entry, a bare NAME one whose
 * value is null; the file is read anew for each request.
 * Run: java stubs/settingsserver/SettingsServer.java [port] [settings file]
 */
public class SettingsServer {
    public final HttpServer http;
    // The path of the last request, such as /check/8/0
    public volatile String lastRequest;

    public SettingsServer(int port, Path settings) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/check/", exchange -> {
            lastRequest = exchange.getRequestURI().getPath();
            byte[] reply = reply(Files.readAllLines(settings), lastRequest.split("/")[3])
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();
    }

    static String reply(List<String> lines, String user) {
        List<String> values = new ArrayList<>();
        List<String> disabled = List.of();
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] pair = line.split("=", 2);
            if (pair[0].equals("disabled")) {
                disabled = Arrays.asList(pair[1].split("\\s*,\\s*"));
            } else {
                values.add(entry(pair[0], pair.length > 1 ? pair[1] : null));
            }
        }
        values.add(Math.min(1, values.size()), entry("account", disabled.contains(user) ? "403" : "200"));
        return "{\"code\":200,\"values\":[" + String.join(",", values) + "]}";
    }

    static String entry(String name, String value) {
        return "{\"name\":" + quote(name) + ",\"value\":" + (value == null ? "null" : quote(value)) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path settings = Path.of(args.length > 1 ? args[1] : "stubs/settingsserver/settings.txt");
        SettingsServer server = new SettingsServer(port, settings);
        System.out.println("Settings server at http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }
}
