/*
 * Builds one button per reward gear in anchorConfig and routes each button's click, together with
 * its gear, through a RunnableDispatcher bound to this frame. initView looks up the gear container
 * and the three text views, and initData fills the buttons. Because initData reads anchorConfig,
 * that field must be set before initData runs.
 */
package com.faw.sdk.ui.anchor.send.frame;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.project.RunnableDispatcher;
import com.faw.sdk.models.redPacket.anchor.AnchorConfig;
import com.faw.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.garnelin.ui.BaseFrameLayout;
import com.garnelin.ui.interfaeces.IBasePresenter;

/** The gears an anchor can send: picking one shows its packet count, amount and price. */
public class AcitveFrame extends BaseFrameLayout<IBasePresenter> {
    /**
     * The source of the gears; it is read only in initData, which fails if this is still null.
     */
    public AnchorConfig anchorConfig;
    public AnchorRewardGear selectedGear;
    public LinearLayout gearLayout;
    public TextView gearCountText;
    public TextView amountText;
    public TextView priceText;

    public AcitveFrame(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_frame_anchor_active");
    }

    @Override
    public void initView() {
        gearLayout = rootView.findViewById(loadId("faw_anchor_gears"));
        gearCountText = rootView.findViewById(loadId("faw_anchor_gear_count"));
        amountText = rootView.findViewById(loadId("faw_anchor_amount"));
        priceText = rootView.findViewById(loadId("faw_anchor_price"));
    }

    @Override
    public void initData() {
        // Clears earlier buttons, so a second initData call rebuilds the row instead of appending
        // a duplicate set.
        gearLayout.removeAllViews();
        for (AnchorRewardGear gear : anchorConfig.getGears()) {
            Button button = new Button(mActivity);
            // The label is the gear count, the character 个, then the amount after a yuan sign: a
            // count of 5 and an amount of 10 read "5个 ¥10".
            button.setText(gear.getGearCount() + "个 ¥" + gear.getAmount());
            // Each lambda captures its own loop gear, so a button always passes on the gear it was
            // built for.
            button.setOnClickListener(v -> new RunnableDispatcher(14, this, gear).run());
            gearLayout.addView(button);
        }
    }
}
