/*
 * Starts GameActivity under Robolectric after clearing the static SDK singletons, then follows the
 * background image from the health page through splash to loading by comparing the resource id the
 * background ImageView was built from. On splash the progress view must be gone and on loading
 * visible, and by then MergeManager must hold this very activity.
 */
package com.cynovia.project.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.manager.MergeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity's pages before login: health, splash, then loading with the aggregation SDK's
 * init, as the presenter schedules them (two seconds apart).
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Reads the resource id the shadowed drawable was created from, so it can be compared with the
     * id that loadDrawable returns for a page name.
     */
    private static int background(GameActivity activity) {
        ImageView image = activity.findViewById(activity.loadId("shell_game_bc_img"));
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Waits up to five seconds for the page with this background, then checks that it is shown. */
    private static void waitFor(GameActivity activity, String page) throws InterruptedException {
        // At most 50 rounds of 100 ms real sleep, each running what the main looper has ready.
        for (int i = 0; i < 50 && background(activity) != activity.loadDrawable(page); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.loadDrawable(page), background(activity));
    }

    @Test
    public void healthSplashAndLoadingPagesComeInOrderAndInitTheSdk() throws Exception {
        // These singletons are static and outlive a test, so clearing them makes this activity
        // start from no earlier init.
        MergeSdk.instance = null;
        MergeManager.instance = null;
        MergeManager.resetFlags();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.loadDrawable("shell_health_bg"), background(activity));

        waitFor(activity, "shell_splash_bg");
        assertEquals(View.GONE, activity.findViewById(activity.loadId("shell_progress")).getVisibility());

        waitFor(activity, "shell_loading_bg");
        assertEquals(View.VISIBLE, activity.findViewById(activity.loadId("shell_progress")).getVisibility());
        assertSame(activity, MergeManager.getInstance().gameActivity);
    }
}
