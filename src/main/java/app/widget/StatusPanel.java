/*
 * Shows three status lines, either storage sizes or three on/off toggles. The text is white and
 * centred, over a rectangle filled after ColorHelper applies the theme color string. mode is fixed
 * at construction and picks one of two layouts. Mode 0 stacks the lines upward from a bottom
 * margin and installs a DragTouchListener. Mode 1 and any other value stack them downward from a
 * top offset and install a TapTouchListener. setup derives every metric from the given width and
 * height, and onAttachedToWindow posts a delayed WidgetUpdate. The load methods only fill the line
 * strings, which appear on the next draw.
 */
package app.widget;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.R;

import colors.ColorHelper;
import app.drag.DragTouchListener;
import app.status.StatusListener;
import settings.ColorHex;
import app.tap.TapTouchListener;
import app.toggle.ThemeAware;

public final class StatusPanel extends RelativeLayout implements StatusListener , ThemeAware {

    public final int mode;

    public Paint paint;
    public Path  path;
    public Typeface typeface;

    /**
     * Labels hold the resource words; lines are what onDraw writes. Every mode except 1 starts
     * them all at ": ", while mode 1 leaves them empty until a load method runs.
     */
    public String themeColor, firstLabel = "" , secondLabel = "" , thirdLabel = "" , firstLine = "" , secondLine = "" , thirdLine = "";
    /**
     * Derived in setup from w and h. onDraw reads them but never recomputes them, so they follow
     * the size last passed to setup, not the view's measured size.
     */
    public int width, height, rowGap, rowOffset, strokeWidth, textSize, lineSpacing, lineSpacingWide;
    public float         scaleX, scaleY;
    public boolean attached = false;

    public final Context context;

    public StatusPanel (
            int w,
            int h,
            int type ,
            Context context ,
            Typeface typeface ,
            String themeColor
    ) {
        super ( context );
        this.mode    = type;
        this.context = context;

        // The empty case 0 falls through to default, so only mode 1 skips the placeholder text.
        switch ( type ) {

            case 1:

                setup ( w , h , themeColor , typeface );
                break;

            case 0:

            default:

                firstLabel = thirdLabel = secondLabel = firstLine = secondLine = thirdLine = ": ";
                attached = false;

                setup ( w , h , themeColor , typeface );
                break;
        }
    }

    /**
     * Each line is drawn on a path from 0 to width with CENTER alignment, which centres it
     * horizontally. The text color is set to white after the theme color, so it never depends on
     * themeColor.
     */
    @Override
    public final void onDraw ( Canvas canvas ) {
        switch ( mode ) {

            case 0:

                super.onDraw ( canvas );

                paint.setTypeface ( typeface );
                ColorHelper.applyColor ( new StringBuilder ( "#" ) , themeColor , paint );
                paint.setStyle ( Paint.Style.FILL );
                ColorHelper.applyColor ( new StringBuilder ( "#80" ) , themeColor , paint );
                canvas.drawRect ( 0 , 0 , getWidth () , getHeight () , paint );

                paint.setTextAlign ( Paint.Align.CENTER );
                paint.setColor ( 0xFFFFFFFF );

                // Mode 0 baselines for setup(400, 400): rowGap 100 and strokeWidth 10 give
                // lineSpacing 80 and lineSpacingWide 160. thirdLine sits at y 300, secondLine at
                // 220 and firstLine at 140, so the first line is on top.
                path.reset ();
                path.moveTo ( 0 , height - rowGap );
                path.lineTo ( width , height - rowGap );
                canvas.drawTextOnPath ( thirdLine , path , 0 , 0 , paint );

                path.reset ();
                path.moveTo ( 0 , height - rowGap - lineSpacing );
                path.lineTo ( width , height - rowGap - lineSpacing );
                canvas.drawTextOnPath ( secondLine , path , 0 , 0 , paint );

                path.reset ();
                path.moveTo ( 0 , height - rowGap - lineSpacingWide );
                path.lineTo ( width , height - rowGap - lineSpacingWide );

                canvas.drawTextOnPath ( firstLine , path , 0 , 0 , paint );
                break;

            case 1:


            default:

                super.onDraw ( canvas );

                paint.setTypeface ( typeface );

                ColorHelper.applyColor ( new StringBuilder ( "#" ) , themeColor , paint );
                paint.setStyle ( Paint.Style.FILL );
                ColorHelper.applyColor ( new StringBuilder ( "#80" ) , themeColor , paint );
                canvas.drawRect ( 0 , 0 , getWidth () , getHeight () , paint );

                paint.setTextAlign ( Paint.Align.CENTER );
                paint.setColor ( 0xFFFFFFFF );

                // Mode 1 baselines for setup(400, 600): rowOffset is 150 and strokeWidth 10, so
                // the lines sit at y 150, 230 and 310 in reading order. rowGap is not read here.
                path.reset ();
                path.moveTo ( 0 , rowOffset );
                path.lineTo ( width , rowOffset );
                canvas.drawTextOnPath ( firstLine , path , 0 , 0 , paint );

                path.reset ();
                path.moveTo ( 0 , rowOffset + lineSpacing );
                path.lineTo ( width , rowOffset + lineSpacing );
                canvas.drawTextOnPath ( secondLine , path , 0 , 0 , paint );

                path.reset ();
                path.moveTo ( 0 , rowOffset + lineSpacingWide );
                path.lineTo ( width ,
                        rowOffset + lineSpacingWide
                );
                canvas.drawTextOnPath ( thirdLine , path , 0 , 0 , paint );
                break;
        }
    }

