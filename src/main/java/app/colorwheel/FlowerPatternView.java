/*
 * Draws a fixed flower-like mandala on a black background, scaled from the view width, with
 * mirrored wave borders along the top and bottom edges scaled from the height. The constructor
 * derives every size from unit (width / 60) and chooses the colors array: either one preset from
 * getPossibleColorList or a translucent tint of colorHex. setBrightness later replaces that array
 * with a tint at the given alpha and calls invalidate so that onDraw runs again. onDraw reads only
 * colors[0] and colors[1]. It shares one Paint and one Path across every shape, so each block sets
 * its own color, style and stroke width and resets the path before building a new shape.
 */
package app.colorwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import settings.ColorHex;

public final class FlowerPatternView extends ColorPickerView {

    /**
     * centerY, centerX and radius are recomputed at the start of every onDraw from height and
     * width, so values assigned from outside are overwritten before they are used.
     */
    public float centerY;
    public float centerX;
    public float radius;
    /**
     * setBrightness builds its color as "#" plus an alpha hex part plus colorHex, so this value is
     * appended after the alpha digits.
     */
    public final String colorHex;
    public final int width;
    public final int height;
    /**
     * unit is width / 60 in integer division and sizes every circle, offset and stroke. At width
     * 1080 it is 18, and any width below 60 makes it 0, which collapses every unit-based size to
     * 0. unitFloat keeps the fractional part for the spacing of the spiral rings.
     */
    public final int unit;
    public final float unitFloat;
    public final Paint paint;
    public final Path path;
    /**
     * The fields from smallOffset to halfX are fixed multiples of unit or fractions of width. At
     * width 1080 they are smallOffset 36, controlX 216, threeQuarterX 810, hookStep 54, ringOffset
     * 234, ringInner 90, ringOuter 126, thirdX 360 and halfX 540.
     */
    public final int smallOffset;
    public final int controlX;
    public final int threeQuarterX;
    public final int hookStep;
    public final int ringOffset;
    public final int ringInner;
    public final int ringOuter;
    public final int thirdX;
    public final int halfX;

    /**
     * colors holds either a three-entry preset or a two-entry tint array. Drawing reads only index
     * 0 (outlines, spiral, border waves) and index 1 (fills and inner V marks).
     */
    public String[] colors;

    /**
     * Sizes are fixed here from width and height, so a view built at one size keeps that geometry.
     * The paint color, style and width set here are replaced in onDraw before any shape is drawn.
     */
    public FlowerPatternView(int width, int height, int colorIndex, Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.unitFloat = width / 60f;
        this.hookStep = unit * 3;
        this.threeQuarterX = width * 3 / 4;
        this.ringOffset = unit * 13;
        this.smallOffset = unit * 2;
        this.ringInner = unit * 5;
        this.ringOuter = unit * 7;
        this.controlX = width / 5;
        this.thirdX = width / 3;
        this.halfX = width / 2;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(unit * 3.0f / 4.0f);
        this.paint.setColor(Color.WHITE);
        // colorIndex -1 with a non-null colorHex selects a custom tint: alpha 30, the same value
        // getDefaultBrightness returns, applied to colorHex, with black as the second color. Every
        // other case uses the presets.
        if (colorIndex == -1 && colorHex != null) {
            colors = new String[]{GeometryUtil.alphaColor(30, new StringBuilder("#"), colorHex), "#000000"};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // Any index outside 0 to 4, including -1 when colorHex is null, falls back to the
            // first preset.
            if (possibleColorList != null && colorIndex >= 0 && colorIndex < possibleColorList.size()) {
                colors = possibleColorList.get(colorIndex);
            } else {
                colors = possibleColorList.get(0);
            }
        }
    }

    @Override
    public final void setBrightness(int brightness) {
        colors = new String[]{"#" + ColorHex.alphaHex(brightness) + colorHex, "#000000"};
        invalidate();
    }

    @Override
    public final void reset() {
        // Empty implementation
    }

    @Override
    public int getDefaultBrightness() {
        // Same alpha value 30 that the constructor passes for the custom tint.
        return 30;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on each call. Entries 0 and 1 are identical, and every entry has the
        // same second and third colors, so the presets differ only in colors[0].
        List<String[]> possibleColorsList = new LinkedList<>();
        possibleColorsList.add(new String[]{"#3CA55C", "#3CA55C", "#000000"});
        possibleColorsList.add(new String[]{"#3CA55C", "#3CA55C", "#000000"});
        possibleColorsList.add(new String[]{"#81CDC2", "#3CA55C", "#000000"});
        possibleColorsList.add(new String[]{"#FFFFFF", "#3CA55C", "#000000"});
        possibleColorsList.add(new String[]{"#ad1a53", "#3CA55C", "#000000"});
        return possibleColorsList;
    }

