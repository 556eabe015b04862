/*
 * Runs one H5 payment from launch to result. readIntentParams reads the order from the launching
 * intent. startPayment then either loads the pay URL in a hidden WebView (payType "1") or hands
 * the link to an external app through a VIEW intent (payType "2"). onResume asks the server for
 * the outcome on every second resume, that is, after the user comes back. onResult turns the
 * QueryResult into one PayResultHandler call followed by finishPay. The static loadingDialog is
 * created in onCreate, reused by each step, and dismissed and cleared in onDestroy.
 */
package com.torvovio.core.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cynovia.project.ShellUtils;
import com.cynovia.project.LoadTimeoutTask;
import com.cynovia.project.RequestType;
import com.cynovia.project.PayWebViewClient;
import com.cynovia.project.QueryResult;
import com.cynovia.project.PayResultHandler;
import com.cynovia.project.MspUtils;
import com.cynovia.project.ProgressHud;
import com.cynovia.project.DebugLog;
import com.cynovia.project.FinishActivityRunnable;
import com.cynovia.project.ErrorType;
import com.cynovia.project.CheckUtils2;
import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.enums.ErrorCode;

import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信h5支付Activity
 */
public class WeChatH5Activity extends BaseActivity {

    /**
     * Deserialized from the "payParams" extra; payType, payData and orderNo are copied out of it
     * in readIntentParams.
     */
    public ReqParams reqParams;

    public String payType;
    public String payData;
    public String orderNo;

    /**
     * Incremented on each onResume; its parity decides when a result query is sent.
     */
    public int resumeCount = 0;
    public WebView webView = null;
    /**
     * Extra HTTP headers for the WebView load, built in readIntentParams; when that has not run,
     * startPayment loads the URL without headers.
     */
    public HashMap headers = null;
    /**
     * Set just before the external intent is fired and never cleared, so from then on
     * onBackPressed no longer closes the activity.
     */
    public boolean jumpedToWeChat = false;
    /**
     * One-shot timer started with the WebView load; onDestroy cancels it so a pending
     * LoadTimeoutTask does not run after the activity is gone.
     */
    public Timer timeoutTimer = null;
    public final FinishActivityRunnable task = new FinishActivityRunnable(this, 2);

    /**
     * Static, so it is shared by every instance of this activity; onCreate creates it only when
     * null, and onDestroy nulls it so the next instance builds a fresh one.
     */
    public static ProgressHud loadingDialog;

