/*
 * Loads a category's sub-categories and lets the user tick one or several. loadCategories asks the
 * test handler for the list. Each non-empty answer replaces categories and the adapter rows in the
 * same order, keeping earlier ticks by id. sendResult then reads the checked positions against
 * categories and returns ids and names, or asks for a choice when none is ticked.
 */
package com.landelio.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

/**
 * Picker of the sub-categories of a category (cat_id). Done returns the chosen ids, comma
 * separated, in "data" and their names in "Title"; with is_multiple false a tap returns at once.
 */
public class MCQSelectCategoryActivity extends PageAdsAppCompactActivity {

    /**
     * Kept in the same order as the adapter rows, so a checked position i means categories.get(i).
     */
    private final ArrayList<MCQCategoryBean> categories = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private View llNoData;
    private boolean isMultiple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_select_category);
        MCQUtil.setupToolBar(getSupportActionBar(), getIntent().getStringExtra(MCQConstant.TITLE));
        // Defaults to single choice when the extra is absent.
        isMultiple = getIntent().getBooleanExtra(MCQConstant.IS_MULTIPLE, false);
        llNoData = findViewById(R.id.ll_no_data);
        listView = findViewById(R.id.list_view);
        // Single choice uses a plain row with no tick box.
        adapter = new ArrayAdapter<>(this, isMultiple ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setChoiceMode(isMultiple ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        // In single mode the list checks the tapped row before this listener runs, so sendResult
        // sees it. In multiple mode taps only toggle ticks, and Done sends the result.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!isMultiple) {
                sendResult();
            }
        });
        findViewById(R.id.bt_done).setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        findViewById(R.id.bt_done).setOnClickListener(v -> sendResult());
        loadCategories();
    }

    private void loadCategories() {
        // A missing cat_id gives 0.
        int catId = getIntent().getIntExtra(MCQConstant.CAT_ID, 0);
        // Built from the passed category property and this id; the request below reads its host.
        MCQCategoryProperty property = MCQUtil.getCatProperty((MCQCategoryProperty) getIntent().getSerializableExtra(MCQConstant.CAT_PROPERTY), catId);
        MCQSdk.getInstance().getMcqTestHandler(this).fetchMockCategoryList(property, catId, 0, null, property.getHost(),
                getPackageName(), new MCQNetworkListListener<MCQCategoryBean>() {
                    @Override
                    public void onSuccess(ArrayList<MCQCategoryBean> list) {
                        // The stored list comes first and the server's list after it; an empty
                        // list keeps what is shown. A category ticked before stays ticked.
                        if (list != null && list.size() > 0) {
                            // Ticks are kept by category id rather than position, so they survive
                            // a new list whose order or size has changed.
                            ArrayList<Integer> ticked = new ArrayList<>();
                            SparseBooleanArray checked = listView.getCheckedItemPositions();
                            for (int i = 0; i < categories.size(); i++) {
                                if (checked.get(i)) {
                                    ticked.add(categories.get(i).getCategoryId());
                                }
                            }
                            categories.clear();
                            categories.addAll(list);
                            adapter.clear();
                            // Old checks are cleared, because positions now refer to the new list.
                            listView.clearChoices();
                            for (int i = 0; i < list.size(); i++) {
                                adapter.add(list.get(i).getCategoryName());
                                listView.setItemChecked(i, ticked.contains(list.get(i).getCategoryId()));
                            }
                            llNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failure after a list is shown keeps that list; the no-data view
                        // appears only when nothing has been loaded.
                        if (categories.isEmpty()) {
                            MCQUtil.showNoData(llNoData, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDataRefresh(boolean isNeedToReset) {
                    }
                });
    }

    private void sendResult() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < categories.size(); i++) {
            if (checked.get(i)) {
                // Ids are joined with "," and names with ", ": ticking 3 Math and 7 Science gives
                // "3,7" and "Math, Science".
                ids.append(ids.length() > 0 ? "," : "").append(categories.get(i).getCategoryId());
                names.append(names.length() > 0 ? ", " : "").append(categories.get(i).getCategoryName());
            }
        }
        // With nothing ticked, the screen stays open and returns nothing.
        if (ids.length() == 0) {
            MCQUtil.showToastCentre(this, "Please select Category");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(MCQConstant.DATA, ids.toString());
        intent.putExtra(MCQConstant.TITLE, names.toString());
        // The caller reads the ids from DATA and the names from TITLE.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