    // Angles are in radians; 0.017453292519943295 converts degrees to radians.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling the whole canvas black first covers whatever the previous frame left, since
        // every later shape is drawn on top of it.
        canvas.drawColor(Color.parseColor("#000000"));
        // The division is done in integers before the float assignment: height 1921 gives centerY
        // 960, and width 1080 gives radius 135.
        this.centerY = this.height / 2;
        this.centerX = this.width / 2;
        this.radius = this.width / 8;

        this.paint.setColor(Color.parseColor(colors[0]));
        this.paint.setStyle(Paint.Style.STROKE);
        // unit / 6 is integer division: 18 / 6 gives 3, and any unit below 6 gives 0.
        this.paint.setStrokeWidth(unit / 6);

        // Eight rings of 12 outlined circles each. Ring i sits at radius + i * unitFloat / 2 and
        // is rotated 10 degrees further than the ring before it, which twists the rings into a
        // spiral. At width 1080, ring 7 lies at 135 + 63 = 198.
        for (int i = 0; i < 8; i++) {
            for (int index = 0; index < 360; index += 30) {
                // Example: ring 3 with index 60 gives 30 + 60 + 10 = 100 degrees.
                double angle = i * 10 * 0.017453292519943295 + (index * 0.017453292519943295 + 0.17453292519943295);
                float x = (float) GeometryUtil.polarX(angle, unitFloat / 2.0f * i + radius, centerX);
                float y = (float) GeometryUtil.polarY(angle, unitFloat / 2.0f * i + radius, centerY);
                canvas.drawCircle(x, y, (unit * 2), this.paint);
            }
        }

        // Twelve circles on the central radius, each filled with colors[1] and then outlined with
        // colors[0]. The fill must come first or it would cover the outline. Color, style and
        // width are set again on every pass because both draws change the shared paint.
        for (int i = 0; i < 360; i += 30) {
            double angle = 0.17453292519943295 + i * 0.017453292519943295;
            float x = (float) GeometryUtil.polarX(angle, radius, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius, centerY);
            this.paint.setColor(Color.parseColor(this.colors[1]));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
            this.paint.setColor(Color.parseColor(this.colors[0]));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
        }

        // A step of 52 gives seven circles at 0, 52, up to 312 degrees, leaving a 48-degree gap
        // before 360. The next three loops repeat this at radius + 6, 7 and 8 units. Their start
        // angles are 10, 25, 40 and 55 degrees, so each layer shifts 15 degrees further than the
        // one before.
        for (int i = 0; i < 360; i += 52) {
            double angle = i * 0.017453292519943295 + 0.17453292519943295;
            float x = (float) GeometryUtil.polarX(angle, radius + unit * 5, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius + unit * 5, centerY);
            this.paint.setColor(Color.parseColor(this.colors[1]));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
            this.paint.setColor(Color.parseColor(this.colors[0]));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
        }

        for (int i = 0; i < 360; i += 52) {
            double angle = i * 0.017453292519943295 + 0.4363323129985824;
            float x = (float) GeometryUtil.polarX(angle, radius + unit * 6, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius + unit * 6, centerY);
            this.paint.setColor(Color.parseColor(this.colors[1]));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
            this.paint.setColor(Color.parseColor(this.colors[0]));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
        }

        for (int i = 0; i < 360; i += 52) {
            double angle = i * 0.017453292519943295 + 0.6981317007977318;
            float x = (float) GeometryUtil.polarX(angle, radius + unit * 7, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius + unit * 7, centerY);
            this.paint.setColor(Color.parseColor(this.colors[1]));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
            this.paint.setColor(Color.parseColor(this.colors[0]));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
        }

        for (int i = 0; i < 360; i += 52) {
            double angle = i * 0.017453292519943295 + 0.9599310885968813;
            float x = (float) GeometryUtil.polarX(angle, radius + unit * 8, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius + unit * 8, centerY);
            this.paint.setColor(Color.parseColor(this.colors[1]));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
            this.paint.setColor(Color.parseColor(this.colors[0]));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
        }

