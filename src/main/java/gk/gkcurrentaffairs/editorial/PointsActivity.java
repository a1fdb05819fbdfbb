/*
 * Fills the saved-list screen with HomeBean points from the database and builds one row per point
 * from its title and model id. A tap hands the chosen point to the article screen.
 */
package gk.gkcurrentaffairs.editorial;

import java.util.ArrayList;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.HomeBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The points the user saved from editorials, newest first; a tap shows the point.
 */
public class PointsActivity extends SavedListActivity<HomeBean> {

    @Override
    protected int getTitleRes() {
        return R.string.saved_points;
    }

    @Override
    protected void fetch(DbHelper dbHelper, ArrayList<HomeBean> points) {
        dbHelper.fetchPointsData(points);
    }

    @Override
    protected CategoryBean toRow(HomeBean point) {
        // Each row passes 0 first, then the point's title as its text, then the point's model id
        // unchanged.
        return row(0, point.getTitle(), point.getModelId());
    }

    @Override
    public void onCustomItemClick(int position) {
        // The position is used directly as an index into items.
        SupportUtil.openArticleActivity(this, items.get(position), 0, null);
    }
}
