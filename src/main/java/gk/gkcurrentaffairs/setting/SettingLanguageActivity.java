/*
 * Lists the entries of the languages string array and acts on a tap. It saves the choice in
 * SettingPreference, runs three AppApplication refresh calls in a fixed order and finishes. The
 * rows carry no ids, so the tapped position alone decides the language, and the array order must
 * match the mapping in onCustomItemClick.
 */
package gk.gkcurrentaffairs.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The language of the app's content: English or Hindi; a tap keeps the choice and refreshes what
 * depends on it.
 */
public class SettingLanguageActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, SettingLanguageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.language);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ArrayList<CategoryBean> list = new ArrayList<>();
        // Every row gets the same translate icon; only the name differs.
        for (String language : getResources().getStringArray(R.array.languages)) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCategoryName(language);
            categoryBean.setCategoryImage(R.drawable.bg_action_translate);
            list.add(categoryBean);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card));
        // Rows are built synchronously here with no load to wait for, so the no-data view is
        // hidden at once.
        SupportUtil.hideView(findViewById(R.id.ll_no_data));
    }

    /**
     * Row 0 is English, row 1 Hindi.
     */
    @Override
    public void onCustomItemClick(int position) {
        // Position 0 stores true and any other position stores false, so tapping row 1 saves
        // false. The setting is saved before the three refresh calls below run.
        SettingPreference.setLanguageEnglish(this, position == 0);
        AppApplication.getInstance().refreshOnLanguageChange();
        AppApplication.getInstance().updateMockerLanguage();
        AppApplication.getInstance().refreshOnLanguageChangedCallBacks();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes the screen and leaves the language setting unchanged.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
