/*
 * Starts the app from the launcher through AppHost and checks the splash hand-off both ways. After
 * five seconds the main screen is open, and its visible text is printed and must include All
 * songs. If the splash is left and destroyed at two seconds, nothing is started even after the
 * five-second mark has passed.
 */
package com.evmeza.musicplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start from the launcher. Also the README's start command: it prints what the main screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.addThreeSongs();
    }

    @Test
    public void splashOpensTheMainScreenAfterFiveSeconds() {
        App4life_MainActivity2 main = AppHost.startApp();
        StringBuilder shown = new StringBuilder();
        // Walks the whole window from the decor view.
        collectText(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:\n" + shown);
        assertTrue(shown.toString().contains("All songs"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<App4life_Splash_activity> splash = Robolectric.buildActivity(App4life_Splash_activity.class).setup();
        AppHost.idle(2000);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Goes past the splash's original 5 s mark, so a delayed start that had not been cancelled
        // would show up.
        AppHost.idle(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static void collectText(View view, StringBuilder out) {
        // A view that is not visible also hides every child under it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
