/*
 * Turns recommended N, P and K doses typed by the user into fertilizer amounts for three schedules
 * and shows them in one table. onCreate binds every view, hides the table and installs the button
 * handler. On each click the handler parses the three inputs into the shared fields and writes the
 * labels through displayHeader and displayMajorHeader. It then computes each product in kg/ha,
 * kg/bigha and kg/katha. Empty input or input that fails to parse hides the table and shows a
 * toast instead.
 */
package com.example.hp.npkfertilizer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SecondActivity extends AppCompatActivity {
    private TableLayout resultTable, majorTable, microTable;
    private Button b;

    private EditText n, p, k, sl, br, zn;
    private TextView u1, s1, m1, d2, u2, m2, u3, ten3, kh, kb, kk, kbb, uh1, ub1, uk1, uh2, ub2, uk2, uh3, ub3, uk3,
            sh1, sb1, sk1, mh1, mb1, mk1, mh2, mb2, mk2, dh2, db2, dk2, tenh3, tenb3, tenk3;
    private TableRow u1r, u2r, u3r, s1r, m1r, m2r, d2r, ten3r;
    /**
     * Boxed Doubles, so the P-equals-K test below uses equals. They are reassigned only when all
     * three fields are non-empty and parse, so all calculations in one click use the same inputs.
     */
    Double n_Recomended, p_Recomended, k_Recomended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_second );

        b = (Button) findViewById( R.id.buttonId );
        n = (EditText) findViewById( R.id.n_id );
        p = (EditText) findViewById( R.id.p_id );
        k = (EditText) findViewById( R.id.k_id );

        resultTable = (TableLayout) findViewById( R.id.TableId );
        // Stays hidden until a click yields a full result; every failed click hides it again.
        resultTable.setVisibility( TableLayout.INVISIBLE );

        u1 = (TextView) findViewById( R.id.u1_id );
        s1 = (TextView) findViewById( R.id.s1_id );
        m1 = (TextView) findViewById( R.id.m1_id );

        d2 = (TextView) findViewById( R.id.d2_id );
        u2 = (TextView) findViewById( R.id.u2_id );
        m2 = (TextView) findViewById( R.id.m2_id );

        u3 = (TextView) findViewById( R.id.u3_id );
        ten3 = (TextView) findViewById( R.id.ten3_id );

        kh = (TextView) findViewById( R.id.kh_id );
        kb = (TextView) findViewById( R.id.kb_id );
        kk = (TextView) findViewById( R.id.kk_id );

        kbb = (TextView) findViewById( R.id.kbb_id );

        uh1 = (TextView) findViewById( R.id.uh1_id );
        ub1 = (TextView) findViewById( R.id.ub1_id );
        uk1 = (TextView) findViewById( R.id.uk1_id );

        uh2 = (TextView) findViewById( R.id.uh2_id );
        ub2 = (TextView) findViewById( R.id.ub2_id );
        uk2 = (TextView) findViewById( R.id.uk2_id );

        uh3 = (TextView) findViewById( R.id.uh3_id );
        ub3 = (TextView) findViewById( R.id.ub3_id );
        uk3 = (TextView) findViewById( R.id.uk3_id );

        sh1 = (TextView) findViewById( R.id.sh1_id );
        sb1 = (TextView) findViewById( R.id.sb1_id );
        sk1 = (TextView) findViewById( R.id.sk1_id );

        mh1 = (TextView) findViewById( R.id.mh1_id );
        mb1 = (TextView) findViewById( R.id.mb1_id );
        mk1 = (TextView) findViewById( R.id.mk1_id );

        mh2 = (TextView) findViewById( R.id.mh2_id );
        mb2 = (TextView) findViewById( R.id.mb2_id );
        mk2 = (TextView) findViewById( R.id.mk2_id );

        dh2 = (TextView) findViewById( R.id.dh2_id );
        db2 = (TextView) findViewById( R.id.db2_id );
        dk2 = (TextView) findViewById( R.id.dk2_id );

        tenh3 = (TextView) findViewById( R.id.tenh3_id );
        tenb3 = (TextView) findViewById( R.id.tenb3_id );
        tenk3 = (TextView) findViewById( R.id.tenk3_id );

        u1r = (TableRow) findViewById( R.id.u1_row_id );
        u2r = (TableRow) findViewById( R.id.u2_row_id );
        u3r = (TableRow) findViewById( R.id.u3_row_id );

        s1r = (TableRow) findViewById( R.id.s1_row_id );
        m1r = (TableRow) findViewById( R.id.m1_row_id );
        m2r = (TableRow) findViewById( R.id.m2_row_id );
        d2r = (TableRow) findViewById( R.id.d2_row_id );

        ten3r = (TableRow) findViewById( R.id.ten3_row_id );

        b.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // master_error becomes 1 when any field is empty. Such input never reaches
                // parseDouble, so it gets the "enter value" toast rather than the generic error
                // toast.
                int master_error=0;
                try{
                    String ns = n.getText().toString();
                    String ps = p.getText().toString();
                    String ks = k.getText().toString();
                    if(ns.equals("") || ps.equals("") || ks.equals("")){

                        master_error=1;
                    }
                    else{
                        // parseDouble trims surrounding whitespace and throws
                        // NumberFormatException on text it cannot read, which lands in the catch
                        // below; a later field is not parsed once an earlier one fails.
                        n_Recomended = Double.parseDouble(ns);
                        p_Recomended = Double.parseDouble(ps);
                        k_Recomended = Double.parseDouble(ks);
                    }

                    if(master_error==0) {
                        displayHeader(v);
                        displayMajorHeader(v);

                        // Up to two decimals with no trailing zeros, so 3.10 renders as 3.1 and
                        // 5.00 as 5; always with a point, so Double.valueOf can read it back.
                        DecimalFormat twodec = new DecimalFormat("######.##", DecimalFormatSymbols.getInstance(Locale.US));
                        // UREA
                        resultTable.setVisibility(TableLayout.VISIBLE);
                        // Every product follows the same three steps: the nutrient dose times a
                        // factor gives kg/ha, dividing by 7.5 gives kg/bigha, and dividing that by
                        // 20 gives kg/katha. For N=10: 22.5, 3 and 0.15.
                        Double u_hac = n_Recomended * 2.25;
                        Double u_bar = u_hac / 7.5;
                        Double u_katha = u_bar / 20;
                        // Rounding comes after all three values are derived from the unrounded
                        // hectare value, so each column is rounded on its own. DecimalFormat
                        // rounds half-even by default.
                        u_hac = Double.valueOf(twodec.format(u_hac));
                        u_bar = Double.valueOf(twodec.format(u_bar));
                        u_katha = Double.valueOf(twodec.format(u_katha));

                        uh1.setText(Double.toString(u_hac));
                        ub1.setText(u_bar.toString());
                        uk1.setText(u_katha.toString());

                        // Single super phosphate
                        Double sl_hac = p_Recomended * 6.25;
                        Double sl_bar = sl_hac / 7.5;
                        Double sl_katha = sl_bar / 20;
                        sl_hac = Double.valueOf(twodec.format(sl_hac));
                        sl_bar = Double.valueOf(twodec.format(sl_bar));
                        sl_katha = Double.valueOf(twodec.format(sl_katha));
                        sh1.setText(sl_hac.toString());
                        sb1.setText(sl_bar.toString());
                        sk1.setText(sl_katha.toString());

                        // MOP first treatment
                        Double m_hac = k_Recomended * 1.65;
                        Double m_bar = m_hac / 7.5;
                        Double m_katha = m_bar / 20;
                        m_hac = Double.valueOf(twodec.format(m_hac));
                        m_bar = Double.valueOf(twodec.format(m_bar));
                        m_katha = Double.valueOf(twodec.format(m_katha));
                        mh1.setText(m_hac.toString());
                        mb1.setText(m_bar.toString());
                        mk1.setText(m_katha.toString());


                        // DAP calculation
                        Double d_hac = p_Recomended * 2.25;
                        Double d_bar = d_hac / 7.5;
                        Double d_katha = d_bar / 20;
                        d_hac = Double.valueOf(twodec.format(d_hac));
                        d_bar = Double.valueOf(twodec.format(d_bar));
                        d_katha = Double.valueOf(twodec.format(d_katha));

                        dh2.setText(d_hac.toString());
                        db2.setText(d_bar.toString());
                        dk2.setText(d_katha.toString());


                        // UREA 2nd treatment
                        Double u2_hac = (n_Recomended - d_hac * 0.18) * 2.25;
                        Double u2_bar = u2_hac / 7.5;
                        Double u2_katha = u2_bar / 20;
                        u2_hac = Double.valueOf(twodec.format(u2_hac));
                        u2_bar = Double.valueOf(twodec.format(u2_bar));
                        u2_katha = Double.valueOf(twodec.format(u2_katha));
                        // Negative when 0.18 times the DAP amount exceeds N. For N=10 and P=40 it
                        // gives (10 − 16.2) × 2.25 = −13.95, and the three cells then show 0.00.
                        // Only u2_hac is tested; bar and katha always share its sign.
                        if (u2_hac < 0) {
                            uh2.setText("0.00");
                            ub2.setText("0.00");
                            uk2.setText("0.00");
                        } else {
                            uh2.setText(u2_hac.toString());
                            ub2.setText(u2_bar.toString());
                            uk2.setText(u2_katha.toString());
                        }

                        // MOP 2nd treatment
                        Double m2_hac = k_Recomended * 1.65;
                        Double m2_bar = m2_hac / 7.5;
                        Double m2_katha = m2_bar / 20;
                        m2_hac = Double.valueOf(twodec.format(m2_hac));
                        m2_bar = Double.valueOf(twodec.format(m2_bar));
                        m2_katha = Double.valueOf(twodec.format(m2_katha));
                        mh2.setText(m2_hac.toString());
                        mb2.setText(m2_bar.toString());
                        mk2.setText(m2_katha.toString());


                        // 10:26:26 with UREA, only when P equals K
                        if (p_Recomended.equals(k_Recomended)) {
                            Double ten3_hac = p_Recomended * 2.25;
                            Double ten3_bar = ten3_hac / 7.5;
                            Double ten3_katha = ten3_bar / 20;
                            ten3_hac = Double.valueOf(twodec.format(ten3_hac));
                            ten3_bar = Double.valueOf(twodec.format(ten3_bar));
                            ten3_katha = Double.valueOf(twodec.format(ten3_katha));
                            tenh3.setText(ten3_hac.toString());
                            tenb3.setText(ten3_bar.toString());
                            tenk3.setText(ten3_katha.toString());

                            // Subtracts 0.1 times the rounded 10:26:26 amount from N. For N=100
                            // and P=K=40: ten3_hac is 90, 100 − 9 = 91, and 91 × 2.25 = 204.75
                            // kg/ha, giving 27.3 kg/bigha. Unlike the DAP schedule, this value is
                            // shown without a zero check.
                            Double u3_hac = (n_Recomended - ten3_hac * 0.1) * 2.25;
                            Double u3_bar = u3_hac / 7.5;
                            Double u3_katha = u3_bar / 20;
                            u3_hac = Double.valueOf(twodec.format(u3_hac));
                            u3_bar = Double.valueOf(twodec.format(u3_bar));
                            u3_katha = Double.valueOf(twodec.format(u3_katha));
                            uh3.setText(u3_hac.toString());
                            ub3.setText(u3_bar.toString());
                            uk3.setText(u3_katha.toString());
                        } else {
                            // Dashes overwrite any numbers left by an earlier click with P equal
                            // to K, so that row does not show stale values.
                            uh3.setText("-");
                            ub3.setText("-");
                            uk3.setText("-");
                            tenh3.setText("-");
                            tenb3.setText("-");
                            tenk3.setText("-");
                            Toast.makeText(getApplicationContext(), "Urea and 10:26:26 combination is not possible.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(master_error==1){
                        // Hiding the table keeps results from a previous click from being read as
                        // answers to the empty input.
                        resultTable.setVisibility( TableLayout.INVISIBLE );
                        Toast.makeText( getApplicationContext()," Please enter N-P-K value." ,Toast.LENGTH_SHORT).show();

                    }
                }
                catch (Exception e){
                    // Catches every exception thrown in this handler, mostly parse failures, and
                    // hides the table so earlier results are not read as matching this input.
                    resultTable.setVisibility( TableLayout.INVISIBLE );
                    Toast.makeText( SecondActivity.this, "Error occured. Please check value(s).", Toast.LENGTH_SHORT).show();
                }
            }
        } );
    }
    /**
     * Sets the fixed header row labels: the product column and the three unit columns.
     */
    public void displayHeader(View view){
        kbb.setText("Fertilizer");
        kh.setText("kg/ha");
        kb.setText("kg/bigha");
        kk.setText("kg/katha");

    }
    /**
     * Labels the rows of the three schedules: UREA/SSP/MOP, UREA/DAP/MOP and UREA/10:26:26, in the
     * order their values are filled in the click handler.
     */
    public void displayMajorHeader(View view){
        u1.setText("UREA");
        s1.setText("SSP");
        m1.setText("MOP");

        u2.setText( "UREA" );
        d2.setText( "DAP" );
        m2.setText( "MOP" );

        u3.setText("UREA");
        ten3.setText( "10:26:26" );

    }
}
