package gk.mokerlib.paid.util;

import android.content.ContentValues;
import android.content.Context;

import com.config.config.ConfigManager;
import com.google.gson.JsonParseException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.listeners.PaidResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module's calls to the gk_paid host.
 */
public class SupportNetworkUtil {
    private final Context context;

    public SupportNetworkUtil(Context context) {
        this.context = context;
    }

    /**
     * Posts each offline result to save-paid-result and marks it sent when the server takes it.
     * The callback gets true once all are sent, or the error when one failed (it stays waiting).
     */
    public void sendAllWaitingTestOnServer(final PaidResponse.Callback<Boolean> callback) {
        final DbHelper dbHelper = DbHelper.getInstance(context);
        final List<ContentValues> results = dbHelper.fetchOfflineResults();
        // Counts the answers still awaited. Single-element arrays are used because the anonymous
        // callbacks can only capture effectively final variables.
        final int[] pending = {results.size()};
        final boolean[] failed = {false};
        // With nothing waiting, no call is made and the callback succeeds at once.
        if (results.isEmpty()) {
            callback.onSuccess(true);
            return;
        }
        MockerPaidSdk sdk = MockerPaidSdk.getInstance(context);
        // A logged-out user sends an empty user_id.
        String userId = sdk.getLoginDetails() != null ? sdk.getLoginDetails().getUserId() : "";
        for (final ContentValues result : results) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("mock_id", result.getAsString(DbHelper.COLUMN_MOCK_ID));
            map.put("data", result.getAsString(DbHelper.COLUMN_DATA));
            map.put("application_id", context.getPackageName());
            // All results are posted at once, not one after another, so their answers may come
            // back in any order.
            sdk.getConfigManager().getData(ConfigManager.POST, "gk_paid", "save-paid-result", map, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String data) {
                    // Only a result the server took is marked sent. A failed one keeps is_sync 0
                    // and is sent again on the next run.
                    if (status) {
                        dbHelper.setResultSynced(result.getAsLong(DbHelper.COLUMN_ID));
                    } else {
                        failed[0] = true;
                    }
                    // The callback fires once, after the last answer. For example, with 3 results
                    // and 1 failing, pending goes 3, 2, 1, 0 and onError runs once, at 0.
                    if (--pending[0] == 0) {
                        if (failed[0]) {
                            callback.onError(new Exception("Some results were not sent."));
                        } else {
                            callback.onSuccess(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * GETs the endpoint with the user's id and the application id added to the parameters and
     * parses the answer as the type; a failed call, an empty answer or bad JSON reach onError.
     */
    public <T> void getData(String endpoint, Map<String, String> map, final Type type, final PaidResponse.Callback<T> callback) {
        MockerPaidSdk sdk = MockerPaidSdk.getInstance(context);
        // The caller's map is changed in place, so it must be mutable. Without a login no user_id
        // is added.
        if (sdk.getLoginDetails() != null) {
            map.put("user_id", sdk.getLoginDetails().getUserId());
        }
        map.put("application_id", context.getPackageName());
        sdk.getConfigManager().getData(ConfigManager.GET, "gk_paid", endpoint, map, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean status, String data) {
                T response = null;
                // A failed call or an empty answer skips parsing. Bad JSON is only printed, and a
                // JSON null also parses to null, so all of these end in onError.
                if (status && !SupportUtil.isEmptyOrNull(data)) {
                    try {
                        response = ConfigManager.getGson().fromJson(data, type);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(new Exception(AppConstant.NO_DATA));
                }
            }
        });
    }
}
