/*
 * Lets the user pick one or several sub-categories of a category and then starts a practice MCQ
 * test over the picked ones. onCreate reads the intent extras, sets up the list and the submit
 * button, then asks the app's MCQ test handler for the category list. A non-empty result is shown
 * with a parallel array of tick flags. A single tap (single mode) or the submit button (multi
 * mode) fills the list of picked ids, builds an IN query from them and asks SupportUtil to
 * download the questions. When that download reports the test can open, the test is launched and
 * this screen closes.
 */
package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.MCQTest;
import com.landelio.util.MCQUtil;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.SelectCatAdapter;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.Logger;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;

public class SelectCategoryActivity extends PageAdsAppCompactActivity implements SelectCatAdapter.OnCustomClick, View.OnClickListener {
    /**
     * Set only by a non-empty fetch result; until then it stays null and no adapter is attached.
     */
    private ArrayList<MCQCategoryBean> categoryBeen;
    private RecyclerView mRecyclerView;
    private SelectCatAdapter mAdapter;
    /**
     * True, which is also the default when the extra is absent, lets the user tick many rows and
     * submit them; false starts the test on a single tap.
     */
    private boolean isMultiple;
    private int catId = 0;
    private CategoryProperty categoryProperty;
    private int image;
    private String imageUrl;
    /**
     * Ids of the picked sub-categories, which getQuery turns into the IN list.
     */
    private ArrayList<Integer> integers = new ArrayList<>();
    /**
     * One tick flag per row, index-aligned with categoryBeen; the same array is handed to the
     * adapter, so both read the same flags.
     */
    private boolean[] catSel;
    private String query;
    private int idFirst;
    private int idSec;
    private String title;
    private String HOST;
    private boolean isServerOne;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cat);
        // Must run first, because initViews reads isMultiple and loadData reads catId and
        // categoryProperty.
        getDataFromArg();
        initViews();
        loadData();
    }

    private void getDataFromArg() {
        categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
        isMultiple = getIntent().getBooleanExtra("data", true);
        catId = getIntent().getIntExtra("cat_id", 0);
        int position = getIntent().getIntExtra("position", 0);
        image = categoryProperty.getImageResId();
        imageUrl = categoryProperty.getImageUrl();
        title = getIntent().getStringExtra("Title");
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Category id 6 picks the second host name; any other id, including the default 0, picks
        // the first.
        isServerOne = !(catId == 6);
        HOST = isServerOne ? "gk_main_host" : "translater_host";
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.itemsRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        if (isMultiple) {
            findViewById(R.id.bt_submit).setOnClickListener(this);
            findViewById(R.id.bt_submit).setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        if (categoryProperty != null) {
            // Built from the caller's host and this category id, so the fetch is for that
            // category.
            MCQCategoryProperty mcqCategoryProperty = MCQUtil.getCatProperty(categoryProperty.getHost(), catId);
            mcqCategoryProperty.setImageRes(AppData.getInstance().getImageRes());
            // The sub-categories come from the server when the category has them, as the caller says.
            mcqCategoryProperty.setSubCat(categoryProperty.isSubCat());
            // Filter passed to the fetch, for example "cat_id=12" for category 12.
            String getCatIdFromDb = "cat_id=" + catId;
            AppApplication.getInstance().getMcqTestHandler().fetchMockCategoryList(mcqCategoryProperty, catId, image, getCatIdFromDb, categoryProperty.getHost(), "", new MCQNetworkListListener<MCQCategoryBean>() {
                @Override
                public void onFailure(Exception e) {
                    // A failed fetch is only logged, so the list stays empty and no retry happens
                    // here.
                    Logger.e(e.toString());
                }

                @Override
                public void onSuccess(ArrayList<MCQCategoryBean> categoryBeans) {
                    // A null or empty result leaves the screen unchanged, so catSel stays null and
                    // submit only shows the "select" toast.
                    if (categoryBeans != null && categoryBeans.size() > 0) {
                        categoryBeen = categoryBeans;
                        setUpList();
                    }
                }

                @Override
                public void onDataRefresh(boolean isNeedToReset) {
                }
            });
        }
    }

    private void setUpList() {
        // Sized to the fetched list so each position has one flag; a new list rebuilds it, which
        // drops any earlier ticks.
        catSel = new boolean[categoryBeen.size()];
        for (int i = 0; i < catSel.length; i++)
            catSel[i] = false;
        mAdapter = new SelectCatAdapter(categoryBeen, this, catSel, imageUrl);
        mAdapter.setMultiSelect(isMultiple);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCustomItemClick(int position) {
        if (isMultiple) {
            // Flips the shared flag and redraws so the row shows its new tick state; nothing is
            // downloaded until submit.
            catSel[position] = !catSel[position];
            mAdapter.notifyDataSetChanged();
        } else {
            // Only the tapped category: an earlier tap whose download failed is not kept.
            integers.clear();
            integers.add(categoryBeen.get(position).getCategoryId());
            handleMCQ();
        }
    }

    @Override
    public void onClick(View v) {
        // Gathered anew on each submit, so a category unticked after a failed one is left out.
        integers.clear();
        // Covers a submit pressed before any list has loaded.
        if (catSel != null && catSel.length > 0) {
            for (int i = 0; i < catSel.length; i++) {
                if (catSel[i]) {
                    integers.add(categoryBeen.get(i).getCategoryId());
                }
            }
        }
        if (integers.size() > 0) {
            handleMCQ();
        } else {
            Toast.makeText(this, "Please select Category", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the practice test settings: no negative marking, one mark per question, test time and
     * total marks set to 0, answers visible, with the title and id taken from this screen.
     */
    private MCQMockHomeBean getMockHomeBean() {
        MCQMockHomeBean mockHomeBean = new MCQMockHomeBean();
        mockHomeBean.setNegativeMarking(0);
        mockHomeBean.setTestMarks(0);
        mockHomeBean.setSeeAnswer(true);
        mockHomeBean.setTestTime(0);
        mockHomeBean.setQuestMarks(1.0);
        mockHomeBean.setTitle(title);
        mockHomeBean.setId(catId);
        return mockHomeBean;
    }

    private void handleMCQ() {
        // The query is also kept in the field, then passed to the download with the host and the
        // category id.
        query = getQuery();
        SupportUtil.downloadNormalMcqQue20(categoryProperty.getHost(), catId, query, new MCQTest.DownloadWithQuery() {
            @Override
            public void openMCQ(boolean isOpen, String mcqQuery) {
                // When the callback says the test cannot open, nothing happens and the user stays
                // here to pick again.
                if (isOpen) {
                    openMCQActivity(mcqQuery);
                }
            }
        });
    }

    private void openMCQActivity(String path) {
        AppApplication.getInstance().openMockTest(categoryProperty, catId, path, getMockHomeBean(), false);
        // Closing here means Back from the test does not return to the picker.
        finish();
    }

    /**
     * Formats elements as a comma list in parentheses for SQL IN: ids 3, 5, 7 give "(3,5,7)", an
     * empty array gives "()" and null gives the text "null".
     */
    public String toString(Object[] a) {
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "()";

        StringBuilder b = new StringBuilder();
        b.append('(');
        // The loop has no condition; the i == iMax check ends it after the last element, and the
        // array is known to be non-empty at this point.
        for (int i = 0; ; i++) {
            b.append(String.valueOf(a[i]));
            if (i == iMax)
                return b.append(')').toString();
            b.append(",");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paid_share_menu, menu);
        return true;
    }

    private String getQuery() {
        // With picks 3 and 5 this yields COLUMN_SUB_CAT_ID + " IN (3,5)"; callers only reach it
        // with at least one id.
        return DbHelper.COLUMN_SUB_CAT_ID + " IN " + toString(integers.toArray());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and the share item goes to SupportUtil.share; any other item falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            SupportUtil.share("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
