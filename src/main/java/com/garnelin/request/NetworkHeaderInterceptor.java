/*
 * For requests that carry a body, forces a network fetch and adds charset, language and
 * content-type headers.
 */
package com.garnelin.request;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkHeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests without a body, such as GET, are sent unchanged and keep their cache behaviour.
        if (originalRequest.body() == null) {
            return chain.proceed(originalRequest);
        }
        Request request = originalRequest.newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Accept-Charset", "utf-8")
                .addHeader("Accept-Language", "zh-CN")
                .addHeader("contentType", "utf-8")
                .build();
        return chain.proceed(request);
    }
}
