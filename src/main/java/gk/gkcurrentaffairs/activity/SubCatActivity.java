/*
 * Hosts a CategoryFragment for one sub-category, built from the intent extras, under a toolbar and
 * a banner ad. onCreate reads the extras and sets the toolbar title. It then passes everything to
 * setCategoryData, which packs the values into the fragment's arguments and adds the fragment to
 * the frame layout.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.midanix.PageAdsAppCompactActivity;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.fragment.CategoryFragment;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

public class SubCatActivity extends PageAdsAppCompactActivity {

    /**
     * True when catId equals one of three ids read from SettingPreference under the keys SSC_ID,
     * BANK_ID and RRB_ID.
     */
    private boolean isExam(int catId) {
        return (catId == SettingPreference.getId("SSC_ID")
                || catId == SettingPreference.getId("BANK_ID")
                || catId == SettingPreference.getId("RRB_ID"));
    }

    private void setCategoryData(int catId, String title, int position, int isImage,
                                 boolean isCategory, boolean isClickArticle, boolean isWebView, CategoryProperty categoryProperty, String imageUrl) {
        // Category 0, which is also the default when the extra is missing, adds no fragment, so
        // only the toolbar and ad are shown.
        if (catId == 0) {
            return;
        }
        Fragment categoryFragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("cat_property", categoryProperty);
        args.putInt("cat_id", catId);
        args.putInt("data", position);
        args.putString("Title", title);
        args.putInt("image", isImage);
        args.putString("image_url", imageUrl);
        // For category screens, the article-click flag comes from isExam instead of from the
        // caller's value.
        if (!isCategory) {
            args.putBoolean("_Click_Article", isClickArticle);
        } else {
            args.putBoolean("_Click_Article", isExam(catId));
        }
        // The position extra doubles as the sub-category id in the query, so position 4 gives
        // COLUMN_SUB_CAT_ID + "=4".
        args.putString("query", DbHelper.COLUMN_SUB_CAT_ID + "=" + position);
        args.putBoolean("is_load", true);
        args.putBoolean("web_view", isWebView);
        categoryFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, categoryFragment).commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat);
        int catId = getIntent().getIntExtra("cat_id", 0);
        int position = getIntent().getIntExtra("data", 0);
        int isImage = getIntent().getIntExtra("image", 0);
        String imageUrl = getIntent().getStringExtra("image_url");
        boolean isCategory = getIntent().getBooleanExtra("Category", false);
        boolean isClickArticle = getIntent().getBooleanExtra("_Click_Article", false);
        // Web view defaults to on when the caller does not set it.
        boolean isWebView = getIntent().getBooleanExtra("web_view", true);
        CategoryProperty categoryProperty = null;
        // Exact class match: a subclass instance or any other Serializable is ignored, and the
        // fragment then gets a null property.
        if (getIntent().getSerializableExtra("cat_property") != null &&
                ((getIntent().getSerializableExtra("cat_property").getClass() == CategoryProperty.class)))
            categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
        String title = getIntent().getStringExtra("Title");
        setupToolbar(title);
        setCategoryData(catId, title, position, isImage, isCategory, isClickArticle, isWebView, categoryProperty, imageUrl);
        SupportUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
    }

    private void setupToolbar(String title) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty or missing title keeps the toolbar's default title.
        if (!SupportUtil.isEmptyOrNull(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the item still goes to the superclass, and its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
