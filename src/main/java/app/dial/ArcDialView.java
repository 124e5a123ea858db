/*
 * Paints a dial over whatever BaseDialView.onDraw draws first: two thin concentric rings, three
 * thick arcs along the outer ring and twelve small dots between the rings, then the base class's
 * bottom, middle and top layers. Sizes come from the public fields strokeWidth, radius and
 * arcRect, which this class never assigns, so a caller must set them, arcRect to a non-null RectF,
 * before the first draw. The centre, paint and config come from the base class.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.colorwheel.GeometryUtil;

import colors.ColorHelper;

import widgets.BaseDialView;

public final class ArcDialView extends BaseDialView {
    /**
     * Arc thickness. The rings and dots are drawn at a fifth of it, and the inner ring sits four
     * of it inside radius.
     */
    public float strokeWidth;
    public float radius;
    /**
     * Reused on every draw as the bounding square of the arcs, so it must be non-null before
     * onDraw runs.
     */
    public RectF arcRect;

    public ArcDialView(final Context context) {
        super(context);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = this.paint;
        final float strokeWidth = this.strokeWidth;
        final float radius = this.radius;

        ColorHelper.applyColor(new StringBuilder("#80"), config.themeColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Thin ring stroke: with strokeWidth 10 both rings are 2 wide.
        paint.setStrokeWidth(strokeWidth / 5f);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // The inner radius is truncated to an int: radius 100.5 and strokeWidth 6 give 76.5, drawn
        // at 76. The dots below reuse this truncated value.
        canvas.drawCircle(centerX, centerY, (int) (radius - 4f * strokeWidth), paint);
        // Color.parseColor throws IllegalArgumentException unless "#" plus config.themeColor is a valid
        // color string. config.themeColor therefore holds hex digits without the "#".
        paint.setColor(Color.parseColor("#" + config.themeColor));
        paint.setStrokeWidth(strokeWidth);
        // Bounding the outer circle makes the arcs run exactly along the ring drawn at radius.
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Android arc angles are degrees clockwise from the positive x axis, so the three arcs
        // cover -45 to 0, 10 to 60 and 120 to 240, with gaps between them. Passing useCenter false
        // draws bare arcs, not wedges.
        canvas.drawArc(arcRect, -45.0F, 45.0F, false, paint);
        canvas.drawArc(arcRect, 10.0F, 50.0F, false, paint);
        canvas.drawArc(arcRect, 120.0F, 120.0F, false, paint);
        // Small dots on a ring just outside the inner circle
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth / 5f);
        // DialView draws the same twelve angles, so keep the two lists matched.
        canvas.drawCircle((float) GeometryUtil.polarY(0.0, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(0.0, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        // Here strokeWidth / 5 divides a float by an int, so it equals the strokeWidth / 5f used
        // on the other lines.
        canvas.drawCircle((float) GeometryUtil.polarY(Math.PI, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(Math.PI, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(Math.PI / 2.0, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(Math.PI / 2.0, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(1.9198621771937625, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(1.9198621771937625, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(2.2689280275926285, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(2.2689280275926285, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(1.2217304763960306, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(1.2217304763960306, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(0.8726646259971648, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(0.8726646259971648, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(4.71238898038469, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(4.71238898038469, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(4.363323129985823, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(4.363323129985823, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(4.014257279586958, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(4.014257279586958, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(5.061454830783555, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(5.061454830783555, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);
        canvas.drawCircle((float) GeometryUtil.polarY(5.410520681182422, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerX), (float) GeometryUtil.polarX(5.410520681182422, strokeWidth * 2f + (int) (radius - 4f * strokeWidth), centerY), strokeWidth / 5f, paint);

        // The base class layers come last, so they paint over the rings, arcs and dots.
        drawBottomLayer(canvas);
        drawMiddleLayer(canvas);
        drawTopLayer(canvas);
    }
}
