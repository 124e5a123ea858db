/*
 * Pairs a Path step with the arithmetic the caller needs next, so one call both draws and yields
 * the next coordinate or colour prefix.
 */
package app.colorwheel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Path steps that hand on what the next call needs. */
public final class PathPainter {

    /** Draws path, then starts the next colour string with prefix. */
    public static StringBuilder drawAndStartColor(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }

    /** Lines to (a, b), returns e - c * d. */
    public static int curveX(Path path, int a, int b, int c, int d, int e) {
        path.lineTo(a, b);
        // Multiplies where GeometryUtil.rightX divides: c=3, d=4, e=20 gives 20 - 12 = 8.
        return e - c * d;
    }
}
