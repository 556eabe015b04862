/*
 * Requests with a body are rebuilt to bypass the cache and carry the configured Content-Type plus
 * charset, language and content-type headers. Body-less requests such as GET pass through
 * unchanged.
 */
package com.garnelin.request;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ContentTypeHeaderInterceptor extends NetworkHeaderInterceptor {

    private final String contentType;

    public ContentTypeHeaderInterceptor(String contentType) {
        this.contentType = contentType;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.body() == null) {
            return chain.proceed(originalRequest);
        }
        Request request = originalRequest.newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Content-Type", contentType)
                .addHeader("Accept-Charset", "utf-8")
                .addHeader("Accept-Language", "zh-CN")
                .addHeader("contentType", "utf-8")
                .build();
        return chain.proceed(request);
    }
}
