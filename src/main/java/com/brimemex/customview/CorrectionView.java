/*
 * Draws the view's image, then a filled round dot at the point last passed to setPoint, given in
 * view pixels.
 */
package com.brimemex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The level: its image with a dot drawn at the point given in view pixels.
 */
public class CorrectionView extends ImageView {

    private Point point;
    private Paint paintDot;

    public CorrectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintDot = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDot.setStyle(Paint.Style.FILL);
        paintDot.setColor(Color.parseColor("#ff5a5f"));
    }

    public void setPoint(Point point) {
        this.point = point;
        // invalidate makes onDraw run again with the new point; passing null removes the dot.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (point != null) {
            // The radius follows the view height, e.g. a 320 px tall view gives a 20 px dot,
            // whatever the point.
            canvas.drawCircle(point.x, point.y, getHeight() / 16f, paintDot);
        }
    }
}
