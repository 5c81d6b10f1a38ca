/*
 * Loads and shows full-screen interstitial ads from one of three networks (Google AdMob, Facebook
 * Audience Network or Unity Ads), chosen by comparing the type given to useNetwork() with network
 * names stored in the "ietf" SharedPreferences. refresh() must run first, because it reads those
 * names, the request code and the date separator that every per-day key depends on. A load call
 * fills the rewarded or the plain slot in static fields: the rewarded load shows its ad once ready
 * (on AdMob through showRewarded()), while the plain load waits for showPlain(). Both show calls
 * count a daily encounter, then either call showLoaded() at once or start SplashActivity for a
 * result that must come back through onCountdownResult(). Clicks and finished Unity views are
 * counted per day under keys that todayClicks() reads, and isAdDue() keeps a per-category counter
 * for pacing.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Holds all ad state in static fields, so only one load per slot exists at a time and a new call
 * replaces the previous one. There are two slots: loadRewarded() and showRewarded() fill the rewarded one, and
 * loadPlain() and showPlain() fill the plain one. showLoaded() shows whichever slot the last of showPlain() or
 * showRewarded() selected.
 */
public class AdManager {

    /**
     * Activity of the last loadRewarded() or loadPlain() call; showPlain() and isPlainReady()
     * compare its class name with the caller's, and Unity shows and the rewarded SplashActivity
     * launch use it.
     */
    private static Activity currentActivity;
    /**
     * Set only by showPlain(); the plain SplashActivity is started from this activity, so by
     * Android rules its onActivityResult gets the result.
     */
    private static Activity pendingActivity;
    /**
     * Context for the toasts raised from load callbacks and for the Intent built in
     * showRewarded(); it holds the same object as currentActivity.
     */
    private static Context activityContext;
    /**
     * Number of load calls since refresh() set it to 0; only whether it is zero matters to
     * isPlainReady(), and nothing here lowers it.
     */
    private static int loadCount;

    /**
     * Fallback text for the request code when the "structured" preference is absent; it must parse
     * as an int or refresh() throws.
     */
    private static String structuredDefault;

    /**
     * Facebook ad of the rewarded slot, rebuilt by each loadRewarded() on that network.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Facebook ad of the plain slot, rebuilt by each loadPlain(); isPlainReady() reports its
     * isAdLoaded().
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * Stored name that selects the Facebook branches; it is null until refresh() has run once, and
     * refresh() tests that to read the preferences only once.
     */
    private static String facebookType;
    /**
     * Unity game id of the rewarded slot, the text before "#" in the id given to loadRewarded().
     */
    public  static String newswire = "";
    /**
     * Unity placement of the rewarded slot; the ready listener and showLoaded() read this field
     * when they run, so a later loadRewarded() changes what they show.
     */
    public  static String events = "";
    /**
     * Stored name that selects the Unity branches.
     */
    private static String unityType;
    /**
     * Unity game id of the plain slot, the text before "#" in the id given to loadPlain().
     */
    public  static String malaya = "";
    /**
     * Emptied on each Unity plain load and left empty when the id does not split into exactly two
     * parts.
     */
    public  static String leave = "";
    /**
     * Lowercased network name from useNetwork(); while it is null, the load, readiness and show
     * methods throw NullPointerException into their own catch blocks, and release() skips its
     * work.
     */
    private static String adType ;
    /**
     * Stored name that selects the AdMob branches.
     */
    private static String admobType;
    /**
     * Placement passed to the last showPlain() or showRewarded() that reached its counting step.
     */
    public  static String shownPlacement;

