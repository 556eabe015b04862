package com.cynovia.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cynovia.standin.MergeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The README's start command (`mvn -B -ntp test -Dtest=StartRun`): Robolectric is this app's host.
 * With the stand-in backend up, it starts the manifest's launcher activity, lets the main looper
 * follow the time a user waits, starts and finishes activities as the system would, taps what a
 * user taps to go on, saves a PNG of each new screen to target/screens/ and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-mdpi")
public class StartRun {

    /**
     * The user's taps, each made once its view is on screen: open the user agreement (the first link
     * of the consent text) and close it, refuse, reconsider, then agree.
     */
    private static final String[] TAPS = {"author_content_tv", "treaty_close_img", "author_disagree_btn",
            "author_consider_btn", "author_agree_btn"};

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MergeBackend.start("sdkdomain.test", "1", "shell-game-key");
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Bitmap last = null;
        String toast = null;
        int shots = 0, taps = 0;
        for (int ms = 0; ms <= 20000; ms += 250) {
            for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
                System.out.println("[host] start " + next.getComponent().getClassName());
                running.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup());
            }
            running.removeIf(c -> c.get().isFinishing() && c.pause().stop().destroy() != null);
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap screen = draw(app.getResources().getDisplayMetrics());
            if (last == null || !screen.sameAs(last)) {
                File png = new File(dir, String.format("%02d-%05dms.png", ++shots, ms));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("[host] screen " + png);
                last = screen;
            }
            if (!Objects.equals(toast, ShadowToast.getTextOfLatestToast())) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("[host] toast " + toast);
            }
            View tap = taps < TAPS.length ? find(app, TAPS[taps]) : null;
            if (tap != null && tap.isShown()) {
                System.out.println("[host] tap " + TAPS[taps++]);
                if (tap instanceof TextView && ((TextView) tap).getText() instanceof Spanned) {
                    Spanned text = (Spanned) ((TextView) tap).getText();
                    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tap);
                } else {
                    tap.performClick();
                }
            }
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /** The app's windows, bottom to top. */
    private static List<View> windows() {
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return views;
    }

    private static View find(Application app, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : windows()) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    /** Draws the visible windows bottom to top, each placed by its gravity, dimming behind dialogs. */
    private static Bitmap draw(DisplayMetrics dm) {
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = (dm.widthPixels - root.getWidth()) / 2;
            int y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? dm.heightPixels - root.getHeight()
                    : (dm.heightPixels - root.getHeight()) / 2;
            canvas.save();
            canvas.translate(Math.max(x, 0), Math.max(y, 0));
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
