/*
 * Builds the ProgressHud's dialog in code: an untitled, transparent, centred window holding a
 * vertical rounded box, with the progress view above a white label. The hud supplies the corner
 * radius and colour. onCreate reads progressView and labelText once, when it builds the views.
 */
package com.torvovio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.project.ProgressHud;
import com.torvovio.mixin.progress.Determinate;

/**
 * ProgressHud 的对话框：圆角背景上一个进度视图和一行文字
 */
public class HudDialog extends Dialog {
    public final ProgressHud hud;
    public String labelText;
    public TextView labelView;
    public Determinate determinateView;
    public View indeterminateView;
    public View progressView;
    public ViewGroup container;

    public HudDialog(ProgressHud hud, Context context) {
        super(context);
        this.hud = hud;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which comes last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A transparent window background, so only the rounded shape shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);

        // 16 dp in pixels; at density 2.0 this gives 32 px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout background = new LinearLayout(getContext());
        background.setOrientation(LinearLayout.VERTICAL);
        background.setGravity(Gravity.CENTER);
        background.setPadding(padding, padding, padding, padding);
        GradientDrawable shape = new GradientDrawable();
        // cornerRadius is treated as dp; for example, 10 at density 2.0 becomes a 20 px radius.
        shape.setCornerRadius(hud.cornerRadius * getContext().getResources().getDisplayMetrics().density);
        shape.setColor(hud.color);
        background.setBackground(shape);

        container = new FrameLayout(getContext());
        if (progressView != null) {
            // Added with WRAP_CONTENT (-2) in both directions. When progressView is null, the
            // container stays empty.
            container.addView(progressView, new ViewGroup.LayoutParams(-2, -2));
        }
        background.addView(container);

        labelView = new TextView(getContext());
        labelView.setTextColor(Color.WHITE);
        labelView.setText(labelText);
        // Hidden when labelText is null or empty, so no blank line is reserved under the progress
        // view.
        labelView.setVisibility(TextUtils.isEmpty(labelText) ? View.GONE : View.VISIBLE);
        background.addView(labelView);
        setContentView(background);
    }
}
