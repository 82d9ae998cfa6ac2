/*
 * A span that swaps in one fixed typeface both when its text is measured and when it is drawn.
 */
package com.brimemex.customview;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the given typeface on the text it spans.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Setting the typeface while measuring too keeps the measured widths equal to the drawn
        // ones.
        textPaint.setTypeface(typeface);
    }
}
