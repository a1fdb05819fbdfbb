/*
 * Hosts one profile fragment, supplied by a subclass, inside a holder layout, and passes activity
 * results and permission results on to it. On a fresh creation the fragment is built, given the
 * launching intent's extras as its arguments, and added under a fixed tag. Later callbacks find it
 * again by that tag and forward only when it is a BaseProfileFragment.
 */
package com.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.config.R;
import com.login.fragment.BaseProfileFragment;

public abstract class BaseProfileActivity extends AppCompatActivity {
    /**
     * The same tag is used to add the fragment and to look it up, so both must stay equal.
     */
    private final String fragmentTag = "BaseProfileFragment";

    /**
     * Called from the posted runnable, not during onCreate itself. The returned fragment receives
     * the intent extras as its arguments.
     */
    public abstract Fragment getProfileFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_activity_frag_holder);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getProfileFragment();
                fragment.setArguments(getIntent().getExtras());
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.content, fragment, fragmentTag);
                // commitAllowingStateLoss lets the commit go through, instead of throwing, even if
                // the activity state was already saved by the time the posted runnable runs.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        // Add the fragment transaction to the message queue
        new android.os.Handler().post(mPendingRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the posted transaction has not run yet, nothing is found under the tag and the result
        // is not forwarded.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof BaseProfileFragment) {
            ((BaseProfileFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results go through the same tag lookup and type check as activity results.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof BaseProfileFragment) {
            ((BaseProfileFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
