/*
 * Starts a pay-gateway backend and routes every result from the shared PayResultHandler into one
 * field. Each test builds WeChatH5Activity from an intent with a ReqParams extra. Pay type "2"
 * starts its link and then queries the gateway when the page is resumed; "3" fails at once with
 * E999 and an exception report; "1" loads a page and times out with E000.
 */
package com.torvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cynovia.project.PayResultHandler;
import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.core.activity.WeChatH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.cynovia.standin.PayGateBackend;

/** WeChat H5 pay: WeChatH5Activity opens WeChat, then queries the pay gateway when the user comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatH5PayTest {
    /**
     * Written by the handler's listener and read by the polling loops.
     */
    private RespParams result;
    private PayGateBackend gate;

    @Before
    public void setUp() throws Exception {
        gate = PayGateBackend.start();
        // The handler is a shared instance, so each test sets its own listener.
        PayResultHandler.INSTANCE.listener = respParams -> result = respParams;
    }

    private ActivityController<WeChatH5Activity> open(String payType, String payData, String orderNo) {
        ReqParams reqParams = new ReqParams();
        reqParams.payType = payType;
        reqParams.payData = payData;
        reqParams.orderNo = orderNo;
        // The activity reads its parameters from the "payParams" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatH5Activity.class).putExtra("payParams", reqParams);
        return Robolectric.buildActivity(WeChatH5Activity.class, intent).setup();
    }

    /** Opens WeChat, comes back to the page and waits for the order query's result. */
    private RespParams payThroughWeChat(String orderNo) throws Exception {
        ActivityController<WeChatH5Activity> controller = open("2", "weixin://wap/pay?prepayid=" + orderNo, orderNo);
        Intent weChat = shadowOf(controller.get()).getNextStartedActivity();
        // The link starts as the intent's data.
        assertEquals("weixin://wap/pay?prepayid=" + orderNo, weChat.getDataString());
        // Resuming after stop is what starts the order query.
        controller.pause().stop().restart().start().resume();
        // Up to 200 × 50 ms = 10 s, idling so the query result is delivered.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The page finishes once it has a result.
        assertTrue(controller.get().isFinishing());
        return result;
    }

    @Test
    public void unpaidOrderComesBackUnknown() throws Exception {
        gate.registerOrder("WX1001");
        RespParams respParams = payThroughWeChat("WX1001");
        assertEquals(PayStatus.UNKNOWN, respParams.payStatus);
        // An order the gateway does not report as paid comes back UNKNOWN with this message.
        assertEquals("未查询到支付结果", respParams.errorMsg);
    }

    @Test
    public void paidOrderComesBackSuccess() throws Exception {
        gate.registerOrder("WX1002");
        gate.markPaid("WX1002");
        assertEquals(PayStatus.SUCCESS, payThroughWeChat("WX1002").payStatus);
    }

    @Test
    public void unknownPayTypeFailsAndIsReported() throws Exception {
        WeChatH5Activity activity = open("3", "", "WX1003").get();
        // No wait is needed here: the result is already set during setup.
        assertEquals(PayStatus.FAIL, result.payStatus);
        assertEquals(ErrorCode.E999, result.errorCode);
        assertTrue(activity.isFinishing());
        // Only sleeps, so the report must reach the gateway without any main-looper work, within 5
        // s.
        for (int i = 0; i < 100 && gate.exceptionReports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("WX1003", gate.exceptionReports.get(0).getString("orderNo"));
        assertTrue(gate.exceptionReports.get(0).getString("exceptionInfo").contains("NotSupportTransType"));
    }

    @Test
    public void payPageThatNeverOpensWeChatTimesOut() throws Exception {
        ActivityController<WeChatH5Activity> controller = open("1", "https://api.paygate.example/h5/WX1004", "WX1004");
        // Up to 160 × 50 ms = 8 s, so the page's timeout must fire within that time.
        for (int i = 0; i < 160 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PayStatus.FAIL, result.payStatus);
        // The timeout is reported as FAIL with E000, and the page finishes.
        assertEquals(ErrorCode.E000, result.errorCode);
        assertTrue(controller.get().isFinishing());
    }
}
