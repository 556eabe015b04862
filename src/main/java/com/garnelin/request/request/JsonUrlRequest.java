/*
 * Sends requests whose body is a JSON string and passes each parsed reply or error to a callback,
 * as a singleton built on BaseRequest. init must run before request: it calls the base setup and
 * then builds one shared OkHttpClient and one Retrofit, each only once per process, so a later
 * init with another baseUrl keeps the first Retrofit. request builds the body, calls
 * ApiService.requestJsonUrl on an I/O thread, and hands each reply to deliverResponse on a
 * computation thread. Any error goes to shouldRetry, which reports it and ends the stream quietly.
 */
package com.garnelin.request.request;

import android.content.Context;

import com.garnelin.request.ContentTypeHeaderInterceptor;
import com.garnelin.request.JsonResponseInterceptor;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.models.service.ApiService;
import com.garnelin.request.response.JsonResponse;
import com.garnelin.request.utils.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * Description : 使用 Json 请求体的 Request，发 Json Body 请求使用该方式
 */
public class JsonUrlRequest extends BaseRequest {


    /**
     * The three statics are volatile so the double-checked locking in getInstance and init never
     * hands out a half-built object to another thread.
     */
    private volatile static JsonUrlRequest instance;
    private volatile static OkHttpClient okHttpClient;
    private volatile static Retrofit retrofit;

    private JsonUrlRequest() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static JsonUrlRequest getInstance() {
        if (instance == null) {
            synchronized (JsonUrlRequest.class) {
                if (instance == null) {
                    instance = new JsonUrlRequest();
                }
            }
        }
        return instance;
    }


    /**
     * Each field is checked and locked separately; the Retrofit is built from the client made just
     * above, so the client step must come first.
     */
    @Override
    public void init(Context appContext, String baseUrl) {
        super.init(appContext, baseUrl);

        if (okHttpClient == null) {
            synchronized (JsonUrlRequest.class) {
                if (okHttpClient == null) {
                    okHttpClient = createClient(appContext);
                }
            }
        }

        if (retrofit == null) {
            synchronized (JsonUrlRequest.class) {
                if (retrofit == null) {
                    retrofit = createRetrofit(baseUrl, okHttpClient);
                }
            }
        }
    }

    /**
     * Builds the interceptors that createClient is expected to attach: one sets the JSON content
     * type header and one handles JSON replies using the inherited fitLowerVersion flag; if
     * building either throws, an empty list is returned and the client gets neither.
     */
    @Override
    protected List createInterceptors() {
        try {
            List interceptors = new ArrayList<>();
            // contentType
            interceptors.add(new ContentTypeHeaderInterceptor("application/json;charset=utf-8"));
            // json结果
            interceptors.add(new JsonResponseInterceptor(fitLowerVersion));
            return interceptors;

        } catch (Exception e) {
            Logger.error(e);
            return Collections.emptyList();
        }
    }

    /**
     * 提供请求能力
     *
     * @param url      URL
     * @param params   请求参数
     * @param header   请求 header
     * @param callback 请求结果回调
     */
    public void request(String url, String params, Map<String, String> header, IRequestCallback callback) {
        // The log line includes the full params and header map as given.
        Logger.debug("Json Url Request url : " + url + " , Params : " + params + " , Header : " + header);

        try {
            // Uses the same media type string that the content type interceptor sets, so the body
            // and header agree.
            RequestBody requestBody = createRequestBody("application/json;charset=utf-8", params);

            // If init has not run, retrofit is null and this line throws a NullPointerException,
            // which the catch below reports through dispatchError.
            ApiService apiService = retrofit.create(ApiService.class);
            // An exception thrown inside deliverResponse, including one from the callback, travels
            // down the stream as an error and so also reaches shouldRetry and dispatchError.
            apiService.requestJsonUrl(url, requestBody, header)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .doOnNext(jsonResponse -> deliverResponse(this, callback, jsonResponse))
                    .observeOn(Schedulers.io())
                    .onErrorComplete(e -> shouldRetry(this, callback, e))
                    .observeOn(Schedulers.io())
                    .subscribe();

        } catch (Exception e) {
            // Only failures while building the call land here; failures of the network call itself
            // arrive later through onErrorComplete.
            dispatchError(callback, e);
        }
    }

    /**
     * A reply whose code field is exactly 1 is reported as Success and any other value as Failed;
     * both cases pass the whole response, so the callback can still read the server's data on
     * failure.
     */
    public static void deliverResponse(JsonUrlRequest request, IRequestCallback callback, JsonResponse jsonResponse) {
        Logger.debug("Json Url 请求成功 , 响应数据：" + jsonResponse);
        if (jsonResponse.code == 1) {
            request.dispatchJsonResponse(callback, RequestCode.Success, jsonResponse);
        } else {
            request.dispatchJsonResponse(callback, RequestCode.Failed, jsonResponse);
        }
    }

    /**
     * Reports the error to the callback; true completes the stream instead of failing it.
     */
    public static boolean shouldRetry(JsonUrlRequest request, IRequestCallback callback, Throwable e) {
        Logger.debug("Json Url onErrorComplete");
        request.dispatchError(callback, e);
        // The result is true for every error, so each error ends the stream after one report and
        // nothing is resubscribed.
        return true;
    }
}
