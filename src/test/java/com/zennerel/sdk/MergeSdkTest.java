/*
 * Drives MergeSdk end to end under Robolectric. Each setUp starts a new MergeBackend for app 1001
 * with its key and clears the static instances of MergeSdk, MergeManager and the plugin proxies.
 * It also maps plugin types 1, 2 and 9 to the Hundred user and pay classes and RecordingLifeCycle,
 * and builds a fresh activity. Each test then calls the SDK and polls with await until the shared
 * calls list, the backend's records or BstSDKManager's public fields show the expected outcome.
 * The login helper calls init first, so most tests start from an inited or logged-in SDK, and
 * tearDown stops any heartbeat executor still running.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bstsdk.usrcck.BstSDKManager;
import com.cynovia.standin.MergeBackend;
import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.garnelin.mobile.MobileManager;
import com.sdk.common.manager.CommonCacheManager;
import com.zennerel.channel.ChannelActivityLifeCycle;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.ISubmitCustomEventListener;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.init.IInitExtensionInfoCallback;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeCustomData;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.models.config.MergeShareConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Each job a game calls through MergeSdk, on a Robolectric activity, with the Hundred channel
 * plugins over the Bst stand-in and the aggregation backend stand-in (sdkdomain.test from the
 * manifest; the shipped assets give the channel and make this an H5 shell game).
 */
@RunWith(RobolectricTestRunner.class)
public class MergeSdkTest {

    /** The game's listener: every callback as a line. */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Turns each IMergeListener callback into a line in calls, so tests match outcomes by text:
     * onResult gives "code:message", which is how the 4041xx error codes are checked, and
     * onLoginResult joins the user id and token.
     */
    static final IMergeListener listener = new IMergeListener() {
        public void onInit() { calls.add("init"); }
        public void onLoginResult(MergeUserResult user) { calls.add("login:" + user.getUserId() + ":" + user.getToken()); }
        public void onLogout() { calls.add("logout"); }
        public void onPayResult(String orderId) { calls.add("pay:" + orderId); }
        public void onSubmitRoleInfoResult(String message) { calls.add("role:" + message); }
        public void onExitResult() { calls.add("exit"); }
        public void onResult(int code, String message) { calls.add(code + ":" + message); }
    };

    /** Type 9 plugin of the tests: the Hundred one, also noting activity results. */
    public static class RecordingLifeCycle extends ChannelActivityLifeCycle {
        /**
         * Does not call the superclass; it only records the request code, so a test can see that
         * onMergeActivityResult reached the type 9 plugin.
         */
        @Override
        public void onProxyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            calls.add("activityResult:" + requestCode);
        }

