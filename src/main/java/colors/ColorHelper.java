/*
 * Finishes colour and text strings from a StringBuilder started elsewhere. Both methods append to
 * the builder they receive, so each builder serves one result.
 */
package colors;

import android.graphics.Color;
import android.graphics.Paint;

/** Colour strings built in steps. */
public final class ColorHelper {

    /** Sets paint's colour to sb + hex, sb holding "#" and an optional alpha. */
    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    public static String concat(StringBuilder sb, int value, String s) {
        // On an empty builder, value 30 and s "%" give "30%".
        return sb.append(value).append(s).toString();
    }
}
