/*
 * Lists a category's PDFs from the database, once at start and again after a server fetch stores
 * new ones. A tap looks up the row's stored path in the background. A PDF already on the device
 * opens by its file name; otherwise it is downloaded under a progress dialog, and the list reloads
 * so the row shows as stored. The star toggles the favourite and also reloads.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.MoreArticlesAdapter;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.network.ApiEndpointInterface;
import gk.gkcurrentaffairs.network.RetrofitServiceGenerator;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.DownloadView;
import gk.gkcurrentaffairs.util.PDFFileUtil;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The PDFs of a category ("cat_property"), newest first: fetched from the server into the
 * database, then listed from it. A tap downloads the PDF; a stored one is shown greyed, and a tap
 * hands it to a PDF app. A row's star marks it a favourite.
 */
public class PDFListActivity extends PageAdsAppCompactActivity implements MoreArticlesAdapter.OnClick {
    private final ArrayList<ListBean> list = new ArrayList<>();
    private MoreArticlesAdapter adapter;
    private CategoryProperty categoryProperty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(categoryProperty.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreArticlesAdapter(false, categoryProperty.getId(), list, this, null, this, null);
        recyclerView.setAdapter(adapter);
        loadData();
        fetchData();
    }

    /**
     * Replaces the list with the category's stored rows, read off the main thread. This method
     * only hides the no-data view, and only when rows exist; fetchData is what shows it.
     */
    private void loadData() {
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<ListBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.fetchHomeData(result, DbHelper.COLUMN_CAT_ID + "=" + categoryProperty.getId(), categoryProperty.getId(), true, null);
                return null;
            });
            return result;
        }, result -> {
            list.clear();
            list.addAll(result);
            adapter.notifyDataSetChanged();
            if (!list.isEmpty()) {
                SupportUtil.hideView(findViewById(R.id.ll_no_data));
            }
        });
    }

    /**
     * The category's PDFs from the server (get-content-by-cat-id) are stored with "id/pdf" as their
     * description, then the list is shown again.
     */
    private void fetchData() {
        SupportUtil.fetchArticles(getHost(), categoryProperty.getId(), beans -> {
            if (beans == null || beans.isEmpty()) {
                // The no-data view shows only when the server returns nothing and no stored rows
                // are listed.
                if (list.isEmpty()) {
                    SupportUtil.showNoData(findViewById(R.id.ll_no_data), View.VISIBLE);
                }
                return;
            }
            SupportUtil.storeArticles(beans, categoryProperty.getId(), true, this::loadData);
        });
    }

    /**
     * An empty or null host on the category falls back to gk_main_host, for both the fetch and the
     * download.
     */
    private String getHost() {
        return SupportUtil.isEmptyOrNull(categoryProperty.getHost()) ? "gk_main_host" : categoryProperty.getHost();
    }

    @Override
    public void onCustomItemClick(int position, int clickType) {
        // A position past the end is ignored, as can happen after a reload shrank the list. So is
        // any row whose model id equals DbHelper.INT_TRUE.
        if (position >= list.size() || list.get(position).getModelId() == DbHelper.INT_TRUE) {
            return;
        }
        ListBean listBean = list.get(position);
        if (clickType == TYPE_BOOKMARK) {
            // The star marks a favourite, as on the article list (CategoryFragment).
            SupportUtil.toggleFav(listBean, categoryProperty.getId(), this::loadData);
            return;
        }
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            // A one-element array lets the database lambda hand the path out, because a lambda
            // cannot assign a local variable.
            String[] path = new String[1];
            dbHelper.callDBFunction(() -> {
                path[0] = dbHelper.getUrlForPDF(listBean.getId());
                return null;
            });
            return path[0];
        }, path -> {
            // The path needs a slash: "17/notes.pdf" splits into "17" and "notes.pdf". An empty
            // path or one without a slash is dropped.
            if (SupportUtil.isEmptyOrNull(path) || path.split("/").length < 2) {
                return;
            }
            // Rows with isTrue set open from the file name alone, without a download.
            if (listBean.isTrue()) {
                PDFFileUtil.openPdf(this, path.split("/")[1]);
            } else {
                downloadPdf(path);
            }
        });
    }

    /**
     * The stored description "id/file" is the file's path under the host's download-pdf folder;
     * it is kept under its file name.
     */
    private void downloadPdf(String path) {
        DownloadView downloadView = new DownloadView(this, R.layout.dlg_pdf_download);
        downloadView.show();
        PDFFileUtil.downloadPdf(this, RetrofitServiceGenerator.getClient(this, getHost()).create(ApiEndpointInterface.class),
                "download-pdf/" + path, path.split("/")[1], stored -> {
                    // The dialog closes on either outcome; a success reloads the list so the row
                    // shows as stored.
                    downloadView.destroy();
                    if (stored) {
                        loadData();
                    } else {
                        SupportUtil.showToastCentre(this, getString(R.string.pdf_download_failed));
                    }
                });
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
