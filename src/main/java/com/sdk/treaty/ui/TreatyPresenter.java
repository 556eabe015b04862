/*
 * Presenter for the agreement dialog with no behaviour of its own beyond BasePresenter.
 */
package com.sdk.treaty.ui;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

public class TreatyPresenter extends BasePresenter<TreatyContract.View> implements TreatyContract.Presenter {


    public TreatyPresenter(Activity activity, TreatyContract.View view) {
        super(activity, view);
    }
}
