/*
 * Tracks a single storage request per process: canRequest turns false once request runs. isGranted
 * reads the mount state and whether the storage root is writable.
 */
package com.bririvio.vampirewallpapers;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

/** WRITE_EXTERNAL_STORAGE, which the public copy of a wallpaper needs, asked for at most once. */
final class StoragePermissions {
    /** The request code that the galleries' onRequestPermissionsResult answers. */
    static final int REQUEST_CODE = 2;

    /**
     * Static and never reset in the app, so it lasts as long as the process; the tests clear it by
     * reflection.
     */
    private static boolean requested = false;

    private StoragePermissions() {
    }

    /** Whether shared storage can be written, read from the storage itself as no Context is at hand. */
    static boolean isGranted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite();
    }

    /** True until the permission has been asked for once. */
    static boolean canRequest() {
        return !requested;
    }

    static void request(Activity activity) {
        // Set before asking, so the permission counts as asked whatever the user answers; the
        // answer comes back with REQUEST_CODE.
        requested = true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }
}
