/*
 * Base for bottom-sheet pickers: a subclass supplies the wheels in addColumns and reacts to
 * confirmation in onSubmit. show builds the whole view tree afresh on each call and reads the
 * colour, padding, title and layout fields at that moment, so style setters must be called before
 * show to take effect. The cancel button only dismisses, while the submit button dismisses and
 * then calls onSubmit. column and setValues are the helpers subclasses use to build and refill
 * wheels.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welmelin.maixiaojian.mode.wheelpicker.util.ConvertUtils;

/** Bottom dialog with a cancel / title / submit bar over a row of NumberPicker columns. */
public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private int textColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int topLineColor = Color.LTGRAY;
    private float lineSpaceMultiplier = 2f;
    private String titleText = "";
    private boolean useWeight = true;
    private int paddingH;
    private int paddingV;
    private int topPadding;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        // requestWindowFeature has to run before any content is set, which show does later;
        // removing the title leaves the custom top bar as the only header.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Adds the wheels (see {@link #column}) for the current selection. */
    protected abstract void addColumns(LinearLayout columns);

    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(topPadding, topPadding, topPadding, topPadding);
        top.addView(button("取消", cancelTextColor, v -> dialog.dismiss()));
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(textColor);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title fill all the space between the two buttons and
        // centre its text there.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(button("确定", submitTextColor, v -> {
            dialog.dismiss();
            // onSubmit is only reached from this button; cancelling or dismissing the dialog any
            // other way never calls it.
            onSubmit();
        }));
        root.addView(top);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout columns = new LinearLayout(activity);
        columns.setGravity(Gravity.CENTER);
        columns.setPadding(paddingH, paddingV, paddingH, paddingV);
        // The subclass adds its wheels here, after the top bar and divider line and before the
        // content is attached to the dialog.
        addColumns(columns);
        root.addView(columns);
        dialog.setContentView(root);
        dialog.show();
        // The window is sized after show so the picker spans the full screen width and sits at the
        // bottom.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        // 8dp padding on every side of the button text, converted to pixels for this device.
        int p = ConvertUtils.toPx(activity, 8);
        tv.setPadding(p, p, p, p);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** Adds a wheel (after a divider if not the first) and an optional label after it. */
    protected NumberPicker column(LinearLayout columns, String label) {
        // Any existing child, including a previous column's label, triggers the one-pixel divider,
        // so only the first wheel has none.
        if (columns.getChildCount() > 0) {
            View divider = new View(activity);
            divider.setBackgroundColor(dividerColor);
            columns.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        NumberPicker picker = new NumberPicker(activity);
        // Keeps the wheel's inner text field from taking focus, so tapping a value does not open
        // the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker.setTextColor exists only from API 29; older devices keep the default wheel
        // text colour.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColor);
        }
        // three visible rows of 16dp text, spaced by the line space multiplier
        int height = ConvertUtils.toPx(activity, 3 * 16 * lineSpaceMultiplier);
        // With useWeight the wheels share the row width equally, otherwise each is only as wide as
        // its content. At the default multiplier the height is 3 × 16 × 2 = 96dp.
        columns.addView(picker, useWeight ? new LinearLayout.LayoutParams(0, height, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        if (label != null) {
            TextView tv = new TextView(activity);
            tv.setText(label);
            tv.setTextColor(labelTextColor);
            columns.addView(tv);
        }
        return picker;
    }

    /** Shows the values on a wheel and selects index (clamped). */
    protected static void setValues(NumberPicker picker, String[] values, int index) {
        // An empty list becomes one blank entry, because a max value of -1 would be below the min
        // of 0.
        if (values.length == 0) {
            values = new String[]{""};
        }
        // Clearing the old labels first stops NumberPicker from checking the new min and max
        // against an array of a different length.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // An out-of-range index is clamped, so -1 selects the first entry and a too-large index
        // selects the last.
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    /**
     * Takes effect on the dialog at once, unlike the style setters, which are only read on the
     * next show.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        // NumberPicker always shrinks its text to the column width
    }

    public void setContentPadding(int horizontal, int vertical) {
        paddingH = horizontal;
        paddingV = vertical;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }
}
