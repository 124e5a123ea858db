/*
 * Draws a date dial. updateDate fills the year, day-of-month and month-name strings. onDraw paints
 * wide arcs and bands around a black center disc, then seven weekday dots with today's dot filled,
 * the month name on an upper arc, the day number across the disc and the year on a lower arc. All
 * geometry derives from size, unit, centerX and centerY, and the owner must set paint, bounds,
 * dayPath, color and typeface before drawing. The radius field and dayPath are scratch state
 * reused for every shape, and onDraw works out the weekday itself through getTodayDay.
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

import app.colorwheel.GeometryUtil;

import calendar.DialListener;

import settings.ColorHex;
import core.PrefStore;

import colors.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarWidget extends RelativeLayout implements DialListener {
    public int size;
    public int centerX;
    public int centerY;
    public int radius;
    public RectF bounds;
    public Paint paint;
    public boolean attached = false;
    public Typeface typeface;
    public String yearText;
    public String monthText;
    public String dayText;
    public String color;
    public int unit;
    public Path dayPath;
    public double dotX;
    public double dotY;
    public String dayName;
    public double angleRad;
    public float scale;
    public int dayIndex;

    public static String getTodayDay() {
        Date today = Calendar.getInstance().getTime();
        // Locale.ENGLISH keeps the full weekday name, such as "Monday", in English whatever the
        // device language, so the name comparisons in onDraw can match.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Long.valueOf(today.getTime()));
    }

    public CalendarWidget(Context context) {
        super(context);
    }

    /**
     * Year and day use the default locale. The month name is formatted in English when the language
     * preference is "en" and in the default locale otherwise, then goes through ColorHex.formatText.
     */
    public final void updateDate() {
        this.dayName = getTodayDay();

        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        this.yearText = sdf.format(Long.valueOf(now.getTime()));

        now = Calendar.getInstance().getTime();
        // "dd" always gives two digits, so the 7th becomes "07"; "yyyy" above gives four digits.
        sdf = new SimpleDateFormat("dd", Locale.getDefault());

        this.dayText = sdf.format(Long.valueOf(now.getTime()));
        now = Calendar.getInstance().getTime();
        // The comparison is exact and case-sensitive; an unset preference returns "", which takes
        // the default-locale branch.
        if (PrefStore.instance.getString(R.string.pref_key__language_code, "")
                .equals("en")) {
            sdf = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            this.monthText = ColorHex.formatText(sdf.format(Long.valueOf(now.getTime())));
        } else {
            this.monthText = ColorHex.formatText(new SimpleDateFormat("MMMM", Locale.getDefault())
                    .format(Long.valueOf(now.getTime())));
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The WidgetUpdate built with this view and 22 is posted on the calling thread's looper
        // and runs 350 ms after attach.
        new Handler().postDelayed(new WidgetUpdate(this, 22), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        int unit = this.unit;
        int quarterUnit = unit / 4;
        float thinStroke = quarterUnit;
        paint.setStrokeWidth(thinStroke);
        Paint.Style stroke = Paint.Style.STROKE;
        ColorHelper.applyColor(GeometryUtil.styleKey(paint, stroke, "#"), this.color, paint);
        int centerX = this.centerX;
        int centerY = this.centerY;
        float cy = centerY;
        // This circle uses whatever radius holds on entry: the owner's value before the first
        // draw, and on later draws the year radius left at the end of the previous onDraw.
        canvas.drawCircle(centerX, cy, this.radius, paint);
        int doubleUnit = unit * 2;
        float wideStroke = doubleUnit;
        paint.setStrokeWidth(wideStroke);
        int size = this.size;
        int half = size / 2;
        // Worked example with size 360, unit 12 and center 180: quarterUnit is 3, so outer is 165,
        // and the two arcs there have a stroke of 24.
        int outer = half - quarterUnit - unit;
        this.radius = outer;
        RectF bounds = this.bounds;
        bounds.set(centerX - outer, centerY - outer, centerX + outer, outer + centerY);
        // Angles grow clockwise from 3 o'clock, so the first arc spans 20 back to -40 and the
        // second spans 160 to 220; each is the mirror of the other about the vertical axis.
        canvas.drawArc(bounds, 20.0f, -60.0f, false, paint);
        canvas.drawArc(bounds, 160.0f, 60.0f, false, paint);
        int tripleUnit = unit * 3;
        paint.setStrokeWidth(tripleUnit);
        int fifth = size / 5;
        int halfTriple = tripleUnit / 2;
        // In the example, ring is 18 + 72 = 90, and the 36-wide stroke covers 72 to 108, so its
        // inner edge meets the center disc of radius fifth; the arc spans 200 to 340 across the
        // top.
        int ring = halfTriple + fifth;
        this.radius = ring;
        bounds.set(centerX - ring, centerY - ring, centerX + ring, ring + centerY);
        canvas.drawArc(bounds, 200.0f, 140.0f, false, paint);
        Paint.Style fill = Paint.Style.FILL;
        paint.setStyle(fill);
        float leftX = centerX - this.radius;
        int halfUnit = unit / 2;
        float endDotRadius = halfUnit;
        // The end dots sit at centerX minus and plus ring on the center line, with radius unit/2
        // (6 in the example).
        canvas.drawCircle(leftX, cy, endDotRadius, paint);
        canvas.drawCircle(this.radius + centerX, cy, endDotRadius, paint);
        paint.setStyle(stroke);
        paint.setStrokeWidth(thinStroke);
        this.radius = fifth;
        float innerLeft = centerX - fifth;
        float innerRight = centerX + fifth;
        bounds.set(innerLeft, centerY - fifth, innerRight, centerY + fifth);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        paint.setStyle(fill);
        // -16777216 is opaque black; filling after the stroke covers the disc and the inner half
        // of its outline, leaving the outer half visible.
        paint.setColor(-16777216);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(stroke);
        paint.setStrokeWidth(wideStroke);
        // innerRing is fifth + unit (84 in the example), so the 24-wide band spans 72 to 96, and
        // the arc runs from 20 to 160 along the bottom.
        int innerRing = this.radius + unit;
        bounds.set(centerX - innerRing, centerY - innerRing, centerX + innerRing, innerRing + centerY);
        canvas.drawArc(bounds, 20.0f, 140.0f, false, paint);
        paint.setColor(Color.parseColor("#" + this.color));
        paint.setStyle(stroke);
        paint.setStrokeWidth(thinStroke);
        // The weekday dots sit on this radius: 180 - 21 = 159 in the example.
        this.radius = half - size / 17;

        String today = this.dayName = getTodayDay();
        // If no name matches, dayIndex stays 0, which marks Sunday's dot.
        this.dayIndex = 0;
        if (today.equalsIgnoreCase("Sunday")) {
            this.dayIndex = 0;
        } else if (this.dayName.equalsIgnoreCase("Monday")) {
            this.dayIndex = 1;
        } else if (this.dayName.equalsIgnoreCase("Tuesday")) {
            this.dayIndex = 2;
        } else if (this.dayName.equalsIgnoreCase("Wednesday")) {
            this.dayIndex = 3;
        } else if (this.dayName.equalsIgnoreCase("Thursday")) {
            this.dayIndex = 4;
        } else if (this.dayName.equalsIgnoreCase("Friday")) {
            this.dayIndex = 5;
        } else if (this.dayName.equalsIgnoreCase("Saturday")) {
            this.dayIndex = 6;
        }

        paint.setTypeface(this.typeface);
        paint.setStrokeWidth(unit / 6);
        paint.setTextSize(size / 19);
        paint.setTextAlign(Paint.Align.CENTER);

        // One labelled dot per weekday along the outer arc
        int day = 0;
        Path path;
        while (true) {
            // path is reloaded from dayPath on every pass and still holds it after the loop, where
            // it is reused for the month, day and year text.
            path = this.dayPath;
            if (day >= 7) {
                break;
            }

            // The angle starts at 150 degrees for Sunday and drops by 20 per day to 30 for
            // Saturday; it is also kept in angleRad for the dotY call.
            this.dotX = GeometryUtil.polarX(this.angleRad = (150 - day * 20) * Math.PI / 180.0d, this.radius, centerX);
            this.dotY = GeometryUtil.polarY(this.angleRad, this.radius, centerY);
            ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#"), this.color, paint);
            float dotCenterX = (int) this.dotX;
            float dotCenterY = (int) this.dotY;
            // size/18 - unit/2 gives 20 - 6 = 14 in the example.
            int dotRadius = size / 18 - halfUnit;
            float dotRadiusF = dotRadius;
            canvas.drawCircle(dotCenterX, dotCenterY, dotRadiusF, paint);
            // Only today's dot gets an extra fill, built from the "#80" prefix and this.color.
            if (this.dayIndex == day) {
                ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.FILL, "#80"), this.color, paint);
                canvas.drawCircle((int) this.dotX, (int) this.dotY, dotRadiusF, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(-1);
            path.reset();
            // The label path runs through the dot's center across its diameter; with CENTER
            // alignment and an hOffset of 0 the letter is centered on the dot, and a vOffset of
            // doubleUnit/3 (8 in the example) lowers the baseline.
            path.moveTo((int) this.dotX - dotRadius, (int) this.dotY);
            path.lineTo(dotRadius + (int) this.dotX, (int) this.dotY);
            int textOffset = doubleUnit / 3;
            // The default branch never runs, since day stays within 0..6 inside the loop.
            switch (day) {
                case 0:
                    canvas.drawTextOnPath("S", path, 0.0f, textOffset, paint);
                    break;
                case 1:
                    canvas.drawTextOnPath("M", path, 0.0f, textOffset, paint);
                    break;
                case 2:
                    canvas.drawTextOnPath("T", path, 0.0f, textOffset, paint);
                    break;
                case 3:
                    canvas.drawTextOnPath("W", path, 0.0f, textOffset, paint);
                    break;
                case 4:
                    canvas.drawTextOnPath("T", path, 0.0f, textOffset, paint);
                    break;
                case 5:
                    canvas.drawTextOnPath("F", path, 0.0f, textOffset, paint);
                    break;
                case 6:
                    canvas.drawTextOnPath("S", path, 0.0f, textOffset, paint);
                    break;
                default:
                    canvas.drawTextOnPath("S", path, 0.0f, textOffset, paint);
                    break;
            }
            day++;
        }
        paint.setColor(-1);
        float labelTextSize = size / 13;
        paint.setTextSize(labelTextSize);
        // monthRadius equals the outer edge of the top band (108 in the example); the arc from 220
        // sweeping 100 runs clockwise through 270, so the text reads left to right over the top.
        int monthRadius = tripleUnit + fifth;
        this.radius = monthRadius;
        bounds.set(centerX - monthRadius, centerY - monthRadius, centerX + monthRadius, monthRadius + centerY);
        path.reset();
        path.addArc(bounds, 220.0f, 100.0f);
        Paint.Align align = Paint.Align.CENTER;
        paint.setTextAlign(align);
        Paint.Style textStyle = Paint.Style.FILL;
        paint.setStyle(textStyle);
        canvas.drawTextOnPath(this.monthText, path, 0.0f, -unit / 2, paint);
        paint.setTextSize(size / 7);
        path.reset();
        path.moveTo(innerLeft, cy);
        path.lineTo(innerRight, cy);
        paint.setTextAlign(align);
        // The day number (text size size/7) is centered on a line across the disc at center
        // height, with its baseline lowered by halfTriple (18 in the example).
        canvas.drawTextOnPath(this.dayText, path, 0.0f, halfTriple, paint);
        paint.setColor(-1);
        paint.setTextSize(labelTextSize);
        int yearRadius = doubleUnit + fifth;
        this.radius = yearRadius;
        bounds.set(centerX - yearRadius, centerY - yearRadius, centerX + yearRadius, centerY + yearRadius);
        path.reset();
        // The negative sweep runs the path from 160 back through 90 to 20, that is left to right
        // along the bottom, so the year reads upright; yearRadius is the outer edge of the lower
        // band (96 in the example).
        path.addArc(bounds, 160.0f, -140.0f);
        paint.setTextAlign(align);
        paint.setStyle(textStyle);
        // The vOffset is unit/2 plus the wide stroke (30 in the example), and it shifts the year
        // off the path by that amount.
        canvas.drawTextOnPath(this.yearText, path, 0.0f, unit / 2.0f + wideStroke, paint);
    }
}
