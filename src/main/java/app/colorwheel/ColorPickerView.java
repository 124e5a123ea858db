/*
 * Abstract background view drawn in a chosen colour and brightness. Subclasses supply the colour
 * choices and a default brightness.
 */
package app.colorwheel;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A background drawing in a choosable colour. Each entry of getPossibleColorList holds colours
 * for Color.parseColor ('#' and six hex digits); brightness is a percentage of opacity.
 */
public abstract class ColorPickerView extends View {

    public ColorPickerView(Context context) {
        super(context);
    }

    /**
     * Launcher passes multiples of 10 from 10 to 100 here.
     */
    public abstract void setBrightness(int brightness);

    public abstract void reset();

    public abstract int getDefaultBrightness();

    public abstract List<String[]> getPossibleColorList();
}
