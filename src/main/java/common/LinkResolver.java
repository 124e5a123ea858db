/*
 * Prefixes a scheme so that links typed without one open as web addresses.
 */
package common;

import android.net.Uri;

/** Completes links for ACTION_VIEW. */
public final class LinkResolver {

    /** Adds "https://" to a link without a scheme; any other link is returned as it is. */
    public static String resolve(String link) {
        return Uri.parse(link).getScheme() == null ? "https://" + link : link;
    }
}
