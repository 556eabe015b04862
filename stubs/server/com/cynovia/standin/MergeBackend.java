package com.cynovia.standin;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the aggregation SDK's backend, https://us*.{MergeDomainName}/{endpoint}/{appId}/{channel}/{sub}.
 * Checks the signed header md5(path + body + appKey), keeps users, tokens, orders, roles, events,
 * heartbeats and ad reports in memory, and answers {"code":1,"msg":...,"data":{...}} from what it
 * was sent, or code 0 with the reason when the input is wrong.
 */
public final class MergeBackend implements HttpsStandIn.Backend {

    public final Map<String, String> appKeys = new ConcurrentHashMap<>();
    /** The channel's own app (the 5aw app), whose id and key usinit hands the channel as appId and appKey. */
    public String channelAppId;
    public String channelAppKey;
    /** channel user id -> user (userID, sdkUserID, sdkUserName, token, regTime) */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    public final Set<String> refusedUsers = ConcurrentHashMap.newKeySet();
    /** merge order id -> order */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> roles = new ArrayList<>();
    public final List<JSONObject> events = new ArrayList<>();
    public final List<JSONObject> adReports = new ArrayList<>();
    public final List<String> activations = new ArrayList<>();
    public final AtomicInteger beats = new AtomicInteger();
    public final AtomicInteger checks = new AtomicInteger();
    /** What usinit tells about a game update: isUpdateGame, isUpdate, updateURL. */
    public final JSONObject update = new JSONObject();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public static MergeBackend start(String domain, String appId, String appKey, String channelAppId, String channelAppKey) throws Exception {
        MergeBackend backend = new MergeBackend();
        backend.appKeys.put(appId, appKey);
        backend.channelAppId = channelAppId;
        backend.channelAppKey = channelAppKey;
        HttpsStandIn.register("." + domain, backend);
        return backend;
    }

    @Override
    public synchronized String answer(String host, String path, String body, Map<String, String> headers) throws Exception {
        String[] parts = path.split("/");
        if (parts.length != 4) {
            return fail("bad path " + path);
        }
        String appKey = appKeys.get(parts[1]);
        if (appKey == null) {
            return fail("unknown app " + parts[1]);
        }
        if (!md5(path + body + appKey).equalsIgnoreCase(String.valueOf(headers.get("auth6kw")))) {
            return fail("sign error");
        }
        JSONObject in = new JSONObject(body);
        if (in.optString("udid").isEmpty()) {
            return fail("udid is empty");
        }
        String endpoint = host.substring(0, host.indexOf('.')) + "/" + parts[0];
        switch (endpoint) {
            case "usinit/usinit":
                return init(in, parts);
            case "usactivate/usactivate":
                activations.add(in.getString("udid"));
                return ok(new JSONObject());
            case "uslogin/uslogin":
                return login(in);
            case "usmini/getInitServerExtensionInfo":
                return ok(new JSONObject().put("appId", parts[1]).put("service", in.optString("service")));
            case "uscheckpay/uscheckpay":
                JSONObject checked = orders.get(in.optString("orderID"));
                if (checked == null) {
                    return fail("order not found");
                }
                checks.incrementAndGet();
                return ok(new JSONObject().put("payState", checked.optInt("payState")));
        }
        JSONObject user = userOf(in);
        if (user == null) {
            return fail("token error");
        }
        switch (endpoint) {
            case "usrole/usrole":
                if (in.optString("dataType").isEmpty()) {
                    return fail("dataType is empty");
                }
                String created = in.optString("roleCreateTime");
                in.put("roleCreateTime", created.isEmpty() ? String.valueOf(System.currentTimeMillis() / 1000) : created);
                roles.add(in);
                return ok(new JSONObject().put("roleCreateTime", in.getString("roleCreateTime")));
            case "usevent/event":
                if (in.optString("event_id").isEmpty()) {
                    return fail("event_id is empty");
                }
                events.add(in);
                return ok(new JSONObject());
            case "usevent/pong":
                beats.incrementAndGet();
                return ok(new JSONObject());
            case "uspay/uspay":
                return pay(in, parts);
            case "usorder/usorder":
                JSONObject order = orders.get(in.optString("orderInfo"));
                return order == null ? fail("order not found") : ok(order);
            case "usad/usad":
                String requestId = "req" + ids.incrementAndGet();
                return ok(new JSONObject().put("0", new JSONObject().put("adPlatformId", "2")
                        .put("mediaAppid", "media_" + parts[1]).put("request_id", requestId)
                        .put("source_id", "src_" + in.optString("site_id"))));
            case "usadup/usadup":
                adReports.add(in);
                return ok(new JSONObject());
            default:
                return fail("no endpoint " + endpoint);
        }
    }

