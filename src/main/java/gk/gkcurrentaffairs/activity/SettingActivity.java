/*
 * Shows the settings screen as a list built from a string-array resource, one row per entry, with
 * the icon taken from img at the same index. Each row's id is its index, so the switch in
 * onCustomItemClick maps positions 0 to 3 to these actions: refreshing the remote config, opening
 * the privacy policy in BrowserActivity, opening language settings, and opening the ad SDK's
 * muted-video settings. The toolbar and the banner ad area are set up before the list is built.
 */
package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.PageAdsAppCompactActivity;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.setting.SettingLanguageActivity;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;

public class SettingActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick, SupportUtil.OnCustomResponse {
    private static final String POLICY_URL = "https://app-policy.example/privacy-policy";
    /**
     * Icons by row index; the setting string array must not have more entries than this one, or
     * initDataSets throws ArrayIndexOutOfBoundsException.
     */
    private int[] img = new int[]{R.drawable.help, R.drawable.privacy_policy, android.R.drawable.presence_audio_busy, R.drawable.bg_action_translate};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUpToolBar();
        initDataSets();
    }

    private void initDataSets() {
        String[] setting = getResources().getStringArray(R.array.setting);
        ArrayList<CategoryBean> cat = new ArrayList<>(setting.length);
        for (int i = 0; i < setting.length; i++) {
            CategoryBean c = new CategoryBean();
            c.setCategoryName(setting[i]);
            c.setCategoryImage(img[i]);
            // Id equals position, which the click switch relies on to pick the action.
            c.setCategoryId(i);
            cat.add(c);
        }
        setUpList(cat);
    }


    private void setUpList(ArrayList<CategoryBean> catArraylist) {
        RecyclerView mRecyclerView = findViewById(R.id.itemsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The two layouts are a plain image-and-text row and a native ad card; the rows are the
        // CategoryBeans built above.
        CategoryListAdapter mAdapter = new CategoryListAdapter(this, catArraylist, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setUpToolBar() {
        // The action bar may be absent, so the title and up arrow are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        SupportUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
    }

    @Override
    public void onCustomItemClick(int position) {
        switch (position) {
            case 0:
                // Refreshing the config needs a network connection; when offline, only the
                // internet toast is shown.
                if (SupportUtil.isNotConnected(this)) {
                    SupportUtil.showToastInternet(this);
                } else {
                    SupportUtil.showToastCentre(this, "Refreshing");
                    AppApplication.getInstance().getConfigManager().refreshConfig();
                }
                break;
            case 1:
                Intent i = new Intent(this, BrowserActivity.class);
                // The policy page's address comes from a string resource.
                i.putExtra("data", getString(R.string.privacy_policy_url));
                i.putExtra("Title", "Privacy Policy");
                startActivity(i);
                break;
            case 2:
                SettingLanguageActivity.open(this);
                break;
            case 3:
                // Skipped when the ad SDK has no instance.
                if (AdsSDK.getInstance() != null) {
                    AdsSDK.getInstance().showVideoAdsMutedSettings(this);
                }
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            SupportUtil.share("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCustomResponse(boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(this, "Congrats, Network is Reset.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Error, Please try later", Toast.LENGTH_LONG).show();
        }
    }
}
