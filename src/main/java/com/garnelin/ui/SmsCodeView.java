/*
 * Draws a row of codeCount code cells, as outlined boxes or underlines, and takes digits through a
 * transparent child AppCompatEditText laid over them. The constructor loads styled attributes,
 * builds the paints, then builds and adds the editor; the paints and the editor's length filter
 * read the loaded fields, so the order matters. onDraw renders cells from the code string and
 * focusIndex, then lays the editor out over the cells. onMeasure sizes the view from viewHeight,
 * codeCount and spacing, and may overwrite spacing. Setters store a value and then request layout
 * or invalidate, and invalidate here also requests focus.
 */
package com.garnelin.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.garnelin.ui.interfaeces.ISmsCodeListener;
import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.ResourceHelper;

import java.util.Objects;

public class SmsCodeView extends FrameLayout {

    public static final int DEFAULT_SPACING = DimensionsUtils.dp2px(10); // Default spacing in pixels
    public static final int DEFAULT_TEXT_SIZE = DimensionsUtils.sp2px(12.0F); // Default text size in pixels
    public static final int DEFAULT_VIEW_HEIGHT = DimensionsUtils.dp2px(40); // Default view height in pixels
    public static final int DEFAULT_BORDER_WIDTH = DimensionsUtils.dp2px(2); // Default border width in pixels
    public static final int DEFAULT_UNDERLINE_WIDTH = DimensionsUtils.dp2px(2); // Default underline width in pixels

    /**
     * Kept for the attribute lookups in loadAttributes and for creating the child editor.
     */
    public final Context context;
    public int codeCount; // Number of characters to be entered
    public int spacing; // Spacing between characters
    public int textSize;
    public int viewHeight;
    public int textColor;
    /**
     * The characters onDraw puts in the cells: index i is drawn in cell i while i is below its
     * length. The key listener and the focus listener also read it.
     */
    public String code;
    public int selectColor;
    public int unSelectColor;
    public boolean showBorder;
    /**
     * Stroke width for box outlines, used only when showBorder is true; it is read as a whole
     * pixel size and stored as a float.
     */
    public float borderWidth;
    /**
     * Stroke width for underlines, used only when showBorder is false.
     */
    public float underlineWidth;
    public Paint textPaint; // Paint for the text
    /**
     * Reused for every measured character; the cursor step reads it right after the same cell's
     * character is measured.
     */
    public Rect textBounds; // Bounds of the measured character
    public int cursorColor;
    public Paint cursorPaint; // Paint for the cursor
    /**
     * Child that receives the actual input; it is invisible, and onDraw places it over the cells
     * on every pass.
     */
    public AppCompatEditText editText;
    public ISmsCodeListener listener;
    public Paint borderPaint; // Paint for the border
    /**
     * Cell that gets selectColor and the cursor; with -1 no cell is highlighted until the editor
     * gains focus or clearCode runs.
     */
    public int focusIndex = -1; // Index of the focused cell, -1 for none

    /**
     * Constructor for the SmsCodeView class.
     *
     * @param context The context in which the view is run.
     */
    public SmsCodeView(Context context) {
        this(context, null);
    }

    /**
     * Constructor for creating the SmsCodeView object via XML.
     *
     * @param context The context in which the view is run.
     * @param attrs   Attributes passed from the XML file.
     */
    public SmsCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same as the previous constructor, but with an explicitly defined default style.
     *
     * @param context  The context in which the view is run.
     * @param attrs    Attributes passed from the XML file.
     * @param defStyleAttr Default style attribute.
     */
    public SmsCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Starting with an empty code means the key and focus listeners can call isEmpty and
        // length before any input arrives.
        this.code = "";
        // Must run before initPaints and initEditText, which read textColor, textSize, cursorColor
        // and codeCount.
        loadAttributes(attrs);
        initPaints();//重新设置画笔参数
        initEditText();
        // Adding after initEditText ensures the child already carries its MATCH_PARENT layout
        // params and listeners.
        addView(editText);

