/*
 * Base for screens that list stored articles as rows of a CategoryListAdapter. A subclass sets its
 * layout, calls setUpList, sets catId, then passes rows built with row to showRows whenever its
 * data loads. showRows replaces the whole list and switches the no-data view. A tap hands
 * DescActivity the row's id, a database selection on that id, catId and the caller's web_view
 * flag.
 */
package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * A screen with one list of stored articles (one text row each, "No Data" when empty); a tap opens
 * the article of the category catId.
 */
public abstract class ArticleListActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    /**
     * Rows the adapter shows; showRows refills this list in place, and taps read it by the adapter
     * position.
     */
    protected final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;
    /**
     * Set by the subclass before any tap; it goes to DescActivity as cat_id.
     */
    protected int catId;

    /**
     * Call after setContentView: the list of the layout's itemsRecyclerView.
     */
    protected void setUpList() {
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs setUpList to have run first, since it notifies the adapter; an empty rows list shows
     * the no-data view instead of the list.
     */
    protected void showRows(List<CategoryBean> rows) {
        list.clear();
        list.addAll(rows);
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            SupportUtil.showNoData(findViewById(R.id.ll_no_data), View.VISIBLE);
        } else {
            SupportUtil.hideView(findViewById(R.id.ll_no_data));
        }
    }

    protected static CategoryBean row(int id, String title, int modelId) {
        CategoryBean categoryBean = new CategoryBean();
        categoryBean.setCategoryId(id);
        categoryBean.setCategoryName(title);
        categoryBean.setModelId(modelId);
        return categoryBean;
    }

    @Override
    public void onCustomItemClick(int position) {
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("data", list.get(position).getCategoryId());
        // A selection on the id column: for id 42 it is DbHelper.COLUMN_ID followed by "=42", and
        // DescActivity reads the article with it.
        intent.putExtra("query", DbHelper.COLUMN_ID + "=" + list.get(position).getCategoryId());
        intent.putExtra("cat_id", catId);
        // The web_view flag is passed on as this screen received it, or false when it is absent.
        intent.putExtra("web_view", getIntent().getBooleanExtra("web_view", false));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
