/*
 * Image view that stays square by measuring its height with the width's spec and clips its content
 * to a rounded rectangle. The corner radius defaults to 15 dp.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alritec.module_base.base_util.DensityUtils;

public class SquareRoundImageView extends AppCompatImageView {
    /**
     * In pixels, converted from 15 dp when the view is constructed.
     */
    private int radius = DensityUtils.dp2px(15f);

    public SquareRoundImageView(Context context) {
        this(context, null);
    }

    public SquareRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Taken as pixels. No redraw is requested, so the new radius shows at the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Measuring the height under the width's constraint gives a square. For example, a width of
     * exactly 200 px yields 200 × 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows width to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new path covering the full view bounds is built on every draw, so size changes are
        // picked up.
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is applied before the image draws, so image corners outside the rounded edge
        // are not painted. The background is drawn before onDraw and is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
