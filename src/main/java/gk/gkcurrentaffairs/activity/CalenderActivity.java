/*
 * Builds one row per day, from a fixed minimum date up to today. Each row is labelled with its day
 * and carries an eight-digit yyyyMMdd number as its id. A tap passes that number as text to
 * SupportUtil.openQuiz, together with the database, the category's see-answer flag and this screen
 * as its ProgressListener. openQuiz can then show and hide the progress views through
 * onShowProgress and onHideProgress.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.ProgressListener;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The days of the daily quiz ("cat_property"), newest first; a tap downloads that day's quiz and
 * opens it.
 */
public class CalenderActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick, ProgressListener {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryProperty categoryProperty;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // cat_property must be present, because its title and see-answer flag are read without a
        // null check.
        categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(categoryProperty.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = findViewById(R.id.player_progressbar);
        // Locale.US keeps month abbreviations in English, so the labels parse back the same way
        // whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        // The quiz of a day is the mock test whose id is the day as a number, like 20190601.
        SimpleDateFormat quizId = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (String date : SupportUtil.getDates(AppConstant.MINIMUM_DATE_FOR_ARTICLE_PICKER, format.format(new Date()))) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setCategoryName(date);
            try {
                // The label is parsed back into a Date and reformatted with digits only, which
                // turns the month abbreviation into its two-digit number. On a ParseException no
                // id is set on the row.
                categoryBean.setCategoryId(Integer.parseInt(quizId.format(format.parse(date))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            categoryBean.setCategoryImage(R.drawable.current_affairs_quiz);
            list.add(categoryBean);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card));
        // The whole list is built synchronously here, so the no-data view can be hidden at once.
        onHideProgress();
    }

    @Override
    public void onCustomItemClick(int position) {
        // openQuiz takes the mock test id as a String, so the day number is converted to text.
        SupportUtil.openQuiz(this, AppApplication.getInstance().getDBObject(), String.valueOf(list.get(position).getCategoryId()), this,
                categoryProperty.isSeeAnswer());
    }

    @Override
    public void onShowProgress() {
        SupportUtil.showView(findViewById(R.id.ll_no_data));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideProgress() {
        SupportUtil.hideView(findViewById(R.id.ll_no_data));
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
