/*
 * Common base of the gallery screens, which subclasses fill in by answering its abstract hooks.
 * onCreate calls those hooks in a fixed order. The options menu and its click handler both read
 * getActivityClassNames() and tie each item's id to an index in that array, so the array must keep
 * the same order between the two calls.
 */
package com.bririvio.vampirewallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens. onCreate lays out the screen's content before the subclass looks up
 * its views, titles it, starts its ads and logs that it opened. The options menu lists the screens
 * that getActivityClassNames() names, by their labels, and opens the one chosen.
 */
public abstract class AndromoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initAds, which looks up contentAdLayout in the content laid out here.
        setContentLayout();
        setTitle(getActivityTitle());
        initAds();
        Analytics.logEvent("Activity", "Open", getActivityName());
    }

    protected void setActivityTitle(int resId) {
        setTitle(resId);
    }

    /**
     * Loads the banner into contentAdLayout where this screen shows one, and asks for an
     * interstitial.
     */
    public void initAds() {
        if (shouldShowBanner()) {
            AdBanner.load(this, findViewById(R.id.contentAdLayout));
        }
        // Its boolean result is ignored here.
        showInterstitialAd();
    }

    /**
     * One entry per screen of getActivityClassNames(), with that screen's label. The item id is
     * the screen's index.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] classNames = getActivityClassNames();
        PackageManager packageManager = getPackageManager();
        for (int i = 0; i < classNames.length; i++) {
            try {
                CharSequence label = packageManager.getActivityInfo(new ComponentName(this, classNames[i]), 0).loadLabel(packageManager);
                // A class that the PackageManager cannot resolve is skipped and its id goes
                // unused, while every other item keeps an id equal to its index, so a click still
                // maps back to the right class. For example, two listed screens get ids 0 and 1.
                menu.add(Menu.NONE, i, i, label);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] classNames = getActivityClassNames();
        int i = item.getItemId();
        // Ids outside the array, such as items that a subclass or the system adds, fall through to
        // the default handling.
        if (i >= 0 && i < classNames.length) {
            ActivityLauncher.launch(this, new Intent().setClassName(this, classNames[i]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract void setContentLayout();

    protected abstract String getActivityTitle();

    /** Names the screen in the analytics event logged when it opens. */
    protected abstract String getActivityName();

    protected abstract boolean shouldShowBanner();

    protected abstract boolean showInterstitialAd();

    /**
     * Fully qualified activity class names in menu order; ContentIndex also looks up the current
     * screen in this array.
     */
    public abstract String[] getActivityClassNames();

    /**
     * Ad stand-in: no ad network is built into this app, so no interstitial is ever shown, whatever
     * network is named ("none" included).
     */
    static class AdHelper {
        boolean showAd(Activity activity, String network) {
            return false;
        }
    }
}