        // Twelve evenly spaced circles at the same distance as the previous layer, radius + 8
        // units, starting at 65 degrees.
        for (int i = 0; i < 360; i += 30) {
            double angle = i * 0.017453292519943295 + 1.1344640137963142;
            float x = (float) GeometryUtil.polarX(angle, radius + unit * 8, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius + unit * 8, centerY);
            this.paint.setColor(Color.parseColor(this.colors[1]));
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
            this.paint.setColor(Color.parseColor(this.colors[0]));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, (unit * 2), this.paint);
        }

        // Six petal marks, one every 60 degrees. Each is a V from radius + ringOffset at +10
        // degrees, in to radius + 10 units at +15, and back out to radius + ringOffset at +40. A
        // separate stroke follows from radius + 12 units at +50 to radius + 9 units at +60. The
        // color is still colors[0], left over from the last circle outline.
        for (int index = 0; index < 360; index += 60) {
            double d = index * 0.017453292519943295;
            double angle1 = d + 0.17453292519943295;
            float x1 = (float) GeometryUtil.polarX(angle1, radius + ringOffset, centerX);
            float y1 = (float) GeometryUtil.polarY(angle1, radius + ringOffset, centerY);
            double angle2 = d + 0.2617993877991494;
            float x2 = (float) GeometryUtil.polarX(angle2, radius + unit * 10, centerX);
            float y2 = (float) GeometryUtil.polarY(angle2, radius + unit * 10, centerY);
            double angle3 = d + 0.6981317007977318;
            float x3 = (float) GeometryUtil.polarX(angle3, radius + ringOffset, centerX);
            float y3 = (float) GeometryUtil.polarY(angle3, radius + ringOffset, centerY);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            // The path is a shared field, so it is reset before each shape. Without the reset,
            // every earlier shape would be drawn again with each new drawPath.
            this.path.reset();
            this.path.moveTo(x1, y1);
            this.path.lineTo(x2, y2);
            this.path.lineTo(x3, y3);
            canvas.drawPath(
                    this.path,
                    this.paint);

            double angle4 = d + 0.8726646259971648;
            float x4 = (float) GeometryUtil.polarX(angle4, radius + unit * 12, centerX);
            float y4 = (float) GeometryUtil.polarY(angle4, radius + unit * 12, centerY);
            double angle5 = d + 1.0471975511965976;
            float x5 = (float) GeometryUtil.polarX(angle5, radius + unit * 9, centerX);
            float y5 = (float) GeometryUtil.polarY(angle5, radius + unit * 9, centerY);
            this.path.reset();
            this.path.moveTo(x4, y4);
            this.path.lineTo(x5, y5);
            canvas.drawPath(
                    this.path,
                    this.paint);
        }

        // Twelve small dots of radius unit / 4 (4 at unit 18), filled with colors[0] since that
        // color is still on the paint, placed at radius + 18 units starting from 65 degrees.
        this.paint.setStyle(Paint.Style.FILL);
        for (int index = 0; index < 360; index += 30) {
            double angle = index * 0.017453292519943295 + 1.1344640137963142;
            float x = (float) GeometryUtil.polarX(angle, radius + unit * 18, centerX);
            float y = (float) GeometryUtil.polarY(angle, radius + unit * 18, centerY);
            canvas.drawCircle(x, y, (unit / 4), this.paint);
        }
        // The central disc is filled with colors[1] and then with colors[0] over the same area, so
        // colors[1] shows only as far as colors[0] is translucent, as it is with the alpha-30
        // tint.
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);

        // Three rings of 24 V marks, one every 15 degrees, drawn in colors[1] inside the central
        // disc. In this first ring the arms reach radius - smallOffset at +5 and +15 degrees, and
        // the tip points outward to radius - unit at +10.
        this.paint.setColor(Color.parseColor(this.colors[1]));
        for (int i = 0; i < 360; i += 15) {
            double d = i * 0.017453292519943295;
            double angle1 = d + 0.08726646259971647;
            float x1 = (float) GeometryUtil.polarX(angle1, radius - smallOffset, centerX);
            float y1 = (float) GeometryUtil.polarY(angle1, radius - smallOffset, centerY);
            double angle2 = d + 0.17453292519943295;
            float x2 = (float) GeometryUtil.polarX(angle2, radius - unit, centerX);
            float y2 = (float) GeometryUtil.polarY(angle2, radius - unit, centerY);
            double angle3 = d + 0.2617993877991494;
            float x3 = (float) GeometryUtil.polarX(angle3, radius - smallOffset, centerX);
            float y3 = (float) GeometryUtil.polarY(angle3, radius - smallOffset, centerY);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            this.path.reset();
            this.path.moveTo(x1, y1);
            this.path.lineTo(x2, y2);
            this.path.lineTo(x3, y3);
            canvas.drawPath(this.path, this.paint);
        }

        // Second ring: the arms sit at radius - ringInner at +10 and +20 degrees, and the tip at
        // radius - 4 units. At width 1080 these are 45 and 63 pixels from the center.
        for (int i = 0; i < 360; i += 15) {
            double d = i * 0.017453292519943295;
            double angle1 = d + 0.17453292519943295;
            float x1 = (float) GeometryUtil.polarX(angle1, radius - ringInner, centerX);
            float y1 = (float) GeometryUtil.polarY(angle1, radius - ringInner, centerY);
            double angle2 = d + 0.2617993877991494;
            float x2 = (float) GeometryUtil.polarX(angle2, radius - unit * 4, centerX);
            float y2 = (float) GeometryUtil.polarY(angle2, radius - unit * 4, centerY);
            double angle3 = d + 0.3490658503988659;
            float x3 = (float) GeometryUtil.polarX(angle3, radius - ringInner, centerX);
            float y3 = (float) GeometryUtil.polarY(angle3, radius - ringInner, centerY);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            this.path.reset();
            this.path.moveTo(x1, y1);
            this.path.lineTo(x2, y2);
            this.path.lineTo(x3, y3);
            canvas.drawPath(this.path, this.paint);
        }

        // Third ring: the arms sit at radius - ringOuter, and the tip at radius - unit * 13 / 2 in
        // integer arithmetic. At width 1080 these are 135 - 126 = 9 and 135 - 117 = 18 pixels,
        // close around the center.
        for (int i = 0; i < 360; i += 15) {
            double d = i * 0.017453292519943295;
            double angle1 = d + 0.17453292519943295;
            float x1 = (float) GeometryUtil.polarX(angle1, radius - ringOuter, centerX);
            float y1 = (float) GeometryUtil.polarY(angle1, radius - ringOuter, centerY);
            double angle2 = d + 0.2617993877991494;
            float x2 = (float) GeometryUtil.polarX(angle2, radius - unit * 13 / 2, centerX);
            float y2 = (float) GeometryUtil.polarY(angle2, radius - unit * 13 / 2, centerY);
            double angle3 = d + 0.3490658503988659;
            float x3 = (float) GeometryUtil.polarX(angle3, radius - ringOuter, centerX);
            float y3 = (float) GeometryUtil.polarY(angle3, radius - ringOuter, centerY);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(unit / 6);
            this.path.reset();
            this.path.moveTo(x1, y1);
            this.path.lineTo(x2, y2);
            this.path.lineTo(x3, y3);
            canvas.drawPath(this.path, this.paint);
        }

        // Top border: a thick wave whose height is height / 7 truncated (274 at height 1920). It
        // starts at y = waveHeight - waveHeight / 10 and ends at (width, waveHeight).
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The thick border wave is stroked one full unit wide, 18 pixels at width 1080.
        this.paint.setStrokeWidth(unit);
        float waveHeight = height / 7;
        this.path.reset();
        float waveTenth = waveHeight / 10.0f;
        this.path.moveTo(0.0f, waveHeight - waveTenth);
        // waveHeight - waveHeight is 0, so this segment ends on the top edge at x = width / 4.
        this.path.quadTo(controlX, waveHeight / 2.0f, (this.width * 2) / 8, (waveHeight - waveHeight));
        // The curve drops back to waveHeight / 6 at thirdX, then swings down through a control
        // point at three quarters of waveHeight and rises to waveHeight / 10 at threeQuarterX.
        this.path.quadTo(thirdX - smallOffset, waveHeight / 8.0f, thirdX, waveHeight / 6.0f);
        this.path.quadTo(halfX + smallOffset, (3 * waveHeight) / 4.0f, threeQuarterX, waveTenth);
        // A short horizontal step of 3 units at threeQuarterX. The next quad's control point lies
        // to its left, so the stroke folds back into a small hook.
        this.path.lineTo(threeQuarterX + hookStep, waveTenth);
        this.path.quadTo(threeQuarterX - hookStep, waveHeight / 4.0f, threeQuarterX + hookStep, (waveHeight / 2) + (waveHeight / 4));
        // From the end of the hook, at three quarters of waveHeight, the last curve runs to the
        // right edge at waveHeight, with its control point 8 units right of threeQuarterX.
        this.path.quadTo(threeQuarterX + (unit * 8), waveHeight, this.width, waveHeight);
        canvas.drawPath(this.path, this.paint);
        // A thinner copy of the same wave follows. It uses height / 12 instead of height / 7 (160
        // at height 1920) and a stroke of unit / 6, still in colors[0].
        this.paint.setStrokeWidth(this.unit / 6);
        float thinWaveHeight = this.height / 12;
        this.path.reset();
        float thinWaveTenth = thinWaveHeight / 10.0f;
        this.path.moveTo(0.0f, thinWaveHeight - thinWaveTenth);
        // -thinWaveHeight / 10 places this point slightly above the top edge, where that part of
        // the stroke is clipped.
        this.path.quadTo(this.controlX, thinWaveHeight / 2.0f, (this.width * 2) / 8, (-thinWaveHeight) / 10.0f);
        this.path.quadTo(this.thirdX - this.smallOffset, thinWaveHeight / 8.0f, this.thirdX, thinWaveHeight / 6.0f);
        this.path.quadTo(this.halfX + this.smallOffset, (3.0f * thinWaveHeight) / 4.0f, this.threeQuarterX, thinWaveTenth);
        this.path.lineTo(this.threeQuarterX + this.hookStep, thinWaveTenth);
        this.path.quadTo(this.threeQuarterX - this.hookStep, thinWaveHeight / 4.0f, this.threeQuarterX + this.hookStep, (thinWaveHeight / 2.0f) + (thinWaveHeight / 4.0f));
        this.path.quadTo(this.threeQuarterX + (this.unit * 8), thinWaveHeight, this.width, thinWaveHeight);
        canvas.drawPath(this.path, this.paint);
        // The bottom waves mirror the top shapes vertically: each y becomes height minus the top
        // wave's y. For example, the start point sits at height - waveHeight + waveHeight / 10.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        this.paint.setStrokeWidth(this.unit);
        float bottomWaveHeight = this.height / 7;
        this.path.reset();
        float bottomWaveTenth = bottomWaveHeight / 10.0f;
        this.path.moveTo(0.0f, (this.height - bottomWaveHeight) + bottomWaveTenth);
        // (height - bottomWaveHeight) + bottomWaveHeight is height, so this segment ends on the
        // bottom edge.
        this.path.quadTo(this.controlX, this.height - (bottomWaveHeight / 2.0f), (this.width * 2) / 8, (this.height - bottomWaveHeight) + bottomWaveHeight);
        this.path.quadTo(this.thirdX - this.smallOffset, this.height - (bottomWaveHeight / 8.0f), this.thirdX, this.height - (bottomWaveHeight / 6.0f));
        this.path.quadTo(this.halfX + this.smallOffset, GeometryUtil.scaledOffset(bottomWaveHeight, 3.0f, 4.0f, this.height), this.threeQuarterX, this.height - bottomWaveTenth);
        this.path.lineTo(this.threeQuarterX + this.hookStep, this.height - bottomWaveTenth);
        this.path.quadTo(this.threeQuarterX - this.hookStep, this.height - (bottomWaveHeight / 4.0f), this.threeQuarterX + this.hookStep, (this.height - (bottomWaveHeight / 2.0f)) - (bottomWaveHeight / 4.0f));
        this.path.quadTo(this.threeQuarterX + (this.unit * 8), this.height - bottomWaveHeight, this.width, this.height - bottomWaveHeight);
        canvas.drawPath(this.path, this.paint);
        // Thin bottom wave, mirroring the thin top wave with the same height / 12 size and unit /
        // 6 stroke.
        this.paint.setStrokeWidth(this.unit / 6);
        float thinBottomWaveHeight = this.height / 12;
        this.path.reset();
        float thinBottomWaveTenth = thinBottomWaveHeight / 10.0f;
        this.path.moveTo(0.0f, (this.height - thinBottomWaveHeight) + thinBottomWaveTenth);
        // height + thinBottomWaveTenth mirrors the point above the top edge and lies just below the
        // bottom edge.
        this.path.quadTo(this.controlX, this.height - (thinBottomWaveHeight / 2.0f), (this.width * 2) / 8, this.height + thinBottomWaveTenth);
        this.path.quadTo(this.thirdX - this.smallOffset, this.height - (thinBottomWaveHeight / 8.0f), this.thirdX, this.height - (thinBottomWaveHeight / 6.0f));
        this.path.quadTo(this.halfX + this.smallOffset, GeometryUtil.scaledOffset(thinBottomWaveHeight, 3.0f, 4.0f, this.height), this.threeQuarterX, this.height - thinBottomWaveTenth);
        this.path.lineTo(this.threeQuarterX + this.hookStep, this.height - thinBottomWaveTenth);
        this.path.quadTo(this.threeQuarterX - this.hookStep, this.height - (thinBottomWaveHeight / 4.0f), this.hookStep + this.threeQuarterX, (this.height - (thinBottomWaveHeight / 2.0f)) - (thinBottomWaveHeight / 4.0f));
        this.path.quadTo(this.threeQuarterX + (this.unit * 8), this.height - thinBottomWaveHeight, this.width, this.height - thinBottomWaveHeight);
        canvas.drawPath(this.path, this.paint);
    }
}
