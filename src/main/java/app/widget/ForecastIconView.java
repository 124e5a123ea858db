/*
 * Draws a tinted icon: onDraw strokes one 120-degree arc four times over the same square oval, as
 * a wide tint, a narrower black band and two more tinted passes on top, then draws two rays ending
 * in filled dots. Its size and position come from the public fields strokeUnit, viewWidth,
 * iconBase and iconTop, read on every draw, and it reuses the paint, arcBounds and path objects
 * rather than allocating them per frame. setText stores the color and redraws only while attached;
 * setTypeface and refreshLabel do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import colors.ColorHelper;
import app.style.DialStyle;
import app.colorwheel.GeometryUtil;

/**
 * Draws a layered arc tinted with the current color and two short rays
 * ending in dots at 210 and 330 degrees.
 */
public final class ForecastIconView extends RelativeLayout implements DialStyle
{
    public String colorHex;
    public Paint paint;
    public RectF arcBounds;
    public Path path;
    public int iconTop;
    public int viewWidth;
    public int iconBase;
    public int strokeUnit;
    public boolean attached;

    public ForecastIconView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setText(String color) {
        colorHex = color;
        if (attached) invalidate();
    }

    @Override
    public final void refreshLabel() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = paint;
        int u = strokeUnit;
        // u/4 is integer division, so u = 8 gives a 2 px stroke and any u below 4 gives width 0.
        p.setStrokeWidth(u / 4);
        p.setStyle(Paint.Style.STROKE);
        Path path = this.path;
        path.reset();
        int cx = viewWidth / 2;
        int base = iconBase;
        int top = iconTop;
        int cy = base + top;
        int size = GeometryUtil.mulDivAdd(u, 3, 2, base + top) - 3*u;
        RectF oval = arcBounds;
        // The oval is a square centered on (cx, cy), so the arc is circular with radius size.
        oval.set(cx - size, cy - size, cx + size, cy + size);
        // drawArc takes degrees clockwise from three o'clock with y pointing down, so 210 through
        // 330 is the upper part of the circle.
        int start = 210, sweep = 120;
        // Evaluated left to right in int: u = 8 gives 24 * 7 / 6 = 28, wider than the 24 px black
        // band drawn next, so this tint shows as a 2 px rim on each side.
        p.setStrokeWidth(3 * u * 7/6);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, p);
        canvas.drawArc(oval, start, sweep, false, p);
        p.setStrokeWidth(3 * u);
        p.setColor(Color.BLACK);
        canvas.drawArc(oval, start, sweep, false, p);
        // The two prefixed color passes are stacked on the black band, at the same width.
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, p);
        canvas.drawArc(oval, start, sweep, false, p);
        ColorHelper.applyColor(new StringBuilder("#59"), colorHex, p);
        canvas.drawArc(oval, start, sweep, false, p);

        // Color.parseColor throws IllegalArgumentException on a malformed string, so colorHex must
        // be a hex color without its leading '#'.
        p.setColor(Color.parseColor("#" + colorHex));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(u / 4);

        // Example: base + top = 100 and u = 8 give r = 52, rayLength = 26 and outerR = 78, so each
        // ray runs from radius r out to 1.5 r.
        int r = (base + top) - 3*u - 3*u;
        int rayLength = r / 2;
        int outerR = r + rayLength;

        // angles in radians
        double angle210 = 3.6651914291880923;
        double ax = GeometryUtil.polarX(angle210, r, cx);
        double ay = GeometryUtil.polarY(angle210, r, cy);
        double bx = GeometryUtil.polarX(angle210, outerR, cx);
        double by = GeometryUtil.polarY(angle210, outerR, cy);
        path.reset();
        path.moveTo((int) ax, (int) ay);
        path.lineTo((int) bx, (int) by);
        canvas.drawPath(path, p);
        p.setStyle(Paint.Style.FILL);
        // The dot of radius u/2 sits on the outer end of the ray; the style is reset to STROKE
        // afterwards so the second ray's line is stroked, not filled.
        canvas.drawCircle((int) bx, (int) by, u / 2, p);
        p.setStyle(Paint.Style.STROKE);

        double angle330 = 5.759586531581287;
        // The x coordinate is computed inline as cos(angle) * r + cx.
        double ax2 = Math.cos(angle330) * r + cx;
        double ay2 = GeometryUtil.polarY(angle330, r, cy);
        double bx2 = GeometryUtil.polarX(angle330, outerR, cx);
        double by2 = GeometryUtil.polarY(angle330, outerR, cy);
        path.reset();
        path.moveTo((int) ax2, (int) ay2);
        path.lineTo((int) bx2, (int) by2);
        canvas.drawPath(path, p);
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle((int) bx2, (int) by2, u / 2, p);
    }
}
