/*
 * Wraps the platform NumberPicker so that value listeners receive this subclass.
 * setOnValueChangedListener here overloads the inherited method rather than overriding it, and it
 * forwards each platform callback to the given listener.
 */
package com.brimemex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The platform NumberPicker with a value listener that receives this view.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces any earlier listener. A null listener makes the first value change throw.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }
}
