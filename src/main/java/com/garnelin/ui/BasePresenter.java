/*
 * Supplies an abstract presenter base that holds its activity and view and stays registered with
 * MessageManager from construction until onDetached.
 */
package com.garnelin.ui;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;
import com.garnelin.ui.interfaeces.IMessageEvent;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;

/**
 * @description: Presenter基类
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter, IMessageEvent {

    protected final Activity mActivity;

    protected final V mView;

    /**
     * Registers in the constructor, so a presenter receives events as soon as it exists.
     */
    public BasePresenter(Activity mActivity, V mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        MessageManager.getInstance().register(this);
    }

    /**
     * Delivered on the main thread by EventBus; the base version only logs.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        UiLogHolder.getLogger().debug("Base Presenter onMessageEvent --> Event : " + event);
    }

    @Override
    public void postMessage(BaseMessageEvent message) {
        MessageManager.getInstance().postMessage(message);
    }

    @Override
    public void onDetached() {
        // With a view, onDetached dismisses it and unregisters; with a null view it only logs an
        // error and the presenter stays registered.
        if (mView != null) {
            mView.dismiss();
            MessageManager.getInstance().unregister(this);
        } else {
            UiLogHolder.getLogger().error("View is Null");
        }
    }
}
