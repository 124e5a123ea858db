/*
 * Implemented by views that follow theme changes; EqualizerView reads setText's argument as its
 * bar colour.
 */
package app.style;

import android.graphics.Typeface;

/** A themed view: takes the theme colour (hex, no '#'), the typeface, and re-reads its strings. */
public interface DialStyle {
    void setText(String colorHex);

    void setTypeface(Typeface typeface);

    void refreshLabel();
}
