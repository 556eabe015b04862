/*
 * Launches SplashActivity through Robolectric with the manifest's meta-data and drives its consent
 * dialog by clicking the current frame's buttons, idling the main looper after each step. Consent
 * and the permission request are saved in the "PreAuthorShare" preferences, so a second launch
 * within a test reads them and skips the step. Two tests add meta-data to the installed package
 * info before launch to select a channel splash activity or image. The permission test lowers
 * SDK_INT to take the pre-Q branch and restores it afterwards.
 */
package com.sdk.author.ui.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cynovia.project.game.GameActivity;
import com.sdk.author.ui.author.view.AuthorFrame;
import com.sdk.author.ui.author.view.ExitFrame;
import com.sdk.common.manager.CommonCacheManager;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.sdk.treaty.TreatyManager;
import com.sdk.treaty.ui.TreatyDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launcher's jobs with the shipped meta-data: consent dialog, refuse and reconsider, agree,
 * agreement pages, the permission request where the platform still asks for it, and the channel splash
 * image that a channel's meta-data turns on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        // setup() takes the activity through create, start and resume; idling then runs anything
        // it posted, such as showing the dialog.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void agree(SplashActivity activity) {
        ((AuthorFrame) activity.authorDialog.currentFrame).agreeBtn.performClick();
        // Agreeing posts further work, such as starting the next activity, which must run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheConsentDialog() {
        SplashActivity activity = launch();
        assertTrue(activity.authorDialog.isShowing());
        assertTrue(activity.authorDialog.currentFrame instanceof AuthorFrame);
        assertEquals("用户及隐私政策提示", activity.authorDialog.titleView.getText().toString());
        // The "shown" flag is written as soon as the dialog appears, before the user answers.
        assertTrue(SharedPreferencesUtils.loadCacheData(activity, "PreAuthorShare", "isHasShowPreAuthor", false));
        // Nothing is started while consent is pending.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusingShowsTheExitFrameAndConsiderGoesBack() {
        SplashActivity activity = launch();
        ((AuthorFrame) activity.authorDialog.currentFrame).disagreeBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing swaps the frame inside the same dialog rather than closing it.
        assertTrue(activity.authorDialog.currentFrame instanceof ExitFrame);
        assertEquals("温馨提示", activity.authorDialog.titleView.getText().toString());

        ((ExitFrame) activity.authorDialog.currentFrame).considerBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.authorDialog.currentFrame instanceof AuthorFrame);
        // Going back from the exit frame does not count as consent.
        assertFalse(CommonCacheManager.isGrantedPreAuthor(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingSavesConsentAndGoesOnToTheGame() {
        SplashActivity activity = launch();
        agree(activity);
        assertTrue(CommonCacheManager.isGrantedPreAuthor(activity));
        assertFalse(activity.authorDialog.isShowing());
        // After agreeing, the activity finishes and hands over to GameActivity.
        assertTrue(activity.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The saved consent makes the second launch skip the dialog entirely: authorDialog is
        // never created and the activity finishes at once.
        SplashActivity again = launch();
        assertNull(again.authorDialog);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aConsentLinkOpensItsAgreementPage() {
        SplashActivity activity = launch();
        AuthorFrame frame = (AuthorFrame) activity.authorDialog.currentFrame;
        Spanned text = (Spanned) frame.contentTv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The consent text carries three clickable spans; the second one is clicked.
        assertEquals(3, links.length);
        links[1].onClick(frame.contentTv);
        shadowOf(Looper.getMainLooper()).idle();

        TreatyDialog treaty = TreatyManager.getInstance().treatyDialog;
        assertTrue(treaty.isShowing());
        // The second link's page is loaded with xyType=2 and the short name and company from the
        // meta-data.
        assertEquals("https://m.treaty-second.example/xieyi_location.php?xyType=2&xyApp=1_26_0&buoy=1&showBack=0"
                + "&short_name=Cynovia&company=Cynovia", shadowOf(treaty.webView).getLastLoadedUrl());
        // Closing the agreement page leaves the consent dialog showing underneath.
        treaty.closeImg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(treaty.isShowing());
        assertTrue(activity.authorDialog.isShowing());
    }

    @Test
    public void aChannelSplashActivityThatCannotBeLoadedIsSkippedForTheGame() {
        // Written into the installed package's meta-data before launch, so the activity reads it;
        // the named class does not exist.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("ChannelSplashActivity", "com.channel.MissingSplashActivity");
        SplashActivity activity = launch();
        agree(activity);
        // A channel splash activity that cannot be started is skipped, and the game starts as
        // usual.
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChannelSplashImageShowsItsAssetThenFadesToTheGame() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putBoolean("ChannelSplashPng", true);
        SplashActivity activity = launch();
        agree(activity);
        // Glide decodes on its own threads and posts the result to the main looper.
        for (int i = 0; i < 200 && activity.channelSplashImg.getDrawable() == null; i++) {
            // Polls for up to 200 × 50 ms = 10 s, idling each time so the posted image is set.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) activity.channelSplashImg.getDrawable()).getBitmap();
        // The pixel at the centre must be the opaque colour of the test asset.
        assertEquals(0xFF3366CC, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The activity stays open while the image shows.
        assertFalse(activity.isFinishing());

        // Robolectric draws no frames: the test steps the fade, which starts 800 ms after the image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idling 1 s runs past the 800 ms delay, so the fade animation is attached by now.
        Animation fade = activity.channelSplashImg.getAnimation();
        // The first call starts the animation at the current clock time.
        fade.getTransformation(SystemClock.uptimeMillis(), new Transformation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With the clock 3 s later, this call takes the animation to its end; idling then runs
        // what follows, which hides the image and starts the game.
        fade.getTransformation(SystemClock.uptimeMillis(), new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.channelSplashImg.getVisibility());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionsAreRequestedOnceBeforeAndroidQ() {
        int sdk = Build.VERSION.SDK_INT;
        // P is below Q, so the activity takes the branch that asks for permissions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            SplashActivity activity = launch();
            agree(activity);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The three permissions are asked for together, in this order.
            assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // The activity waits for the answer before moving on.
            assertFalse(activity.isFinishing());

            int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
            // Even when every permission is denied, the flag is saved and the game starts.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SharedPreferencesUtils.loadCacheData(activity, "PreAuthorShare", "isHasRequestPermission", false));
            assertTrue(activity.isFinishing());
            assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            SplashActivity again = launch();
            // With the flag saved, the second launch makes no request.
            assertNull(shadowOf(again).getLastRequestedPermission());
        } finally {
            // Restored in finally so other tests see the real SDK level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
