/*
 * Background half of image loading: ImageCache.getDrawable starts it on a miss, and doInBackground
 * decodes the asset on a pool thread. onPostExecute then runs back on the main thread, fills the
 * cache first and the view second.
 */
package com.bririvio.vampirewallpapers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset off the main thread and caches it. The view shows it only while its tag still
 * names that asset, as a recycled view may wait for another by then.
 */
public class ImageTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String assetPath;
    private final Resources resources;

    public ImageTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
        // Taken now, so the background step needs only these resources and the path, never the
        // view.
        this.resources = imageView.getResources();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try (InputStream inputStream = resources.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // Data that the decoder cannot read gives a null bitmap and so a null result, just
            // like a failed open.
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) return;
        // Cached even when the view no longer waits, so the next request for this path hits. A
        // null result caches nothing, so a later miss tries again.
        ImageCache.getInstance(imageView.getContext()).put(assetPath, drawable);
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
