package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.BookmarkListAdapter;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.tasks.TaskBookmarkFetch;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;

/**
 * The bookmarked questions of the paid tests, newest first; a question opens in
 * BookmarkViewActivity and can be removed from the list.
 */
public class BookmarkListActivity extends BaseAdAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_frag_list_no_data);
        setUpToolBar(getString(R.string.paid_result_bookmarks));
        // This is final so the anonymous callback below can reach it.
        final RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // TaskBookmarkFetch does the database read; its callbacks update this screen's views.
        new TaskBookmarkFetch(MockerPaidSdk.getInstance(this).getDbHelper(), new PaidResponse.Callback<ArrayList<PaidQuestion>>() {
            @Override
            public void onSuccess(ArrayList<PaidQuestion> response) {
                findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                // The language is read once, when the list is shown.
                recyclerView.setAdapter(new BookmarkListAdapter(response, SupportUtil.isEnglish(BookmarkListActivity.this), BookmarkListActivity.this));
            }

            @Override
            public void onError(Exception e) {
                // On error the spinner gives way to the "No data" text.
                findViewById(R.id.player_progressbar).setVisibility(View.GONE);
                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            }
        }).execute();
    }
}