    /**
     * Set once in refresh() and matched in onCountdownResult(), so only results from the countdown screen
     * started here trigger showLoaded().
     */
    private static int requestCode;
    /**
     * Static and shared by both slots, so a showPlain() made while a rewarded SplashActivity is
     * open changes the slot that the pending onCountdownResult() will show.
     */
    private static boolean rewarded;
    /**
     * Set to "-" by refresh(); every per-day key strips it from the date text, so building a key
     * before refresh() throws NullPointerException inside String.replace.
     */
    private static String dateSeparator;
    /**
     * Placement of the last loadRewarded(); the rewarded click and Unity finish counters read it
     * when they fire, not when their ad was loaded.
     */
    public  static String rewardedPlacement;
    /**
     * Placement of the last loadPlain(), read the same way by the plain-slot counters.
     */
    public  static String plainPlacement;

    /**
     * Placement of the last load on either slot.
     */
    public  static String office;

    /**
     * AdMob ad of the rewarded slot; showLoaded() shows it when rewarded is true, and release()
     * drops it.
     */
    private static InterstitialAd admobInterstitial;
    /**
     * AdMob ad of the plain slot; isPlainReady() reports its isLoaded(), and release() drops it.
     */
    public static InterstitialAd finished;
    /**
     * Rebuilt on each AdMob load and shared by both slots.
     */
    private static AdRequest adRequest;

    /**
     * Handle to the "ietf" preferences, reassigned from whichever activity the latest call
     * received; showLoaded() has no activity argument and uses whatever handle was stored last.
     */
    private static SharedPreferences prefs;

    /**
     * Application context of the activity in the last showPlain(); the toasts in isPlainReady()
     * and showLoaded() use it, so it is null until showPlain() has run.
     */
    private static Context appContext;

    /**
     * Set by refresh() and used as the default for preference reads and as the replacement text in
     * date keys.
     */
    private static String empty;
    /**
     * Appended to AdMob error codes and to log lines; read once from the "skins" preference.
     */
    private static String errorSuffix;

    /**
     * Only the argument is lowercased; the names read by refresh() are compared as stored, so a
     * stored name with capitals never matches. A null type throws NullPointerException here.
     */
    public static void useNetwork(String type) {
        adType = type.toLowerCase();
    }

    // Reads the network type names and settings once from the stored preferences.
    public static void refresh(Activity activity) {
        // Each read below passes a non-null default, so after one full run facebookType is
        // non-null and later calls skip the block.
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
            // Starts the load counter at 0, so isPlainReady() reports false until a load call.
            loadCount = 0;
            empty = "";
            // Every value falls back to "" when absent. If several network names are then equal,
            // the first matching branch in loadRewarded(), loadPlain() and showLoaded() wins, checked in the order
            // admob, facebook, unity.
            errorSuffix = prefs.getString("skins", AdManager.empty);
            structuredDefault = prefs.getString("panmoli", AdManager.empty);
            facebookType = prefs.getString("jainarayan", AdManager.empty);
            admobType = prefs.getString("wonder", AdManager.empty);
            unityType = prefs.getString("committing", AdManager.empty);
            // The "structured" value is parsed, with the "panmoli" value as fallback; when neither
            // holds an integer, parseInt throws NumberFormatException out of refresh() after the
            // names above are set.
            requestCode = Integer.parseInt(prefs.getString("structured", structuredDefault));
            // With the dashes removed, a per-day key is the date as yyyymmdd followed by the
            // placement or keyword, for example "encounters" + yyyymmdd + placement.
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's "encounters" count for the keyword, which showPlain() and showRewarded() increment.
     */
    public static long todayEncounters(Activity activity, String keyword)
    {
        // java.sql.Date.toString() gives today's date in the default time zone as yyyy-mm-dd, so
        // each count starts again from 0 when the local date changes. Needs refresh() first.
        String prefKey = "encounters"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)+keyword;
        // Also replaces the shared prefs handle that later calls without an activity, such as
        // showLoaded(), keep using.
        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
        return prefs.getLong(prefKey, 0);
    }

