/*
 * Builds and signs form requests to the server API for login, reward, detail list and SMS
 * features, through one lazily created shared instance. init stores the app id, secret and
 * channel, seeds extraParams with channel and version, and initialises FormRequest, so it must run
 * before any request. Each public request method fills the shared params field with its own keys
 * and hands it to request2, together with a service name and an ApiCallbackAdapter carrying a
 * numeric code. request2 signs the sorted params with sign and adds appid, service, sign,
 * extraParams and a JSON data field. It then posts them through FormRequest with an
 * AdLoadListener.
 */
package com.cynovia.project;

import android.app.Activity;

import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.request.FormRequest;
import com.garnelin.request.utils.MapUtils;
import com.sdk.common.utils.Md5Util;
import com.sdk.tracking.utils.Logger;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class ApiRequestManager {
    /**
     * Volatile so that the double-checked locking in getInstance shows other threads a fully built
     * object.
     */
    public static volatile ApiRequestManager instance;

    public String appId;
    public String appSecret;
    public String channel;
    public Activity activity;
    /**
     * extraParams goes out with every request. params is reassigned by each request method just
     * before request2 reads it.
     */
    public HashMap extraParams, params;

    public String defaultVersion = "10000";
    public String sessionKey;

    public ApiRequestManager() {
    }

    /**
     * The unlocked check skips locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static ApiRequestManager getInstance() {
        if(instance == null){
            synchronized(ApiRequestManager.class){
                if(instance == null){
                    instance = new ApiRequestManager();
                }
            }
        }
        return instance;
    }

    public final void init(Activity activity, String appId, String appSecret, String channel) {
        this.activity = activity;
        this.appId = appId;
        this.appSecret = appSecret;
        this.channel = channel;
        extraParams = new HashMap();
        extraParams.put("channel", channel);
        extraParams.put("version", defaultVersion);
        FormRequest.getInstance().init(activity, "https://api.example/");
    }

    public final void requestRewardList(IApiCallback apiCallback) {
        // userAccount is dereferenced with no check, so this must run after it has been set. Role
        // fields are added only when extra role data exists.
        UserAccount user = SdkManager.getInstance().userAccount;
        params = new HashMap();
        params.put("username", user.getUserName());
        params.put("uid", user.getUid());
        if (SdkManager.getInstance().userExtraData != null) {
            params.put("roleId", SdkManager.getInstance().userExtraData.getRoleId());
            params.put("serverId", SdkManager.getInstance().userExtraData.getServerId());
            params.put("roleLevel", SdkManager.getInstance().userExtraData.getRoleLevel());
            params.put("roleCreateTime", SdkManager.getInstance().userExtraData.getRoleCreateTime());
        }
        this.request2("sdk.activity.getLiverRewardList", params, new ApiCallbackAdapter(apiCallback, 16));
    }

    public final void login(String username, String password, IApiCallback apiCallback) {
        params = new HashMap();
        params.put("username", username);
        // The password is sent as its MD5 digest under the key passwd.
        params.put("passwd", Md5Util.getMd5String(password));
        this.request2("sdk.user.login", params, new ApiCallbackAdapter(apiCallback, 28));
    }

    public final void requestReward(String uid, String userName, int rewardType, int rewardId, String serverId, String serverName, String roleId, String roleLevel, String roleName, String createTime, IApiCallback apiCallback) {
        params = new HashMap();
        params.put("username", userName);
        params.put("rewardType", String.valueOf(rewardType));
        params.put("rewardId", String.valueOf(rewardId));
        params.put("createTime", createTime);
        params.put("roleId", roleId);
        params.put("roleLevel", roleLevel);
        params.put("roleName", roleName);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("uid", uid);
        this.request2("sdk.activity.getReward", params, new ApiCallbackAdapter(apiCallback, 21));
    }

    /**
     * url is a service name, not an address. An empty one is reported to the callback at once, and
     * nothing is sent.
     */
    public final void request2(String url, HashMap params, IRequestCallback requestCallback) {
        if (url.isEmpty()){
            requestCallback.onFailed(RequestCode.Failed, "请求接口为空");
            return;
        }

        // Sorting first gives the signature and the data JSON the same set of keys. sign also
        // sorts the keys itself.
        HashMap sortedParams = (HashMap) MapUtils.sort(params);

        HashMap realParams = new HashMap();
        try {
            realParams.put("appid", this.appId);
            realParams.put("service", url);
            // Only appId, the service name, the business params and the secret enter the
            // signature. The extra params and the data wrapper are not signed.
            realParams.put("sign", this.sign(url, sortedParams));

            Set<String> elements = this.extraParams.keySet();
            for (Iterator iterator = elements.iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // A null extra value is logged and left out instead of being sent.
                String value = (String) this.extraParams.get(key);
                if (value == null) {
                    Logger.warn("Key : " + key + " , Value is Null");
                } else {
                    realParams.put(key, value);
                }
            }
            // With no params, data is an empty string rather than an empty JSON object.
            if (sortedParams.isEmpty()) {
                realParams.put("data", "");
            } else {
                // JSONObject.put removes a key whose value is null, so null params disappear from
                // data just as they do from the signed text.
                JSONObject object = new JSONObject();
                for (String eachKey : (Set<String>) sortedParams.keySet()) {
                    object.put(eachKey, sortedParams.get(eachKey));
                }
                realParams.put("data", object.toString());
            }
        } catch (Exception e) {
            requestCallback.onFailed(RequestCode.Failed, "数据请求异常 , " + e.getLocalizedMessage());
        }

        // The listener gets the service name and the caller's callback so it can route the reply.
        FormRequest.getInstance().request("https://api.example", realParams, new HashMap(), new AdLoadListener(this, url, requestCallback, 4, 0));
    }

    public final void requestMobileSms(String username, String mobile, String event, IApiCallback apiCallback) {
        params = new HashMap();
        // username and sid are added only when available. mobile and event are always added.
        if (username != null) {
            this.params.put("username", username);
        }
        this.params.put("mobile", mobile);
        this.params.put("event", event);
        if (SdkManager.getInstance().userAccount != null) {
            this.params.put("sid", SdkManager.getInstance().userAccount.getSid());
        }

        this.request2("sdk.user.checkMobileSendSms", this.params, new ApiCallbackAdapter(apiCallback, 2));
    }

    /**
     * Returns the MD5 of the URL-encoded string appId + service + sorted key=value pairs joined by
     * & + appSecret. Example: appId A, service sdk.user.login and params username=u, passwd=h give
     * Asdk.user.loginpasswd=h&username=u followed by the secret. If any step throws, it logs the
     * error and returns an empty string.
     */
    public final String sign(String url, HashMap params) {
        try {
            JSONObject object = new JSONObject();
            for (String eachKey : (Set<String>) params.keySet()) {
                object.put(eachKey, params.get(eachKey));
            }

            ArrayList arrayList = new ArrayList();
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                arrayList.add(key);
            }
            Object[] objects = arrayList.toArray();
            // Keys sort in natural String order, which is case-sensitive, so uppercase keys come
            // before lowercase ones.
            Arrays.sort(objects);

            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < objects.length; ++i) {
                arrayList2.add(String.valueOf(objects[i]));
            }
            StringBuilder str = new StringBuilder();
            str.append(this.appId);
            str.append(url);
            String value = "";
            // value starts empty and the update clause sets it to & after each pair. The separator
            // therefore goes between pairs and never before the first.
            for (Iterator iterator2 = arrayList2.iterator(); iterator2.hasNext(); value = "&") {

                // append the key
                String key2 = (String) iterator2.next();
                str.append(value);
                str.append(key2);
                str.append("=");

                // append the value
                str.append(object.getString(key2));
            }

            str.append(this.appSecret);

            // Re-decodes the default-charset bytes as UTF-8. The text is unchanged when the
            // default charset is UTF-8.
            String source = new String(str.toString().getBytes(), StandardCharsets.UTF_8);
            // The hash covers the URL-encoded form. Spaces become + and reserved characters are
            // percent-escaped before hashing, so the server must encode the same way to match.
            String encode = URLEncoder.encode(source, "UTF8");
            return Md5Util.getMd5String(encode);
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    public final void requestDetailList(ReceivePacketDetailsType type, int num, int page, IApiCallback apiCallback) {
        UserAccount user = SdkManager.getInstance().userAccount;

        params = new HashMap();
        params.put("username", user.getUserName());
        params.put("num", String.valueOf(num));
        params.put("page", String.valueOf(page));
        // type.getValue() supplies the category value that is sent for the detail list.
        params.put("type", type.getValue());

        this.request2("sdk.activity.detailList", params, new ApiCallbackAdapter(apiCallback, 13));
    }
}
