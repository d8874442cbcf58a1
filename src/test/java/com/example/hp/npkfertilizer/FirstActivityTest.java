/*
 * Checks with Robolectric that the app's launch intent opens FirstActivity, which fills its
 * progress bar, starts SecondActivity and finishes itself. Both tests build the activity and then
 * block in waitUntilFinishing, so the assertions run only once the activity reports it is
 * finishing or the wait runs out. The second test recreates the activity first, as a rotation
 * would, and checks that SecondActivity is started just once.
 */
package com.example.hp.npkfertilizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private static void waitUntilFinishing(FirstActivity splash) throws InterruptedException {
        // Polls every 100 ms for at most 15000 ms. It returns quietly on timeout, so a splash that
        // never finishes shows up as a failed assertion below rather than an exception here.
        for (int waited = 0; !splash.isFinishing() && waited < 15000; waited += 100) {
            Thread.sleep(100);
        }
    }

    @Test
    public void launcherFillsProgressThenOpensCalculator() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());

        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        waitUntilFinishing(splash);

        ProgressBar bar = splash.findViewById(R.id.ProgreeBarID);
        // Progress equal to max shows the bar was filled completely before the activity moved on.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(SecondActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotationDuringSplashOpensCalculatorOnce() throws InterruptedException {
        // recreate() destroys the activity and builds it again, as on rotation; get() returns the
        // rebuilt instance.
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().recreate().get();
        waitUntilFinishing(splash);

        assertEquals(SecondActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so a null on the second call
        // means no second start was recorded.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
