/*
 * Tests SecondActivity's fertilizer calculator. Each test gets a fresh activity from setUp, types
 * N, P and K through calculate, and then checks either the result table, read row by row as
 * space-joined strings, or the latest toast. The cases cover valid input for the three fertilizer
 * combinations, a locale with a comma decimal separator, an empty field, an unparsable value,
 * unequal P and K, and input that drives the second option's urea below zero.
 */
package com.example.hp.npkfertilizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    private SecondActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
    }

    private void calculate(String n, String p, String k) {
        ((EditText) activity.findViewById(R.id.n_id)).setText(n);
        ((EditText) activity.findViewById(R.id.p_id)).setText(p);
        ((EditText) activity.findViewById(R.id.k_id)).setText(k);
        activity.findViewById(R.id.buttonId).performClick();
        // Drains the main looper so the table and any toast reflect the click before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the table row that holds the given first cell, space-separated. */
    private String row(int firstCellId) {
        // Any cell's id selects its row through the parent, which must be a TableRow whose
        // children are all TextViews. The cells are joined with single spaces and no leading
        // space, e.g. "UREA 225.0 30.0 1.5".
        TableRow row = (TableRow) activity.findViewById(firstCellId).getParent();
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(i)).getText());
        }
        return cells.toString();
    }

    private int tableVisibility() {
        return activity.findViewById(R.id.TableId).getVisibility();
    }

    @Test
    public void calculatesAllThreeOptions() {
        calculate("100", "40", "40");

        assertEquals(View.VISIBLE, tableVisibility());
        // The kbb_id row is the header. The rows that follow are the three combinations in order:
        // UREA/SSP/MOP, UREA/DAP/MOP and UREA/10:26:26.
        assertEquals("Fertilizer kg/ha kg/bigha kg/katha", row(R.id.kbb_id));
        assertEquals("UREA 225.0 30.0 1.5", row(R.id.u1_id));
        assertEquals("SSP 250.0 33.33 1.67", row(R.id.s1_id));
        assertEquals("MOP 66.0 8.8 0.44", row(R.id.m1_id));
        assertEquals("UREA 188.55 25.14 1.26", row(R.id.u2_id));
        assertEquals("DAP 90.0 12.0 0.6", row(R.id.d2_id));
        assertEquals("MOP 66.0 8.8 0.44", row(R.id.m2_id));
        assertEquals("UREA 204.75 27.3 1.36", row(R.id.u3_id));
        assertEquals("10:26:26 90.0 12.0 0.6", row(R.id.ten3_id));
    }

    @Test
    @Config(qualifiers = "de")
    public void calculatesWhereCommaIsDecimalSeparator() {
        calculate("100", "40", "40");

        assertEquals(View.VISIBLE, tableVisibility());
        assertEquals("SSP 250.0 33.33 1.67", row(R.id.s1_id));
    }

    @Test
    public void emptyFieldHidesEarlierTableAndAsksForValues() {
        calculate("100", "40", "40");
        // A valid run comes first so the table is visible, and the empty P value must then make it
        // INVISIBLE again. The toast text, including its leading space, must match exactly.
        calculate("100", "", "40");

        assertEquals(View.INVISIBLE, tableVisibility());
        assertEquals(" Please enter N-P-K value.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unparsableValueReportsError() {
        // "." alone is not a parsable number, so this reaches the error toast rather than the
        // empty-field one.
        calculate("100", ".", "40");

        assertEquals("Error occured. Please check value(s).", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unequalPAndKRuleOutTenTwentySixTwentySix() {
        // P 40 and K 60 differ, so the third combination's cells show dashes and a toast explains
        // why.
        calculate("100", "40", "60");

        assertEquals("UREA - - -", row(R.id.u3_id));
        assertEquals("10:26:26 - - -", row(R.id.ten3_id));
        assertEquals("Urea and 10:26:26 combination is not possible.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void negativeSecondUreaShowsZeros() {
        calculate("10", "100", "100");

        // The clamped amount is shown with two decimals, unlike the one-or-two-decimal amounts in
        // the other rows.
        assertEquals("UREA 0.00 0.00 0.00", row(R.id.u2_id));
    }
}
