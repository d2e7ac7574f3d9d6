// Stand-in for the app's backend (https://api.app.example): a small HTTP server on 127.0.0.1 that
// answers the app's endpoints from in-memory state, in the BaseResult envelope the app reads.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class StubServer {
    public static final int SUCCESS = 200;
    private static final Gson GSON = new Gson();
    private static StubServer running;

    /** The ad list (/App/Ad/Index), each entry a map of AdBean fields. */
    public final List<Map<String, Object>> ads = new ArrayList<>();
    public int rechargeSwitch = 1;
    /** Endpoints that answer with an error, as a failing server would. */
    public final Set<String> failing = new HashSet<>();
    public final Map<String, Object> appVersion = new HashMap<>(Map.of("type", 0, "name", "1.0", "remark", ""));

    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        routes.put("/App/Ad/Index", body -> Map.of("items", ads));
        routes.put("/App/Payway/RechargeSwitch", body -> Map.of("recharge_switch", rechargeSwitch));
        routes.put("/App/Update/Index", body -> appVersion);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server at the port of the "api.base.url" system property, started on first use. */
    public static synchronized StubServer get() throws IOException {
        if (running == null) {
            String url = System.getProperty("api.base.url", "http://127.0.0.1:18089");
            running = new StubServer(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1).replace("/", "")));
        }
        return running;
    }

    /** Back to the state of a fresh server. */
    public synchronized void reset() {
        ads.clear();
        failing.clear();
        rechargeSwitch = 1;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Function<JsonObject, Object> route = routes.get(exchange.getRequestURI().getPath());
        Map<String, Object> result = new HashMap<>();
        if (route == null || failing.contains(exchange.getRequestURI().getPath())) {
            result.put("code", 404);
            result.put("msg", route == null ? "no such endpoint" : "server error");
        } else {
            try {
                JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                result.put("data", route.apply(body));
                result.put("code", SUCCESS);
                result.put("msg", "");
            } catch (IllegalArgumentException e) {
                result.put("code", 400);
                result.put("msg", e.getMessage());
            }
        }
        byte[] bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        get();
        System.out.println("stub server on " + System.getProperty("api.base.url", "http://127.0.0.1:18089"));
        Thread.currentThread().join();
    }
}
