// A stand-in for the app's web backend, which can't be had here. It serves AllCategory.php,
// Response.php (form field "category") and the images their answers name, from stubs/data.txt and
// stubs/images/, on loopback. Run from the project's folder: java stubs/Backend.java [port]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

public class Backend {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path images = Path.of("stubs", "images");
        List<String[]> rows = Files.readAllLines(Path.of("stubs", "data.txt")).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(line -> line.trim().split("\\s+"))
                .toList();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/AllCategory.php", exchange -> {
            StringJoiner list = new StringJoiner(",", "{\"categoryList\":[", "]}");
            for (String[] row : rows) {
                if (row[0].equals("category")) {
                    list.add(object("categoryId", row[1], "categoryName", row[2], "categoryImage", imageUrl(exchange, row[3])));
                }
            }
            send(exchange, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/Response.php", exchange -> {
            String category = null;
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2 && field[0].equals("category")) {
                    category = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
                }
            }
            StringJoiner list = new StringJoiner(",", "{\"glist\":[", "]}");
            for (String[] row : rows) {
                if (row[0].equals("design") && row[2].equals(category)) {
                    list.add(object("id", row[1], "category", row[2], "image", imageUrl(exchange, row[3])));
                }
            }
            send(exchange, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            Path file = images.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Stand-in backend on http://localhost:" + port + "/");
    }

    /** Points back at this server, under the host name the request came in by. */
    private static String imageUrl(HttpExchange exchange, String image) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + image;
    }

    /** A JSON object of string values; the data file's values need no escaping. */
    private static String object(String... keysAndValues) {
        StringJoiner object = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add("\"" + keysAndValues[i] + "\":\"" + keysAndValues[i + 1] + "\"");
        }
        return object.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
