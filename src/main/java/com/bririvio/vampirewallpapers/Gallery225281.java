/*
 * Shows a grid of bundled asset photos and lets the user open one, set it as wallpaper, or share
 * it. PhotoAdapter binds each asset name to a square thumbnail loaded through ImageCache.
 * PhotoViewHolder forwards taps to onItemClick and long presses to a context menu whose group id
 * picks the action in onContextItemSelected. For wallpaper, the asset is copied into public
 * Pictures storage and given a MediaStore uri, then offered through a "set as" chooser, with
 * WallpaperManager.setStream as the fallback. wallpaperPending is shared with WallpaperReceiver,
 * which is registered in onCreate and unregistered in onDestroy, so a success toast follows only a
 * setStream call made here.
 */
package com.bririvio.vampirewallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery225281 extends AndromoActivity implements ItemClickListener {
    /**
     * Computed once, when the class loads, from DeviceCheck.isRestricted(). It gates the wallpaper
     * menu entry, setAsWallpaper and setAsPicture alike, so a restricted device never sees or runs
     * the wallpaper path.
     */
    private static final boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    private static final boolean shareEnabled = true;
    /**
     * Static, so every instance of this activity shares one ad helper.
     */
    private static final AndromoActivity.AdHelper adController = new AndromoActivity.AdHelper();

    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;

    PhotoAdapter photoAdapter;

    /**
     * -1 means not yet looked up; onCreate fills it from ContentIndex only while it still holds
     * -1.
     */
    int categoryId = -1;
    /**
     * Read later by the rationale dialog's listener, so it must be set before that dialog is
     * shown.
     */
    int permissionRequestCode;
    /**
     * layoutStyle 1 picks the grid layout with spacing, 0 or any other value a plain list;
     * columnWidth and columnCount are derived from the display in onCreate.
     */
    private int pendingItemId, selectedIndex, columnWidth, columnCount, layoutStyle;

    /**
     * Set true just before WallpaperManager.setStream and cleared on failure or by
     * WallpaperReceiver once the change broadcast arrives.
     */
    private boolean wallpaperPending;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    public Gallery225281() {
        selectedIndex = -1;
        wallpaperPending = false;
        columnWidth = columnCount = 0;
        layoutStyle = 1;
    }

    private Uri saveImageToGallery(int i, boolean local) {
        String path = getPhotoPath(i);
        File file = null;
        String fileName = "", fileExt = "";
        Uri uri, mediaUri = null;

        if (path != "") {
            uri = Uri.parse(path);
            if (uri != null) {
                String name = uri.getLastPathSegment();

                int pos = name.lastIndexOf(".");
                // The extension keeps its dot, e.g. ".jpg" from "photo.jpg", and is empty when the
                // name has no dot.
                fileExt = pos < 0 ? "" : name.substring(pos);
                if (local) {
                    if (name != null && !"".equals(name)) {
                        int endPos = name.lastIndexOf(".");
                        fileName = "wallpaper";
                        fileExt = endPos < 0 ? "" : name.substring(endPos);
                    } else {
                        fileExt = ".jpg";
                        fileName = "wallpaper";
                    }
                } else {
                    if (name != null && !"".equals(name)) {
                        fileName = name;
                    } else {
                        fileExt = ".jpg";
                        fileName = "image";
                    }
                }

                File folder = null;
                // From API 8 the public Pictures directory comes from the platform; older builds
                // assemble the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "VAMPIRE WALLPAPERS");
                else
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "VAMPIRE WALLPAPERS");
                // The folder must exist before uniqueFilePath probes it and before the copy opens
                // a file inside it.
                if (!folder.exists())
                    folder.mkdirs();

                String folderPath = folder.getAbsolutePath();
                String newPath = null;
                if (folderPath != null) {
                    newPath = uniqueFilePath(folderPath, fileName, fileExt);
                }
                if (newPath != null) {
                    uri = Uri.parse(newPath);
                    mediaUri = uri;
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // AssetFileDescriptor.openFd throws IOException for an asset stored
                        // compressed in the package, which ends in the catch below just like a
                        // failed write.
                        copyAssetToFile(getResources().getAssets().openFd(path), file);
                        // The scan broadcast asks the media scanner to index the new file so
                        // gallery apps and MediaStore queries can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        // A partial copy is not offered: with no file, findMediaStoreUri returns null.
                        file.delete();
                    }
                }
            }
        }

        return mediaUri;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns its
     * content uri, built from _ID. If no row exists yet but the file does, it inserts a row
     * holding only DATA and returns the new uri. This covers the case where the asynchronous scan
     * has not finished. It returns null when there is neither a row nor a file.
     */
    private static Uri findMediaStoreUri(Context context, File file) {
        String filePath = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        // The cursor is closed on both the found and the not-found path before anything else runs.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null) cursor.close();

        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String uniqueFilePath(String folder, String name, String ext) {
        String fileName = name + ext;
        File file = new File(folder, fileName);
        int i = 0;
        while (file.exists()) {
            i++;
            fileName = name + i + ext;
            file = new File(folder, fileName);
        }

        return "file://" + folder + File.separator + fileName;
    }

    /**
     * Streams the asset into destFile through an 8 KB buffer. A read or write error is logged and
     * rethrown, so callers see every failure. The finally block closes both streams, and an error
     * while closing is rethrown as well.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));

            // read returns -1 at end of stream; each pass writes only the n bytes just read, so a
            // short final read copies no stale buffer bytes.
            for (int n = 0; (n = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to its asset path under Gallery225281/gallery_0/ using the full-size
     * file array. It returns "" for a blank entry, and callers test for that before using the
     * path. i must lie within the array, or the lookup throws.
     */
    private String getPhotoPath(int i) {
        String path = "";

        String[] fileNames = getResources().getStringArray(R.array.Gallery225281_photo_files);
        if (!"".equals(fileNames[i])) {
            path = "Gallery225281/gallery_0" + "/" + fileNames[i];
        }
        return path;
    }

    /**
     * On Gingerbread or later, or once storage permission is granted, this hands off to
     * setAsPicture and its chooser. Otherwise it streams the asset straight into WallpaperManager.
     * wallpaperPending is raised before setStream so the WALLPAPER_CHANGED broadcast that follows
     * finds it true.
     */
    private void setAsWallpaper(int i) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || StoragePermissions.isGranted()) {
                setAsPicture(i);
                return;
            }

            String path = getPhotoPath(i);
            if (path != "") {
                // try-with-resources closes the asset stream whether setStream succeeds or throws.
                try (InputStream inputStream = getResources().getAssets().open(path)) {
                    wallpaperPending = true;
                    WallpaperManager.getInstance(this).setStream(inputStream);

                    Analytics.logEvent("Photo", "Set as wallpaper", path);
                } catch (IOException e) {
                    // Clearing the flag on failure keeps a later, unrelated wallpaper change from
                    // showing the success toast.
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Saves a copy named wallpaper..., resolves its MediaStore uri and opens an ACTION_ATTACH_DATA
     * chooser so another app can apply the image. If no app handles the chooser, it asks for
     * storage permission when StoragePermissions allows, and otherwise sets the wallpaper directly
     * from the asset.
     */
    private void setAsPicture(int i) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(i);
            if (path != "") {
                Uri uri = saveImageToGallery(i, wallpaperEnabled);
                Uri mediaUri = findMediaStoreUri(this, new File(uri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    // The "mimeType" extra repeats the intent type for receiving apps that read it
                    // from extras.
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let whichever app the user picks open the MediaStore uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Analytics.logEvent("Photo", "Set picture as", path);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Reached only when startActivity finds no handler for the chooser intent.
                        if (StoragePermissions.canRequest()) {
                            StoragePermissions.request(this);
                        } else {
                            try {
                                if (path != "") {
                                    try (InputStream inputStream = getResources().getAssets().open(path)) {
                                        wallpaperPending = true;
                                        WallpaperManager.getInstance(this).setStream(inputStream);

                                        Analytics.logEvent("Photo", "Set as wallpaper", path);
                                    } catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e3) {
                            }
                        }
                    }
                } else {
                    // A null MediaStore uri means the copy could not be found or registered, so
                    // nothing can be offered to other apps.
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onItemClick(int i) {
        try {
            Class<?> clazz = Class.forName("com.bririvio.vampirewallpapers.Gallery225281_Content");
            Intent intent = new Intent(this, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", i);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    protected final boolean shouldShowBanner() {
        return false;
    }

    @Override
    public final String[] getActivityClassNames() {
        // The list of activity class names comes from a string-array resource rather than code.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Gallery225281_activity_title);
    }

    @Override
    protected final boolean showInterstitialAd() {
        return adController.showAd(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void initAds() {
        super.initAds();
        AdBanner.load(this, this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 0:
                default:
                    return super.onContextItemSelected(item);

                case 1:
                    if (wallpaperEnabled) {
                        // permissionRequestCode and pendingItemId keep the choice while
                        // permission is requested. The request code must match the case in
                        // onRequestPermissionsResult, which retries setAsWallpaper with
                        // pendingItemId.
                        this.permissionRequestCode = StoragePermissions.REQUEST_CODE;
                        this.pendingItemId = itemId;
                        // When permission is already granted, the wallpaper is set at once. The
                        // rationale dialog appears only when the platform says an explanation is
                        // due; OK then sends the request and Cancel drops the action.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery225281.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery225281.this.permissionRequestCode);
                                        }
                                    }
                                };
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                // REQUEST_CODE is the same value stored in permissionRequestCode
                                // above, so both request paths land in the same case of
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, StoragePermissions.REQUEST_CODE);
                            }
                        } else {
                            this.setAsWallpaper(pendingItemId);
                        }
                    }
                    break;

                case 2:
                    break;

                case 3:
                    // Shares the full-size asset through a content uri naming the app's asset
                    // provider followed by the asset path. The type is always image/jpeg whatever
                    // the extension. An empty path leaves intent null, so nothing starts.
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");

                            String path = this.getPhotoPath(itemId);
                            if (path != "") {
                                Uri uri = Uri.parse("content://com.bririvio.vampirewallpapers.provider.FileAssetProvider/" + path);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);

                                String chooserTitle = this.getString(R.string.share_using);
                                intent = Intent.createChooser(intent, chooserTitle);
                            } else {
                                intent = null;
                            }
                        }
                        if (intent != null) {
                            this.startActivity(intent);
                        }
                    }
                    break;
            }

            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        if (categoryId == -1)
            categoryId = ContentIndex.getCategoryId(this);

        this.setActivityTitle(R.string.Gallery225281_activity_title);

        recyclerView = this.findViewById(R.id.recycler);
        if (recyclerView != null) {
            @SuppressWarnings("deprecation") Display display = ((WindowManager) this.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();

            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;

            // The integer count is compared with the exact quotient; a smaller count means a strip
            // of width is left unused.
            if (columnCount < (double) display.getWidth() / columnWidth) {
                columnWidth = display.getWidth() / ++columnCount;
            } else {
                columnCount = display.getWidth() / columnWidth;
            }

            recyclerView.setHasFixedSize(true);
            switch (layoutStyle) {
                default:
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutStyle == 1) {
                // Only the grid style gets spacing between cells; the list style has none.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(photoAdapter);
        }

        AdBanner.load(this, this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case StoragePermissions.REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setAsWallpaper(pendingItemId);
                }
            }
            break;

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * An inner class, so it reads and clears the activity's wallpaperPending. Clearing it means
     * one toast per setStream call even if the broadcast repeats.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Binds thumbnail names from the index file array, while getPhotoPath reads the full-size
     * array. One position indexes both, so the two arrays must keep the same order and length.
     * getItemCount is the length of the thumbnail array.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ItemClickListener clickListener;
        private ImageCache imageCache = null;
        private int columnWidth;

        Resources resources;
        String[] fileNames;
        int photoArrayId = R.array.Gallery225281_photo_index_files;

        public PhotoAdapter(Context context, int columnWidth, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(photoArrayId);
            this.columnWidth = columnWidth;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageTask imageTask;
            String path;
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                path = "Gallery225281/gallery_0" + "/" + fileNames[position];
                imageTask = new ImageTask(photoHolder.thumbnail, path);
                photoHolder.thumbnail.setTag(path);
                BitmapDrawable bd = imageCache.getDrawable(path, imageTask);
                if (bd != null) {
                    photoHolder.thumbnail.setImageDrawable(bd);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, columnWidth, clickListener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            /**
             * Each thumbnail is a columnWidth-by-columnWidth square, so the grid cells match the
             * column math in onCreate. The context menu is registered only when wallpaper or share
             * is enabled.
             */
            public PhotoViewHolder(View itemView, int columnWidth, ItemClickListener clickListener) {
                super(itemView);

                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);

                this.thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);

                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }
}
