package gk.gkcurrentaffairs.ncert.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.SubjectModel;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The NCERT subjects of a book type ("booktype": books or solutions, "Title"): fetched from the
 * translator host into the database, then listed from it.
 */
public class ClassesActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The book types are the NCERT section's items, in order.
        id = SettingPreference.getIds(this, "ncertIdArray")["NCERT Books".equals(getIntent().getStringExtra("booktype")) ? 0 : 1];
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        SupportUtil.fetchSubjectTitle(id, (result, data) -> loadData(), this);
    }

    private void loadData() {
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<SubjectModel> subjects = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.fetchQuoteData(subjects, id);
                return null;
            });
            return subjects;
        }, subjects -> {
            list.clear();
            for (SubjectModel subject : subjects) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryId(subject.getId());
                categoryBean.setCategoryName(subject.getTitle());
                categoryBean.setCategoryImage(R.drawable.ncert_book);
                categoryBean.setModelId(subject.getModelId());
                list.add(categoryBean);
            }
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                SupportUtil.showNoData(findViewById(R.id.ll_no_data), View.VISIBLE);
            } else {
                SupportUtil.hideView(findViewById(R.id.ll_no_data));
            }
        });
    }

    @Override
    public void onCustomItemClick(int position) {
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
