/*
 * Shows a non-cancellable ranking dialog for a test and fills it in once the rank arrives from the
 * server. The constructor opens the dialog with its progress view showing, then starts the network
 * fetch. The callback either writes the error message into the dialog, or stores the bean and, if
 * the dialog is still showing, replaces the progress view with a rank such as "3/120" from
 * getRank.
 */
package com.landelio.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.landelio.R;
import com.landelio.bean.MCQTestRankBean;
import com.landelio.network.MCQNetworkUtil;

import java.util.Locale;

public class MCQMockTestRankUtil {
    private Activity activity;
    private final MCQNetworkUtil networkUtil;
    private Dialog dialog;
    private MCQTestRankBean testRankBean = null;
    private int catId;

    public MCQMockTestRankUtil(Activity activity, int catId, int testId, String testTitle) {
        this.activity = activity;
        this.catId = catId;
        networkUtil = MCQNetworkUtil.getInstance(activity);
        // The order matters: the dialog has to exist before the fetch so the callbacks can find
        // it, and fetchRankFromServer reads activity, so it must not be null here.
        checkRanking(testTitle);
        fetchRankFromServer(testId);
    }


    private void checkRanking(String title) {
        try {
            dialog = new Dialog(activity, R.style.MCQDialogRanking);
            dialog.setContentView(R.layout.mcq_dlg_test_ranking);
            TextView tvTitle = dialog.findViewById(R.id.dlg_tv_title);
            tvTitle.setText(title);
            dialog.findViewById(R.id.dlg_tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closing drops the activity reference; the dialog object stays referenced but
                    // hidden, which the isShowing check in onRankFetched relies on.
                    activity = null;
                }
            });
            // Only the close view dismisses the dialog; back presses and outside touches do not.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            Logger.d(Logger.getClassPath(getClass(), "checkRanking"), e.toString());
        }
    }

    private void fetchRankFromServer(int testId) {
        networkUtil.fetchRankFromServer(catId, testId, activity.getPackageName(), new MCQNetworkUtil.RankCallback() {
            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
                if (dialog != null) {
                    dialog.findViewById(R.id.dlg_progress).setVisibility(View.GONE);
                    ((TextView) dialog.findViewById(R.id.dlg_tv_rank_text)).setText(e.getMessage());
                }
            }

            @Override
            public void onRankFetched(MCQTestRankBean testRankBean) {
                MCQMockTestRankUtil.this.testRankBean = testRankBean;
                if (dialog != null && dialog.isShowing()) {
                    updateRanking();
                }
            }
        });
    }

    private String getRank() {
        return String.format(Locale.ENGLISH, "%d/%d", testRankBean.getUserTestRank(), testRankBean.getTotalCount());
    }

    private void updateRanking() {
        if (dialog != null) {
            dialog.findViewById(R.id.dlg_progress).setVisibility(View.GONE);
            TextView tvMessage = dialog.findViewById(R.id.dlg_tv_rank_text);
            tvMessage.setText(MCQUtil.getValidString("Your Test Rank is :"));
            TextView tvRank = dialog.findViewById(R.id.dlg_tv_rank);
            tvRank.setText(getRank());
            tvRank.setVisibility(View.VISIBLE);
        }
        // The bean is cleared after it is shown, so getRank works only right after onRankFetched
        // has set it.
        testRankBean = null;

    }
}
