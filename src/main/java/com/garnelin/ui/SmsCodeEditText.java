package com.garnelin.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garnelin.ui.interfaeces.ISmsCodeListener;
import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.ResourceHelper;

import java.util.Objects;

/**
 * Code-entry field drawn as codeCount cells over a normal EditText; typed digits stay in the
 * EditText text and are painted by onDraw.
 */
public class SmsCodeEditText extends AppCompatEditText {
    public static final int DEFAULT_SPACING = DimensionsUtils.dp2px(10); // Default spacing in pixels
    public static final int DEFAULT_TEXT_SIZE = DimensionsUtils.sp2px(12.0F); // Default text size in pixels

    public final Context context;
    public int codeCount; // Number of characters to be entered
    public boolean showBorder;
    public Paint textPaint; // Paint for the text
    public Paint cursorPaint; // Paint for the cursor
    public int cursorColor;
    public Paint borderPaint; // Paint for the border
    public int textColor;
    public int textSize;
    public int spacing; // Spacing between characters
    public int selectColor;
    public int unSelectColor;
    public ISmsCodeListener listener;

    /**
     * Constructor for the SmsCodeEditText class.
     *
     * @param context The context in which the view is run.
     */
    public SmsCodeEditText(Context context) {
        this(context, null);
    }

    /**
     * Initializes all attributes of the view from the XML file.
     *
     * @param attrs Attributes from XML
     */
    public final void loadAttributes(AttributeSet attrs) {
        // Attributes are looked up by name through ResourceHelper, so the styleable and field
        // names must match R.styleable.SmsCodeEditText. A missing styleable array fails fast in
        // requireNonNull.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                Objects.requireNonNull(ResourceHelper.getStyleableIntArray("com.garnelin.ui", "SmsCodeEditText")), 0, 0);

        // Unset attributes fall back to 4 cells, border on, black text, the DEFAULT_ sizes, blue
        // select and cursor, and gray unselected.
        try {
            codeCount = typedArray.getInt(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "codeCount"), 4);
            showBorder = typedArray.getBoolean(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "showBorder"), true);
            textColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "textColor"), Color.BLACK);
            textSize = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "textSize"), DEFAULT_TEXT_SIZE);
            spacing = typedArray.getDimensionPixelSize(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "spacing"), DEFAULT_SPACING);
            selectColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "selectColor"), Color.BLUE);
            unSelectColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "unSelectColor"), Color.GRAY);
            cursorColor = typedArray.getColor(ResourceHelper.getStyleableFieldId(context, "com.garnelin.ui", "SmsCodeEditText", "cursorColor"), Color.BLUE);
        } finally {
            // The TypedArray is recycled even if a read throws, since it is pooled by the
            // framework.
            typedArray.recycle();
        }
    }

    /**
     * Draws a custom appearance with text and lines for each SMS code character.
     *
     * @param canvas The Canvas object passed to draw custom elements on it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The real text is drawn transparent by the constructor, so super draws nothing visible
        // and only the cells below show.
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        // Cells share the width after the gaps are taken out. For example, width 400, spacing 20
        // and 4 cells gives (400 - 60) / 4 = 85 px, with cells starting at 0, 105, 210 and 315. A
        // codeCount of 0 would divide by zero.
        int codeWidth = (width - (spacing * (codeCount - 1))) / codeCount;
        final String str;
        if (getText() != null) {
            str = getText().toString();
        } else {
            str = "";
        }

        // Drawing each code cell
        for (int i = 0; i < codeCount; i++) {
            int charStartX = (codeWidth + spacing) * i;
            int charEndX = charStartX + codeWidth;

            // The highlighted cell is the next empty one. When all codeCount characters are
            // entered, no cell matches and none is highlighted.
            borderPaint.setColor(str.length() == i ? selectColor : unSelectColor);
            if (showBorder) {
                canvas.drawRect(charStartX, 0, charEndX, height, borderPaint);
            } else {
                canvas.drawLine(charStartX, height - DimensionsUtils.dp2px(2), charEndX, height - DimensionsUtils.dp2px(2), borderPaint);
            }

            if (i < str.length()) {
                String text = String.valueOf(str.charAt(i));
                float textWidth = textPaint.measureText(text);
                // Text is centred vertically from the font metrics, not from the glyph bounds, so
                // every digit sits on the same baseline.
                float baseline = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
                float textHeight = textPaint.getFontMetrics().descent;
                float textX = charStartX + (codeWidth - textWidth) / 2;
                float textY = (baseline / 2) - textHeight + height / 2.0f;
                canvas.drawText(text, textX, textY, textPaint);
            }

            //cursor
            if (i == str.length()) {
                float cursorX = charStartX + (codeWidth - borderPaint.getStrokeWidth()) / 2;
                float cursorHigh = height / 4.0f;
                float cursorMax = height * 3 / 4.0f;
                canvas.drawLine(cursorX, cursorHigh, cursorX, cursorMax, cursorPaint);
            }
        }
    }

    /**
     * Called by the framework when the text in the EditText changes.
     *
     * @param text   The new text.
     * @param start  The start of the changed text.
     * @param before The length of the replaced old text.
     * @param after  The length of the new text.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);

        // This fires on every change that leaves exactly codeCount characters, so replacing a
        // digit in a full field notifies the listener again.
        if (listener != null && text.length() == codeCount) {
            listener.onSmsCodeComplete(text.toString());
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
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DimensionsUtils.dp2px(2));
        borderPaint.setColor(Color.BLACK);

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(cursorColor);
        cursorPaint.setStrokeWidth(DimensionsUtils.dp2px(2));
    }

    /**
     * Constructor for creating the SmsCodeEditText object via XML.
     *
     * @param context The context in which the view is run.
     * @param attrs   Attributes passed from the XML file.
     */
    public SmsCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same as the previous constructor, but with an explicitly defined default style.
     *
     * @param context  The context in which the view is run.
     * @param attrs    Attributes passed from the XML file.
     * @param defStyle Default style attribute.
     */
    public SmsCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        // Order matters here. loadAttributes must run before initPaints and the LengthFilter,
        // because both read the colors and codeCount it sets.
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
        initPaints();
        setBackgroundColor(Color.TRANSPARENT); //set transparent background
        // Input is capped at codeCount characters, so onDraw never has more characters than cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeCount)});
        setCursorVisible(false);
        setMaxLines(1);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setShowSoftInputOnFocus(true);
        // The text is painted transparent and the native cursor is hidden, leaving onDraw as the
        // only visible rendering.
        setTextColor(Color.TRANSPARENT);
        setWillNotDraw(false);

        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Sets the listener to receive SMS code completion events.
     *
     * @param listener The listener implementing the ISmsCodeListener interface.
     */
    public void setListener(ISmsCodeListener listener) {
        this.listener = listener;
    }
}
