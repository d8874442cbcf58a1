/*
 * Stand-in for the support library's AppCompatActivity, whose runtime dependencies no registry
 * here serves. It adds nothing: the framework's Activity holds every member the app calls.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
