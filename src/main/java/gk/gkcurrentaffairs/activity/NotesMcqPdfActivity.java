/*
 * Lists the parts of a notes category as rows carrying each part's id, title, type, image URL and
 * other properties. The parts come from the ServerCatListBean in the intent or, when there is
 * none, from a get-subcategories-tree request for the category's id on its host. A tap passes
 * SupportUtil.openSubCategory the row, its position, the fetched parts, the category and the image
 * extra.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.midanix.PageAdsAppCompactActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.ServerCatBean;
import gk.gkcurrentaffairs.bean.ServerCatListBean;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The parts of a notes category with MCQs and PDFs ("cat_server_data", under "cat_property"); a
 * tap opens the part as its type says. A home tile hands only its category ("cat_property"), whose
 * parts are then its sub-categories on the server (get-subcategories-tree).
 */
public class NotesMcqPdfActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryProperty categoryProperty;
    private String image;
    private CategoryListAdapter adapter;
    /**
     * Set only by fetchParts. It stays null when the parts came in the intent or when the reply
     * failed to parse.
     */
    private List<ServerCatListBean> serverParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ServerCatListBean serverCatListBean = (ServerCatListBean) getIntent().getSerializableExtra("cat_server_data");
        categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
        image = getIntent().getStringExtra("image");
        if (getSupportActionBar() != null) {
            // Without cat_server_data the title comes from cat_property, which must then be
            // present.
            getSupportActionBar().setTitle(serverCatListBean != null ? serverCatListBean.getTitle() : categoryProperty.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        if (serverCatListBean != null) {
            showParts(serverCatListBean.getCatBeans());
        } else {
            fetchParts();
        }
    }

    /**
     * Adds to the list without clearing it, so it runs once per screen. A null or empty parts list
     * leads to the no-data view. Lists of ServerCatListBean are accepted because that type is a
     * ServerCatBean.
     */
    private void showParts(List<? extends ServerCatBean> parts) {
        if (parts != null) {
            for (ServerCatBean serverCatBean : parts) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryId(serverCatBean.getId());
                categoryBean.setCategoryName(serverCatBean.getTitle());
                categoryBean.setCategoryType(serverCatBean.getCategoryType());
                categoryBean.setImageUrl(serverCatBean.getImage());
                categoryBean.setOtherProperties(serverCatBean.getOtherProperties());
                list.add(categoryBean);
            }
        }
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            SupportUtil.showNoData(findViewById(R.id.ll_no_data), android.view.View.VISIBLE);
        } else {
            SupportUtil.hideView(findViewById(R.id.ll_no_data));
        }
    }

    private void fetchParts() {
        Map<String, String> map = new HashMap<>(1);
        map.put("id", categoryProperty.getId() + "");
        // An empty or null host on the category falls back to gk_main_host.
        String host = SupportUtil.isEmptyOrNull(categoryProperty.getHost()) ? "gk_main_host" : categoryProperty.getHost();
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, host, "get-subcategories-tree", map, (status, data) -> {
            if (status && !SupportUtil.isEmptyOrNull(data)) {
                try {
                    // The parts are the "data" field of the JSON reply, read as a list of
                    // ServerCatListBean. A parse failure is printed and leaves serverParts null.
                    serverParts = ConfigManager.getGson().fromJson(new JSONObject(data).optString("data"), new TypeToken<List<ServerCatListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on every reply, so a failed request still ends in the no-data view.
            showParts(serverParts);
        });
    }

    @Override
    public void onCustomItemClick(int position) {
        // serverParts is null here when the parts came from the intent.
        SupportUtil.openSubCategory(this, serverParts, list.get(position), categoryProperty, image, position);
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
