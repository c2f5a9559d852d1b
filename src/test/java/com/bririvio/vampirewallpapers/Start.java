/*
 * A walk-through rather than a check: it starts the launcher through Host and prints the screen's
 * title and each options-menu label. It then prints the column count and, for each laid-out cell,
 * its position, thumbnail file, decoded size and shown size.
 */
package com.bririvio.vampirewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host (not a test: surefire runs it only when named, see
 * the README). Starts the launcher activity as Android would and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Returns only once every image view shows a drawable, so the sizes printed below are the
        // loaded ones.
        Activity screen = Host.startLauncher();
        System.out.println("Screen: " + screen.getClass().getName() + ", titled \"" + screen.getTitle() + "\"");

        Menu menu = shadowOf(screen).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Options menu: " + menu.getItem(i).getTitle());
        }

        RecyclerView grid = screen.findViewById(R.id.recycler);
        String[] thumbnails = screen.getResources().getStringArray(
                screen.getResources().getIdentifier(screen.getClass().getSimpleName() + "_photo_index_files", "array", screen.getPackageName()));
        System.out.println("Grid: " + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            ImageView thumbnail = cell.findViewById(R.id.thumbnail);
            Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            // getChildAdapterPosition maps the child to its data index, so the file name matches
            // even if child order and positions differ; cells are numbered from 1.
            System.out.println("Cell " + (i + 1) + " at (" + cell.getLeft() + ", " + cell.getTop() + "): " + thumbnails[grid.getChildAdapterPosition(cell)]
                    + ", decoded " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", shown " + thumbnail.getWidth() + "x" + thumbnail.getHeight());
        }
    }
}
