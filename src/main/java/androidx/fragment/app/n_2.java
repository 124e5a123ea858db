package androidx.fragment.app;

/** An event for AppHost.post (the app's own code, not androidx): what, and the widget it is for. */
public final class n_2 {
    public final int what;
    /** "CLOCK" or "BATTERY". */
    public String target;

    public n_2(int what) {
        this.what = what;
    }

    public final n_2 p(String target) {
        this.target = target;
        return this;
    }
}
