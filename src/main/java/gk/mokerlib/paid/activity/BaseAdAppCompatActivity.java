package gk.mokerlib.paid.activity;

import android.view.View;

import com.midanix.PageAdsAppCompactActivity;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.listeners.PaidResponse;

import java.util.List;

/**
 * Base of the module's screens: an action bar with a back arrow that closes the screen.
 */
public class BaseAdAppCompatActivity extends PageAdsAppCompactActivity {

    protected void setUpToolBar(String title) {
        // When the theme has no action bar, neither the title nor the back arrow is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The back arrow just closes this screen rather than navigating to a parent.
        finish();
        return true;
    }

    /**
     * Shows a list answer in the views of paid_layout_article_list: the list, or "No data" when
     * it is empty or the call failed.
     */
    protected abstract class ListCallback<T> implements PaidResponse.Callback<List<T>> {
        /**
         * Each screen shows the list in its own adapter.
         */
        protected abstract void show(List<T> list);

        @Override
        public void onSuccess(List<T> response) {
            // An empty list gets the same "No data" view as a failed call.
            if (response.isEmpty()) {
                // null, since no exception occurred.
                onError(null);
            } else {
                findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                show(response);
            }
        }

        @Override
        public void onError(Exception e) {
            findViewById(R.id.player_progressbar).setVisibility(View.GONE);
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }
}
