/*
 * Builds a compound control that shows a number between two buttons, with its minimum, maximum,
 * step and colors read from XML attributes. setValue rounds the value to two decimals and clamps
 * it into [minValue, maxValue]. It stores the old value in previousValue and shows the new one
 * through the shared formatter. Clicks on the two buttons go to SwitcherClickListener instances,
 * each given this view and a code of 0 or 1.
 */
package com.garrorel.crossstitch.ui.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.garrorel.crossstitch.R;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function1;

import paradise.controls.SwitcherClickListener;

public class SwitcherButton extends RelativeLayout {
    public TextView counterText;
    public Button subtractButton;
    public Button addButton;

    /**
     * Only a fallback, because the constructor overwrites it with the step attribute, which also
     * defaults to 0.25.
     */
    public float step = 0.25f;
    public float minValue;
    public float maxValue;

    public float value;
    public float previousValue;
    // Until a caller sets one, + and - change only the value (SwitcherClickListener calls it unchecked).
    public Function1 valueListener = value -> kotlin.Unit.INSTANCE;

    /**
     * Shows at most two decimals and drops trailing zeros, so 1.5 shows as "1.5" and 2.0 shows as
     * "2".
     */
    public final DecimalFormat formatter = new DecimalFormat("0.##");

    public SwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before the findViewById calls below, or they would find
        // nothing.
        inflate(context, R.layout.view_switcher_button, this);

        Resources r = getResources();
        int themeColorPrimary = context.getColor(R.color.colorPrimary);
        int themeColorText = context.getColor(R.color.text);
        Drawable bg = r.getDrawable(R.drawable.button_bg);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitcherButton, 0, 0);

        Drawable backgroundDrawable;
        int textColor;
        float textSize;
        int textColorButtons;

        // These indices are positions in R.styleable.SwitcherButton, so they must match its
        // order. The maximum defaults to Integer.MAX_VALUE as a float.
        minValue = ta.getInt(3, 0);
        maxValue = ta.getInt(2, Integer.MAX_VALUE);
        step = ta.getFloat(4, 0.25f);
        textSize = ta.getDimension(6, 13.0f);
        textColor = ta.getColor(0, themeColorPrimary);
        textColorButtons = ta.getColor(5, themeColorText);
        backgroundDrawable = ta.getDrawable(1);

        subtractButton = findViewById(R.id.subtract_btn);
        addButton = findViewById(R.id.add_btn);
        counterText = findViewById(R.id.number_counter);
        LinearLayout layout = findViewById(R.id.layout);

        subtractButton.setTextColor(textColorButtons);
        addButton.setTextColor(textColorButtons);
        counterText.setTextColor(textColorButtons);

        setValue(minValue);
        // setValue just copied the field's initial 0 into previousValue, so both fields are reset
        // here to start equal at minValue.
        previousValue = value = minValue;

        subtractButton.setOnClickListener(new SwitcherClickListener(this, 0));
        addButton.setOnClickListener(new SwitcherClickListener(this, 1));

        // Every attribute has been read by this point, and ta must not be used after recycling.
        ta.recycle();
    }

    public void setValue(float val) {
        previousValue = value;
        // Rounds before clamping, so the bounds come out exact: 1.234 becomes round(123.4) = 123,
        // which gives 1.23. If minValue exceeds maxValue, the minimum check runs last and wins.
        value = Math.round(val * 100) / 100.0f;
        if (value > maxValue) {
            value = maxValue;
        }
        if (value < minValue) {
            value = minValue;
        }
        counterText.setText(formatter.format(value));
    }

    @FunctionalInterface
    public interface ClickListener {
        void onClick();
    }

    /**
     * Lets a Java lambda taking a float be passed where a Function1 is expected; invoke casts its
     * argument to Float, so any other type throws ClassCastException.
     */
    public interface OnValueChangeListener extends Function1 {
        void onValueChange(float value);

        @Override
        default Object invoke(Object value) {
            onValueChange((Float) value);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnValueChangeListener(Function1 listener) {
        this.valueListener = listener;
    }

}
