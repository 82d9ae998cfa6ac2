package com.brimemex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of values on the platform NumberPicker. With displayed values set, the label of value v
 * is entry v - minValue, so the labels may outnumber the range (a day wheel cut to 28 keeps its
 * 31 labels). A new limit that moves the value tells the listener, as a turn of the wheel does.
 */
public class NumberPickerView extends NumberPicker {

    private OnValueChangeListener listener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMaxValue(int maxValue) {
        int oldVal = getValue();
        super.setMaxValue(maxValue);
        if (listener != null && getValue() != oldVal) {
            listener.onValueChange(this, oldVal, getValue());
        }
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        this.listener = listener;
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
