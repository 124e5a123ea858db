/*
 * Loads a drawable resource with the given theme, so theme attributes inside it resolve.
 */
package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    public static Drawable load(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
