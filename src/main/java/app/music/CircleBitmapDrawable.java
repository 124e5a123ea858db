/*
 * Fills an oval matching the drawable's bounds with a bitmap: the constructor puts a clamped
 * BitmapShader on the paint, onBoundsChange copies each new bounds into a RectF, and draw paints
 * that oval through the shader. The shader has no matrix, so the bitmap is not scaled to the
 * bounds, and its edge pixels are stretched wherever the oval reaches past it.
 */
package app.music;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/// <Summary>圆形图片</summary>
public final class CircleBitmapDrawable extends Drawable {
    public final int width;
    public final int height;

    /**
     * Starts empty, so nothing is drawn until bounds are set.
     */
    public final RectF bounds = new RectF();

    public final Paint paint = new Paint();

    public CircleBitmapDrawable(Bitmap bitmap) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShader(new BitmapShader(
                bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawOval(bounds, paint);
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getOpacity() {
        // Pixels outside the oval stay transparent, so the drawable never covers its whole
        // rectangle.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Skips the redraw when the alpha is unchanged.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public final void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }

}
