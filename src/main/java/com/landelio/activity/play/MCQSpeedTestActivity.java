/*
 * Lets the user build a speed test by choosing categories, a time limit and a question count, then
 * downloads random questions and opens them as a mock test. onCreate reads the launching extras
 * and wires the radio groups and clickable rows. The category row opens MCQSelectCategoryActivity
 * for a result, and onActivityResult stores the chosen ids. Submit is accepted only once ids are
 * present; handleMCQ then rewrites query into a sub_cat_id filter and requests mQueCount random
 * questions. Its callback hands either the list or null to openMCQActivity, which opens the mock
 * test and closes this screen.
 */
package com.landelio.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;

import java.util.List;

public class MCQSpeedTestActivity extends PageAdsAppCompactActivity implements View.OnClickListener {

    /**
     * Ties the picker launch in openCategory to the matching branch in onActivityResult; both must
     * use the same value.
     */
    public static final int REQUEST_CODE_PICKER = 101;
    private MCQCategoryProperty categoryProperty;
    /**
     * Starts as "cat_id=<catId>" in getDataFromArg and is replaced by the sub_cat_id filter from
     * getQuery when submit runs.
     */
    private String query = "";
    private int catId;
    private boolean isPlay;
    private ImageView ivQuestion;
    private ImageView ivTime;
    private String title;
    /**
     * Both default to 20 until a radio button changes them; mTime becomes the test time in
     * getMockHomeBean and mQueCount is the count asked of downloadRandomMcqQue.
     */
    private int mQueCount = 20, mTime = 20;
    private TextView tvTime, tvQuestion, tvCategory;
    private RadioGroup rgTime, rgQue;
    /**
     * mCategoryIds is the raw "data" string from the picker and is spliced as is into the IN
     * clause; submit is blocked while it is null or empty.
     */
    private String mCategoryNames, mCategoryIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_speed_test);
        getDataFromArg();
        initView();
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
    }

    private void getDataFromArg() {
        categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra("cat_property");
        // A missing extra gives 0, and that 0 then flows into the query, the category property and
        // the mock test id.
        catId = getIntent().getIntExtra("cat_id", 0);
        isPlay = getIntent().getBooleanExtra("is_play", false);
        title = getIntent().getStringExtra("Title");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // For example catId 5 gives "cat_id=5".
        query = "cat_id=" + catId;
    }

    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        ivTime = findViewById(R.id.iv_time);
        tvQuestion = findViewById(R.id.tv_question);
        tvCategory = findViewById(R.id.tv_category);
        ivQuestion = findViewById(R.id.iv_question);

        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.ll_select_category).setOnClickListener(this);
        findViewById(R.id.ll_select_time).setOnClickListener(this);
        findViewById(R.id.ll_select_que).setOnClickListener(this);
        rgTime = findViewById(R.id.rg_time);
        rgQue = findViewById(R.id.rg_que);
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // Every RadioButton in rg_time must carry an integer tag; a tag of "30" sets mTime
                // to 30 and shows "30 Min", and a non-numeric tag throws NumberFormatException.
                mTime = Integer.parseInt(radioButton.getTag().toString());
                tvTime.setText(mTime + " Min");
            }
        });
        rgQue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // Same rule for rg_que: the tag is the question count, e.g. "50" shows "50 Que".
                mQueCount = Integer.parseInt(radioButton.getTag().toString());
                tvQuestion.setText(mQueCount + " Que");

            }
        });
    }

    private void openMCQActivity(List<MCQBaseMockTestBean> questions, String query) {
        // The list is stored in PlayData before the test opens; a null list also makes
        // getMockHomeBean mark the test as fetch-from-cache, and finish() removes this screen so
        // Back skips it.
        PlayData.setList(questions);
        MCQCategoryProperty catProperty = MCQUtil.getCatProperty(categoryProperty, catId, query);
        MCQSdk.getInstance().openMockTest(this, getMockHomeBean(questions == null), catProperty, false, isPlay);
        finish();
    }

    private MCQMockHomeBean getMockHomeBean(boolean isFetchFromCache) {
        // Fixed speed-test scoring: no negative marking, 1 mark per question, answers viewable,
        // time from mTime, id from catId.
        MCQMockHomeBean mockTestBean = new MCQMockHomeBean();
        mockTestBean.setNegativeMarking(0D);
        mockTestBean.setTestMarks(0D);
        mockTestBean.setSeeAnswer(true);
        mockTestBean.setTestTime(mTime);
        mockTestBean.setQuestMarks(1D);
        mockTestBean.setTitle(title);
        mockTestBean.setId(catId);
        mockTestBean.setFetchFromCache(isFetchFromCache);
        return mockTestBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the picker is used, so cancelling keeps the previous selection
        // and label.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICKER) {
                mCategoryIds = data.getStringExtra("data");
                mCategoryNames = data.getStringExtra("Title");
                tvCategory.setText(mCategoryNames);
                tvCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_submit) {
            if (!TextUtils.isEmpty(mCategoryIds)) {
                handleMCQ();
            } else {
                Toast.makeText(this, "Please select Category", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.ll_select_category) {
            openCategory(true, title);
        } else if (view.getId() == R.id.ll_select_time) {
            // Rotation is chosen before visibility flips: a visible group is about to hide, so the
            // arrow turns to 270, otherwise to 90; swapping these two lines would invert the
            // arrow.
            ivTime.animate().rotation(rgTime.getVisibility() == View.VISIBLE ? 270f : 90f).setDuration(300).start();
            rgTime.setVisibility(rgTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.ll_select_que) {
            ivQuestion.animate().rotation(rgQue.getVisibility() == View.VISIBLE ? 270f : 90f).setDuration(300).start();
            rgQue.setVisibility(rgQue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    private void handleMCQ() {
        query = getQuery();
        // A null host gives false rather than an exception, but categoryProperty itself must have
        // been supplied in the "cat_property" extra.
        boolean isGkMain = categoryProperty.getHost() != null && categoryProperty.getHost().equalsIgnoreCase("gk_main_host");

        // On onDownload a non-null list opens the test and a null list does nothing; openMCQ(true)
        // opens with a null list, and onError shows the exception message as a centred toast.
        MCQSdk.getInstance().getMcqTestHandler(this).downloadRandomMcqQue(categoryProperty.getHost(),
                isGkMain, mCategoryIds, query, mQueCount, new MCQCallback.OnDownload() {
                    @Override
                    public void onDownload(List<MCQBaseMockTestBean> list, MCQResultDataBean dataBean) {
                        if (list != null) {
                            openMCQActivity(list, query);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        MCQUtil.showToastCentre(MCQSpeedTestActivity.this, e.getMessage());
                    }

                    @Override
                    public void openMCQ(boolean open, String query) {
                        if (open) {
                            openMCQActivity(null, query);
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mcq_menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            MCQUtil.share("", this);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private String getQuery() {
        // For ids "3,7" this yields "sub_cat_id IN (3,7 )".
        return "sub_cat_id IN (" + mCategoryIds + " )";
    }

    private void openCategory(boolean multipleSelection, String title) {
        // The picker gets the parent category, the property and the title, with is_picker true so
        // it returns a result; is_multiple comes from the caller, and the category row passes
        // true.
        Intent intent = new Intent(this, MCQSelectCategoryActivity.class);
        intent.putExtra("cat_id", catId);
        intent.putExtra("is_multiple", multipleSelection);
        intent.putExtra("is_picker", true);
        intent.putExtra("cat_property", categoryProperty);
        intent.putExtra("Title", title);

        startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

}
