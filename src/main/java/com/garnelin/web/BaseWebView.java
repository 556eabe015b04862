/*
 * Builds a WebView that configures itself while it is being constructed. Each constructor calls
 * initWebView, which reads the zoom flag from app metadata, gives non-default processes their own
 * WebView data directory on Android P and later, hides scrollbars on a transparent background, and
 * sends downloads to an external activity. It then calls the subclass's initData and applies the
 * WebSettings. Other methods append to the user agent, clear stored web data, and log page loads
 * before passing them to WebView.
 */
package com.garnelin.web;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import com.garnelin.web.chrome.BaseWebChrome;
import com.garnelin.web.client.BaseWebClient;
import com.garnelin.web.utils.Logger;
import com.sdk.common.utils.MetaDataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * 說明 : Base WebView Setting
 */
public abstract class BaseWebView extends WebView {

    /**
     * Set in initWebView and used later by the download listener and by clearWebView.
     */
    protected Context mContext;
    /**
     * 是否支援 WebView 縮放功能
     */
    private boolean isSupportZoom = false;

    /**
     * 說明 : 取得 Base WebView Constructor
     *
     * @param context Context
     */
    public BaseWebView(Context context) {
        super(context);
        // Each constructor follows the same steps: the WebView superclass is built first, then the
        // shared setup runs.
        initWebView(context);
    }

    /**
     * 說明 : 取得 Base WebView Constructor
     *
     * @param context Context
     * @param attrs Attributes
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * 說明 : 取得 Base WebView Constructor
     *
     * @param context Context
     * @param attrs Attributes
     * @param defStyleAttr Style Attr
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    /**
     * 說明 : 設定 Web 資料來源
     */
    public abstract void initData();

