/*
 * Reaches MainActivity, the more-apps screen, as a user would. It launches the gallery, stores
 * "tribes" as 1, presses set-as-wallpaper and then the rating screen's matthew button. The tests
 * then check the screen's texts against settings, the store and web links behind two buttons, the
 * share menu item and the close button.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen, reached from the rating screen's first button. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private MainActivity more;

    @Before
    public void setUp() throws Exception {
        Screens.freshProcess();
        botswana gallery = Screens.launch();
        // commit writes synchronously, so the value is stored before the clicks that follow.
        Screens.prefs().edit().putLong("tribes", 1).commit();
        gallery.findViewById(R.id.bloomfield).performClick();
        suggests rating = Screens.next(gallery, suggests.class);
        rating.findViewById(R.id.matthew).performClick();
        more = Screens.next(rating, MainActivity.class);
    }

    /**
     * The view with this id on the more screen must be a TextView, or the cast fails.
     */
    private String text(int id) {
        return ((TextView) more.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeaderAppNamesAndLabelsOnBlack() {
        assertEquals(Screens.setting("proven"), text(R.id.sampler));
        // The two arrays are paired by index, so they must keep the same length and order.
        int[] names = {R.id.detectors, R.id.stunt, R.id.amenities, R.id.venugopala, R.id.burgers, R.id.scissors, R.id.prudential, R.id.swimming};
        String[] settings = {"malaria", "vishwesh", "kobe", "abhiraam", "maheshwar", "scrolls", "amsterdam", "minorities"};
        for (int slot = 0; slot < names.length; slot++) {
            assertEquals(Screens.setting(settings[slot]), text(names[slot]));
        }
        assertEquals(Screens.setting("depletion"), text(R.id.alleged));
        assertEquals(Color.BLACK, ((ColorDrawable) more.findViewById(R.id.mainLL).getBackground()).getColor());
    }

    @Test
    public void iconOpensStorePageInTheStoreAppElseOnTheWeb() {
        // When no store app resolves, quit opens the web address formed from "madame" plus
        // "standby".
        more.findViewById(R.id.quit).performClick();
        Intent web = shadowOf(more).getNextStartedActivity();
        assertEquals(Uri.parse(Screens.setting("madame") + Screens.setting("standby")), web.getData());

        // A resolver is registered for ACTION_VIEW on "examiner" plus "watkins" in the "putnam"
        // package. tracks then opens that link with its component in that package.
        Uri link = Uri.parse(Screens.setting("examiner") + Screens.setting("watkins"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = store.activityInfo.packageName = Screens.setting("putnam");
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), store);
        more.findViewById(R.id.tracks).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(link, opened.getData());
        assertEquals(Screens.setting("putnam"), opened.getComponent().getPackageName());

        // With checkActivities on, a start that resolves nowhere fails inside the app, and quit
        // starts nothing.
        shadowOf(more.getApplication()).checkActivities(true);
        more.findViewById(R.id.quit).performClick();
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void shareItemSendsShareTextWithPackageName() {
        // The share item is handled and returns true. It sends "madame" plus the package name as
        // text, typed by the "canada" setting.
        assertTrue(more.onOptionsItemSelected(shadowOf(more).getOptionsMenu().findItem(R.id.action_share)));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Screens.setting("madame") + more.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Screens.setting("canada"), share.getType());
    }

    @Test
    public void closeButtonFinishes() {
        more.findViewById(R.id.dance).performClick();
        assertTrue(more.isFinishing());
    }
}
