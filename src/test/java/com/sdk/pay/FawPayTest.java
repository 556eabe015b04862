/*
 * Runs the SDK against local account and pay-gateway backends on each test. Setup links the
 * backends, lists two pay channels, resets the SDK singletons and initialises the SDK with a
 * listener that writes to results. Each test logs in through the API client, opens the pay dialog
 * with an order and clicks a channel button, then waits for listener output or backend state.
 * Results arrive through the main looper or from other threads, so await both idles the looper and
 * polls.
 */
package com.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.SdkManager;
import com.cynovia.project.SdkTimers;
import com.cynovia.standin.FawBackend;
import com.cynovia.standin.PayGateBackend;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.interfaces.listener.IChannelListener;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.ui.pay.PayDialog;
import com.sdk.pay.models.OrderInfo;
import com.torvovio.core.activity.WeChatH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** 5aw pay: pay channels from the backend in the pay dialog, order creation, each channel, the result to the channel listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FawPayTest {
    /**
     * The same app ID and secret are given to the backend and to SdkManager.init, so requests are
     * accepted.
     */
    private static final String APP_ID = "5001";
    private static final String SECRET = "faw-secret";

    private FawBackend faw;
    private PayGateBackend gate;
    private Activity activity;
    /**
     * Copy-on-write, since the listener may append from another thread while await reads the list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    private final IChannelListener listener = new IChannelListener() {
        public void onInit() { results.add("init"); }
        public void onLoginResult(UserAccount userAccount) { results.add("login"); }
        public void onLogoutResult() { }
        public void onPayResult(String cpOrderId) { results.add("paid " + cpOrderId); }
        public void onRealNameResult() { }
        public void onEnterGameResult() { }
        public void onExitGameResult() { }
        public void onResult(int code, String message) { results.add(code + " " + message); }
    };

    @After
    public void tearDown() {
        // Stops the SDK's timers so none keeps running into the next test.
        SdkTimers.stop();
    }

    @Before
    public void setUp() throws Exception {
        faw = FawBackend.start(APP_ID, SECRET).account("player1", "pw123456", true, true, false);
        gate = PayGateBackend.start();
        faw.payGate = gate;
        // Channel keys with display names; each button shows its name followed by "支付", as the
        // choose calls expect.
        faw.payChannels.put("alipay", "支付宝").put("chinaUmsWeChatH5", "微信");
        // The local pay task leaves the order unpaid unless a test sets this.
        PayTask.userPays = false;
        // Cleared so each test gets new singletons bound to its own activity and listener.
        SdkManager.instance = null;
        ActivityHolder.instance = null;
        ApiRequestManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(activity, APP_ID, SECRET, listener);
        await(() -> results.contains("init"));
    }

    private void await(BooleanSupplier done) throws Exception {
        // Up to 200 × 50 ms = 10 s, idling the main looper each time; the failure message lists
        // results.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(results.toString(), done.getAsBoolean());
    }

    private void login() throws Exception {
        // a returning player: the real-name notice was shown before
        RuntimeEnvironment.getApplication().getSharedPreferences("Base5aw", 0).edit()
                .putBoolean("isAlreadyShowRealName-player1", true).apply();
        // The login response is passed to SdkManager.onLoginResult, which reports "login" to the
        // listener.
        ApiRequestManager.getInstance().login("player1", "pw123456", new IApiCallback() {
            public void onSuccess(String data) { SdkManager.getInstance().onLoginResult(data, "pw123456"); }
            public void onFailed(String msg) { results.add("login failed " + msg); }
        });
        await(() -> results.contains("login"));
    }

    private PayDialog openPayDialog() throws Exception {
        SdkManager.getInstance().pay(new OrderInfo.Builder().withCpOrderId("CP1").withPrice("6.00").withProductName("60 钻石").build());
        // The dialog is shown asynchronously, so the test waits until it exists and is showing.
        await(() -> ActivityHolder.getInstance().payDialog != null && ActivityHolder.getInstance().payDialog.isShowing());
        return (PayDialog) ActivityHolder.getInstance().payDialog;
    }

    private void choose(PayDialog dialog, String text) {
        // Buttons are matched by their text; a missing one fails at once with an AssertionError.
        for (int i = 0; i < dialog.channelLayout.getChildCount(); i++) {
            Button button = (Button) dialog.channelLayout.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no channel " + text);
    }

    @Test
    public void dialogListsTheBackendChannelsAndAnUnpaidAlipayIsCancelled() throws Exception {
        login();
        PayDialog dialog = openPayDialog();
        // One button for each channel the backend returned.
        assertEquals(2, dialog.channelLayout.getChildCount());
        choose(dialog, "支付宝支付");
        // The unpaid pay task ends with code -4.
        await(() -> results.contains("-4 支付已取消"));
        // The order was still created on the backend before payment was attempted.
        assertEquals(1, faw.payOrders.size());
    }

    @Test
    public void paidAlipayReachesTheListenerAndIsReported() throws Exception {
        login();
        PayTask.userPays = true;
        choose(openPayDialog(), "支付宝支付");
        await(() -> results.contains("paid CP1"));
        // After a success, the backend's order is marked as reported, which may take a little
        // longer than the listener's result.
        await(() -> faw.payOrders.values().iterator().next().optBoolean("reported"));
    }

    @Test
    public void weChatH5PayIsQueriedAtTheGateway() throws Exception {
        login();
        choose(openPayDialog(), "微信支付");
        // The channel starts the H5 pay page, whose intent is then used to build that activity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<WeChatH5Activity> page = Robolectric.buildActivity(WeChatH5Activity.class, intent).setup();
        // The backend's single order is marked paid at the gateway before the user returns.
        gate.markPaid(faw.payOrders.keySet().iterator().next());
        // Pausing, stopping and resuming the page stands for returning to it, which triggers the
        // gateway query.
        page.pause().stop().restart().start().resume();
        await(() -> results.contains("paid CP1"));
    }

    @Test
    public void payIsRefusedWhileTheUserIsNotRealNamed() throws Exception {
        // Same flags as player1 except the first, and with this account the login never finishes.
        faw.account("player2", "pw654321", false, true, false);
        ApiRequestManager.getInstance().login("player2", "pw654321", new IApiCallback() {
            public void onSuccess(String data) { SdkManager.getInstance().onLoginResult(data, "pw654321"); }
            public void onFailed(String msg) { results.add("login failed " + msg); }
        });
        // the login waits on the real-name form, which can't be closed
        await(() -> ActivityHolder.getInstance().realNameDialog != null && ActivityHolder.getInstance().realNameDialog.isShowing());
        // Pay is refused with -3 while the login is unfinished.
        SdkManager.getInstance().pay(new OrderInfo.Builder().withCpOrderId("CP3").withPrice("6.00").build());
        await(() -> results.contains("-3 账号尚未登录"));
        // No dialog and no order: the refusal happens before either is made.
        assertEquals(null, ActivityHolder.getInstance().payDialog);
        assertTrue(faw.payOrders.isEmpty());
    }

    @Test
    public void payIsRefusedBeforeLogin() throws Exception {
        // With no login at all, the result is the same -3.
        SdkManager.getInstance().pay(new OrderInfo.Builder().withCpOrderId("CP2").withPrice("6.00").build());
        await(() -> results.contains("-3 账号尚未登录"));
    }
}
