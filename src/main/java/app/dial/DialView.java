/*
 * A dial view whose geometry is fixed from the width and height given at construction. It paints
 * the same rings, arcs and dot ring as ArcDialView, using a color string held in the view. Through
 * DialStyle, setText replaces that color and requests a redraw only while the view is attached to
 * a window. setTypeface and refreshLabel do nothing.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.colorwheel.GeometryUtil;

import colors.ColorHelper;

import app.style.DialStyle;

public final class DialView extends RelativeLayout implements DialStyle {
    public final Paint paint;
    public final RectF arcRect;
    public final int strokeWidth;
    public final int centerX;
    public final int centerY;
    public final int radius;
    /**
     * Passed to ColorHelper.applyColor with a "#80" builder for the thin rings and with "#" for
     * the arcs and dots.
     */
    public String colorHex;
    /**
     * Kept in step with window attachment by onAttachedToWindow and onDetachedFromWindow. setText
     * reads it to decide whether to invalidate.
     */
    public boolean attached = false;

    public DialView(int width, int height, Context context, String color) {
        super(context);
        this.colorHex = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcRect = new RectF();
        // All sizes use integer division. Width 600 and height 900 give strokeWidth 20, centerX
        // 300 and centerY 450. A width under 30 gives strokeWidth 0, which collapses every arc and
        // dot.
        strokeWidth = width / 30;
        centerX = width / 2;
        centerY = height / 2;

        // The smaller half-dimension bounds the dial, so the outer ring plus half its stroke fits
        // both ways. For 600 by 900 the width wins and radius is 300 - 20 = 280. Equal sides take
        // the else branch and give the same value.
        if (width < height) {
            radius = centerX - strokeWidth;
        } else {
            radius = centerY - strokeWidth;
        }
    }

    /**
     * Updates the color of the dial and redraws the view if attached.
     *
     * @param colorHex The new color as a hex string.
     */
    @Override
    public void setText(String colorHex) {
        this.colorHex = colorHex;
        // Before attachment there is nothing to redraw. The first draw after attaching uses the
        // new color.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refreshLabel() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four stroke widths inside the outer ring: 280 - 80 = 200 in the 600 by 900 example.
        final int innerRadius = radius - strokeWidth * 4;

        ColorHelper.applyColor(new StringBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Integer division again: strokeWidth 20 gives 4, but 7 gives 1. Anything under 5 gives 0,
        // which means hairline rings and zero-size dots.
        paint.setStrokeWidth(strokeWidth / 5);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(strokeWidth);

        // Bounding the outer circle makes the arcs follow the ring drawn at radius. Angles are
        // degrees clockwise from three o'clock, so the arcs span -45 to 0, 10 to 60 and 120 to
        // 240.
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcRect, -45.0F, 45.0F, false, paint);
        canvas.drawArc(arcRect, 10.0F, 50.0F, false, paint);
        canvas.drawArc(arcRect, 120.0F, 120.0F, false, paint);

        // Small dots on a ring just outside the inner circle
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth / 5);
        // innerRadius + 2 * strokeWidth equals radius - 2 * strokeWidth, midway between the two
        // thin rings: 240 in the example. polarY is given centerX and supplies x, and polarX is
        // given centerY and supplies y.
        canvas.drawCircle(
                (float) GeometryUtil.polarY(0.0, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(0.0, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );

        canvas.drawCircle(
                (float) GeometryUtil.polarY(Math.PI, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(Math.PI, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(Math.PI / 2.0, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(Math.PI / 2.0, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(1.9198621771937625, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(1.9198621771937625, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(2.2689280275926285, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(2.2689280275926285, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(1.2217304763960306, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(1.2217304763960306, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(0.8726646259971648, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(0.8726646259971648, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(4.71238898038469, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(4.71238898038469, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(4.363323129985823, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(4.363323129985823, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(4.014257279586958, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(4.014257279586958, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        canvas.drawCircle(
                (float) GeometryUtil.polarY(5.061454830783555, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(5.061454830783555, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );
        // Last of the twelve dots; ArcDialView.onDraw uses the same angles in the same order.
        canvas.drawCircle(
                (float) GeometryUtil.polarY(5.410520681182422, innerRadius + strokeWidth * 2, centerX),
                (float) GeometryUtil.polarX(5.410520681182422, innerRadius + strokeWidth * 2, centerY),
                strokeWidth / 5, paint
        );

    }

}
