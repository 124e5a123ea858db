/*
 * Draws a round face: a black disc inset from centerX by one tick size, a thick theme-colored
 * outline on the same circle, then the base class's three layers on top.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.colorwheel.GeometryUtil;

import core.AppListConfig;

import colors.ColorHelper;

import widgets.BaseDialView;

public final class ClockFaceView extends BaseDialView {
    public final int tickSize;

    public ClockFaceView(final Context context, final AppListConfig settings) {
        super(context);
        this.config = settings;
        applyConfig();
        // Integer division: a width of 450 gives 10. Any width under 45 gives 0, which makes the
        // outline a hairline.
        tickSize = settings.width / 45;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(
                centerX,
                centerY,
                centerX - tickSize,
                paint);

        // The stroke is centred on the disc's edge. With tickSize 10 and centerX 225, the circle
        // at 215 gets a 20-wide stroke reaching out to 225.
        paint.setStrokeWidth(tickSize * 2);
        ColorHelper.applyColor(
                GeometryUtil.styleKey(
                        paint,
                        Paint.Style.STROKE,
                        "#"
                ),
                config.themeColor,
                paint);
        canvas.drawCircle(
                centerX,
                centerY,
                centerX - tickSize,
                paint);
        drawBottomLayer(canvas);
        drawMiddleLayer(canvas);
        drawTopLayer(canvas);

    }
}
