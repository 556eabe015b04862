/*
 * Dialog that shows one agreement page in a web view. It overrides the base dialog's hooks to
 * supply the layout, bind the views, load the page, create the presenter and set the size. Layout
 * and ids are looked up by name at runtime. A click on the close button calls the presenter's
 * onDetached.
 */
package com.sdk.treaty.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.treaty.TreatyUrlBuilder;
import com.sdk.treaty.models.TreatyType;
import com.sdk.treaty.web.TreatyWebView;

public class TreatyDialog extends BaseDialog implements TreatyContract.View {

    public ConstraintLayout titleLayout;
    public AppCompatImageView closeImg;
    public TreatyWebView webView;

    public final TreatyType treatyType;

    public TreatyDialog(Activity activity, TreatyType treatyType) {
        super(activity);
        this.treatyType = treatyType;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("treaty_dialog");
    }

    @Override
    public final void initView() {
        titleLayout = rootView.findViewById(loadId("treaty_title_layout"));
        closeImg = rootView.findViewById(loadId("treaty_close_img"));
        webView = rootView.findViewById(loadId("treaty_web"));
        // The dialog itself is the click listener; onClick filters for the close button.
        closeImg.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleLayout.setBackgroundColor(loadColor("issue_theme_high_light"));
        // The URL is rebuilt here from the stored type, using the activity held by the base
        // dialog.
        webView.loadUrl(TreatyUrlBuilder.buildUrl(mActivity, treatyType));
    }

    @Override
    public void onClick(View v) {
        // closeImg stays null until initView runs, so the check avoids a null dereference.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            ((TreatyPresenter) mPresenter).onDetached();
        }
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new TreatyPresenter(mActivity, this);
    }

    @Override
    public final int initDialogWidth() {
        // -1 is the value of Android's MATCH_PARENT layout constant; the height hook returns the
        // same value.
        return -1;
    }

    @Override
    public final int initDialogHeight() {
        return -1;
    }
}
