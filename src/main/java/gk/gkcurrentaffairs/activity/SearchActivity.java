/*
 * Searches one category's stored articles by title. A keyboard action in the search box reads the
 * trimmed text. A background task then queries the article table chosen for the inherited catId
 * and hands the matching rows to showRows.
 */
package gk.gkcurrentaffairs.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.helper.task.TaskRunner;

import java.util.ArrayList;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.DbHelper;

/**
 * Finds the stored articles of a category ("data") whose title holds the typed words; a tap opens
 * the article.
 */
public class SearchActivity extends ArticleListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A missing extra gives 0, and searches then look in category 0.
        catId = getIntent().getIntExtra("data", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs after setContentView, because views can only be found once the layout is set.
        setUpList();
        EditText etSearch = findViewById(R.id.et_search);
        // Any editor action starts a search, not only the search key. The return value marks the
        // action as handled only for IME_ACTION_SEARCH.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    private void search(String words) {
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<CategoryBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // Only the category whose id matches the stored GOVT_JOBS_ID reads the government
                // article table; every other id reads the general one.
                String table = catId == SettingPreference.getId("GOVT_JOBS_ID") ? dbHelper.TABLE_GOVT_ARTICLE : dbHelper.TABLE_ARTICLE;
                // The words are a bound argument wrapped in %, so "bank" matches "State bank
                // exam". Empty text gives "%%", which lists every title of the category. Highest
                // ids come first.
                Cursor cursor = dbHelper.getDb().query(table, new String[]{DbHelper.COLUMN_ID, DbHelper.COLUMN_TITLE},
                        DbHelper.COLUMN_CAT_ID + "=? AND " + DbHelper.COLUMN_TITLE + " LIKE ?",
                        new String[]{String.valueOf(catId), "%" + words + "%"}, null, null, DbHelper.COLUMN_ID + " DESC");
                while (cursor.moveToNext()) {
                    result.add(row(cursor.getInt(0), cursor.getString(1), 0));
                }
                cursor.close();
                return null;
            });
            return result;
        }, this::showRows);
    }
}
