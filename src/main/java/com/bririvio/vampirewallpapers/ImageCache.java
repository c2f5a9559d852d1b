/*
 * Process-wide LRU store of decoded asset drawables. Screens call getDrawable, which on a miss
 * starts the caller's ImageTask, and that task hands its result back through put on the main
 * thread.
 */
package com.bririvio.vampirewallpapers;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/** The app's one memory cache of decoded asset images, keyed by asset path. */
public final class ImageCache {
    private static ImageCache instance;

    private final LruCache<String, BitmapDrawable> cache;

    private ImageCache(Context context) {
        // An eighth of the memory that the app may use, counted in kilobytes.
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // The limit and sizeOf both count kilobytes. For example, a memory class of 64 MB gives
        // 8192 KB, and a 320x440 bitmap at 4 bytes per pixel counts as 550.
        cache = new LruCache<String, BitmapDrawable>(memoryClass * 1024 / 8) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton keeps no screen alive.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The cached drawable of the asset, or null once the task that loads it has been started.
     */
    public BitmapDrawable getDrawable(String assetPath, ImageTask task) {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null) {
            // An AsyncTask runs only once, so each miss needs a fresh task. Two misses on one path
            // before the first finishes decode it twice, and the later put replaces the entry.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        cache.put(assetPath, drawable);
    }
}
