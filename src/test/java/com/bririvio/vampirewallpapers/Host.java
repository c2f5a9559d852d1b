/*
 * Test-side driver shared by the tests and by Start. startLauncher, open and startNext all lead
 * into start, which takes the activity through its lifecycle and then blocks in awaitImages until
 * ImageTask results have reached the views. cell, longPress and choose then act as the user, and
 * each idles the main looper so posted work runs before the caller checks anything.
 */
package com.bririvio.vampirewallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Android's and the user's part, for the start and the tests: start screens, wait for their images, long-press. */
final class Host {
    private Host() {
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity through the PackageManager and starts it. */
    static Activity startLauncher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setPackage limits resolution to this app's own manifest, and the resolved activity info
        // then supplies the explicit class.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return start(intent.setClassName(info.packageName, info.name));
    }

    /** Starts the activity that the intent names, as Android would, and waits until its images show. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // grid is laid out before the wait begins.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitImages(activity.getWindow().getDecorView());
        return activity;
    }

    /** Starts the activity of that class. */
    static Activity open(Class<? extends Activity> type) throws ClassNotFoundException {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one asked for last. */
    static Activity startNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call takes the following
        // start, and it returns null when none is recorded.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper until every ImageView under the root shows a drawable: 10 s at most. */
    private static void awaitImages(View root) {
        // Decoding runs on real pool threads, but onPostExecute is posted to the main looper,
        // which only runs when idled. Hence the loop idles, checks, then sleeps 5 ms, until the
        // 10000 ms deadline.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (allShowImages(root)) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("images still loading after 10 s");
    }

    private static boolean allShowImages(View view) {
        // A view that is neither an image view nor a group counts as ready, and so does an empty
        // group. Any image view without a drawable, photo or not, keeps the wait going.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!allShowImages(group.getChildAt(i))) return false;
            }
        }
        return true;
    }

    /** The grid cell at that position. */
    static View cell(Activity gallery, int position) {
        // Takes a child index, not an adapter position; the two agree only while the grid sits at
        // its top.
        return ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** The bytes of an asset as the project ships it. */
    static byte[] asset(String path) throws IOException {
        // Resolved against the working directory, so the tests must run from the directory that
        // holds src.
        return Files.readAllBytes(Paths.get("src/main/assets", path));
    }

    /** Whether the analytics stand-in logged that event. */
    static boolean logged(String event) {
        // Matches whole messages, so the text must read "category / action / label" exactly.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals(event));
    }

    /** Long-presses the view and returns the context menu that shows. */
    static AlertDialog longPress(View view) {
        view.performLongClick();
        // Idling lets the long-press handling post and show its dialog before the dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Chooses the context menu's entry with that title. */
    static void choose(AlertDialog menu, int titleId) {
        ListAdapter entries = menu.getListView().getAdapter();
        String title = menu.getContext().getString(titleId);
        for (int i = 0; i < entries.getCount(); i++) {
            // contentEquals compares the CharSequence title by its characters, and the idle after
            // the click lets its handler run.
            if (title.contentEquals(((MenuItem) entries.getItem(i)).getTitle())) {
                shadowOf(menu).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no entry " + title);
    }
}
