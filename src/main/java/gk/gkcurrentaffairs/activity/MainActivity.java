package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.notification.FCMUtil;
import gk.gkcurrentaffairs.util.NetworkBroadcastReceiver;

/**
 * The launcher: sets up what the application leaves to the first screen, registers the network
 * receiver for the process, then opens the home.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * True only between onStart and onStop; since onCreate finishes this activity, that is brief.
     */
    public static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().init();
        AppApplication.getInstance().startOperationOnPrimaryActivity(this);
        AppApplication.getInstance().registerReceiver();
        FCMUtil.init();
        // Registered on the application context, so the receiver outlives this activity, which
        // finishes at once.
        getApplicationContext().registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A notification's extras and a shared link go on to the home, which opens what they name.
        // A home that runs already is brought forward with them (HomeActivity.onNewIntent).
        Intent home = new Intent(this, HomeActivity.class).setData(getIntent().getData())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Extras are copied only when the launch had some.
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        startActivity(home);
        // Finished, so going back from the home does not return here.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }
}
