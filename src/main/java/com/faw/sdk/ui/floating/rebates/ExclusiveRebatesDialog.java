/*
 * Lists the VIP rebate packets with a count-down to the end of the activity. initData requests the
 * list. onSuccess parses the packets, hands them to a RunnableDispatcher on the UI thread, and
 * starts a CountTimeUtils timer when the server gives a positive count-down; this dialog is the
 * timer's listener. Each row's receive button sends that packet's id and passes the updated packet
 * to another dispatcher. dismiss stops the timer before closing.
 */
package com.faw.sdk.ui.floating.rebates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.RunnableDispatcher;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.packet.VipPacketModel;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.common.interfaces.ICountDownListener;
import com.sdk.common.utils.CountTimeUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Exclusive rebates of the VIP: the rebate packets (sdk.vip.rebateList) with the time left to the end
 * of the activity; a reachable packet is received with sdk.vip.receiveRebate.
 */
public class ExclusiveRebatesDialog extends BaseDialog<IBasePresenter> implements IApiCallback, ICountDownListener {
    /**
     * Backing list of the adapter; the adapter shows whatever this list holds.
     */
    public final List<VipPacketModel> packetList = new ArrayList<>();
    public ArrayAdapter<VipPacketModel> adapter;
    public TextView countDownText;
    public ListView listView;
    public View closeView;
    /**
     * Only created when the server gives a positive count-down, so it may stay null; dismiss
     * checks for that.
     */
    public CountTimeUtils countTimer;

    public ExclusiveRebatesDialog(Activity activity) {
        super(activity);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_rebates");
    }

    @Override
    public void initView() {
        countDownText = findViewById(loadId("faw_rebates_count_down"));
        listView = findViewById(loadId("faw_rebates_list"));
        closeView = findViewById(loadId("faw_rebates_close"));
        closeView.setOnClickListener(this);
        // Resource id 0 is passed because getView inflates its own row layout and never uses that
        // id.
        adapter = new ArrayAdapter<VipPacketModel>(mActivity, 0, packetList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the ListView offers one, and inflates a new row
                // otherwise.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(mActivity).inflate(loadLayout("faw_item_rebate"), parent, false);
                VipPacketModel packet = getItem(position);
                ((TextView) row.findViewById(loadId("faw_rebate_name"))).setText(packet.getName() + "  ¥" + packet.getAmount());
                TextView receive = row.findViewById(loadId("faw_rebate_receive"));
                // State 2 reads as already received, 1 as receivable, and any other value as not
                // yet reached. Only state 1 leaves the button enabled.
                receive.setText(packet.getState() == 2 ? "已领取" : packet.getState() == 1 ? "领取" : "未达标");
                receive.setEnabled(packet.getState() == 1);
                // The listener is set again on every bind, so a recycled row always receives the
                // packet it now shows.
                receive.setOnClickListener(v -> receive(packet));
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The request needs the logged-in account held by SdkManager.
        params.put("username", SdkManager.getInstance().userAccount.getUserName());
        ApiRequestManager.getInstance().request2("sdk.vip.rebateList", params, new ApiCallbackAdapter(this, 25));
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // The response is an object whose list array holds the packets. A missing key or bad
            // JSON throws, and the message ends in onFailed as a toast.
            List<VipPacketModel> list = new Gson().fromJson(json.getJSONArray("list").toString(), new TypeToken<List<VipPacketModel>>() {}.getType());
            mActivity.runOnUiThread(new RunnableDispatcher(19, this, list));
            // countDown is in seconds. optLong gives 0 when the key is absent, which hides the
            // count-down text and starts no timer.
            long countDown = json.optLong("countDown");
            mActivity.runOnUiThread(() -> {
                countDownText.setVisibility(countDown > 0 ? View.VISIBLE : View.GONE);
                if (countDown > 0) {
                    // Converted to milliseconds for the timer: a count-down of 3600 becomes
                    // 3,600,000.
                    countTimer = new CountTimeUtils(countDown * 1000L, this);
                    countTimer.start();
                }
            });
        } catch (Exception e) {
            onFailed(e.getMessage());
        }
    }

    @Override
    public void onFailed(String msg) {
        toastMessage(msg);
    }

    public void receive(VipPacketModel packet) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", SdkManager.getInstance().userAccount.getUserName());
        params.put("packetId", String.valueOf(packet.getPacketId()));
        ApiRequestManager.getInstance().request2("sdk.vip.receiveRebate", params, new ApiCallbackAdapter(new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                // The response is parsed as the updated packet and handed, with this dialog, to a
                // RunnableDispatcher on the UI thread; the success toast follows.
                mActivity.runOnUiThread(new RunnableDispatcher(17, ExclusiveRebatesDialog.this, new Gson().fromJson(data, VipPacketModel.class)));
                toastMessage("领取成功");
            }

            @Override
            public void onFailed(String msg) {
                toastMessage(msg);
            }
        }, 26));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Formats the time left as days, then HH:mm:ss: 90061 seconds give 1 day, 3661 left for 1
        // hour, 61 for 1 minute and 1 second, so "1天01:01:01".
        long seconds = millisUntilFinished / 1000;
        new RunnableDispatcher(18, this, String.format(Locale.CHINA, "%d天%02d:%02d:%02d",
                seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)).run();
    }

    @Override
    public void onFinish() {
        // Once the timer runs out, the count-down is replaced by an activity-ended notice.
        countDownText.setText("活动已结束");
    }

    @Override
    public void dismiss() {
        // Cancelling here stops ticks from reaching this dialog after it is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
