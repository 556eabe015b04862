/*
 * Reads each response body into a string and checks that it parses as a FormResponse. It then
 * returns a response with a fresh body holding the same text. The parse result only decides
 * whether an error is logged; the body is restored either way. Any exception is logged, and the
 * response is returned as it stood.
 */
package com.garnelin.request;

import androidx.annotation.NonNull;

import com.garnelin.request.response.FormResponse;
import com.garnelin.request.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FormResponseInterceptor implements Interceptor {

    private boolean textMode = false;

    public FormResponseInterceptor(boolean textMode) {
        this.textMode = textMode;
    }


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            if (response.body() != null) {
                int code = response.code();
                // string() consumes the body, so a new body must replace it before the response
                // moves on.
                String body = response.body().string();
                ResponseBody responseBody;
                // textMode picks the create overload; both build a body from the text with no
                // media type.
                if (textMode) {
                    responseBody = ResponseBody.create(null, body);
                } else {
                    responseBody = ResponseBody.create(body, null);
                }

                FormResponse responseObject = new FormResponse();
                responseObject = responseObject.parse(body);
                if (responseObject == null) {
                    Logger.error("返回数据结构异常");
                    return response.newBuilder().body(responseBody).build();
                }

                response = response.newBuilder().body(responseBody).code(code).build();
            }
        } catch (Exception e) {
            Logger.error("JsonResponseInterceptor , intercept Error", e);
        }
        return response;
    }
}
