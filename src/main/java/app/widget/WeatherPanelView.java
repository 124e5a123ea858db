/*
 * Shows stored weather as text. loadWeatherValues reads the current, minimum and maximum
 * temperatures, unit, summary, condition, four day labels and four daily ranges from PrefStore and
 * turns them into display strings; onDraw then places those strings at positions proportional to
 * the view's current size. reloadValues and updateValues both reload and then redraw while
 * attached, and setColorHex only redraws. Attaching to a window schedules a WidgetUpdate, and
 * touches go to a ViewTouchListener built with 2.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.R;

import core.ListItemFactory;
import core.PrefStore;
import listeners.WeatherListener;
import app.colorwheel.GeometryUtil;
import touch.ViewTouchListener;

public final class WeatherPanelView extends RelativeLayout implements WeatherListener
{
    public String minTempText = "", maxTempText = "", summaryText = "", conditionText = "";
    public String unitSuffix = "", day1Label = "", day2Label = "", day3Label = "", day4Label = "";
    public String range1 = "", range2 = "", range3 = "", range4 = "";
    public String currentTempText = "";
    public float scale;
    public int minTemp, maxTemp;
    public int viewWidth, viewHeight, textUnit;
    public boolean attached = false;

    public Typeface typeface;
    public final Paint paint;
    public final PrefStore settings;

    public WeatherPanelView(Context context, Typeface typeface, PrefStore settings)
    {
        super(context);
        this.typeface = typeface;
        this.settings = settings;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        setOnTouchListener(new ViewTouchListener(this, context, 2));
    }

    /**
     * Centers text on (cx, cy): x moves left by half the measured width, and since ascent is
     * negative and descent positive, subtracting their mean puts the middle of the glyph box on
     * cy. Ascent -20 and descent 5 give y = cy + 7 after truncation.
     */
    public static void drawCenteredText(String text, int cx, int cy, Paint p, Canvas canvas)
    {
        int x = cx - (int) (p.measureText(text) / 2f);
        float ascent = p.ascent();
        float descent = p.descent();
        int y = (int) (cy - (ascent + descent) / 2f);
        canvas.drawText(text, x, y, p);
    }

    @Override
    public final void setColorHex(String colorHex)
    {
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reloadValues()
    {
        loadWeatherValues();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void updateValues()
    {
        loadWeatherValues();
        if (attached) {
            invalidate();
        }
    }

    public final void loadWeatherValues()
    {
        final PrefStore prefs = settings;
        summaryText = prefs.getSummary();
        conditionText = prefs.getString(R.string.pref_key__temp_condition, "Clear");
        unitSuffix  = prefs.getUnit();
        prefs.getTemp();
        minTemp = prefs.getInt(R.string.pref_key__temp_min, 5);
        maxTemp = prefs.getInt(R.string.pref_key__temp_max, 10);
        day1Label = ListItemFactory.dayLabel(1);
        day2Label = ListItemFactory.dayLabel(2);
        day3Label = ListItemFactory.dayLabel(3);
        day4Label = ListItemFactory.dayLabel(4);
        final int min1 = prefs.getDay1Min();
        final int max1 = prefs.getDay1Max();
        final int min2 = prefs.getDay2Min();
        final int max2 = prefs.getDay2Max();
        final int min3 = prefs.getDay3Min();
        final int max3 = prefs.getDay3Max();
        final int min4 = prefs.getDay4Min();
        final int max4 = prefs.getDay4Max();
        // "C".equalsIgnoreCase is false for null, so a null unit takes the conversion branch. In
        // the Celsius branch raw values are used, for example min 3 and max 9 give "3-9°C";
        // otherwise every number first passes through ListItemFactory.convertTemp.
        if ("C".equalsIgnoreCase(unitSuffix)) {
            currentTempText = prefs.getTemp() + "°" + unitSuffix;
            minTempText = minTemp + "°" + unitSuffix;
            maxTempText = maxTemp + "°" + unitSuffix;
            range1 = min1 + "-" + max1 + "°" + unitSuffix;
            range2 = min2 + "-" + max2 + "°" + unitSuffix;
            range3 = min3 + "-" + max3 + "°" + unitSuffix;
            range4 = min4 + "-" + max4 + "°" + unitSuffix;
        } else {
            currentTempText = ListItemFactory.convertTemp(prefs.getTemp()) + "°" + unitSuffix;
            minTempText = ListItemFactory.convertTemp(minTemp) + "°" + unitSuffix;
            maxTempText = ListItemFactory.convertTemp(maxTemp) + "°" + unitSuffix;
            range1 = ListItemFactory.convertTemp(min1) + "-" + ListItemFactory.convertTemp(max1) + "°" + unitSuffix;
            range2 = ListItemFactory.convertTemp(min2) + "-" + ListItemFactory.convertTemp(max2) + "°" + unitSuffix;
            range3 = ListItemFactory.convertTemp(min3) + "-" + ListItemFactory.convertTemp(max3) + "°" + unitSuffix;
            range4 = ListItemFactory.convertTemp(min4) + "-" + ListItemFactory.convertTemp(max4) + "°" + unitSuffix;
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // A new Handler binds to the calling thread's looper; each attach posts another
        // WidgetUpdate to run 350 ms later.
        new Handler().postDelayed(new WidgetUpdate(this, 26), 350);

    }

    @Override
    public final void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Size is read on each draw, so layout changes apply without reloading. Width 600 gives
        // textUnit 20.
        viewWidth = getWidth();
        viewHeight = getHeight();
        textUnit = viewWidth/30;
        Paint p = paint;
        p.setTypeface(typeface);
        p.setTextSize(textUnit);
        p.setColor(Color.WHITE);

        // Minimum on the left, maximum on the right, both 1.5 text units from the top (30 px at
        // textUnit 20).
        drawCenteredText(minTempText, viewWidth/6,textUnit*3/2, p, canvas);
        drawCenteredText(maxTempText, viewWidth-viewWidth/6,textUnit*3/2, p, canvas);

        // Column x values use integer division: width 600 gives 100+40 = 140, 200+50 = 250, 300+54
        // = 354 and 400+66 = 466. Day labels sit at 88% of the height and their ranges below at
        // 91%.
        drawCenteredText(day1Label, viewWidth/6 + (viewWidth/15),viewHeight*88/100, p, canvas);
        drawCenteredText(day2Label, (viewWidth*2/6) + (viewWidth/12),viewHeight*88/100, p, canvas);
        drawCenteredText(day3Label, (viewWidth*3/6) + (viewWidth/11),viewHeight*88/100, p, canvas);
        drawCenteredText(day4Label, (viewWidth*4/6) + (viewWidth/9),viewHeight*88/100, p, canvas);

        drawCenteredText(range1, viewWidth/6 + (viewWidth/15),viewHeight*91/100, p, canvas);
        drawCenteredText(range2, (viewWidth*2/6) + (viewWidth/12),viewHeight*91/100, p, canvas);
        drawCenteredText(range3, (viewWidth*3/6) + (viewWidth/11),viewHeight*91/100, p, canvas);
        drawCenteredText(range4, (viewWidth*4/6) + (viewWidth/9),viewHeight*91/100, p, canvas);

        p.setTextSize(textUnit*2);

        // Summary and condition mirror each other at a fifth of the width from each edge, in
        // double-size text.
        drawCenteredText(summaryText, viewWidth/5, GeometryUtil.mulDivAdd(viewWidth, 55, 100, viewHeight/2), p, canvas);
        drawCenteredText(conditionText, viewWidth-viewWidth/5, GeometryUtil.mulDivAdd(viewWidth, 45, 100, viewHeight/2), p, canvas);

        // The 2f divisor makes this float arithmetic, so textUnit 20 gives 30.0; the current
        // temperature is drawn last, centered in the view.
        p.setTextSize(textUnit * 3/2f);
        drawCenteredText(currentTempText, viewWidth/2, viewHeight/2, p, canvas);
    }
}
