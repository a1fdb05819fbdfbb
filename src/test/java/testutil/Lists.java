package testutil;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Test helper: shows an adapter in a vertical list on the activity, laid out at the given size.
 */
public final class Lists {
    private Lists() {
    }

    /**
     * Measures and lays out the list by hand at exactly width by height, so the rows that fit are
     * bound when this returns, without running the looper.
     */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter, int width, int height) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, width, height);
        return recyclerView;
    }
}
