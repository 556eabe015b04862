/*
 * Reports an exception to a server from a background Runnable. It builds a JSON description of the
 * error, wraps it with device data in a parameter object, signs that with RSA and encrypts it with
 * AES under a random key, which is sent RSA-encrypted in a header. The request is posted up to
 * five times. A reply may carry its own RSA-wrapped AES key for decrypting the body, and the loop
 * stops only when the reply's resp_code is SUCCESS.
 */
package com.cynovia.project;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.torvovio.utils.NativeUtils;

import java.nio.charset.Charset;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTask implements Runnable {
    /**
     * run reads errorInfo.message at once, so errorInfo must not be null.
     */
    public final ErrorType errorInfo;
    public final Exception exception;
    public final String otherInfo;
    public final String orderNo;

    public ReportTask(ErrorType errorCode, Exception customException, String otherInfo, String orderNo) {
        this.errorInfo = errorCode;
        this.exception = customException;
        this.otherInfo = otherInfo;
        this.orderNo = orderNo;
    }

    @Override
    public final void run() {
        // 构建异常信息
        ErrorType errorInfo = this.errorInfo;
        JSONObject info = new JSONObject();
        try {
            // A JSONException only prints its trace; info keeps whatever keys were put before it.
            info.put("exceptionType", errorInfo.message);
            Exception exception = this.exception;
            if (exception != null) {
                info.put("exceptionInfo", Log.getStackTraceString(exception));
            }
            String otherInfo = this.otherInfo;
            // otherInfo is left out when null or empty, and exceptionInfo when there is no
            // exception.
            if (otherInfo != null && otherInfo.length() != 0) {
                info.put("otherInfo", otherInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log();
        String exceptionInfo = info.toString();
        String orderNo = this.orderNo;
        DebugLog.log();

        // 构建请求参数
        JSONObject param = new JSONObject();
        try {
            param.put("pluginVersion", "1.0.3");
            Date date = new Date();
            // The pattern yields a 14-digit string in the device's local time zone.
            param.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(date));
            param.put("OSType", "Android");
            param.put("method", "trade.app.exception");
            param.put("deviceName", Build.MANUFACTURER + '|' + Build.MODEL);
            param.put("deviceInfo", Build.VERSION.RELEASE);
            // The error JSON is embedded as a string value, not as a nested object.
            param.put("exceptionInfo", exceptionInfo);
            param.put("orderNo", orderNo);
            param.put("version", "1.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.log();
        }
        DebugLog.log();

        // 签名及请求头
        String nonceStr = AesHelper.randomHexKey();
        HashMap<String, String> headers = new HashMap<>();
        try {
            byte[] encryptedNonce = RsaHelper.encryptWithPublicKey(nonceStr.getBytes());
            // The signature covers the same serialized parameters that are encrypted below.
            byte[] signature = RsaHelper.signWithPrivateKey(param.toString().getBytes(Charset.defaultCharset()));
            // NO_WRAP keeps the header values on one line.
            headers.put("nonceStr", Base64.encodeToString(encryptedNonce, Base64.NO_WRAP));
            headers.put("signature", Base64.encodeToString(signature, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log();
        }

        // 请求参数加密
        String body;
        try {
            body = AesHelper.encryptAes(param.toString(), nonceStr);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log();
            // An encryption failure sends an empty body instead of stopping the report.
            body = "";
        }

        // 发送请求
        for (int attempt = 0; attempt < 5; attempt++) {
            int nativeFlag = NativeUtils.a;
            DebugLog.log();
            // The URL is looked up on every attempt from a key prefixed with the configured
            // environment.
            String url = NativeUtils.getContent(AppConfig.environment + "_SERVER_EXCEPTION_URL");
            HttpResponse response = HttpClient.sendPost(url, body, headers);
            byte[] responseBody = response.body;
            DebugLog.log();
            DebugLog.log();

            // Only a status code of 0 leads to reading the body; any other value waits and
            // retries.
            if (response.statusCode != 0) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    DebugLog.log();
                }
            } else {
                String result;
                if (responseBody == null) {
                    result = "";
                } else {
                    result = new String(responseBody);
                    String encryptedKey = (String) response.headers.get("nonceStr");
                    // The body is decrypted only when the reply carries a nonceStr header;
                    // otherwise the raw text is parsed.
                    if (!CheckUtils2.isEmpty(encryptedKey)) {
                        // 用私钥解出响应的 AES 密钥，再解密响应内容
                        try {
                            byte[] keyBytes = encryptedKey.getBytes();
                            RSAPrivateKey privateKey = RsaHelper.privateKey;
                            byte[] decoded = Base64.decode(keyBytes, Base64.NO_WRAP);
                            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                            // The response key is unwrapped with the private key.
                            cipher.init(Cipher.DECRYPT_MODE, privateKey);
                            byte[] keyPlain = cipher.doFinal(decoded);
                            String key = new String(keyPlain);
                            DebugLog.log();
                            String decrypted = AesHelper.decryptAes(result, key);
                            DebugLog.log();
                            result = decrypted;
                        } catch (Exception e) {
                            // If decryption fails, result keeps the raw body text and parsing is
                            // still tried on it.
                            DebugLog.log();
                            DebugLog.log();
                        }
                    }
                }

                if (CheckUtils2.isEmpty(result)) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        DebugLog.log();
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // getString throws if either key is missing; the catch below moves on
                        // without sleeping.
                        String respCode = json.getString("resp_code");
                        String respMsg = json.getString("resp_msg");
                        if ("SUCCESS".equals(respCode)) {
                            DebugLog.log();
                            return;
                        }

                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            DebugLog.log();
                        }
                        DebugLog.log();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        DebugLog.log();
                    }
                }
            }
        }
    }
}
