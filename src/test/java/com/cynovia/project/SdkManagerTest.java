/*
 * Runs SdkManager's init, login, role data, logout and heartbeat flows against a FawBackend
 * started in setUp with the accounts "alice" and "kid". Some tests start instead through MergeSdk
 * with the FawUser plugin. setUp resets the SdkManager, ActivityHolder and AppDataManager
 * singletons and marks both users' real-name info as seen. tearDown cancels, through SdkTimers,
 * what a login leaves scheduled. Listener callbacks become short strings in events. waitFor runs
 * the main looper in steps while background replies arrive, and lastDialog returns the topmost
 * dialog still showing, which tests fill in and tap as a user would.
 */
package com.cynovia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.cynovia.standin.FawBackend;
import com.cynovia.standin.MergeBackend;
import com.faw.sdk.interfaces.listener.IChannelListener;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.extraData.ChannelExtraDataType;
import com.faw.sdk.models.extraData.FawUserExtraData;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.realname.RealNameDialog;
import com.garnelin.ui.BaseDialog;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.PayProxy;
import com.zennerel.sdk.PluginRegistry;
import com.zennerel.sdk.UserPlugin;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeUserResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The 5aw SDK's jobs through SdkManager (and, for login, through the aggregation SDK's FawUser plugin),
 * against the 5aw backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkManagerTest {

    /**
     * CopyOnWriteArrayList, so waitFor and its failure message can read the list while callbacks
     * are adding to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private FawBackend backend;
    private Activity activity;

    /**
     * Each callback becomes one string; onResult is written as "code:message", which is how the
     * logout test matches the -6 result.
     */
    private final IChannelListener listener = new IChannelListener() {
        public void onInit() { events.add("init"); }
        public void onLoginResult(UserAccount userAccount) { events.add("login:" + userAccount.getUserName()); }
        public void onLogoutResult() { events.add("logout"); }
        public void onPayResult(String cpOrderId) { events.add("pay"); }
        public void onRealNameResult() { events.add("realName"); }
        public void onEnterGameResult() { events.add("role"); }
        public void onExitGameResult() { events.add("exit"); }
        public void onResult(int code, String message) { events.add(code + ":" + message); }
    };

    @After
    public void tearDown() {
        // Without this, a heartbeat or animation scheduled by one test's login could run in a
        // later test.
        SdkTimers.stop();
    }

    @Before
    public void setUp() throws Exception {
        // "alice" is used for the ordinary login flows, and "kid" for the one that asks for a real
        // name.
        backend = FawBackend.start("1001", "secret")
                .account("alice", "pass123", true, true, false)
                .account("kid", "pass456", false, true, false);
        // Clearing the static instances makes each test build fresh managers tied to this test's
        // activity, so dialogs land in a new holder.
        SdkManager.instance = null;
        ActivityHolder.instance = null;
        AppDataManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both have seen their real-name info once already.
        SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "isAlreadyShowRealName-alice", true);
        SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "isAlreadyShowRealName-kid", true);
    }

    private void init() {
        // The app id and key match those the backend was started with; the method returns only
        // after onInit has been reported.
        SdkManager.getInstance().init(activity, "1001", "secret", listener);
        waitFor(() -> events.contains("init"));
    }

    /** SdkManager.login with no account that logs in by itself: the user types it into the account login dialog. */
    private AccountLoginDialog typeLogin(String username, String password) {
        // With no stored auto-login account, login opens the account dialog. The test ticks the
        // treaty box, fills both fields and clicks login, and returns the dialog so the caller can
        // check whether it is still up.
        SdkManager.getInstance().login();
        waitFor(() -> lastDialog() instanceof AccountLoginDialog);
        AccountLoginDialog dialog = (AccountLoginDialog) lastDialog();
        dialog.treatyCheck.setChecked(true);
        dialog.temp_account.setText(username);
        dialog.temp_pwd.setText(password);
        dialog.loginButton.performClick();
        return dialog;
    }

    @Test
    public void initLoadsTheConfigAndActivatesTheFirstInstallOnce() {
        init();
        assertTrue(SdkManager.getInstance().isSdkReady());
        waitFor(() -> backend.activations.containsKey("1001"));
        // The flag is read with a default of TRUE, so the wait ends only once init has written
        // false after the backend recorded the activation for 1001.
        waitFor(() -> !SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isFirstActiveAppReport", Boolean.TRUE));
    }

    /** The game inits the aggregation SDK, whose backend hands the 5aw channel app 1001 with this key. */
    private List<String> initThroughMergeSdk(String fawAppKey) throws Exception {
        // The arguments are the SDK domain, the game's app id and key, then the 5aw channel app id
        // and the key handed to it. "secret" matches the FawBackend from setUp.
        MergeBackend.start("sdkdomain.test", "1001", "key1001", "1001", fawAppKey);
        // MergeSdk's singletons and flags are reset so that an earlier test's init does not carry
        // over.
        MergeSdk.instance = null;
        MergeManager.instance = null;
        MergeManager.resetFlags();
        UserPlugin.instance = null;
        PayProxy.instance = null;
        // The registry's keys 1 and 2 are mapped to the FawUser and FawPay class names.
        PluginRegistry.getInstance().pluginClassNames.put(1, "com.zennerel.channel.faw.FawUser");
        PluginRegistry.getInstance().pluginClassNames.put(2, "com.zennerel.channel.faw.FawPay");
        List<String> game = new CopyOnWriteArrayList<>();
        MergeSdk.getInstance().setSdkListener(new IMergeListener() {
            public void onInit() { game.add("init"); }
            public void onLoginResult(MergeUserResult user) { game.add("login:" + user.getUserId()); }
            public void onLogout() { game.add("logout"); }
            public void onPayResult(String orderId) { }
            public void onSubmitRoleInfoResult(String message) { }
            public void onExitResult() { }
            public void onResult(int code, String message) { game.add(code + ":" + message); }
        });
        // The game id and key here match those given to MergeBackend.
        MergeSdk.getInstance().initSdk(activity, "1001", "key1001");
        return game;
    }

    @Test
    public void aFawAppWhoseKeyDoesNotMatchIsRefusedAtInit() throws Exception {
        List<String> game = initThroughMergeSdk("not-the-secret");
        // A key that differs from the backend's secret must end in onResult with code 404101, and
        // onInit must never be called.
        waitFor(() -> game.contains("404101:渠道初始化失败 , 签名错误"));
        assertFalse(game.contains("init"));
    }

    @Test
    public void accountLoginReachesMergeSdkAndStoresTheAccountNewestFirst() throws Exception {
        List<String> game = initThroughMergeSdk("secret");
        waitFor(() -> game.contains("init"));
        // "bob" is stored before the login, so after "alice" logs in the list must read alice
        // first, then bob.
        AppDataManager.getInstance().saveAccount(new SqlUserAccount("bob", "old", "t"));

        MergeSdk.getInstance().showLogin();
        waitFor(() -> lastDialog() instanceof AccountLoginDialog);
        AccountLoginDialog dialog = (AccountLoginDialog) lastDialog();
        dialog.treatyCheck.setChecked(true);
        dialog.temp_account.setText("alice");
        dialog.temp_pwd.setText("pass123");
        dialog.loginButton.performClick();

        // The login has to reach the game through the merge listener and also leave SdkManager
        // logged in.
        waitFor(() -> game.stream().anyMatch(e -> e.startsWith("login:")));
        assertTrue(SdkManager.getInstance().isLoggedIn());
        List accounts = AppDataManager.getInstance().loadAllAccount();
        assertEquals("alice", ((SqlUserAccount) accounts.get(0)).getUsername());
        assertEquals("bob", ((SqlUserAccount) accounts.get(1)).getUsername());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        init();
        AccountLoginDialog dialog = typeLogin("alice", "wrong");
        // String.valueOf turns a missing toast into "null", so the check simply fails instead of
        // throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("密码错误"));
        assertFalse(SdkManager.getInstance().isLoggedIn());
        // After a refused password the dialog stays up for another try.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aStoredAccountLogsInByItself() {
        init();
        // A stored account with auto-login set makes login() succeed without showing a dialog.
        SqlUserAccount stored = new SqlUserAccount("alice", "pass123", "t");
        stored.setAutoLogin(true);
        AppDataManager.getInstance().saveAccount(stored);
        SdkManager.getInstance().login();
        waitFor(() -> events.contains("login:alice"));
        assertTrue(SdkManager.getInstance().isLoggedIn());
    }

    @Test
    public void logoutRoleDataVipAndActivitiesAfterLogin() throws Exception {
        init();
        typeLogin("alice", "pass123");
        waitFor(() -> events.contains("login:alice"));
        SdkManager sdk = SdkManager.getInstance();
        // The VIP info and activities config load after login, so the test waits for both before
        // going on.
        waitFor(() -> sdk.vipInfo != null && sdk.activitiesConfig != null);

        sdk.submitExtraData(new FawUserExtraData(ChannelExtraDataType.EnterGame, "s1", "Server 1", "r1", "Role", "3", "0"));
        waitFor(() -> events.contains("role"));
        // The backend must have stored the role id for "alice" from the EnterGame data.
        assertEquals("r1", backend.roles.get("alice").getString("roleId"));

        sdk.logout();
        waitFor(() -> events.contains("logout"));
        assertFalse(sdk.isLoggedIn());
        // After logout, a submit is refused at once: the -6 result is asserted without waiting.
        sdk.submitExtraData(new FawUserExtraData(ChannelExtraDataType.EnterGame, "s1", "Server 1", "r2", "Role", "3", "0"));
        assertTrue(events.contains("-6:账号尚未登录"));
    }

    /** The real name that the login asks for gives a minor's ID (born in 2015); the test sends the heartbeat due a minute after the login. */
    @Test
    public void theHeartbeatsAntiAddictionAnswerLogsAMinorOut() {
        init();
        typeLogin("kid", "pass456");
        // "kid" has no real name stored, so the login opens the real-name dialog, which the test
        // fills and submits.
        waitFor(() -> lastDialog() instanceof RealNameDialog);
        RealNameDialog realName = (RealNameDialog) lastDialog();
        realName.nameInput.setText("李四");
        realName.idCardInput.setText("110101201501010018");
        realName.submitButton.performClick();
        waitFor(() -> events.contains("login:kid"));
        // The heartbeat is called directly; the backend's answer for this ID must log the user
        // out.
        SdkManager.getInstance().heartbeat();
        waitFor(() -> events.contains("logout"));
        assertFalse(SdkManager.getInstance().isLoggedIn());
    }

    /** The dialog the user sees: the last one shown that is still up. */
    private static BaseDialog lastDialog() {
        List<BaseDialog> dialogs = ActivityHolder.getInstance().dialogs;
        // Dialogs are added in the order they are shown, so the scan runs from the end and skips
        // those already dismissed but still listed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper, 20 ms of its clock at a time, while the stand-in answers. */
    private void waitFor(BooleanSupplier condition) {
        // At most 250 rounds, each running 20 ms of looper time and sleeping 20 ms of real time,
        // so about 5 s in all; a condition already true runs none. The main looper is paused, so
        // background replies take effect only as it runs.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout the recorded events are printed with the failure.
        assertTrue("events: " + events, condition.getAsBoolean());
    }
}
