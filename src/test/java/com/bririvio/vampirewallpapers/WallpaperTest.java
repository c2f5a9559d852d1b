/*
 * Robolectric tests of the "Set as wallpaper" entry in a cell's long-press menu. They cover the
 * storage request and its rationale dialog, then the copy into the public Pictures folder with its
 * media scan, MediaStore row and "Set as" chooser. Where nothing handles that chooser, the
 * wallpaper is set directly and the result is reported by toast. DeviceWallpaper replaces
 * WallpaperManager.setStream so that the wallpaper bytes and a refusal can be observed.
 */
package com.bririvio.vampirewallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.DeviceWallpaper.class)
public class WallpaperTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String PHOTO = "Gallery225281/gallery_0/photo_2.png";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storagePermissionNotAskedYet() {
        // StoragePermissions.requested is static and nothing in the app clears it, so without this
        // reset one test's request would leave canRequest false for the next test.
        ReflectionHelpers.setStaticField(StoragePermissions.class, "requested", false);
        // DeviceWallpaper's static fields would likewise carry over between tests.
        DeviceWallpaper.wallpaper = null;
        DeviceWallpaper.refuse = false;
    }

    @Test
    public void firstGalleryCopiesThePhotoAndOffersItToSetAs() throws Exception {
        // Granted before the screen opens, so the menu choice goes straight to the copy without
        // asking.
        shadowOf(app).grantPermissions(STORAGE);
        Activity gallery = Host.open(Gallery225281.class);

        AlertDialog menu = Host.longPress(Host.cell(gallery, 1));
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        // The entries carry group ids 1 and 3, and assertEntry also requires each item id to equal
        // the cell position.
        assertEntry(menu, 0, 1, "Set as wallpaper");
        assertEntry(menu, 1, 3, "Share");
        Host.choose(menu, R.string.photo_context_menu_wallpaper);
        assertOffersCopy(gallery, PHOTO, "wallpaper.png");

        // A second choice, with wallpaper.png already present, writes wallpaper1.png instead of
        // overwriting it.
        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        assertOffersCopy(gallery, PHOTO, "wallpaper1.png");
    }

    @Test
    public void secondGalleryCopiesThePhotoAndOffersItToSetAs() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Activity gallery = Host.open(Gallery225282.class);

        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        assertOffersCopy(gallery, "Gallery225282/gallery_1/photo_2.png", "wallpaper.png");
    }

    @Test
    public void withoutPermissionItAsksAndGoesOnOnlyOnceGranted() throws Exception {
        Activity gallery = Host.open(Gallery225281.class);

        // No permission has been granted, so the choice must ask instead of copying.
        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        assertAskedForStorage(gallery);
        // Robolectric records the permission screen as a started activity; taking it here keeps it
        // out of the later checks.
        shadowOf(gallery).getNextStartedActivity(); // Android's permission screen

        // Request code 2 matches StoragePermissions.REQUEST_CODE, and a denial starts nothing and
        // leaves the folder uncreated.
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(folder().exists());

        // Grants first and then delivers a granted result, after which the copy and the chooser
        // must follow.
        shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOffersCopy(gallery, PHOTO, "wallpaper.png");
    }

    @Test
    public void rationaleDialogAsksOnlyFromItsPositiveButton() throws Exception {
        Activity gallery = Host.open(Gallery225281.class);
        // Set after the screen opens, so only the menu choice sees that a rationale should be
        // shown.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        // Dismissing the rationale asks for nothing, and as no request ran, canRequest still
        // allows a later one.
        click(rationale, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        // The positive button is the only way from the rationale to the request.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertAskedForStorage(gallery);
    }

    @Test
    public void whereNothingHandlesSetAsItAsksOnceThenSetsTheWallpaperItself() throws Exception {
        Activity gallery = openWhereNothingHandlesSetAs();
        // A change broadcast that the app did not trigger must show no toast.
        changeWallpaperElsewhere();
        assertEquals("a change not started here shows nothing", 0, ShadowToast.shownToastCount());

        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        // The flow still asks here although the grant is in place, and the wallpaper is set only
        // once the granted result arrives.
        assertAskedForStorage(gallery);
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});

        // DeviceWallpaper.setStream must have received the asset's exact bytes.
        assertArrayEquals(Host.asset(PHOTO), DeviceWallpaper.wallpaper);
        assertTrue(Host.logged("Photo / Set as wallpaper / " + PHOTO));
        changeWallpaperElsewhere(); // what Android broadcasts once the wallpaper is set
        // The success message is expected once the change broadcast has been handled.
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWallpaperThatCannotBeSetShowsTheFailure() throws Exception {
        // setStream now throws IOException, so setting the wallpaper fails.
        DeviceWallpaper.refuse = true;
        Activity gallery = openWhereNothingHandlesSetAs();
        Host.choose(Host.longPress(Host.cell(gallery, 1)), R.string.photo_context_menu_wallpaper);
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("Failed to set wallpaper", ShadowToast.getTextOfLatestToast());
        // A later change broadcast adds no toast, so the failure toast stays the only one.
        changeWallpaperElsewhere();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wallpaperChangesAreBarredOnAmazonDevicesOnly() {
        // ShadowBuild changes Build.MANUFACTURER, which isRestricted reads on every call.
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(DeviceCheck.isRestricted());
        ShadowBuild.setManufacturer("Google");
        assertFalse(DeviceCheck.isRestricted());
    }

    /**
     * The device's wallpaper: what setStream was given, or a refusal. Robolectric 4.18.1's own
     * WallpaperManager shadow cannot load on SDK 35, as it names a class of SDK 36.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        static byte[] wallpaper;
        static boolean refuse;

        @Implementation
        protected void setStream(InputStream data) throws IOException {
            // Thrown before any read, so the stream stays unread and wallpaper stays null.
            if (refuse) throw new IOException("no space left");
            // Keeps the whole stream so the tests can compare it with the asset file.
            wallpaper = data.readAllBytes();
        }
    }

    /** A device with Android's permission screen and nothing that handles "Set as". */
    private Activity openWhereNothingHandlesSetAs() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Built only to learn the package and action that a permission request uses.
        Intent request = app.getPackageManager().buildRequestPermissionsIntent(STORAGE);
        ComponentName permissionScreen = new ComponentName(request.getPackage(), "GrantPermissionsActivity");
        // Registers an activity in that package answering the request action with the DEFAULT
        // category, which implicit starts require, so the permission request can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(permissionScreen);
        IntentFilter filter = new IntentFilter(request.getAction());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(permissionScreen, filter);
        // From here on, startActivity fails with ActivityNotFoundException when no registered
        // activity resolves the intent, as on a device where nothing handles "Set as".
        shadowOf(app).checkActivities(true);
        return Host.open(Gallery225281.class);
    }

    private void changeWallpaperElsewhere() {
        // Idling lets the registered receivers run before the caller checks toasts.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertEntry(AlertDialog menu, int index, int group, String title) {
        MenuItem item = (MenuItem) menu.getListView().getAdapter().getItem(index);
        assertEquals(group, item.getGroupId());
        assertEquals("the cell's position", 1, item.getItemId());
        assertEquals(title, item.getTitle().toString());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertAskedForStorage(Activity gallery) {
        // Code 2 is StoragePermissions.REQUEST_CODE.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
    }

    /** The photo copied byte for byte, scanned, put in the MediaStore and offered to "Set as". */
    private void assertOffersCopy(Activity gallery, String asset, String fileName) throws IOException {
        File copy = new File(folder(), fileName);
        assertArrayEquals(Host.asset(asset), Files.readAllBytes(copy.toPath()));
        // The scan broadcast must carry the copy's path as its data.
        assertTrue("scan asked", shadowOf(app).getBroadcastIntents().stream().anyMatch(
                scan -> scan.getAction().equals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE) && scan.getData().getPath().equals(copy.getPath())));
        // The MediaStore insert must record the copy's absolute path in the DATA column.
        assertTrue("row inserted", shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(
                insert -> copy.getAbsolutePath().equals(insert.getContentValues().getAsString(MediaStore.Images.Media.DATA))));

        // Takes the started chooser off the record, so a second copy in the same test checks the
        // next start.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The data is a URI under EXTERNAL_CONTENT_URI rather than a file path.
        assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // Logged with the action "Set picture as", which differs from the event of the direct set.
        assertTrue(Host.logged("Photo / Set picture as / " + asset));
    }

    private static File folder() {
        // The "VAMPIRE WALLPAPERS" folder inside the public Pictures directory, where every copy
        // lands.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VAMPIRE WALLPAPERS");
    }
}
