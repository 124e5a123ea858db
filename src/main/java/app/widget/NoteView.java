/*
 * Draws one of three decorations, chosen by the constructor and fixed in mode. Mode 0 writes the
 * addnote string along a baseline at the bottom of a w by h area in a given typeface, mode 1 fills
 * a rectangle in one colour and outlines it in another, and mode 2 strokes a rounded outline. The
 * fields paint and textPaint are typed Object and hold different things per mode, so every cast in
 * onDraw and in the setters must match the mode that built the view. The attached flag, kept by
 * the attach callbacks, decides whether the setters invalidate.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.R;

import colors.ColorHelper;
import app.colorwheel.GeometryUtil;
import app.style.DialStyle;

public final class NoteView extends RelativeLayout implements DialStyle {
  public final int mode;

  public NoteView(int w, int h, Context c, Typeface f) {
    super(c);
    mode = 0;
    text = "";
    attached = false;
    width = w;
    height = h;
    // In mode 0, paint holds the typeface, which is applied to textPaint on each draw.
    paint = f;
    // For example, w = 400 gives strokeWidth 10, so the baseline runs from x 20 to 400 along y =
    // h.
    strokeWidth = w / 40;
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    path.reset();
    path.moveTo(strokeWidth * 2, h);
    path.lineTo(w, h);
    // Measured with textPaint's current size, which only onDraw sets. This first pass uses the
    // default size, and refreshLabel() after a draw measures at half the height.
    text = (String) TextUtils.ellipsize(getResources().getString(R.string.addnote),
        (TextPaint)textPaint, GeometryUtil.scaledOffset(w, 18, 100, w), TextUtils.TruncateAt.END);
  }

  public NoteView(Context c, String outlineColor, String fillColor) {
    super(c);
    mode = 1;
    attached = false;
    // In mode 1, text keeps the outline colour and textPaint the fill colour string, while paint
    // is the real Paint.
    text = outlineColor;
    textPaint = fillColor;
    strokeWidth = 2;
    path = new Path();
    paint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public NoteView(int w, int h, Context c, String color) {
    super(c);
    mode = 2;
    attached = false;
    width = w;
    height = h;
    // E.g. w = 450 gives 10, and onDraw strokes at 10 / 3 = 3 after integer division.
    strokeWidth = w / 45;
    text = color;
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    // In mode 2, paint holds a corner effect that rounds each path corner with radius 25, and
    // textPaint is the stroke Paint.
    paint = new CornerPathEffect(25f);
  }

  /**
   * Holds a Typeface, Paint or CornerPathEffect depending on mode; setTypeface may replace it only
   * in mode 0.
   */
  public Object paint;

  /**
   * Holds a TextPaint in mode 0, the fill colour String in mode 1 and the stroke Paint in mode 2.
   */
  public final Object textPaint;

  public final Path path;

  public boolean attached;

  public final int strokeWidth;

  public int width;

  public String text;

  public int height;

  @Override
  public final void onAttachedToWindow() {
    switch (mode) {
    default:
      super.onAttachedToWindow();
      attached = true;
      return;
    case 0:
      super.onAttachedToWindow();
      attached = true;
      return;
    case 1:
      super.onAttachedToWindow();
      attached = true;
      return;
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    switch (mode) {
    default:
      attached = false;
      super.onDetachedFromWindow();
      return;
    case 0:
      attached = false;
      super.onDetachedFromWindow();
      return;
    case 1:
      attached = false;
      super.onDetachedFromWindow();
      return;
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    switch (mode) {
    default:
      super.onDraw(canvas);
      ((TextPaint)textPaint).setStyle(Paint.Style.FILL);
      ((TextPaint)textPaint).setColor(Color.WHITE);
      ((TextPaint)textPaint).setTypeface((Typeface) paint);
      ((TextPaint)textPaint).setTextAlign(Paint.Align.LEFT);
      ((TextPaint)textPaint).setTextSize(height * 50 / 100);
      canvas.drawTextOnPath(text, path, 0f, -(height / 3f), (TextPaint)textPaint);
      return;
    case 1:
      super.onDraw(canvas);
      // Mode 1 re-reads its measured size on every draw and builds a closed rectangle inset by
      // strokeWidth on all sides.
      width = getMeasuredWidth();
      height = getMeasuredHeight();
      path.reset();
      path.moveTo(strokeWidth, strokeWidth);
      path.lineTo(width - strokeWidth, strokeWidth);
      path.lineTo(width - strokeWidth, height - strokeWidth);
      path.lineTo(strokeWidth, height - strokeWidth);
      path.close();
      // strokeWidth is always 2 in mode 1, so this branch runs: the path is filled with the colour
      // in textPaint first, then stroked in text's colour on top.
      if (strokeWidth == 2) {
        ((Paint)paint).setStrokeWidth(strokeWidth);
        ((Paint)paint).setStyle(Paint.Style.FILL);
        ColorHelper.applyColor(new StringBuilder("#"), (String) textPaint, ((Paint)paint));
        canvas.drawPath(path, (Paint)paint);
        ColorHelper.applyColor(new StringBuilder("#"), text, ((Paint)paint));
        ((Paint)paint).setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, (Paint)paint);
      } else if(strokeWidth == 0) {
        ColorHelper.applyColor(new StringBuilder("#99"), text, ((Paint)paint));
        ((Paint)paint).setStyle(Paint.Style.FILL);
        canvas.drawPath(path, (Paint)paint);
      } else if(strokeWidth == 1) {
        ColorHelper.applyColor(new StringBuilder("#"), text, ((Paint)paint));
        ((Paint)paint).setStyle(Paint.Style.FILL);
        canvas.drawPath(path, (Paint)paint);
      }
      return;
    case 2:
      super.onDraw(canvas);
      ((Paint)textPaint).setStrokeWidth(strokeWidth / 3);
      ((Paint)textPaint).setStyle(Paint.Style.STROKE);
      ColorHelper.applyColor(new StringBuilder("#"), text, ((Paint)textPaint));
      ((Paint) textPaint).setPathEffect((CornerPathEffect) paint);
      path.reset();
      // The outline starts midway along the top edge and runs clockwise back to it, inset by
      // strokeWidth / 3 at the top and bottom only.
      path.moveTo(width / 2, strokeWidth / 3);
      path.lineTo(width, strokeWidth / 3);
      path.lineTo(width, height - strokeWidth / 3);
      path.lineTo(0, height - strokeWidth / 3);
      path.lineTo(0, strokeWidth / 3);
      path.close();
      canvas.drawPath(path, (Paint) textPaint);
      return;
    }
  }

  @Override
  public final void refreshLabel() {
    switch (mode) {
    case 0:
      // Re-measures the label now that onDraw has sized textPaint; the other modes have no label.
      text = (String) TextUtils.ellipsize(getResources().getString(R.string.addnote),
          (TextPaint)textPaint, GeometryUtil.scaledOffset(width, 18, 100, width), TextUtils.TruncateAt.END);
      if (attached) {
        invalidate();
      }
      return;
    default:
      return;
    }
  }

  @Override
  public final void setText(String s) {
    switch (mode) {
    default:
      text = s;
      if (attached) {
        invalidate();
      }
      break;
    case 1:
      text = s;
      if (attached) {
        invalidate();
      }
      break;
    case 0:
      // The note text comes from resources and is not replaced.
      break;
    }
  }

  @Override
  public final void setTypeface(Typeface tf) {
    switch (mode) {
    case 0:
      // Only mode 0 keeps a typeface in paint; in the other modes paint holds a Paint or a corner
      // effect, and storing a Typeface there would break their casts.
      paint = tf;
      if (attached) {
        invalidate();
      }
      return;
    default:
      return;
    }
  }
}
