/* Stand-in for the link server (outside code that can't be had): on loopback it answers
 * POST /api/link/fetch with the link record of a JSON data file that matches the form. */
package linkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class LinkServer {
    /** Serves the records of dataFile, read anew on each request; port 0 takes a free port. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/link/fetch", exchange -> {
            JsonObject form = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray links = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonArray();
            JsonObject res = new JsonObject();
            res.addProperty("code", 404);
            res.addProperty("msg", "no link for bundle_id '" + field(form, "bundle_id")
                    + "' and build_no '" + field(form, "build_no") + "'");
            for (JsonElement link : links) {
                if (matches(form, link.getAsJsonObject(), "bundle_id") && matches(form, link.getAsJsonObject(), "build_no")) {
                    JsonObject data = new JsonObject();
                    data.add("link", link);
                    res.addProperty("code", 200);
                    res.addProperty("msg", "success");
                    res.add("data", data);
                    break;
                }
            }
            byte[] body = res.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** A blank field of the form matches any record. */
    private static boolean matches(JsonObject form, JsonObject link, String name) {
        String wanted = field(form, name);
        return wanted.isEmpty() || wanted.equals(field(link, name));
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
