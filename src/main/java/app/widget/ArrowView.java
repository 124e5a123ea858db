/*
 * Draws an open three-point outline sized from the width and height given at construction. It
 * strokes the outline, then fills the same path again after ColorHelper is called with a second
 * prefix. The color string is held in text. setText replaces it and calls invalidate only while
 * attached, a flag the attach and detach callbacks keep current. The DialStyle typeface and label
 * hooks do nothing here.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import colors.ColorHelper;
import app.colorwheel.GeometryUtil;
import app.style.DialStyle;

public final class ArrowView extends RelativeLayout implements DialStyle {

    public final Paint paint;
    public final Path path;

    public final int  width, height, size;
    public       boolean attached = false;

    public String text;

    public ArrowView (
            int w,
            int h,
            Context context,
            String theme
    ) {
        super ( context );
        text = theme;

        paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
        path = new Path ();

        width  = w;
        height = h;
        // Integer division: a width of 90 gives size 30, so onDraw uses 30 / 4 = 7 as both the
        // stroke width and the corner inset.
        size   = w / 3;
    }

    @Override public final void setText ( String s ) {
        text = s;
        if ( attached ) invalidate ();
    }

    @Override public final void setTypeface (Typeface tf) {}
    @Override public final void refreshLabel () {}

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
        Paint p = paint;
        int size = this.size;
        p.setStrokeWidth ( size / 4 );
        ColorHelper.applyColor (
                GeometryUtil.styleKey ( p , Paint.Style.STROKE , "#" ) ,
                text, p
        );

        Path path = this.path;
        // The path is a shared field, so it is reset before the three points are added. The fill
        // pass below still paints it as a closed shape, because Android's FILL style treats an
        // open path as closed.
        path.reset ();
        path.moveTo ( size / 4 , size / 4 );
        path.lineTo (
                GeometryUtil.rightX ( path, width - size / 4 , height / 28 , size , 4 , width ) ,
                height - height / 28
        );
        path.lineTo ( size / 4 , height - size / 4 );
        canvas.drawPath ( path , p );

        ColorHelper.applyColor (
                GeometryUtil.styleKey ( p , Paint.Style.FILL , "#4d" ) ,
                text, p
        );
        canvas.drawPath ( path , p );
    }
}
