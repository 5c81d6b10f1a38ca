/*
 * Checks how the gallery's launch reconciles the saved config and count with a Firebase Realtime
 * Database node. The node's path is "senate" plus "qualifying", and it holds a CountdownSettings
 * made of a duration and a settings object. Each test saves a local config and count, writes the
 * node with putNode, may install Play services, and launches again. It then reads "barre",
 * "string" and the saved nursery. config(flagged) picks the nursery from "abilities" or "chair",
 * which shows which side was applied.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gallery's launch syncs its config with the remote node. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Before
    public void setUp() throws Exception {
        // Each test launches again after its own setup, so the sync under test runs in that second
        // launch.
        Screens.freshProcess();
        Screens.launch();
    }

    private static DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(Screens.setting("senate") + Screens.setting("qualifying"));
    }

    /**
     * The listener writes into a one-element array because the anonymous class can only capture
     * effectively final locals. Screens.idle lets the callback run. The result is null if no data
     * arrives or the read is cancelled.
     */
    private static CountdownSettings read(DatabaseReference reference) {
        CountdownSettings[] value = new CountdownSettings[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(CountdownSettings.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Screens.idle();
        return value[0];
    }

    /** A config whose nursery turns on the "string" flag when it is applied, or not. */
    private static SettingsData config(boolean flagged) {
        SettingsData config = Screens.savedConfig();
        config.nursery = Screens.setting(flagged ? "abilities" : "chair");
        return config;
    }

    private static void putNode(long count, SettingsData config) {
        CountdownSettings remote = new CountdownSettings();
        remote.duration = count;
        remote.settings = config;
        node().setValue(remote);
    }

    @Test
    public void missingNodeIsCreatedWithTheDefaults() {
        // After a cleared node and a launch with Play services, the node holds the saved "barre"
        // count, and its settings serialize with Gson to the "zaiden" value.
        node().setValue(null);
        Screens.installPlayServices();
        Screens.launch();

        CountdownSettings remote = read(node());
        assertEquals(Screens.prefs().getLong("barre", 0), remote.duration);
        assertEquals(Screens.setting("zaiden"), new Gson().toJson(remote.settings));
    }

    @Test
    public void sameCountAppliesTheLocalConfig() {
        // Both counts are 7, so the flagged local config is applied and the unflagged remote one
        // is ignored.
        Screens.saveConfig(config(true), 7);
        putNode(7, config(false));
        Screens.installPlayServices();
        Screens.launch();

        assertTrue(Screens.prefs().getBoolean("string", false));
        assertEquals(Screens.setting("abilities"), Screens.savedConfig().nursery);
    }

    @Test
    public void otherCountDownloadsAndAppliesTheRemoteConfig() {
        // The remote count 42 differs from the saved 7, so the remote config is saved and applied
        // and "barre" becomes 42.
        Screens.saveConfig(config(false), 7);
        putNode(42, config(true));
        Screens.installPlayServices();
        Screens.launch();

        assertEquals(42, Screens.prefs().getLong("barre", 0));
        assertEquals(Screens.setting("abilities"), Screens.savedConfig().nursery);
        assertTrue(Screens.prefs().getBoolean("string", false));
    }

    @Test
    public void count999KeepsTheLocalConfigWhenSavedCountIsAtLeastTheDefault() {
        // A remote count of 999 against a saved 1000 leaves "barre" at 1000 and keeps the local
        // flag.
        Screens.saveConfig(config(true), 1000);
        putNode(999, config(false));
        Screens.installPlayServices();
        Screens.launch();

        assertEquals(1000, Screens.prefs().getLong("barre", 0));
        assertTrue(Screens.prefs().getBoolean("string", false));
    }

    @Test
    public void withoutPlayServicesNothingIsReadAndTheLocalConfigApplies() {
        // Play services are not installed here, so the node with count 42 is never read.
        Screens.saveConfig(config(true), 1000);
        putNode(42, config(false));
        Screens.launch();

        assertEquals(1000, Screens.prefs().getLong("barre", 0));
        assertTrue(Screens.prefs().getBoolean("string", false));
    }
}
