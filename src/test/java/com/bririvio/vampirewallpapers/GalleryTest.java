/*
 * Robolectric tests of the two gallery screens. One checks the launcher's title, column count,
 * cell sizes, spacing and open event; the other follows the options menu to the second gallery.
 * Host starts each screen and waits for its thumbnails before any check runs.
 */
package com.bririvio.vampirewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void launcherShowsItsTitleAndThumbnailGrid() throws Exception {
        Activity gallery = Host.startLauncher();

        assertTrue(gallery instanceof Gallery225281);
        assertEquals("Vampire Wallpapers", gallery.getTitle().toString());
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // On Robolectric's 320x470 screen a third of 320 makes 3.02 columns, rounded up to 4 of 80.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The cells are 80 px squares, and the first gallery's thumbnails decode 96 px wide.
        assertThumbnails(grid, 80, 96);
        // GridSpacingDecoration gives each side 2 px at density 1, so adjoining cells are 2 + 2 px
        // apart.
        assertEquals("4dp apart", 4, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight());
        assertEquals("the ad stand-in leaves the ad area empty", 0, ((ViewGroup) gallery.findViewById(R.id.contentAdLayout)).getChildCount());
        // AndromoActivity.onCreate logs "Activity / Open / " followed by getActivityName().
        assertTrue(Host.logged("Activity / Open / Photo Index"));
    }

    @Test
    public void optionsMenuOpensTheSecondGallery() throws Exception {
        Activity first = Host.startLauncher();
        Menu menu = shadowOf(first).getOptionsMenu();

        // One item per name in getActivityClassNames(), each titled by that activity's manifest
        // label.
        assertEquals(2, menu.size());
        assertEquals("Vampire Wallpapers", menu.getItem(0).getTitle().toString());
        assertEquals("More Vampire Wallpapers", menu.getItem(1).getTitle().toString());
        // Item id 1 makes onOptionsItemSelected launch the second listed class.
        shadowOf(first).clickMenuItem(menu.getItem(1).getItemId());
        Activity second = Host.startNext(first);

        assertTrue(second instanceof Gallery225282);
        assertEquals("More Vampire Wallpapers", second.getTitle().toString());
        // The second gallery's thumbnails decode 88 px wide.
        assertThumbnails(second.findViewById(R.id.recycler), 80, 88);
    }

    /** One cell per thumbnail, each a square of the column width showing a decoded thumbnail. */
    private static void assertThumbnails(RecyclerView grid, int cellSize, int thumbnailSize) {
        // Counts laid-out children, and exactly three must be laid out.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(cellSize, thumbnail.getWidth());
            assertEquals(cellSize, thumbnail.getHeight());
            assertEquals(thumbnailSize, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }
    }
}
