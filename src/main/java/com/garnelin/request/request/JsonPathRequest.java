/*
 * Singleton that posts a raw JSON string to a path under the host, using one client and Retrofit
 * built on the first init. The reply's top-level code decides between Success and Failed, and
 * transport or HTTP errors go through dispatchError and are swallowed, so the stream completes.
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 以URL前缀形式拼接请求路径的请求方式
 */
public class JsonPathRequest extends BaseRequest {

    private static volatile JsonPathRequest instance;

    /**
     * Static and built once; later init calls with another base URL do not rebuild them.
     */
    private static volatile OkHttpClient client;
    private static volatile Retrofit retrofit;

    private JsonPathRequest() {

    }

    public static JsonPathRequest getInstance() {
        if (instance == null) {
            synchronized (JsonPathRequest.class) {
                if (instance == null) {
                    instance = new JsonPathRequest();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, String baseUrl) {
        super.init(context, baseUrl);
        // super.init runs first so fitLowerVersion is loaded before createClient hands it to
        // JsonResponseInterceptor.
        if (client == null) {
            synchronized (JsonPathRequest.class) {
                if (client == null) {
                    client = createClient(context);
                }
            }
        }
        if (retrofit == null) {
            synchronized (JsonPathRequest.class) {
                if (retrofit == null) {
                    retrofit = createRetrofit(baseUrl, client);
                }
            }
        }
    }

    /**
     * Nothing is returned or kept, so callers learn the result only from the callback, posted
     * through MainThreadHandler.
     */
    public void request(String path, String params, Map<String, String> headers,
                        IRequestCallback callback) {
        Logger.debug("Json Request path : " + path
                + " , Params : " + params + " , Header : " + headers);
        try {
            // Before init, retrofit is null; the NullPointerException is caught below and reported
            // as an other-type error.
            ApiService httpService = retrofit.create(ApiService.class);
            // The path goes through requestJsonPath's leading slash, so it resolves from the host
            // root and any path in the base URL is ignored; params must already be JSON text.
            httpService.requestJsonPath(path, createRequestBody("application/json;charset=utf-8", params), headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .doOnNext(response -> deliverResponse(this, callback, response))
                    .observeOn(Schedulers.io())
                    .onErrorComplete(throwable -> shouldRetry(this, callback, throwable))
                    .observeOn(Schedulers.io())
                    .subscribe();
        } catch (Exception e) {
            dispatchError(callback, e);
        }
    }

    public static void deliverResponse(JsonPathRequest request, IRequestCallback callback, JsonResponse response) {
        Logger.debug("Json Path 请求成功 , 响应数据 : " + response);
        // Only code 1 is success; any other code goes to onFailed with response.message, and the
        // data is dropped.
        if (response.code == 1) {
            request.dispatchJsonResponse(callback, RequestCode.Success, response);
        } else {
            request.dispatchJsonResponse(callback, RequestCode.Failed, response);
        }
    }

    /**
     * Reports the error to the callback; true completes the stream instead of failing it.
     */
    public static boolean shouldRetry(JsonPathRequest request, IRequestCallback callback, Throwable throwable) {
        Logger.debug("Json Path onErrorComplete");
        request.dispatchError(callback, throwable);
        return true;
    }

    @Override
    protected List createInterceptors() {
        try {
            // The content type interceptor comes first, then response handling; if building either
            // fails, the empty list makes createClient add NetworkHeaderInterceptor.
            List<Interceptor> interceptorList = new ArrayList<>();
            interceptorList.add(new ContentTypeHeaderInterceptor("application/json;charset=utf-8"));
            interceptorList.add(new JsonResponseInterceptor(fitLowerVersion));
            return interceptorList;
        } catch (Exception e) {
            Logger.error(e);
        }
        return Collections.emptyList();
    }
}
