package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PackageAdapter;
import gk.mokerlib.paid.model.MockInfo;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.util.AppConstant;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With a package in "data": its mock tests (get-package-mock-tests). With only "cat_id": the
 * packages of that category (get-packages), each opening this screen for itself.
 */
public class PackageActivity extends BaseAdAppCompatActivity {
    private RecyclerView recyclerView;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_layout_article_list);
        // The shared layout has pull-to-refresh; this screen has nothing to refresh.
        findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The image path is passed on to PackageAdapter for the package images.
        imagePath = getIntent().getStringExtra(AppConstant.IMAGE);
        // A package in "data" chooses the mock-test mode; without one, the package list is shown.
        Package packageData = (Package) getIntent().getSerializableExtra(AppConstant.DATA);
        Map<String, String> map = new HashMap<>();
        if (packageData != null) {
            setUpToolBar(packageData.getTitle());
            // The request sends the package id as text.
            map.put("package_id", "" + packageData.getId());
            // The anonymous TypeToken carries List<MockInfo> so the reply parses into that type.
            new SupportNetworkUtil(this).getData("get-package-mock-tests", map, new TypeToken<List<MockInfo>>() {
            }.getType(), new ListCallback<MockInfo>() {
                @Override
                protected void show(List<MockInfo> list) {
                    // The mock-test rows have no click handling.
                    recyclerView.setAdapter(new MockTestAdapter(list));
                }
            });
        } else {
            String title = getIntent().getStringExtra(AppConstant.TITLE);
            // Without a title extra, the bar says "Packages".
            setUpToolBar(SupportUtil.isEmptyOrNull(title) ? "Packages" : title);
            // A missing "cat_id" sends category 0.
            map.put("category_id", "" + getIntent().getIntExtra(AppConstant.CAT_ID, 0));
            new SupportNetworkUtil(this).getData("get-packages", map, new TypeToken<List<Package>>() {
            }.getType(), new ListCallback<Package>() {
                @Override
                protected void show(List<Package> list) {
                    // Each package row opens PackageActivity again, this time with its package in
                    // "data".
                    recyclerView.setAdapter(new PackageAdapter(PackageActivity.this, list, imagePath, false));
                }
            });
        }
    }

    /**
     * A package's mock tests: title, questions and release date.
     */
    private static class MockTestAdapter extends RecyclerView.Adapter<MockTestAdapter.ViewHolder> {
        /**
         * The list is kept as given, not copied.
         */
        private final List<MockInfo> list;

        MockTestAdapter(List<MockInfo> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_mock_test, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MockInfo mockInfo = list.get(position);
            holder.tvTitle.setText(mockInfo.getTitle());
            // For example, 25 questions with no release date give "25 Questions"; with a date, " |
            // " and the date are appended.
            holder.tvDesc.setText(mockInfo.getNoOfQuestions() + " Questions" + (SupportUtil.isEmptyOrNull(mockInfo.getReleaseDate()) ? "" : " | " + mockInfo.getReleaseDate()));
        }

        /**
         * This is static, so a holder keeps no reference to the adapter.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvTitle, tvDesc;

            ViewHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.tv_title);
                tvDesc = view.findViewById(R.id.tv_desc);
            }
        }
    }
}
