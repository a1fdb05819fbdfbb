package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import gk.gkcurrentaffairs.AppApplication;

/**
 * The launcher: sets up what the application leaves to the first screen, then opens the home.
 */
public class MainActivity extends AppCompatActivity {
    public static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().init();
        AppApplication.getInstance().startOperationOnPrimaryActivity(this);
        AppApplication.getInstance().registerReceiver();
        startActivity(new Intent(this, HomeActivity.class));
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
