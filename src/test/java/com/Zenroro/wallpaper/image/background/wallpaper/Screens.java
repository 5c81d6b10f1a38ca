package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: a fresh process, the launcher's start, the screens that it opens, the settings. */
final class Screens {
    private Screens() {
    }

    /** Static state lives as long as the process: each test starts as a new one would. */
    static void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {AdManager.class, UnityAds.class, com.google.firebase.database.FirebaseDatabase.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (Modifier.isFinal(field.getModifiers())) {
                    if (field.get(null) instanceof Collection) {
                        ((Collection<?>) field.get(null)).clear();
                    }
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                } else if (field.getType() == boolean.class) {
                    field.set(null, false);
                } else {
                    field.set(null, 0);
                }
            }
        }
        AdManager.newswire = AdManager.events = AdManager.malaya = AdManager.leave = "";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("ietf", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(playServices);
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    /** Starts the gallery from the launcher intent, as the home screen does. */
    static ActivityController<botswana> launching() {
        return start(botswana.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static botswana launch() {
        return launching().get();
    }

    /** Creates and resumes the screen that `from` started last, which must be of the given class. */
    static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return opened(from, type).get();
    }

    static SettingsData savedConfig() {
        return new Gson().fromJson(setting("zaiden"), SettingsData.class);
    }

    /** Saves a config whose launch draw never turns the ads off. */
    static void saveConfig(SettingsData config, long count) {
        config.arrest = Long.MAX_VALUE;
        prefs().edit().putString("zaiden", new Gson().toJson(config)).putLong("barre", count).commit();
    }

    /** An ad entry: at most 5 encounters and 3 clicks a day, due on every call, on the network that `networkSetting` names. */
    static String entry(long delay, String networkSetting, String unit) {
        return "5, " + delay + ", 3, 0, 1, 99, " + setting(networkSetting) + ", " + unit;
    }
}
