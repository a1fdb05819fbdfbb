/*
 * Runs a two-level list over one shared field. When subjectId is 0 the screen lists the book
 * type's subjects; any other value lists that subject's books. Every change of level sets
 * subjectId first and then calls loadData, which reads the database off the main thread. loadData
 * then rebuilds both the displayed CategoryBean list and the parallel SubjectModel list that
 * clicks index into. Back steps from books to subjects before closing the screen, while the up
 * arrow finishes at once.
 */
package gk.gkcurrentaffairs.ncert.activity;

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
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.SubjectModel;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.DownloadView;
import gk.gkcurrentaffairs.util.PDFFileUtil;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The NCERT subjects of a book type ("booktype": books or solutions, "Title"): fetched from the
 * translator host into the database, then listed from it. A tap on a subject lists its books
 * (get-ncrt-content) the same way; a tap on a book downloads its PDF, and a stored book is marked
 * and handed to a PDF app.
 */
public class ClassesActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    /**
     * Rows shown by the adapter, kept in step with subjects so that one position picks the
     * matching entry in both lists.
     */
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private final ArrayList<SubjectModel> subjects = new ArrayList<>();
    private CategoryListAdapter adapter;
    private int id;
    private int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The book types are the NCERT section's items, in order.
        id = SettingPreference.getIds(this, "ncertIdArray")["NCERT Books".equals(getIntent().getStringExtra("booktype")) ? 0 : 1];
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        // The book type id is 50 when booktype is "NCERT Books" and 51 for any other value,
        // including a missing extra, taken from ncertIdArray. The fetch callback ignores its
        // result and data and reloads from the database, so stored rows are listed either way.
        SupportUtil.fetchSubjectTitle(id, (result, data) -> loadData(), this);
    }

    /**
     * The subjects of the book type, or the books of the open subject.
     */
    private void loadData() {
        // Snapshot of the level at call time. Both the background query and the result check use
        // this copy, not the field.
        int subjectId = this.subjectId;
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<SubjectModel> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // Subjects come from fetchQuoteData with the book type id; books come from
                // fetchBooksPdfNames with the subject id.
                if (subjectId == 0) {
                    dbHelper.fetchQuoteData(result, id);
                } else {
                    dbHelper.fetchBooksPdfNames(result, subjectId);
                }
                return null;
            });
            return result;
        }, result -> {
            // Drops a result for a level the user has already left. For example, tapping subject 7
            // sets the field to 7, so a subject list still loading with snapshot 0 is discarded
            // instead of replacing the book rows.
            if (subjectId != this.subjectId) {
                return;
            }
            list.clear();
            subjects.clear();
            subjects.addAll(result);
            for (SubjectModel subject : result) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryId(subject.getId());
                // A stored book shows the pdf_stored string in parentheses after its title.
                categoryBean.setCategoryName(subject.isDownloaded() ? subject.getTitle() + " (" + getString(R.string.pdf_stored) + ")" : subject.getTitle());
                categoryBean.setCategoryImage(R.drawable.ncert_book);
                // The model id travels with the row; onCustomItemClick ignores any entry whose
                // model id equals DbHelper.INT_TRUE.
                categoryBean.setModelId(subject.getModelId());
                list.add(categoryBean);
            }
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                SupportUtil.showNoData(findViewById(R.id.ll_no_data), View.VISIBLE);
            } else {
                SupportUtil.hideView(findViewById(R.id.ll_no_data));
            }
        });
    }

    @Override
    public void onCustomItemClick(int position) {
        // Checks the position against subjects before any get call, so a click landing while the
        // lists are emptied for a reload does not index past the end.
        if (position >= subjects.size() || subjects.get(position).getModelId() == DbHelper.INT_TRUE) {
            return;
        }
        SubjectModel subject = subjects.get(position);
        // A tap on the subject level descends. The field is set before anything loads, so
        // loadData's check discards results for the old level, and the rows are cleared at once.
        if (subjectId == 0) {
            subjectId = subject.getId();
            list.clear();
            subjects.clear();
            adapter.notifyDataSetChanged();
            // Reads the highest stored book id for the subject off the main thread and passes it
            // to fetchBooksPdfName, whose callback reloads the book list.
            TaskRunner.getInstance().executeAsync(() -> {
                DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                int[] maxId = new int[1];
                dbHelper.callDBFunction(() -> {
                    maxId[0] = dbHelper.fetchMaxBookId(subject.getId());
                    return null;
                });
                return maxId[0];
            }, maxId -> SupportUtil.fetchBooksPdfName(subject.getId(), maxId, (result, data) -> loadData()));
            // Lists the books already stored right away, without waiting for the server fetch
            // above.
            loadData();
        } else if (subject.isDownloaded()) {
            PDFFileUtil.openPdf(this, subject.getPdf());
        } else if (!SupportUtil.isEmptyOrNull(subject.getPdf())) {
            DownloadView downloadView = new DownloadView(this, R.layout.dlg_pdf_download);
            downloadView.show();
            PDFFileUtil.downloadPdf(this, AppApplication.getInstance().getTranslatorApiEndpointInterface(this),
                    "download-pdf/" + subject.getPdf(), subject.getPdf(), stored -> {
                        // The dialog is destroyed in both outcomes. A successful download reloads
                        // the list, so the row gains the stored label and opens on the next tap.
                        downloadView.destroy();
                        if (stored) {
                            loadData();
                        } else {
                            SupportUtil.showToastCentre(this, getString(R.string.pdf_download_failed));
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // On the book level, Back resets the field to 0 and reloads the subjects; only on the
        // subject level does the activity close.
        if (subjectId != 0) {
            subjectId = 0;
            loadData();
        } else {
            super.onBackPressed();
        }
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
