/*
 * Shows bundled asset photos as a grid or list of thumbnails. Tapping one opens a detail screen at
 * that position, and a long press opens a menu to share the photo or set it as wallpaper. Sharing
 * sends a content URI built from the asset path. Setting a wallpaper first makes sure
 * WRITE_EXTERNAL_STORAGE is granted, saving the position in pendingPosition while the request is
 * answered. It then either copies the asset to public Pictures and offers it to other apps through
 * MediaStore, or streams it straight into WallpaperManager. The wallpaperPending flag links those
 * calls to the inner receiver, so the success toast only follows a wallpaper set from here.
 */
package com.bririvio.vampirewallpapers;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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

/**
 * Acts as its own ItemClickListener: PhotoAdapter receives this activity and forwards thumbnail
 * taps to onItemClick.
 */
public class Gallery225282 extends AndromoActivity implements ItemClickListener {

    PhotoAdapter adapter;
    /**
     * -1 means no gallery id has been chosen yet; onCreate then asks ContentIndex for one.
     */
    int galleryId = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Static, so it is computed once when the class loads and shared by every instance and by the
     * nested holder. It gates the menu entry and both wallpaper methods.
     */
    private static boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    private static boolean shareEnabled = true;

    /**
     * Set just before the rationale dialog is shown, because the dialog's OK handler reads it to
     * request the permission.
     */
    int permissionRequestCode;
    /**
     * Holds the tapped adapter position across the asynchronous permission request, so
     * onRequestPermissionsResult can resume with the same photo.
     */
    private int pendingPosition;
    private int selectedIndex = -1;
    /** Flag used to indicate success of asynchronous wallpaper setting. */
    private boolean wallpaperPending = false;
    /**
     * Final, so the instance unregistered in onDestroy is the one registered in onCreate.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Static helper, shared by every instance of this activity.
     */
    private static AdHelper helper = new AdHelper();

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);

        // Listen for wallpaper changes so that we can show a toast
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperReceiver, filter);

        if (galleryId == -1) {
            galleryId = ContentIndex.getCategoryId(this);
		}

        setActivityTitle(R.string.Gallery225282_activity_title);

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Takes a third of the shorter screen side as a first width, then rounds the column
            // count up when the width does not divide evenly. For 1000x1600 the width is
            // min(333,533)=333, the count is 1000/333=3, and since 3 < 3.003 it becomes 4, giving
            // a final width of 1000/4=250. For 1080x1920 the division is exact: 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < (double) display.getWidth() / columnWidth) {
                columnCount++;
            }
            // Recomputed so that the columns exactly fill the display width; this value is also
            // the side of each square thumbnail.
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);
            // layoutStyle is declared further down but is set when the object is constructed, so
            // it already holds 1 (grid) here; any other value falls back to a single-column list.
            switch (layoutStyle) {
                case 0: layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default: layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);


            // The column width becomes the thumbnail size, and this activity is passed as the tap
            // listener.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutStyle == 1) {
                // Spacing between cells is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        // initAds loads the same banner, so the ad container is filled on either path.
        AdBanner.load(this, findViewById(R.id.contentAdLayout));

    }

    @Override
    protected boolean showInterstitialAd() {
        return helper.showAd(this, "none");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps the receiver from outliving the activity, which would
        // otherwise leak it.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initAds() {
        super.initAds();
        AdBanner.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request code is handled here. An empty result array (cancelled) or a
        // denial does nothing; a grant resumes the wallpaper action for the position saved in
        // pendingPosition.
        switch (requestCode) {
            // Handles the request code used when asking for WRITE_EXTERNAL_STORAGE in
            // onContextItemSelected. It resumes with the position saved before the request.
            case StoragePermissions.REQUEST_CODE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission was granted, set as wallpaper.
                        setAsWallpaper(pendingPosition);
                }
                break;
           default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position, set by ThumbnailHolder.onCreateContextMenu
        // through menu.add(group, position, ...), and the group id picks the action: 1 wallpaper,
        // 3 share.
        int index = item.getItemId();
        // NO_POSITION marks an item that no holder position supplied, so it is left to the default
        // handling.
        if (index == RecyclerView.NO_POSITION) {
            // Default handling.
            return super.onContextItemSelected(item);
        }

        String url;
        switch (item.getGroupId()) {
            case 3:
                if (shareEnabled) {
                    url = null;
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        // Builds a JPEG send intent whose stream URI is the provider authority
                        // followed by the asset path. For example, entry "a.jpg" gives
                        // ".../FileAssetProvider/Gallery225282/gallery_1/a.jpg". The intent is
                        // wrapped in a chooser titled from resources.
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        url = getPhotoPath(index);
                        if (url != "") {
                           shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.bririvio.vampirewallpapers.provider.FileAssetProvider/" + url));
                           shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                           // A blank array entry gives no path, so nothing is started.
                           shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                // The event is consumed even when sharing is disabled, so it never reaches the
                // default handler.
                return true;
            case 1:
                if (wallpaperEnabled) {
                        // Three outcomes follow. If the permission is already granted, the
                        // wallpaper is set at once. If a rationale should be shown, a dialog asks
                        // first and OK sends the request. Otherwise the request is sent directly.
                        // In the last two cases onRequestPermissionsResult finishes the work.
                        permissionRequestCode = StoragePermissions.REQUEST_CODE;
                        pendingPosition = index;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show a dialog
                                // Pre-prompt for the permission
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery225282.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                // Yes button clicked
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                // Cancel just closes the dialog; no request is made
                                                // and pendingPosition stays as it is.
                                                break;
                                        }
                                    }
                                };

                                String message = getString(R.string.file_save_permission_request);
                                new AlertDialog.Builder(Gallery225282.this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create().show();

                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, StoragePermissions.REQUEST_CODE);
                            }
                        } else {
                            setAsWallpaper(pendingPosition);
                        }
                }
                return true;
            case 2:
                // Group 2 is consumed with no action; the context menu built in ThumbnailHolder
                // adds only groups 1 and 3.
                return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Reads a different string array from the adapter (photo_files, not photo_index_files), so the
     * two arrays are indexed by the same position. A position outside the array throws, and a
     * blank entry returns the empty literal.
     */
    private String getPhotoPath(int position) {
        String photoPath = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery225282_photo_files);
        if (!"".equals(photoFiles[position])) {
            photoPath = "Gallery225282/gallery_1/" + photoFiles[position];
        }
        return photoPath;
    }

    /**
     * The chooser route is used unless the device is older than Gingerbread (API 9) and storage is
     * not granted; only that old-device case streams the asset directly.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            boolean usePictureChooser = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                if (!StoragePermissions.isGranted()) {
                    usePictureChooser = false;
                }
            }
            if (usePictureChooser) {
                setPictureAs(position);
            } else {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    // wallpaperPending is set before setStream so that the
                    // ACTION_WALLPAPER_CHANGED broadcast finds it raised. On IOException it is
                    // cleared and a failure toast is shown instead.
                    try (InputStream is = getResources().getAssets().open(photoPath)) {
                        wallpaperPending = true;
                        WallpaperManager.getInstance(this).setStream(is);

                        // Success. Actual result is signaled asynchronously by broadcast receiver.
                        Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }


    /**
     * Exports the asset to public storage, looks up or creates its MediaStore row, and offers that
     * content URI through an ACTION_ATTACH_DATA chooser. A missing media URI ends in a failure
     * toast.
     */
    private void setPictureAs(int position) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(position);
            if (path != "") {
                // Copy the photo to public storage and offer it to apps that can use it.
                Uri fileUri = exportPhoto(position, wallpaperEnabled);
                File importedFile = new File(fileUri.getPath());
                Uri cursorUri = findMediaUri(this, importedFile);

                if (cursorUri != null) {
                    Intent openIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    openIntent.setDataAndType(cursorUri, "image/*");
                    openIntent.putExtra("mimeType", "image/*");
                    // Read and write grants let the receiving app open the MediaStore URI.
                    openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(openIntent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK is added to the chooser intent before it is started.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Analytics.logEvent("Photo", "Set picture as", path);
                    try {
                        startActivity(chooserIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // When no activity can handle the chooser, storage permission is requested
                        // first if StoragePermissions allows it. Only when it cannot be requested
                        // is the wallpaper set directly from the asset.
                        if (StoragePermissions.canRequest()) {
                            StoragePermissions.request(this);
                            return;
                        }
                        // No app handles the chooser; set the wallpaper directly.
                        try {
                            if (path != "") {
                                try (InputStream is = getResources().getAssets().open(path)) {
                                    wallpaperPending = true;
                                    // As in setAsWallpaper, the flag is raised before setStream so
                                    // the change broadcast triggers the success toast.
                                    WallpaperManager.getInstance(this).setStream(is);
                                    Analytics.logEvent("Photo", "Set as wallpaper", path);
                                } catch (IOException ioe) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException npe) {
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private static Uri findMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Uri fileUri = null;

        ContentResolver cr = context.getContentResolver();
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selArgs = new String[] { filePath };
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, selection, selArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String
                    .valueOf(id));
        } else {
            /*
             * If the file is not yet in the media database but exists on disk,
             * it is inserted into the database.
             */
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                fileUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileUri;
    }

    private Uri exportPhoto(int position, boolean forWallpaper) {
        String sourceUrl = getPhotoPath(position);
        if (sourceUrl != "") {
            Uri sourceUri = Uri.parse(sourceUrl);
            File destinationFile = null;
            Uri destinationUri = null;
            if (sourceUri != null) {
                // Copy file to public location...
                String baseFileName = sourceUri.getLastPathSegment();
                String suffix = baseFileName.contains(".") ? baseFileName.substring(baseFileName.lastIndexOf(".")) : "";
                String prefix;
                // For wallpaper the name becomes "wallpaper" plus the asset's extension, so
                // "a.jpg" gives "wallpaper.jpg", and a name without a dot gives no extension at
                // all.
                if (forWallpaper) {
                    prefix = "wallpaper";
                    if (baseFileName == null || "".equals(baseFileName)) {
                        suffix = ".jpg";
                    } else {
                        suffix = baseFileName.contains(".") ? baseFileName.substring(baseFileName.lastIndexOf(".")) : "";
                    }
                } else {
                    prefix = baseFileName;
                    if (baseFileName == null || "".equals(baseFileName)) {
                        suffix = ".jpg";
                        prefix = "image";
                    }
                }
                File picturesDir;
                // From Froyo (API 8) the system Pictures directory is used; older versions build
                // the same Pictures path under the external storage root. Both use the same app
                // subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator
                            + "VAMPIRE WALLPAPERS");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "Pictures" + File.separator + "VAMPIRE WALLPAPERS");
                }

                // The folder is created on first use so that the file copy below has a parent
                // directory.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String picturesDirPath = picturesDir.getAbsolutePath();
                String wallpaperPath = null;
                if (picturesDirPath != null) {
                    // uniqueFileUrl picks a name not yet on disk, so earlier exports are never
                    // overwritten.
                    wallpaperPath = uniqueFileUrl(picturesDirPath, prefix, suffix);
                }
                if (wallpaperPath != null) {
                    destinationUri = Uri.parse(wallpaperPath);
                    if (destinationUri == null) {
                        // Unable to parse path as URI
                    } else {
                        destinationFile = new File(destinationUri.getPath());
                    }
                } else {
                    // Unable to produce a valid destination path.
                }

                // If the copy throws, the partial file is deleted, so findMediaUri finds no row for it.
                if (destinationFile != null) {
                    try {
                        // Copy file from assets to public pictures dir.
                        copyStream(getResources().getAssets().openFd(sourceUrl), destinationFile);

                        // Ensure destination file is scanned into media database.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        destinationFile.delete();
                        return destinationUri;
                    }
                }

                return destinationUri;
            }

            return null;
        }
        return null;
    }

    /**
     * Copy an asset to a file.
     *
     * @param inFd descriptor of the asset to copy
     * @param dst target File to write to
     * @throws IOException if file cannot be copied
     */
    private static void copyStream(AssetFileDescriptor inFd, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(inFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            // The error is printed and then rethrown, so exportPhoto's catch still runs and
            // deletes the partial file.
            throw ie;
        } finally {
            // The input is closed before the output; an error while closing is also printed and
            // rethrown to the caller.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ie) {
                ie.printStackTrace();
                throw ie;
            }
        }

    }

    private static String uniqueFileUrl(String baseLocation, String prefix, String suffix) {
        String fileName = prefix + suffix;
        File destFile = new File(baseLocation, fileName);
        int counter = 0;
        while (destFile.exists()) {
            fileName = prefix + ++counter + suffix;
            destFile = new File(baseLocation, fileName);
        }

        return "file://" + baseLocation + File.separator + fileName;
    }

    /*
        Adapter that shows the photo thumbnails.
    */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private ItemClickListener clickListener;
        private int thumbSize;
        String[] photoFiles;
        Resources resources;
        private ImageCache imageCache = null;
        private final LayoutInflater inflater;

        public PhotoAdapter(Context context,int size, ItemClickListener listener) {
            super();
            inflater = LayoutInflater.from(context);
            // Every adapter shares the one ImageCache instance that getInstance returns.
            imageCache = ImageCache.getInstance(context);

            resources = context.getResources();
            // The item count and thumbnail names come from the index array, which is separate from
            // the photo_files array the activity uses for sharing and wallpaper.
            photoFiles = resources.getStringArray(R.array.Gallery225282_photo_index_files);
            thumbSize = size;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ThumbnailHolder viewHolder = (ThumbnailHolder) holder;
            if (viewHolder != null) {
                if (viewHolder.thumbnail != null) {
                    // Thumbnails are read from the same asset folder that getPhotoPath uses.
                    String photo = "Gallery225282/gallery_1/" + photoFiles[i];
                    ImageTask imageTask = new ImageTask(viewHolder.thumbnail, photo);
                    // The tag is set to the requested path before the cache lookup, while the view
                    // may still show an image from an earlier binding.
                    viewHolder.thumbnail.setTag(photo);

                    // A non-null drawable is shown at once; a null result changes nothing here,
                    // and the image task handed to getDrawable is left with the view.
                    BitmapDrawable cachedImage = imageCache.getDrawable(photo, imageTask);
                    if (cachedImage != null) {
                        // An image is already cached, so show it right away.
                        viewHolder.thumbnail.setImageDrawable(cachedImage);
                        // The tag set before getDrawable is cleared when a cached image is shown at
                        // once.
                        viewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            // Return a new holder instance
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }

        /**
         * Turns a tap into the listener's onItemClick with the adapter position, and a long press
         * into a menu whose items encode that position.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            private ItemClickListener listener;

            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView, int size, ItemClickListener clickListener) {
                super(itemView);
                listener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu listener is registered only when at least one of the two
                // actions is enabled; otherwise a long press opens no menu.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Sets the thumbnail to a square of size by size pixels, the column width from
                    // onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition can return NO_POSITION (-1); it is passed on to the
                    // listener unchanged.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view,
                    ContextMenu.ContextMenuInfo menuInfo) {
                // Add custom context menu items.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper); // Set as wallpaper
                }

                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share); // Share option
                }
            }
        }
    }

    /**
     * These fields are set when the object is constructed, so onCreate can read them although they
     * are declared down here.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * Only 0 and 1 are handled as list and grid; any other value falls back to a list.
     */
    private int layoutStyle = 1;  // 0 = list, 1 = grid


    @Override
    public void onItemClick(int index) {
        try {
            // The detail activity is looked up by class name at run time. If it cannot be found,
            // the tap is ignored without any message.
            Class<?> cls = Class.forName("com.bririvio.vampirewallpapers.Gallery225282_Content");
            Intent i = new Intent(this, cls);
            // CLEAR_TOP is added, and the tapped position goes to the detail screen under the
            // "index_position" key.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", index);
            ActivityLauncher.launch(this, i);
        } catch (ClassNotFoundException e) {

        }
	}

    /**
     * {@inheritDoc}
     * @return false
     */
    @Override
    protected boolean shouldShowBanner() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActivityName() {
        return "Photo Index";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActivityTitle() {
        return getString(R.string.Gallery225282_activity_title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getActivityClassNames() {
        // The class names come from a resource array, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Receiver that is notified when the system wallpaper has been changed,
     * so that a toast can confirm a wallpaper set by this activity.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Check a flag that indicates if the wallpaper was set asynchronously and show a toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

                wallpaperPending = false;
            }
        }
    }
}
