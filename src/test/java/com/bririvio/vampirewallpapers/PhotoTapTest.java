/*
 * Checks that tapping a grid cell opens the gallery's full-size screen on the matching photo, for
 * both galleries. It checks the intent that the tap starts and the bitmap that the new screen then
 * decodes.
 */
package com.bririvio.vampirewallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoTapTest {

    @Test
    public void tapInFirstGalleryOpensItsSecondPhoto() throws Exception {
        assertTapOpensSecondPhoto(Gallery225281.class, Gallery225281_Content.class, "Vampire Wallpapers", 220, 340);
    }

    @Test
    public void tapInSecondGalleryOpensItsSecondPhoto() throws Exception {
        assertTapOpensSecondPhoto(Gallery225282.class, Gallery225282_Content.class, "More Vampire Wallpapers", 320, 440);
    }

    /** photo_2.png of each gallery is the only asset of its size. */
    private static void assertTapOpensSecondPhoto(Class<? extends Activity> galleryType, Class<?> contentType, String title, int width, int height) throws Exception {
        Activity gallery = Host.open(galleryType);

        Host.cell(gallery, 1).performClick();
        // peek leaves the intent recorded, so startNext can still take it and start it.
        Intent started = shadowOf(gallery).peekNextStartedActivity();
        assertEquals(contentType.getName(), started.getComponent().getClassName());
        // The second cell carries index_position 1, which Gallery225281_Content turns into
        // photoFiles[1].
        assertEquals(1, started.getIntExtra("index_position", -1));
        Activity content = Host.startNext(gallery);

        assertEquals(title, content.getTitle().toString());
        // setContentView(photo) makes the ImageView the only child of the content frame.
        ImageView photo = (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Width and height together identify which asset was decoded.
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }
}
