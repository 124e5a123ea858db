/*
 * Draws a circular battery gauge. updateBattery reads the sticky battery broadcast and the battery
 * service, picks a charging or discharging icon, and stores the level as a percentage, a sweep
 * angle and a label. onDraw then paints concentric rings, a level arc with a knob at its end, the
 * centered label and the icon from those fields. The owner must assign paint, bounds, color,
 * typeface, size, height, strokeWidth, centerX, centerY and context before the first update or
 * draw, because the code reads them with no null checks. The radius field is scratch state that is
 * rewritten for each circle during a draw.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import app.colorwheel.GeometryUtil;

import res.DrawableLoader;
import res.ResourceCache;

import colors.ColorHelper;

import battery.Refreshable;

public final class BatteryWidget extends RelativeLayout implements Refreshable {
    public Context context;
    public int height;
    public int centerX;
    public int centerY;
    public int radius;
    public RectF bounds;
    public Paint paint;
    public int size;
    public Typeface typeface;
    public int strokeWidth;
    public String color;
    public float level;
    public String levelText;
    public float sweepAngle;
    public boolean attached = false;
    public double arcX;
    public Drawable batteryIcon;
    public double angleRad;

    public float touchX;

    public BatteryWidget(Context context) {
        super(context);
    }

    public final void updateBattery() {
        // registerReceiver with a null receiver only returns the current sticky BATTERY_CHANGED
        // intent and does not subscribe to later changes; the result is null when no such
        // broadcast is held, and then every flag below stays false.
        Intent batteryIntent = Launcher.instance
                .registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        boolean isCharging = false;
        boolean isAC = false;
        boolean isUSB = false;

        if (batteryIntent != null) {
            // A missing extra yields -1, which matches no status or plug constant, so the flag
            // stays false.
            int status = batteryIntent.getIntExtra("status", -1);
            isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING);
        }

        if (batteryIntent != null) {
            int plugged = batteryIntent.getIntExtra("plugged", -1);
            // Other plug types do not count here, but a charging status alone still selects the
            // charging icon.
            isAC = (plugged == BatteryManager.BATTERY_PLUGGED_AC);
            isUSB = (plugged == BatteryManager.BATTERY_PLUGGED_USB);
        }
        // Either a charging status or an AC or USB plug selects the charging icon; for example, a
        // battery on USB whose status is no longer charging still gets the charging icon.
        boolean showCharging = isCharging || ((isAC || isUSB) ? true : false);

        if (showCharging) {
            Context ctx = this.context;
            Resources resources = ctx.getResources();
            Resources.Theme theme = ctx.getTheme();
            ThreadLocal threadLocal = ResourceCache.cache;
            this.batteryIcon = DrawableLoader.load(resources, R.drawable.battery, theme);
        } else {
            Context ctx = this.context;
            Resources resources = ctx.getResources();
            Resources.Theme theme = ctx.getTheme();
            ThreadLocal threadLocal = ResourceCache.cache;
            this.batteryIcon = DrawableLoader.load(resources, R.drawable.battery_discharging, theme);
        }

        // 50 is the value used when Launcher.instance is null or the battery service call throws,
        // so the gauge then draws half full instead of failing.
        float batteryPercentage = 50.0f;
        Context context = Launcher.instance;
        if (context != null) {
            try {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService("batterymanager");
                // The capacity is the remaining charge in percent.
                batteryPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
            }
        }

        this.level = batteryPercentage;
        // 3.6 degrees per percent maps 0..100 onto a full 0..360 circle; for example, 42% gives a
        // sweep of 151.2 degrees.
        this.sweepAngle = batteryPercentage * 3.6f;
        // The label uses the level truncated to an int, so 42.0 becomes 42, which
        // ColorHelper.concat joins with "%".
        this.levelText = ColorHelper.concat(new StringBuilder(), (int) this.level, "%");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // new Handler() binds to the looper of the calling thread, which is the UI thread for
        // attach callbacks; the WidgetUpdate built with this view and 21 runs 350 ms later.
        new Handler().postDelayed(new WidgetUpdate(this, 21), 350L);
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
        paint.setTypeface(this.typeface);
        // This is integer division: a strokeWidth of 10 gives 2, and any value below 4 gives 0,
        // which Paint draws as a hairline.
        paint.setStrokeWidth(this.strokeWidth / 4);
        // styleKey receives the paint, STROKE and the "#73" prefix, and returns the builder that
        // applyColor combines with this.color for the first outer circle.
        StringBuilder colorBuilder = GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#73");

        ColorHelper.applyColor(colorBuilder, this.color, paint);
        int strokeWidth = this.strokeWidth;
        // Worked example with size 400 and strokeWidth 20: margin is 30 and outerRadius is 170,
        // the radius of both the outer circle and the later level arc.
        int margin = (3 * strokeWidth) / 2;
        int outerRadius = (this.size / 2) - margin;
        this.radius = outerRadius;
        RectF bounds = this.bounds;
        int centerX = this.centerX;
        int centerY = this.centerY;
        bounds.set(((float) centerX) - ((float) outerRadius), ((float) centerY) - ((float) outerRadius), ((float) centerX) + ((float) outerRadius), ((float) centerY) + ((float) outerRadius));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, paint);
        // Color.parseColor needs "#" plus six or eight hex digits, so color must be a bare hex
        // string; any other value throws IllegalArgumentException here.
        paint.setColor(Color.parseColor("#" + this.color));
        // With the example numbers, the ring sits at radius 100 and the inner circle at 80.
        int ringRadius = this.size / 4;
        this.radius = ringRadius;
        bounds.set(((float) centerX) - ((float) ringRadius), ((float) centerY) - ((float) ringRadius), ((float) centerX) + ((float) ringRadius), ((float) centerY) + ((float) ringRadius));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, paint);
        int innerRadius = ringRadius - strokeWidth;
        this.radius = innerRadius;
        bounds.set(((float) centerX) - ((float) innerRadius), ((float) centerY) - ((float) innerRadius), ((float) centerX) + ((float) innerRadius), ((float) centerY) + ((float) innerRadius));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, paint);
        ColorHelper.applyColor(new StringBuilder("#4d"), this.color, paint);
        paint.setStrokeWidth(this.strokeWidth);
        // A stroke of full strokeWidth centered at ringRadius - strokeWidth/2 covers exactly the
        // gap from innerRadius to ringRadius; in the example, radius 90 with width 20 spans 80 to
        // 100.
        int bandRadius = ringRadius - (this.strokeWidth / 2);
        this.radius = bandRadius;
        bounds.set(((float) centerX) - ((float) bandRadius), ((float) centerY) - ((float) bandRadius), ((float) centerX) + ((float) bandRadius), ((float) centerY) + ((float) bandRadius));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, paint);
        paint.setStrokeWidth(this.strokeWidth / 2.0f);
        ColorHelper.applyColor(new StringBuilder("#"), this.color, paint);
        // radius is set back to outerRadius because the knob calculation below reads this field,
        // which puts the knob on the level arc.
        this.radius = outerRadius;
        bounds.set(((float) centerX) - ((float) outerRadius), ((float) centerY) - ((float) outerRadius), ((float) centerX) + ((float) outerRadius), ((float) centerY) + ((float) outerRadius));
        // drawArc measures angles clockwise from 3 o'clock, so a start of -90 begins the arc at
        // the top, and the sweep grows clockwise with the level.
        canvas.drawArc(this.bounds, -90.0f, this.sweepAngle, false, paint);
        // Knob at the end of the level arc
        this.angleRad = (this.sweepAngle - 90.0f) * Math.PI / 180.0d;
        this.arcX = GeometryUtil.polarX(this.angleRad, this.radius, this.centerX);
        int knobY = (int) GeometryUtil.polarY(this.angleRad, this.radius, this.centerY);
        int knobX = (int) this.arcX;
        float knobRadius = this.strokeWidth / 4.0f;
        canvas.drawCircle(knobX, knobY, knobRadius, paint);
        // From here on the paint is set up for text: the size is twice strokeWidth (40 in the
        // example), the style is FILL and the color is opaque white (-1).
        paint.setTextSize(this.strokeWidth * 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        String text = this.levelText;
        // The label is centered horizontally on size/2, not centerX; vertically it is centered on
        // height/2 by subtracting half of ascent plus descent.
        int textX = (this.size / 2) - ((int) (paint.measureText(text) / 2.0f));
        int textY = (int) ((this.height / 2) - ((paint.ascent() + paint.descent()) / 2.0f));
        canvas.drawText(text, textX, textY, paint);
        Drawable drawable = this.batteryIcon;
        if (drawable != null) {
            // The icon box spans size/2 - margin to size/2 + margin across and 0 to 3*strokeWidth
            // down; in the example that is x 170..230 and y 0..60, a 60-wide square centered
            // horizontally.
            drawable.setBounds(outerRadius, 0, margin + (this.size / 2), 3 * strokeWidth);
            this.batteryIcon.draw(canvas);
        }
    }
}
