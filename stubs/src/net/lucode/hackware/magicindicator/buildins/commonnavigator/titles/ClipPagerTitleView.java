/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A centred text title. The part the moving indicator covers is drawn in the clip colour and the
 * rest in the text colour, so the selected title is wholly in the clip colour.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor;
    private int clipColor;
    // the covered share of the width, and whether it is measured from the left edge
    private float clipPercent;
    private boolean clipFromLeft = true;

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** The text size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        float y = (getHeight() - metrics.descent - metrics.ascent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        float clipWidth = getWidth() * clipPercent;
        canvas.save();
        if (clipFromLeft) {
            canvas.clipRect(0, 0, clipWidth, getHeight());
        } else {
            canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(1f, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0f, true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The indicator moves away, towards the right when leftToRight, uncovering this side.
        setClip(1 - leavePercent, !leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The indicator comes in from the left when leftToRight.
        setClip(enterPercent, leftToRight);
    }

    private void setClip(float percent, boolean fromLeft) {
        clipPercent = percent;
        clipFromLeft = fromLeft;
        invalidate();
    }
}
