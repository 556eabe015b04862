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
 * init, two seconds apart as the presenter schedules them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static int background(GameActivity activity) {
        ImageView image = activity.findViewById(activity.loadId("shell_game_bc_img"));
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void waitFor(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void healthSplashAndLoadingPagesComeInOrderAndInitTheSdk() throws Exception {
        MergeSdk.instance = null;
        MergeManager.instance = null;
        MergeManager.resetFlags();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.loadDrawable("shell_health_bg"), background(activity));

        waitFor(2300);
        assertEquals(activity.loadDrawable("shell_splash_bg"), background(activity));
        assertEquals(View.GONE, activity.findViewById(activity.loadId("shell_progress")).getVisibility());

        waitFor(2300);
        assertEquals(activity.loadDrawable("shell_loading_bg"), background(activity));
        assertEquals(View.VISIBLE, activity.findViewById(activity.loadId("shell_progress")).getVisibility());
        assertSame(activity, MergeManager.getInstance().gameActivity);
    }
}
