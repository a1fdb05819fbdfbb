/*
 * One RecyclerView shows both levels of the help list, and the level on screen is told by which
 * adapter it holds. onCreate loads the categories and keeps their adapter in categoryAdapter.
 * openCategory replaces it with a new question adapter. onBackPressed puts the kept category
 * adapter back without a second request. The toolbar title and the ll_no_data view change together
 * with the adapter.
 */
package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.HelpQuestionAdapter;
import gk.mokerlib.paid.adapter.HelpSupportAdapter;
import gk.mokerlib.paid.model.CatBean;
import gk.mokerlib.paid.model.HelpQuestionBean;
import gk.mokerlib.paid.util.AppConstant;
import gk.mokerlib.paid.util.SupportNetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Help for an order: the help categories of its service type (get-help-categories); a category
 * shows its questions (get-help-questions), and a question opens its answer. Back from the
 * questions returns to the categories.
 */
public class PaymentFeedbackActivity extends BaseAdAppCompatActivity {
    private RecyclerView recyclerView;
    private HelpSupportAdapter categoryAdapter;
    private HelpQuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_layout_article_list);
        setUpToolBar(getIntent().getStringExtra(AppConstant.TITLE));
        // The order id shown in the subtitle is read from the CAT_ID extra.
        getSupportActionBar().setSubtitle("Order Id: " + getIntent().getStringExtra(AppConstant.CAT_ID));
        // Pull-to-refresh is turned off, so the lists load only when the screen opens and when a
        // category is tapped.
        findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Map<String, String> map = new HashMap<>();
        // The server picks the categories by the TYPE extra; if the extra is missing, null goes
        // into the map as the value.
        map.put("type", getIntent().getStringExtra(AppConstant.TYPE));
        new SupportNetworkUtil(this).getData("get-help-categories", map, new TypeToken<List<CatBean>>() {
        }.getType(), new ListCallback<CatBean>() {
            @Override
            protected void show(List<CatBean> list) {
                // The click lambda captures this response's list, so pos indexes the categories
                // exactly as they were loaded.
                categoryAdapter = new HelpSupportAdapter(list, pos -> openCategory(list.get(pos)));
                recyclerView.setAdapter(categoryAdapter);
            }
        });
    }

    private void openCategory(CatBean catBean) {
        getSupportActionBar().setTitle(catBean.getTitle());
        // Both views are made visible before the request goes out; onBackPressed sets ll_no_data
        // back to GONE.
        findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
        findViewById(R.id.player_progressbar).setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // The id is sent as text because the request map holds only strings.
        map.put("cat_id", "" + catBean.getId());
        new SupportNetworkUtil(this).getData("get-help-questions", map, new TypeToken<List<HelpQuestionBean>>() {
        }.getType(), new ListCallback<HelpQuestionBean>() {
            @Override
            protected void show(List<HelpQuestionBean> list) {
                // Each category tap builds a fresh question adapter, so an answer left open in one
                // category does not carry over to another.
                questionAdapter = new HelpQuestionAdapter(list, PaymentFeedbackActivity.this::onQuestionClick);
                recyclerView.setAdapter(questionAdapter);
            }
        });
    }

    /**
     * Opens the tapped question's answer, or closes it when it is the one open.
     */
    private void onQuestionClick(int pos) {
        // The new state is open unless the tapped row is the one already open. With row 2 open,
        // tapping 2 gives false and closes it. Tapping 3 gives true. With nothing open, any tap
        // gives true.
        questionAdapter.setIsSelection(!(questionAdapter.isSelection() && questionAdapter.getSelectedPos() == pos));
        // The position is stored even on close, so a second tap on the same row opens it again.
        questionAdapter.setSelectedPos(pos);
        // The whole list redraws because both the old row and the new row can change.
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Questions are on screen when a category adapter exists but is not the one attached.
        // Before the categories arrive, or while they are showing, back leaves the screen.
        if (categoryAdapter != null && recyclerView.getAdapter() != categoryAdapter) {
            getSupportActionBar().setTitle(getIntent().getStringExtra(AppConstant.TITLE));
            findViewById(R.id.ll_no_data).setVisibility(View.GONE);
            recyclerView.setAdapter(categoryAdapter);
        } else {
            super.onBackPressed();
        }
    }
}
