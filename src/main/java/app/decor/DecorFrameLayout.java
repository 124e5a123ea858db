/*
 * Paints a decorative frame: a black background with bands along the top, bottom, left and right
 * edges. Each band is drawn twice with the one shared Paint and Path, first as a fill in colorHex
 * behind the 0x4D alpha prefix, then as an opaque colorHex outline. All sizes come from unit, so
 * the frame scales with the screen width given to the constructor, while frameHeight places the
 * bottom band and the ends of the side curves.
 */
package app.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.colorwheel.GeometryUtil;
import app.colorwheel.PathPainter;

import colors.ColorHelper;

public final class DecorFrameLayout extends RelativeLayout {
    /**
     * One sixtieth of the screen width by integer division, so 1080 gives 18; every inset, offset
     * and the stroke width are built from it.
     */
    public final int unit;
    public final Path path;
    public final Paint paint;
    public final int frameWidth;
    public final int frameHeight;
    public final String colorHex;

    public DecorFrameLayout(int screenWidth, int screenHeight, Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        frameWidth = screenWidth;
        frameHeight = screenHeight;
        unit = screenWidth / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        Paint paint = this.paint;
        int unit = this.unit;
        // Integer division: unit 18 gives a 4-pixel stroke, so outlines thicken in steps as the
        // screen widens.
        paint.setStrokeWidth(unit / 4);

        StringBuilder builder = GeometryUtil.styleKey(paint, Paint.Style.FILL, "#4D");
        ColorHelper.applyColor(builder, colorHex, paint);
        Path path = this.path;
        // the path still holds the last shape of the previous draw
        path.reset();
        path.moveTo(GeometryUtil.leftX(path, unit, 3, 2), unit * 2);
        path.lineTo(unit / 4, unit / 4);
        path.lineTo(frameWidth - unit / 4, unit / 4);
        path.lineTo(frameWidth - unit * 3 / 2, unit * 2);
        canvas.drawPath(path, paint);

        // Redraws the same path as an opaque outline; colorHex must be hex digits without '#' that
        // Color.parseColor accepts both on their own and after the '4D' alpha prefix.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Each later band sets FILL and the translucent colour again, because the outline pass
        // left the paint stroking in the opaque colour.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        path.reset();
        path.moveTo(unit * 3 / 2, frameHeight - unit * 2);
        path.lineTo(GeometryUtil.rightX(path, unit / 4, frameHeight - unit / 4, unit, 4, frameWidth), frameHeight - unit / 4);
        path.lineTo(frameWidth - unit * 3 / 2, frameHeight - unit * 2);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        path.reset();
        path.moveTo(unit * 3 / 2, unit * 4);
        path.lineTo(unit / 4, unit * 2);
        // The quadratic from the left edge bows inward toward the control point at x = unit*2,
        // mid-height; with unit 18 it reaches x 20, from (4 + 2*36 + 4) / 4, just short of the
        // straight inner edge at x 27.
        path.quadTo(unit * 2, frameHeight / 2, unit / 4, frameHeight - unit * 2);
        path.lineTo(unit * 3 / 2, frameHeight - unit * 4);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        path.reset();
        path.moveTo(frameWidth - unit * 3 / 2, unit * 4);
        path.quadTo(PathPainter.curveX(path, frameWidth - unit / 4, unit * 2, unit, 2, frameWidth), frameHeight / 2, frameWidth - unit / 4, frameHeight - unit * 2);
        path.lineTo(frameWidth - unit * 3 / 2, frameHeight - unit * 4);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
