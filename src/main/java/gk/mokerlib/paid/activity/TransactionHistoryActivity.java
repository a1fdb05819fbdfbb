/*
 * Shows the signed-in user's order history as a paged list, with pull-to-refresh and a link from
 * each row to a feedback screen. onCreate and onRefresh request the first page, and onLoadMore,
 * called through the adapter's OnLoadMore interface, requests the next page keyed by the id of the
 * last loaded row. Each response is parsed into beans and added to the shared list, which the
 * adapter reads directly. showData or showNoData then resets the refresh spinner, the load-more
 * footer and the isNetWorkCall and canLoadMore flags that control further paging.
 */
package gk.mokerlib.paid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.config.config.ConfigManager;
import com.config.config.NetworkCallNotifier;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.TransactionHistoryAdapter;
import gk.mokerlib.paid.model.TransactionHistoryBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionHistoryActivity extends BaseAdAppCompatActivity implements TransactionHistoryAdapter.OnCustomClick, TransactionHistoryAdapter.OnLoadMore, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list, shared with the adapter by reference. A refresh clears it and each page
     * appends to it, so its last element supplies the paging key.
     */
    private List<TransactionHistoryBean> lists=new ArrayList<>();
    private TransactionHistoryAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View viewLoadMore;
    private View vNoData;
    private View tvNoData;
    private View pbLoading;
    /**
     * True while a request is outstanding; onLoadMore starts no fetch while it is set, and
     * showData and showNoData clear it.
     */
    private boolean isNetWorkCall;
    /**
     * Cleared when a page comes back empty or fails, which stops load-more requests until a page
     * with data arrives.
     */
    private boolean canLoadMore=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_layout_article_list);
        initViews();
        // The first load starts from the top, which sends id 0.
        fetchData(true);
    }

    private void fetchData(boolean fromTop) {
        // Without valid login details nothing is requested and no view is updated.
        if(!MockerPaidSdk.isValidLoginDetails()){
            return;
        }
        Map<String, String> map = new HashMap<>(3);
        map.put("user_id", MockerPaidSdk.getInstance(this).getLoginDetails().getUserId());
        // A top fetch sends 0; otherwise the id of the last loaded row is sent, e.g. rows ending
        // at id 57 ask for the page after 57. This branch needs lists to be non-empty.
        map.put("id", ((fromTop) ? 0 :lists.get(lists.size()-1).getId())+"");
        map.put("application_id", this.getPackageName());
        // Set before the request so that onLoadMore does not start a second fetch meanwhile.
        isNetWorkCall = true;;
        MockerPaidSdk.getInstance(this).getConfigManager().getData(0, "gk_paid", "get-user-order-history", map, new ConfigManager.OnNetworkCall() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // Failures are only forwarded to the shared notifier; the list is updated in
                // onComplete.
                NetworkCallNotifier.notifyFailure(this,call,t);

            }

            @Override
            public void onResponse(Call call, Response response) {
               NetworkCallNotifier.notifyResponse(this,call,response);

            }

            @Override
            public void onComplete(boolean success, String result) {
                isNetWorkCall=true;
               // A failed call or an empty body is handled like an empty page.
               if(success && !SupportUtil.isEmptyOrNull(result)){
                    List<TransactionHistoryBean> data;
                    try {
                        data = ConfigManager.getGson().fromJson(result, new TypeToken<List<TransactionHistoryBean>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON counts as no data, so it ends paging just as an empty
                        // page does.
                        data = null;
                        e.printStackTrace();
                    }
                    if (data != null && data.size() > 0) {
                        // Only a top fetch replaces the old rows; a next-page fetch appends to
                        // them.
                        if(fromTop){
                            lists.clear();
                        }
                        lists.addAll(data);
                        showData();
                    } else {
                        showNoData();
                    }
                } else {
                        showNoData();
                }
            }
        });
    }

    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        viewLoadMore = findViewById(R.id.ll_load_more);
        vNoData = findViewById(R.id.ll_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        pbLoading=findViewById(R.id.player_progressbar);
        getSupportActionBar().setTitle("Order History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onCustomClick(int pos, boolean isCopyClick) {
        // Only the copy action opens feedback; other clicks are ignored here.
        if(isCopyClick){
            openFeedback(pos);
        }
    }
    private void openFeedback(int pos){
        Intent intent=new Intent(this,PaymentFeedbackActivity.class);
        // Passes the row's payment status as Title, its order id under cat_id and type 1 to
        // PaymentFeedbackActivity.
        intent.putExtra("Title",lists.get(pos).getPaymentStatus());
        intent.putExtra("cat_id",lists.get(pos).getOrderId());
        intent.putExtra("type","1");
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
           // The Up button closes the screen; the call still falls through to the superclass.
           finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore() {
        // When offline, the footer is hidden and nothing is fetched, so a later call can try
        // again.
        if (SupportUtil.isNotConnected(this)) {
            viewLoadMore.setVisibility(View.GONE);
            return;
        }
        if (!isNetWorkCall) {
            // A visible footer means a page is already pending, and canLoadMore false means the
            // last page was empty.
            if (viewLoadMore.getVisibility() == View.GONE && canLoadMore) {
                viewLoadMore.setVisibility(View.VISIBLE);
                fetchData(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        fetchData(true);
    }
    private void showData(){
        swipeRefreshLayout.setRefreshing(false);
        viewLoadMore.setVisibility(View.GONE);
        canLoadMore =true;
        isNetWorkCall=false;
        // The first data creates the RecyclerView adapter over the shared list. Later pages only
        // notify it, because it already holds the same list object.
        if (adapter == null) {
            vNoData.setVisibility(View.GONE);
                RecyclerView rv = findViewById(R.id.itemsRecyclerView);
                rv.setLayoutManager(new LinearLayoutManager(this));
                adapter = new TransactionHistoryAdapter(lists, this, this);
                rv.setAdapter(adapter);

        } else {
                adapter.notifyDataSetChanged();
        }
    }
    private void showNoData(){
        swipeRefreshLayout.setRefreshing(false);
        viewLoadMore.setVisibility(View.GONE);
        isNetWorkCall=false;
        canLoadMore =false;
        // The empty message replaces the spinner only when nothing has loaded; an empty later page
        // leaves the existing rows on screen.
        if(lists.size()<1){
            pbLoading.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }

    }
}
