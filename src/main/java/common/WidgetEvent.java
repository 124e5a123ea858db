/*
 * Carries the target widget name that AppHost.post reads; setTarget returns this so that it chains
 * after the constructor.
 */
package common;

/** An event for AppHost.post: the widget it is for. */
public final class WidgetEvent {
    /** "CLOCK" or "BATTERY". */
    public String target;

    public WidgetEvent(int what) {
    }

    public final WidgetEvent setTarget(String target) {
        this.target = target;
        return this;
    }
}