    /**
     * 說明 : 初始化 Web Default 設定
     *
     * @param context Context
     */
    public final void initWebView(Context context) {
        Logger.debug("Base WebView initWebView");
        mContext = context;
        // If the WebZoomSupport metadata key is absent, the flag falls back to FALSE. The flag
        // drives all five zoom-related settings further down.
        isSupportZoom = MetaDataUtils.loadMetaDataValue(context, "WebZoomSupport", Boolean.FALSE);
        Logger.debug("\u662f\u5426\u652f\u6301WebView\u7f29\u653e\u529f\u80fd , " + isSupportZoom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {      //Android P Web 設定
            String packageName = mContext.getApplicationContext().getPackageName();
            String processName = Application.getProcessName();
            Logger.debug("PackageName : " + packageName + " , ProcessName : " + processName);
            // Only a process whose name differs from the package name gets a suffix, so the
            // default process keeps the normal data directory. For example, a process named
            // "app:web" under package "app" gets the suffix "app:web".
            if (!Objects.equals(packageName, processName)) {
                Logger.debug("Set Data Directory Suffix");
                WebView.setDataDirectorySuffix(processName);
            }
        }
        //透明背景,去除白底
        this.setBackgroundColor(Color.TRANSPARENT);
        //隱藏垂直捲軸
        this.setVerticalScrollBarEnabled(false);
        //隱藏水平捲軸
        this.setHorizontalScrollBarEnabled(false);
        //滾動條風格,滾動條不占用空間，直接覆蓋在活動界面上
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Downloads are handed to a fixed browser activity. If that activity is not installed,
        // any app that can view the URL is used instead; other errors are only logged.
        this.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                    intent.setComponent(null);
                }
                mContext.startActivity(intent);
            } catch (Exception e) {
                Logger.error(e);
            }
        });
        // initData runs inside the superclass constructor, so field initializers in the subclass
        // have not run yet. It also runs before any WebSettings below are applied.
        initData();
        Logger.debug("Base WebView initWebSetting");
        // All settings share one try block. If one setter throws, every setter after it is skipped
        // and the error is only logged.
        try {
            WebSettings webSettings = this.getSettings();
            webSettings.setJavaScriptEnabled(true);                         //支援JavaScript - true , 啟動或開始進行使用者介面與Web的通訊功能
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     //是否可執行JavaScript Open Windows Automatically , true : 可執行
            webSettings.setDomStorageEnabled(true);                         //是否可利用JavaScript執行DOM Storage , true : 可執行
            webSettings.setDatabaseEnabled(true);                           //是否可存取資料庫 , true : 可存取

            //表示WebView 优先使用缓存中的资源 , 如果缓存中没有则使用网络上的资源
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            //指定文字的编码
            webSettings.setDefaultTextEncodingName("UTF-8");
            // File access is allowed for the view itself. The two calls below stop pages loaded
            // from file URLs from reading other files or reaching other origins.
            webSettings.setAllowFileAccess(true);                           //允许存取文件系统 , true : 允许
            webSettings.setAllowFileAccessFromFileURLs(false);              //允许存取由本地端開啟之檔案 , false : 不允許
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            // 等比例縮放
            webSettings.setSupportZoom(isSupportZoom);
            // 使用內建的縮放功能
            webSettings.setBuiltInZoomControls(isSupportZoom);
            // 是否顯示內建的縮放控制
            webSettings.setDisplayZoomControls(isSupportZoom);
            // 全屏模式顯示網頁(是否支援寬視屏)
            webSettings.setUseWideViewPort(isSupportZoom);
            // 將圖片調整到適應WebView的大小
            webSettings.setLoadWithOverviewMode(isSupportZoom);

            // 許Web端主動播放聲音或影片,不需主要使用者互動操作 -> false
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // 允許遠端debug webview , 以利於檢視網頁, 不過會有較差效能 -> 需將true , 重build , 才會出現剛剛debug log
            WebView.setWebContentsDebuggingEnabled(false);

            webSettings.setLoadsImagesAutomatically(true);                  //圖片自動顯示
            // Fixing text zoom at 100 keeps page text at the same size whatever font-scale setting
            // the device uses.
            webSettings.setTextZoom(100);                                   //設定文字大小
            // The check is strictly greater than LOLLIPOP, so the mixed-content mode is only set
            // from API 22 upward.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setAllowContentAccess(true);
            webSettings.setGeolocationEnabled(false);                       //取得地理位置的引用，true : 允許地理位置
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 說明 : 設定 Web 使用者代理
     * @param ua 使用者代理(User Agent)
     */
    public void setUserAgentString(String ua) {

        Logger.debug("Base WebView setUserAgentString --> ua : " + ua);
        WebSettings webSettings = this.getSettings();
        // Each call appends to the user agent that is current at the time of the call, so calling
        // it again adds again. For example, "Base" with ua "A" becomes "Base;A"; a second call
        // with "B" gives "Base;A;B".
        String oldUserAgent = this.getSettings().getUserAgentString();
        String newUserAgent = oldUserAgent + ";" + ua;
        webSettings.setUserAgentString(newUserAgent);
    }

    /**
     * 說明 : 清除 WebView 資料
     */
    public void clearWebView() {
        Logger.debug("Base WebView clearWebView");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The null callback means no notice is given when removal finishes, and removal may
            // not be complete when this method returns.
            CookieManager.getInstance().removeAllCookies(null);
        }
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();

        // 清除WebView密碼
        WebViewDatabase.getInstance(mContext).clearUsernamePassword();
        WebViewDatabase.getInstance(mContext).clearHttpAuthUsernamePassword();
        // Saved form autofill data is cleared along with the credentials above.
        WebViewDatabase.getInstance(mContext).clearFormData();
        // Geolocation grants are removed for every origin.
        GeolocationPermissions.getInstance().clearAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("Base WebView --> onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("Base WebView --> onResume");
    }

    /**
     * 說明 : 綁定網頁設定
     * @param client WebViewClient
     */
    public void setWebClient(BaseWebClient client) {
        Logger.debug("Base WebView setWebClient");
        this.setWebViewClient(client);
    }

    /**
     * 說明 : 綁定網頁瀏覽器設定
     * @param chrome WebChromeClient
     */
    public void setWebChrome(BaseWebChrome chrome) {
        Logger.debug("Base WebView setWebChrome");
        this.setWebChromeClient(chrome);
    }

    @Override
    public void loadUrl(String url) {
        Logger.log("Base WebView loadUrl --> Url : " + url);
        // Delegates with an empty header map, so this overload and the Referer overload both reach
        // WebView's header-taking loadUrl.
        loadUrl(url, new HashMap<String, String>());
    }

    public void loadUrl(String url, String referer) {
        Logger.log("Base WebView loadUrl --> Url : " + url);
        HashMap<String, String> extraHeaders = new HashMap<>();
        // The referer string is used as given, so a null referer puts a null value into the header
        // map.
        extraHeaders.put("Referer", referer);
        loadUrl(url, extraHeaders);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // The whole post body is logged as a byte-array string before it is passed on unchanged.
        Logger.log("Base WebView postUrl --> Url : " + url + " , Data : " + Arrays.toString(postData));
        super.postUrl(url, postData);
    }
}
