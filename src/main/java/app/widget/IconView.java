/*
 * Draws one of three small line icons into a width-by-height box. The mode passed at construction
 * picks it: a black filled outline with a colored overlay (mode 0), a downward triangle with a
 * chevron below it (mode 1), or five vertical lines each topped by a dot (mode 2 and any other
 * value). All geometry moves in integer steps of unit. The color string is handed to ColorHelper
 * on every draw. setText replaces it and redraws only while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import colors.ColorHelper;
import app.colorwheel.GeometryUtil;
import app.style.DialStyle;

public final class IconView extends RelativeLayout implements DialStyle {

    public final Paint paint;
    public final Path  path;
    /**
     * Fixed at construction. unit is width / 60 by integer division, so a width below 60 makes it
     * 0 and every unit-based offset collapses onto the edges.
     */
    public final int   width, height, unit;

    public String color;
    /**
     * Set after super.onAttachedToWindow and cleared before super.onDetachedFromWindow; it gates
     * every invalidate call.
     */
    public boolean attached = false;

    /**
     * Selects the onDraw branch. Case 2 has no body and falls through to default, as it also does
     * in the attach and detach callbacks.
     */
    public final int mode;

    public IconView ( int w , int h , int type , Context c , String theme ) {
        super ( c );
        this.mode = type;

        // Every branch sets the same fields the same way, so construction does not depend on type.
        // The empty case 2 falls through into case 0.
        switch ( type ) {

            case 1:

                color = theme;
                new RectF ();

                paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
                path  = new Path ();

                width  = w;
                height = h;
                unit   = width / 60;
                break;

            case 2:


            case 0:

                color = theme;
                new RectF ();

                paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
                path  = new Path ();

                width  = w;
                height = h;
                unit   = width / 60;
                break;

            default:

                color = theme;
                new RectF ();

                paint = new Paint ( Paint.ANTI_ALIAS_FLAG );
                path  = new Path ();

                width  = w;
                height = h;
                unit   = width / 60;
                break;
        }
    }

    /**
     * The color is always stored. A redraw is requested only while attached; a detached view shows
     * the new color when it is next drawn.
     */
    @Override public final void setText ( String next ) {
        switch ( mode ) {

            case 0:

                color = next;
                if ( attached ) invalidate ();
                break;

            case 1:

                color = next;
                if ( attached ) invalidate ();
                break;

            default:

                color = next;
                if ( attached ) invalidate ();
                break;
        }
    }

    @Override public final void setTypeface ( Typeface tf ) { /* no-op */ }
    @Override public final void refreshLabel         () { /* no-op */ }

    @Override
    public final void onAttachedToWindow () {
        switch ( mode ) {

            case 0:

                super.onAttachedToWindow ();
                attached = true;
                break;

            case 1:

                super.onAttachedToWindow ();
                attached = true;
                break;

            case 2:


            default:

                super.onAttachedToWindow ();
                attached = true;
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

                attached = false;
                super.onDetachedFromWindow ();
                break;

            case 2:


            default:

                attached = false;
                super.onDetachedFromWindow ();
                break;
        }
    }

    @Override

    public final void onDraw ( Canvas canvas ) {
        switch ( mode ) {

            case 0:

                super.onDraw ( canvas );

                // Mode 0, example width 240, height 120, unit 4: the outline runs from (1, 90) to
                // (8, 116), steps to (84, 116) and (88, 118), crosses to (152, 118), rises to
                // (156, 116) and (232, 116), climbs the right edge to (239, 1) and returns along
                // the top to (1, 1). It is mirror-symmetric about x = 120.
                paint.setStrokeWidth ( unit / 4 );
                paint.setStyle ( Paint.Style.FILL );
                paint.setStyle ( Paint.Style.FILL );
                // Opaque black is set directly, not through ColorHelper, so this base layer does
                // not change with the color string.
                paint.setColor ( 0xFF000000 );

                path.reset ();
                path.moveTo ( unit / 4 , height - height / 4 );
                path.lineTo ( unit * 2 , height - unit );
                path.lineTo ( width / 3 + unit , height - unit );
                path.lineTo ( width / 3 + unit * 2 , height - unit / 2 );
                path.lineTo ( width - ( width / 3 + unit * 2 ) , height - unit / 2 );
                path.lineTo ( width - ( width / 3 + unit ) , height - unit );
                path.lineTo ( width - unit * 2 , height - unit );
                path.lineTo ( width - unit / 4 , height - height / 4 );
                path.lineTo ( width - unit / 4 , unit / 4 );
                path.lineTo ( unit / 4 , unit / 4 );
                path.close ();
                canvas.drawPath ( path , paint );

                // The same outline is filled a second time with color, drawn on top of the black
                // fill.
                ColorHelper.applyColor ( new StringBuilder ( "#4d" ) , color , paint );
                canvas.drawPath ( path , paint );
                break;

            case 1:

                super.onDraw ( canvas );

                // Mode 1, same example size: the triangle runs (4, 1), (236, 1), (120, 90) and
                // back to the start. It is stroked first, then filled over the same path with the
                // "#4D" prefix.
                paint.setStrokeWidth ( unit / 4 );
                paint.setStyle ( Paint.Style.STROKE );
                ColorHelper.applyColor ( new StringBuilder ( "#" ) , color , paint );

                path.reset ();
                path.moveTo ( unit , unit / 4 );
                path.lineTo ( width - unit , unit / 4 );
                path.lineTo ( width / 2 , ( height * 3 ) / 4 );
                path.lineTo ( unit , unit / 4 );
                canvas.drawPath ( path , paint );

                paint.setStyle ( Paint.Style.FILL );
                ColorHelper.applyColor ( new StringBuilder ( "#4D" ) , color , paint );
                canvas.drawPath ( path , paint );

                // Style and color are set again after the fill pass, with a stroke width of unit /
                // 3. The chevron then runs (180, 75), (120, 119), (60, 75), so its tip sits just
                // above the bottom edge.
                paint.setStyle ( Paint.Style.STROKE );
                ColorHelper.applyColor ( new StringBuilder ( "#" ) , color , paint );
                paint.setStrokeWidth ( unit / 3 );
                path.reset ();
                path.moveTo ( width - width / 4 , ( height * 5 ) / 8 );
                path.lineTo ( width / 2 , height - unit / 4 );
                path.lineTo ( width / 4 , ( height * 5 ) / 8 );
                canvas.drawPath ( path , paint );

                break;

            case 2:


            default:

                // Mode 2 and default, example width 240, unit 4: full-height vertical lines at x =
                // 3, 60, 120 and 180, plus one at the x returned by GeometryUtil.scaledOffset.
                // Each is reset and drawn as its own path.
                super.onDraw ( canvas );

                paint.setStrokeWidth ( unit / 4 );
                paint.setStyle ( Paint.Style.STROKE );
                ColorHelper.applyColor ( new StringBuilder ( "#" ) , color , paint );

                path.reset ();
                path.moveTo ( ( unit * 3 ) / 4 , 0 );
                path.lineTo ( ( unit * 3 ) / 4 , height );
                canvas.drawPath ( path , paint );

                path.reset ();
                path.moveTo ( width / 4 , 0 );
                path.lineTo ( width / 4 , height );
                canvas.drawPath ( path , paint );

                path.reset ();
                path.moveTo ( width / 2 , 0 );
                path.lineTo ( width / 2 , height );
                canvas.drawPath ( path , paint );

                path.reset ();
                path.moveTo ( ( width * 3 ) / 4 , 0 );
                path.lineTo ( ( width * 3 ) / 4 , height );
                canvas.drawPath ( path , paint );

                path.reset ();
                path.moveTo (
                        GeometryUtil.scaledOffset ( unit , 3 , 4 , width ) , 0
                );
                path.lineTo (
                        GeometryUtil.scaledOffset ( unit , 3 , 4 , width ) , height
                );
                canvas.drawPath ( path , paint );

                // Dots are filled with radius unit / 2, centred at y = unit / 2, so each touches
                // the top edge above its line; with unit 4 that is radius 2 at y = 2. This branch
                // restores STROKE at the start of its next draw.
                paint.setStyle ( Paint.Style.FILL );
                canvas.drawCircle ( ( unit * 3 ) / 4 , unit / 2 , unit / 2 , paint );
                canvas.drawCircle ( width / 4 , unit / 2 , unit / 2 , paint );
                canvas.drawCircle ( width / 2 , unit / 2 , unit / 2 , paint );
                canvas.drawCircle ( ( width * 3 ) / 4 , unit / 2 , unit / 2 , paint );
                canvas.drawCircle (
                        GeometryUtil.scaledOffset ( unit , 3 , 4 , width ) , unit / 2 , unit / 2 , paint
                );
                break;
        }
    }
}
