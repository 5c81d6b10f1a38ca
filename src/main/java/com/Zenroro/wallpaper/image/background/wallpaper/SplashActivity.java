/*
 * Shows a full-screen, title-less view with one centered white message taken from the launching
 * intent. When the intent gives a positive timeout, the activity returns RESULT_OK and closes
 * after that many milliseconds. The result carries an empty string under a key read from
 * preferences. Without a positive timeout, the screen stays until it is closed some other way, and
 * this code sets no result. onDestroy cancels the timer, so a finished activity is not asked to
 * set a result later.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashActivity extends Activity {

    long timeoutMillis;
    Bundle extras;
    String message;
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            // getLong gives 0 when power is absent, which skips the timer; a missing kitchens
            // gives null, which the TextView shows as empty.
            timeoutMillis = extras.getLong("power");
            message = extras.getString("kitchens");
        }

        prefs = getSharedPreferences(
				"ietf", 0);
        // Read once here and used as the extra's key when onFinish builds the result.
        resultKey = prefs.getString("sassy", "");

        SharedPreferences.Editor editor = getSharedPreferences(
				"ietf", 0).edit();
        // Copies the firdaus value into river, the same key MainActivity writes on its own start.
        editor.putString("river",prefs.getString("firdaus", "")).apply();

        // Must run before setContentView below, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);
        TextView tv = new TextView(this);

        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the centering rule on.
        rp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layout.addView(tv, rp);

        setContentView(layout);
        // The interval equals the total, so onTick does nothing useful and onFinish fires once;
        // for example, a power of 3000 closes the screen after about 3 seconds.
        if (timeoutMillis > 0)
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent data = new Intent();
                    data.putExtra(resultKey, "");
                    setResult(RESULT_OK, data);
                    finish();
                }
            }.start();
    }

    @Override
    protected void onDestroy() {
        // timer stays null when no positive timeout was given, so the check is needed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
