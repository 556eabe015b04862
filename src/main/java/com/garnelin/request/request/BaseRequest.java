/*
 * Shared base for the request singletons: createClient builds an OkHttp client from the
 * overridable createClientBuilder and the subclass's createInterceptors, and createRetrofit wraps
 * that client with Gson and RxJava3 adapters. Replies and errors pass through the dispatch methods
 * into postCallback, which runs the callback via MainThreadHandler. Timeouts and the context are
 * static and shared by every subclass, while fitLowerVersion belongs to each instance and is set
 * by init.
 */
package com.garnelin.request.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garnelin.request.ContentTypeHeaderInterceptor;
import com.garnelin.request.NetworkHeaderInterceptor;
import com.garnelin.request.DebugLogInterceptor;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.MetaData;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.response.FormResponse;
import com.garnelin.request.response.JsonResponse;
import com.garnelin.request.utils.Logger;
import com.garnelin.request.utils.MainThreadHandler;
import com.sdk.common.utils.MetaDataUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRequest {

    //超时时间
    protected static long connectTimeoutSeconds = 10L;
    /**
     * All three timeouts are static and read only in createClient, so a change affects only
     * clients built afterwards.
     */
    protected static long readTimeoutSeconds = 10L;
    protected static long writeTimeoutSeconds = 10L;

    protected static volatile Context appContext;

    /**
     * False until init loads it; it is passed to the response interceptors and chooses the
     * createRequestBody call form.
     */
    protected boolean fitLowerVersion = false;

    /**
     * createClient iterates this raw List as Interceptor, so an element that is not an Interceptor
     * throws ClassCastException there.
     */
    protected abstract List createInterceptors();

    protected Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * Null key and trust managers make SSLContext use the platform defaults; on failure the error
     * is logged and null is returned.
     */
    protected SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            socketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Logger.error(e);
        }
        return socketFactory;
    }

    protected static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    protected static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * baseUrl is unused here; subclasses call this first so fitLowerVersion is loaded before their
     * clients are built.
     */
    public void init(Context context, String baseUrl) {
        appContext = context;
        fitLowerVersion = MetaDataUtils.loadMetaDataValue(appContext,
                MetaData.FIT_LOWER_VERSION, Boolean.FALSE);
        Logger.debug("Base Request Init , 是否适配OkHttp3低版本 : " + this.fitLowerVersion);
    }

    protected OkHttpClient createClient(Context context) {
        // This call is overridable, so DownloadRequest's redirect and retry settings reach the
        // client through it.
        OkHttpClient.Builder builder = createClientBuilder();

        //Debug 模式下开启网络日志记录功能
        builder.addInterceptor(new DebugLogInterceptor(context));

        List<Interceptor> interceptorList = createInterceptors();
        Logger.debug("Base Interceptors : " + interceptorList);
        for (Interceptor interceptor : interceptorList) {
            builder.addInterceptor(interceptor);
        }
        // hasInterceptor compares exact classes: FormRequest's list suppresses
        // NetworkHeaderInterceptor, while DownloadRequest's empty list gets it appended last.
        if (!hasInterceptor(ContentTypeHeaderInterceptor.class, builder)) {
            builder.addInterceptor(new NetworkHeaderInterceptor());
        }

        Logger.debug("Builder Interceptors : " + builder.interceptors());

        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Retries and both kinds of redirect are off, so a 3xx reply comes back as the response
     * itself.
     */
    protected OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        return builder;
    }

    /**
     * fitLowerVersion selects the (MediaType, String) argument order over (String, MediaType);
     * from API level O, MediaType.get throws on a malformed type, and below it MediaType.parse
     * returns null.
     */
    protected RequestBody createRequestBody(String mediaType, String param) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (fitLowerVersion) {
                return RequestBody.create(MediaType.get(mediaType), param);
            } else {
                return RequestBody.create(param, MediaType.get(mediaType));
            }
        } else {
            if (fitLowerVersion) {
                return RequestBody.create(MediaType.parse(mediaType), param);
            } else {
                return RequestBody.create(param, MediaType.parse(mediaType));
            }
        }
    }

    /**
     * A null data field becomes the text null through String.valueOf.
     */
    protected void dispatchJsonResponse(IRequestCallback callback, RequestCode requestCode, JsonResponse response) {
        postCallback(callback, requestCode, String.valueOf(response.data), response.message);
    }

    /**
     * The message comes from the nested state object, not from the top level.
     */
    protected void dispatchFormResponse(IRequestCallback callback, RequestCode requestCode, FormResponse response) {
        String data = String.valueOf(response.data);
        if (response.data.isJsonObject()) {
            data = response.data.getAsJsonObject().toString();
        } else if (response.data.isJsonArray()) {
            data = response.data.getAsJsonArray().toString();
        }
        postCallback(callback, requestCode, data, response.state.message);
    }

    /**
     * Every error is reported as Failed with empty data, so only onFailed sees it.
     */
    protected void dispatchError(IRequestCallback callback, Throwable t) {
        String message;
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            int code = httpException.code();
            message = httpException.message();
            // The fallback text is used only when the HTTP reason is empty; for example, a 503
            // with no reason hits the default branch and its message starts with [503].
            if (TextUtils.isEmpty(message)) {
                //此处只列出常用的返回码,并不完全,可根据业务需求进行扩充
                switch (code) {
                    case 400:
                        message = "[" + code + "][请求参数错误，请检查输入的数据]";
                        break;
                    case 401:
                        message = "[" + code + "][未授权，需要用户进行登录或者重新登录]";
                        break;
                    case 403:
                        message = "[" + code + "][未授权，禁止访问]";
                        break;
                    case 404:
                        message = "[" + code + "][资源不存在]";
                        break;
                    case 500:
                        message = "[" + code + "][服务器内部错误]";
                        break;
                    default:
                        message = "[" + code + "][请求错误,请联系客服]";
                        break;
                }

            }
            Logger.error("HTTP 异常 , 返回码 : " + code
                    + " , 提示 : " + message);
        } else if (t instanceof IOException) {
            Logger.error("网络异常", t);
            message = "[网络异常]";
        } else {
            // A throwable with no message yields the text null inside the brackets.
            message = "[其他异常][" + t.getMessage() + "]";
            Logger.error("其他异常", t);
        }
        postCallback(callback, RequestCode.Failed, "", message);
    }

    /**
     * The callback runs later via MainThreadHandler; invokeCallback takes message before data,
     * matching onSuccess.
     */
    protected void postCallback(IRequestCallback callback, RequestCode requestCode, String data, String message) {
        MainThreadHandler.post(() ->
                invokeCallback(requestCode, callback, message, data));
    }

    /**
     * On Failed the data is dropped; a null callback throws inside the posted task, not in the
     * caller.
     */
    private static void invokeCallback(RequestCode requestCode,
                                       IRequestCallback callback,
                                       String message, String data) {
        switch (requestCode) {
            case Success:
                callback.onSuccess(requestCode, message, data);
                break;
            case Failed:
                callback.onFailed(requestCode, message);
                break;
        }
    }

    /**
     * Only the application interceptors on the builder are checked, by exact class, so subclasses
     * never match.
     */
    protected boolean hasInterceptor(Class interceptor, OkHttpClient.Builder builder) {
        for (Interceptor temp : builder.interceptors()) {
            if (temp.getClass().equals(interceptor)) {
                return true;
            }
        }
        return false;
    }
}
