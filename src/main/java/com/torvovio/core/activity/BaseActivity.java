/*
 * Base for the library's payment pages. init reads the launch parameters, then starts payment.
 * sendRequest runs a server request in an AsyncCallbackTask that reports back to this activity.
 */
package com.torvovio.core.activity;

import android.app.Activity;

import com.cynovia.project.AsyncCallbackTask;
import com.cynovia.project.OrderQueryTask;
import com.cynovia.project.PayOrderRequest;
import com.cynovia.project.RequestType;
import com.torvovio.mixin.callback.ResultCallback;

/**
 * 支付库页面的基类：读参数、发起支付、异步请求服务端并在 onResult 收到结果
 */
public abstract class BaseActivity extends Activity implements ResultCallback {

    public abstract void readIntentParams();

    public abstract void startPayment();

    public void init() {
        // Parameters are read first so startPayment can use them.
        readIntentParams();
        startPayment();
    }

    public void finishPay() {
        finish();
    }

    public void sendRequest(RequestType type, String... params) {
        // ORDER selects PayOrderRequest and any other type selects OrderQueryTask. The Object[]
        // cast passes params as the argument array itself, not as one element.
        new AsyncCallbackTask(type == RequestType.ORDER ? new PayOrderRequest() : new OrderQueryTask(), this).execute((Object[]) params);
    }
}
