/*
 * Loads a mock paper's leaderboard from the server and shows it as a ranked list with ad
 * placeholders. onCreateView fetches nothing: it only binds the no-data views and reads the paper
 * id from the arguments, and onRefreshFragment starts the request. A parsed response numbers the
 * top users from 1 and numbers the window around the current user back from that user's server
 * rank. The combined list is then shown and scrolled toward the current user. A failed call, an
 * empty top list or missing login shows the no-data text instead.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PaidLeaderBoardAdapter;
import gk.mokerlib.paid.model.PaidLeaderBoardBean;
import gk.mokerlib.paid.model.PaidLeaderBoardUserBean;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaidLeaderBoardFragment extends BaseFragment {

    private View view;
    private Activity activity;
    private View vNoData, tvNoData, pbLoading;

    /**
     * Mock id of the result passed in the arguments, as text; while it is empty or null,
     * onRefreshFragment does not fetch.
     */
    String paperId;
    /**
     * Stays null until a response parses, which is what lets onRefreshFragment retry after a
     * failed attempt.
     */
    PaidLeaderBoardBean paidLeaderBoardBean;

    /**
     * Sends the application package, paper id and logged-in user id to the get-leaderboard-data
     * endpoint; without valid login details no request is made and the no-data text shows at once.
     */
    private void fetchData() {
        if (MockerPaidSdk.isValidLoginDetails()) {
            Map<String, String> data = new HashMap<>(3);
            data.put("application_id", activity.getPackageName());
            data.put("paper_id", paperId);
            data.put("user_id", MockerPaidSdk.getInstance(activity).getLoginDetails().getUserId());

            MockerPaidSdk.getInstance(activity).getConfigManager().getData(0, "gk_paid", "get-leaderboard-data", data, new ConfigManager.OnNetworkCall() {

                @Override
                public void onComplete(boolean isSuccess, String response) {
                    // A failed call, an empty body, malformed JSON or a response with no top users
                    // all end in showNoData.
                    if (isSuccess && !SupportUtil.isEmptyOrNull(response)) {
                        try {
                            paidLeaderBoardBean = ConfigManager.getGson().fromJson(response, PaidLeaderBoardBean.class);
                            if (paidLeaderBoardBean != null && paidLeaderBoardBean.getTopUsers().size() > 0)
                                showData();
                            else
                                showNoData();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                }
            });
        } else {
            showNoData();
        }
    }

    /**
     * Builds the adapter list from getList, inserting a placeholder with model id 1 after the
     * entries at indexes 0 and 4. Example: six users u0 to u5 become u0, ad, u1, u2, u3, u4, ad,
     * u5. A single user gives u0, ad, and fewer than five users get only the first placeholder.
     */
    private List<PaidLeaderBoardUserBean> getChildWithAds() {

        List<PaidLeaderBoardUserBean> adapterList = new ArrayList<>();
        List<PaidLeaderBoardUserBean> userList = getList();
        int size = userList.size();
        for (int i = 0; i < size; i++) {
            adapterList.add(userList.get(i));
            // Ad placeholder after the first and fifth entries
            if (i == 0 || i == 4) {
                PaidLeaderBoardUserBean localItem = new PaidLeaderBoardUserBean();
                localItem.setModelId(1);
                adapterList.add(localItem);
            }
        }
        return adapterList;
    }

    /**
     * Numbers the top users 1, 2, 3 and so on. If a ranking window is present, it numbers the
     * window so that the current user's entry carries the rank the server returned. Example:
     * server rank 42 with the current user at index 3 gives rankIndex 39, so the window reads 39,
     * 40, 41, 42, 43 and onward. The window is appended to the bean's top-user list, and that list
     * is returned.
     */
    private List<PaidLeaderBoardUserBean> getList() {
        List<PaidLeaderBoardUserBean> topUsers = new ArrayList<>();
        List<PaidLeaderBoardUserBean> top5List = paidLeaderBoardBean.getTopUsers();
        if (top5List != null && top5List.size() > 0) {
            topUsers.addAll(top5List);
        }
        int size = top5List.size();
        for (int i = 0; i < size; i++) {
            topUsers.get(i).setRank(i + 1);
        }
        if (paidLeaderBoardBean.getUsersRanking() != null && paidLeaderBoardBean.getUsersRanking().size() > 0) {
            List<PaidLeaderBoardUserBean> currentUserLeaderBoard20List = paidLeaderBoardBean.getUsersRanking();
            int userTopPosition = getUserPosition(currentUserLeaderBoard20List);
            size = currentUserLeaderBoard20List.size();

            int rankIndex = paidLeaderBoardBean.getRank() - userTopPosition;
            for (int i = 0; i < size; i++) {
                currentUserLeaderBoard20List.get(i).setRank(rankIndex + i);
            }
            top5List.addAll(currentUserLeaderBoard20List);
        }
        return top5List;
    }

    /**
     * Joins the top users and the ranking window without setting any ranks; a null bean or absent
     * lists give an empty or shorter list.
     */
    private List<PaidLeaderBoardUserBean> getListWithoutRanks() {
        List<PaidLeaderBoardUserBean> userList = new ArrayList<>();
        if (paidLeaderBoardBean != null) {
            if (paidLeaderBoardBean.getTopUsers() != null && paidLeaderBoardBean.getTopUsers().size() > 0) {
                userList.addAll(paidLeaderBoardBean.getTopUsers());
            }
            if (paidLeaderBoardBean.getUsersRanking() != null && paidLeaderBoardBean.getUsersRanking().size() > 0) {
                userList.addAll(paidLeaderBoardBean.getUsersRanking());
            }
        }
        return userList;
    }

    /**
     * Parses the logged-in user id as an integer and returns the index of the last entry whose
     * user id equals it, or 0 when none matches, so the scroll then stays at the top.
     */
    private int getUserPosition(List<PaidLeaderBoardUserBean> currentUserLeaderBoard20List) {
        int userTopPosition = 0;
        int size = currentUserLeaderBoard20List.size();
        String uniqueUserId = MockerPaidSdk.getInstance(activity).getLoginDetails().getUserId();
        Integer userId = Integer.parseInt(uniqueUserId);
        for (int i = 0; i < size; i++) {
            if (currentUserLeaderBoard20List.get(i).getUserId() != null
                    && currentUserLeaderBoard20List.get(i).getUserId().equals(userId))
                userTopPosition = i;
        }
        return userTopPosition;
    }

    private void initDataFromArgs() {
        PaidResult paidResult = (PaidResult) getArguments().getSerializable("data");
        if (paidResult != null) {
            paperId = "" + paidResult.getMockId();
        }
    }

    private void initViews() {
        vNoData = view.findViewById(R.id.ll_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        pbLoading = view.findViewById(R.id.player_progressbar);
    }

    /**
     * The scroll is posted 100 ms later on the calling thread's looper rather than run right after
     * setAdapter, when the new rows are not laid out yet.
     */
    private void scrollToUserPosition(final RecyclerView recyclerView, final int userPosition) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                recyclerView.smoothScrollToPosition(userPosition);
            }
        }, 100);
    }

    /**
     * Hides the no-data container, attaches a fresh adapter over the list with placeholders, and
     * scrolls to the index getUserPosition finds in that same list, placeholders included.
     */
    private void showData() {
        vNoData.setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<PaidLeaderBoardUserBean> listWithAds = getChildWithAds();
        PaidLeaderBoardAdapter paidLeaderBoardAdapter = new PaidLeaderBoardAdapter(activity, listWithAds);
        recyclerView.setAdapter(paidLeaderBoardAdapter);
        scrollToUserPosition(recyclerView, getUserPosition(listWithAds));
    }

    /**
     * Hides the spinner and shows the no-data message; the container itself stays visible.
     */
    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        activity = getActivity();
        initViews();
        // Only the paper id is read here; the fetch waits for onRefreshFragment.
        initDataFromArgs();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        // Once a response has parsed, the bean is set and later refreshes do nothing, while a
        // failed attempt leaves it null so the next refresh tries again.
        if (paidLeaderBoardBean == null) {
            if (!SupportUtil.isEmptyOrNull(paperId)) {
                fetchData();
            }
        }
    }
}
