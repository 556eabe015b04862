package com.faw.sdk.ui.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.AppDataManager;
import com.cynovia.project.FloatViewManager2;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.cynovia.project.SdkTimers;
import com.cynovia.standin.FawBackend;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.account.UserAccount;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.ui.adapter.live.LivePacketAdapter;
import com.faw.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.faw.sdk.models.redPacket.anchor.AnchorConfig;
import com.faw.sdk.ui.anchor.send.AnchorSendDialog;
import com.faw.sdk.ui.details.receive.ReceivePacketDetailsDialog;
import com.faw.sdk.ui.floating.privilege.PrivilegeDialog;
import com.faw.sdk.ui.floating.rebates.ExclusiveRebatesDialog;
import com.faw.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.faw.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.faw.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.faw.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.faw.sdk.ui.gift.GiftDialog;
import com.faw.sdk.ui.packet.exchange.PacketExchangeDialog;
import com.faw.sdk.ui.packet.exchange.notReachTarget.PacketExchangeNotReachTargetDialog;
import com.faw.sdk.ui.widget.webview.bridge.FloatingWebBridge;
import com.garnelin.ui.floatview.BaseFloatView;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The 5aw float ball and the activity screens it opens, against the 5aw backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingActivitiesTest {
    private FawBackend backend;
    /**
     * Plain Robolectric activity that hosts every frame and dialog, and is the context given to
     * the managers.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = FawBackend.start("fawapp", "fawsecret");
        backend.account("tester", "123456", true, true, false);
        // Extra account fields: the red packet float flag, and the VIP level and privilege text
        // that the privilege test later reads back as "VIP3" and this same text.
        backend.accounts.get("tester").put("showRedPacketFloat", true).put("vipLevel", 3).put("vipPrivilege", "专属客服");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.getInstance().init(activity);
        AppDataManager.getInstance().init(activity);
        ApiRequestManager.getInstance().init(activity, "fawapp", "fawsecret", "test");
        // One-element array so the callback can hand back the reply. Null means no answer yet; a
        // success stores the JSON and a failure stores "".
        String[] login = new String[1];
        ApiRequestManager.getInstance().login("tester", "123456", new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                login[0] = data;
            }

            @Override
            public void onFailed(String msg) {
                // A failure also leaves a non-null value, so waitFor stops at once instead of
                // polling until its limit.
                login[0] = "";
            }
        });
        // The login runs off the main thread, so the wait is needed before the reply can be
        // parsed.
        waitFor(() -> login[0] != null);
        SdkManager sdk = SdkManager.getInstance();
        sdk.activity = activity;
        // The login reply JSON is parsed into the account that later screens and the login task
        // read from SdkManager.
        sdk.userAccount = new Gson().fromJson(login[0], UserAccount.class);
        sdk.loggedIn = true;
    }

    /** The managers are process-wide: the next test starts with none. */
    @After
    public void tearDown() {
        SdkTimers.stop();
        ActivityHolder.instance = null;
        SdkManager.instance = null;
    }

    /**
     * Polls up to 300 times: each round sleeps 20 ms of real time for background threads and runs
     * 20 ms of main-looper time for posted callbacks, so the whole wait lasts about six seconds at
     * most. The final assert fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The 5aw login's last step (LogoutTask 4) for the account setUp logged in: it shows the ball. */
    private static FloatViewManager2 logIn() {
        SdkManager sdk = SdkManager.getInstance();
        // Each call on this listener returns null and does nothing, so the login task can report
        // to a channel without a real one.
        sdk.channelListener = (com.faw.sdk.interfaces.listener.IChannelListener) java.lang.reflect.Proxy.newProxyInstance(
                FloatingActivitiesTest.class.getClassLoader(), new Class<?>[]{com.faw.sdk.interfaces.listener.IChannelListener.class}, (proxy, method, args) -> null);
        // Returns the singleton the task has just used to show the ball.
        new com.cynovia.project.LogoutTask(sdk, 4).run();
        return FloatViewManager2.getInstance();
    }

    @Test
    @Config(qualifiers = "land")
    public void floatBallShowsSticksHidesAndOpensTheRedPacketWindow() throws Exception {
        // The class-level landscape qualifier is applied to this test only.
        FloatViewManager2 manager = logIn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.floatView.isAttachedToWindow());

        // With the RIGHT edge the dispatcher builds a two-animation set on the ball. The assert
        // accepts either a started set or one still attached to the view, because the looper has
        // not run yet.
        new RunnableDispatcher(3, manager, BaseFloatView.Edge.RIGHT).run();
        assertEquals(2, manager.animationSet.getAnimations().size());
        assertTrue(manager.animationSet.hasStarted() || manager.view.getAnimation() == manager.animationSet);
        // Robolectric can't step an animation on a window's root view: stop it before the looper runs.
        manager.floatView.clearAnimation();

        // A move followed by a stop hides the ball and raises the hide dialog instead of leaving
        // the ball on screen.
        manager.floatView.callback.onMove();
        shadowOf(Looper.getMainLooper()).idle();
        manager.floatView.callback.onStopMoving();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.floatView.isAttachedToWindow());
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.faw.sdk.ui.floating.hide.FloatHideDialog);

        // The ball is flagged as showing again so that the click below is handled as a click on a
        // visible ball.
        manager.setShowing(true);
        manager.floatView.callback.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.floatView.isAttachedToWindow());
        // A click detaches the ball while the red packet window is open. The window is found among
        // the dialogs tracked by ActivityHolder.
        assertTrue(ActivityHolder.getInstance().dialogs.stream().anyMatch(d -> d instanceof RedPacketFloatingDialog && d.isShowing()));
        manager.stopAnimation();
    }

    @Test
    public void closingTheFloatingScreensAfterALogoutLeavesTheBallOffUntilTheNextLogin() {
        SdkManager sdk = SdkManager.getInstance();
        UserAccount account = sdk.userAccount;
        FloatViewManager2 manager = logIn();
        // Opens the red packet window before the logout so that the dismissal below happens with
        // no user logged in.
        manager.floatView.callback.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog window = ActivityHolder.getInstance().dialogs.stream().filter(d -> d instanceof RedPacketFloatingDialog).findFirst().get();
        // Logout while the window is open; dismissing the window afterwards must not bring the
        // ball back.
        new com.cynovia.project.LogoutTask(sdk, 1).run();
        window.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.floatView.isAttachedToWindow());

        // Puts back the account read before the logout so the next login task has one to show the
        // ball for.
        sdk.userAccount = account;
        logIn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.floatView.isAttachedToWindow());
        manager.stopAnimation();
    }

    @Test
    public void anOpenedRedPacketStaysOpenedAfterSwitchingTabs() throws Exception {
        // One packet with openState "0", so it starts out unopened.
        backend.redPackets.add(new JSONObject().put("packetId", 7).put("rewardType", 12).put("name", "首充红包").put("amount", "8.88").put("openState", "0"));
        PacketRootFrame frame = new PacketRootFrame(activity);
        activity.setContentView(frame);
        waitFor(() -> frame.packetList.size() == 1);
        frame.recyclerView.measure(0, 0);
        frame.showOpening(frame.packetList.get(0));
        assertEquals(View.VISIBLE, frame.contentView.getVisibility());
        frame.contentView.performClick();
        // The click sends an open request, and the packet's state turns to "1" only once the
        // backend answers.
        waitFor(() -> "1".equals(frame.packetList.get(0).getOpenState()));
        // Switching away and back must keep the local "1" instead of resetting the packet to its
        // first state.
        frame.groupTabs[1].performClick();
        frame.groupTabs[0].performClick();
        assertEquals("1", frame.packetList.get(0).getOpenState());
        // Asking to open an already-opened packet gives the already-received toast rather than the
        // opening view.
        frame.showOpening(frame.packetList.get(0));
        waitFor(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGiftIsReceivedWithItsCode() throws Exception {
        backend.gifts.add(new JSONObject().put("giftId", "g1").put("name", "新手礼包").put("content", "钻石x100"));
        GiftRootFrame root = new GiftRootFrame(activity);
        activity.setContentView(root);
        // One gift on the backend gives one GiftFrame child once the list loads.
        waitFor(() -> root.giftLayout.getChildCount() == 1);
        ((GiftFrame) root.giftLayout.getChildAt(0)).receiveView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        // The code shown is 12 characters long and equals the one stored locally for gift g1, so
        // receiving a gift also saves its code.
        assertEquals(12, dialog.codeText.getText().length());
        assertEquals(dialog.codeText.getText().toString(), AppDataManager.getInstance().findGiftById("g1").getCode());
    }

    @Test
    public void liveRewardsAndTheirGainDetailsPageByPage() throws Exception {
        // A live packet with state 0; its id 3 is the key under which the gain list below is
        // stored.
        backend.livePackets.add(new JSONObject().put("packetId", 3).put("anchorName", "主播A").put("title", "直播红包").put("name", "红包").put("amount", "100").put("each", "1.5").put("countDown", 0).put("state", 0));
        java.util.List<JSONObject> gains = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (int i = 0; i < 12; i++) {
            gains.add(new JSONObject().put("name", "user" + i).put("amount", "1.5"));
        }
        backend.liveGains.put("3", gains);
        MineRootFrame mine = new MineRootFrame(activity);
        activity.setContentView(mine);
        LiveFrame live = (LiveFrame) mine.currentFrame;
        // The mine frame opens on its live tab, and the list fills after the request returns.
        waitFor(() -> live.dataList.size() == 1);
        live.click(live.dataList.get(0));
        waitFor(() -> mine.currentFrame instanceof LiveGainUserDetailFrame);
        LiveGainUserDetailFrame detail = (LiveGainUserDetailFrame) mine.currentFrame;
        // The first page holds 10 of the 12 gains.
        waitFor(() -> detail.dataList.size() == 10);
        // The second page brings the list to 13 entries, and the adapter's tip text is set to the
        // end-of-list message.
        detail.loadPage();
        waitFor(() -> detail.dataList.size() == 13);
        assertEquals("已经拉到最底啦~", detail.adapter.tipsText);
    }

    @Test
    public void anAnchorSendsTheGearPicked() throws Exception {
        backend.anchorGears.add(new JSONObject().put("gearCount", 10).put("amount", "50"));
        // The dialog gets its gears from this config. The backend list above holds the same single
        // gear, 10 packets for "50".
        AnchorConfig config = new Gson().fromJson("{\"gears\":[{\"gearCount\":10,\"amount\":\"50\"}]}", AnchorConfig.class);
        AnchorSendDialog dialog = new AnchorSendDialog(activity, config);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the first gear writes its amount behind a ¥ sign, so "50" becomes "¥50".
        dialog.activeFrame.gearLayout.getChildAt(0).performClick();
        assertEquals("¥50", dialog.activeFrame.priceText.getText().toString());
        dialog.sendView.performClick();
        // Sending adds one live packet on the backend, which shows that the request reached it.
        waitFor(() -> backend.livePackets.size() == 1);
    }

    @Test
    public void receiveDetailsPageAndExchangeReachedOrNot() throws Exception {
        // Eleven details: only the first has reached its target, so pages hold 10 and then 1.
        for (int i = 0; i < 11; i++) {
            backend.details.add(new JSONObject().put("id", "d" + i).put("type", "redPacket").put("name", "红包" + i).put("amount", "1元")
                    .put("reachTarget", i == 0).put("rule", "累计充值满100元可兑换"));
        }
        ReceivePacketDetailsDialog dialog = new ReceivePacketDetailsDialog(activity, "红包明细", ReceivePacketDetailsType.RedPacket);
        dialog.show();
        waitFor(() -> dialog.detailsList.size() == 10);
        dialog.loadPage();
        waitFor(() -> dialog.detailsList.size() == 11);
        // The one-item second page marks the list as ended.
        assertTrue(dialog.lastPage);

        // A reached item opens the exchange dialog.
        com.faw.sdk.ui.adapter.ReceivePacketDetailsAdapter.onPrimaryClick(dialog.adapter, dialog.detailsList.get(0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PacketExchangeDialog);
        // An item that has not reached its target opens the other dialog, which shows that item's
        // rule as its message.
        com.faw.sdk.ui.adapter.ReceivePacketDetailsAdapter.onPrimaryClick(dialog.adapter, dialog.detailsList.get(1));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PacketExchangeNotReachTargetDialog);
        assertEquals("累计充值满100元可兑换", ((PacketExchangeNotReachTargetDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString());
    }

    @Test
    public void vipPrivilegeAndExclusiveRebatesWithTheirCountDown() throws Exception {
        PrivilegeDialog privilege = new PrivilegeDialog(activity);
        privilege.show();
        waitFor(() -> "VIP3".contentEquals(privilege.levelText.getText()));
        assertEquals("专属客服", privilege.privilegeText.getText().toString());

        // Taken as seconds, 3700 is one hour, one minute and forty seconds. The text then starts
        // with 0天01:01 and keeps the prefix checked below while the countdown ticks down into
        // 01:00.
        backend.rebateCountDown = 3700;
        backend.rebates.add(new JSONObject().put("packetId", 5).put("name", "周返利").put("amount", "20").put("state", 1));
        ExclusiveRebatesDialog rebates = new ExclusiveRebatesDialog(activity);
        rebates.show();
        waitFor(() -> rebates.packetList.size() == 1);
        // The prefix match leaves the last minute digit and the seconds free, so ticks during the
        // wait do not fail the check.
        waitFor(() -> rebates.countDownText.getText().toString().startsWith("距离结束时间0天01:0"));
        // A receive with state 1 moves the packet to state 2 once the backend answers.
        rebates.receive(rebates.packetList.get(0));
        waitFor(() -> rebates.packetList.get(0).getState() == 2);
    }

    @Test
    public void theFloatingPageCallsBackThroughTheBridgeDialog() {
        // Plain dialog hosting the WebView, standing in for the floating page the bridge closes.
        android.app.Dialog host = new android.app.Dialog(activity);
        WebView webView = new WebView(activity);
        host.setContentView(webView);
        host.show();
        FloatingWebBridge bridge = new FloatingWebBridge(host, webView);
        // Arguments are title, message, the JS function name to call on confirm, and the JSON text
        // to pass it.
        bridge.showDialog("领取", "确认领取?", "onConfirm", "{\"id\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming calls the named function with the JSON text passed as one quoted string
        // argument, with its inner quotes escaped.
        assertEquals("onConfirm(\"{\\\"id\\\":1}\")", shadowOf(webView).getLastEvaluatedJavascript());
        // Closing through the bridge dismisses the host dialog it was built with.
        bridge.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.isShowing());
    }

    @Test
    public void aLivePacketIsRefusedUntilItsCountDownEnds() {
        // A live packet whose countdown has not yet ended when it is bound.
        SqlLiveRedPacketModel packet = new SqlLiveRedPacketModel("10", "主播A", 30, null, "红包", 9, 0, "直播红包");
        java.util.List<SqlLiveRedPacketModel> received = new java.util.ArrayList<>();
        LivePacketAdapter adapter = new LivePacketAdapter(activity, new java.util.ArrayList<>(java.util.List.of(packet)), received::add);
        LivePacketAdapter.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // A click during the countdown only shows the toast, and the callback list stays empty.
        holder.stateText.performClick();
        assertEquals("倒计时结束才能领取", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());

        // Running 31 seconds of main-looper time lets the adapter's countdown finish, after which
        // the same click passes the packet to the callback.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        holder.stateText.performClick();
        assertEquals(java.util.List.of(packet), received);
    }
}
