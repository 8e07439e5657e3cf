/*
 * Stand-in for the app's backend (applicationdatajsongetallapp.php and viewcount.php), which can't
 * be had here: a small server on the JDK's HttpServer, on a free loopback port, that answers the
 * app data from stubs/appdata/appdata.json and counts item views in memory.
 */
package appdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AppDataServer {
    private final HttpServer server;
    private final JSONObject data;

    public AppDataServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/appdata/appdata.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/applicationdatajsongetallapp.php", exchange -> answer(exchange, appData()));
        server.createContext("/viewcount.php", exchange -> answer(exchange, countView(exchange.getRequestURI().getQuery())));
        server.start();
    }

    /** The address that MyApplication's URLs start with, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String appData() {
        return data.toString();
    }

    /** Adds one to the "type" (the view count, "" for none) of the item whose id the query names. */
    private synchronized String countView(String query) {
        JSONArray items = data.optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (("id=" + item.optString("id")).equals(query)) {
                String type = item.optString("type");
                String count = String.valueOf((type.isEmpty() ? 0 : Integer.parseInt(type)) + 1);
                try {
                    item.put("type", count);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return count;
            }
        }
        return "0";
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
