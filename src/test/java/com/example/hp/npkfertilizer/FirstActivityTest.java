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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void launcherFillsProgressThenOpensCalculator() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());

        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        for (int waited = 0; !splash.isFinishing() && waited < 15000; waited += 100) {
            Thread.sleep(100);
        }

        ProgressBar bar = splash.findViewById(R.id.ProgreeBarID);
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(SecondActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotationDuringSplashOpensCalculatorOnce() throws InterruptedException {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity splash = controller.recreate().get();
        for (int waited = 0; !splash.isFinishing() && waited < 15000; waited += 100) {
            Thread.sleep(100);
        }

        assertEquals(SecondActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
