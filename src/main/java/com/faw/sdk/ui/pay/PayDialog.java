/*
 * Shows an order's product and price, and adds one button for each pay channel listed in the
 * order. Clicking a channel button hands that channel to PayPresenter, which creates the order and
 * starts payment. Closing dismisses the dialog and reports result -4 with a cancel message through
 * SdkManager.
 */
package com.faw.sdk.ui.pay;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.project.SdkManager;
import com.garnelin.ui.BaseDialog;
import com.sdk.pay.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

/**
 * 5aw 支付弹窗：显示商品和金额，列出后台开放的支付渠道；关闭即取消支付
 */
public class PayDialog extends BaseDialog<PayPresenter> implements PayContract.View {
    public final OrderInfo orderInfo;
    public TextView productText;
    public TextView priceText;
    public LinearLayout channelLayout;
    public View closeView;

    public PayDialog(Activity activity, OrderInfo orderInfo) {
        super(activity);
        this.orderInfo = orderInfo;
    }

    @Override
    public PayPresenter initPresenter() {
        // Given the same OrderInfo instance, so the dialog and the presenter read one order.
        return new PayPresenter(mActivity, this, orderInfo);
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_pay");
    }

    @Override
    public void initView() {
        productText = findViewById(loadId("faw_pay_product"));
        priceText = findViewById(loadId("faw_pay_price"));
        channelLayout = findViewById(loadId("faw_pay_channels"));
        closeView = findViewById(loadId("faw_pay_close"));
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        productText.setText(orderInfo.getProductName());
        priceText.setText("¥" + orderInfo.getPrice());
        // With no channel list, only product and price are shown and no channel buttons are added.
        if (orderInfo.getPayChannelList() == null) {
            return;
        }
        for (PayChannel channel : orderInfo.getPayChannelList()) {
            Button button = new Button(mActivity);
            // The label depends on the name: any channel whose enum name contains "Alipay" gets
            // the Alipay label, and every other channel gets the WeChat label.
            button.setText(channel.name().contains("Alipay") ? "支付宝支付" : "微信支付");
            // The channel is stored as the tag, so onClick can recognise channel buttons without
            // keeping a list of them.
            button.setTag(channel);
            button.setOnClickListener(this);
            channelLayout.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        // Tested first, so any view tagged with a channel goes to the presenter.
        if (v.getTag() instanceof PayChannel) {
            mPresenter.pay((PayChannel) v.getTag());
        } else if (v == closeView) {
            dismiss();
            SdkManager.getInstance().onResult(-4, "支付已取消");
        } else {
            super.onClick(v);
        }
    }
}
