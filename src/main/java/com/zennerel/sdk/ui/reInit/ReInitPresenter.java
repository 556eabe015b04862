package com.zennerel.sdk.ui.reInit;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class ReInitPresenter extends BasePresenter<ReInitContract.View> implements ReInitContract.Presenter {

    /**
     * Presenter for the re-init dialog; it only forwards the activity and view to BasePresenter.
     */
    public ReInitPresenter(Activity activity, ReInitContract.View view) {
        super(activity, view);
    }

}
