/*
 * Wraps NumberAuthClient in one lazily created singleton. init builds the client from the config's
 * appSecret, and login asks for a token. Both token callbacks store the outcome in the shared
 * token and message fields, then post a RunnableDispatcher2 built from 16 and this object to the
 * activity's UI thread. The static runDeferred reads those fields and calls the stored Callback.
 */
package com.sdk.phoneauth;

import android.app.Activity;
import android.content.Context;

import com.aliyun.numberauth.NumberAuthClient;
import com.cynovia.project.RunnableDispatcher2;
import com.sdk.phoneauth.base.common.AuthSDKConfig;

/**
 * 阿里云手机号一键登录的封装 : 初始化后取本机号码的登录 Token , 结果回到主线程
 */
public class AliyunPhoneAuth {

    /** 一键登录的结果 */
    public interface Callback {
        void onToken(String token);

        void onFailed(String message);
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AliyunPhoneAuth instance;

    public AuthSDKConfig config;
    public NumberAuthClient client;
    public Callback callback;
    public String token;
    public String message;

    public static AliyunPhoneAuth getInstance() {
        if (instance == null) {
            synchronized (AliyunPhoneAuth.class) {
                if (instance == null) {
                    instance = new AliyunPhoneAuth();
                }
            }
        }
        return instance;
    }

    public void init(Context context, AuthSDKConfig config) {
        this.config = config;
        this.client = new NumberAuthClient(context, config.appSecret);
    }

    /** 已初始化并且本机号码可用时才展示一键登录 */
    public boolean isAvailable() {
        return client != null && client.checkEnvAvailable();
    }

    /**
     * init must run first, because client is used here without a null check. Calling login again
     * overwrites callback, so later results go to the newest caller.
     */
    public void login(Activity activity, Callback callback) {
        this.callback = callback;
        client.getLoginToken(new NumberAuthClient.TokenListener() {
            @Override
            public void onTokenSuccess(String token) {
                AliyunPhoneAuth.this.token = token;
                AliyunPhoneAuth.this.message = null;
                activity.runOnUiThread(new RunnableDispatcher2(16, AliyunPhoneAuth.this));
            }

            @Override
            public void onTokenFailed(String message) {
                AliyunPhoneAuth.this.token = null;
                AliyunPhoneAuth.this.message = message;
                activity.runOnUiThread(new RunnableDispatcher2(16, AliyunPhoneAuth.this));
            }
        });
    }

    public static void runDeferred(AliyunPhoneAuth auth) {
        // Only token decides the branch: a success that delivered a null token goes to onFailed
        // with a null message.
        if (auth.token != null) {
            auth.callback.onToken(auth.token);
        } else {
            auth.callback.onFailed(auth.message);
        }
    }
}
