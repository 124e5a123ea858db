/*
 * Static helpers that each fold one drawing step together with a piece of arithmetic. Callers
 * carry a StringBuilder colour prefix from styleKey into parseColor or alphaColor. They also carry
 * a Path through leftX and rightX while computing the next coordinate.
 */
package app.colorwheel;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.RelativeLayout;

import settings.ColorHex;

/**
 * Drawing steps shared by the views. The style* builders set the paint style and start a colour
 * string with prefix; the path steps act on the path and return the next coordinate.
 */
public final class GeometryUtil {

    public static StringBuilder styleKey(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /** The colour of sb + hex. */
    public static int parseColor(StringBuilder sb, String hex) {
        // The builder is changed in place, so calling this twice on the same builder appends hex
        // twice; each builder suits one colour.
        return Color.parseColor(sb.append(hex).toString());
    }

    /** Draws a line to (a, b), returns e - c / d. */
    public static int rightX(Path path, int a, int b, int c, int d, int e) {
        path.lineTo(a, b);
        // Integer division runs before the subtraction: c=7, d=2, e=10 gives 10 - 3 = 7.
        return e - c / d;
    }

    /** Resets the path, returns a * b / c. */
    public static int leftX(Path path, int a, int b, int c) {
        path.reset();
        // Multiplies before dividing, so a=5, b=3, c=2 gives 15/2 = 7, where a*(b/c) would give 5;
        // a large product can overflow int.
        return a * b / c;
    }

    /** d - a * b / c. */
    public static int scaledOffset(int a, int b, int c, int d) {
        // Same order as leftX: a=5, b=3, c=2, d=20 gives 20 - 7 = 13.
        return d - a * b / c;
    }

    /** d - a * b / c. */
    public static float scaledOffset(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** a * b / c + d. */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /** x of a point at angle on a circle of radius r around c. */
    public static double polarX(double angle, double r, double c) {
        // angle is in radians, as Math.cos and Math.sin take it.
        return Math.cos(angle) * r + c;
    }

    /** y of a point at angle on a circle of radius r around c. */
    public static double polarY(double angle, double r, double c) {
        return Math.sin(angle) * r + c;
    }

    /** Appends the alpha of percent and hex to sb: 30, "#", "FF0000" give "#4DFF0000". */
    public static String alphaColor(int percent, StringBuilder sb, String hex) {
        // The builder normally arrives holding "#" from styleKey, so the alpha digits land right
        // after it.
        return sb.append(ColorHex.alphaHex(percent)).append(hex).toString();
    }

    public static void applySize(int w, int h, View view) {
        // w and h are pixels or the MATCH_PARENT and WRAP_CONTENT constants, and they replace any
        // layout params the view already had.
        view.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }
}
