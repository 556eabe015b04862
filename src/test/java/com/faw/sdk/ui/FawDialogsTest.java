/*
 * Exercises the 5aw account dialogs directly on a plain Robolectric Activity, with FawBackend
 * holding one account, alice/pass123, and SdkManager initialized against it in setUp. Dialogs are
 * shown through ActivityHolder or by their own show(); their public fields are filled and clicked
 * as a user would, and waitFor pumps the main looper until the answer has landed. Results are read
 * from SdkManager.userAccount, AppDataManager's saved accounts, the backend's accounts and SMS
 * codes, toasts, and the callback names the listener appends to results. tearDown clears the
 * singletons and timers so each test starts from a fresh init.
 */
package com.faw.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.SdkManager;
import com.cynovia.project.SdkTimers;
import com.cynovia.standin.FawBackend;
import com.faw.sdk.interfaces.listener.IChannelListener;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.operation.BindingPhoneOperationType;
import com.faw.sdk.models.operation.RealNameOperationType;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.faw.sdk.models.ui.realname.RealNameConfig;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.account.login.auto.AutoLoginDialog;
import com.faw.sdk.ui.details.rule.RuleDetailsDialog;
import com.faw.sdk.ui.exit.ExitGameDialog;
import com.faw.sdk.ui.opening.OpeningImageDialog;
import com.faw.sdk.ui.pass.forget.ForgetPassDialog;
import com.faw.sdk.ui.pass.reset.ResetPassDialog;
import com.faw.sdk.ui.phone.binding.PhoneBindingDialog;
import com.faw.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.faw.sdk.ui.realname.RealNameDialog;
import com.faw.sdk.ui.services.contact.ContactUsDialog;
import com.faw.sdk.ui.treaty.tip.TreatyTipDialog;
import com.faw.sdk.ui.wechat.binding.WeChatBindingDialog;
import com.faw.sdk.ui.widget.SmsCodeEdieText;
import com.garnelin.ui.BaseDialog;
import com.google.gson.Gson;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.sdk.pay.models.OrderInfo;
import com.sdk.phoneauth.AliyunPhoneAuth;
import com.sdk.phoneauth.base.common.AuthSDKConfig;
import com.sdk.treaty.TreatyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The 5aw account dialogs as a user sees them, against the 5aw backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FawDialogsTest {

    private Activity activity;
    private FawBackend backend;
    /**
     * Names of the IChannelListener callbacks in the order they fired; tests check membership, for
     * example realName after a real-name submit.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Started before init, so SdkManager's first requests are answered.
        backend = FawBackend.start("1001", "secret").account("alice", "pass123", false, false, false);
        // Cleared before init so it works on new singletons rather than those a previous test
        // left.
        SdkManager.instance = null;
        ActivityHolder.instance = null;
        AppDataManager.instance = null;
        SdkManager.getInstance().init(activity, "1001", "secret", listener());
        // Every test begins after onInit fired; if init never answers, setUp's waitFor fails.
        waitFor(() -> results.contains("init"));
    }

    /** The SDK's singletons and the float ball (with its edge timer) outlive the test: later tests start from none. */
    @After
    public void tearDown() {
        // Timers are stopped first so none fires into the singletons the next test creates.
        SdkTimers.stop();
        SdkManager.instance = null;
        ActivityHolder.instance = null;
        AppDataManager.instance = null;
        // TreatyManager holds the treaty dialog a test may have opened.
        TreatyManager.instance = null;
    }

    @Test
    public void accountLoginWithTypedAccountAndPassword() {
        AccountLoginDialog dialog = showLogin();
        dialog.temp_account.setText("alice");
        dialog.temp_pwd.setText("pass123");
        // The click only sends the request; the account appears later, as the looper runs.
        dialog.loginButton.performClick();
        waitFor(() -> SdkManager.getInstance().userAccount != null);
        assertEquals("alice", SdkManager.getInstance().userAccount.getUserName());
        // A successful login saves the typed password with the account in AppDataManager.
        assertEquals("pass123", AppDataManager.getInstance().findAccountByUsername("alice").getPassword());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountLoginShowsAnEmptyFieldOrAWrongPassword() {
        AccountLoginDialog dialog = showLogin();
        dialog.temp_account.setText("alice");
        // A missing password gives the exact prompt toast, while a wrong one gives the backend's
        // message, matched with toastSays.
        dialog.loginButton.performClick();
        waitFor(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        dialog.temp_pwd.setText("wrong");
        dialog.loginButton.performClick();
        waitFor(() -> toastSays("密码错误"));
        // A failed login leaves no account and keeps the dialog open for another try.
        assertNull(SdkManager.getInstance().userAccount);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void storedAccountLogsInByItselfUnlessTheUserSwitches() {
        // A saved account makes the auto-login dialog log in by itself unless switchView is
        // clicked first.
        AppDataManager.getInstance().saveAccount(new SqlUserAccount("alice", "pass123", "t"));
        AutoLoginDialog auto = showAutoLogin();
        // Switching stops the pending login and opens AccountLoginDialog prefilled with the name;
        // it also clears the saved auto-login flag.
        auto.switchView.performClick();
        AccountLoginDialog login = (AccountLoginDialog) lastDialog();
        waitFor(() -> "alice".equals(login.temp_account.getText().toString()));
        assertFalse(AppDataManager.getInstance().findAccountByUsername("alice").isAutoLogin());
        assertNull(SdkManager.getInstance().userAccount);

        // When shown directly, as here, the auto-login dialog still logs in despite the cleared
        // flag.
        login.dismiss();
        showAutoLogin();
        waitFor(() -> SdkManager.getInstance().userAccount != null);
        assertEquals("alice", SdkManager.getInstance().userAccount.getUserName());
    }

    @Test
    public void autoLoginWithAStalePasswordFallsBackToAccountLogin() {
        // The saved password differs from the backend's, so the automatic attempt fails.
        AppDataManager.getInstance().saveAccount(new SqlUserAccount("alice", "old", "t"));
        showAutoLogin();
        // The failure falls back to AccountLoginDialog, shows the backend's error and clears
        // alice's auto-login flag.
        waitFor(() -> lastDialog() instanceof AccountLoginDialog);
        waitFor(() -> toastSays("密码错误"));
        assertFalse(AppDataManager.getInstance().findAccountByUsername("alice").isAutoLogin());
    }

    @Test
    public void smsCodeRegistersANewNumberAfterAWrongCode() {
        AccountLoginDialog login = showLogin();
        login.phoneInput.setText("13800000001");
        // Requests a code for the typed number and opens SmsCodeDialog with its countdown visible.
        login.smsLoginButton.performClick();
        SmsCodeDialog sms = (SmsCodeDialog) lastDialog();
        waitFor(() -> sms.sendTipText.getText().toString().endsWith("13800000001"));
        assertEquals(View.VISIBLE, sms.countText.getVisibility());
        // The backend keys each sent code by purpose and number, here login:13800000001.
        String code = backend.smsCodes.get("login:13800000001");
        // Adds one modulo 10000 and pads to four digits, so the code is always wrong but well
        // formed: 0420 becomes 0421, and 9999 becomes 0000. Typing it is enough to submit it.
        sms.codeInput.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        waitFor(() -> sms.errorView.getVisibility() == View.VISIBLE);
        assertTrue(sms.errorView.getText().toString().contains("验证码错误"));
        // A wrong code shows the error and empties the input for a new attempt.
        assertEquals("", sms.codeInput.getText().toString());

        // 61 s of looper time runs the countdown past its end, which brings back the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, sms.resendView.getVisibility());
        sms.resendView.performClick();
        // Resending stores a new code under the same key and hides the resend link again; the test
        // waits for both.
        waitFor(() -> backend.smsCodes.containsKey("login:13800000001") && sms.resendView.getVisibility() == View.GONE);
        sms.codeInput.setText(backend.smsCodes.get("login:13800000001"));
        waitFor(() -> SdkManager.getInstance().userAccount != null);
        // An unknown number is registered by this login: the account is named after the number,
        // marked as phone-registered, and saved without auto login.
        assertEquals("13800000001", SdkManager.getInstance().userAccount.getUserName());
        assertTrue(SdkManager.getInstance().userAccount.isPhoneRegister());
        assertFalse(AppDataManager.getInstance().findAccountByUsername("13800000001").isAutoLogin());
        assertFalse(sms.isShowing());
    }

    @Test
    public void oneClickLoginUsesThePhonesNumber() {
        // The one-click button needs these permissions and a line number; the shadowed
        // TelephonyManager returns 13900000002.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900000002");
        // Phone auth is set up before the login dialog is built, whose phone-auth button is then
        // visible.
        AliyunPhoneAuth.getInstance().init(activity, new AuthSDKConfig.Builder().withChannel(2).withAppSecret("key").build());
        AccountLoginDialog dialog = showLogin();
        assertEquals(View.VISIBLE, dialog.phoneAuthButton.getVisibility());
        dialog.phoneAuthButton.performClick();
        waitFor(() -> SdkManager.getInstance().userAccount != null);
        assertEquals("13900000002", SdkManager.getInstance().userAccount.getUserName());
        assertFalse(AppDataManager.getInstance().findAccountByUsername("13900000002").isAutoLogin());
    }

    @Test
    public void phoneIsBoundAfterLoginOrSkippedOrNeverAskedAgain() throws Exception {
        login();
        PhoneBindingDialog dialog = showBinding();
        dialog.mobileInput.setText("13700000003");
        // Sending disables the button, which the test takes as the sign that the code is out.
        dialog.sendButton.performClick();
        waitFor(() -> !dialog.sendButton.isEnabled());
        // bind: plus the number is the key under which the backend keeps the binding code.
        dialog.codeInput.setText(backend.smsCodes.get("bind:13700000003"));
        dialog.bindButton.performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(backend.accounts.get("alice").getBoolean("bindMobile"));

        // Skip only closes the dialog; never also stores a flag in the Base5aw preferences under a
        // key that ends in the user name.
        PhoneBindingDialog skipped = showBinding();
        skipped.skipView.performClick();
        assertFalse(skipped.isShowing());
        PhoneBindingDialog never = showBinding();
        never.neverView.performClick();
        assertTrue(SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isAlwaysIgnoreBindingPhoneTip-alice", false));
    }

    @Test
    public void realNameIsCheckedAfterLoginAndShownOnceBeforePay() throws Exception {
        login();
        RealNameConfig config = new RealNameConfig(RealNameOperationType.Login);
        // Display type 1 is the input form; type 2, below, shows the finished layout with a single
        // confirm button.
        config.setDisplayType(1);
        RealNameDialog dialog = show(new RealNameDialog(activity, config));
        dialog.nameInput.setText("张三");
        // A four-digit id is refused with the exact toast.
        dialog.idCardInput.setText("1234");
        dialog.submitButton.performClick();
        waitFor(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        // The backend accepts this id and records alice as real-named and not a minor.
        dialog.idCardInput.setText("11010119900307001X");
        dialog.submitButton.performClick();
        waitFor(() -> results.contains("realName"));
        assertTrue(SdkManager.getInstance().userAccount.isRealName());
        assertTrue(backend.accounts.get("alice").getBoolean("realName"));
        assertFalse(backend.accounts.get("alice").getBoolean("minor"));

        // The pay variant carries the order; confirming stores, per user name, that the notice was
        // shown.
        RealNameConfig pay = new RealNameConfig(RealNameOperationType.Pay, new Gson().fromJson("{\"cpOrderId\":\"c1\",\"price\":\"6\"}", OrderInfo.class));
        pay.setDisplayType(2);
        RealNameDialog once = show(new RealNameDialog(activity, pay));
        assertEquals(View.VISIBLE, once.doneLayout.getVisibility());
        once.confirmButton.performClick();
        assertTrue(SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isAlreadyShowRealName-alice", false));
        assertFalse(once.isShowing());
    }

    @Test
    public void forgottenPasswordIsResetAndStored() throws Exception {
        // Gives alice a mobile to reset by and saves a local copy whose password the reset must
        // replace.
        backend.accounts.get("alice").put("mobile", "13700000004");
        AppDataManager.getInstance().saveAccount(new SqlUserAccount("alice", "pass123", "t"));
        ForgetPassDialog forget = show(new ForgetPassDialog(activity));
        forget.mobileInput.setText("13700000004");
        forget.sendButton.performClick();
        // Once the code is sent, the send button shows a countdown whose text ends in s.
        waitFor(() -> forget.sendButton.getText().toString().endsWith("s"));
        // Appending 9 makes the code wrong; next still opens ResetPassDialog, and the error only
        // comes on submit.
        forget.codeInput.setText(backend.smsCodes.get("forget:13700000004") + "9");
        forget.nextButton.performClick();
        waitFor(() -> lastDialog() instanceof ResetPassDialog);
        ResetPassDialog wrongCode = (ResetPassDialog) lastDialog();
        wrongCode.passInput.setText("newpass1");
        wrongCode.confirmInput.setText("newpass1");
        wrongCode.submitButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Back returns to ForgetPassDialog, where the number is typed again, this time with the
        // right code.
        wrongCode.backView.performClick();
        waitFor(() -> lastDialog() instanceof ForgetPassDialog);
        ForgetPassDialog again = (ForgetPassDialog) lastDialog();
        again.mobileInput.setText("13700000004");
        again.codeInput.setText(backend.smsCodes.get("forget:13700000004"));
        again.nextButton.performClick();
        waitFor(() -> lastDialog() instanceof ResetPassDialog);
        ResetPassDialog reset = (ResetPassDialog) lastDialog();
        reset.passInput.setText("newpass1");
        // Mismatched passwords are refused with a toast.
        reset.confirmInput.setText("newpass2");
        reset.submitButton.performClick();
        waitFor(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        reset.confirmInput.setText("newpass1");
        reset.submitButton.performClick();
        waitFor(() -> !reset.isShowing());
        // After success, the saved password is replaced and a login dialog opens with it filled
        // in.
        assertEquals("newpass1", AppDataManager.getInstance().findAccountByUsername("alice").getPassword());
        AccountLoginDialog login = (AccountLoginDialog) lastDialog();
        // This login dialog was not made by showLogin, so the box is ticked here.
        login.treatyCheck.setChecked(true);
        waitFor(() -> "newpass1".equals(login.temp_pwd.getText().toString()));
        login.loginButton.performClick();
        waitFor(() -> SdkManager.getInstance().userAccount != null);
    }

    @Test
    public void weChatIsBoundForACashOut() throws Exception {
        login();
        // Title and message are passed in, and the title text shows the first.
        WeChatBindingDialog dialog = show(new WeChatBindingDialog(activity, "提现", "绑定微信后即可提现"));
        assertEquals("提现", dialog.titleText.getText().toString());
        // An empty input shows the error inline in errorText.
        dialog.bindButton.performClick();
        waitFor(() -> dialog.errorText.getVisibility() == View.VISIBLE);
        assertEquals("请输入微信号", dialog.errorText.getText().toString());
        dialog.weChatInput.setText("wx_alice");
        dialog.bindButton.performClick();
        waitFor(() -> !dialog.isShowing());
        // The bound id is stored on the backend account under wechat.
        assertEquals("wx_alice", backend.accounts.get("alice").getString("wechat"));
    }

    @Test
    public void exitDialogExitsOnlyWhenAsked() {
        ExitGameDialog dialog = show(new ExitGameDialog(activity));
        // Continue only closes the dialog; the exit callback comes from exitButton.
        dialog.continueButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(results.contains("exit"));
        ExitGameDialog again = show(new ExitGameDialog(activity));
        again.exitButton.performClick();
        assertTrue(results.contains("exit"));
    }

    @Test
    public void treatyTipLinksOpenTheTreatiesAndAgreeingTicksTheBox() {
        AccountLoginDialog login = showLogin();
        // With the box unticked, the login click opens the treaty tip.
        login.treatyCheck.setChecked(false);
        login.loginButton.performClick();
        TreatyTipDialog tip = (TreatyTipDialog) waitForTip();
        Spanned text = (Spanned) tip.contentText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The tip text holds four clickable links, and the first opens TreatyManager's dialog.
        assertEquals(4, links.length);
        links[0].onClick(tip.contentText);
        waitFor(() -> TreatyManager.getInstance().treatyDialog != null && TreatyManager.getInstance().treatyDialog.isShowing());
        // Agreeing ticks the login box and closes the tip.
        tip.agreeButton.performClick();
        assertTrue(login.treatyCheck.isChecked());
        assertFalse(tip.isShowing());
    }

    @Test
    public void contactUsFromTheLoginDialogShowsTheRowsTheBackendGives() throws Exception {
        // Each contact value appears after its row label, in the order given, so 123456 lands in
        // the first row.
        backend.contact.put("qq", "123456").put("phone", "400-000");
        showLogin().contactView.performClick();
        waitFor(() -> lastDialog() instanceof ContactUsDialog);
        ContactUsDialog dialog = (ContactUsDialog) lastDialog();
        waitFor(() -> dialog.contentView.getVisibility() == View.VISIBLE);
        assertEquals("客服QQ : 123456", dialog.firstContactText.getText().toString());
        assertEquals("客服电话 : 400-000", dialog.secondContactText.getText().toString());
        // The first row is drawn underlined.
        assertTrue((dialog.firstContactText.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void longPressPastesTheCodesDigitsFromTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a seven-digit run inside a sentence; a long press pastes only its
        // first four digits, 1234.
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", "验证码 1234567 , 5分钟内有效"));
        SmsCodeEdieText input = new SmsCodeEdieText(activity);
        activity.setContentView(input);
        input.performLongClick();
        assertEquals("1234", input.getText().toString());
    }

    @Test
    public void ruleDetailsShowTheirTitleAndContentUntilClosed() {
        RuleDetailsDialog dialog = show(new RuleDetailsDialog(activity, "红包规则", "每日可领取一次"));
        assertEquals("红包规则", dialog.titleText.getText().toString());
        assertEquals("每日可领取一次", dialog.contentText.getText().toString());
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingImageShowsTheImageAtItsUrl() throws Exception {
        // A 20 by 10 PNG in the cache dir gives the dialog a file URI to load.
        File file = new File(activity.getCacheDir(), "opening.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OpeningImageDialog dialog = show(new OpeningImageDialog(activity, file.toURI().toString()));
        // The image arrives after the looper runs, so the test waits for a drawable.
        waitFor(() -> dialog.imageView.getDrawable() != null);
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Shows the dialog through ActivityHolder so it lands in the list lastDialog scans. The box is
     * ticked so a login click logs in instead of opening the treaty tip.
     */
    private AccountLoginDialog showLogin() {
        AccountLoginDialog dialog = new AccountLoginDialog(activity);
        ActivityHolder.getInstance().showDialog(dialog);
        dialog.treatyCheck.setChecked(true);
        return dialog;
    }

    /** As SdkManager.login shows it for a stored account that logs in by itself. */
    private AutoLoginDialog showAutoLogin() {
        // Takes the first saved account; a test must save one first, or get(0) throws.
        AutoLoginDialog dialog = new AutoLoginDialog(activity, (SqlUserAccount) AppDataManager.getInstance().loadAllAccount().get(0));
        ActivityHolder.getInstance().showDialog(dialog);
        return dialog;
    }

    private PhoneBindingDialog showBinding() {
        return show(new PhoneBindingDialog(activity, new PhoneBindingConfig(0, BindingPhoneOperationType.Login)));
    }

    /**
     * Logs alice in with her password and waits for the account, for tests that need a logged-in
     * user.
     */
    private void login() {
        AccountLoginDialog dialog = showLogin();
        dialog.temp_account.setText("alice");
        dialog.temp_pwd.setText("pass123");
        dialog.loginButton.performClick();
        waitFor(() -> SdkManager.getInstance().userAccount != null);
    }

    private BaseDialog waitForTip() {
        waitFor(() -> lastDialog() instanceof TreatyTipDialog);
        return lastDialog();
    }

    /** The backend's message, which the request library hands on in quotes. */
    private static boolean toastSays(String message) {
        // The text is null until any toast has shown, so it is checked before contains.
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.contains(message);
    }

    private static <D extends BaseDialog> D show(D dialog) {
        // Returns the same dialog with its own type, so a test can show and keep it in one line.
        dialog.show();
        return dialog;
    }

    /** The dialog the user sees: the last one shown that is still up. */
    private static BaseDialog lastDialog() {
        List<BaseDialog> dialogs = ActivityHolder.getInstance().dialogs;
        // Walks back from the newest, so a dialog dismissed on top is skipped and the one below is
        // returned; null when none is showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper, 20 ms of its clock at a time, while the stand-in answers. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 250 rounds, each 20 ms of looper time plus 20 ms of real sleep: about 5 s of
        // each before the assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt becomes an AssertionError, so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private IChannelListener listener() {
        // Each callback only appends its name; onResult also appends its code, giving for example
        // "result 0".
        return new IChannelListener() {
            public void onInit() { results.add("init"); }
            public void onLoginResult(UserAccount userAccount) { results.add("login"); }
            public void onLogoutResult() { results.add("logout"); }
            public void onPayResult(String cpOrderId) { results.add("pay"); }
            public void onRealNameResult() { results.add("realName"); }
            public void onEnterGameResult() { results.add("enterGame"); }
            public void onExitGameResult() { results.add("exit"); }
            public void onResult(int code, String message) { results.add("result " + code); }
        };
    }
}
