/*
 * Draws a record symbol in the theme colour with one Paint, whose colour setText replaces. Both
 * circles are centred on the width and height given at construction, not on the measured size.
 * Colour strings are hex without '#', and Color.parseColor throws IllegalArgumentException on one
 * it cannot parse.
 */
package panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import app.style.DialStyle;

/** A record in the theme colour: a ring with a dot at its centre. */
public final class AlbumArtView extends View implements DialStyle {
    public final int width, height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlbumArtView(Context context, int width, int height, String themeColor) {
        super(context);
        this.width = width;
        this.height = height;
        paint.setColor(Color.parseColor("#" + themeColor));
    }

    @Override
    public void setText(String colorHex) {
        paint.setColor(Color.parseColor("#" + colorHex));
        invalidate();
    }

    /** No text to set. */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refreshLabel() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke and radius scale with the smaller side: 300 by 300 gives a stroke of 10, a ring
        // radius of 140 (its outer edge at 145, inside the view) and a dot of radius 35.
        float stroke = Math.min(width, height) / 30f;
        float radius = Math.min(width, height) / 2f - stroke;
        paint.setStrokeWidth(stroke);
        // The shared paint switches from stroke to fill between the two circles, so the ring has
        // to be drawn first.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f, height / 2f, radius / 4, paint);
    }
}
