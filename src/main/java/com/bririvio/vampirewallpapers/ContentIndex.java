/*
 * Finds where a screen's runtime class name sits in its own class-name list; for example, a list
 * that names it second gives 1.
 */
package com.bririvio.vampirewallpapers;

import java.util.Arrays;

final class ContentIndex {
    private ContentIndex() {
    }

    /** The screen's index in its own getActivityClassNames(), or -1 where it is not listed. */
    static int getCategoryId(AndromoActivity activity) {
        return Arrays.asList(activity.getActivityClassNames()).indexOf(activity.getClass().getName());
    }
}
