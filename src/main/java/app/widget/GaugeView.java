/*
 * Draws a round temperature gauge around (centerX, centerY): stacked concentric arcs, a
 * translucent band whose sweep from the top shows the reading, tick marks, a title along the
 * bottom, and scale labels in Fahrenheit or Celsius. As a WeatherListener it copies the unit and
 * temperature from the PrefStore in updateValues or reloadValues; reloadValues also reloads the
 * title from resources. These methods, setTypeface and setColorHex all store their values first
 * and then repaint only while the view is attached. onDraw reads this shared state on every pass
 * and reuses one Paint, RectF and Path for every shape.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.R;

import colors.ColorHelper;

import app.colorwheel.GeometryUtil;

import listeners.WeatherListener;

import core.ListItemFactory;
import core.PrefStore;

public final class GaugeView extends RelativeLayout implements WeatherListener {
    public Paint paint;
    public Context context;
    public PrefStore dataSource;
    /**
     * Used after "#" and after "#80" in Color.parseColor, so it must be six hex digits; eight
     * digits or null makes parseColor throw IllegalArgumentException inside onDraw.
     */
    public String colorHex;
    public String title;
    /**
     * Only a case-insensitive "F" selects the Fahrenheit sweep and labels; any other value falls
     * through to the Celsius branches.
     */
    public String scaleMode;
    public int gaugeValue;
    public Typeface typeface;
    /**
     * Guards every invalidate call, so values set before attachment or after detachment are stored
     * and shown on the next draw.
     */
    public boolean attached;

    /**
     * Every radius in onDraw steps inward from size/2 in integer fractions of size; with size 360
     * these are size/14 = 25, size/18 = 20, size/28 = 12 and size/36 = 10.
     */
    public int size;
    public int unit;
    public int centerX;
    public int centerY;
    /**
     * Scratch state overwritten before each arc, circle or path, so no drawing step depends on an
     * earlier one except through these fields.
     */
    public RectF arcBounds;
    public int radius;
    public double pointX;
    public double pointY;
    public double angleRad;
    public double rawValue;
    public double angleValue;
    public Path textPath;

    public float density;

    public GaugeView(Context context) {
        super(context);
    }

    @Override
    public final void updateValues() {
        this.scaleMode = dataSource.getUnit();
        this.gaugeValue = dataSource.getTemp();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reloadValues() {
        // Reloading the string lets the title follow a resource change, such as a locale switch,
        // along with the data.
        this.title = context.getResources().getString(R.string.temp);
        this.scaleMode = dataSource.getUnit();
        this.gaugeValue = dataSource.getTemp();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The no-argument Handler posts to the looper of the thread calling onAttachedToWindow,
        // which is the UI thread, so WidgetUpdate runs there about 350 ms after attachment.
        new Handler().postDelayed(new WidgetUpdate(this, 27), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the super call so that no later setter invalidates a view that is leaving
        // the window.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth((unit / 4));

        ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#"), colorHex, paint);

        // With size 360 the rings come out at radius 155 (here), then 130, then 110 (the full
        // circle), then 90 (the inner arc). Each partial arc starts at 150°, lower left, and
        // sweeps clockwise over the top to about 30°, lower right.
        radius = (size / 2) - (size / 14);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        canvas.drawArc(arcBounds, 150, 241, false, paint);

        radius = radius - (size / 14);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        canvas.drawArc(arcBounds, 150, 240, false, paint);

        radius = radius - (size / 18);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius),(centerY + radius));
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        int innerRadius = radius - (size / 18);
        arcBounds.set((centerX - innerRadius), (centerY - innerRadius), (centerX + innerRadius),(centerY + innerRadius));
        canvas.drawArc(arcBounds, 150, 241, false, paint);

        paint.setStrokeWidth((size / 18) + (size / 14));
        // In parseColor's #AARRGGBB form, the "80" prefix gives the value band an alpha of 0x80
        // out of 0xff, about half-transparent.
        paint.setColor(Color.parseColor("#80" + colorHex));
        // Centring a stroke of width size/18 + size/14 on this radius fills the band from the
        // outer ring inward to the full circle. With size 360: a stroke of 45 on radius 155 − 22 =
        // 133 spans about 110 to 155.
        radius = (size / 2) - (size / 14) - (((size / 18) + (size / 14)) / 2);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));

        rawValue = Double.parseDouble(String.valueOf(gaugeValue));
        // The Fahrenheit branch uses the result of ListItemFactory.convertTemp(gaugeValue), while
        // the Celsius branch uses gaugeValue directly. The sweep starts at -90°, the top; positive
        // values run clockwise and negative values anticlockwise.
        angleValue = Double.parseDouble(String.valueOf(ListItemFactory.convertTemp(gaugeValue)));
        // The value arc sweeps at most 120° either way: ±160 °F scaled by 0.75, ±60 °C scaled by 2
        if (scaleMode.equalsIgnoreCase("F")) {
            if (angleValue < -160) {
                angleValue = -160;
            } else if (angleValue > 160) {
                angleValue = 160;
            }
            // Worked example: 80 °F becomes 60°, so the band ends at −30°, where the "80" label
            // sits. In the Celsius branch, 30 °C doubled also gives 60°.
            angleValue = angleValue * 0.75;
            canvas.drawArc(arcBounds, -90, (float) angleValue, false, paint);
        } else {
            if (rawValue > 60) {
                rawValue = 60;
            } else if (rawValue <= -60) {
                rawValue = -60;
            }
            rawValue = rawValue * 2;
            canvas.drawArc(arcBounds, -90, (float) rawValue, false, paint);
        }

        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.parseColor("#" + colorHex));
        // Hub circle at the centre, one eighth of size in radius.
        radius = (size / 8);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(size / 14);
        radius = (size / 8) + (size / 28);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius),(centerY + radius));
        // Two short 30° strokes just outside the hub, one at lower left (120°–150°) and one at
        // lower right (30°–60°).
        canvas.drawArc(arcBounds, 120, 30, false, paint);
        canvas.drawArc(arcBounds, 30, 30, false, paint);

        paint.setStrokeWidth(size / 18);
        // With size 360 this is radius 100. A stroke of size/18 = 20 spans 90 to 110, filling the
        // gap between the inner arc and the full circle across the bottom from 50° to 130°.
        radius = (size / 2) - (size / 14) - (size / 14) - (size / 18) - (size / 36);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius),(centerY + radius));
        canvas.drawArc(arcBounds, 50, 80, false, paint);

        paint.setStrokeWidth(unit / 4);
        // Two small dots sit above the hub at −45° and −135°. Each is stroked in the full colour
        // and then refilled with the "#4d" prefix passed to styleKey, which in parseColor's
        // #AARRGGBB form is an alpha of 0x4d.
        angleRad = -Math.PI / 4.0;
        radius = (size / 36) + (size / 8) + (unit / 2);
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        canvas.drawCircle((int)pointX, (int)pointY, (size / 36), paint);

        ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.FILL, "#4d"), colorHex, paint);
        canvas.drawCircle((int)pointX, (int)pointY, (size / 36), paint);

        ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#"), colorHex, paint);

        angleRad = -2.356194490192345; // -135°
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        canvas.drawCircle((int)pointX, (int)pointY, (size / 36), paint);

        ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.FILL, "#4d"), colorHex, paint);
        canvas.drawCircle((int)pointX, (int)pointY, (size / 36), paint);

        paint.setColor(Color.parseColor(GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#").append(colorHex).toString()));

        paint.setStrokeWidth(size / 14);
        radius = (size / 2) - (size / 14) - (size / 28);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        // Minor ticks every 6° from 156° to 384° (24°). Starting n at 1 and stopping before 40
        // leaves out the two end angles, 150° and 390°, where the major ticks fall.
        for (int n = 1; n < 40; n++) {
            int angle = 6 * n + 150;
            canvas.drawArc(arcBounds, angle, 0.8f, false, paint);
        }

        paint.setStrokeWidth(((size / 18) * 2) + (size / 14));
        radius = (size / 2) - (size / 14) - ((((size / 18) * 2) + (size / 14)) / 2);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        // Five longest ticks at 150°, 210°, 270°, 330° and 390°, the positions of the −160, −80,
        // 0, 80 and 160 °F labels. The wider stroke reaches size/18 further inward than the value
        // band.
        for (int m = 0; m < 5; m++) {
            int angle = 60 * m + 150;
            canvas.drawArc(arcBounds, angle, 0.8f, false, paint);
        }

        paint.setStrokeWidth((size / 18) + (size / 14));
        radius = (size / 2) - (size / 14) - (((size / 18) + (size / 14)) / 2);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        // Mid-length ticks at 180°, 240°, 300° and 360°, under the −120, −40, 40 and 120 °F
        // labels, with the same band width as the value arc.
        for (int l = 0; l < 4; l++) {
            int angle = 60 * l + 180;
            canvas.drawArc(arcBounds, angle, 0.8f, false, paint);
        }

        paint.setTypeface(typeface);

        paint.setStrokeWidth((unit / 4));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 16);
        paint.setColor(Color.WHITE);

        radius = (size / 2) - (size / 14) - (size / 14) - (size / 18);
        arcBounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        textPath.reset();
        // A negative sweep runs the path from 150° back through the bottom to 30°, so the title
        // reads left to right and upright along the lower edge.
        textPath.addArc(arcBounds, 150, -120);
        paint.setStyle(Paint.Style.FILL);
        // The vertical offset of unit*2 moves the title's baseline off the arc path.
        canvas.drawTextOnPath(title, textPath, 0, unit * 2, paint);

        paint.setTextSize(size / 22);
        paint.setStrokeWidth(unit / 4);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        // Each label is anchored on the outer ring at its scale angle: a Fahrenheit value maps to
        // value × 0.75 degrees from the top, a Celsius value to value × 2. Here −π/3 is −60°,
        // which is 40 × 0.75 = 15 × 2 = 30° clockwise from −90°.
        radius = (size / 2) - (size / 14);
        angleRad = -Math.PI / 3;
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        textPath.reset();
        // Each short straight path around an anchor point sets the label's horizontal extent. The
        // start and end offsets differ from label to label so that the centred text clears the
        // ring on its side of the dial.
        textPath.moveTo((float)pointX - (unit * 2), (float) pointY);
        textPath.lineTo((float)pointX + (size / 10), (float) pointY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("40", textPath, 0, -unit / 2, paint);
        } else {
            canvas.drawTextOnPath("15", textPath, 0, -unit / 2, paint);
        }

        angleRad = -Math.PI / 6;
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        textPath.reset();
        textPath.moveTo((float)pointX - unit, (float) pointY);
        textPath.lineTo((float)pointX + (size / 10), (float) pointY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("80", textPath, 0, 0, paint);
        } else {
            canvas.drawTextOnPath("30", textPath, 0, 0, paint);
        }

        textPath.reset();
        // At 0°, the 3 o'clock point, 90° clockwise from the top: 120 × 0.75 = 45 × 2 = 90.
        textPath.moveTo(centerX + radius, centerY);
        textPath.lineTo(centerX + radius + (size / 12), centerY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("120", textPath, 0, unit / 2, paint);
        } else {
            canvas.drawTextOnPath("45", textPath, 0, unit / 2, paint);
        }

        // At +30°, the clockwise end of the 120° scale: 160 °F or 60 °C, the values at which the
        // band is clamped.
        angleRad = Math.PI / 6;
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        textPath.reset();
        textPath.moveTo((float) pointX, (float) pointY);
        textPath.lineTo((float)pointX + (size / 10) + unit, (float) pointY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("160", textPath, -unit / 2, unit, paint);
        } else {
            canvas.drawTextOnPath("60", textPath, -unit / 2, unit, paint);
        }

        textPath.reset();
        // The zero label is centred above the top of the ring, where every value arc starts.
        textPath.moveTo(centerX - (size / 20), centerY - radius);
        textPath.lineTo(centerX + (size / 20), centerY - radius);
        canvas.drawTextOnPath("0", textPath, 0, -unit / 2, paint);

        // −120° mirrors −60° on the anticlockwise side, for −40 °F or −15 °C.
        angleRad =  -2 * Math.PI / 3;
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        textPath.reset();
        textPath.moveTo((float)pointX - (size / 10), (float) pointY);
        textPath.lineTo((float)pointX + unit, (float) pointY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-40", textPath, unit / 2, -unit / 2, paint);
        } else {
            canvas.drawTextOnPath("-15", textPath, unit / 2, -unit / 2, paint);
        }

        angleRad = -2.6179938779914944; // -150°
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        textPath.reset();
        textPath.moveTo((float)pointX - (size / 10), (float) pointY);
        textPath.lineTo((float)pointX, (float) pointY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-80", textPath, 0, 0, paint);
        } else {
            canvas.drawTextOnPath("-30", textPath, 0, 0, paint);
        }

        textPath.reset();
        // At 180°, 90° anticlockwise from the top: −120 °F or −45 °C.
        textPath.moveTo(centerX - radius - (size / 12), centerY);
        textPath.lineTo(centerX - radius, centerY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-120", textPath, 0, unit / 2, paint);
        } else {
            canvas.drawTextOnPath("-45", textPath, 0, unit / 2, paint);
        }

        // −210° is the same direction as 150°, the anticlockwise end of the scale, where the −160
        // °F or −60 °C clamp sits.
        angleRad = -3.6651914291880923; // -210°
        pointX = GeometryUtil.polarX(angleRad, radius, centerX);
        pointY = GeometryUtil.polarY(angleRad, radius, centerY);
        textPath.reset();
        textPath.moveTo((float)pointX - (size / 10) - unit, (float) pointY);
        textPath.lineTo((float)pointX, (float) pointY);
        if (scaleMode.equalsIgnoreCase("F")) {
            canvas.drawTextOnPath("-160", textPath, unit / 2, unit, paint);
        } else {
            canvas.drawTextOnPath("-60", textPath, unit / 2, unit, paint);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // onDraw applies the stored typeface to the paint before drawing the title and labels, so
        // no change is needed here beyond the repaint.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setColorHex(String value) {
        // Stored unvalidated; the format is checked only when onDraw parses it.
        this.colorHex = value;
        if (attached) {
            invalidate();
        }
    }
}
