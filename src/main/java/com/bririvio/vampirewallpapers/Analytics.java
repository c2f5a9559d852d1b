/*
 * Writes each event to the log under the tag Analytics as "category / action / label", the exact
 * text that the tests match.
 */
package com.bririvio.vampirewallpapers;

import android.util.Log;

/** Analytics stand-in: no analytics service is built into this app, so each event goes to the log. */
final class Analytics {
    private Analytics() {
    }

    static void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}
