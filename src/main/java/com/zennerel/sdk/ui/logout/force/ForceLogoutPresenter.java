package com.zennerel.sdk.ui.logout.force;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class ForceLogoutPresenter extends BasePresenter<ForceLogoutContract.View> implements ForceLogoutContract.Presenter {

    /**
     * Presenter for the forced-logout dialog; it hands the activity and view to BasePresenter and
     * adds no behavior.
     */
    public ForceLogoutPresenter(Activity activity, ForceLogoutContract.View view) {
        super(activity, view);
    }

}
