/*
 * Warns that the package is a test build, then starts the game's init tasks either when the submit
 * button is pressed or two seconds after initData, whichever comes first. The initStarted flag
 * links the two paths: the button sets it, and the timed callback checks it before starting init.
 * Both paths touch the flag on the UI thread, the button through its click and the timer through
 * runOnUiThread, so no extra synchronization is used.
 */
package com.zennerel.sdk.ui.test;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.sdk.manager.MergeManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.manager.ThreadPoolManager;

import java.util.concurrent.TimeUnit;

public class RunningTestDialog extends BaseDialog implements RunningTestContract.View {

    public AppCompatTextView contentText;
    public AppCompatButton submitButton;
    /**
     * Set only by the submit button; once true, the delayed callback skips starting init.
     */
    private boolean initStarted;

    public RunningTestDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("merge_dialog_running_test");
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new RunningTestPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // Both ids must exist in merge_dialog_running_test, otherwise the lookup returns null and
        // later calls on these fields throw.
        contentText = (AppCompatTextView) rootView.findViewById(loadId("merge_content_tv"));
        submitButton = (AppCompatButton) rootView.findViewById(loadId("merge_submit_btn"));
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        contentText.setText("请注意，当前项目处理测试状态下，此包体不可正式投放使用!!!");
        // The delay runs on the thread pool, but the body is posted back to the UI thread so that
        // it reads initStarted and detaches the presenter there. For example, a press at one
        // second sets the flag, and at two seconds the callback returns at once, so init starts
        // only once.
        ThreadPoolManager.getInstance().scheduleTask(() ->
                        mActivity.runOnUiThread(() -> {
                            if (initStarted) {
                                return;
                            }
                            ((RunningTestPresenter)mPresenter).onDetached();
                            // The timer is never cancelled, so it does nothing if the button was
                            // pressed first.
                            MergeManager.getInstance().startInitTasks();
                        }),
                2L, TimeUnit.SECONDS);
    }

    @Override
    public void onClick(View v) {
        if(submitButton != null &&
                v.getId() == submitButton.getId()){
            // The flag is set before init starts so that the pending two-second callback sees it
            // and returns.
            initStarted = true;
            ((RunningTestPresenter)mPresenter).onDetached();
            MergeManager.getInstance().startInitTasks();
        }else{
            super.onClick(v);
        }
    }

}
