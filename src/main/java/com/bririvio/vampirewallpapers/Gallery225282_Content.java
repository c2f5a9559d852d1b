/*
 * Reuses the first gallery's full-size screen and swaps only the photo array and the asset folder
 * that its onCreate reads.
 */
package com.bririvio.vampirewallpapers;

/** Shows the photo of the second gallery at the extra index_position, full size. */
public class Gallery225282_Content extends Gallery225281_Content {

    @Override
    protected int getPhotoArrayId() {
        return R.array.Gallery225282_photo_files;
    }

    @Override
    protected String getPhotoFolder() {
        return "Gallery225282/gallery_1";
    }
}
