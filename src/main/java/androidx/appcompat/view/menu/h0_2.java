package androidx.appcompat.view.menu;

import settings.ColorHex;

/** The app's own arithmetic helpers (not androidx). */
public final class h0_2 {

    /** y of a point at angle on a circle of radius r around c. */
    public static double D(double angle, double r, double c) {
        return Math.sin(angle) * r + c;
    }

    /** h - f * b / c. */
    public static float g(float f, float b, float c, float h) {
        return h - f * b / c;
    }

    /** Appends the alpha of percent and hex to sb: 30, "#", "FF0000" give "#4DFF0000". */
    public static String n(int percent, StringBuilder sb, String hex) {
        return sb.append(ColorHex.alphaHex(percent)).append(hex).toString();
    }
}
