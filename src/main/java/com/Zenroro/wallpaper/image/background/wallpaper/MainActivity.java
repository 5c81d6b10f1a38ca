/*
 * Shows a screen of eight app entries whose names, labels and link ids come from the "ietf"
 * preferences file, and opens an entry's link through shouted when its image is tapped. onCreate
 * also copies one stored value into another key and parses a stored JSON string into SettingsData
 * with Gson. It then hands the comma-separated jaichand41 string to ConfigParser. When today's
 * counts stay under the parsed limits and two stored flags allow it, AdManager is asked to load a
 * rewarded ad. The share menu item sends stored text plus the package name, and activity results
 * go to AdManager.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class MainActivity extends Activity {

    /**
     * Used both as the share message prefix and as the fallback link prefix in shouted.
     */
    String shareText;
    String urlPrefix;
    String ironic;
    String estimate;
    String royalValue;
    String hillsValue;
    String empty;
    /**
     * Package that shouted looks for among the activities able to view a link; empty when unset.
     */
    String targetPackage;
    String shareType;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String shedValue;

    /**
     * Has the single View argument that an XML onClick handler needs, and closes the screen like
     * the dance button does.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.advancing);

        Button dance = (Button) findViewById(R.id.dance);
        dance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Mode 0 is MODE_PRIVATE; every read and write in this class uses this same file.
        prefs = getSharedPreferences(
				"ietf", 0);

        empty = "";

        estimate = prefs.getString("estimating", empty);
        shedValue = prefs.getString("shed", empty);

        urlPrefix = prefs.getString("examiner", empty);
        shareText = prefs.getString("madame", empty);

        hillsValue = prefs.getString("hills", empty);
        royalValue = prefs.getString("royal", empty);
        targetPackage = prefs
                .getString("putnam", empty);

        shareType = prefs.getString("canada", empty);
        ironic = prefs.getString("ironic", empty);

        SharedPreferences.Editor editor = getSharedPreferences(
				"ietf", 0).edit();
        // Stores the value just read from estimating under river; apply writes asynchronously, so
        // the call does not block onCreate.
        editor.putString("river", estimate).apply();

        final TextView headerText = (TextView) findViewById(R.id.sampler);

        headerText.setText(prefs.getString("proven", empty));

        final TextView appName1 = (TextView) findViewById(R.id.detectors);

        appName1.setText(prefs.getString("malaria", empty));

        final ImageView appIcon1 = (ImageView) findViewById(R.id.quit);

        final TextView appAction1 = (TextView) findViewById(R.id.folded);

        // All eight action labels show the same stored depletion text.
        appAction1.setText(prefs.getString("depletion", empty));

        // Each image passes its own stored link id to shouted, and the id is read at tap time, so
        // a changed preference takes effect without recreating the screen.
        appIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("standby",
                                empty));
            }
        });

        final TextView appName2 = (TextView) findViewById(R.id.stunt);

        appName2.setText(prefs.getString("vishwesh", empty));

        final ImageView appIcon2 = (ImageView) findViewById(R.id.tracks);

        final TextView appAction2 = (TextView) findViewById(R.id.pujesh);

        appAction2.setText(prefs.getString("depletion", empty));

        // Same pattern as the first entry, with watkins as the link key; the remaining six entries
        // repeat it with their own keys.
        appIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("watkins",
                                empty));
            }
        });

        final TextView appName3 = (TextView) findViewById(R.id.amenities);

        appName3.setText(prefs.getString("kobe", empty));

        final ImageView appIcon3 = (ImageView) findViewById(R.id.rochester);

        final TextView appAction3 = (TextView) findViewById(R.id.natal);

        appAction3.setText(prefs.getString("depletion", empty));

        appIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("mormon",
                                empty));
            }
        });

        final TextView appName4 = (TextView) findViewById(R.id.venugopala);

        appName4.setText(prefs.getString("abhiraam", empty));

        final ImageView appIcon4 = (ImageView) findViewById(R.id.feature);

        final TextView appAction4 = (TextView) findViewById(R.id.kavan);

        appAction4.setText(prefs.getString("depletion", empty));

        appIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("infinity",
                                empty));
            }
        });

        final TextView appName5 = (TextView) findViewById(R.id.burgers);

        appName5.setText(prefs.getString("maheshwar", empty));

        final ImageView appIcon5 = (ImageView) findViewById(R.id.chicks);

        final TextView appAction5 = (TextView) findViewById(R.id.geared);

        appAction5.setText(prefs.getString("depletion", empty));

        appIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("alloys",
                                empty));
            }
        });

        final TextView appName6 = (TextView) findViewById(R.id.scissors);

        appName6.setText(prefs.getString("scrolls", empty));

        final ImageView appIcon6 = (ImageView) findViewById(R.id.kamaraja);

        final TextView appAction6 = (TextView) findViewById(R.id.diets);

        appAction6.setText(prefs.getString("depletion", empty));

        appIcon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("palash",
                                empty));
            }
        });

        final TextView appName7 = (TextView) findViewById(R.id.prudential);

        appName7.setText(prefs.getString("amsterdam",empty));

        final ImageView appIcon7 = (ImageView) findViewById(R.id.angry);

        final TextView appAction7 = (TextView) findViewById(R.id.hitchcock);

        appAction7.setText(prefs.getString("depletion", empty));

        appIcon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("rumsfeld",
                                empty));
            }
        });

        final TextView appName8 = (TextView) findViewById(R.id.swimming);

        appName8.setText(prefs.getString("minorities", empty));

        final ImageView appIcon8 = (ImageView) findViewById(R.id.tamas);

        final TextView appAction8 = (TextView) findViewById(R.id.alleged);

        appAction8.setText(prefs.getString("depletion", empty));

        appIcon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouted(MainActivity.this,
                        prefs.getString("gale",
                                empty));
            }
        });

        final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLL);

        mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));

        Gson gson = new Gson();
        // The stored JSON is parsed on every onCreate; fields missing from it keep Gson's defaults
        // of null or zero.
        SettingsData settingsData = gson.fromJson(prefs.getString(
                "zaiden", empty),
                SettingsData.class);
        // An empty string sends ConfigParser to its all-zero branch, so maxDailyEncounters is 0
        // and the first comparison below then needs an encounter count under zero.
        if (settingsData.jaichand41 == null) settingsData.jaichand41 = "";

        // Runs before any of the AdManager checks below.
        AdManager.refresh(this);
		ConfigParser configuration = new ConfigParser(settingsData.jaichand41);

        // Each check runs only while the previous ones hold
        if (AdManager.todayEncounters(this, shedValue) < configuration.maxDailyEncounters
                && AdManager.todayClicks(this, shedValue) < configuration.maxDailyClicks
                && prefs.getLong("tribes", 0) < 1
                && prefs.getBoolean("vigorous", false)
                && AdManager.isAdDue(this, shedValue,
                        configuration.itemsThreshold, configuration.reload, configuration.maxClicks)) {
            // network is already lower-cased by ConfigParser. useNetwork is called before loadRewarded.
            AdManager.useNetwork(configuration.network);
            // Example: with config "5,2,3,1,0,7,Key,t", 4 encounters and 2 clicks today, tribes 0
            // and vigorous true, this runs only if isAdDue also agrees, and then loads unit t with
            // delay 2.
            AdManager.loadRewarded(configuration.adUnitId, this,
					configuration.delay, shedValue);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items from this menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.casio, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The package name follows shareText directly with no separator; if shareText is
            // unset, only the package name is sent.
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    shareText + getPackageName());
            // shareType comes from preferences and is empty when unset.
            shareIntent.setType(shareType);
            startActivity(shareIntent);

            // Returning true marks the item as handled, so the superclass is not consulted.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the target package if it can handle it, otherwise via the fallback URL
    public void shouted(Context context, String param) {
        // The link is urlPrefix followed directly by param; an empty param gives just the prefix.
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(urlPrefix
                        + param));
        PackageManager pm = context.getPackageManager();
        // Flag 0 applies no match filter, so every activity able to view the URI is listed.
        List<ResolveInfo> infos = pm.queryIntentActivities(
                intent, 0);

        boolean opened = false;
        for (ResolveInfo info : infos) {
            // Only the first matching activity from targetPackage is used; break stops the loop
            // once it is started.
            if (info.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {

                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName,
                        activity.name);
                // NEW_TASK allows launching from a context that is not an Activity; CLEAR_TOP and
                // RESET_TASK_IF_NEEDED bring the target's task back to its root when it already
                // exists.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so that single activity opens
                // without a chooser.
                intent.setComponent(name);
                opened = true;
                context.startActivity(intent);
                break;
            }
        }
        // If nothing handles the fallback URI either, the tap does nothing.
        if (!opened) {
            try {
                // The fallback link uses shareText as its prefix instead of urlPrefix, and names
                // no component.
                context.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri
                                .parse(shareText + param)));
            } catch (android.content.ActivityNotFoundException e) {
                // The failure is only printed, and the tap has no visible effect.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // super.onActivityResult is not called. Results go only to AdManager.onCountdownResult.
        AdManager.onCountdownResult(requestCode, resultCode, data);
    }
}