    /** An order the game's server placed with the backend; usorder finds it by this id. */
    public JSONObject placeOrder(String roleId, String productId, int moneyFen, String channel) throws Exception {
        String orderId = "M" + ids.incrementAndGet();
        JSONObject order = new JSONObject().put("orderID", orderId).put("sdkChannelID", Integer.parseInt(channel))
                .put("subChannelId", "0").put("roleID", roleId).put("roleName", "role" + roleId).put("roleLevel", "1")
                .put("serverID", "1").put("serverName", "s1").put("productID", productId).put("productName", productId)
                .put("payLevel", "0").put("money", String.valueOf(moneyFen)).put("nums", "1").put("ratio", "10")
                .put("extension", "").put("payState", 0);
        signOrder(order, moneyFen);
        orders.put(orderId, order);
        return order;
    }

    private String init(JSONObject in, String[] parts) throws Exception {
        JSONObject data = new JSONObject().put("sdkChannelID", Integer.parseInt(parts[2])).put("subChannelId", parts[3])
                .put("extension", b64(new JSONObject().put("appId", channelAppId).put("appKey", channelAppKey).toString()))
                .put("isUpdateGame", update.optInt("isUpdateGame")).put("isUpdate", update.optInt("isUpdate"))
                .put("updateURL", update.optString("updateURL"));
        if (in.optInt("isAdvertise") == 1) {
            JSONObject media = new JSONObject().put("mediaAppID", "media_" + parts[1]).put("mediaAppKey", "mk").put("mediaAppName", "game");
            data.put("adInitParams", b64(new JSONObject().put("0", new JSONObject().put("ADPlatformID", "2")
                    .put("mediaParameterList", media.toString())).toString()));
        }
        return ok(data);
    }

    private String login(JSONObject in) throws Exception {
        String extension = in.optString("extension");
        String channelUser = extension.startsWith("{") ? new JSONObject(extension).optString("userId") : "";
        if (channelUser.isEmpty() || refusedUsers.contains(channelUser)) {
            return fail("login verify failed");
        }
        long now = System.currentTimeMillis() / 1000;
        JSONObject user = users.get(channelUser);
        boolean isReg = user == null;
        if (isReg) {
            user = new JSONObject().put("userID", ids.incrementAndGet()).put("sdkUserID", channelUser)
                    .put("sdkUserName", "bst_" + channelUser).put("regTime", now);
            users.put(channelUser, user);
        }
        user.put("token", md5(channelUser + System.nanoTime()));
        JSONObject data = new JSONObject(user.toString()).put("isReg", isReg ? 1 : 0).put("isNextDayLogin", 0)
                .put("loginTime", now)
                .put("extension", "1".equals(in.optString("isH5Login")) ? b64("https://game.example/?token=" + user.getString("token")) : "");
        return ok(data);
    }

    private String pay(JSONObject in, String[] parts) throws Exception {
        // Money in fen, rounded to the nearest fen (the SDK's float arithmetic sends 499 as 498.99997).
        double money = in.optDouble("money", 0);
        if (!(money > 0) || in.optString("productID").isEmpty()) {
            return fail("money or productID is wrong");
        }
        long moneyFen = Math.round(money);
        String orderId = "M" + ids.incrementAndGet();
        JSONObject order = new JSONObject().put("orderID", orderId).put("sdkChannelID", Integer.parseInt(parts[2]))
                .put("subChannelId", parts[3]).put("money", String.valueOf(moneyFen))
                .put("extension", new JSONObject().put("param", b64(in.optString("extension"))).toString())
                .put("gameOrder", in.optString("gameOrder")).put("payState", 0);
        signOrder(order, moneyFen);
        orders.put(orderId, order);
        return ok(order);
    }

    private void signOrder(JSONObject order, long moneyFen) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String amount = String.valueOf(moneyFen / 100.0);
        order.put("usExtension", new JSONObject().put("timestamp", timestamp).put("amount", amount)
                .put("sign", md5(order.getString("orderID") + amount + timestamp)).toString());
        order.put("notifyUrl", b64("https://uspay.notify/" + order.getString("orderID")));
    }

    private JSONObject userOf(JSONObject in) {
        for (JSONObject user : users.values()) {
            boolean uidMatches = !in.has("uid") || user.optString("userID").equals(in.optString("uid"));
            if (uidMatches && user.optString("token").equals(in.optString("token"))) {
                return user;
            }
        }
        return null;
    }

    private static String ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", "success").put("data", data).toString();
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("code", 0).put("msg", msg).put("data", new JSONObject()).toString();
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
