/*
 * Checks the Share entry of a cell's long-press menu. It must start a chooser wrapping ACTION_SEND
 * whose stream URI points into FileAssetProvider, and reading that URI back must give the asset's
 * exact bytes. A URI that names no asset must fail to open.
 */
package com.bririvio.vampirewallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void firstGallerySharesItsSecondPhoto() throws Exception {
        assertSharesSecondPhoto(Gallery225281.class, "Gallery225281/gallery_0/photo_2.png");
    }

    @Test
    public void secondGallerySharesItsSecondPhoto() throws Exception {
        assertSharesSecondPhoto(Gallery225282.class, "Gallery225282/gallery_1/photo_2.png");
    }

    @Test(expected = FileNotFoundException.class)
    public void aUriNamingNoAssetIsNotFound() throws Exception {
        // openFd finds no such asset, and FileAssetProvider rethrows the resulting IOException as
        // FileNotFoundException.
        resolver().openInputStream(Uri.parse("content://com.bririvio.vampirewallpapers.provider.FileAssetProvider/Gallery225281/gallery_0/photo_9.png"));
    }

    private static void assertSharesSecondPhoto(Class<? extends Activity> galleryType, String asset) throws Exception {
        Activity gallery = Host.open(galleryType);

        // Cell 1 is the second thumbnail, whose asset is photo_2.png in each gallery.
        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_share);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider authority followed by the asset path; the provider drops the leading slash
        // before opening it.
        assertEquals("content://com.bririvio.vampirewallpapers.provider.FileAssetProvider/" + asset, stream.toString());

        // What the app chosen to share with reads.
        try (InputStream shared = resolver().openInputStream(stream)) {
            // Compared with the file in src/main/assets, so the provider must stream the asset
            // unchanged.
            assertArrayEquals(Host.asset(asset), shared.readAllBytes());
        }
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}
