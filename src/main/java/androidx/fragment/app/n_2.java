package androidx.fragment.app;

/** An event for AppHost.post (the app's own code, not androidx): the widget it is for. */
public final class n_2 {
    /** "CLOCK" or "BATTERY". */
    public String target;

    public n_2(int what) {
    }

    public final n_2 p(String target) {
        this.target = target;
        return this;
    }
}
