/*
 * Draws one flat shape chosen by the style given to the constructor: style 0 is a black disc with
 * a colored ring, 1 a vertical band, 2 a stroked circle, 3 a thin rim, and any other value a
 * horizontal band. The stroke unit is size/45, and extent gives the length of the vertical band or
 * the thickness of the horizontal one. setText replaces the color and repaints only while
 * attached. The attach callbacks maintain that flag, and refreshLabel and setTypeface do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.colorwheel.GeometryUtil;

import colors.ColorHelper;

import app.style.DialStyle;

public final class ShapeWidget extends RelativeLayout implements DialStyle {
    public final int extent;
    public final int size;
    public final int strokeWidth;
    public final int style;
    public String color;
    public boolean attached = false;
    public final Paint paint;

    public ShapeWidget(int size, int extent, int style, Context context, String color) {
        super(context);
        attached = false;
        this.style = style;
        this.size = size;
        this.extent = extent;
        // This is integer division, so size 450 gives 10 and any size under 45 gives 0.
        this.strokeWidth = size / 45;
        this.color = color;
        // The paint is created here with anti-aliasing, so onDraw needs only color from outside.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void refreshLabel() {}

    @Override
    public final void setText(String color) {
        // The argument becomes the new color in every branch; invalidate runs only while attached,
        // and otherwise the new color simply takes effect at the next draw.
        switch (this.style) {
            case 0:
                this.color = color;
                if (this.attached) {
                    invalidate();
                    return;
                }
                return;
            case 1:
                this.color = color;
                if (this.attached) {
                    invalidate();
                    return;
                }
                return;
            case 2:
                this.color = color;
                if (this.attached) {
                    invalidate();
                    return;
                }
                return;
            case 3:
                this.color = color;
                if (this.attached) {
                    invalidate();
                    return;
                }
                return;
            default:
                this.color = color;
                if (this.attached) {
                    invalidate();
                    return;
                }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {}

    @Override
    public final void onAttachedToWindow() {
        // Every branch calls super first and then sets attached, whatever the style.
        switch (this.style) {
            case 0:
                super.onAttachedToWindow();
                this.attached = true;
                return;
            case 1:
                super.onAttachedToWindow();
                this.attached = true;
                return;
            case 2:
                super.onAttachedToWindow();
                this.attached = true;
                return;
            case 3:
                super.onAttachedToWindow();
                this.attached = true;
                return;
            default:
                super.onAttachedToWindow();
                this.attached = true;
                return;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Every branch clears attached before calling super.
        switch (this.style) {
            case 0:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            case 1:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            case 2:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            case 3:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            default:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.style) {
            case 0:
                super.onDraw(canvas);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(-16777216);
                float discCenter = this.size / 2;
                canvas.drawCircle(discCenter, discCenter, (this.size / 2) - this.strokeWidth, this.paint);
                // With size 450 and strokeWidth 10, the ring is centered at radius 215 with width
                // 20, covering 205 to 225, so its outer edge reaches size/2 and its inner half
                // lies over the disc.
                this.paint.setStrokeWidth(this.strokeWidth * 2);
                this.paint.setStyle(Paint.Style.STROKE);
                ColorHelper.applyColor(new StringBuilder("#"), this.color, this.paint);
                float ringCenter = this.size / 2;
                canvas.drawCircle(ringCenter, ringCenter, (this.size / 2) - this.strokeWidth, this.paint);
                return;
            case 1:
                super.onDraw(canvas);
                // A stroke as wide as size, centered on x = size/2, fills the whole width from 0
                // to size, running from y 0 down to extent.
                this.paint.setStrokeWidth(this.size);
                this.paint.setStyle(Paint.Style.STROKE);
                ColorHelper.applyColor(new StringBuilder("#"), this.color, this.paint);
                float columnX = this.size / 2;
                canvas.drawLine(columnX, 0.0f, columnX, this.extent, this.paint);
                return;
            case 2:
                super.onDraw(canvas);
                // (strokeWidth*3)/2 uses integer arithmetic, so 10 gives 15; the radius comes from
                // GeometryUtil.scaledOffset with strokeWidth, 3, 4 and size/2.
                this.paint.setStrokeWidth((this.strokeWidth * 3) / 2);
                this.paint.setStyle(Paint.Style.STROKE);
                ColorHelper.applyColor(new StringBuilder("#"), this.color, this.paint);
                float circleCenter = this.size / 2;
                canvas.drawCircle(circleCenter, circleCenter, GeometryUtil.scaledOffset(this.strokeWidth, 3, 4, this.size / 2), this.paint);
                return;
            case 3:
                super.onDraw(canvas);
                // A half-width stroke centered half a strokeWidth inside size/2: with size 450 and
                // strokeWidth 10, radius 220 with width 5 spans 217.5 to 222.5.
                this.paint.setStrokeWidth(this.strokeWidth / 2);
                this.paint.setStyle(Paint.Style.STROKE);
                ColorHelper.applyColor(new StringBuilder("#"), this.color, this.paint);
                float rimCenter = this.size / 2;
                canvas.drawCircle(rimCenter, rimCenter, (this.size / 2) - (this.strokeWidth / 2), this.paint);
                return;
            default:
                super.onDraw(canvas);
                // Any style other than 0 to 3 lands here: a stroke extent thick along y = extent/2
                // fills a band from y 0 to extent across a width of size.
                this.paint.setStrokeWidth(this.extent);
                this.paint.setStyle(Paint.Style.STROKE);
                ColorHelper.applyColor(new StringBuilder("#"), this.color, this.paint);
                float bandY = this.extent / 2;
                canvas.drawLine(0.0f, bandY, this.size, bandY, this.paint);
        }
    }

}
