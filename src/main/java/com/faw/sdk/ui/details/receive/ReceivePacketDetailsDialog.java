/*
 * Shows a paged list of received items of one details type, asking ApiRequestManager for PAGE_SIZE
 * entries at a time. loadPage requests page + 1. onSuccess parses the JSON list, advances page,
 * decides whether that was the last page and hands the list to a RunnableDispatcher on the UI
 * thread. onFailed only clears the busy flag and toasts. The loading and lastPage flags are shared
 * by the scroll listener, initData and the callbacks, and they keep at most one request in flight
 * and stop requests after a short page.
 */
package com.faw.sdk.ui.details.receive;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.RunnableDispatcher;
import com.faw.sdk.interfaces.callback.IApiCallback;
import com.faw.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.faw.sdk.models.packet.receive.ReceivePacketInfo;
import com.faw.sdk.ui.adapter.ReceivePacketDetailsAdapter;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user received, of red packets or gifts (sdk.activity.detailList), a page of PAGE_SIZE
 * more each time the list reaches its end.
 */
public class ReceivePacketDetailsDialog extends BaseDialog<IBasePresenter> implements IApiCallback {
    public static final int PAGE_SIZE = 10;
    public final String title;
    public final ReceivePacketDetailsType detailsType;
    /**
     * This is the adapter's backing list, so the adapter shows whatever this list holds.
     */
    public final List<ReceivePacketInfo> detailsList = new ArrayList<>();
    public ReceivePacketDetailsAdapter adapter;
    public TextView titleText;
    public View loadingView;
    public RecyclerView recyclerView;
    public View closeView;
    /**
     * Counts the pages already received. It starts at 0, so the first request asks for page 1.
     */
    public int page;
    public boolean loading;
    public boolean lastPage;

    public ReceivePacketDetailsDialog(Activity activity, String title, ReceivePacketDetailsType detailsType) {
        super(activity);
        this.title = title;
        this.detailsType = detailsType;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_receive_details");
    }

    @Override
    public void initView() {
        titleText = findViewById(loadId("faw_details_title"));
        loadingView = findViewById(loadId("faw_details_loading"));
        recyclerView = findViewById(loadId("faw_details_list"));
        closeView = findViewById(loadId("faw_details_close"));
        closeView.setOnClickListener(this);
        adapter = new ReceivePacketDetailsAdapter(mActivity, detailsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, which
                // means its end is on screen; that is when the next page is requested.
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        titleText.setText(title);
        loadPage();
    }

    /** Asks for the next page unless one is on its way or the last one came. */
    public void loadPage() {
        // Blocks a second request while one is pending, and any request after the end has been
        // reached.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        // Page numbers sent are one-based: after two successful loads page is 2, and this call
        // asks for page 3.
        ApiRequestManager.getInstance().requestDetailList(detailsType, PAGE_SIZE, page + 1, this);
    }

    @Override
    public void onSuccess(String data) {
        List<ReceivePacketInfo> list = new Gson().fromJson(data, new TypeToken<List<ReceivePacketInfo>>() {}.getType());
        // page only advances on success, so after a failure the next scroll asks for the same page
        // again.
        page++;
        // A page shorter than PAGE_SIZE ends paging. Seven items mark the end at once. Exactly ten
        // items allow one more request, which comes back short and ends it.
        lastPage = list.size() < PAGE_SIZE;
        loading = false;
        mActivity.runOnUiThread(new RunnableDispatcher(15, this, list));
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the flag lets the next scroll to the bottom retry the same page.
        loading = false;
        toastMessage(msg);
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
