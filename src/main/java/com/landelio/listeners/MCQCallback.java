/*
 * Groups the callback types used across the code under one interface: a generic single-value
 * callback plus nested listeners for item clicks, statistics updates, downloads, click types,
 * load-more and stats refresh.
 */
package com.landelio.listeners;

import android.view.View;

import com.config.statistics.model.StatsLevelsModel;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.stats.MCQStatsModel;

import java.util.List;

public interface MCQCallback<T> {
    void onCallback(T t);

    interface OnItemClickListener<T> {
        void onItemClicked(View view, T item);

        void onSolutionClicked(View view, T item);

        void onRetakeClicked(View view, T item);
    }

    interface Statistics {
        void onStatsUpdate(StatsLevelsModel<MCQStatsModel> statsLevelsModel, String type);
    }

    interface DownloadListener<T> {
        void onDownloadComplete(T t);

        void onError(Exception e);
    }

    /**
     * A download ends in onError or in onDownload with the questions and any existing result data;
     * openMCQ asks to open the test, as a retake or not, with a selection query.
     */
    interface OnDownload {

        void onError(Exception e);

        void onDownload(List<MCQBaseMockTestBean> list, MCQResultDataBean testResultDataBean);

        void openMCQ(boolean retake, String query);
    }

    interface OnMcqDownload {

        void onResult(boolean isSuccess, String message, int type);
    }

    /**
     * Passes the position together with a click type code, whereas OnCustomClick passes the
     * position alone.
     */
    interface OnClick {
        void onCustomItemClick(int position, int clickType);
    }

    interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    interface OnLoadMore {
        void onCustomLoadMore();
    }

    interface StatsListener {
        void onStatsUpdated();
    }
}
