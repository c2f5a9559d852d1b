/*
 * Full-size photo screen whose onCreate reads the photo list and the asset folder from two
 * overridable hooks, so a subclass can show another gallery with the same code.
 */
package com.bririvio.vampirewallpapers;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo of the first gallery at the extra index_position, full size. The manifest's label
 * titles it.
 */
public class Gallery225281_Content extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] photoFiles = getResources().getStringArray(getPhotoArrayId());
        // A missing extra means index 0, and an index past the array throws. For example, index 1
        // with photoFiles[1] = "photo_2.png" gives "Gallery225281/gallery_0/photo_2.png".
        String path = getPhotoFolder() + "/" + photoFiles[getIntent().getIntExtra("index_position", 0)];
        ImageView photo = new ImageView(this);
        // As in the galleries' grids, the tag marks the view as waiting for this path.
        photo.setTag(path);
        // On a miss this starts an ImageTask and returns null, and the task later sets the photo
        // only if the tag still names path.
        BitmapDrawable cached = ImageCache.getInstance(this).getDrawable(path, new ImageTask(photo, path));
        if (cached != null) {
            photo.setImageDrawable(cached);
            // On a hit no task was started, so the view is finished at once.
            photo.setTag(null);
        }
        setContentView(photo);
    }

    protected int getPhotoArrayId() {
        return R.array.Gallery225281_photo_files;
    }

    protected String getPhotoFolder() {
        return "Gallery225281/gallery_0";
    }
}
