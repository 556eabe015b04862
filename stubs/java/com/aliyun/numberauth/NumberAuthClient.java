package com.aliyun.numberauth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Aliyun's one-click number auth SDK (a vendor AAR that no registry serves; a sign-in
 * service, so not rebuilt). It shows no auth page: it reads the number of the phone's SIM and
 * answers with a login token that the 5aw backend stand-in resolves back to that number.
 */
public final class NumberAuthClient {

    /** The token answer. */
    public interface TokenListener {
        void onTokenSuccess(String token);

        void onTokenFailed(String message);
    }

    private final Context context;
    private final String secret;

    public NumberAuthClient(Context context, String secret) {
        this.context = context.getApplicationContext();
        this.secret = secret;
    }

    /** True when a SIM number can be read, the condition for one-click login. */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(simNumber());
    }

    public void getLoginToken(TokenListener listener) {
        String number = simNumber();
        if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(number)) {
            listener.onTokenFailed("本机号码获取失败");
            return;
        }
        // The real SDK's token is opaque; this one is just the number in Base64.
        listener.onTokenSuccess(Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    private String simNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
