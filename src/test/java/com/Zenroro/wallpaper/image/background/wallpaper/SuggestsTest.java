/*
 * Robolectric tests of the suggests screen, which the gallery opens when its bloomfield view is
 * clicked. Each test starts from reset static state and a gallery launched from the launcher
 * intent, then clicks views and checks the shown texts, the visibility of the views, the intents
 * started, the "tribes" counter in the "ietf" preferences and whether the screen finishes on pause
 * and resume. The expected texts and intent data come from those same preferences through
 * Screens.setting, so the tests never hard-code them.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rating screen that opens after a wallpaper is set. */
@RunWith(RobolectricTestRunner.class)
public class SuggestsTest {
    /**
     * One gallery instance serves every setWallpaper call in a test, so repeated sets reach the
     * same screen's state.
     */
    private botswana gallery;

    @Before
    public void setUp() throws Exception {
        // Must run before the launch: it clears the statics of AdManager, UnityAds and
        // FirebaseDatabase and makes AsyncTask work run inline.
        Screens.freshProcess();
        gallery = Screens.launch();
    }

    private ActivityController<suggests> setWallpaper() {
        gallery.findViewById(R.id.bloomfield).performClick();
        // Screens.opened fails the test unless the intent that the gallery started is for
        // suggests, then creates and resumes that screen.
        return Screens.opened(gallery, suggests.class);
    }

    private static String text(suggests rating, int id) {
        return ((TextView) rating.findViewById(id)).getText().toString();
    }

    @Test
    public void firstVisitShowsWordsAndRatingPromptThenTheOtherPrompt() {
        suggests rating = setWallpaper().get();

        assertEquals(Screens.setting("literary"), text(rating, R.id.matthew));
        assertEquals(Screens.setting("naples"), text(rating, R.id.suyash));
        assertEquals(Screens.setting("discreet"), text(rating, R.id.neglected));
        assertEquals(Screens.setting("dheeran"), text(rating, R.id.absorbing));
        assertEquals(Screens.setting("exif"), text(rating, R.id.rebates));
        assertEquals(View.VISIBLE, rating.findViewById(R.id.seether).getVisibility());

        // This click counts as the visit, so the next set shows the "escort" text and hides
        // seether.
        rating.findViewById(R.id.matthew).performClick();
        suggests again = setWallpaper().get();
        assertEquals(Screens.setting("escort"), text(again, R.id.rebates));
        assertEquals(View.GONE, again.findViewById(R.id.seether).getVisibility());
    }

    @Test
    public void secondButtonCollapsesOnceSetsPassTheConfigsLimit() {
        suggests first = setWallpaper().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.suyash).getVisibility());

        suggests second = setWallpaper().get();
        assertEquals(View.GONE, second.findViewById(R.id.suyash).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) second.findViewById(R.id.matthew).getLayoutParams()).getRules();
        // getRules holds 0 for a rule that is not set, so the checks say matthew is centred and no
        // longer aligned to the right.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }

    @Test
    public void firstButtonOpensStorePageOnceAndCountsItThenMoreApps() {
        suggests rating = setWallpaper().get();
        rating.findViewById(R.id.matthew).performClick();

        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Screens.setting("madame") + rating.getPackageName()), store.getData());
        // The first click stores 1 under "tribes"; with the counter at 1, the next click opens
        // MainActivity instead.
        assertEquals(1, Screens.prefs().getLong("tribes", 0));

        rating.findViewById(R.id.matthew).performClick();
        Screens.next(rating, MainActivity.class);
    }

    @Test
    public void firstButtonLaterOpensTheSiteWhenMollyMatchesAndComingBackCloses() {
        SettingsData config = Screens.savedConfig();
        config.molly = Screens.setting("fossil");
        // The config is saved before the rating screen is created, so that screen reads molly set
        // to the "fossil" setting.
        Screens.saveConfig(config, Long.MAX_VALUE);
        ActivityController<suggests> screen = setWallpaper();
        suggests rating = screen.get();
        rating.findViewById(R.id.matthew).performClick();
        // Consumes the store-page intent, so the later read sees only what the second click
        // starts.
        shadowOf(rating).getNextStartedActivity();

        rating.findViewById(R.id.matthew).performClick();
        Intent site = shadowOf(rating).getNextStartedActivity();
        assertEquals(Uri.parse(Screens.setting("hills") + Screens.setting("jaabir")), site.getData());
        assertEquals(Integer.parseInt(Screens.setting("morris")), site.getFlags());
        screen.pause().resume();
        assertTrue(rating.isFinishing());
    }

    @Test
    public void comingBackStaysOnItsOwnMarkerAndClosesAfterMoreApps() {
        ActivityController<suggests> screen = setWallpaper();
        suggests rating = screen.get();
        // Without any click, pausing and resuming leaves the screen open.
        screen.pause().resume();
        assertFalse(rating.isFinishing());

        // Presetting the counter to 1 stands for a store page already opened, so the first click
        // goes straight to MainActivity.
        Screens.prefs().edit().putLong("tribes", 1).commit();
        ActivityController<suggests> later = setWallpaper();
        later.get().findViewById(R.id.matthew).performClick();
        Screens.next(later.get(), MainActivity.class);
        later.pause().resume();
        assertTrue(later.get().isFinishing());
    }

    @Test
    public void secondAndCloseButtonsCloseWhenNoAdIsDue() {
        suggests rating = setWallpaper().get();
        rating.findViewById(R.id.suyash).performClick();
        assertTrue(rating.isFinishing());

        suggests other = setWallpaper().get();
        other.findViewById(R.id.hire).performClick();
        assertTrue(other.isFinishing());
    }
}
