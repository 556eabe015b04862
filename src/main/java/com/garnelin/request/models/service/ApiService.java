/*
 * Retrofit POST endpoints that return RxJava3 Observables. Two send a JSON RequestBody, one to a
 * full or relative URL and one to a path, and the third sends URL-encoded fields; all three take
 * per-call headers.
 */
package com.garnelin.request.models.service;

import com.garnelin.request.response.FormResponse;
import com.garnelin.request.response.JsonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Json 格式请求接口
     */
    @POST
    Observable<JsonResponse> requestJsonUrl(
            @Url String url, @Body RequestBody body,
            @HeaderMap Map<String, String> headers);

    /**
     * The leading slash resolves the path from the host root, and encoded=true keeps slashes in
     * path unescaped.
     */
    @POST("/{path}")
    Observable<JsonResponse> requestJsonPath(
            @Path(value = "path", encoded = true) String path,
            @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * Form表单请求接口
     */
    @FormUrlEncoded
    @POST
    Observable<FormResponse> requestFormUrl(
            @Url String url, @FieldMap Map<String, String> params,
            @HeaderMap Map<String, String> headers);
}
