package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.R;

import colors.ColorHelper;
import app.style.DialStyle;
import app.colorwheel.GeometryUtil;
import app.colorwheel.PathPainter;

/**
 * Trapezoid label tile. zone picks the label (1 apps, 2 quotes, 3 weather, 4 music) and also
 * becomes the touch zone number, so the text and the tap target stay paired. Any other value draws
 * only the tinted shape.
 */
public final class CurvedLabelView extends RelativeLayout implements DialStyle
{
    /**
     * colorHex is not visible text. setText overwrites it and onDraw passes it to ColorHelper.
     */
    public String colorHex, appsLabel = "", quotesLabel = "", weatherLabel = "", musicLabel = "";
    public final int zone;
    public final float width, height, unit;
    public final Context context;
    public Typeface typeface;
    public final Paint paint;
    public final Path path;
    public boolean attached = false;
    public float touchX, touchY;

    public CurvedLabelView(Context context, String colorHex, Typeface typeface,
                    float width, float height, int zone)
    {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.zone = zone;
        this.width = width;
        this.height = height;
        // All drawing sizes derive from the width. Width 600 gives unit 10, text size 20 and
        // stroke 2.5.
        unit = width/60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(unit * 2);
        path = new Path();
        appsLabel = context.getResources().getString(R.string.apps);
        quotesLabel = context.getResources().getString(R.string.quotes);
        weatherLabel = context.getResources().getString(R.string.weather);
        musicLabel = context.getResources().getString(R.string.music);
        setOnTouchListener(new PanelTouchZone(this, context, zone, width, height));
    }

    @Override
    public final void setText(String color)
    {
        colorHex = color;
        // Redraws only while attached. Values set earlier are picked up by the first draw after
        // attachment.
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
    public final void refreshLabel() {
        // Re-reads the same four resource strings the constructor loads.
        appsLabel = context.getResources().getString(R.string.apps);
        quotesLabel = context.getResources().getString(R.string.quotes);
        weatherLabel = context.getResources().getString(R.string.weather);
        musicLabel = context.getResources().getString(R.string.music);
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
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
        paint.setTypeface(typeface);
        paint.setStrokeWidth(unit/4);
        ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#"), colorHex, paint);
        path.reset();
        // The top corners are inset by unit/4 and the bottom corners by width/16, which makes
        // a trapezoid narrower at the bottom. The final lineTo returns to the start point to close
        // the outline.
        path.moveTo(unit/4, unit/4);
        path.lineTo(width-unit/4, unit/4);
        path.lineTo(width-width/16, height-unit / 4);
        path.lineTo(width/16, height-unit / 4);
        path.lineTo(unit/4, unit/4);
        // outline is drawn first, then the same shape is filled with a translucent tint
        ColorHelper.applyColor(PathPainter.drawAndStartColor(canvas, path, paint, "#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        if (zone==1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The baseline runs right to left at half height, so the text follows that direction
            // and is drawn rotated half a turn. CENTER alignment with zero horizontal offset
            // centers it. The unit vertical offset applies in the path's own frame.
            path.moveTo(width, height / 2);
            path.lineTo(0, height / 2);
            canvas.drawTextOnPath(appsLabel, path, 0, unit, paint);
        }
        if (zone==2) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            path.moveTo(width, height / 2);
            path.lineTo(0, height / 2);
            canvas.drawTextOnPath(quotesLabel, path, 0, unit, paint);
        }
        if (zone==3) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            path.moveTo(width, height / 2);
            path.lineTo(0, height / 2);
            canvas.drawTextOnPath(weatherLabel, path, 0, unit, paint);
        }
        if (zone==4) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            path.moveTo(width, height / 2);
            path.lineTo(0, height / 2);
            canvas.drawTextOnPath(musicLabel, path, 0, unit, paint);
        }
    }
}