    public final void setup (
            int w,
            int h,
            String themeColor ,
            Typeface typeface
    ) {
        switch ( mode ) {

            case 0:

                // A zero width or height returns before anything is assigned, so paint, path and
                // the touch listener stay as they were. Every other call replaces paint, path and
                // the listener with new ones.
                if ( w == 0 || h == 0 ) return;

                width        = w;
                height       = h;
                rowGap       = h / 4;
                rowOffset    = h / 8;
                this.themeColor = themeColor;
                this.typeface = typeface;
                strokeWidth  = w / 40;
                // All text metrics scale from the width: w 400 gives strokeWidth 10, textSize 40,
                // lineSpacing 80 and lineSpacingWide 160. Consecutive baselines are therefore two
                // text sizes apart.
                textSize     = strokeWidth * 4;
                lineSpacing  = strokeWidth * 8;
                lineSpacingWide = strokeWidth * 16;

                path = new Path ();
                paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
                paint.setStyle ( Paint.Style.STROKE );
                paint.setStrokeWidth ( strokeWidth );
                paint.setTextSize ( textSize );

                setOnTouchListener (
                        new DragTouchListener (
                                this ,
                                context ,
                                w , h , 2
                        )
                );
                break;

            case 1:


            default:

                if ( w == 0 || h == 0 ) return;

                width        = w;
                // Unlike mode 0, height keeps only a third of h and rowOffset is a quarter of h,
                // so the stored height differs from h.
                rowOffset    = h / 4;
                height       = h / 3;
                rowGap       = h / 5;
                this.themeColor = themeColor;
                this.typeface = typeface;
                strokeWidth  = w / 40;
                textSize     = strokeWidth * 4;
                lineSpacing  = strokeWidth * 8;
                lineSpacingWide = strokeWidth * 16;

                path = new Path ();
                paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
                paint.setStyle ( Paint.Style.STROKE );
                paint.setStrokeWidth ( strokeWidth );
                paint.setTextSize ( textSize );

                setOnTouchListener (
                        new TapTouchListener (
                                this ,
                                context ,
                                w , 2
                        )
                );
                break;
        }
    }

    @Override
    public final void onAttachedToWindow () {
        switch ( mode ) {

            case 0:

                super.onAttachedToWindow ();
                attached = true;
                // The no-argument Handler binds to the calling thread's looper, the UI thread for
                // this callback. About 350 ms after attachment it runs a WidgetUpdate built with
                // this panel and 24 (25 in the branch below).
                new Handler ().postDelayed (
                        new WidgetUpdate ( this , 24 ) , 350
                );
                break;

            case 1:


            default:

                super.onAttachedToWindow ();
                attached = true;
                new Handler ().postDelayed (
                        new WidgetUpdate ( this , 25 ) , 350
                );
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow () {
        switch ( mode ) {

            case 0:

                attached = false;
                super.onDetachedFromWindow ();
                break;

            case 1:


            default:

                attached = false;
                super.onDetachedFromWindow ();
                break;
        }
    }

    public final void loadStorageStatus () {
        firstLabel = context.getResources ().getString ( R.string.total );
        secondLabel = context.getResources ().getString ( R.string.used );
        thirdLabel = context.getResources ().getString ( R.string.free );

        // Total and free sizes are each read twice, once per line, so the used figure is total
        // minus free from separate calls. The second line pairs thirdLabel with the free size, and
        // the third line pairs secondLabel with the used size.
        firstLine = firstLabel + " : " + ColorHex.formatSize ( ColorHex.totalStorage () );
        secondLine = thirdLabel + " : " + ColorHex.formatSize ( ColorHex.freeStorage () );
        thirdLine = secondLabel + " : " +
                ColorHex.formatSize ( ColorHex.totalStorage () - ColorHex.freeStorage () );
    }

    public final void loadToggleStatus () {
        firstLabel = context.getResources ().getString ( R.string.wifi );
        secondLabel = context.getResources ().getString ( R.string.bluetooth );
        thirdLabel = context.getResources ().getString ( R.string.flightMode );

        if ( ColorHex.isWifiOn () )
            firstLine = firstLabel + " : " + context.getResources ().getString ( R.string.on );
        else firstLine = firstLabel + " : " + context.getResources ().getString ( R.string.off );

        // getDefaultAdapter returns null on a device without Bluetooth, and this check reports
        // that as off, the same as a disabled adapter.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter ();
        if ( adapter != null && adapter.isEnabled () )
            secondLine = secondLabel + " : " + context.getResources ().getString ( R.string.on );
        else secondLine = secondLabel + " : " +
                context.getResources ().getString ( R.string.off );

        if ( ColorHex.isFlightModeOn () )
            thirdLine = thirdLabel + " : " +
                    context.getResources ().getString ( R.string.on );
        else thirdLine = thirdLabel + " : " +
                context.getResources ().getString ( R.string.off );
    }
}
