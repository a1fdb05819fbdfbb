/*
 * Shows a leaderboard rank for one finished test. The constructor first opens a non-cancelable
 * dialog titled with the test name, then requests the rank. The request goes to "get-user-rank" on
 * "leaderboard_host" with the category, test, user and package ids. A successful JSON reply is
 * parsed into TestRankBean and stored in the field. If the dialog is still showing, the progress
 * view is hidden and "rank/total" is written.
 */
package gk.gkcurrentaffairs.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.login.LoginSdk;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.TestRankBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MockTestRankUtil {
    private Activity activity;
    private Dialog dialog;
    private TestRankBean testRankBean = null;
    private int catId;

    public MockTestRankUtil(Activity activity, int catId, int testId, String testName) {
        this.activity = activity;
        this.catId = catId;
        // The dialog must exist before the request starts, because the reply callback reads it.
        checkRanking(testName);
        fetchRankFromServer(testId);
    }


    private void checkRanking(String testName) {

        try {

            // Any exception while building the dialog is only printed. The dialog may then exist
            // without showing, and the reply callback checks isShowing before touching it.
            dialog = new Dialog(activity, R.style.MyDialog);

            dialog.setContentView(R.layout.dlg_test_ranking);

            TextView textView = (TextView) dialog.findViewById(R.id.dlg_tv_title);
            textView.setText(testName);

            dialog.findViewById(R.id.dlg_tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // After closing, the dialog no longer shows, so a late reply stores its bean
                    // but skips updateRanking.
                    activity = null;
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchRankFromServer(int testId) {
        // With no login SDK object, no request is sent and the dialog keeps its progress view
        // until closed.
        if(AppApplication.getInstance().getLoginSdk() != null) {
            Map<String, String> params = new HashMap<>(4);
            params.put("cat_id", "" + catId);
            params.put("test_id", "" + testId);
            params.put("user_id", "" + LoginSdk.getInstance().getUserId());
            params.put("application_id", activity.getPackageName());

            AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "leaderboard_host", "get-user-rank", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean success, String result) {
                    // A failed call or an empty body changes nothing, and the progress view stays.
                    if (success && !SupportUtil.isEmptyOrNull(result)) {
                        try {
                            TestRankBean testRankBean = ConfigManager.getGson().fromJson(result, TestRankBean.class);
                            if (testRankBean != null) {
                                // The field is set before the UI update because getRank reads it,
                                // not the local variable.
                                MockTestRankUtil.this.testRankBean = testRankBean;
                                if (dialog != null && dialog.isShowing()) {
                                    updateRanking();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private String getRank() {
        // Locale.ENGLISH keeps Western digits: a rank of 12 out of 340 shows as "12/340".
        return String.format(Locale.ENGLISH, "%d/%d", testRankBean.getUserTestRank(), testRankBean.getTotalCount());
    }


    private void updateRanking() {
        if (dialog != null) {

            dialog.findViewById(R.id.dlg_progress).setVisibility(View.GONE);

            ((TextView) dialog.findViewById(R.id.dlg_tv_rank_text)).setText("Your Test Rank is :");
            TextView rankTextView = (TextView) dialog.findViewById(R.id.dlg_tv_rank);
            rankTextView.setText(getRank());
            rankTextView.setVisibility(View.VISIBLE);
        }
        // The bean is cleared after it is displayed.
        testRankBean = null;
    }
}
