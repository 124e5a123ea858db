/*
 * Draws a thick, round-capped arch in the theme colour, rebuilding its rect and path on every draw
 * from fields set from outside. initialized mirrors attachment to the window, so setText and
 * refreshLabel only invalidate while the view is attached. A colour set before attachment simply
 * waits for the first draw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import app.style.DialStyle;

/**
 * An arch over the music page in the theme colour, arcInset in from each side. HomePageLayout
 * sets every field before the view is attached.
 */
public final class ArcBarView extends View implements DialStyle {
    public boolean initialized;
    public int arcInset, viewWidth, viewHeight, strokeWidth;
    public String themeColor;
    public RectF rect;
    public Paint paint;
    public Path path;

    public ArcBarView(Context context) {
        super(context);
    }

    @Override
    public void setText(String colorHex) {
        themeColor = colorHex;
        if (initialized) {
            invalidate();
        }
    }

    /** No text to set. */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refreshLabel() {
        if (initialized) {
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initialized = true;
    }

    @Override
    public void onDetachedFromWindow() {
        initialized = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The upper half of an oval twice the view's height: its ends touch the bottom edge.
        rect.set(arcInset, strokeWidth, viewWidth - arcInset, viewHeight * 2 - strokeWidth);
        path.reset();
        // The arc starts at 180 degrees, the left end, and sweeps 180 clockwise over the top to
        // the right end.
        path.addArc(rect, 180, 180);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // themeColor is hex without '#' and must be set before the first draw.
        paint.setColor(Color.parseColor("#" + themeColor));
        canvas.drawPath(path, paint);
    }
}
