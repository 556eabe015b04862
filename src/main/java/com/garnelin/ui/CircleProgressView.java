/*
 * Draws a ring-shaped progress indicator: a full background circle and, over it, a clockwise arc
 * starting at the top whose length follows progress from 0 to 100. Attributes are read once from
 * the CircleProgressView styleable, looked up by name through ResourceHelper, then copied into two
 * stroke paints. The setters change a field, update the paint where one applies and call
 * invalidate so onDraw repaints.
 */
package com.garnelin.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.ResourceHelper;

import java.util.Objects;

/**
 * @description: 环形进度条
 */
public class CircleProgressView extends View {

    /**
     * Both paints use STROKE style, so only outlines are drawn.
     */
    public Paint backgroundPaint;
    public Paint progressPaint;
    public float backgroundStrokeWidth; // 背景的线条宽度
    public float progressStrokeWidth;   // 进度条的线条宽度

    /**
     * Percentage used by onDraw; setProgress clamps it to 0..100.
     */
    public float progress;  // 当前进度
    public int backgroundColor;
    public int progressColor;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init, which copies the colors and widths into the paints.
        initAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth); // 使用XML中设置的背景线条宽度

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);     // 使用XML中设置的进度条线条宽度
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The styleable array and each attribute index are resolved by name at runtime;
        // requireNonNull throws if the array is not found, and the finally block recycles the
        // TypedArray even if a read fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Objects.requireNonNull(ResourceHelper.getStyleableIntArray("com.garnelin.ui", "CircleProgressView")), 0, 0);
        try {
            // Defaults when an attribute is absent: progress 0, the given background and progress
            // colors, and dp2px(5) for both stroke widths.
            progress = typedArray.getInt(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "CircleProgressView", "progress"), 0);
            backgroundColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "CircleProgressView", "backgroundColor"), 0xFFFFFFFF);
            progressColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "CircleProgressView", "progressColor"), Color.parseColor("#CCCCCC"));
            backgroundStrokeWidth = typedArray.getDimension(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "CircleProgressView", "backgroundStrokeWidth"), DimensionsUtils.dp2px(5)); // 默认值为5
            progressStrokeWidth = typedArray.getDimension(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "CircleProgressView", "progressStrokeWidth"), DimensionsUtils.dp2px(5));         // 默认值为5
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算圆心坐标
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Radius is half the smaller side, so the ring fits a non-square view; e.g. 200 x 120 px
        // gives center (100, 60) and radius 60.
        int radius = Math.min(centerX, centerY);

        // 绘制背景圆环
        canvas.drawCircle(centerX, centerY, radius - backgroundStrokeWidth / 2, backgroundPaint);

        // 绘制进度圆环
        float startAngle = -90;
        // Angles are in degrees with 0 at three o'clock and positive clockwise, so -90 starts at
        // twelve o'clock; progress 25 sweeps 90 degrees, ending at three o'clock.
        float sweepAngle = 360 * progress / 100;
        // The arc uses the same bounds as the background circle, inset by half the background
        // stroke so it sits on the background ring; e.g. radius 60 and a 10 px background stroke
        // give a 55 px drawing radius.
        canvas.drawArc(centerX - (radius - backgroundStrokeWidth / 2), centerY - (radius - backgroundStrokeWidth / 2), centerX + (radius - backgroundStrokeWidth / 2), centerY + (radius - backgroundStrokeWidth / 2), startAngle, sweepAngle, false, progressPaint);
    }

    // 设置进度
    public void setProgress(float progress) {
        // Out-of-range values are clamped, e.g. -5 becomes 0 and 130 becomes 100 (a full ring),
        // then invalidate schedules a redraw.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 100) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    // 动态设置背景线条宽度
    public void setBackgroundStrokeWidth(float width) {
        // The paint is updated too, since onDraw uses the field for the inset but strokes with the
        // paint.
        this.backgroundStrokeWidth = width;
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        invalidate();
    }

    // 动态设置进度条线条宽度
    public void setProgressStrokeWidth(float width) {
        // Only the paint width changes the arc's thickness; the arc's bounds still come from
        // backgroundStrokeWidth.
        this.progressStrokeWidth = width;
        progressPaint.setStrokeWidth(progressStrokeWidth);
        invalidate();
    }
}
