/*
 * Robolectric check that GiftDialog shows the name and code of the gift model it is given, and
 * that its copy button places that code on the system clipboard.
 */
package com.faw.sdk.ui.gift;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.faw.sdk.models.sql.SqlGiftModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A received gift shows its code, and the copy button puts the code on the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftDialogTest {

    @Test
    public void showsAndCopiesTheGiftCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Besides the code and gift id, the model carries a content, a number and a name, and the
        // name is the one the dialog's title text shows.
        GiftDialog dialog = new GiftDialog(activity, new SqlGiftModel("FAW-8K2Q", "钻石x100", "g1", 1L, "新手礼包"));
        dialog.show();
        assertEquals("新手礼包", dialog.nameText.getText().toString());
        assertEquals("FAW-8K2Q", dialog.codeText.getText().toString());

        // The copy may be handled through the main looper, so the looper is idled before the
        // clipboard is read.
        dialog.copyView.performClick();
        // Without this idle, the primary clip could still be unset when it is read below.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FAW-8K2Q", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
