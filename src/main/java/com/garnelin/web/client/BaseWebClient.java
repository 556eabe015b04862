/*
 * Extends WebViewClient so that page, resource, auth and error callbacks are logged and then
 * passed to the default WebViewClient handling. Request-object callbacks guard their logging with
 * SDK checks before reading WebResourceRequest or WebResourceError fields. The one decision made
 * here is in the string-based shouldOverrideUrlLoading, which hands links without an http or https
 * scheme to the system as browsable view intents through the stored Context. postMessage forwards
 * events to the shared MessageManager instance.
 */
package com.garnelin.web.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.garnelin.web.utils.Logger;

import java.util.Map;
import java.util.Objects;

public class BaseWebClient extends WebViewClient {
    /**
     * Protected so subclasses can reach it; here it starts activities for links that leave the
     * WebView.
     */
    protected final Context mContext;

    public BaseWebClient(Context context) {
        mContext = context;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.debug("Base WebClient onLoadResource --> Url : " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Logger.debug("Base WebClient onPageCommitVisible --> Url : " + url);
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("Base WebClient onPageFinished --> Url : " + url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("Base WebClient onPageStarted --> Url : " + url + " , favicon : " + favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Logger.debug("Base WebClient onReceivedClientCertRequest --> ClientCertRequest : " + request);
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // getErrorCode and getDescription are read only from API 23; older devices skip this log
        // and go straight to super.
        if (Build.VERSION.SDK_INT >= 23) {
            Logger.error("Base WebClient onReceivedError --> " + "\n" +
                    "WebResourceRequest" + " , " +
                    "Url : " + request.getUrl() + " , " +
                    "Method : " + request.getMethod() + " , " +
                    "RequestHeaders : " + request.getRequestHeaders() + "\n" +
                    "WebResourceError" + " , " +
                    "Code : " + error.getErrorCode() + " , " +
                    "Method : " + error.getDescription());
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Logger.debug("Base WebClient onReceivedHttpAuthRequest --> HttpAuthHandler : " + handler + " , Host : " + host + " , Realm : " + realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Request and response accessors are read only from API 21; below that only the default
        // handling runs.
        if (Build.VERSION.SDK_INT >= 21) {
            Logger.error("onReceivedHttpError --> " + "\n" +
                    "WebResourceRequest" + " , " +
                    "Url : " + request.getUrl() + " , " +
                    "Method : " + request.getMethod() + " , " +
                    "RequestHeaders : " + request.getRequestHeaders() + "\n" +
                    "WebResourceResponse" + " , " +
                    "StatusCode : " + errorResponse.getStatusCode() + " , " +
                    "MimeType : " + errorResponse.getMimeType() + " , " +
                    "RequestHeaders : " + errorResponse.getResponseHeaders());
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Logger.debug("Base WebClient onReceivedLoginRequest --> Realm : " + realm + " , Account : " + account + " , Args : " + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.debug("Base WebClient onReceivedSslError --> SslErrorHandler : " + handler + " , SslError : " + error);
        // Default handling cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Not a WebView callback: callers use it to post an event to MessageManager's shared instance,
     * which handles delivery.
     */
    public void postMessage(BaseMessageEvent event) {
        MessageManager.getInstance().postMessage(event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Logger.debug("Base WebClient shouldInterceptRequest --> WebResourceRequest : " + request);
        if (Build.VERSION.SDK_INT >= 21) {
            // requireNonNull throws NullPointerException when the request URL has no scheme, which
            // ends this callback. Scheme, method and headers are gathered only for the log line.
            final String scheme = Objects.requireNonNull(request.getUrl().getScheme()).trim();
            final String method = request.getMethod();
            final Map<String, String> headers = request.getRequestHeaders();
            Logger.debug("Base WebClient shouldInterceptRequest --> WebResourceRequest" + " , " +
                    "Url : " + request.getUrl() + " , " +
                    "Scheme : " + scheme + " , " +
                    "Method : " + request.getMethod() + " , " +
                    "RequestHeaders : " + headers);
        }
        // Always returns the default response, so no request is replaced here.
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Returns false for http and https links so WebView loads them itself; every other
     * navigation is decided here and returns true.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive and includes the colon. A URL starting "https:"
        // returns false below, while "tel:123" or one starting "HTTP:" takes the intent path.
        if ((!url.startsWith("http:")) && (!url.startsWith("https:"))) {
            try {
                // The URL becomes an implicit ACTION_VIEW intent. Requiring CATEGORY_BROWSABLE and
                // clearing the component and selector leaves resolution to intent filters alone,
                // so the string cannot name a specific component to launch.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                mContext.startActivity(intent);
            } catch (Exception e) {
                // If no activity matches or the launch fails, the error is only logged. The method
                // still returns true, so WebView does not load that URL itself.
                Logger.error(e);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The older int-code error callback is logged at debug level, unlike the request-based
        // overload, which logs as an error.
        Logger.debug("Base WebClient onReceivedError --> " +
                "ErrorCode : " + errorCode + " , " +
                "Description : " + description + " , " +
                "FailingUrl : " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.debug("Base WebClient shouldInterceptRequest --> Url : " + url);
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only logs the request fields; the return value comes from the default WebViewClient
        // implementation.
        if (Build.VERSION.SDK_INT >= 21) {
            Logger.debug("Base WebClient shouldOverrideUrlLoading --> WebResourceRequest" + " , " +
                    "Url : " + request.getUrl() + " , " +
                    "Method : " + request.getMethod() + " , " +
                    "RequestHeaders : " + request.getRequestHeaders());
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
