/*
 * A mutable bag of layout and style settings for a single app tile, filled in by callers field by
 * field; it has no logic and no defaults beyond Java's zero, false and null.
 */
package core;

import android.content.pm.ResolveInfo;
import android.graphics.Typeface;

/**
 * How one app tile is sized, placed and drawn. Sizes in percent are of width and height; x and y
 * are offsets from the place the rules give the tile. app is the launchable activity shown.
 */
public final class AppListConfig {
    public int width, height, padding;
    public int widthPercent, heightPercent, iconWidthPercent, iconHeightPercent, iconSizePercent;
    public int appStyle;
    public String textColor, themeColor;
    public Typeface typeface;
    public boolean showLabel, clickable, longClickable;
    public int x, y;
    public int[] rules;
    public ResolveInfo app;
}