    /**
     * Returns today's "jagad" count for the keyword, which the load methods add to on AdMob
     * left-app events, Facebook clicks and completed or failed Unity views. Needs refresh() first.
     */
    public static long todayClicks(Activity activity, String keyword)
    {
        String prefKey = "jagad"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)+keyword;
        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
        return prefs.getLong(prefKey, 0);
    }

    // Counts a call for the category and tells whether an ad is due after the threshold, every "reload" calls.
    public static Boolean isAdDue(Activity activity, String category, Long itemsThreshold,
                                       Long reload, Long maxClicks)
    {
        // Each call adds one to the category counter before deciding, so the current call counts
        // as an item.
        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        String counterKey = "sixteen"+category;
        // A null itemsThreshold throws NullPointerException at the first comparison, because the
        // Long values are unboxed there.
        Long l = prefs.getLong(counterKey, 0);
        Long l3 = l + 1;
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // the next call already sees the new count.
        e.putLong(counterKey, l3);
        e.apply();

        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
        // The cap is read from "yadu" plus the category; with no entry it is 0, which any positive
        // maxClicks lets through.
        String jagadKey = "yadu"+category;
        Long jd = prefs.getLong(jagadKey, 0);

        // Example with threshold 3 and reload 2: counts 1 to 3 give false, count 4 gives r = 0 and
        // true, count 5 gives r = 1 and false, count 6 gives r = 2 and true. A reload of zero
        // throws ArithmeticException once the count passes the threshold; before that the && stops
        // ahead of the modulo.
        Long r = l3 - itemsThreshold - 1;
        if (l3 > itemsThreshold && r % reload == 0 && jd < maxClicks)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Loads an ad for the rewarded slot on the network chosen by adType and shows it once it
     * loads; delay only matters on AdMob, where it is passed on to showRewarded(). Exceptions
     * thrown during setup are printed and, when the "string" flag is on, shown as a toast, while
     * load errors are reported by the listeners.
     */
    public static void loadRewarded(final String adUnitId, final Activity activity,
                            final Long delay, final String placement) {

        // prefs is set before the try so that the catch block can read the "string" flag.
        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

        try {
                // These static fields are overwritten, so a second call before the first ad loads
                // sends the first ad's callbacks to the newer activity and placement.
                currentActivity = activity;

                activityContext = activity;
                rewardedPlacement = placement;
                office = placement;

                // isPlainReady() returns false while this count is 0.
                loadCount++;

                // When adType matches none of the three names, this method only updates the fields
                // and loadCount.
                if (adType.equals(admobType)) {
                        // A new InterstitialAd replaces the previous one on each call; an older
                        // listener still tests this field, which then holds the newer ad.
                        admobInterstitial = new InterstitialAd(activity);
                        admobInterstitial.setAdUnitId(adUnitId);
                        adRequest = new AdRequest.Builder().build();
                        admobInterstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {

                                        if (admobInterstitial != null) {
                                                // Goes through showRewarded(), which counts the
                                                // encounter, sets rewarded and either opens the
                                                // countdown or calls showLoaded() to show
                                                // admobInterstitial.
                                                showRewarded(currentActivity, delay, placement);
                                        }
                                }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // The "string" preference gates every toast in this class.
                                System.out.println(errorCode+errorSuffix);
                                if (prefs.getBoolean("string", false)) {
                                    Toast.makeText(activityContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                                }

                            }
                                @Override
                                public void onAdOpened() {
                                }

                                @Override
                                public void onAdLeftApplication() {

                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date date = new Date(System.currentTimeMillis());
                                        // Each click is counted twice for today: once under the
                                        // placement key and once under the "continuum" key. This
                                        // gives per-placement and overall totals that todayClicks()
                                        // reads.
                                        String jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+rewardedPlacement;

                                        // Reading then putting the same key adds one; with no
                                        // entry the count starts from 0.
                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+prefs.getString("continuum", empty);

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        editor.apply();
                                        // Points prefs back at the "ietf" file through the
                                        // activity of the last load.
                                        prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
                                }

                                @Override
                                public void onAdClosed() {
                                }
                        });
                        admobInterstitial.loadAd(adRequest);
                } else if (adType.equals(facebookType)) {
                        // The whole adUnitId is the Facebook placement id; nothing is split for
                        // this network.
                        facebookInterstitial = new com.facebook.ads.InterstitialAd(activity,
                                adUnitId);
                        facebookInterstitial
                                .setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Load errors are only reported; nothing retries.
                                        System.out.println(adError.getErrorMessage());

                                        if (prefs.getBoolean("string", false)) {
                                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                        if (facebookInterstitial != null) {
                                            // Shows directly instead of through showRewarded(), so this
                                            // network records no "encounters" entry and opens no
                                            // countdown.
                                            facebookInterstitial.show();
                                        }
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Facebook clicks use the same two-key daily counting as
                                        // the AdMob left-app callback above.
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date date = new Date(System.currentTimeMillis());
                                        String jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+rewardedPlacement;

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+prefs.getString("continuum", empty);

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });

                        facebookInterstitial.loadAd();
                } else if (adType.equals(unityType)) {

                    // Unity ids come as "gameId#placementId".
                    String[] tokens = adUnitId.split("#");

                    // Both are emptied first, so a malformed id never leaves the values of an
                    // earlier load behind.
                    newswire = "";
                    events = "";

                    // Example: "g#p" gives newswire "g" and events "p"; "g#" gives one part,
                    // because String.split drops trailing empty strings, so it takes the toast
                    // branch.
                    if (tokens.length == 2)
                    {
                        newswire = tokens[0];
                        events = tokens[1];

                        // A placement that is not yet ready is initialized and shown once ready.
                        // A ready one is shown at once.
                        if (UnityAds.isReady(events)) {
                            UnityAds.show(currentActivity, events);
                        } else {
                            // The listener registered here shows the ad when the events placement
                            // reports ready; the last argument turns on Unity test mode when the
                            // "string" flag is set.
                            UnityAds.initialize(currentActivity, newswire, new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String s) {
                                    // Compares with the field as it is when the callback runs, so
                                    // readiness of any other placement is ignored.
                                    if (s.equals(events)) {
                                        UnityAds.show(currentActivity, events);
                                    }
                                }

                                @Override
                                public void onUnityAdsStart(String s) {

                                }

                                @Override
                                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                    // COMPLETED and ERROR both add to today's "jagad" counts for
                                    // the rewarded placement; SKIPPED adds nothing.
                                    if (finishState == UnityAds.FinishState.COMPLETED) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date date = new Date(System.currentTimeMillis());
                                        String jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + rewardedPlacement;

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + prefs.getString("continuum", empty);

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

                                    } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    } else if (finishState == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Date date = new Date(System.currentTimeMillis());
                                        String jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + rewardedPlacement;

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + prefs.getString("continuum", empty);

                                        editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

                                    }
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                    System.out.println(s);

                                    if (prefs.getBoolean("string", false)) {
                                        Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, prefs.getBoolean("string", false));
                        }
                    } else {
                        // Reached only for Unity ids that do not split into two parts; the toast
                        // text comes from the "pong" preference.
                        if (prefs.getBoolean("string", false)) {
                            Toast.makeText(activityContext, prefs.getString("pong", empty), Toast.LENGTH_LONG).show();
                        }
                    }
                }
         } catch (Exception e) {
                // Catches failures such as a null adType when useNetwork() was never called.
                System.out.println(e.getMessage());

                if (prefs.getBoolean("string", false)) {
                    Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }
         }
    }

    /**
     * Preloads the plain-slot ad without showing it. isPlainReady() reports readiness, and showPlain()
     * through showLoaded() shows it.
     */
    public static void loadPlain(final String adUnitId, final Activity activity,
                            final String placement) {

        // Set before the try so the catch block can read the "string" flag.
        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

         try {
             currentActivity = activity;
             activityContext = activity;
             plainPlacement = placement;
             office = placement;

             // Any plain load also lets isPlainReady() pass its loadCount check.
             loadCount++;

             if (adType.equals(admobType)) {
                 // Replaces the plain AdMob ad; its onAdLoaded does nothing, so the ad waits for
                 // showLoaded().
                 finished = new InterstitialAd(activity);
                 finished.setAdUnitId(adUnitId);
                 adRequest = new AdRequest.Builder().build();
                 finished.setAdListener(new AdListener() {
                     @Override
                     public void onAdLoaded() {

                     }

                     @Override
                     public void onAdFailedToLoad(int errorCode) {
                         Log.e("sexo", errorCode + errorSuffix);
                         if (prefs.getBoolean("string", false)) {
                             Toast.makeText(activityContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                         }
                     }

                     @Override
                     public void onAdOpened() {
                     }

                     @Override
                     public void onAdLeftApplication() {

                         SharedPreferences.Editor editor = prefs.edit();
                         Date date = new Date(System.currentTimeMillis());
                         // Clicks are keyed by plainPlacement, the placement given to loadPlain(), plus
                         // the shared "continuum" key.
                         String jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+plainPlacement;

                         editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                         jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+prefs.getString("continuum", empty);

                         editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                         editor.apply();
                         prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
                     }

                     @Override
                     public void onAdClosed() {
                     }
                 });
                 finished.loadAd(adRequest);
             } else if (adType.equals(facebookType)) {
                 // Same whole-id rule as the rewarded Facebook load.
                 facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(activity,
                         adUnitId);
                 facebookInterstitialAlt
                         .setAdListener(new InterstitialAdListener() {
                             @Override
                             public void onError(Ad ad, AdError adError) {
                                 Log.e("sexo", adError.getErrorMessage()+errorSuffix);

                                 if (prefs.getBoolean("string", false)) {
                                     Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                 }
                             }

                             // Nothing is shown on load here; showLoaded() shows this ad later.
                             @Override
                             public void onAdLoaded(Ad ad) {

                             }

                             @Override
                             public void onAdClicked(Ad ad) {
                                 SharedPreferences.Editor editor = prefs.edit();
                                 Date date = new Date(System.currentTimeMillis());
                                 String jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+plainPlacement;

                                 editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                 jagadKey = "jagad"+date.toString().replace(dateSeparator, empty)+prefs.getString("continuum", empty);

                                 editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                 editor.apply();
                                 prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);
                             }

                             @Override
                             public void onInterstitialDisplayed(Ad ad) {

                             }

                             @Override
                             public void onInterstitialDismissed(Ad ad) {

                             }

                             @Override
                             public void onLoggingImpression(Ad ad) {

                             }
                         });

                 facebookInterstitialAlt.loadAd();
             } else if (adType.equals(unityType)) {

                 // Unity ids come as "gameId#placementId".
                 String[] tokens = adUnitId.split("#");

                 // leave is the placement that isPlainReady() checks and that showLoaded() shows when
                 // rewarded is false.
                 malaya = "";
                 leave = "";

                 // Same split rule as loadRewarded(), but an id that does not give two parts
                 // leaves both fields empty and shows no toast on this path.
                 if (tokens.length == 2) {
                     malaya = tokens[0];
                     leave = tokens[1];

                     // Initialization runs only when the placement is not ready, and nothing here
                     // shows the ad; a placement that is already ready needs no further step.
                     if (!UnityAds.isReady(leave)) {
                         UnityAds.initialize(currentActivity, malaya, new IUnityAdsListener() {
                             // Readiness is not acted on here; isPlainReady() asks for it through
                             // UnityAds.isReady(leave).
                             @Override
                             public void onUnityAdsReady(String s) {

                             }

                             @Override
                             public void onUnityAdsStart(String s) {

                             }

                             @Override
                             public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                 // Counted under plainPlacement: COMPLETED and ERROR add one,
                                 // SKIPPED adds nothing.
                                 if (finishState == UnityAds.FinishState.COMPLETED) {
                                     SharedPreferences.Editor editor = prefs.edit();
                                     Date date = new Date(System.currentTimeMillis());
                                     String jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + plainPlacement;

                                     editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                     jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + prefs.getString("continuum", empty);

                                     editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                     editor.apply();
                                     prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

                                 } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                 } else if (finishState == UnityAds.FinishState.ERROR) {
                                     SharedPreferences.Editor editor = prefs.edit();
                                     Date date = new Date(System.currentTimeMillis());
                                     String jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + plainPlacement;

                                     editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                     jagadKey = "jagad" + date.toString().replace(dateSeparator, empty) + prefs.getString("continuum", empty);

                                     editor.putLong(jagadKey, prefs.getLong(jagadKey, 0) + 1);

                                     editor.apply();
                                     prefs = currentActivity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

                                 }
                             }

                             @Override
                             public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                 System.out.println(s);

                                 if (prefs.getBoolean("string", false)) {
                                     Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                 }
                             }
                         }, prefs.getBoolean("string", false));
                     }
                 }
             } else {

                 // Reached when adType matches none of the three stored names.
                 if (prefs.getBoolean("string", false)) {
                     Toast.makeText(activityContext, activityContext.getSharedPreferences("ietf", Context.MODE_PRIVATE).getString("pong", empty), Toast.LENGTH_LONG).show();
                 }
             }
         } catch (Exception e) {
             // Failures go to both standard output and the log before the optional toast.
             System.out.println(e.getMessage());
             Log.e("sexo", e.getMessage() + errorSuffix);

             if (prefs.getBoolean("string", false)) {
                 Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
             }
         }
     }

    /**
     * Returns true only when a plain-slot ad is ready and the caller is the same activity class
     * that last called loadRewarded() or loadPlain().
     */
    public static boolean isPlainReady(Activity activity) {

         // Null before any load call, so no ad can be ready yet.
         if (currentActivity == null)
         {
             return false;
         }

         if (activity == null) {
             return false;
         }

         prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

         // getLocalClassName() compares class names only, so a new instance of the same activity
         // class passes.
         if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
         {
             return false;
         }

         try {
             if (loadCount == 0) {
                 return false;
             }

             if (adType.equals(admobType)) {
                 if (finished == null) {
                     return false;
                 }

                 // isLoaded() is false while the AdMob request is still pending or after it
                 // failed.
                 return finished.isLoaded();
             } else if (adType.equals(facebookType)) {
                 if (facebookInterstitialAlt == null) {
                     return false;
                 }

                 return facebookInterstitialAlt.isAdLoaded();
             } else if (adType.equals(unityType)) {
                 // Readiness is checked for leave, the placement parsed by loadPlain().
                 return UnityAds.isReady(leave);
             }  else {
                 // appContext is set only by showPlain(), so this toast uses the context from the
                 // last showPlain() call.
                 if (prefs.getBoolean("string", false)) {
                     Toast.makeText(appContext, prefs.getString("pong", empty), Toast.LENGTH_LONG).show();
                 }

                 return false;
             }
         } catch (Exception e) {
             Log.e("sexo", e.getMessage() + errorSuffix);
             if (prefs.getBoolean("string", false)) {
                 Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
             }
             // Any failure, such as a null adType, reads as not ready.
             return false;
         }
     }

    /**
     * Shows the plain-slot ad loaded by loadPlain(), optionally after a countdown of kitchens.
     */
    public static void showPlain(Activity activity, final long kitchens, final String placement)
    {

        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

        // rewarded is cleared before anything can fail, so showLoaded() picks the plain slot even when
        // this call returns early.
        rewarded = false;
         try {
             // SplashActivity is launched from this activity, so its result arrives here.
             pendingActivity = activity;
             appContext = pendingActivity.getApplicationContext();

             // A null currentActivity throws NullPointerException here, which the catch below
             // logs, so showPlain() before any load shows nothing. A caller of another activity
             // class gets the "proving" toast, and no encounter is counted.
             if (!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName()))
             {
                 if (prefs.getBoolean("string", false)) {
                     Toast.makeText(appContext, prefs.getString("proving", empty), Toast.LENGTH_LONG).show();
                 }
                 return;
             }

             shownPlacement = placement;

             SharedPreferences.Editor editor = prefs.edit();

             Date date = new Date(System.currentTimeMillis());
             // Encounters are counted before any show, so they count even when the slot holds no
             // ad and showLoaded() shows nothing.
             String encounterKey = "encounters"+date.toString().replace(dateSeparator, empty)+placement;

             // Two keys per day, the placement and the shared "continuum" key, the same layout as
             // the click counts.
             editor.putLong(encounterKey, prefs.getLong(encounterKey, 0) + 1);

             encounterKey = "encounters"+date.toString().replace(dateSeparator, empty)+prefs.getString("continuum", empty);

             editor.putLong(encounterKey, prefs.getLong(encounterKey, 0) + 1);

             editor.apply();
             prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

             // A non-zero delay opens the countdown screen first; the ad follows in onCountdownResult().
             if (kitchens != 0) {
                 // The delay goes in the "power" extra as a long, and the "kitchens" extra carries
                 // the stored text of the same name.
                 Intent intent = new Intent(appContext, SplashActivity.class);
                 intent.putExtra("power", kitchens);
                 intent.putExtra("kitchens", prefs.getString("kitchens", empty));
                 // The countdown result must be forwarded to onCountdownResult() for the ad to appear.
                 // Without it, nothing is shown.
                 pendingActivity.startActivityForResult(intent, requestCode);
             } else {
                 // With a delay of zero the plain slot is shown at once.
                 showLoaded();
             }
         } catch (Exception e) {
             Log.e("sexo", e.getMessage()+errorSuffix);
             if (prefs.getBoolean("string", false)) {
                 Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
             }
         }
    }

    /**
     * Shows the rewarded-slot ad. loadRewarded() calls this when an admob ad finishes loading.
     */
    public static void showRewarded(Activity activity, final long kitchens, final String placement) {

        // Set before the try so the catch block can read the "string" flag.
        prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

        // rewarded is set before the countdown so that showLoaded(), reached later through onCountdownResult(),
        // still picks the rewarded slot.
        rewarded = true;
        try {
             // Unlike showPlain(), no activity class check happens here, so the call goes ahead
             // from any activity.
             shownPlacement = placement;

             SharedPreferences.Editor editor = prefs.edit();

             Date date = new Date(System.currentTimeMillis());
             String encounterKey = "encounters"+date.toString().replace(dateSeparator, empty)+placement;

             editor.putLong(encounterKey, prefs.getLong(encounterKey, 0) + 1);

             encounterKey = "encounters"+date.toString().replace(dateSeparator, empty)+prefs.getString("continuum", empty);

             editor.putLong(encounterKey, prefs.getLong(encounterKey, 0) + 1);

             editor.apply();
             prefs = activity.getSharedPreferences("ietf", Context.MODE_PRIVATE);

             if (kitchens != 0)  {
                // "river" holds the "firdaus" value only until showLoaded() replaces it with the
                // "talkback" value just before showing.
                prefs.edit().putString("river", prefs.getString("firdaus", empty)).apply();

                // Built from activityContext and started from currentActivity, not from the
                // activity argument, so the result goes to the activity of the last load call.
                Intent intent = new Intent(activityContext, SplashActivity.class);
                intent.putExtra("power", kitchens);
                intent.putExtra("kitchens", prefs.getString("kitchens", empty));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoaded();
            }
        } catch (Exception e) {
            // This catch only shows the optional toast; nothing is logged.
            if (prefs.getBoolean("string", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the loaded ads for the current network and does nothing when useNetwork() was never
     * called.
     */
    public static void release(Activity activity) {

         try {
             if (adType != null) {
                 if (adType.equals(admobType)) {
                     // AdMob ads are only dropped; isPlainReady() then returns false for the AdMob
                     // plain slot.
                     if (finished != null) {
                         finished = null;
                     }

                     if (admobInterstitial != null) {
                         admobInterstitial = null;
                     }
                 } else if (adType.equals(facebookType)) {
                     if (facebookInterstitialAlt != null) {
                         // Facebook ads are destroyed, but the fields keep their references.
                         facebookInterstitialAlt.destroy();
                     }

                     if (facebookInterstitial != null) {
                         facebookInterstitial.destroy();
                     }
                 } else if (adType.equals(unityType)) {
                 }
                 else {
                     // Reached when adType matches none of the three stored names; activity is
                     // used only for these toasts.
                     if (prefs.getBoolean("string", false)) {
                         Toast.makeText(activity, prefs.getString("pong", empty), Toast.LENGTH_LONG).show();
                     }
                 }
             }
         } catch (Exception e) {
             Log.e("sexo", e.getMessage());
             if (prefs.getBoolean("string", false)) {
                 Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
             }
         }

    }

    /**
     * Must be called from the onActivityResult of the activity that started SplashActivity:
     * pendingActivity for showPlain() or currentActivity for showRewarded(). Only the request code
     * from refresh() together with RESULT_OK shows the ad; any other result, such as
     * RESULT_CANCELED, shows nothing, and the intent data is ignored. It is package-private, so
     * the caller must be in this package.
     */
    static void onCountdownResult(int requestCodeReceived, int resultCode, final android.content.Intent data) {
        if (requestCodeReceived == requestCode && resultCode == Activity.RESULT_OK) {
            showLoaded();
        }
    }

    // Shows the ad loaded by showRewarded() (rewarded) or by showPlain() for the active network.
    static void showLoaded() {

         try {

            // Read once per show and written to "river" just before an ad is shown.
            String copyrights = prefs.getString("talkback", empty);

             if (adType.equals(admobType)) {
                 // The last of showPlain() or showRewarded() decides which slot is shown.
                 if (rewarded) {
                     // A slot whose ad object is null is skipped without a toast and without a
                     // "river" write.
                     if (admobInterstitial != null) {
                         prefs.edit().putString("river", copyrights).apply();
                         admobInterstitial.show();
                     }
                 } else {
                     if (finished != null) {
                         prefs.edit().putString("river", copyrights).apply();
                         finished.show();
                     }
                 }
             } else if (adType.equals(facebookType)) {
                 if (rewarded) {
                     if (facebookInterstitial != null) {
                         prefs.edit().putString("river", copyrights).apply();
                         facebookInterstitial.show();
                     }
                 } else {
                     if (facebookInterstitialAlt != null) {
                         prefs.edit().putString("river", copyrights).apply();
                         facebookInterstitialAlt.show();
                     }
                 }
             } else if (adType.equals(unityType)) {
                 if (rewarded) {
                     // On Unity, "river" is written before the show whether or not the placement
                     // is ready.
                     prefs.edit().putString("river", copyrights).apply();

                     // Unity readiness is not checked here. events comes from loadRewarded() and leave
                     // from loadPlain().
                     UnityAds.show(currentActivity, events);
                 } else {
                     prefs.edit().putString("river", copyrights).apply();

                     UnityAds.show(currentActivity, leave);
                 }
             }
             else {
                 // Reached when adType matches none of the three stored names.
                 if (prefs.getBoolean("string", false)) {
                     Toast.makeText(appContext, prefs.getString("pong", empty), Toast.LENGTH_LONG).show();
                 }
             }
         } catch (Exception e) {
             // A null adType, when useNetwork() was never called, lands here.
             Log.e("sexo", e.getMessage());
             if (prefs.getBoolean("string", false)) {
                 Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
             }
         }
    }
}
