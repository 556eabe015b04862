package com.cynovia.standin;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the 5aw login SDK's backend, https://api.example (a sign-in service, not rebuilt), served
 * by HttpsStandIn.
 * A form POST with appid, service, sign and data; the answer is {"state":{"code":..,"msg":..},"data":..},
 * code 1 meaning success. The sign is md5(URL-encoded(appid + service + "k=v&..." (data keys sorted) +
 * secret)). It keeps the registered apps, accounts, sessions, activations and role data in memory.
 * Services the code names keep their names; those whose name was lost at their call site are named here:
 * sdk.game.config (SDK init), sdk.user.heartbeat (heartbeat), sdk.role.report (role data), sdk.user.mobileLogin
 * (SMS login or register), sdk.user.phoneAuthLogin (one-click login), sdk.user.bindMobile, sdk.user.realName,
 * sdk.user.resetPass, sdk.user.bindWechat and sdk.service.contact; of the float ball's
 * activities: sdk.activity.getRewardList, sdk.gift.list, sdk.gift.receive, sdk.activity.getLiverReward,
 * sdk.activity.getLiverGainList, sdk.activity.anchorConfig, sdk.activity.anchorSend, sdk.activity.exchange,
 * sdk.vip.rebateList, sdk.vip.receiveRebate. An SMS code is kept per event and number
 * until it is used; a one-click token is the Base64 of the phone's number.
 */
public final class FawBackend implements HttpsStandIn.Backend {

    /** The anti-addiction answer: the SDK logs the user out when a heartbeat fails with it. */
    public static final String MINOR_TIME_MSG = "当前非未成年人法定游戏时间，请注意休息";

    public final Map<String, String> apps = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> activations = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> roles = new ConcurrentHashMap<>();
    /** Activities of the float ball, as a test sets them up; opening, receiving, sending and exchanging change them. */
    public final List<JSONObject> redPackets = new CopyOnWriteArrayList<>();
    public final List<JSONObject> gifts = new CopyOnWriteArrayList<>();
    public final List<JSONObject> livePackets = new CopyOnWriteArrayList<>();
    public final Map<String, List<JSONObject>> liveGains = new ConcurrentHashMap<>();
    public final List<JSONObject> anchorGears = new CopyOnWriteArrayList<>();
    public final List<JSONObject> details = new CopyOnWriteArrayList<>();
    public final List<JSONObject> rebates = new CopyOnWriteArrayList<>();
    public long rebateCountDown;
    /** The activity page the floating menu shows, if any. */
    public String activityUrl = "";
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public JSONObject contact = new JSONObject();
    /** Pay: payState ("1" in-app, else H5), the channels offered (PayChannel values), orders made, the gateway told of H5 orders. */
    public String payState = "1";
    public final JSONObject payChannels = new JSONObject();
    public final Map<String, JSONObject> payOrders = new ConcurrentHashMap<>();
    public PayGateBackend payGate;

    public FawBackend app(String appId, String secret) {
        apps.put(appId, secret);
        return this;
    }

    /** Adds an account; a minor (also one whose real name gives an ID born under 18 years ago) is refused by the logins and the heartbeat outside the legal play time. */
    public FawBackend account(String username, String password, boolean realName, boolean bindMobile, boolean minor) throws Exception {
        accounts.put(username, new JSONObject()
                .put("uid", String.valueOf(10000 + accounts.size()))
                .put("userName", username)
                .put("passwd", md5(password))
                .put("realName", realName)
                .put("bindMobile", bindMobile)
                .put("minor", minor)
                .put("retentionDays", "0"));
        return this;
    }

    public static FawBackend start(String appId, String secret) throws Exception {
        FawBackend backend = new FawBackend().app(appId, secret);
        HttpsStandIn.register("api.example", backend);
        return backend;
    }

