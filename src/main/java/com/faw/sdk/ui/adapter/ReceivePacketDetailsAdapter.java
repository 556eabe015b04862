/*
 * Binds each receive-detail row to a recycled item view and wires its two buttons through
 * PacketDetailClickListener with codes 0 and 1; the static onPrimaryClick and onSecondaryClick
 * take the adapter and row as arguments. The primary path posts the row's id and the current user
 * name, then the JSON reply's message and reachTarget choose which dialog runs on the UI thread,
 * and failures become a short toast. The list passed in is stored as is, so changes to it need a
 * notify call before they show.
 */
package com.faw.sdk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiCallbackAdapter;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.DialogRunnable;
import com.cynovia.project.DialogRunnable2;
import com.cynovia.project.PacketDetailClickListener;
import com.cynovia.project.SdkManager;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.packet.receive.ReceivePacketInfo;
import com.sdk.common.utils.ResourceHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The receive details: each row exchanges its packet (sdk.activity.exchange, reached or not) or
 * shows its rules.
 */
public class ReceivePacketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<ReceivePacketInfo> dataList;

    public ReceivePacketDetailsAdapter(Activity activity, List<ReceivePacketInfo> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because RecyclerView.ViewHolder is abstract; rows look up their views
        // on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                .inflate(ResourceHelper.getLayoutId(activity, "faw_item_receive_details"), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceivePacketInfo info = dataList.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(ResourceHelper.getViewId(activity, "faw_details_name"))).setText(info.getName() + "  " + info.getAmount());
        ((TextView) item.findViewById(ResourceHelper.getViewId(activity, "faw_details_time"))).setText(info.getTime());
        TextView primary = item.findViewById(ResourceHelper.getViewId(activity, "faw_details_primary"));
        // An exchanged row shows the done label and its button is disabled, so only unexchanged
        // rows can start a request.
        primary.setText(info.isExchanged() ? "已兑换" : "兑换");
        primary.setEnabled(!info.isExchanged());
        // Listeners are replaced on each bind so a recycled view always acts on its current row.
        primary.setOnClickListener(new PacketDetailClickListener(this, info, 0));
        item.findViewById(ResourceHelper.getViewId(activity, "faw_details_secondary")).setOnClickListener(new PacketDetailClickListener(this, info, 1));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Exchanges the packet: the reached dialog, or the one that tells what is still missing. */
    public static void onPrimaryClick(ReceivePacketDetailsAdapter adapter, ReceivePacketInfo info) {
        HashMap<String, String> params = new HashMap<>();
        // Precondition: SdkManager must hold a user account when the button is pressed.
        params.put("username", SdkManager.getInstance().userAccount.getUserName());
        params.put("id", info.getId());
        ApiRequestManager.getInstance().request2("sdk.activity.exchange", params, new ApiCallbackAdapter(new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // reachTarget true picks dialog type 1 and false picks type 2; e.g.
                    // {"message":"m","reachTarget":false} yields type 2 showing "m".
                    adapter.activity.runOnUiThread(new DialogRunnable2(ActivityHolder.getInstance(), json.getString("message"), json.getBoolean("reachTarget") ? 1 : 2));
                } catch (Exception e) {
                    // Malformed JSON or a missing key lands here and is shown like a request
                    // error.
                    onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                // Posted to the UI thread, as the success dialog is.
                adapter.activity.runOnUiThread(() -> Toast.makeText(adapter.activity, msg, Toast.LENGTH_SHORT).show());
            }
        }, 11));
    }

    /** The rules of the packet. */
    public static void onSecondaryClick(ReceivePacketDetailsAdapter adapter, ReceivePacketInfo info) {
        // Runs in place rather than through runOnUiThread, so the caller must already be on the UI
        // thread.
        new DialogRunnable(ActivityHolder.getInstance(), info.getName(), info.getRule(), 0).run();
    }
}
