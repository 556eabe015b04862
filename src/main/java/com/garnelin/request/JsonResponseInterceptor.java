/*
 * Logs its entry, then buffers each response body as text and checks it with JsonResponse.parse.
 * It hands back a rebuilt response carrying the same text. A null parse result only adds an error
 * log, and the body is restored in both outcomes. Exceptions are caught and logged, and the
 * response is returned as it stood.
 */
package com.garnelin.request;

import androidx.annotation.NonNull;

import com.garnelin.request.response.JsonResponse;
import com.garnelin.request.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonResponseInterceptor implements Interceptor {

    private boolean textMode = false;

    public JsonResponseInterceptor(boolean textMode) {
        this.textMode = textMode;
    }


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Logger.debug("Json Response Interceptor");
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            if (response.body() != null) {
                int code = response.code();
                // Reading with string() drains the one-shot body, which is why it is rebuilt from
                // the saved text below.
                String body = response.body().string();
                ResponseBody responseBody;
                if (textMode) {
                    responseBody = ResponseBody.create(null, body);
                } else {
                    responseBody = ResponseBody.create(body, null);
                }

                JsonResponse responseObject = new JsonResponse();
                responseObject = responseObject.parse(body);
                if (responseObject == null) {
                    Logger.error("返回数据结构异常");
                    return response.newBuilder().body(responseBody).build();
                }

                // Setting the code again leaves it unchanged; the only real change is the body.
                response = response.newBuilder().body(responseBody).code(code).build();
            }
        } catch (Exception e) {
            Logger.error("JsonResponseInterceptor , intercept Error", e);
        }
        return response;
    }
}
