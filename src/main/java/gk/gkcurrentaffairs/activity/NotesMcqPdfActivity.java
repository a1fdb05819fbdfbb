package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.ServerCatBean;
import gk.gkcurrentaffairs.bean.ServerCatListBean;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The parts of a notes category with MCQs and PDFs ("cat_server_data", under "cat_property"); a
 * tap opens the part as its type says.
 */
public class NotesMcqPdfActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryProperty categoryProperty;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ServerCatListBean serverCatListBean = (ServerCatListBean) getIntent().getSerializableExtra("cat_server_data");
        categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
        image = getIntent().getStringExtra("image");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(serverCatListBean.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (serverCatListBean.getCatBeans() != null) {
            for (ServerCatBean serverCatBean : serverCatListBean.getCatBeans()) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryId(serverCatBean.getId());
                categoryBean.setCategoryName(serverCatBean.getTitle());
                categoryBean.setCategoryType(serverCatBean.getCategoryType());
                categoryBean.setImageUrl(serverCatBean.getImage());
                categoryBean.setOtherProperties(serverCatBean.getOtherProperties());
                list.add(categoryBean);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card));
        if (list.isEmpty()) {
            SupportUtil.showNoData(findViewById(R.id.ll_no_data), android.view.View.VISIBLE);
        } else {
            SupportUtil.hideView(findViewById(R.id.ll_no_data));
        }
    }

    @Override
    public void onCustomItemClick(int position) {
        SupportUtil.openSubCategory(this, null, list.get(position), categoryProperty, image, position);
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
