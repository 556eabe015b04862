/*
 * Places an order with the payment server and returns the response data only after it passes an
 * RSA signature check. query takes the merchant data and its signature, adds them to the common
 * parameters, then signs and encrypts the body with a fresh random hex session key. It posts the
 * body to a URL looked up from the current environment name. The reply is decrypted, its signature
 * header is verified and its JSON is parsed; a failed step returns a failure result with a
 * message.
 */
package com.cynovia.project;

import android.util.Base64;

import com.torvovio.mixin.crypto.BasePayQuery;
import com.torvovio.utils.NativeUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayOrderRequest extends BasePayQuery {
    public PayOrderRequest() {
        super(RequestType.ORDER);
    }

    @Override
    public final QueryResult query(String... strArr) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // Exactly two arguments are required, merchant data first and merchant signature second;
        // null or any other count fails at once.
        if (strArr == null || strArr.length != 2) {
            return buildFailure("SDK请求参数错误");
        }
        String merchantData = strArr[0];
        String merchantSign = strArr[1];
        boolean verified = false;
        DebugLog.log();
        DebugLog.log();
        JSONObject buildCommonParams = buildCommonParams();
        buildCommonParams.put("merchantData", merchantData);
        buildCommonParams.put("merchantSign", merchantSign);
        // A new key is drawn on every call and used for both the signature headers and the
        // encrypted body.
        String sessionKey = AesHelper.randomHexKey();
        Map signRequest = signRequest(buildCommonParams, sessionKey);
        String encryptBody = encryptBody(buildCommonParams, sessionKey);
        int i = NativeUtils.initState;
        DebugLog.log();
        // The URL is looked up under the environment name followed by "_SERVER_URL".
        HttpResponse response = HttpClient.sendPost(NativeUtils.getContent(AppConfig.environment + "_SERVER_URL"), encryptBody, signRequest);
        DebugLog.log();
        // A nonzero status code means the request failed, and the failure message comes from the
        // response's error.
        if (response.statusCode != 0) {
            return buildFailure(response.error.getMessage());
        }
        String decryptBody = decryptBody(response);
        if (CheckUtils2.isEmpty(decryptBody)) {
            return buildFailure("SDK下单失败");
        }
        // The response header "signature" is Base64 without line wraps. It is
        // checked against the decrypted body using SHA256withRSA and the helper's public key.
        String signature = (String) response.headers.get("signature");
        if (CheckUtils2.isEmpty(signature)) {
            return buildFailure("SDK验签失败");
        }
        try {
            byte[] bytes = decryptBody.getBytes();
            byte[] decode = Base64.decode(signature, Base64.NO_WRAP);
            Signature instance = Signature.getInstance("SHA256withRSA");
            instance.initVerify(RsaHelper.publicKey);
            instance.update(bytes);
            // An exception during verification is reported asynchronously and leaves verified
            // false, so it ends in the same failure as a bad signature.
            verified = instance.verify(decode);
        } catch (Exception e) {
            ShellUtils.newBuilder("验签异常:").append(e.getMessage());
            DebugLog.log();
            MspUtils.reportErrorAsync(ErrorType.SignCheckException, e, "orderNo", "验签失败");
        }
        DebugLog.log();
        if (!verified) {
            return buildFailure("SDK验签失败");
        }
        // The body is parsed only after verification succeeds; getString throws JSONException if
        // resp_code, resp_msg or resp_data is missing.
        JSONObject jSONObject = new JSONObject(decryptBody);
        String string = jSONObject.getString("resp_code");
        String string2 = jSONObject.getString("resp_msg");
        // Any resp_code other than SUCCESS returns a failure that carries resp_msg.
        if (!"SUCCESS".equals(string)) {
            return buildFailure(string2);
        }
        decryptBody = jSONObject.getString("resp_data");
        ResultStatus resultCode = ResultStatus.SUCCESS;
        return buildResult(resultCode, resultCode.getCode(), resultCode.getMessage(), decryptBody);
    }
}
