/*
 * Reads the category, date and query from the intent, sets up the inherited list, then loads rows
 * off the main thread: the date is reformatted, matched in the database, and each result becomes a
 * row handed to showRows. catId is an inherited field assigned before loading starts, and the
 * background lambda reads it from there.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;

import com.helper.task.TaskRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.util.DbHelper;

/**
 * The articles of a category ("cat_id", "query") of one day ("date", like "2019Jun01"); a tap
 * opens the article.
 */
public class ArticleCalenderActivity extends ArticleListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        catId = getIntent().getIntExtra("cat_id", 0);
        String date = getIntent().getStringExtra("date");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            getSupportActionBar().setSubtitle(date);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setUpList();
        loadData(date, getIntent().getStringExtra("query"));
    }

    private void loadData(String date, String query) {
        TaskRunner.getInstance().executeAsync(() -> {
            // The extra is parsed as yyyyMMMdd and rewritten as yyyy-MM-dd, so 2019Jun01 becomes
            // 2019-06-01; Locale.US keeps English month names whatever the device language is.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new SimpleDateFormat("yyyyMMMdd", Locale.US).parse(date));
            ArrayList<ListBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                result.addAll(dbHelper.fetchHomeDataByDate(day, query, catId, false));
                return null;
            });
            return result;
        }, result -> {
            List<CategoryBean> rows = new ArrayList<>();
            // A null result still reaches showRows as an empty list, so the screen shows no rows
            // rather than skipping the update.
            if (result != null) {
                for (ListBean listBean : result) {
                    rows.add(row(listBean.getId(), listBean.getTitle(), listBean.getModelId()));
                }
            }
            showRows(rows);
        });
    }
}
