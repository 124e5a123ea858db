/*
 * Draws an analog clock face whose colour comes from the string in text. Attaching the view
 * creates a Handler and a WidgetUpdate ticker and runs the ticker at once. Each onDraw reads the
 * current time through getHandAngles, then paints the dial, four triangular markers, the hour,
 * minute and second hands, a centre ring, a seconds arc and a dot at the second position. Geometry
 * comes from size, margin, centerXPos and centerYPos. paint, handPath, bounds and handAngles must
 * be assigned before the first draw, because the constructor creates none of them.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import colors.ColorHelper;
import app.colorwheel.GeometryUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.style.DialStyle;

public final class ClockView extends RelativeLayout implements DialStyle {
  public ClockView(Context c) {
    super(c);
  }

  public Handler handler;

  /**
   * Created anew with this view and 20 on every attach, then run once immediately.
   */
  public WidgetUpdate ticker;

  /**
   * detached and attached are set to opposite values on each attach and detach; setText redraws
   * only while attached is true.
   */
  public boolean detached;

  /**
   * Clock centre in view pixels, read both by onDraw and by ClockTouchHandler's hit test.
   */
  public int centerXPos;

  public int centerYPos;

  /**
   * Reference length for the drawing: the dial radius is size minus margin, and each hand length
   * is size minus a multiple of margin.
   */
  public int size;

  public int radius;

  public int second;

  public int minute;

  public Date now;

  public SimpleDateFormat secondFormat;

  public SimpleDateFormat minuteFormat;

  public SimpleDateFormat hourFormat;

  public float centerX;

  public float centerY;

  public float endX;

  /**
   * Unit for stroke widths, marker depths and dot sizes in onDraw.
   */
  public int margin;

  public Paint paint;

  public float endY;

  public RectF bounds;

  /**
   * Last ACTION_DOWN x, written by ClockTouchHandler.
   */
  public float touchX;

  public Path handPath;

  /**
   * Assigned from getHandAngles on each draw, so it refers to the same array as handAngles.
   */
  public float angles[];

  public boolean attached;

  public float handAngles[];

  /**
   * Colour string passed to ColorHelper.applyColor after each layer's own prefix.
   */
  public String text;

  /**
   * Scratch values shared by every marker and hand in onDraw; each draw overwrites them.
   */
  public double tickStartAngle;

  public double tickStartX;

  public double tickStartY;

  public double tickEndAngle;

  public double tickEndX;

  public double tickEndY;

  public double angleRadians;

  /**
   * Fills the shared handAngles array in degrees: [0] = 6·second, [1] = 6·minute + second/10,
   * [2] = 30·hour + minute/2. E.g. 15, 30 and 4 give 90, 181.5 and 135. If any format is null, the
   * previous values are returned unchanged.
   */
  public float[] getHandAngles() {
    now = Calendar.getInstance().getTime();
    if (secondFormat != null && minuteFormat != null && hourFormat != null) {
      second = Integer.parseInt(secondFormat.format(now));
      minute = Integer.parseInt(minuteFormat.format(now));
      int hour = Integer.parseInt(hourFormat.format(now));
      handAngles[0] = 6 * second;
      handAngles[1] = 6 * minute + second * 0.1f;
      handAngles[2] = 30 * hour + minute * 0.5f;
    }
    return handAngles;
  }

  @Override
  public final void onAttachedToWindow() {
    detached = false;
    super.onAttachedToWindow();
    attached = true;
    // A new Handler and ticker are made on each attach, replacing any left from an earlier attach.
    handler = new Handler();
    ticker = new WidgetUpdate(this, 20);
    ticker.run();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    detached = true;
    attached = false;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    angles = getHandAngles();
    Paint paint = this.paint;
    int margin = this.margin;
    // For example, margin 9 gives a 3 px stroke for the dial outline.
    paint.setStrokeWidth(margin / 3f);
    // For example, size 100 and margin 9 give radius 91.
    radius = size - margin;
    // The same circle is drawn twice, first filled and then stroked, each time with its own prefix
    // before the text colour; the markers then use a third prefix.
    ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.FILL, "#26"), text, paint);
    int xPos = centerXPos;
    int yPos = centerYPos;
    canvas.drawCircle(xPos, yPos, radius, paint);
    ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.STROKE, "#CC"), text, paint);
    canvas.drawCircle(xPos, yPos, radius, paint);
    ColorHelper.applyColor(GeometryUtil.styleKey(paint, Paint.Style.FILL, "#80"), text, paint);
    // Each marker is a triangle running from one rim point in to an apex on an axis and back out
    // to a second rim point; the rim points are truncated to int.
    tickStartAngle = -1.3962634015954636;
    tickStartX = GeometryUtil.polarX(tickStartAngle, radius, xPos);
    tickStartY = GeometryUtil.polarY(tickStartAngle, radius, yPos);
    tickEndAngle = -1.7453292519943295;
    tickEndX = GeometryUtil.polarX(tickEndAngle, radius, xPos);
    tickEndY = GeometryUtil.polarY(tickEndAngle, radius, yPos);
    Path handPath = this.handPath;
    handPath.reset();
    handPath.moveTo((int) tickStartX, (int) tickStartY);
    // The top marker's apex is 3 margins inside the rim, while the bottom, right and left apexes
    // below sit 4 margins in.
    handPath.lineTo(xPos, yPos - radius + 3 * margin);
    handPath.lineTo((int) tickEndX, (int) tickEndY);
    canvas.drawPath(handPath, paint);
    tickStartAngle = 1.3962634015954636;
    tickStartX = GeometryUtil.polarX(tickStartAngle, radius, xPos);
    tickStartY = GeometryUtil.polarY(tickStartAngle, radius, yPos);
    tickEndAngle = 1.7453292519943295;
    tickEndX = GeometryUtil.polarX(tickEndAngle, radius, xPos);
    tickEndY = GeometryUtil.polarY(tickEndAngle, radius, yPos);
    handPath.reset();
    handPath.moveTo((int) tickStartX, (int) tickStartY);
    handPath.lineTo(xPos, radius + yPos - margin * 4);
    handPath.lineTo((int) tickEndX, (int) tickEndY);
    canvas.drawPath(handPath, paint);
    tickStartAngle = -0.17453292519943295;
    tickStartX = GeometryUtil.polarX(tickStartAngle, radius, xPos);
    tickStartY = GeometryUtil.polarY(tickStartAngle, radius, yPos);
    tickEndAngle = 0.17453292519943295;
    tickEndX = GeometryUtil.polarX(tickEndAngle, radius, xPos);
    tickEndY = GeometryUtil.polarY(tickEndAngle, radius, yPos);
    handPath.reset();
    handPath.moveTo((int) tickStartX, (int) tickStartY);
    handPath.lineTo(radius + xPos - margin * 4, yPos);
    handPath.lineTo((int) tickEndX, (int) tickEndY);
    canvas.drawPath(handPath, paint);
    tickStartAngle = 2.9670597283903604;
    tickStartX = GeometryUtil.polarX(tickStartAngle, radius, xPos);
    tickStartY = GeometryUtil.polarY(tickStartAngle, radius, yPos);
    tickEndAngle = 3.3161255787892263;
    tickEndX = GeometryUtil.polarX(tickEndAngle, radius, xPos);
    tickEndY = GeometryUtil.polarY(tickEndAngle, radius, yPos);
    handPath.reset();
    handPath.moveTo((int) tickStartX, (int) tickStartY);
    handPath.lineTo(xPos - radius + 4 * margin, yPos);
    handPath.lineTo((int) tickEndX, (int) tickEndY);
    canvas.drawPath(handPath, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(6f);
    // Hands use 180° minus the angle, with polarY for x and polarX for y, the reverse of the
    // markers above. angles[2] reaches size - 9·margin at width 6, angles[1] reaches 7 margins in
    // at width 4, and angles[0] reaches 6 margins in at width 3.
    angleRadians = (180f - angles[2]) * Math.PI / 180.;
    centerX = xPos;
    centerY = yPos;
    // For example, size 100 and margin 9 give hand lengths of 19 for the hour, 37 for the minute
    // and 46 for the second.
    endX = (float)GeometryUtil.polarY(angleRadians, size - margin * 9, xPos);
    endY = (float)GeometryUtil.polarX(angleRadians, size - margin * 9, yPos);
    canvas.drawLine(centerX, centerY, endX, endY, paint);
    paint.setStrokeWidth(4f);
    angleRadians = (180f - angles[1]) * Math.PI / 180.;
    centerX = xPos;
    centerY = yPos;
    endX = (float)GeometryUtil.polarY(angleRadians, size - margin * 7, xPos);
    endY = (float)GeometryUtil.polarX(angleRadians, size - margin * 7, yPos);
    canvas.drawLine(centerX, centerY, endX, endY, paint);
    paint.setStrokeWidth(3f);
    angleRadians = (180f - angles[0]) * Math.PI / 180.;
    centerX = xPos;
    centerY = yPos;
    endX = (float)GeometryUtil.polarY(angleRadians, size - margin * 6, xPos);
    endY = (float)GeometryUtil.polarX(angleRadians, size - margin * 6, yPos);
    canvas.drawLine(centerX, centerY, endX, endY, paint);
    // The style is still STROKE at width 3 here, so the centre mark is a black ring of radius
    // margin / 2.
    paint.setColor(Color.BLACK);
    canvas.drawCircle(xPos, yPos, margin / 2f, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(margin / 2f);
    ColorHelper.applyColor(new StringBuilder("#"), text, paint);
    bounds.set(xPos - radius, yPos - radius, xPos + radius, yPos + radius);
    // The arc sweeps clockwise from just before the top by the second angle, drawn at width margin
    // / 2 in the text colour. For example, 15 seconds draws a 90° arc.
    canvas.drawArc(bounds, -90.5f, angles[0], false, paint);
    angleRadians = (180f - angles[0]) * Math.PI / 180.;
    centerX = xPos;
    centerY = yPos;
    // Uses the same angle as the second hand but at full radius, so the filled dot of radius
    // margin sits on the rim in the second hand's direction.
    endX = (float)GeometryUtil.polarY(angleRadians, radius, xPos);
    endY = (float)GeometryUtil.polarX(angleRadians, radius, yPos);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(endX, endY, margin, paint);
  }

  /**
   * This view has no label or typeface, so refreshLabel and setTypeface do nothing.
   */
  @Override
  public final void refreshLabel() {}

  @Override
  public final void setText(String s) {
    // Changing the colour redraws at once only while attached; otherwise the next draw picks it
    // up.
    text = s;
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void setTypeface(Typeface tf) {}
}
