/*
 * setUp builds a GameWebView with a GameJavaScriptBridge for user u1, loads the account URL, and
 * reads the bridge back from the web view's shadow. Tests then call the bridge's methods directly,
 * as the page's script would, and check the events collected from the MessageManager bus and the
 * toasts shown.
 */
package com.cynovia.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The game page's side of the shell: the calls the H5 game makes on window.HGClientMethod become
 * ShellEvents for the game activity. The web view and its bridge are set up as the game page sets
 * them up for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GamePageBridgeTest {

    /**
     * Whole events are kept, in posting order, so tests can read any field and not only the code.
     */
    private final List<BaseMessageEvent> events = new ArrayList<>();
    private GameJavaScriptBridge page;

    @Subscribe
    public void onMessageEvent(BaseMessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserAccount user = new UserAccount();
        user.setUserId("u1");
        user.setUrl("https://game.example/");
        GameWebView web = new GameWebView(activity);
        // The bridge is built for user u1; calls that name any other user are expected to be
        // refused.
        web.addJavascriptInterface(new GameJavaScriptBridge(activity, user), "HGClientMethod");
        web.loadUrl(user.getUrl());
        // Reading the bridge back from the shadow makes the test call the object actually
        // registered under HGClientMethod.
        page = (GameJavaScriptBridge) shadowOf(web).getJavascriptInterface("HGClientMethod");
        // Registered last, so nothing posted while the web view was set up reaches the list.
        MessageManager.getInstance().register(this);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unregister(this);
    }

    @Test
    public void roleDataAndPayForAnotherUserAreRefused() {
        // Both calls name u2: neither may post an event, each must show a toast (two in all), and
        // the latest toast is the user-data error.
        page.h5Submit("u2", "3", "{\"roleId\":\"r9\"}");
        page.h5Pay("u2", "{\"price\":\"600\"}");
        assertTrue(events.isEmpty());
        assertEquals("支付异常，用户信息数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void pageAsksToExit() {
        // h5Exit must post EXIT as the first and only relevant event.
        page.h5Exit();
        assertEquals(ShellCode.EXIT, events.get(0).getCode());
    }
}
