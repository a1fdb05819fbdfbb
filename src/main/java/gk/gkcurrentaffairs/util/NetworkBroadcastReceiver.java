/*
 * Refreshes the remote configuration through ConfigManager on any broadcast it receives, without
 * checking the intent action, but only while MainActivity.active is true.
 */
package gk.gkcurrentaffairs.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.activity.MainActivity;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainActivity.active){
            AppApplication.getInstance().getConfigManager().refreshConfig();
        }
    }
}