        // A FrameLayout skips its own onDraw by default; without this call the cells would never
        // be drawn.
        setWillNotDraw(false);
    }

    /**
     * Transparent text and a hidden cursor keep the editor's own rendering invisible, so only
     * onDraw's cells show; the editor still takes numeric input.
     */
    public final void initEditText() {
        editText = new AppCompatEditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT); //set transparent background
        // Caps input at the codeCount loaded from attributes; setCodeCount replaces this filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeCount)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setMaxLines(1);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setShowSoftInputOnFocus(true);
        // MATCH_PARENT fills the frame initially; onDraw later narrows the editor to the span of
        // the cells by calling layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(layoutParams);
        editText.setBackgroundColor(Color.TRANSPARENT);

        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);

        // Focus changes move focusIndex, delete keys are filtered, and text edits go to a watcher
        // built with this view.
        editText.setOnFocusChangeListener(this::handleEditFocusChange);
        editText.setOnKeyListener(this::handleEditKey);
        editText.addTextChangedListener(new SmsCodeTextWatcher(this));
    }

    /**
     * For the delete key it returns true, consuming the event, only while code is empty. With code
     * "12", delete returns false and the editor removes a character. Any other key returns false
     * and goes to the editor unchanged.
     */
    private boolean handleEditKey(View v, int keyCode, KeyEvent event) {
        UiLogHolder.getLogger().debug("SmsCodeView --> onKey  ," + " KeyCode : " + keyCode + " , KeyEvent : " + event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return code.isEmpty();
        }
        return false;
    }

    /**
     * On gaining focus, focusIndex becomes 0 for an empty code, or otherwise the index of the last
     * entered character; for example, code "123" gives 2. Losing focus leaves focusIndex as it
     * was, and no redraw is requested here.
     */
    private void handleEditFocusChange(View v, boolean hasFocus) {
        UiLogHolder.getLogger().debug("SmsCodeView --> EditText" + " onFocusChange , " + "hasFocus : " + hasFocus);
        if (hasFocus) {
            if (code.isEmpty()) {
                focusIndex = 0;
            } else {
                focusIndex = code.length() - 1;
            }
        }
    }


    /**
     * This clears the EditText and this view's fields, sets focusIndex to the first cell, and redraws.
     */
    public void clearCode() {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "Clear Code");
        editText.setText("");
        code = "";
        focusIndex = 0;
        // The invalidate override also calls requestFocus, so clearing hands focus back to this
        // view.
        invalidate();
    }

    /**
     * Initializes all attributes of the view from the XML file.
     *
     * @param attrs Attributes from XML
     */
    public final void loadAttributes(AttributeSet attrs) {
        // The styleable array is looked up by name; requireNonNull throws NullPointerException if
        // that lookup returns null. Each index is then resolved by attribute name.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                Objects.requireNonNull(ResourceHelper.getStyleableIntArray("com.garnelin.ui", "SmsCodeView")), 0, 0);

        try {
            // Unset attributes fall back to 4 cells, the DEFAULT_* sizes, black text, blue
            // selection and cursor, gray cells, and borders shown.
            codeCount = typedArray.getInt(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "codeCount"), 4);
            spacing = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "spacing"), DEFAULT_SPACING);
            textColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "textColor"), Color.BLACK);
            textSize = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "textSize"), DEFAULT_TEXT_SIZE);
            viewHeight = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "viewHeight"), DEFAULT_VIEW_HEIGHT);

            selectColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "selectColor"), Color.BLUE);
            unSelectColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "unSelectColor"), Color.GRAY);
            showBorder = typedArray.getBoolean(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "showBorder"), true);
            borderWidth = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "borderWidth"), DEFAULT_BORDER_WIDTH);
            underlineWidth = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "underlineWidth"), DEFAULT_UNDERLINE_WIDTH);
            cursorColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeView", "cursorColor"), Color.BLUE);
        } finally {
            // Recycling happens in finally, so the typed array is released even if a lookup
            // throws.
            typedArray.recycle();
        }
    }

    /**
     * Initializes the Paint objects for drawing text and borders.
     */
    public final void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the last assignments take effect here, giving a black 2dp stroke; onDraw resets the
        // style, color and width for each cell anyway.
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DimensionsUtils.dp2px(2));
        borderPaint.setColor(Color.BLACK);

        textBounds = new Rect();
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(cursorColor);
        // Cursor width is fixed at 2dp; setCursorColor changes only the color.
        cursorPaint.setStrokeWidth(DimensionsUtils.dp2px(2));
    }

    /**
     * This override and the other logging-only overrides below only log and defer to the
     * superclass.
     */
    @Override
    public void clearFocus() {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "clearFocus");
        super.clearFocus();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "requestFocus");
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Every redraw request, including those from clearCode and the color and width setters, also
     * requests focus.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "invalidate");
        requestFocus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "onDetachedFromWindow");
    }

    /**
     * Example with width 400, height 80, spacing 20, codeCount 4, viewHeight 80: codeWidth is
     * (400-60)/4 = 85, capped to 80. startX is (400-(320+60))/2 = 10 and startY is (80-80)/2 = 0,
     * so the cells are centered horizontally.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        int codeWidth = (width - (spacing * (codeCount - 1))) / codeCount;
        codeWidth = Math.min(codeWidth, viewHeight);

        int startX = (width - (codeCount * codeWidth + (codeCount - 1) * spacing)) / 2;
        int startY = (height - codeWidth) / 2;

        // A view shorter than viewHeight gets cells that are height pixels square, starting at the
        // top edge.
        if (height < viewHeight) {
            startY = 0;
            codeWidth = height;
        }

        // endX adds codeCount spacings rather than codeCount-1; in the example this gives
        // 10+320+80 = 410.
        int endX = startX + codeCount * codeWidth + codeCount * spacing;
        int endY = startY + viewHeight;
        // The underline sits this far above the cell bottom; with viewHeight 80 it is 8 px.
        int cursorOffset = viewHeight / 10;

        // Drawing each code cell
        for (int i = 0; i < codeCount; i++) {
            int charStartX = startX + (codeWidth + spacing) * i;
            int charEndX = charStartX + codeWidth;
            int charEndY = startY + codeWidth;
            // Style and color are reset on every pass because borderPaint is shared with the
            // outline or underline step that follows.
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(Color.TRANSPARENT);
            canvas.drawRect((float) charStartX, (float) startY, (float) (charStartX + codeWidth), (float) charEndY, borderPaint);
            if (showBorder) {//show border
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                // Only the cell equal to focusIndex gets selectColor; the others get
                // unSelectColor.
                borderPaint.setColor(focusIndex == i ? selectColor : unSelectColor);
                canvas.drawRect((float) charStartX, (float) startY, (float) charEndX, (float) charEndY, borderPaint);
            } else {//not show border
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(underlineWidth);
                borderPaint.setColor(focusIndex == i ? selectColor : unSelectColor);
                canvas.drawLine((float) charStartX, charEndY - cursorOffset, charEndX, charEndY - cursorOffset, borderPaint);
            }

            //draw chars
            if (code != null && code.length() > i) {
                String text = String.valueOf(code.charAt(i));
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // This centers the glyph's bounds vertically: with codeWidth 80 and bounds top -30
                // and bottom 0, the baseline is at startY+55, so the glyph spans 25 to 55 within 0
                // to 80.
                float baseline = startY + (codeWidth + textBounds.height()) / 2.0f - textBounds.bottom;
                // Centers the measured glyph width horizontally within the cell.
                float textX = charStartX + (codeWidth - textBounds.width()) / 2.0f;
                canvas.drawText(text, textX, baseline, textPaint);
            }

            //cursor
            if (focusIndex == i) {
                float cursorX = charStartX + (codeWidth / 2.0f);
                // Spans the middle half of the cell: with codeWidth 80 the cursor runs from
                // startY+20 to startY+60.
                float cursorY1 = startY + (codeWidth - codeWidth / 2.0f) / 2.0f;
                float cursorY2 = cursorY1 + (codeWidth / 2.0f);
                // When the cell holds a character, the cursor moves right by half that glyph's
                // width, using the textBounds measured above in the same pass.
                if (code != null && code.length() > i && !String.valueOf(code.charAt(i)).isEmpty()) {
                    cursorX += textBounds.width() / 2.0f;
                }
                canvas.drawLine(cursorX, cursorY1, cursorX, cursorY2, cursorPaint);
            }
        }

        // Places the editor over the cells, viewHeight tall, on each draw so touches on the cells
        // reach it.
        editText.layout(startX, startY, endX, endY);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "onFocusChanged , " + "GainFocus : " + gainFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "onKeyUp ," + " KeyCode : " + keyCode + " , KeyEvent : " + event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "onKeyDown ," + " KeyCode : " + keyCode + " , KeyEvent : " + event);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the given size for EXACTLY; otherwise it wants (spacing+viewHeight)*codeCount wide and
     * viewHeight tall. AT_MOST caps that at the offered size. For example, spacing 20, viewHeight
     * 80 and 4 cells want 400 by 80.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int desiredWidth = (spacing * codeCount) + (viewHeight * codeCount);
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desiredWidth, widthSize);
            } else {
                width = desiredWidth;
            }
        }

        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(viewHeight, heightSize);
            } else {
                height = viewHeight;
            }
        }

        // While spacing still equals DEFAULT_SPACING, it is recomputed by splitting the leftover
        // width into codeCount+1 gaps: (400-320)/5 = 16. An XML or setter value equal to the
        // default is treated the same way.
        if (spacing == DEFAULT_SPACING) {
            spacing = (width - (viewHeight * codeCount)) / (codeCount + 1);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        UiLogHolder.getLogger().debug("SmsCodeView --> " + "requestChildFocus , " + child + " , " + focused);
        super.requestChildFocus(child, focused);
    }

    /**
     * Sets the listener to receive SMS code completion events.
     *
     * @param listener The listener implementing the ISmsCodeListener interface.
     */
    public void setListener(ISmsCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the length filter so the editor accepts the new count, then remeasures because the
     * desired width depends on it.
     */
    public void setCodeCount(int codeCount) {
        this.codeCount = codeCount;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeCount)});
        requestLayout();
    }

    /**
     * A value equal to DEFAULT_SPACING will be recomputed by the next onMeasure.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    /**
     * Requests layout although only the glyph paint uses this size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Color and width setters only need a redraw; through the invalidate override each also
     * requests focus.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        cursorPaint.setColor(cursorColor);
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setUnderlineWidth(float underlineWidth) {
        this.underlineWidth = underlineWidth;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }
}
