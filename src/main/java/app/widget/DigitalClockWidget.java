/*
 * Shows the current time as text. updateTime formats the system time into timeText in 24-hour or
 * 12-hour form, following the device setting. onDraw centers that text horizontally and places it
 * vertically from height and lineUnit. The owner must set context, paint, color and typeface
 * before use, and attaching posts a delayed WidgetUpdate.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import colors.ColorHelper;

import clock.ClockListener;

public final class DigitalClockWidget extends RelativeLayout implements ClockListener {
    public Context context;
    public int width;
    public int height;
    public Paint paint;
    public int lineUnit;
    public String color;
    public Typeface typeface;
    public String timeText;
    public String timeFormat;
    public boolean attached = false;
    public Calendar calendar;

    public DigitalClockWidget(Context context) {
        super(context);
    }

    public final void updateTime() {
        // The Calendar is created once and reused; each call only resets its time to now.
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }

        this.calendar.setTimeInMillis(System.currentTimeMillis());
        // The device's 24-hour setting selects "HH:mm", giving 21:05, instead of "hh:mm aa", which
        // gives 09:05 PM.
        if (DateFormat.is24HourFormat(this.context)) {
            this.timeFormat = "HH:mm";
        } else {
            this.timeFormat = "hh:mm aa";
        }
        this.timeText = (String) DateFormat.format(this.timeFormat, this.calendar);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new WidgetUpdate(this, 23), 350L);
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
        ColorHelper.applyColor(new StringBuilder("#"), this.color, paint);
        paint.setTypeface(this.typeface);
        String text = this.timeText;
        int textX = (this.width / 2) - ((int) (paint.measureText(text) / 2.0f));
        // The text's vertical center lies 3*lineUnit below the middle of the view; for example,
        // height 200 and lineUnit 10 center it at y 130 once the ascent/descent correction is
        // applied.
        int baseline = (this.lineUnit * 3) + (this.height / 2);
        canvas.drawText(text, textX, (int) (baseline - (paint.ascent() + paint.descent()) / 2.0f), paint);
    }
}
