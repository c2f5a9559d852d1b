/*
 * load adds no view and requests nothing, so contentAdLayout keeps the children it already had,
 * which the tests expect to be none.
 */
package com.bririvio.vampirewallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

/** Ad stand-in: no ad network is built into this app, so the banner's area stays empty. */
final class AdBanner {
    private AdBanner() {
    }

    static void load(Activity activity, LinearLayout adLayout) {
    }
}
