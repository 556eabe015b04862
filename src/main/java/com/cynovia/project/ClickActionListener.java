/*
 * Runs the click action fixed at construction. Code 0 posts task 6 through ShellUtils.runOnUi with
 * the held activity, and code 1 only logs that the user is not qualified. Codes 2 to 4 open the
 * user treaty, privacy policy and info manifest pages, and any other code opens the data-sharing
 * page.
 */
package com.cynovia.project;

import android.app.Activity;
import android.view.View;

import com.faw.sdk.utils.Logger;
import com.sdk.treaty.models.TreatyType;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;

    public ClickActionListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ActivityHolder manager = ActivityHolder.getInstance();
                Activity activity = manager.activity;
                // When ActivityHolder holds no activity, the click does nothing.
                if (activity != null) {
                    ShellUtils.runOnUi(manager, 6, activity);
                    return;
                }
                return;
            case 1:
                Logger.debug("当前用户未达标");
                return;
            case 2:
                ActivityHolder.getInstance().openTreaty(TreatyType.USER_TREATY);
                return;
            case 3:
                ActivityHolder.getInstance().openTreaty(TreatyType.USER_PRIVACY);
                return;
            case 4:
                ActivityHolder.getInstance().openTreaty(TreatyType.USER_INFO_MANIFEST);
                return;
            default:
                ActivityHolder.getInstance().openTreaty(TreatyType.DATA_SHARING);
                return;
        }
    }
}
