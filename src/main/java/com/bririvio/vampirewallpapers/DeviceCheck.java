/*
 * Compares Build.MANUFACTURER with one maker name, ignoring case, so any capitalisation matches; a
 * null manufacturer gives false.
 */
package com.bririvio.vampirewallpapers;

import android.os.Build;

final class DeviceCheck {
    private DeviceCheck() {
    }

    /**
     * True on devices whose maker bars apps from changing the wallpaper: Amazon's Fire tablets,
     * whose home screen shows no wallpaper that an app sets.
     */
    static boolean isRestricted() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