    @Override
    public String answer(String host, String path, String body, Map<String, String> headers) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return answer(form).toString();
    }

    private JSONObject answer(Map<String, String> form) throws Exception {
        String appId = form.get("appid");
        String service = String.valueOf(form.get("service"));
        String dataText = form.get("data");
        JSONObject data = dataText == null || dataText.isEmpty() ? new JSONObject() : new JSONObject(dataText);
        String secret = apps.get(appId);
        if (secret == null || !sign(appId, service, data, secret).equalsIgnoreCase(String.valueOf(form.get("sign")))) {
            return state(0, "签名错误", new JSONObject());
        }
        JSONObject account = accounts.get(data.optString("username"));
        switch (service) {
            case "sdk.game.config":
                return state(1, "success", new JSONObject().put("logoVisible", true));
            case "sdk.game.initsdk":
                activations.put(appId, String.valueOf(form.get("channel")));
                return state(1, "success", new JSONObject());
            case "sdk.user.login":
                if (account == null) {
                    return state(0, "用户不存在", new JSONObject());
                }
                if (!account.getString("passwd").equalsIgnoreCase(data.optString("passwd"))) {
                    return state(0, "密码错误", new JSONObject());
                }
                return session(account);
            case "sdk.user.checkMobileSendSms":
                String mobile = data.optString("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return state(0, "手机号格式错误", new JSONObject());
                }
                if ("forget".equals(data.optString("event")) && byMobile(mobile) == null) {
                    return state(0, "该手机号未绑定账号", new JSONObject());
                }
                smsCodes.put(data.optString("event") + ":" + mobile, String.format("%04d", new Random().nextInt(10000)));
                return state(1, "success", new JSONObject());
            case "sdk.user.mobileLogin":
                if (!useCode("login", data)) {
                    return state(0, "验证码错误", new JSONObject());
                }
                return mobileSession(data.optString("mobile"));
            case "sdk.user.phoneAuthLogin":
                return mobileSession(new String(Base64.getDecoder().decode(data.optString("token")), StandardCharsets.UTF_8));
            case "sdk.user.resetPass":
                JSONObject owner = byMobile(data.optString("mobile"));
                if (owner == null || !useCode("forget", data)) {
                    return state(0, "验证码错误", new JSONObject());
                }
                owner.put("passwd", data.optString("passwd"));
                return state(1, "success", new JSONObject().put("userName", owner.getString("userName")));
            case "sdk.service.contact":
                return state(1, "success", contact);
            case "sdk.pay.channelReturn": {
                JSONObject order = payOrders.get(data.optString("order_id"));
                if (order == null) {
                    return state(0, "订单不存在", new JSONObject());
                }
                order.put("reported", true);
                return state(1, "success", new JSONObject().put("money", order.getString("price")).put("reportState", 1));
            }
            default:
                break;
        }
        if (account == null) {
            return state(0, "用户不存在", new JSONObject());
        }
        JSONObject activity = activity(service, account.getString("userName"), data);
        if (activity != null) {
            return activity;
        }
        if (service.matches("sdk\\.user\\.(bindMobile|realName|bindWechat)") && !account.optString("sid").equals(data.optString("sid"))) {
            return state(0, "登录已失效", new JSONObject());
        }
        switch (service) {
            case "sdk.user.bindMobile":
                if (!useCode("bind", data)) {
                    return state(0, "验证码错误", new JSONObject());
                }
                account.put("mobile", data.optString("mobile")).put("bindMobile", true);
                return state(1, "success", new JSONObject());
            case "sdk.user.realName":
                // A minor is under 18 on the day of the request, by the birth date in the ID number.
                LocalDate born;
                try {
                    born = LocalDate.parse(data.optString("idCard").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                } catch (RuntimeException e) {
                    return state(0, "身份证号码错误", new JSONObject());
                }
                account.put("realName", true).put("minor", born.plusYears(18).isAfter(LocalDate.now()));
                return state(1, "success", new JSONObject());
            case "sdk.user.bindWechat":
                account.put("wechat", data.optString("wechat"));
                return state(1, "success", new JSONObject());
            case "sdk.user.heartbeat":
                if (account.getBoolean("minor")) {
                    return state(0, MINOR_TIME_MSG, new JSONObject());
                }
                // A session that another login has replaced has timed out.
                boolean timeOut = !account.optString("sid").equals(data.optString("sid"));
                return state(1, "success", new JSONObject().put("login_time_out", timeOut ? 1 : 0));
            case "sdk.role.report":
                roles.put(account.getString("userName"), data);
                return state(1, "success", new JSONObject());
            case "sdk.pay.getPayState":
                return state(1, "success", new JSONObject().put("payState", payState).put("payChannel", payChannels));
            case "sdk.pay.createOrder":
                return createOrder(data);
            case "sdk.vip.info":
                return state(1, "success", new JSONObject().put("level", account.optInt("vipLevel")).put("privilege", account.optString("vipPrivilege")));
            case "sdk.activity.publicConfig":
                return state(1, "success", new JSONObject().put("type", data.optString("type")).put("url", activityUrl));
            default:
                return state(0, "未知接口 " + service, new JSONObject());
        }
    }

    /** The float ball's activities; null for any other service. */
    private JSONObject activity(String service, String username, JSONObject data) throws Exception {
        switch (service) {
            case "sdk.activity.getRewardList":
                return state(1, "success", new JSONArray(redPackets));
            case "sdk.activity.getReward": {
                JSONObject packet = find(redPackets, "packetId", data.optString("rewardId"));
                if (packet == null || !packet.optString("rewardType").equals(data.optString("rewardType"))) {
                    return state(0, "红包不存在", new JSONObject());
                }
                if ("1".equals(packet.optString("openState"))) {
                    return state(0, "红包已领取", new JSONObject());
                }
                packet.put("openState", "1").put("receiveTime", String.valueOf(System.currentTimeMillis() / 1000));
                return state(1, "success", new JSONObject(packet.toString()));
            }
            case "sdk.gift.list":
                return state(1, "success", new JSONArray(gifts));
            case "sdk.gift.receive": {
                JSONObject gift = find(gifts, "giftId", data.optString("giftId"));
                if (gift == null) {
                    return state(0, "礼包不存在", new JSONObject());
                }
                return state(1, "success", new JSONObject().put("code", md5(gift.getString("giftId") + username).substring(0, 12).toUpperCase()));
            }
            case "sdk.activity.getLiverRewardList":
                return state(1, "success", new JSONArray(livePackets));
            case "sdk.activity.getLiverReward": {
                JSONObject packet = find(livePackets, "packetId", data.optString("packetId"));
                if (packet == null) {
                    return state(0, "红包不存在", new JSONObject());
                }
                if (packet.optLong("countDown") > 0) {
                    return state(0, "倒计时结束才能领取", new JSONObject());
                }
                List<JSONObject> gains = liveGains.computeIfAbsent(packet.getString("packetId"), key -> new CopyOnWriteArrayList<>());
                if (find(gains, "name", username) != null) {
                    return state(0, "已经领取过了", new JSONObject());
                }
                JSONObject gain = new JSONObject().put("name", username).put("amount", packet.optString("each", packet.optString("amount")));
                gains.add(gain);
                return state(1, "success", gain);
            }
            case "sdk.activity.getLiverGainList":
                return state(1, "success", page(liveGains.getOrDefault(data.optString("packetId"), List.of()), data));
            case "sdk.activity.anchorConfig":
                return state(1, "success", new JSONObject().put("gears", new JSONArray(anchorGears)));
            case "sdk.activity.anchorSend": {
                JSONObject gear = find(anchorGears, "gearCount", data.optString("gearCount"));
                if (gear == null || !gear.optString("amount").equals(data.optString("amount"))) {
                    return state(0, "红包档位不存在", new JSONObject());
                }
                livePackets.add(new JSONObject().put("packetId", 1000 + livePackets.size()).put("anchorName", username)
                        .put("title", gear.getInt("gearCount") + "个红包").put("amount", gear.getString("amount")).put("countDown", 0).put("state", 0));
                return state(1, "success", new JSONObject());
            }
            case "sdk.activity.detailList": {
                List<JSONObject> ofType = new java.util.ArrayList<>();
                for (JSONObject detail : details) {
                    if (detail.optString("type").equals(data.optString("type"))) {
                        ofType.add(detail);
                    }
                }
                return state(1, "success", page(ofType, data));
            }
            case "sdk.activity.exchange": {
                JSONObject detail = find(details, "id", data.optString("id"));
                if (detail == null) {
                    return state(0, "明细不存在", new JSONObject());
                }
                boolean reached = detail.optBoolean("reachTarget");
                detail.put("exchanged", detail.optBoolean("exchanged") || reached);
                return state(1, "success", new JSONObject().put("reachTarget", reached)
                        .put("message", reached ? "已兑换 " + detail.optString("name") + " " + detail.optString("amount") : detail.optString("rule")));
            }
            case "sdk.vip.rebateList":
                return state(1, "success", new JSONObject().put("countDown", rebateCountDown).put("list", new JSONArray(rebates)));
            case "sdk.vip.receiveRebate": {
                JSONObject rebate = find(rebates, "packetId", data.optString("packetId"));
                if (rebate == null || rebate.optInt("state") != 1) {
                    return state(0, "当前不可领取", new JSONObject());
                }
                return state(1, "success", rebate.put("state", 2));
            }
            default:
                return null;
        }
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.optString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** A new session for the account: the login answer; a minor is refused, as by the heartbeat. */
    private static JSONObject session(JSONObject account) throws Exception {
        if (account.getBoolean("minor")) {
            return state(0, MINOR_TIME_MSG, new JSONObject());
        }
        account.put("token", UUID.randomUUID().toString()).put("sid", UUID.randomUUID().toString());
        JSONObject user = new JSONObject(account.toString());
        user.remove("passwd");
        user.remove("minor");
        return state(1, "success", user);
    }

    /** Logs in the account bound to the number, registering one for a new number. */
    private JSONObject mobileSession(String mobile) throws Exception {
        JSONObject account = byMobile(mobile);
        if (account != null) {
            return session(account);
        }
        account(mobile, UUID.randomUUID().toString(), false, true, false);
        JSONObject answer = session(accounts.get(mobile).put("mobile", mobile));
        answer.getJSONObject("data").put("phoneRegister", true);
        return answer;
    }

    private JSONObject byMobile(String mobile) {
        for (JSONObject account : accounts.values()) {
            if (mobile.equals(account.optString("mobile"))) {
                return account;
            }
        }
        return null;
    }

    /** Page "page" (from 1) of "num" items. */
    private static JSONArray page(List<JSONObject> list, JSONObject data) {
        int num = Integer.parseInt(data.optString("num", "10"));
        int from = (Integer.parseInt(data.optString("page", "1")) - 1) * num;
        JSONArray page = new JSONArray();
        for (int index = Math.max(from, 0); index < Math.min(from + num, list.size()); index++) {
            page.put(list.get(index));
        }
        return page;
    }

    /** True when the code is the one last sent for the event and number; it is used up. */
    private boolean useCode(String event, JSONObject data) {
        String code = data.optString("code");
        return !code.isEmpty() && smsCodes.remove(event + ":" + data.optString("mobile"), code);
    }

    /** Alipay app channels get a signed-looking order string; the others an H5 pay the gateway is told of. */
    private JSONObject createOrder(JSONObject data) throws Exception {
        String channel = data.optString("payChannel");
        if (!payChannels.has(channel)) {
            return state(0, "不支持的支付方式", new JSONObject());
        }
        String orderId = "FAW" + (100000 + payOrders.size());
        payOrders.put(orderId, new JSONObject(data.toString()).put("orderId", orderId));
        JSONObject answer = new JSONObject().put("orderId", orderId);
        if (channel.equals("alipay") || channel.equals("brameLioAlipayApp") || channel.equals("tengtranAlipayApp")) {
            String biz = "out_trade_no=" + orderId + "&total_amount=" + data.optString("price");
            return state(1, "success", answer.put("payData", biz + "&sign=" + md5(biz)));
        }
        if (payGate != null) {
            payGate.registerOrder(orderId);
        }
        return state(1, "success", answer.put("payType", "2").put("payData", "weixin://wap/pay?prepayid=" + orderId));
    }

    private static JSONObject state(int code, String msg, Object data) throws Exception {
        return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg)).put("data", data);
    }

    static String sign(String appId, String service, JSONObject data, String secret) throws Exception {
        Map<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, data.getString(key));
        }
        StringBuilder text = new StringBuilder(appId).append(service);
        String separator = "";
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        text.append(secret);
        return md5(URLEncoder.encode(text.toString(), "UTF8"));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