        @Override
        public void onProxySaveInstanceState(Activity activity, Bundle outState) {
            calls.add("saveState");
        }
    }

    /**
     * Replaced in every setUp by MergeBackend.start, so the activations, users, orders and other
     * records a test reads are those of its own backend.
     */
    MergeBackend backend;
    /**
     * BstSDKManager keeps one static instance for the whole JVM, so setUp resets loginUserId, paid
     * and lastRole by hand; lastOrder and resumed are not reset there.
     */
    BstSDKManager bst = BstSDKManager.getInstance();
    ActivityController<Activity> controller;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        calls.clear();
        backend = MergeBackend.start("sdkdomain.test", "1001", "key1001", "2001", "bst-key");
        // Clears the static singletons and MergeManager's flags that an earlier test in the same
        // JVM left set, before this test makes any SDK call.
        MergeSdk.instance = null;
        MergeManager.instance = null;
        MergeManager.resetFlags();
        UserPlugin.instance = null;
        PayProxy.instance = null;
        ShareProxy.instance = null;
        UpdatePlugin.instance = null;
        ActivityLifeCycleProxy.instance = null;
        // Each test signs in to Bst as u1, and recharges answer unpaid unless the test sets paid
        // itself.
        bst.loginUserId = "u1";
        bst.paid = false;
        bst.lastRole = null;
        // The Hundred channel in place of the shipped config's 5aw one; the share plugin (3) is the shipped config's.
        PluginRegistry registry = PluginRegistry.getInstance();
        registry.pluginClassNames.put(1, "com.zennerel.channel.hundred.HundredUser");
        registry.pluginClassNames.put(2, "com.zennerel.channel.hundred.HundredPay");
        // Registered by class name so the nested class's overrides write to the shared calls list.
        registry.pluginClassNames.put(9, RecordingLifeCycle.class.getName());
        // setup() takes the activity through create, start and resume, so initSdk receives a
        // resumed activity.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Set after MergeSdk.instance has been nulled above, so the listener belongs to the
        // instance this test uses.
        MergeSdk.getInstance().setSdkListener(listener);
    }

    @After
    public void tearDown() {
        // The executor is null when no login happened or after logout; shutdownNow interrupts any
        // heartbeat tasks a logged-in test leaves so they do not keep running into later tests.
        if (MergeManager.getInstance().heartBeatExecutor != null) {
            MergeManager.getInstance().heartBeatExecutor.shutdownNow();
        }
    }

    /**
     * Polls up to 300 rounds, each advancing the paused main looper by 100 ms and sleeping 20 ms
     * of real time for background threads, so a condition gets up to 30 s of looper time and at
     * least 6 s of wall time. A final idle runs anything still queued, and the failing assert
     * prints calls.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("calls: " + calls, condition.getAsBoolean());
    }

    /**
     * Waits for the init callback instead of returning after initSdk, because init answers later;
     * BstSDKManager.init, for one, posts its success to the main looper.
     */
    void init() throws Exception {
        MergeSdk.getInstance().initSdk(activity, "1001", "key1001");
        await(() -> calls.contains("init"));
    }

    /**
     * Returns the id MergeManager holds once the login callback has come, which the login test
     * compares with the backend's userID for u1.
     */
    String login() throws Exception {
        init();
        MergeSdk.getInstance().showLogin();
        await(() -> calls.stream().anyMatch(c -> c.startsWith("login:")));
        return MergeManager.getInstance().getCurrentUser().getUserId();
    }

    /**
     * Finds the view by resource name in the dialog context's package, clicks it, then idles the
     * main looper so work posted by the click runs before the caller checks calls.
     */
    static void click(Dialog dialog, String id) {
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Price 6 with one item: the pay test expects the channel order's amount to be 6.0 and
     * getCurrentPayParams to return the extension cp-extra.
     */
    MergePayParams payParams() {
        MergePayParams p = new MergePayParams();
        p.setOrderId("game-order-1");
        p.setPrice(6f);
        p.setBuyNum(1);
        p.setProductId("gem60");
        p.setProductName("60 gems");
        p.setRoleId("r1");
        p.setServerId("s1");
        p.setExtension("cp-extra");
        return p;
    }

    @Test
    public void initReportsDeviceActivatesAndInitsChannelAndAds() throws Exception {
        init();
        // One init gives one device activation, equal local and sdk channel ids and an ads init
        // config; the second initSdk below must answer 404101 with the repeat-init message.
        assertEquals(1, backend.activations.size());
        assertTrue(MergeManager.isInitSdk);
        assertEquals(MergeManager.getInstance().channelConfig.getLocalChannelId(), MergeManager.getInstance().channelConfig.getSdkChannelId());
        assertTrue(((com.zennerel.ads.platform.MergeAdsManager) MergeAdsManagerProxy.instance.adsManager).initConfig != null);
        MergeSdk.getInstance().initSdk(activity, "1001", "key1001");
        await(() -> calls.contains("404101:请勿重复调用初始化接口"));
    }

    @Test
    public void loginThroughChannelIsVerifiedByBackend() throws Exception {
        String userId = login();
        assertEquals(backend.users.get("u1").getString("userID"), userId);
        assertTrue(calls.contains("login:" + userId + ":" + backend.users.get("u1").getString("token")));
        // Login sets the H5 game URL, which must begin with the game address followed by a token
        // query.
        assertTrue(MergeSdk.getInstance().getGameUrl().startsWith("https://game.example/?token="));
        // A second showLogin while a user is logged in answers 404103 instead of logging in again.
        MergeSdk.getInstance().showLogin();
        await(() -> calls.contains("404103:已经存在登录用户"));
    }

    @Test
    public void loginRefusedByBackend() throws Exception {
        // refusedUsers makes the backend reject u1's verification, so login ends in 404103 and no
        // current user is kept.
        backend.refusedUsers.add("u1");
        init();
        MergeSdk.getInstance().showLogin();
        await(() -> calls.contains("404103:登录校验失败 , login verify failed"));
        assertNull(MergeManager.getInstance().getCurrentUser());
    }

    @Test
    public void heartbeatRunsAfterLoginAndStopsOnLogout() throws Exception {
        login();
        // The heartbeat reaches the backend only after login; logout must stop it and leave
        // heartBeatExecutor null.
        await(() -> backend.beats.get() >= 1);
        MergeManager.getInstance().logout();
        await(() -> calls.contains("logout"));
        assertNull(MergeManager.getInstance().heartBeatExecutor);
    }

    @Test
    public void logoutDialogLogsOut() throws Exception {
        login();
        MergeSdk.getInstance().showLogout();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // merge_logout_btn is the button of the dialog showLogout opens; clicking it must log out
        // and clear the current user.
        click(ShadowDialog.getLatestDialog(), "merge_logout_btn");
        await(() -> calls.contains("logout"));
        assertNull(MergeManager.getInstance().getCurrentUser());
    }

    @Test
    public void exitDialogExitsWhenChannelHasNoExit() throws Exception {
        // With plugin type 1 removed, the test waits for the backend activation instead of the
        // init callback, then expects showExitGame's own dialog, whose merge_exit_btn gives
        // onExitResult.
        PluginRegistry.getInstance().pluginClassNames.remove(1);
        MergeSdk.getInstance().initSdk(activity, "1001", "key1001");
        await(() -> backend.activations.size() == 1);
        MergeSdk.getInstance().showExitGame(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog(), "merge_exit_btn");
        await(() -> calls.contains("exit"));
    }

    @Test
    public void roleDataWithMissingFieldIsRefusedThenReportedToBackendAndChannel() throws Exception {
        login();
        MergeUserExtraData role = new MergeUserExtraData();
        // A CreateRole with only a role id is refused before any report, with 404108 for the
        // missing RoleCreateTime, so backend.roles stays empty; once creation time and name are
        // set, the same object goes to the backend and to Bst with the create-role event name.
        role.setDataType(MergeExtraDataType.CreateRole);
        role.setRoleId("r1");
        MergeSdk.getInstance().submitExtraData(role);
        await(() -> calls.contains("404108:角色创建时间参数(RoleCreateTime)为空"));
        assertTrue(backend.roles.isEmpty());
        role.setRoleCreateTime("1700000000");
        role.setRoleName("hero");
        MergeSdk.getInstance().submitExtraData(role);
        // lastRole is set by SdkUploadGameRoleInfo, and backend.roles is read right after it
        // without waiting, so the backend report must be done by then.
        await(() -> bst.lastRole != null);
        assertEquals("CreateRole", backend.roles.get(0).getString("dataType"));
        assertEquals("r1", bst.lastRole.get("RoleId"));
        assertEquals("创角", bst.lastRole.get("EventName"));
    }

    @Test
    public void customEventIsStored() throws Exception {
        login();
        List<String> results = new CopyOnWriteArrayList<>();
        ISubmitCustomEventListener eventListener = new ISubmitCustomEventListener() {
            public void onSuccess() { results.add("ok"); }
            public void onFailed(String message) { results.add(message); }
        };
        MergeCustomData event = new MergeCustomData();
        // An event without an id fails synchronously, so results is read without await; with an id
        // and a name it is stored and read back as event_name.
        MergeSdk.getInstance().submitCustomEvent(event, eventListener);
        assertEquals("Event Id 不能为空", results.get(0));
        event.setEventId("e1");
        event.setEventName("tutorial");
        MergeSdk.getInstance().submitCustomEvent(event, eventListener);
        await(() -> results.contains("ok"));
        assertEquals("tutorial", backend.events.get(0).getString("event_name"));

        // Without a logged-in user the event fails back to the game.
        MergeManager.getInstance().logout();
        await(() -> calls.contains("logout"));
        // Without a current user the submit also fails at once, so the last result is read without
        // waiting.
        MergeSdk.getInstance().submitCustomEvent(event, eventListener);
        assertEquals("自定义事件上报失败", results.get(results.size() - 1));
    }

    @Test
    public void clientOrderPaysThroughChannelAndIsChecked() throws Exception {
        login();
        // The first showPay is unpaid: Bst answers recharge_fail -3, the game gets 404104, and the
        // backend makes no order check, though it has already stored the order.
        MergeSdk.getInstance().showPay(payParams());
        await(() -> bst.lastOrder != null && calls.stream().anyMatch(c -> c.startsWith("404104:")));
        assertEquals(0, backend.checks.get());
        // The channel's cpOrderID is the backend's order id, not game-order-1; the backend keeps
        // the game's id as gameOrder.
        String orderId = bst.lastOrder.getCpOrderID();
        assertEquals(6.0, bst.lastOrder.getAmount(), 0.001);
        assertEquals("game-order-1", backend.orders.get(orderId).getString("gameOrder"));
        bst.paid = true;
        // With paid set, Bst answers success with the cpOrderID, the game gets a pay callback and
        // the backend check count goes from 0 to 1.
        MergeSdk.getInstance().showPay(payParams(), true);
        await(() -> calls.stream().anyMatch(c -> c.startsWith("pay:")));
        assertEquals(1, backend.checks.get());
        assertEquals("cp-extra", MergeManager.getInstance().getCurrentPayParams().getExtension());
    }

    @Test
    public void serverOrderIsFetchedPaidAndChecked() throws Exception {
        login();
        bst.paid = true;
        // The backend places an order for role r9 with 3000 as its amount; the channel order must
        // show 30.0, so the amount goes from 3000 to 30.0 on its way to Bst.
        JSONObject order = backend.placeOrder("r9", "gem300", 3000, String.valueOf(MergeManager.getInstance().channelConfig.getSdkChannelId()));
        String orderId = order.getString("orderID");
        MergePayParams p = new MergePayParams();
        p.setOrderId(orderId);
        // Only an order id is given, so the role (r9) and amount Bst receives come from the
        // backend's order.
        MergeSdk.getInstance().showPay(p, false);
        await(() -> calls.contains("pay:" + orderId));
        assertEquals("r9", bst.lastRole.get("RoleId"));
        assertEquals(30.0, bst.lastOrder.getAmount(), 0.001);
        MergePayParams unknown = new MergePayParams();
        unknown.setOrderId("nope");
        MergeSdk.getInstance().showPay(unknown, false);
        await(() -> calls.contains("404104:获取订单失败 , order not found"));

        // An order the backend gives without its number of items fails back to the game.
        JSONObject numberless = backend.placeOrder("r9", "gem300", 3000, String.valueOf(MergeManager.getInstance().channelConfig.getSdkChannelId()));
        // The expected message starts with NumberFormatException's "For input string", so an order
        // without nums ends in a failed number parse reported as 404104.
        numberless.remove("nums");
        MergePayParams q = new MergePayParams();
        q.setOrderId(numberless.getString("orderID"));
        MergeSdk.getInstance().showPay(q, false);
        await(() -> calls.stream().anyMatch(c -> c.startsWith("404104:获取订单失败 , For input string")));
    }

    @Test
    public void rewardedVideoRewardsAndReportsAdEvents() throws Exception {
        login();
        List<String> ad = new CopyOnWriteArrayList<>();
        MergeSdk.getInstance().showRewardVideo(activity, "site7", "cp-data", new ICpConcernedADListener() {
            public void onRewarded(String adId, String data) { ad.add("rewarded:" + data); }
            public void onClose() { ad.add("close"); }
            public void onError(int code, String msg) { ad.add("error:" + code); }
        });
        // Waits for the close and three ad reports; the states are sorted before comparing, so the
        // test does not depend on their order, and the reward with the cp data must come first.
        await(() -> ad.contains("close") && backend.adReports.size() == 3);
        assertEquals("rewarded:cp-data", ad.get(0));
        List<String> states = new ArrayList<>();
        for (JSONObject report : backend.adReports) {
            states.add(report.getString("state"));
        }
        Collections.sort(states);
        assertEquals(Arrays.asList("1", "2", "3"), states);
        // An empty ad site id fails at once with 404110, so the listener's output is checked
        // without await.
        MergeSdk.getInstance().showRewardVideo(activity, "", "cp-data", new ICpConcernedADListener() {
            public void onRewarded(String adId, String data) { }
            public void onClose() { }
            public void onError(int code, String msg) { ad.add("error:" + code + ":" + msg); }
        });
        assertTrue(ad.contains("error:404110:广告版位Id为空"));
    }

    @Test
    public void shareGoesToSharePluginAndCallsBack() throws Exception {
        init();
        List<String> results = new CopyOnWriteArrayList<>();
        MergeShareConfig config = new MergeShareConfig();
        config.setTitle("Come play");
        config.setContent("My castle");
        config.setUrl("https://game.example/invite");
        MergeSdk.getInstance().showShare(activity, config, new IShareCallback() {
            public void onSuccess() { results.add("ok"); }
            public void onFailed(int code, String message) { results.add(code + ":" + message); }
        });
        await(() -> results.contains("ok"));
        // Sharing must start a chooser whose wrapped intent's text ends with the share URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("https://game.example/invite"));
    }

    @Test
    public void initExtensionInfoComesFromBackend() throws Exception {
        init();
        List<String> results = new CopyOnWriteArrayList<>();
        MergeSdk.getInstance().getInitExtensionInfo(activity, new IInitExtensionInfoCallback() {
            public void onSuccess(String data) { results.add(data); }
            public void onFailed(String message) { results.add("failed:" + message); }
        });
        await(() -> !results.isEmpty());
        assertEquals("1001", new JSONObject(results.get(0)).getString("appId"));
    }

    @Test
    public void updateOpensTheUpdateUrlAfterInit() throws Exception {
        // isUpdateGame 1 with an updateURL makes the update open already after init, and again
        // when update(activity) is called.
        backend.update.put("isUpdateGame", 1).put("updateURL", "https://game.example/new.apk");
        init();
        // Drains every intent started so far, so the next one read is the one update(activity)
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the update opened after init
        }
        MergeSdk.getInstance().update(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://game.example/new.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void oaidOnlyAfterConsent() {
        // Before consent getOaId returns "unknown"; after grantedPreAuthor it must equal
        // MobileManager's id, and String.valueOf on both sides lets a null id compare as the text
        // "null".
        assertEquals("unknown", MergeSdk.getInstance().getOaId(activity.getApplicationContext()));
        CommonCacheManager.grantedPreAuthor(activity);
        assertEquals(String.valueOf(MobileManager.getInstance().getOaId()), String.valueOf(MergeSdk.getInstance().getOaId(activity.getApplicationContext())));
    }

    @Test
    public void callBeforeInitShowsReInitDialogWhoseRetryInits() throws Exception {
        // The backend holds another key for 1001, so init fails with a sign error; a later
        // showLogin answers 404103 and opens the re-init dialog, and restoring the key before
        // clicking merge_init_btn lets the retry succeed.
        backend.appKeys.put("1001", "other-key");
        MergeSdk.getInstance().initSdk(activity, "1001", "key1001");
        await(() -> calls.contains("404101:sign error"));
        MergeSdk.getInstance().showLogin();
        await(() -> calls.contains("404103:初始化尚未完成，请先调用初始化接口") && ShadowDialog.getLatestDialog() != null);
        backend.appKeys.put("1001", "key1001");
        click(ShadowDialog.getLatestDialog(), "merge_init_btn");
        await(() -> calls.contains("init"));
    }

    @Test
    public void activityResultsAndLifecycleReachPluginsForGameActivityOnly() throws Exception {
        init();
        MergeSdk.getInstance().onMergeActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertTrue(calls.contains("activityResult:7"));
        // Stopping and restarting the inited activity switches bst.resumed through onStop and
        // onResume; stopping OtherActivity leaves it true, so the channel follows only the
        // activity given to initSdk.
        controller.pause().stop();
        assertFalse(bst.resumed);
        controller.start().resume();
        assertTrue(bst.resumed);
        ActivityController<OtherActivity> other = Robolectric.buildActivity(OtherActivity.class).setup();
        other.pause().stop();
        assertTrue(bst.resumed);
        // Drops any saveState lines the lifecycle steps above added, so the check below sees only
        // the one onMergeSaveInstanceState sends.
        calls.removeIf("saveState"::equals);
        MergeSdk.getInstance().onMergeSaveInstanceState(activity, new Bundle());
        assertTrue(calls.contains("saveState"));
    }

    /** Another activity of the game, not the one it inited with. */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void legacyApiInitsAndLogsIn() throws Exception {
        List<String> legacy = new CopyOnWriteArrayList<>();
        // Clears the MergeSdk instance and the listener setUp installed in MergeManager, so the
        // test reads its results from the CyvaTixListener.
        MergeSdk.instance = null;
        MergeManager.getInstance().mergeListener = null;
        CyvaTixSDK.getInstance().wdSetSdkListener(new CyvaTixListener() {
            public void onInit() { legacy.add("init"); }
            public void onLoginResult(SDKToken token) { legacy.add("login:" + token.getSdkUserID()); }
            public void onPayResult(String resultParam) { legacy.add("pay:" + resultParam); }
            public void onLogout() { legacy.add("logout"); }
            public void onIDVerification() { }
            public void onResult(int what, String msg) { legacy.add(what + ":" + msg); }
        });
        CyvaTixSDK.getInstance().wdInital(activity, false, "1001", "key1001");
        await(() -> legacy.contains("init"));
        // A new Bst account id, so the backend holding a user keyed legacy7 shows that the legacy
        // login went through verification.
        bst.loginUserId = "legacy7";
        CyvaTixSDK.getInstance().wdLogin();
        await(() -> legacy.stream().anyMatch(c -> c.startsWith("login:")));
        assertTrue(backend.users.containsKey("legacy7"));
    }
}
