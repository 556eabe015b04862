package com.zennerel.sdk.ui.exit;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class ExitGamePresenter extends BasePresenter<ExitGameContract.View> implements ExitGameContract.Presenter {

    /**
     * Presenter for the exit dialog; it only forwards the activity and view to BasePresenter and
     * adds no behavior of its own.
     */
    public ExitGamePresenter(Activity activity, ExitGameContract.View view) {
        super(activity, view);
    }

}
