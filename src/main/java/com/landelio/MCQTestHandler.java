package com.landelio;

import android.content.Context;

import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQInstruction;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.MCQTest;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbUtil;

/**
 * Gets the questions of a test ready before the app opens it: from the database when they are
 * there, else from the server.
 */
public class MCQTestHandler {
    /**
     * Every call uses whichever context was set last, either here or through setContext.
     */
    private Context context;

    public MCQTestHandler(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void fetchMockCategoryList(MCQCategoryProperty catProperty, int catId, int imageResourceId, String privacyPolicyUrl, String host, String id, MCQNetworkListListener<MCQCategoryBean> listener) {
        MCQNetworkUtil.getInstance(context).fetchMockCategoryList(catProperty, catId, imageResourceId, privacyPolicyUrl, host, id, listener);
    }

    /**
     * Opens the 20 questions that query selects when the database has them; else downloads the
     * category's latest 20 and opens those (their query comes back with them).
     */
    public void handleNormalMcqQue20(String host, boolean isMainHost, int catId, String query, MCQTest.DownloadWithQuery download) {
        // The stored-question check asks for 20 rows of this query. If they are missing, the
        // download's own filter, not this query, is passed to openMCQ.
        MCQDbUtil.getInstance(context).getMockTestCatId(query, isAvailable -> {
            if (isAvailable) {
                download.openMCQ(true, query);
            } else {
                MCQNetworkUtil.getInstance(context).downloadNormalMcqQue(context, host, isMainHost, catId, (status, filter, id) -> {
                    // On failure the filter holds the message to show. openMCQ is still called
                    // with false, so the caller gets an answer either way.
                    if (!status) {
                        MCQUtil.showToastCentre(context, filter);
                    }
                    download.openMCQ(status, filter);
                }, 20);
            }
        }, 20);
    }

    /**
     * Opens the quiz of a date (title, e.g. "20240131") when the database has its questions; else
     * downloads them first.
     */
    public void handelQuizMCQForDate(String title, int catId, String query, String host, MCQTest.Download download) {
        // This check uses the query alone, with no question count.
        MCQDbUtil.getInstance(context).getMockTestTitle(query, isAvailable -> {
            if (isAvailable) {
                download.openMCQ(true);
            } else {
                MCQNetworkUtil.getInstance(context).downloadNormalMockTestForDate(title, catId, host, new MCQInstruction.Presenter() {
                    @Override
                    public void onTestDownloaded(boolean isDownloaded) {
                        download.openMCQ(isDownloaded);
                    }

                    @Override
                    public void onTestDownloadError(Exception e) {
                        // A download error is reported like a failed download. The exception
                        // itself is not passed on.
                        download.openMCQ(false);
                    }
                });
            }
        });
    }

    /**
     * Downloads count random questions of the categories catIds; offline, opens count of the
     * stored questions that query selects instead, when there are that many.
     */
    public void downloadRandomMcqQue(String host, boolean isMainHost, String catIds, String query, int count, MCQCallback.OnDownload listener) {
        // When online, questions are always downloaded, even if stored ones would do. The database
        // is used only offline.
        if (MCQUtil.isConnected(context)) {
            MCQNetworkUtil.getInstance(context).downloadRandomMcqQue(context, host, isMainHost, catIds, listener, count);
        } else {
            // Offline, the stored questions must number at least count, or the call fails with
            // onError.
            MCQDbUtil.getInstance(context).getMockTestCatId(query, isAvailable -> {
                if (isAvailable) {
                    listener.openMCQ(true, query);
                } else {
                    listener.onError(new Exception("No internet connection. "));
                }
            }, count);
        }
    }
}
