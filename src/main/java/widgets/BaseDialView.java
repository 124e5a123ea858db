/*
 * Base RelativeLayout for app tiles. applyConfig turns an AppListConfig into size, position, icon,
 * label and click behaviour, and the three layer methods paint from those fields. applyConfig must
 * run before any drawing, because the layers read viewWidth, centerX, centerY, icon, label and
 * config.
 */
package widgets;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import core.AppListConfig;

/**
 * An app tile. Subclasses draw their face around (centerX, centerY), then the three layers: a
 * faint themed disc, the app's icon and, when config.showLabel, its label under the face.
 */
public class BaseDialView extends RelativeLayout {
    public AppListConfig config;
    public final Paint paint;
    public final TextPaint textPaint;
    public int centerX, centerY, viewWidth, viewHeight;
    public Drawable icon;
    public String label;

    public BaseDialView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A RelativeLayout skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    /**
     * Sizes, places and loads the tile from config. The face is a square of the tile width, so
     * any height beyond it holds the label.
     */
    public void applyConfig() {
        // Percents scale the given box with integer division: a width of 270 at 100% stays 270,
        // and at 90% becomes 243.
        viewWidth = config.width * config.widthPercent / 100;
        viewHeight = config.height * config.heightPercent / 100;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // Rules are added as given; an empty array leaves the tile placed by setX and setY alone.
        for (int rule : config.rules) {
            params.addRule(rule);
        }
        setLayoutParams(params);
        setX(config.x);
        setY(config.y);
        centerX = viewWidth / 2;
        // centerY also comes from the width, so the face is centred in the top square, e.g. at
        // (135, 135) on a 270 by 337 tile.
        centerY = viewWidth / 2;
        PackageManager pm = getContext().getPackageManager();
        // The icon and label are loaded through the package manager once here, not on every draw.
        icon = config.app.loadIcon(pm);
        label = config.app.loadLabel(pm).toString();
        setContentDescription(label);
        setClickable(config.clickable);
        setLongClickable(config.longClickable);
        if (config.clickable) {
            setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The explicit component starts exactly this activity, and NEW_TASK lets the start
                // work from whatever context the view has.
                intent.setComponent(new ComponentName(config.app.activityInfo.packageName, config.app.activityInfo.name));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            });
        }
    }

    public void drawBottomLayer(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // The 26 is an alpha byte placed before the six-digit RRGGBB theme colour, which makes an
        // ARGB string for parseColor.
        paint.setColor(Color.parseColor("#26" + config.themeColor));
        // The disc's radius is half the icon width: a 270 tile with 70% icons gives 94.5.
        canvas.drawCircle(centerX, centerY, viewWidth * config.iconWidthPercent / 200f, paint);
    }

    public void drawMiddleLayer(Canvas canvas) {
        int halfWidth = viewWidth * config.iconWidthPercent / 200;
        // The height also scales from the width, so the icon box stays inside the square face;
        // integer division gives 94 in the same example.
        int halfHeight = viewWidth * config.iconHeightPercent / 200;
        icon.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        icon.draw(canvas);
    }

    public void drawTopLayer(Canvas canvas) {
        if (!config.showLabel) {
            return;
        }
        textPaint.setColor(Color.parseColor("#" + config.textColor));
        textPaint.setTypeface(config.typeface);
        // The text is a seventh of the width, about 38.6 for 270, and is ellipsized to the tile's
        // width.
        textPaint.setTextSize(viewWidth / 7f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = TextUtils.ellipsize(label, textPaint, viewWidth, TextUtils.TruncateAt.END);
        // The baseline sits above the bottom edge by the descent plus half the padding, so
        // descenders stay inside the tile.
        canvas.drawText(text, 0, text.length(), centerX, viewHeight - textPaint.descent() - config.padding / 2f, textPaint);
    }
}
