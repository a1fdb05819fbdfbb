package gk.gkcurrentaffairs.stats.article;

import android.content.Context;

import com.config.statistics.model.StatsLevelsModel;
import com.helper.util.GsonParser;
import com.google.gson.reflect.TypeToken;

import gk.gkcurrentaffairs.stats.AppStatsManager;

/**
 * The article statistics that go along with an article request.
 */
public class ArticleStatsCreator {

    /**
     * The held article statistics as JSON; empty when there are none.
     */
    public static String getStatsJsonData(Context context) {
        StatsLevelsModel<ArticleStatsModel> articleStats = AppStatsManager.getInstance(context).getStatsResponse().getArticleStats();
        if (articleStats == null) {
            // With no stats this returns an empty string rather than null, so callers always get
            // text.
            return "";
        }
        // The anonymous TypeToken keeps the full generic type, which erasure would otherwise drop
        // for Gson.
        return GsonParser.toJson(articleStats, new TypeToken<StatsLevelsModel<ArticleStatsModel>>() {
        });
    }
}
