/*
 * Drives the app's launch flow under Robolectric. launchSplash grants the runtime permissions and
 * then builds SplashActivity through its whole lifecycle. Each test then either advances the
 * looper clock or taps the countdown label, and checks that MainActivity is started and that the
 * splash is finishing.
 */
package com.garvilor.jzApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (J52): SplashActivity counts down, shows the backend's ad and moves on to
 * MainActivity. `start` is also the README's start command, saving a screenshot of each screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    private static ActivityController<SplashActivity> launchSplash() {
        // Grants the permissions before the activity is built, so its startup already sees them as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() runs create, start, post-create, resume and visible, so the views exist and the
        // countdown is running by the time get() returns.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = launchSplash().get();
        TextView countdown = splash.findViewById(R.id.wel_tv);
        // The label starts at 4s and must read 2s after the idle of 2 s below, which ties each
        // step of the label to one second of looper time.
        assertEquals("4s 跳过", countdown.getText().toString());
        ImageView ad = splash.findViewById(R.id.iv_splash);
        // Kept so the loaded ad can be told apart from the layout's first drawable: the wait below
        // needs a BitmapDrawable that is not this object, not just any bitmap.
        Drawable placeholder = ad.getDrawable();
        // At 2 s left the ad is asked for and shown from the stand-in's thumb.
        idle(Duration.ofSeconds(2));
        assertEquals("2s 跳过", countdown.getText().toString());
        waitFor("the ad", () -> ad.getDrawable() instanceof BitmapDrawable && ad.getDrawable() != placeholder);
        screenshot(decor(splash), "splash");
        // Two more seconds run the countdown out, and that hands over to MainActivity without a
        // tap.
        idle(Duration.ofSeconds(2));
        starts(next(splash), MainActivity.class);
        assertTrue(splash.isFinishing());
        MainActivity main = main();
        idle();
        screenshot(decor(main), "main");
    }

    @Test
    public void skipLabelMovesOn() {
        SplashActivity splash = launchSplash().get();
        // No looper time passes before the check, so the move to MainActivity here comes from the
        // tap alone and not from the timer.
        splash.findViewById(R.id.wel_tv).performClick();
        starts(next(splash), MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
