/*
 * Shared helpers for the encrypted payment-result query. buildCommonParams fills the device and
 * timestamp fields of the request JSON, and encryptBody AES-encrypts that JSON with a per-request
 * key. signRequest RSA-wraps the same key into a nonceStr header and signs the plain JSON.
 * decryptBody reverses the scheme on the response by unwrapping nonceStr with the private key and
 * AES-decrypting the body. buildResult and buildFailure package outcomes as QueryResult for the
 * subclasses that implement query.
 */
package com.torvovio.mixin.crypto;

import android.os.Build;
import android.util.Base64;

import com.cynovia.project.RequestType;
import com.cynovia.project.QueryResult;
import com.cynovia.project.ResultStatus;
import com.cynovia.project.AesHelper;
import com.cynovia.project.HttpResponse;
import com.cynovia.project.RsaHelper;
import com.cynovia.project.MspUtils;
import com.cynovia.project.DebugLog;
import com.cynovia.project.ErrorType;
import com.cynovia.project.CheckUtils2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayQuery
        implements PayQuery {
    public BasePayQuery(RequestType queryType) {
    }

    /**
     * Returns "" for a missing body and the body unchanged when the response has no nonceStr
     * header; otherwise it returns the AES-decrypted text. On any decryption error the
     * still-encrypted body is returned after reporting, so callers get a string either way.
     */
    public String decryptBody(HttpResponse response) {
        //无响应，解密为空
        if (response.body == null) {
            return "";
        }

        String originalBody = new String(response.body);
        String encryptedKey = (String) response.headers.get("nonceStr");

        //无随机秘钥，不需要解密
        if (CheckUtils2.isEmpty(encryptedKey)) {
            return originalBody;
        } else {
            try {
                byte[] encryptedKeyBytes = encryptedKey.getBytes();
                RSAPrivateKey privateKey = RsaHelper.privateKey;
                // nonceStr carries the AES key, RSA-encrypted with PKCS#1 padding and then
                // Base64-encoded without line wraps; decoding and then decrypting with
                // RsaHelper.privateKey yields the key string.
                byte[] rawKey = Base64.decode(encryptedKeyBytes, Base64.NO_WRAP);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                byte[] decryptedKey = cipher.doFinal(rawKey);
                String key = new String(decryptedKey);

                DebugLog.log();
                String body = AesHelper.decryptAes(originalBody, key);
                DebugLog.log();

                return body;
            } catch (Exception e) {
                DebugLog.log();
                e.getMessage();
                DebugLog.log();

                MspUtils.reportErrorAsync(
                        ErrorType.EncryptedException,
                        e,
                        "orderNo", "解密失败"
                );
                return originalBody;
            }
        }

    }

    /**
     * 加密请求参数
     *
     * @param params 请求参数
     * @param key    密钥
     * @return 加密字符串
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public String encryptBody(JSONObject params, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = key.getBytes();
        String strParams = params.toString();
        // The key string goes straight to AesHelper; signRequest wraps this same string so the
        // server can recover it.
        String rtn = AesHelper.encryptAes(strParams, key);
        return rtn;
    }

    /**
     * 构建查询请求BODY JSONObject内容
     *
     * @return BODY JSONObject内容
     * @throws JSONException
     */
    public JSONObject buildCommonParams()
            throws JSONException {
        JSONObject params = new JSONObject();
        params.put("pluginVersion", "1.0.3");
        // Local time as 14 digits: a four-digit year, then two digits each for month, day, hour
        // (24-hour), minute and second.
        params.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        params.put("OSType", "Android");
        params.put("method", "trade.app.pluginquery");
        // Manufacturer and model are joined by a vertical bar.
        params.put("deviceName", Build.MANUFACTURER + "|" + Build.MODEL);
        params.put("deviceInfo", Build.VERSION.RELEASE);
        return params;
    }

    public Map<String, String> signRequest(JSONObject params, String key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Map<String, String> headers = new HashMap();

        byte[] keyBytes = key.getBytes();
        // The AES key is wrapped with RsaHelper's public key, the counterpart of how decryptBody
        // unwraps a response key with the private key.
        byte[] encryptKey = RsaHelper.encryptWithPublicKey(keyBytes);
        byte[] rawBody = params.toString().getBytes(Charset.defaultCharset());
        // The signature covers params.toString() in the platform default charset, so any later put
        // on params changes the text and no longer matches the signature.
        byte[] signature = RsaHelper.signWithPrivateKey(rawBody);

        String encryptKeyBase64 = Base64.encodeToString(encryptKey, Base64.NO_WRAP);
        String signatureBase64 = Base64.encodeToString(signature, Base64.NO_WRAP);

        // nonceStr is the same header name decryptBody reads on responses.
        headers.put("nonceStr", encryptKeyBase64);
        headers.put("signature", signatureBase64);
        return headers;
    }

    public QueryResult buildFailure(String failMsg) {
        // A null or empty message becomes "失败", so FAIL results always carry text.
        if (CheckUtils2.isEmpty(failMsg)) {
            failMsg = "失败";
        }

        // Failures carry no data payload.
        return buildResult(ResultStatus.FAIL, "FAIL", failMsg, null);
    }

    public final QueryResult buildResult(ResultStatus resultCode, String resultCodeText, String message, String data) {
        QueryResult resultObject = new QueryResult();
        resultObject.status = resultCode;
        resultObject.code = resultCodeText;
        resultObject.message = message;
        resultObject.data = data;
        return resultObject;
    }

    /**
     * Blocks the calling thread for millis ms; an interrupt is logged and ends the wait early.
     */
    public void pause(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            DebugLog.log();
        }
    }
}
