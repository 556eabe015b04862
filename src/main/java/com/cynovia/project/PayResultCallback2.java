/*
 * Callback that stores a payment result string on a PayOrder, then wakes one thread waiting on the
 * shared lock. The result is written before notify, so the woken waiter can read it. A throwable
 * from notify is logged, not rethrown.
 */
package com.cynovia.project;

import com.alipay.sdk.app.APayEntranceActivity;

public final class PayResultCallback2 implements APayEntranceActivity.a {
    public final PayOrder target;
    public final Object lock;

    public PayResultCallback2(PayOrder target, Object lock) {
        this.target = target;
        this.lock = lock;
    }

    @Override
    public void a(String result) {
        this.target.result = result;
        synchronized (this.lock) {
            try {
                this.lock.notify();
            } catch (Throwable throwable) {
                MspUtils.logBizError(target.bizContext, "biz", "BSAResultEx", throwable);
            }
        }
    }
}
