package com.zennerel.sdk.ui.test;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class RunningTestPresenter extends BasePresenter<RunningTestContract.View> implements RunningTestContract.Presenter {

    /**
     * Presenter for the test-build dialog; it passes the activity and view to BasePresenter and
     * adds no behavior of its own.
     */
    public RunningTestPresenter(Activity activity, RunningTestContract.View view) {
        super(activity, view);
    }

}
