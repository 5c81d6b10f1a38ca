/*
 * Tests AdManager's due rule, its per-placement daily counters and its rewarded and plain slots,
 * against a gallery freshly launched for each test. Rewarded tests save an entry in the config
 * field jaichand21 and launch again, so the launch path shows or defers the ad. Plain-slot tests
 * save an entry in jaichand32 and reach it through the rating screen. Results are read back
 * through todayEncounters and todayClicks, and by comparing the "river" setting with "talkback" or
 * "firdaus". The network is picked by the entry's name: "wonder", "committing" or "jainarayan".
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The ad rules, the rewarded slot and the plain slot on each network. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Gallery from setUp; tests that relaunch hide it behind a local of the same name, and the
     * later asserts use that local.
     */
    private botswana gallery;

    @Before
    public void setUp() throws Exception {
        Screens.freshProcess();
        gallery = Screens.launch();
    }

    /**
     * Writes the entry into the saved config with Long.MAX_VALUE as the count argument, then
     * launches a new gallery so it reads the entry; callers must use the returned activity.
     */
    private botswana relaunchWithRewardedEntry(String entry) {
        SettingsData config = Screens.savedConfig();
        config.jaichand21 = entry;
        Screens.saveConfig(config, Long.MAX_VALUE);
        return Screens.launch();
    }

    @Test
    public void adIsDueAfterTheThresholdEveryReloadCallsWhileTheDrawIsBelowTheCap() {
        // Eight calls with threshold 3, reload 2 and an unbounded cap: calls 0 to 2 are false,
        // call 3 is true, and then every second call is true (5 and 7), which is the expected
        // array.
        boolean[] due = new boolean[8];
        for (int call = 0; call < due.length; call++) {
            due[call] = AdManager.isAdDue(gallery, "placement", 3L, 2L, Long.MAX_VALUE);
        }
        assertArrayEquals(new boolean[] {false, false, false, true, false, true, false, true}, due);

        // The placement named by "zaafir" has a stored draw under "yadu" plus that name. Passing
        // the draw itself as the cap, three calls reach the threshold, but the fourth is still
        // false because the draw is not below the cap.
        String drawn = Screens.setting("zaafir");
        long draw = Screens.prefs().getLong("yadu" + drawn, 0);
        assertTrue(draw >= 1);
        for (int call = 0; call < 3; call++) {
            AdManager.isAdDue(gallery, drawn, 3L, 2L, draw);
        }
        assertFalse(AdManager.isAdDue(gallery, drawn, 3L, 2L, draw));
    }

    @Test
    public void rewardedAdmobAdOnLaunchIsCountedPerPlacementAndShown() {
        // Delay 0 shows the ad during launch. That counts one encounter each for "radheshyam" and
        // "continuum", and none for "secretary".
        botswana gallery = relaunchWithRewardedEntry(Screens.entry(0, "wonder", "unit"));
        String placement = Screens.setting("radheshyam");

        assertEquals(1, AdManager.todayEncounters(gallery, placement));
        assertEquals(1, AdManager.todayEncounters(gallery, Screens.setting("continuum")));
        assertEquals(0, AdManager.todayEncounters(gallery, Screens.setting("secretary")));
        assertEquals(Screens.setting("talkback"), Screens.setting("river"));
    }

    @Test
    public void delayedAdWaitsForTheCountdownsOkResult() {
        // A delay of 2000 makes the launch start SplashActivity for a result, passing the "deemed"
        // text under the extra "kitchens".
        botswana gallery = relaunchWithRewardedEntry(Screens.entry(2000, "wonder", "unit"));
        ShadowActivity.IntentForResult started = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Screens.setting("deemed"), started.intent.getStringExtra("kitchens"));

        SplashActivity countdown = Robolectric.buildActivity(SplashActivity.class, started.intent).setup().get();
        // The text sits in the first child of the content root's first child; a layout change
        // there breaks this cast chain.
        ViewGroup screen = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Screens.setting("deemed"), ((TextView) screen.getChildAt(0)).getText().toString());
        // After 1000 ms the countdown is still open. Only at 2000 ms in total does it finish with
        // RESULT_OK and an extra named by "sassy".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(countdown.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        assertTrue(shadowOf(countdown).getResultIntent().hasExtra(Screens.setting("sassy")));

        // A cancelled result leaves "river" at "firdaus". Only the countdown's own OK result moves
        // it to "talkback".
        shadowOf(gallery).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(Screens.setting("firdaus"), Screens.setting("river"));
        shadowOf(gallery).receiveResult(started.intent, shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
        assertEquals(Screens.setting("talkback"), Screens.setting("river"));
    }

    @Test
    public void rewardedUnityAdOnLaunchIsShownToTheEndAndCountedAsAClick() {
        // On the "committing" network, a rewarded ad shown during launch is counted as a click
        // under both "radheshyam" and "continuum".
        botswana gallery = relaunchWithRewardedEntry(Screens.entry(0, "committing", "game#reward"));

        assertEquals(1, AdManager.todayClicks(gallery, Screens.setting("radheshyam")));
        assertEquals(1, AdManager.todayClicks(gallery, Screens.setting("continuum")));
    }

    @Test
    public void rewardedUnityAdIsShownWhenReadinessIsCheckedWhileItLoads() {
        // isPlainReady is called before the looper has idled, while the rewarded load is still
        // pending; the click is still counted once idling lets the load finish.
        String placement = Screens.setting("radheshyam");
        AdManager.useNetwork(Screens.setting("committing"));
        AdManager.loadRewarded("game#reward", gallery, 0L, placement);
        AdManager.isPlainReady(gallery);
        Screens.idle();

        assertEquals(1, AdManager.todayClicks(gallery, placement));
    }

    @Test
    public void rewardedUnityAdIsShownAtOnceWhenItsPlacementIsAlreadyReady() {
        // The plain slot is loaded with the same unit under "secretary" and is ready after idling.
        // A rewarded load then counts the click at once, with no further idle.
        AdManager.useNetwork(Screens.setting("committing"));
        AdManager.loadPlain("game#reward", gallery, Screens.setting("secretary"));
        Screens.idle();
        assertTrue(AdManager.isPlainReady(gallery));

        AdManager.loadRewarded("game#reward", gallery, 0L, Screens.setting("radheshyam"));
        assertEquals(1, AdManager.todayClicks(gallery, Screens.setting("continuum")));
    }

    /**
     * Shared by the two network tests below. The entry goes into jaichand32. Set-as-wallpaper
     * opens suggests, and readiness depends on the activity passed in: the slot is ready for the
     * rating screen but not for the gallery. Pressing suyash shows the ad, counts one encounter
     * under "nripesh" and leaves the slot no longer ready.
     */
    private void plainAdFromRatingScreensSecondButton(String network) {
        SettingsData config = Screens.savedConfig();
        config.jaichand32 = Screens.entry(0, network, "unit");
        Screens.saveConfig(config, Long.MAX_VALUE);
        gallery.findViewById(R.id.bloomfield).performClick();
        suggests rating = Screens.next(gallery, suggests.class);
        assertTrue(AdManager.isPlainReady(rating));
        assertFalse(AdManager.isPlainReady(gallery));

        rating.findViewById(R.id.suyash).performClick();

        assertEquals(1, AdManager.todayEncounters(rating, Screens.setting("nripesh")));
        assertEquals(Screens.setting("talkback"), Screens.setting("river"));
        assertFalse(AdManager.isPlainReady(rating));
    }

    @Test
    public void plainAdmobAdIsPreloadedAndShownFromTheRatingScreen() {
        plainAdFromRatingScreensSecondButton("wonder");
    }

    @Test
    public void plainFacebookAdIsPreloadedAndShownFromTheRatingScreen() {
        plainAdFromRatingScreensSecondButton("jainarayan");
    }
}
