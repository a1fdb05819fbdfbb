package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ExamSelectionAdapter;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.ExamBean;
import gk.mokerlib.paid.setting.SettingPreference;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The exams of the parent category from get-paid-exam-list; a tap switches an exam on or off and
 * Save posts the ones on to post-user-paid-categories. Once the server takes them, the exam step
 * of the opening flow is done for this parent id and the flow goes on.
 */
public class ExamSelectionActivity extends BaseAdAppCompatActivity implements ExamSelectionAdapter.OnCustomClick {
    /**
     * The adapter holds this same list, so toggles made in onCustomClick show up in it.
     */
    private final List<ExamBean> exams = new ArrayList<>();
    private RecyclerView recyclerView;
    private View pbLoading, tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_exam_selection);
        setUpToolBar("Select Exams");
        recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pbLoading = findViewById(R.id.player_progressbar);
        tvNoData = findViewById(R.id.tv_no_data);
        findViewById(R.id.bt_done).setOnClickListener(v -> saveExams());
        fetchData();
    }

    private void fetchData() {
        Map<String, String> map = new HashMap<>();
        // The request sends the parent id as text.
        map.put("parent_id", "" + MockerPaidSdk.getInstance(this).getParentId());
        new SupportNetworkUtil(this).getData("get-paid-exam-list", map, JsonObject.class, new PaidResponse.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                // A missing "data" field parses to null, which shows "No data".
                List<ExamBean> list = ConfigManager.getGson().fromJson(response.get("data"), new TypeToken<List<ExamBean>>() {
                }.getType());
                pbLoading.setVisibility(View.GONE);
                if (list == null || list.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                    return;
                }
                // The rows are added to the shared field list rather than replacing it.
                exams.addAll(list);
                recyclerView.setAdapter(new ExamSelectionAdapter(exams, ExamSelectionActivity.this,
                        response.has("image_path") ? response.get("image_path").getAsString() : null));
            }

            @Override
            public void onError(Exception e) {
                pbLoading.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCustomClick(int pos) {
        ExamBean exam = exams.get(pos);
        // The flag is a string: null or empty means off, "1" means on, and each tap flips it.
        exam.setHasSubscribe(SupportUtil.isEmptyOrNull(exam.getHasSubscribe()) ? "1" : "");
        // Only the tapped row is redrawn.
        recyclerView.getAdapter().notifyItemChanged(pos);
    }

    private void saveExams() {
        StringBuilder ids = new StringBuilder();
        for (ExamBean exam : exams) {
            if (!SupportUtil.isEmptyOrNull(exam.getHasSubscribe())) {
                // The ids are joined with commas and no trailing comma; for example, exams 4 and 9
                // give "4,9".
                ids.append(ids.length() > 0 ? "," : "").append(exam.getId());
            }
        }
        // At least one exam must be on before anything is posted.
        if (ids.length() == 0) {
            SupportUtil.showToastCentre(this, "Please select an exam.");
            return;
        }
        final MockerPaidSdk sdk = MockerPaidSdk.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // user_id is "" when nobody is logged in.
        map.put("user_id", sdk.getLoginDetails() != null ? sdk.getLoginDetails().getUserId() : "");
        map.put("data", ids.toString());
        sdk.getConfigManager().getData(ConfigManager.POST, "gk_paid", "post-user-paid-categories", map, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean status, String data) {
                // Both the network call and a "status" of 1 in the reply are needed.
                if (status && isStatusOk(data)) {
                    // The flag is saved per parent id, so another parent category still asks for
                    // its exams.
                    SettingPreference.setExamSubjectSelected(ExamSelectionActivity.this, true, sdk.getParentId());
                    setResult(RESULT_OK);
                    finish();
                    // Registered listeners are told, under this class's name, that the exam step
                    // finished so the opening flow can continue.
                    sdk.refreshOnActionCallBacks(ExamSelectionActivity.class.getName(), true, null);
                } else {
                    SupportUtil.showToastCentre(ExamSelectionActivity.this, "Error in synching the Exams.");
                }
            }
        });
    }

    /**
     * Unparseable text, a missing "status" or a non-numeric one all count as failure; Gson throws
     * RuntimeExceptions for these.
     */
    private static boolean isStatusOk(String data) {
        try {
            JsonObject object = ConfigManager.getGson().fromJson(data, JsonObject.class);
            return object != null && object.has("status") && object.get("status").getAsInt() == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
