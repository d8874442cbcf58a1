/*
 * Shows a full-screen splash layout with no title bar, fills its progress bar in steps on a worker
 * thread, then opens SecondActivity and closes itself. onCreate starts the thread, which calls
 * progress and then startApp. onDestroy interrupts the thread, which ends progress early and skips
 * startApp.
 */
package com.example.hp.npkfertilizer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class FirstActivity extends AppCompatActivity {
    private ProgressBar progressbar;
    private int d;
    private Thread t;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView(R.layout.activity_first);

        progressbar= (ProgressBar) findViewById( R.id.ProgreeBarID );

        // Runs off the main thread so the one-second sleeps do not block the UI; startApp runs
        // only after progress returns, and not once onDestroy has interrupted the thread.
        t=new Thread(new Runnable() {
            @Override
            public void run() {
                progress();
                if (!Thread.interrupted()) startApp();
            }
        });
        t.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        t.interrupt();
    }
    public void progress(){
        // Seven passes: d takes 20, 40, …, 140, each set after a one-second sleep, so the bar
        // reaches 140 after about seven seconds.
        for(d=20;d<=140;){
            try {
                Thread.sleep( 1000 );
                progressbar.setProgress( d );

            } catch (InterruptedException e) {
                // sleep clears the interrupt flag when it throws, so it is set again here for the
                // Thread.interrupted check in run to see.
                Thread.currentThread().interrupt();
                return;
            }

            d=d+20;
        }
    }


    public void startApp(){
        Intent i= new Intent( FirstActivity.this, SecondActivity.class );
        startActivity( i );
        // finish takes the splash off the back stack, so Back from SecondActivity does not return
        // to it.
        finish();
    }
}
