/*
 * Maps fixed host aliases to Retrofit clients. The public methods pick an alias and a log flag.
 * The private getClient reads that alias's base URL from ConfigPreferences and passes it to
 * RetrofitGenerator with the app's security code and encrypted UUID.
 */
package gk.gkcurrentaffairs.network;

import android.content.Context;

import com.config.config.ConfigPreferences;
import com.config.config.RetrofitGenerator;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;

import retrofit2.Retrofit;

/**
 * Retrofit clients for the app's servers, each at the base URL that the loaded config gives its
 * host alias.
 */
public class RetrofitServiceGenerator {

    public static Retrofit getDictClient(Context context, boolean showNetworkLogs) {
        return getClient(context, "host_word_translate", showNetworkLogs);
    }

    public static Retrofit getClientMarketPlace(Context context, boolean showNetworkLogs) {
        return getClient(context, "gk_paid", showNetworkLogs);
    }

    public static Retrofit getBaseClient(Context context, boolean showNetworkLogs) {
        return getClient(context, "gk_main_host", showNetworkLogs);
    }

    /**
     * Public entry for any other alias, with network logs off.
     */
    public static Retrofit getClient(Context context, String hostAlias) {
        return getClient(context, hostAlias, false);
    }

    private static Retrofit getClient(Context context, String hostAlias, boolean showNetworkLogs) {
        // The alias is looked up at call time, so each client uses the config value stored when it
        // is built.
        return RetrofitGenerator.getClient(ConfigPreferences.getString(context, hostAlias),
                ConfigUtil.getSecurityCode(context), CryptoUtil.getUuidEncrypt(context), null, showNetworkLogs);
    }
}
