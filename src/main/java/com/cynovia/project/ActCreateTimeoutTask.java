/*
 * Runs as a deferred check on a pay order: if its payment request exists but its activity was
 * never created, the error is logged and the payment may be ended early.
 */
package com.cynovia.project;

import com.alipay.sdk.app.APayEntranceActivity;

public final class ActCreateTimeoutTask implements Runnable {

    public final PayOrder host;
    public final APayEntranceActivity.a callback;

    public ActCreateTimeoutTask(PayOrder order, PayResultCallback2 cb) {
        this.host = order;
        this.callback = cb;
    }

    @Override
    public final void run() {
        PaymentRequest r = this.host.payRequest;
        if (r != null && !r.activityCreated) {
            MspUtils.logFields(r, "biz", "ErrActNotCreated", "");
            PaymentConfig c = PaymentConfig.getInstance();
            if (c.enableActTimeout) {
                // The request is marked timed out before the default result string is passed to
                // the callback.
                this.host.payRequest.timedOut = true;
                String json = PayResultParser.defaultResult();
                callback.a(json);
            }
        }
    }
}
