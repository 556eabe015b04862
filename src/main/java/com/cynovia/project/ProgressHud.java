/*
 * Wraps a HudDialog as a progress indicator that the user cannot cancel, and shows, relabels and
 * dismisses it. The constructor reads a default color from resources and picks the progress view
 * through updateView. It then turns off back-key cancellation. Both show and dismiss check
 * isShowing first, so calling either one again does nothing.
 */
package com.cynovia.project;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvovio.mixin.progress.Determinate;
import com.torvovio.mixin.progress.SpinView;
import com.torvovio.view.HudDialog;

public final class ProgressHud {
    public final Context context;
    public final HudDialog dialog;
    public final float cornerRadius;
    public final int color;
    public final int style;

    public ProgressHud(Context c) {
        context = c;
        dialog = new HudDialog(this, c);
        // The color is found by resource name at run time; if the name is missing, getIdentifier
        // returns 0 and getColor throws Resources.NotFoundException.
        color = c.getResources().
                getColor(c.getResources().
                        getIdentifier("kprogresshud_default_color", "color", c
                                .getPackageName()));
        style = 1;
        cornerRadius = 6.0F;

        updateView();
        updateView();
        // 设置不能点返回键取消
        dialog.setCancelable(false);
        // 清除取消监听
        dialog.setOnCancelListener(null);
    }

    public final void dismiss() {
        if(context != null) {
            HudDialog dialog1 = dialog;
            if(dialog1 != null && dialog1.isShowing()) {
                dialog1.dismiss();
            }
        }
    }

    /**
     * The text is stored on the dialog even before the label view exists.
     */
    public final void setMessage(String str) {
        HudDialog dialog1 = dialog;
        dialog1.labelText = str;
        TextView textView = dialog1.labelView;
        if (textView != null) {
            textView.setText(str);
            dialog1.labelView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateView() {
        SpinView viewInstance;
        // Only a lookup result of 1 gives a SpinView; any other style leaves the dialog's views
        // unchanged.
        switch (EnumSwitchMap.ordinalMap[ShellUtils.decrement(style)]) {
            case 1:
                viewInstance = new SpinView(context);
                break;
            default:
                viewInstance = null;
                break;
        }

        HudDialog dialog1 = dialog;
        dialog1.getClass();

        if (viewInstance != null) {
             // The SpinView is stored as the determinate view only if it implements Determinate.
             if(viewInstance instanceof Determinate) {
                 dialog1.determinateView = (Determinate)viewInstance;
             }
            dialog1.indeterminateView = viewInstance;
            // 保存自定义view
            dialog1.progressView = viewInstance;
            // When the dialog is already showing, the container's contents are replaced at once;
            // -2 is WRAP_CONTENT for both width and height.
            if (dialog1.isShowing()) {
                dialog1.container.removeAllViews();
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(-2, -2);
                dialog1.container.addView(viewInstance, layoutParams);
            }


        }
    }

    public final void show() {
        HudDialog dialog1 = dialog;
        boolean bool = false;
        if (dialog1 != null && dialog1.isShowing())
            bool = true;
        if (!bool) dialog1.show();
    }
}
