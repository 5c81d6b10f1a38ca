/*
 * Drives the botswana gallery through launch, preview selection, set-as-wallpaper, save, share and
 * the plain-ad preload on return. Images are compared by resource id, not by pixels: one helper
 * maps a position to a resource through R.array.broncos, and another reads the id the big view's
 * bitmap was decoded from. Counters are read from Screens.prefs under "protective", "curiosity"
 * and "adhesive". Each action checked with Screens.next ends on the suggests screen.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Before
    public void setUp() throws Exception {
        Screens.freshProcess();
    }

    /**
     * Takes the name at that index in broncos and looks it up with the "school" setting as the
     * resource type; getIdentifier returns 0 when nothing matches.
     */
    private static int fullImage(botswana gallery, int position) {
        String name = gallery.getResources().getStringArray(R.array.broncos)[position];
        return gallery.getResources().getIdentifier(name, Screens.setting("school"), gallery.getPackageName());
    }

    /**
     * Casts the big view's drawable to BitmapDrawable, so the test fails with a ClassCastException
     * if another drawable type is shown.
     */
    private static int shownImage(botswana gallery) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) gallery.findViewById(R.id.lavana)).getDrawable();
        return shadowOf(shown.getBitmap()).getCreatedFromResId();
    }

    @Test
    public void launchLoadsSettingsFillsGalleryAndShowsFirstImage() {
        // The previews come from R.array.mistress, while the full images come from broncos; the
        // two arrays are read separately.
        botswana gallery = Screens.launch();

        assertFalse(Screens.setting("school").isEmpty());
        assertEquals(0, Screens.prefs().getLong("protective", -1));
        assertEquals(Screens.setting("merging"), String.valueOf(Screens.prefs().getLong("barre", 0)));
        assertTrue(Screens.prefs().getBoolean("vigorous", false));
        assertEquals(gallery.getResources().getStringArray(R.array.mistress).length,
                ((Gallery) gallery.findViewById(R.id.bottoms)).getCount());
        assertEquals(fullImage(gallery, 0), shownImage(gallery));
    }

    @Test
    public void selectingAnotherPreviewShowsItsFullImage() {
        botswana gallery = Screens.launch();
        ((Gallery) gallery.findViewById(R.id.bottoms)).setSelection(2);
        Screens.idle();

        assertEquals(fullImage(gallery, 2), shownImage(gallery));
    }

    @Test
    public void setAsWallpaperSetsItCountsAndOpensRatingScreen() {
        botswana gallery = Screens.launch();
        // One click sets the system wallpaper, sets "protective" and "curiosity" to 1, sets
        // "revealed" to the "dheeran" value and opens suggests.
        gallery.findViewById(R.id.bloomfield).performClick();

        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, Screens.prefs().getLong("protective", 0));
        assertEquals(1, Screens.prefs().getLong("curiosity", 0));
        assertEquals(Screens.setting("dheeran"), Screens.setting("revealed"));
        Screens.next(gallery, suggests.class);
    }

    @Test
    public void saveAsksForStorageThenCopiesImageToDownloads() throws Exception {
        botswana gallery = Screens.launch();
        // The first press only asks for WRITE_EXTERNAL_STORAGE. Granting it and feeding a result
        // with request code 0 does the copy.
        gallery.findViewById(R.id.injured).performClick();

        assertTrue(shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        // Exactly one file lands in Downloads, byte-equal to the full image. Its path is stored in
        // a MediaStore insert under the column formed from "ironic" plus "irshaad".
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(gallery.getResources().openRawResource(fullImage(gallery, 0)).readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved[0].getAbsolutePath(), values.getAsString(Screens.setting("ironic") + Screens.setting("irshaad")));
        assertTrue(Screens.setting("revealed").endsWith(saved[0].getName()));
        assertEquals(1, Screens.prefs().getLong("adhesive", 0));
        Screens.next(gallery, suggests.class);

        // A second press with the permission already granted saves again. Only the first file
        // listed earlier is rechecked.
        gallery.findViewById(R.id.injured).performClick();
        assertArrayEquals(gallery.getResources().openRawResource(fullImage(gallery, 0)).readAllBytes(), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void shareWritesPngToCacheAndOffersItThroughFileProvider() {
        botswana gallery = Screens.launch();
        // The permission is granted before the click. The chooser wraps an image/png ACTION_SEND
        // whose content Uri has the package name as its authority and ends with the single file in
        // the cache subfolder named by "likes".
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.findViewById(R.id.supratik).performClick();

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(gallery.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        File folder = new File(gallery.getCacheDir(), Screens.setting("likes"));
        assertEquals(1, folder.listFiles().length);
        assertTrue(uri.getPath().endsWith("/" + folder.listFiles()[0].getName()));
    }

    @Test
    public void backOnTheGalleryThePlainSlotIsPreloaded() {
        // The plain entry is saved in jaichand22 with count 1. A new gallery has no plain slot
        // ready; only after set-as-wallpaper, a pause and resume, and an idle is it ready.
        Screens.launch();
        SettingsData config = Screens.savedConfig();
        config.jaichand22 = Screens.entry(0, "wonder", "unit");
        Screens.saveConfig(config, 1);
        ActivityController<botswana> screen = Screens.launching();
        assertFalse(AdManager.isPlainReady(screen.get()));

        screen.get().findViewById(R.id.bloomfield).performClick();
        screen.pause().resume();
        Screens.idle();
        assertTrue(AdManager.isPlainReady(screen.get()));
    }
}
