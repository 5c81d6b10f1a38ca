/*
 * Runs a screen whose texts, thresholds and URI prefixes come from the private preferences file
 * "ietf" and from a SettingsData object stored as JSON under "zaiden". onCreate loads those
 * strings and counters and fills the views. It then uses stored counters and AdManager's daily
 * tallies for each placement to decide three things: whether to show the RatingBar, whether to
 * hide the second button, and whether to preload a rewarded ad (placement santa) and a plain ad
 * (placement enforcing). The first button opens a store page through shouted, a browser URL or
 * MainActivity, and the second shows the plain ad or finishes. The "river" preference is written
 * before leaving and read back in onResume to decide whether the activity stays open.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class suggests extends Activity {
    /**
     * Reassigned to the same "ietf" file right after counter writes in onCreate and ishat.
     */
    SharedPreferences inning;
    SharedPreferences.Editor sunirmal;
    SettingsData config;

    Button ignition;
    Button johan;

    String samudragupta;
    String santa;
    String enforcing;
    String jayin;
    String need;
    String putin;
    String deposited;
    String oregon;
    String custom;
    String weekly;
    String lingere;
    String mira;
    String prima;
    String alarm;
    String disorders;
    String executive;
    String wilder;
    String alliances;
    String ante;
    String summarized;
    String mood;
    String zelda;
    String cult;
    String cheats;
    /**
     * Intent flag bits added to the browser intent in ishat.
     */
    int nirmohi;
    private InterstitialAd averaged;

    /**
     * Counts onResume calls since onCreate reset it to 0. The first resume, which directly follows
     * onCreate, leaves it at 1 and skips the "river" check, so only returns from another screen (2
     * and up) are judged.
     */
    long addison;
    long dheeman;
    long asserts;
    long affinity;
    long chad;
    long fresno;
    long taxis;
    long stripper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addison=0;

        config = new SettingsData();

        inning = getSharedPreferences("ietf", Context.MODE_PRIVATE);
        samudragupta= inning.getString("ekachandra","");

        santa = inning.getString("lankesh","");
        enforcing = inning.getString("nripesh","");
        jayin = inning.getString("firdaus","") ;
        need = inning.getString("talkback","");
        putin = inning.getString("malaysian","");
        deposited = inning.getString("continuum","");
        oregon = inning.getString("rollers","") ;
        custom = inning.getString("fossil","");
        weekly = inning.getString("putnam","");
        lingere = "";
        mira = inning.getString("skins","");
        prima  = inning.getString("genie","") ;
        alarm = inning.getString("scarface","");
        disorders = inning.getString("shops","");
        alliances  = inning.getString("wonderful","");
        wilder = inning.getString("interfaces","");
        summarized= inning.getString("azzam","");
        executive  = inning.getString("examiner","");
        ante  = inning.getString("madame","");
        mood  = inning.getString("hills","");
        zelda = inning.getString("royal","");
        cult = inning.getString("pdfs","");
        cheats = inning.getString("validate","");


        // When "morris" is absent, the cult string is parsed instead, so one of the two must hold
        // a decimal integer.
        nirmohi = Integer.parseInt(inning.getString("morris",cult));


        SharedPreferences RivetedPref = getSharedPreferences("ietf", MODE_PRIVATE);
        // Starts "river" at samudragupta, a value onResume treats as a reason to stay open.
        RivetedPref.edit().putString("river",samudragupta).apply();


        Gson checkOut = new Gson();
        String savedConfig = inning.getString("zaiden" , "");
        // The "zaiden" preference must hold a serialized SettingsData. Its fields are read below with
        // no check on the parsed object itself.
        SettingsData adjustPullOutOnSumAct = checkOut.fromJson(savedConfig, SettingsData.class );

        // The counters are read once here. fresno ("tribes") and affinity ("mandatory") are also
        // incremented in memory whenever their stored values are, so later checks in this instance
        // match the file.
        stripper = inning.getLong("protective", 0);
        dheeman = inning.getLong("asian", 0);
        asserts = inning.getLong("curiosity", 0);
        taxis = inning.getLong("adhesive", 0);
        chad = inning.getLong("outs", 0);
        fresno = inning.getLong("tribes", 0);
        affinity = inning.getLong("mandatory", 0);

        // The layout must be set before the findViewById calls below can return its views.
        setContentView(R.layout.wanted);

        ignition = findViewById(R.id.matthew);
        ignition.setText(inning.getString("literary",""));


        johan = findViewById(R.id.suyash);
        johan.setText(inning.getString("naples",""));

        ignition.setOnClickListener(new ishat());

        johan.setOnClickListener(new necessity());

        Button fence = findViewById(R.id.hire);
        RatingBar bluelady = findViewById(R.id.seether);
        // The RatingBar is hidden by default and made visible only in the branch below.
        bluelady.setVisibility(View.GONE);
        fence.setOnClickListener(new squirrel());

        // A null jaichand31 becomes an empty string, so ConfigParser always receives a non-null
        // string.
        if( adjustPullOutOnSumAct.jaichand31 == null)
            adjustPullOutOnSumAct.jaichand31 = "";
        ConfigParser coverHoverPage = new ConfigParser(adjustPullOutOnSumAct.jaichand31);
        // The rewarded ad for placement santa is preloaded only when all of these hold: today's
        // encounters and clicks for santa are below the parsed caps, "tribes" is still 0,
        // "vigorous" is true, and isAdDue agrees. With maxDailyEncounters 3 and two encounters
        // today the first test passes; a third encounter fails it.
        boolean showAd = AdManager.todayEncounters(this, santa) < coverHoverPage.maxDailyEncounters && AdManager.todayClicks(this, santa) < coverHoverPage.maxDailyClicks && inning.getLong("tribes" , 0) < 1 && inning.getBoolean("vigorous", false) && AdManager.isAdDue(this, santa, coverHoverPage.itemsThreshold, coverHoverPage.reload, coverHoverPage.maxClicks);
        TextView tv;

        // This branch needs no encounters today for placement deposited, no rewarded preload, no
        // store launch yet (fresno 0) and fewer than five hidings of the second button (affinity
        // below 5). Otherwise the text view gets the "escort" text and the RatingBar stays hidden.
        if (AdManager.todayEncounters(this, deposited) == 0 && !showAd  && fresno < 1 && affinity < 5) {
            tv = (TextView) findViewById(R.id.rebates);
            tv.setText(inning.getString("exif",""));
            bluelady.setVisibility(View.VISIBLE);

            Gson checkOutNu = new Gson();
            String savedConfigNu = inning.getString("zaiden" , "");
            SettingsData adjustPullOutOnSumActNu = checkOutNu.fromJson(savedConfigNu, SettingsData.class );




            if( adjustPullOutOnSumActNu.jaichand32 == null)
                adjustPullOutOnSumActNu.jaichand32 = "";
            ConfigParser coverHoverPageNu = new ConfigParser(adjustPullOutOnSumActNu.jaichand32);


            // Since && binds tighter than ||, this reads as (first group and practice/regina test)
            // or (asserts plus taxis above 15 and stripper plus dheeman above 1). Inside this
            // branch the deposited encounter count is already 0, so the first group always holds.
            // Example: asserts 10, taxis 6, stripper 1, dheeman 1 gives 16 > 15 and 2 > 1, so the
            // button is hidden whatever regina holds.
            if(  ( !inning.getBoolean("vigorous" , false)  || AdManager.todayEncounters(this, deposited) == 0  ) && (  (stripper + dheeman) > adjustPullOutOnSumActNu.practice  && adjustPullOutOnSumActNu.regina.equals(cheats)  )     || (   ( (  ( (asserts)  + (taxis)) > 15 ) ))  && (  (stripper + dheeman ) > 1  )  ){

                // hide the second button and center the first one
                tv = findViewById(R.id.suyash);
                tv.setVisibility(View.GONE);
                tv = findViewById(R.id.matthew);
                RelativeLayout.LayoutParams lp;
                lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // A value of 0 removes the right-alignment rule, and -1 is RelativeLayout.TRUE,
                // which turns centering on.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
                tv.setLayoutParams(lp);
                sunirmal = inning.edit();
                // Each hiding is counted under "mandatory". After five of them affinity reaches 5
                // and the RatingBar branch is no longer entered.
                sunirmal.putLong("mandatory" , (  (inning.getLong("mandatory" , 0) )+1 )).apply();
                inning = getSharedPreferences("ietf", Context.MODE_PRIVATE);
                affinity++;
            }

        } else {
            tv = (TextView) findViewById(R.id.rebates);
            tv.setText(inning.getString("escort",""));
        }

        tv=(TextView) findViewById(R.id.neglected); tv.setText(inning.getString("discreet",""));
        tv=(TextView) findViewById(R.id.absorbing); tv.setText(inning.getString("revealed",""));

        // Uses the network and ad unit parsed from jaichand31, with its delay, tagged with
        // placement santa.
        if (showAd) {
            AdManager.useNetwork(coverHoverPage.network);
            AdManager.loadRewarded(coverHoverPage.adUnitId, this, coverHoverPage.delay, santa);
        }


        if( adjustPullOutOnSumAct.jaichand32 == null)
            adjustPullOutOnSumAct.jaichand32 = "";
        ConfigParser coverHoverPageNu = new ConfigParser(adjustPullOutOnSumAct.jaichand32);
        // Same gate as showAd, but without the isAdDue check and using enforcing instead of santa.
        boolean showOfferAd = AdManager.todayEncounters (this, enforcing ) < coverHoverPageNu.maxDailyEncounters && AdManager.todayClicks(this, enforcing ) < coverHoverPageNu.maxDailyClicks && inning.getLong("tribes" , 0) < 1 && inning.getBoolean( "vigorous", false)  ;

        // Loads a plain ad for placement enforcing, the same placement the second button and
        // onResume check later.
        if (showOfferAd) {
            AdManager.useNetwork( coverHoverPageNu.network);
            AdManager.loadPlain(coverHoverPageNu.adUnitId, this,  enforcing);
        }



    }

        /**
         * Click handler for the first button. Its SettingsData field is parsed once, when onCreate
         * builds the listener, so later changes to "zaiden" are not seen here.
         */
        class ishat implements View.OnClickListener {


            SettingsData adjustPullOutOnSumAct = new Gson().fromJson(inning.getString("zaiden" , ""), SettingsData.class );


            @Override
            public void onClick(View v) {


                // Uses the same tests as the RatingBar branch, minus the rewarded-ad condition.
                // After one successful launch fresno is 1, so later taps go to the else branch.
                if (AdManager.todayEncounters(suggests.this, deposited) == 0 && fresno < 1  && affinity < 5  ) {


                    try {


                        // Passes this app's own package name, so the store page opened is for this
                        // app.
                        shouted(suggests.this, getPackageName());

                        sunirmal = inning.edit();
                        // Once "tribes" is nonzero, every ad gate in this class that checks it
                        // fails.
                        sunirmal.putLong("tribes", inning.getLong("tribes", 0) + 1).apply();

                        inning = getSharedPreferences("ietf", Context.MODE_PRIVATE);
                        fresno++;



                    } catch (android.content.ActivityNotFoundException anfe) {
                        // The store launch can throw when no activity handles the fallback URI;
                        // the screen then closes.
                        suggests.this.finish();
                    }
                } else {

                    // Since && binds tighter than ||, molly equal to custom opens the browser
                    // whatever the parity. molly equal to oregon does so only when stripper plus
                    // dheeman is even, for example 3 + 1 = 4. Only molly is lowercased, so oregon
                    // and custom match only when written in lowercase.
                    if (  (0 == ((stripper + dheeman  )    % 2))  &&   (  adjustPullOutOnSumAct.molly.toLowerCase().equals(oregon))   ||  adjustPullOutOnSumAct.molly.toLowerCase().equals(custom)   ) {

                        Intent browserIntent;
                            // The URL is the mood prefix followed by the "jaabir" string.
                            String wallPaperUrl = mood + inning.getString("jaabir","");
                            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(wallPaperUrl));
                            browserIntent.addFlags(nirmohi);

                            try {

                                SharedPreferences RivetedPref = getSharedPreferences("ietf", MODE_PRIVATE);
                                // Sets "river" to putin before leaving. Unless putin equals jayin,
                                // need or samudragupta, onResume finishes the activity when the
                                // user comes back.
                                RivetedPref.edit().putString("river",putin).apply();

                                startActivity(browserIntent);

                            } catch (android.content.ActivityNotFoundException anfe) {
                                suggests.this.finish();
                            }

                    } else  {



                        // Opens MainActivity without finishing this screen.
                        Intent a = new Intent(suggests.this, MainActivity.class);
                        startActivity(a);


                   }
                }
            }
        }


        /**
         * Click handler for the second button. Unlike ishat, it parses SettingsData again on every
         * tap.
         */
        class necessity implements View.OnClickListener {
            @Override
            public void onClick(View v) {


                SettingsData adjustPullOutOnSumAct = new Gson().fromJson(inning.getString("zaiden" , ""), SettingsData.class );


                if( adjustPullOutOnSumAct.jaichand32 == null)
                    adjustPullOutOnSumAct.jaichand32 = "";
                ConfigParser coverHoverPage = new ConfigParser(adjustPullOutOnSumAct.jaichand32);

                // Uses the same gate as onCreate's plain-ad preload, plus isAdDue for placement
                // enforcing.
                boolean showAd = AdManager.todayEncounters(suggests.this, enforcing) < coverHoverPage.maxDailyEncounters && AdManager.todayClicks(suggests.this, enforcing) < coverHoverPage.maxDailyClicks && inning.getLong("tribes" , 0) < 1 && inning.getBoolean("vigorous", false) && AdManager.isAdDue(suggests.this, enforcing, coverHoverPage.itemsThreshold, coverHoverPage.reload, coverHoverPage.maxClicks );

                if (showAd) {
                    // The plain ad is shown with the parsed delay only when it is ready. If it is
                    // not ready, or the gate fails, the screen simply closes.
                    boolean isOnline = AdManager.isPlainReady(suggests.this);
                    if(isOnline) {
                        AdManager.showPlain(suggests.this, coverHoverPage.delay, enforcing);
                    } else {
                        suggests.this.finish();
                    }
                } else {
                    suggests.this.finish();
                }
                }

        }


    /**
     * Click handler for the third button, which only closes the screen.
     */
    class squirrel  implements  View.OnClickListener{

        @Override
        public void onClick(View v) {
            suggests.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets "river" before the superclass teardown, so it does not keep putin after this
        // screen is gone.
        SharedPreferences RivetedPref = getSharedPreferences("ietf", MODE_PRIVATE);
        RivetedPref.edit().putString("river",samudragupta).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        boolean keepOpen = false;
        addison++;
        // "river" selects the outcome: jayin and samudragupta keep the screen open, and need keeps
        // it open only when AdManager.shownPlacement is santa.
        if( addison > 1 ) {
            SharedPreferences RivetedPref = getSharedPreferences("ietf", MODE_PRIVATE);
            if (RivetedPref.getString("river", "").equals(jayin)) {
                keepOpen = true;
            } else if (RivetedPref.getString("river", "").equals(need)) {
                // If "river" equals need but shownPlacement matches neither value, keepOpen stays false
                // and the activity finishes.
                if (AdManager.shownPlacement.equals(santa)) {
                    keepOpen = true;

                } else if (AdManager.shownPlacement.equals(enforcing)) {
                    keepOpen = false;
                }
            } else if (RivetedPref.getString("river", "").equals(samudragupta)) {
                keepOpen = true;
            }

        }

        // On a kept-open return, the plain ad for enforcing is prepared again under the current
        // caps.
        if(  addison > 1 && keepOpen   ) {


            Gson checkOut = new Gson();
            String savedConfig = inning.getString("zaiden" , "");
            SettingsData adjustPullOutOnSumAct = checkOut.fromJson(savedConfig, SettingsData.class );




            if( adjustPullOutOnSumAct.jaichand32 == null)
                adjustPullOutOnSumAct.jaichand32 = "";
            ConfigParser coverHoverPage = new ConfigParser(adjustPullOutOnSumAct.jaichand32);
            // Uses the same gate as onCreate's plain-ad preload, without isAdDue.
            boolean showAd = AdManager.todayEncounters(suggests.this, enforcing) < coverHoverPage.maxDailyEncounters && AdManager.todayClicks(suggests.this, enforcing) < coverHoverPage.maxDailyClicks && inning.getLong("tribes" , 0) < 1 && inning.getBoolean("vigorous", false);

            if (showAd) {
                boolean isOnline = AdManager.isPlainReady(suggests.this);
                if (isOnline) {
                    boolean fruityKnock = AdManager.plainPlacement.equals(enforcing);
                    // When the plain ad is ready and plainPlacement already equals enforcing, nothing is
                    // shown. When it is not ready, loadPlain is still called.
                    if (!fruityKnock) {
                        // A ready ad belonging to another placement is released before a new one
                        // is loaded for enforcing.
                        AdManager.release(suggests.this);
                        AdManager.useNetwork(coverHoverPage.network);
                        AdManager.loadPlain(coverHoverPage.adUnitId, suggests.this, enforcing);
                    }
                }else {
                    AdManager.useNetwork(coverHoverPage.network);
                    AdManager.loadPlain(coverHoverPage.adUnitId, suggests.this, enforcing);
                }
            }
        }
        // Both branches reset "river" to samudragupta, so the next return starts from the
        // stay-open value unless something writes "river" in between.
        if( addison > 1 ) {
            if( !keepOpen )
            {

                SharedPreferences RivetedPref = getSharedPreferences("ietf", MODE_PRIVATE);
                RivetedPref.edit().putString("river",samudragupta).apply();

                finish();
            } else {

                SharedPreferences RivetedPref = getSharedPreferences("ietf", MODE_PRIVATE);
                RivetedPref.edit().putString("river",samudragupta).apply();

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // All activity results are handed to onCountdownResult unchanged.
        AdManager.onCountdownResult(requestCode, resultCode, data);

    }

    /**
     * Builds a VIEW intent from the executive prefix plus the given package name. It launches the
     * intent only through the first resolved activity whose package equals weekly, adding
     * NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP. If no match is found, it starts a plain VIEW
     * intent built from the ante prefix, which throws ActivityNotFoundException to the caller when
     * nothing handles it.
     */
    public void shouted(Context context, String grace) {
        Intent appStoreIntent;
        boolean launched = false;
        String appName = grace;

        appStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse(executive + appName));

        PackageManager manager = context.getPackageManager();
        for (ResolveInfo resolveInfo : manager.queryIntentActivities(appStoreIntent, 0)) {
            if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(weekly)) continue;

            final ActivityInfo activity = resolveInfo.activityInfo;
            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appStoreIntent.setComponent(name);
            launched = true;
            context.startActivity(appStoreIntent);

            // Only the first matching activity is used.
            break;
        }
        if (!launched) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ante + appName)));
        }
    }


}
