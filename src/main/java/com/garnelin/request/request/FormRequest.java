/*
 * Singleton that posts URL-encoded forms: init builds one shared client and Retrofit, and request
 * sends the fields and headers, then maps the reply's state code to a Success or Failed callback.
 * Errors are reported through dispatchError and swallowed, so the stream always completes.
 */
package com.garnelin.request.request;

import android.content.Context;

import com.garnelin.request.ContentTypeHeaderInterceptor;
import com.garnelin.request.FormResponseInterceptor;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.models.service.ApiService;
import com.garnelin.request.response.FormResponse;
import com.garnelin.request.utils.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class FormRequest extends BaseRequest {

    private static volatile FormRequest instance;

    /**
     * Static and built once, so a later init with another base URL or flag value keeps the first
     * client and Retrofit.
     */
    private static volatile OkHttpClient client;
    private static volatile Retrofit retrofit;

    private FormRequest() {

    }

    public static FormRequest getInstance() {
        if (instance == null) {
            synchronized (FormRequest.class) {
                if (instance == null) {
                    instance = new FormRequest();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, String baseUrl) {
        super.init(context, baseUrl);
        // super.init must run first so the flag captured by FormResponseInterceptor inside
        // createClient is already loaded.
        if (client == null) {
            synchronized (FormRequest.class) {
                if (client == null) {
                    client = createClient(context);
                }
            }
        }
        if (retrofit == null) {
            synchronized (FormRequest.class) {
                if (retrofit == null) {
                    retrofit = createRetrofit(baseUrl, client);
                }
            }
        }
    }

    public void request(String url, Map<String, String> params, Map<String, String> headers,
                        IRequestCallback callback) {
        Logger.debug("Form Url Request url : " + url
                + " , Params : " + params + " , Header : " + headers);
        try {
            // If init has not run, retrofit is null, and the NullPointerException here is caught
            // and reported through dispatchError.
            ApiService httpService = retrofit.create(ApiService.class);
            // The subscription is not kept, so the request cannot be cancelled from here;
            // deliverResponse runs on a computation thread.
            httpService.requestFormUrl(url, params, headers)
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

    public static void deliverResponse(FormRequest request, IRequestCallback callback, FormResponse response) {
        Logger.debug("Form Url 请求成功，响应数据 : " + response);
        // Only state code 1 counts as success; for example, code 0 calls onFailed with
        // state.message, and invokeCallback drops its data.
        if (response.state.code == 1) {//响应成功
            request.dispatchFormResponse(callback, RequestCode.Success, response);
        } else {
            request.dispatchFormResponse(callback, RequestCode.Failed, response);
        }
    }

    /**
     * Reports the error to the callback; true completes the stream instead of failing it.
     */
    public static boolean shouldRetry(FormRequest request, IRequestCallback callback, Throwable throwable) {
        Logger.debug("Form Url onErrorComplete");
        request.dispatchError(callback, throwable);
        return true;
    }

    /**
     * Form接口
     */
    @Override
    protected List createInterceptors() {
        try {
            // If building either interceptor throws, the empty list is returned and createClient
            // then adds NetworkHeaderInterceptor instead.
            List<Interceptor> interceptorList = new ArrayList<>();
            interceptorList.add(new ContentTypeHeaderInterceptor("application/x-www-form-urlencoded"));
            interceptorList.add(new FormResponseInterceptor(fitLowerVersion));
            return interceptorList;
        } catch (Exception e) {
            Logger.error(e);
        }
        return Collections.emptyList();
    }

}
