/*
 * Process-wide entry point for agreement pages. It returns the URL for an agreement type, or shows
 * that page in a dialog, and keeps the last dialog in a field so that a still-showing one is
 * replaced.
 */
package com.sdk.treaty;

import android.app.Activity;
import android.content.Context;

import com.sdk.treaty.models.TreatyType;
import com.sdk.treaty.ui.TreatyDialog;

public class TreatyManager {

    public static volatile TreatyManager instance;
    public TreatyDialog treatyDialog;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static TreatyManager getInstance() {
        if (instance == null) {
            synchronized (TreatyManager.class) {
                if (instance == null) {
                    instance = new TreatyManager();
                }
            }
        }
        return instance;
    }

    public TreatyManager() {
        TreatyLog.logVersion();
    }

    public static String getTreatyUrl(Context context, TreatyType treatyType) {
        return TreatyUrlBuilder.buildUrl(context, treatyType);
    }

    public void showTreaty(Activity activity, TreatyType treatyType) {
        // Dialog work must run on the UI thread, so callers may invoke this from any thread.
        activity.runOnUiThread(() -> {
            if (treatyDialog != null && treatyDialog.isShowing()) {
                treatyDialog.dismiss();
            }
            treatyDialog = new TreatyDialog(activity, treatyType);
            treatyDialog.show();
        });
    }

}
