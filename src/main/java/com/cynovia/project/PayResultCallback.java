/*
 * Bridges a payment result to a waiting thread: the result built from code, memo and extra is
 * stored on the target order, then the latch releases waiters.
 */
package com.cynovia.project;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

public final class PayResultCallback implements AlipayResultActivity.a {
    public final PayOrder target;
    public final CountDownLatch latch;

    public PayResultCallback(PayOrder target, CountDownLatch latch) {
        this.target = target;
        this.latch = latch;
    }

    @Override
    public final void a(int resultCode, String memo, String extra) {
        target.result = PayResultParser.buildResult(resultCode, memo, extra);
        latch.countDown();
    }
}
