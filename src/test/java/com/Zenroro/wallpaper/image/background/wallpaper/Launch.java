package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its host would, on a Robolectric device that has Play services: the launcher
 * activity named by the manifest's launcher intent is created and resumed, and what its screen
 * shows is printed. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.installPlayServices();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("screen: " + screen.getSimpleName());
        System.out.println("gallery previews: " + ((Gallery) activity.findViewById(R.id.bottoms)).getCount());
        for (int button : new int[] {R.id.bloomfield, R.id.injured, R.id.supratik}) {
            System.out.println("button: " + ((TextView) activity.findViewById(button)).getText());
        }
        BitmapDrawable big = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.lavana)).getDrawable();
        System.out.println("big view shows: " + (big == null ? "nothing"
                : activity.getResources().getResourceEntryName(shadowOf(big.getBitmap()).getCreatedFromResId())));
    }
}
