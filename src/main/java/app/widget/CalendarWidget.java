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

import settings.AppConfig;
import settings.ColorHex;
import core.PrefStore;

import colors.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar dial with weekday dots, month, day and year. size, unit, centerX, centerY, paint,
 * bounds, dayPath, typeface and color must be assigned before onDraw.
 */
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

    /**
     * Weekday names are always in English, so the comparisons in onDraw match whatever the device
     * locale is.
     */
    public static String getTodayDay() {
        Date today = Calendar.getInstance().getTime();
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

        AppConfig config = ColorHex.config;
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        this.yearText = sdf.format(Long.valueOf(now.getTime()));

        now = Calendar.getInstance().getTime();
        sdf = new SimpleDateFormat("dd", Locale.getDefault());

        this.dayText = sdf.format(Long.valueOf(now.getTime()));
        now = Calendar.getInstance().getTime();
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
        // attached is set before the callback is posted to run 350 ms later. Detach clears it.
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
        Paint paint2 = this.paint;
        int unit = this.unit;
        int quarterUnit = unit / 4;
        float thinStroke = (float) quarterUnit;
        paint2.setStrokeWidth(thinStroke);
        Paint.Style stroke = Paint.Style.STROKE;
        ColorHelper.applyColor(GeometryUtil.styleKey(paint2, stroke, "#"), this.color, paint2);
        int centerX = this.centerX;
        int centerY = this.centerY;
        float cy = (float) centerY;
        // this.radius has not been set yet in this pass. It holds the last value from the previous
        // draw (yearRadius), or its initial value on the first draw.
        canvas.drawCircle((float) centerX, cy, (float) this.radius, paint2);
        int doubleUnit = unit * 2;
        float wideStroke = (float) doubleUnit;
        paint2.setStrokeWidth(wideStroke);
        int size = this.size;
        int half = size / 2;
        // Angles run clockwise from 3 o'clock. (20, -60) covers -40..20 on the right, and (160,
        // 60) covers 160..220 on the left.
        int outer = half - quarterUnit - unit;
        this.radius = outer;
        RectF rectF = this.bounds;
        rectF.set(centerX - outer, centerY - outer, centerX + outer, outer + centerY);
        canvas.drawArc(rectF, 20.0f, -60.0f, false, paint2);
        canvas.drawArc(rectF, 160.0f, 60.0f, false, paint2);
        int tripleUnit = unit * 3;
        paint2.setStrokeWidth((float) tripleUnit);
        int fifth = size / 5;
        int halfTriple = tripleUnit / 2;
        // The top arc runs from 200 to 340 degrees. The two end dots sit on the centre line at
        // this ring's 3 and 9 o'clock points, not at the arc ends.
        int ring = halfTriple + fifth;
        this.radius = ring;
        rectF.set(centerX - ring, centerY - ring, centerX + ring, ring + centerY);
        canvas.drawArc(rectF, 200.0f, 140.0f, false, paint2);
        Paint.Style fill = Paint.Style.FILL;
        paint2.setStyle(fill);
        float leftX = (float) (centerX - this.radius);
        int halfUnit = unit / 2;
        float endDotRadius = (float) halfUnit;
        canvas.drawCircle(leftX, cy, endDotRadius, paint2);
        canvas.drawCircle((float) (this.radius + centerX), cy, endDotRadius, paint2);
        paint2.setStyle(stroke);
        paint2.setStrokeWidth(thinStroke);
        // Centre disc of radius size/5: the outline is drawn first, then filled opaque black over
        // it.
        this.radius = fifth;
        float innerLeft = (float) (centerX - fifth);
        float innerRight = (float) (centerX + fifth);
        rectF.set(innerLeft, centerY - fifth, innerRight, centerY + fifth);
        canvas.drawArc(rectF, 0.0f, 360.0f, false, paint2);
        paint2.setStyle(fill);
        paint2.setColor(-16777216);
        canvas.drawArc(rectF, 0.0f, 360.0f, false, paint2);
        paint2.setColor(Color.parseColor("#" + this.color));
        paint2.setStyle(stroke);
        paint2.setStrokeWidth(wideStroke);
        // The lower arc covers 20..160 degrees, one unit outside the centre disc.
        int innerRing = this.radius + unit;
        rectF.set(centerX - innerRing, centerY - innerRing, centerX + innerRing, innerRing + centerY);
        canvas.drawArc(rectF, 20.0f, 140.0f, false, paint2);
        paint2.setColor(Color.parseColor("#" + this.color));
        paint2.setStyle(stroke);
        paint2.setStrokeWidth(thinStroke);
        // The weekday dots lie on this radius: size 340 gives 170 - 20 = 150.
        this.radius = half - size / 17;

        // An unmatched name would leave dayIndex at 0 and highlight Sunday. getTodayDay's English
        // names always match one of these.
        String today = this.dayName = getTodayDay();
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

        paint2.setTypeface(this.typeface);
        paint2.setStrokeWidth((float) (unit / 6));
        paint2.setTextSize((float) (size / 19));
        paint2.setTextAlign(Paint.Align.CENTER);

        // One labelled dot per weekday along the outer arc
        int i4 = 0;
        Path path;
        while (true) {
            path = this.dayPath;
            if (i4 >= 7) {
                break;
            }

            // Angles step from 150 down to 30 degrees in 20-degree steps, starting with Sunday.
            this.dotX = GeometryUtil.polarX(this.angleRad = (150 - i4 * 20) * Math.PI / 180.0d, this.radius, centerX);
            this.dotY = GeometryUtil.polarY(this.angleRad, this.radius, centerY);
            ColorHelper.applyColor(GeometryUtil.styleKey(paint2, Paint.Style.STROKE, "#"), this.color, paint2);
            float dotCenterX = (float) ((int) this.dotX);
            float dotCenterY = (float) ((int) this.dotY);
            // Integer division: size 340 and unit 8 give 18 - 4 = 14.
            int dotRadius = size / 18 - halfUnit;
            float dotRadiusF = (float) dotRadius;
            canvas.drawCircle(dotCenterX, dotCenterY, dotRadiusF, paint2);
            if (this.dayIndex == i4) {
                // Only today's dot gets the extra fill, using the "#80" prefix.
                ColorHelper.applyColor(GeometryUtil.styleKey(paint2, Paint.Style.FILL, "#80"), this.color, paint2);
                canvas.drawCircle((float) ((int) this.dotX), (float) ((int) this.dotY), dotRadiusF, paint2);
            }
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(-1);
            path.reset();
            // The path is a horizontal line across the dot's diameter. Centre alignment puts the
            // letter in the middle, pushed down by doubleUnit/3.
            path.moveTo((float) ((int) this.dotX - dotRadius), (float) ((int) this.dotY));
            path.lineTo((float) (dotRadius + (int) this.dotX), (float) ((int) this.dotY));
            int textOffset = doubleUnit / 3;
            // The default branch never runs, since i4 stays within 0..6 inside the loop.
            switch (i4) {
                case 0:
                    canvas.drawTextOnPath("S", path, 0.0f, (float) textOffset, paint2);
                    break;
                case 1:
                    canvas.drawTextOnPath("M", path, 0.0f, (float) textOffset, paint2);
                    break;
                case 2:
                    canvas.drawTextOnPath("T", path, 0.0f, (float) textOffset, paint2);
                    break;
                case 3:
                    canvas.drawTextOnPath("W", path, 0.0f, (float) textOffset, paint2);
                    break;
                case 4:
                    canvas.drawTextOnPath("T", path, 0.0f, (float) textOffset, paint2);
                    break;
                case 5:
                    canvas.drawTextOnPath("F", path, 0.0f, (float) textOffset, paint2);
                    break;
                case 6:
                    canvas.drawTextOnPath("S", path, 0.0f, (float) textOffset, paint2);
                    break;
                default:
                    canvas.drawTextOnPath("S", path, 0.0f, (float) textOffset, paint2);
                    break;
            }
            i4++;
        }
        paint2.setColor(-1);
        float labelTextSize = (float) (size / 13);
        paint2.setTextSize(labelTextSize);
        int monthRadius = tripleUnit + fifth;
        this.radius = monthRadius;
        rectF.set(centerX - monthRadius, centerY - monthRadius, centerX + monthRadius, monthRadius + centerY);
        // path is still dayPath, reused for the month, day and year labels.
        path.reset();
        // The arc runs clockwise from 220 to 320 degrees over the top. A negative vOffset lifts
        // the month text outward, above the arc.
        path.addArc(rectF, 220.0f, 100.0f);
        Paint.Align align = Paint.Align.CENTER;
        paint2.setTextAlign(align);
        Paint.Style textStyle = Paint.Style.FILL;
        paint2.setStyle(textStyle);
        canvas.drawTextOnPath(this.monthText, path, 0.0f, (float) (-unit / 2), paint2);
        paint2.setTextSize((float) (size / 7));
        path.reset();
        // A chord through the centre across the centre disc. halfTriple pushes the day text down
        // to about the disc's vertical middle.
        path.moveTo(innerLeft, cy);
        path.lineTo(innerRight, cy);
        paint2.setTextAlign(align);
        canvas.drawTextOnPath(this.dayText, path, 0.0f, (float) halfTriple, paint2);
        paint2.setColor(-1);
        paint2.setTextSize(labelTextSize);
        int yearRadius = doubleUnit + fifth;
        this.radius = yearRadius;
        rectF.set(centerX - yearRadius, centerY - yearRadius, centerX + yearRadius, centerY + yearRadius);
        path.reset();
        // The negative sweep runs counter-clockwise from 160 degrees through the bottom to 20, so
        // the year reads left to right. The positive offset moves it outward, below the ring.
        path.addArc(rectF, 160.0f, -140.0f);
        paint2.setTextAlign(align);
        paint2.setStyle(textStyle);
        canvas.drawTextOnPath(this.yearText, path, 0.0f, unit / 2.0f + wideStroke, paint2);
    }
}
