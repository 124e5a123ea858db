/*
 * Each thread's get() returns null until that thread sets its own value.
 */
package res;

import android.util.TypedValue;

/** A per-thread TypedValue for resource look-ups. */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> cache = new ThreadLocal<>();
}