    //服务器查询结果回调
    @Override
    public final void onResult(QueryResult result) {
        DebugLog.log();

        // Each branch ends in finishPay after exactly one PayResultHandler call, so the caller
        // hears one outcome per query.
        switch (result.status) {
            case FAIL:
                PayResultHandler.INSTANCE.onMessage(result.message);
                finishPay();
                break;
            case ERROR:
                PayResultHandler.INSTANCE.onError(ErrorCode.E999, "交易查询失败，请以后端结果为准");
                finishPay();
                break;
            case TIMEOUT:
                PayResultHandler.INSTANCE.onError(ErrorCode.E000, "微信交易查询超时");
                finishPay();
                break;
            case SUCCESS:
                result.toString();
                DebugLog.log();
                // Raw JSON from the server; the payment counts as done only when its
                // "trade_status" equals "SUCCESS", and any other value is reported as unknown
                // rather than failed.
                String responseBody = result.data;

                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Object trade_status = jsonObject.get("trade_status");
                    if ("SUCCESS".equals((String) trade_status)) {
                        DebugLog.log();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        PayResultHandler.INSTANCE.onSuccess();
                    } else {
                        DebugLog.log();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        PayResultHandler.INSTANCE.onMessage("交易结果未知");
                    }
                } catch (JSONException e) {
                    MspUtils.reportErrorAsync(ErrorType.JSONException, e, orderNo, "JSON转换失败");

                    e.getMessage();
                    DebugLog.log();
                    PayResultHandler.INSTANCE.onMessage("交易结果未知");
                }
                finishPay();
                break;
            default:
                result.toString();
                DebugLog.log();
                PayResultHandler.INSTANCE.onMessage(result.message);
                finishPay();
                break;
        }
    }

    //页面跳转参数设置
    @Override
    public final void readIntentParams() {
        // Requires the intent to carry a ReqParams under "payParams"; the three fields below are
        // cached for startPayment and the later query.
        this.reqParams = (ReqParams) getIntent().getExtras().getSerializable("payParams");
        payType = this.reqParams.payType;
        payData = this.reqParams.payData;
        orderNo = this.reqParams.orderNo;

        StringBuilder t = ShellUtils.newBuilder("初始化数据：payType=");
        t.append(
            reqParams.payType)
            .append("；payData=").append(reqParams.payData)
            .append("；orderNo=").append(reqParams.orderNo);
        DebugLog.log();

        this.headers = new HashMap();
        this.headers.put("Referer", "https://api.paygate.example");

        DebugLog.log();
    }

    //执行支付
    @Override
    public final void startPayment() {
        setTheme(android.R.style.Theme_Holo_InputMethod);

        // payType "1" renders the pay page; the WebView stays GONE, so only the loading dialog is
        // visible while the page loads.
        if ("1".equals(payType)) {
            DebugLog.log();
            this.webView = new WebView(this);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setVisibility(View.GONE);
            this.setContentView(this.webView);

            // loadingDialog is used here without a null check, so onCreate must have created it
            // before startPayment runs.
            loadingDialog.setMessage("加载中...");
            loadingDialog.show();

            this.timeoutTimer = new Timer();
            // LoadTimeoutTask fires once after 5 × 1000 = 5000 ms unless onDestroy cancels the
            // timer first.
            this.timeoutTimer.schedule(new LoadTimeoutTask(this), 5 * 1000);

            DebugLog.log();
            if (this.headers == null) {
                this.webView.loadUrl(this.payData);
            } else {
                this.webView.loadUrl(this.payData, headers);
            }
            this.webView.setWebViewClient(new PayWebViewClient(this));
        } else if ("2".equals(payType)) {
            LinearLayout contentView = new LinearLayout(this);
            contentView.setGravity(Gravity.CENTER);
            this.setContentView(contentView);
            this.jumpToWeChat(payData);
        } else {
            MspUtils.reportErrorAsync(ErrorType.NotSupportTransType, null, orderNo, "不匹配的交易类型");
            PayResultHandler.INSTANCE.onError(ErrorCode.E999, "不匹配的交易类型");
            finishPay();
        }
    }

    //调起微信支付
    public final void jumpToWeChat(String jumpUrl) {
        DebugLog.log();

        // An empty link ends the payment with an error instead of firing an intent.
        if (CheckUtils2.isEmpty(jumpUrl)) {
            PayResultHandler.INSTANCE.onError(ErrorCode.E999, "跳转微信链接不能为空");
            finishPay();
        } else {
            this.loadingDialog.setMessage("正在跳转微信...");
            this.loadingDialog.show();
            // The flag is raised before startActivity, so it stays true even when the launch below
            // fails.
            this.jumpedToWeChat = true;
            Uri uri = Uri.parse(jumpUrl);
            // ACTION_VIEW lets the system pick whichever app claims the link's scheme; if none
            // does, ActivityNotFoundException is caught below.
            Intent intent = new Intent("android.intent.action.VIEW", uri);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MspUtils.reportErrorAsync(ErrorType.ActivityNotFound, e, orderNo, "跳转微信失败");

                PayResultHandler.INSTANCE.onError(ErrorCode.E999, "跳转微信失败");
                finishPay();
            }
        }
    }


    //以下为生命周期方法

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.toString(data);
        DebugLog.log();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first onResume after creation gives 1 and sends nothing; returning from the external
        // app gives 2 and sends the query; a later leave-and-return gives 4.
        this.resumeCount++;
        //resumeCount为偶数时（即第2、4次）触发查询
        if (this.resumeCount % 2 == 0) {
            ShellUtils.newBuilder("开始查询，flag：").append(this.resumeCount);
            DebugLog.log();
            if (this.webView != null) {
                // Stops the hidden WebView so the page does not keep loading while the result is
                // queried.
                this.webView.stopLoading();
            }

            if (loadingDialog != null) {
                this.loadingDialog.setMessage("正在查询支付结果...");
                this.loadingDialog.show();
            }
            // The query is keyed by the orderNo taken from the intent.
            sendRequest(RequestType.QUERY_RESULT, orderNo);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DebugLog.log();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Builds the dialog only when no earlier instance left one behind.
        if (loadingDialog == null) {
            loadingDialog = new ProgressHud(this);
        }

        init();
    }

    @Override
    public final void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.webView = null;

        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer.purge();
        }
        this.timeoutTimer = null;

        DebugLog.log();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // Cleared after dismissing so the static field does not keep this activity's dialog, and
        // its context, alive.
        WeChatH5Activity.loadingDialog = null;

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The HOME key event is consumed here; every other key goes to the default handling.
            case KeyEvent.KEYCODE_HOME:
                DebugLog.log();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes the activity only before the external app has been launched; afterwards it
        // is ignored and the outcome arrives through the resume query.
        if (!this.jumpedToWeChat) {
            super.onBackPressed();
        }

        DebugLog.log();
    }
}
