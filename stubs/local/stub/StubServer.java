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
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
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

    /** Sign-in codes by mobile: the stand-in for the SMS service sends nothing, a test reads them here. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Users by mobile, each a map of PersonalInfoBean fields. */
    public final Map<String, Map<String, Object>> users = new HashMap<>();
    /** The addresses user info was exported to, as "user_id email". */
    public final List<String> exports = new ArrayList<>();
    /** VIP goods (/App/Payway/VipPrice); "days" is how long a paid order makes the buyer VIP. */
    public final List<Map<String, Object>> goods = new ArrayList<>();
    /** Orders by id: "user_id", "paytype" (the goods), "channel" (Wechat / Alipay), "paid". */
    public final Map<String, Map<String, Object>> orders = new HashMap<>();
    /** Notices by user_id, each a map of MessageBean fields (sendTime in milliseconds). */
    public final Map<Object, List<Map<String, Object>>> notices = new HashMap<>();
    /** Feedback as received: the text fields by name, and each image part's bytes under its part name. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Customer service's answers by keyword; a question with none of them gets the last answer. */
    public final Map<String, String> answers = new LinkedHashMap<>(Map.of(
            "会员", "开通会员后可查看全部扫描结果，并无水印导出。",
            "导出", "导出的图片在相册 DCIM/Camera 中，音频和文档在“数据中心”文件夹中。",
            "删除", "删除的文件无法恢复，请在删除前确认。"));
    private final Random random = new Random();

    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        routes.put("/App/Ad/Index", body -> Map.of("items", ads));
        routes.put("/App/Payway/RechargeSwitch", body -> Map.of("recharge_switch", rechargeSwitch));
        routes.put("/App/Update/Index", body -> appVersion);
        routes.put("/App/Login/SendSms", body -> {
            smsCodes.put(mobile(body), String.format("%06d", random.nextInt(1_000_000)));
            return Map.of();
        });
        routes.put("/App/Login/LoginCode", body -> {
            String mobile = mobile(body);
            if (!text(body, "smscode").equals(smsCodes.get(mobile))) throw new IllegalArgumentException("验证码错误");
            smsCodes.remove(mobile);
            Map<String, Object> user = users.computeIfAbsent(mobile, m -> new HashMap<>(Map.of(
                    "user_id", users.size() + 1, "uid", "u" + (users.size() + 1), "mobile", m,
                    "nickname", "用户" + m.substring(m.length() - 4), "avatar", "", "user_type", 0,
                    "vip_expires_time", 0, "noread", 0)));
            user.put("token", Long.toHexString(random.nextLong()));
            return user;
        });
        routes.put("/App/User/UserInfo", body -> Map.of("user", user(body)));
        routes.put("/App/Notice/List", body -> {
            List<Map<String, Object>> list = notices.getOrDefault(user(body).get("user_id"), List.of());
            int perpage = body.get("perpage").getAsInt();
            int from = Math.min(list.size(), (body.get("page").getAsInt() - 1) * perpage);
            return Map.of("items", list.subList(from, Math.min(list.size(), from + perpage)));
        });
        routes.put("/App/Notice/Detail", body -> notice(body));
        routes.put("/App/Notice/Delete", body -> {
            notices.get(user(body).get("user_id")).remove(notice(body));
            return Map.of();
        });
        routes.put("/App/CustomerService/Chat", body -> {
            String question = text(body, "question");
            String answer = answers.entrySet().stream().filter(e -> question.contains(e.getKey())).map(Map.Entry::getValue)
                    .findFirst().orElse("您好，您的问题已收到，客服会尽快回复您。");
            return Map.of("answer", answer);
        });
        routes.put("/App/Payway/PayConfig", body -> Map.of("wechat", Map.of("show", 1, "title", "微信支付"),
                "alipay", Map.of("show", 1, "title", "支付宝支付")));
        routes.put("/App/Payway/VipPrice", body -> Map.of("goods", goods));
        for (String channel : List.of("Wechat", "Alipay")) {
            routes.put("/App/Payway/" + channel, body -> order(body, channel));
        }
        routes.put("/App/Payway/Orderstatus", body -> {
            Map<String, Object> order = orders.get(text(body, "goods_id"));
            if (order == null || !order.get("user_id").equals(user(body).get("user_id"))) throw new IllegalArgumentException("订单不存在");
            return Map.of("status", Boolean.TRUE.equals(order.get("paid")) ? 1 : 0);
        });
        routes.put("/App/User/ExportUserInfo", body -> {
            exports.add(user(body).get("user_id") + " " + text(body, "email"));
            return Map.of();
        });
        routes.put("/App/User/Cancellation", body -> {
            users.values().remove(user(body));
            return Map.of();
        });
        reset();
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

    private static String text(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsString() : "";
    }

    /** The app sends the mobile as Base64 of the number followed by six digits of the time. */
    private static String mobile(JsonObject body) {
        String decoded = new String(Base64.getDecoder().decode(text(body, "mobile")), StandardCharsets.UTF_8);
        if (decoded.length() <= 6) throw new IllegalArgumentException("手机号错误");
        return decoded.substring(0, decoded.length() - 6);
    }

    /** The signed-in user that the request's user_id and token name. */
    public synchronized Map<String, Object> user(JsonObject body) {
        for (Map<String, Object> user : users.values()) {
            if (String.valueOf(user.get("user_id")).equals(text(body, "user_id")) && text(body, "token").equals(user.get("token"))) {
                return user;
            }
        }
        throw new IllegalArgumentException("请先登录");
    }

    private Map<String, Object> notice(JsonObject body) {
        return notices.getOrDefault(user(body).get("user_id"), List.of()).stream()
                .filter(n -> String.valueOf(n.get("id")).equals(text(body, "id"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("消息不存在"));
    }

    /** Reads a multipart/form-data upload: text parts as strings, file parts as their bytes. */
    private static Map<String, Object> multipart(HttpExchange exchange, byte[] data) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String raw = new String(data, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        Map<String, Object> parts = new HashMap<>();
        for (String part : raw.split(java.util.regex.Pattern.quote(mark))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), headers.contains("filename=") ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return parts;
    }

    /** Makes an order for the goods whose paytype the app sends; pay_array is what the pay SDK takes. */
    private Map<String, Object> order(JsonObject body, String channel) {
        Map<String, Object> user = user(body);
        int paytype = body.get("paytype").getAsInt();
        if (goods.stream().noneMatch(g -> g.get("paytype").equals(paytype))) throw new IllegalArgumentException("商品不存在");
        String id = "order" + (orders.size() + 1);
        orders.put(id, new HashMap<>(Map.of("user_id", user.get("user_id"), "paytype", paytype, "channel", channel, "paid", false)));
        // The sign is a fixed string, so WeChat Pay or Alipay, which verify the merchant's sign,
        // would refuse to pay these orders.
        String payArray = channel.equals("Wechat")
                ? GSON.toJson(Map.of("appid", "wx-stub", "partnerid", "stub", "prepayid", id, "packageName", "Sign=WXPay",
                        "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"))
                : "app_id=stub&biz_content={\"out_trade_no\":\"" + id + "\"}&sign=stub";
        return Map.of("pay_array", payArray, "goods_id", id);
    }

    /** A test's own call, in place of a real payment: the order is paid and its buyer becomes VIP. */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        order.put("paid", true);
        Map<String, Object> good = goods.stream().filter(g -> g.get("paytype").equals(order.get("paytype"))).findFirst().orElseThrow();
        for (Map<String, Object> user : users.values()) {
            if (user.get("user_id").equals(order.get("user_id"))) {
                user.put("user_type", 1);
                user.put("vip_expires_time", System.currentTimeMillis() / 1000 + ((Number) good.get("days")).longValue() * 86400);
            }
        }
    }

    /** Back to the state of a fresh server. */
    public synchronized void reset() {
        ads.clear();
        failing.clear();
        smsCodes.clear();
        users.clear();
        exports.clear();
        orders.clear();
        notices.clear();
        feedback.clear();
        goods.clear();
        goods.add(new HashMap<>(Map.of("id", 1, "title", "月度会员", "content", "30天", "money", "18", "cost", "30", "marker", "新人优惠", "paytype", 1, "days", 30)));
        goods.add(new HashMap<>(Map.of("id", 2, "title", "季度会员", "content", "90天", "money", "45", "cost", "90", "marker", "限时优惠", "paytype", 2, "days", 90)));
        rechargeSwitch = 1;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/App/Agreement/")) {
            send(exchange, "text/html", "<html><body><h1>" + exchange.getRequestURI().getPath().substring(15) + "</h1></body></html>");
            return;
        }
        byte[] data = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestURI().getPath().equals("/App/Feedback/Publish")) {
            Map<String, Object> parts = multipart(exchange, data);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("user_id", (String) parts.get("user_id"));
            credentials.addProperty("token", (String) parts.get("token"));
            Map<String, Object> result = new HashMap<>(Map.of("code", SUCCESS, "msg", "", "data", Map.of()));
            try {
                user(credentials);
                feedback.add(parts);
            } catch (IllegalArgumentException e) {
                result.putAll(Map.of("code", 400, "msg", e.getMessage()));
            }
            send(exchange, "application/json", GSON.toJson(result));
            return;
        }
        String text = new String(data, StandardCharsets.UTF_8);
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
        send(exchange, "application/json", GSON.toJson(result));
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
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
