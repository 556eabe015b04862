package com.faw.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.faw.sdk.ui.details.rule.RuleDetailsDialog;
import com.faw.sdk.ui.opening.OpeningImageDialog;
import com.faw.sdk.ui.widget.SmsCodeEdieText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The 5aw account dialogs as a user sees them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FawDialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void longPressPastesTheCodesDigitsFromTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", "验证码 1234567 , 5分钟内有效"));
        SmsCodeEdieText input = new SmsCodeEdieText(activity);
        activity.setContentView(input);
        input.performLongClick();
        assertEquals("1234", input.getText().toString());
    }

    @Test
    public void ruleDetailsShowTheirTitleAndContentUntilClosed() {
        RuleDetailsDialog dialog = new RuleDetailsDialog(activity, "红包规则", "每日可领取一次");
        dialog.show();
        assertEquals("红包规则", dialog.titleText.getText().toString());
        assertEquals("每日可领取一次", dialog.contentText.getText().toString());
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingImageShowsTheImageAtItsUrl() throws Exception {
        File file = new File(activity.getCacheDir(), "opening.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OpeningImageDialog dialog = new OpeningImageDialog(activity, file.toURI().toString());
        dialog.show();
        for (int i = 0; i < 100 && dialog.imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(dialog.imageView.getDrawable());
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
    }
}
