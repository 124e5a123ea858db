/*
 * Draws a titled card sized from the view's current width and height, read on each draw. It draws
 * an open four-point outline with dots at its top corners, then the title in white, centred on a
 * line near the bottom. context, paint and path are public fields the constructor does not set, so
 * they must be assigned before refreshLabel or onDraw runs. title stays null until refreshLabel
 * loads it.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.R;

import colors.ColorHelper;
import app.colorwheel.GeometryUtil;
import app.style.DialStyle;

public final class QuoteView extends RelativeLayout implements DialStyle {

    public Context context;
    public Paint   paint;
    public Path    path;

    public String      text, title;
    public Typeface typeface;
    public boolean attached;

    public QuoteView ( Context c ) { super ( c ); }

    @Override public final void setText ( String s ) {
        text = s;
        if ( attached ) invalidate ();
    }

    @Override public final void setTypeface (Typeface tf) {
        typeface = tf;
        if ( attached ) invalidate ();
    }

    @Override public final void refreshLabel () {
        title = context.getResources ().getString (
                R.string.today_quotes
        );
        if ( attached ) invalidate ();
    }

    @Override public final void onAttachedToWindow () {
        super.onAttachedToWindow ();
        attached = true;
    }

    @Override public final void onDetachedFromWindow () {
        attached = false;
        super.onDetachedFromWindow ();
    }

    @Override public final void onDraw (Canvas canvas) {
        super.onDraw ( canvas );
        int w = getWidth ();
        int h = getHeight ();
        // Example width 600, height 120: s is 10 and the stroke width 2. The outline runs (10,
        // 10), (75, 117), (525, 117), (590, 10), with dots of radius 5 on both top points.
        int s = w / 60;

        Paint p = paint;
        p.setStrokeWidth ( s / 4 );
        ColorHelper.applyColor (
                GeometryUtil.styleKey ( p , Paint.Style.STROKE , "#" ) ,
                text, p
        );

        Path path = this.path;
        path.reset ();
        path.moveTo ( s, s );
        path.lineTo ( w / 8 , h - s / 4 );
        path.lineTo ( w - w / 8 , h - s / 4 );
        path.lineTo ( w - s, s );
        canvas.drawPath ( path , p );

        p.setStyle ( Paint.Style.FILL );

        canvas.drawCircle ( s, s, s / 2 , p );
        canvas.drawCircle ( w - s, s, s / 2 , p );

        p.setTextAlign ( Paint.Align.CENTER );
        // With the same size the text is 40 high, with its baseline at 80, centred between x 75
        // and 525.
        p.setTextSize ( h / 4 + s );
        p.setColor ( 0xFFFFFFFF );
        p.setTypeface ( typeface );

        path.reset ();
        path.moveTo ( w / 8 , ( h * 67 ) / 100 );
        path.lineTo ( w - w / 8 , ( h * 67 ) / 100 );
        canvas.drawTextOnPath ( title , path , 0 , 0 , p );
    }
}
