package com.zennerel.sdk.ui.logout;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class LogoutPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {

    /**
     * Presenter for the logout dialog; it passes the activity and view to BasePresenter and adds
     * nothing else.
     */
    public LogoutPresenter(Activity activity, LogoutContract.View view) {
        super(activity, view);
    }

}
