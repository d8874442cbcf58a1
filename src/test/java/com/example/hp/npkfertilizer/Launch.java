/*
 * Follows the app from its launch intent through the splash screen: it waits for the splash to
 * finish, then builds the activity named by the intent the splash started and dumps that
 * activity's visible views. With the npk property set, it types the values, clicks the button,
 * drains the main looper and prints the screen again along with the latest toast. Each activity is
 * driven through its full setup by start, and print walks the view tree recursively from the
 * window's decor view.
 */
package com.example.hp.npkfertilizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric as a phone would, and prints what its screens show. Not a test:
 * run it with {@code mvn -q test -Dtest=Launch}, adding {@code -Dnpk=N,P,K} to type three values
 * and press the button.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = start(launch);
        for (int waited = 0; !splash.isFinishing() && waited < 20000; waited += 100) {
            Thread.sleep(100);
        }
        ProgressBar bar = splash.findViewById(R.id.ProgreeBarID);
        System.out.println("== " + splash.getClass().getSimpleName() + ": progress " + bar.getProgress() + "/" + bar.getMax());
        Activity app = start(shadowOf(splash).getNextStartedActivity());
        print(app);

        String npk = System.getProperty("npk");
        if (npk != null) {
            // A limit of -1 keeps trailing empty strings, so "100,40," gives three values, the
            // last one empty. With fewer than three values, the remaining fields are set to "".
            String[] values = npk.split(",", -1);
            int[] fields = {R.id.n_id, R.id.p_id, R.id.k_id};
            for (int i = 0; i < fields.length; i++) {
                ((EditText) app.findViewById(fields[i])).setText(i < values.length ? values[i] : "");
            }
            app.findViewById(R.id.buttonId).performClick();
            // Runs the tasks queued on the main looper so the click's table update and toast are
            // applied before printing.
            shadowOf(Looper.getMainLooper()).idle();
            print(app);
            // Prints "Toast: null" when no toast was shown.
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden table and all
        // its cells are skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // TableRow must be tested before ViewGroup because it is one. Each cell is padded to 12
        // characters so columns line up, and trim drops the last cell's padding; every cell is
        // cast to TextView by text().
        if (view instanceof TableRow) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < ((TableRow) view).getChildCount(); i++) {
                line.append(String.format("%-12s", text(((TableRow) view).getChildAt(i))));
            }
            System.out.println(line.toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            System.out.println(text(view));
        }
    }

    private static String text(View view) {
        TextView text = (TextView) view;
        // An empty field that has a hint prints its hint in brackets. An empty field without a
        // hint prints an empty line.
        return text.length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : text.getText().toString();
    }
}
