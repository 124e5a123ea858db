/*
 * Draws BARS evenly spaced bars up from the bottom edge. The active flag, set from outside,
 * chooses between random tall bars and a flat low row. Each invalidate draws fresh random heights,
 * so a once-a-second redraw looks animated. DialStyle's setText is how a new colour arrives.
 */
package app.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.style.DialStyle;

import java.util.Random;

/** A row of bars in the theme colour: random heights while the music plays, low ones at rest. */
public final class EqualizerView extends RelativeLayout implements DialStyle {
    public static final int BARS = 12;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public boolean active;

    public EqualizerView(Context context, String colorHex) {
        super(context);
        // A RelativeLayout skips onDraw by default; clearing this flag makes the bars draw.
        setWillNotDraw(false);
        // colorHex is six hex digits without '#', so the prefix is added here and in setText.
        paint.setColor(Color.parseColor("#" + colorHex));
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
        float slot = getWidth() / (float) BARS;
        int height = getHeight();
        for (int i = 0; i < BARS; i++) {
            // Active bars span 20% to 100% of the height, while resting bars are all 10%.
            float bar = active ? height * (0.2f + 0.8f * random.nextFloat()) : height / 10f;
            // Each bar fills the middle half of its slot: with width 240 a slot is 20 px, so bar 0
            // runs from x 5 to x 15.
            canvas.drawRect(i * slot + slot / 4, height - bar, (i + 1) * slot - slot / 4, height, paint);
        }
    }
}
