/*
 * A template for saved-item screens: each subclass names the title, reads its items from the
 * database and turns each item into a CategoryBean row. onCreate sets the layout and action bar
 * and prepares the list. It then fetches on a background task inside callDBFunction, and the
 * result callback converts the items in order and shows them.
 */
package gk.gkcurrentaffairs.editorial;

import android.os.Bundle;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.activity.ArticleListActivity;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.util.DbHelper;

/**
 * A list of what the user saved (words, points), read from the database, one text row each.
 */
abstract class SavedListActivity<T> extends ArticleListActivity {
    /**
     * fetch fills this list on the background task, and subclasses read it in their click
     * handlers, so it is complete only after the load finishes.
     */
    protected final ArrayList<T> items = new ArrayList<>();

    protected abstract int getTitleRes();

    protected abstract void fetch(DbHelper dbHelper, ArrayList<T> items);

    protected abstract CategoryBean toRow(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitleRes());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The list is set up before the load starts, so the rows have somewhere to go when the
        // callback runs.
        setUpList();
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                fetch(dbHelper, items);
                return null;
            });
            return null;
        }, result -> {
            List<CategoryBean> rows = new ArrayList<>();
            for (T item : items) {
                rows.add(toRow(item));
            }
            showRows(rows);
        });
    }
}
