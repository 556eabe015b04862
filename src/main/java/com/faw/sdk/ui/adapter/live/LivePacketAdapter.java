/*
 * Lists live red packets; each row shows anchor, title and amount and a state button that counts
 * down in seconds while an unreceived packet still has time left. Each ViewHolder owns at most one
 * timer, and binding cancels the old one first so a recycled row never shows another packet's
 * countdown. When a timer ends it zeroes the model's countDown, so later binds show the button as
 * ready. Clicks go through LivePacketClickListener with the adapter, holder and model.
 */
package com.faw.sdk.ui.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.project.LivePacketClickListener;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.sdk.common.interfaces.ICountDownListener;
import com.sdk.common.utils.CountTimeUtils;
import com.sdk.common.utils.ResourceHelper;

import java.util.List;

/** The live red packets; each can be received once its count-down is over. */
public class LivePacketAdapter extends RecyclerView.Adapter<LivePacketAdapter.ViewHolder> {
    public final Context context;
    public final List<SqlLiveRedPacketModel> dataList;
    public final ClickListener clickListener;

    public interface ClickListener {
        void click(SqlLiveRedPacketModel model);
    }

    public LivePacketAdapter(Context context, List<SqlLiveRedPacketModel> dataList, ClickListener clickListener) {
        this.context = context;
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId(context, "faw_item_live_packet"), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SqlLiveRedPacketModel model = dataList.get(position);
        holder.titleText.setText(model.getAnchorName() + " · " + model.getTitle() + "  ¥" + model.getAmount());
        // Without this cancel, the old timer would keep writing a previous packet's seconds into
        // this recycled row.
        if (holder.countDown != null) {
            holder.countDown.cancel();
            holder.countDown = null;
        }
        holder.stateText.setText(model.getState() == 1 ? "已领取" : "领取");
        // Only unreceived packets with seconds left get a timer; state 1 or countDown 0 show a
        // fixed label.
        if (model.getState() != 1 && model.getCountDown() > 0) {
            // countDown is in seconds; e.g. 5 becomes a 5000 ms timer.
            holder.countDown = new CountTimeUtils(model.getCountDown() * 1000L, new ICountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 4300 ms left shows "4秒".
                    holder.stateText.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    holder.countDown = null;
                    // Saved into the model so a later bind of this packet skips the timer.
                    model.setCountDown(0);
                    holder.stateText.setText("领取");
                }
            });
            holder.countDown.start();
        }
        holder.stateText.setOnClickListener(new LivePacketClickListener(this, holder, model));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView stateText;
        /**
         * One timer per holder, null while none runs.
         */
        public CountTimeUtils countDown;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ResourceHelper.getViewId(itemView.getContext(), "faw_live_packet_title"));
            stateText = itemView.findViewById(ResourceHelper.getViewId(itemView.getContext(), "faw_live_packet_state"));
        }
    }
}
