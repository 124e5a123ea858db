/*
 * A rectangular button that writes a label across its middle in white, over a rectangle colored
 * through ColorHelper from the text string. kind 0 reads the next string resource and kind 1 the
 * previous one; any other kind leaves label null. setText, setTypeface and refreshLabel each store
 * their new value and call invalidate only while attached. A detached button therefore picks up
 * changes on its next draw.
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

public final class NavButton extends RelativeLayout implements DialStyle {

    public final Context context;
    public       Typeface typeface;

    public final Paint paint;
    public final Path  path;

    public final int width, height, kind;
    public boolean attached = false;

    public String label, text;

    public NavButton (
            int w , int h, int type, Context c, Typeface t, String theme
    ) {
        super ( c );

        this.context = c;
        this.width   = w;
        this.height  = h;
        this.typeface = t;
        this.kind    = type;
        this.text    = theme;

        paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
        path  = new Path ();

        if ( kind == 0 )
            label = c.getResources ().getString ( R.string.next );
        else if ( kind == 1 )
            label = c.getResources ().getString ( R.string.previous );
    }

    @Override public final void setText ( String s ) {
        text = s;
        if ( attached ) invalidate ();
    }

    @Override public final void  setTypeface (Typeface tf) {
        typeface = tf;
        if ( attached ) invalidate ();
    }

    /**
     * Re-reads the label from resources with the same kind mapping as the constructor, so the
     * current resource value is shown after this call.
     */
    @Override public final void refreshLabel        () {
        Context c = context;
        if ( kind == 0 )
            label = c.getResources ().getString ( R.string.next );
        else if ( kind == 1 )
            label = c.getResources ().getString ( R.string.previous );
        if ( attached ) invalidate ();
    }

    @Override public final void onAttachedToWindow () { super.onAttachedToWindow (); attached = true; }

    @Override public final void onDetachedFromWindow () {
        attached = false;
        super.onDetachedFromWindow ();
    }

    @Override public final void onDraw (Canvas canvas ) {
        super.onDraw ( canvas );
        Paint p = paint;
        ColorHelper.applyColor (
                GeometryUtil.styleKey ( p , Paint.Style.FILL , "#80" ) ,
                text, p
        );
        canvas.drawRect (
               0 ,
               0 ,
                width ,
                height ,
                p
        );

        p.setTypeface ( typeface );
        p.setColor ( 0xFFFFFFFF );
        // Text size and baseline scale with height: a height of 100 gives text size 50 and a
        // baseline at 65. CENTER alignment centres the label along the path from x 0 to width.
        p.setTextSize ( ( height * 50 ) / 100 );
        p.setTextAlign ( Paint.Align.CENTER );

        Path path = this.path;
        path.moveTo ( 0 , GeometryUtil.leftX ( path, height , 65 , 100 ) );
        path.lineTo ( width , ( height * 65 ) / 100 );
        canvas.drawTextOnPath ( label , path , 0 , 0 , p );
    }
}
