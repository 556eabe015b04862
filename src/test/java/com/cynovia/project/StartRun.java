package com.cynovia.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.standin.FawBackend;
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
 * With the stand-in backends up, it starts the manifest's launcher activity, lets the main looper
 * follow the time a user waits, starts and finishes activities as the system would, taps what a
 * user taps to go on, saves a PNG of each new screen to target/screens/ and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-mdpi")
public class StartRun {

    /**
     * The user's taps, each made once its view is on screen ("id=text" types the text): open the user
     * agreement (the first link of the consent text) and close it, refuse, reconsider, agree, then log
     * in to the 5aw account that the backend holds and confirm its real name.
     */
    private static final String[] TAPS = {"author_content_tv", "treaty_close_img", "author_disagree_btn",
            "author_consider_btn", "author_agree_btn", "faw_account_input=player01", "faw_password_input=pass1234",
            "faw_treaty_check", "faw_login_btn", "faw_real_name_confirm"};

    @Test
    public void run() throws Exception {
        // The app's log goes to the console with the host's lines.
        ShadowLog.stream = System.out;
        // The aggregation backend hands the 5aw channel the id and key of its own 5aw app.
        MergeBackend.start("sdkdomain.test", "1", "shell-game-key", "5001", "faw-key-5001");
        FawBackend.start("5001", "faw-key-5001").account("player01", "pass1234", true, true, false);
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        // The launcher activity named in the manifest.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Bitmap last = null;
        String toast = null;
        int shots = 0, taps = 0;
        // At most 121 rounds, 250 ms apart. The loop ends early once the game page loads or no
        // activity is left.
        for (int ms = 0; ms <= 30000; ms += 250) {
            // Drains every started intent, including those that a newly set-up activity starts
            // itself.
            for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
                System.out.println("[host] start " + next.getComponent().getClassName());
                running.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup());
            }
            // A finishing activity is paused, stopped and destroyed, then dropped. destroy()
            // returns its controller, so the test only chains the teardown before removal.
            running.removeIf(c -> c.get().isFinishing() && c.pause().stop().destroy() != null);
            if (running.isEmpty()) {
                System.out.println("[host] no activity left");
                break;
            }
            // Runs what is due now, so the drawing shows the current state.
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap screen = draw(app.getResources().getDisplayMetrics());
            View game = find(app, "shell_game_web");
            String url = game != null && game.isShown() ? shadowOf((WebView) game).getLastLoadedUrl() : null;
            if (url != null) {
                // Robolectric's web view draws no page: the host writes the URL it loads in its place.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(10 * app.getResources().getDisplayMetrics().density);
                new Canvas(screen).drawText("web view: " + url, 8, 40, paint);
            }
            // A PNG is written only when the screen changed. The name holds its number and time,
            // for example 03-01250ms.png.
            if (last == null || !screen.sameAs(last)) {
                File png = new File(dir, String.format("%02d-%05dms.png", ++shots, ms));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("[host] screen " + png);
                last = screen;
            }
            // A toast is logged once, when it first differs from the last one seen.
            if (!Objects.equals(toast, ShadowToast.getTextOfLatestToast())) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("[host] toast " + toast);
            }
            if (url != null) {
                System.out.println("[host] game page " + url);
                break;
            }
            // Math.min keeps the index in range after the last tap. tap is then null and nothing
            // more is tapped.
            String[] step = TAPS[Math.min(taps, TAPS.length - 1)].split("=", 2);
            View tap = taps < TAPS.length ? find(app, step[0]) : null;
            if (tap != null && tap.isShown()) {
                // taps advances only when its view is shown, so each step waits for its screen.
                System.out.println("[host] tap " + TAPS[taps++]);
                if (step.length > 1) {
                    ((TextView) tap).setText(step[1]);
                } else if (tap instanceof TextView && ((TextView) tap).getText() instanceof Spanned) {
                    Spanned text = (Spanned) ((TextView) tap).getText();
                    // The first link in the consent text, which opens the user agreement.
                    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tap);
                } else {
                    tap.performClick();
                }
            }
            // The real sleep gives the backends' threads time to answer. The looper clock then
            // moves by the same 250 ms.
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /** The app's windows, bottom to top. */
    private static List<View> windows() {
        // A copy of the window manager's private list, so sorting leaves the original order alone.
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        // Application window types sort below sub-windows and system windows, so dialogs and
        // overlays come later.
        views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return views;
    }

    private static View find(Application app, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : windows()) {
            if (root.findViewById(id) != null) {
                // When several windows hold the id, the lowest one wins.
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
            // A width of 0 means the window was never laid out.
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // For example, dimAmount 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Centred across. A 300 px window on a 360 px screen gives x 30. Wider windows clamp
            // to 0 below.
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
