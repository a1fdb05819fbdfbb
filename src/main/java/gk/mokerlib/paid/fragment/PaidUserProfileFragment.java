/*
 * Shows the signed-in user's profile menu. onCreateView inflates the layout and clears isLoaded.
 * The first onResume makes this fragment the click listener of every menu row and shows or hides
 * optional rows from MockerPaidSdk settings. Each resume and start then reloads the user name and
 * picture. onClick dispatches on the tapped view's id to bookmarks, profile view or edit, the exam
 * page behind a login check, sharing, the leaderboard, store pages, the Facebook page or language
 * settings. Because loadData needs isLoaded and the text views, nothing is loaded until the first
 * onResume has run init and set the flag.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BookmarkListActivity;
import gk.mokerlib.paid.setting.LanguageSettingActivity;
import gk.mokerlib.paid.util.Login;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.concurrent.Callable;

/**
 * Fragment to user profile and management
 */
public class PaidUserProfileFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Taken from getActivity in onCreateView. The navigation and loading calls use it, so they
     * depend on the fragment being attached.
     */
    private Activity activity;
    private String userName;
    private View view;
    private TextView tvUserName, tvPoints;
    private String defFBMockers = "https://www.facebook.com/ExamplePage/";
    private int points;
    private AppCompatImageView ivProfilePic;
    /**
     * False from each onCreateView until the following onResume; it gates both the view wiring and
     * loadData.
     */
    private boolean isLoaded = false;
    private SupportNetworkUtil networkHandler;


    //hide/show view
    private void changeVisibility(int viewID, int visibility) {
        // Both the root view and the target id are checked, so a layout lacking that row is
        // skipped silently.
        if (view != null && view.findViewById(viewID) != null)
            view.findViewById(viewID).setVisibility(visibility);
    }

    //launch configured facebook page
    private void facebook() {
        try {
            // Nothing happens when there is no SDK instance or no page link; a failure to start
            // the viewer is only logged.
            if (MockerPaidSdk.getInstance() != null && !TextUtils.isEmpty(MockerPaidSdk.getInstance().getFacebookPage())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MockerPaidSdk.getInstance().getFacebookPage())));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //initialize view
    private void init() {
        if (view != null)

        {
            initViews();
            // On the first resume this call loads nothing, because onResume sets isLoaded only
            // after init returns; the loadData call that follows in onResume does the work.
            loadData(getContext());
        }

    }

    //initialize views
    private void initViews() {
        tvUserName = view.findViewById(R.id.tvUserName);
        tvPoints = view.findViewById(R.id.tvUserPoints);
        ivProfilePic = view.findViewById(R.id.ivProfilePic);
        view.findViewById(R.id.ll_open_exam).setOnClickListener(this);
        view.findViewById(R.id.ll_edit_profile).setOnClickListener(this);
        view.findViewById(R.id.ll_view_profile).setOnClickListener(this);
        view.findViewById(R.id.ll_share_app).setOnClickListener(this);
        view.findViewById(R.id.ll_bookmark).setOnClickListener(this);
        view.findViewById(R.id.ll_leader_board).setOnClickListener(this);
        view.findViewById(R.id.ll_rate).setOnClickListener(this);
        view.findViewById(R.id.ll_more_app).setOnClickListener(this);
        view.findViewById(R.id.ll_update).setOnClickListener(this);
        view.findViewById(R.id.ll_fb).setOnClickListener(this);
        view.findViewById(R.id.ll_setting).setOnClickListener(this);

        // Bookmark, more-apps and Facebook rows are only ever made visible here, so they stay as
        // the layout defines them when the SDK is missing or the setting is off. The exam row is
        // only hidden, and only when the advanced MCQ property disables exams.
        if (MockerPaidSdk.getInstance() != null) {
            if (MockerPaidSdk.getInstance().isProfileBookmarkViewVisible())
                changeVisibility(R.id.ll_bookmark, View.VISIBLE);
            if (!TextUtils.isEmpty(MockerPaidSdk.getInstance().getAccountName()))
                changeVisibility(R.id.ll_more_app, View.VISIBLE);
            if (!TextUtils.isEmpty(MockerPaidSdk.getInstance().getFacebookPage()))
                changeVisibility(R.id.ll_fb, View.VISIBLE);
            if (MockerPaidSdk.getInstance().getAdvanceMCQProperty() != null) {
                if (MockerPaidSdk.getInstance().getAdvanceMCQProperty().isExamDisable()) {
                    changeVisibility(R.id.ll_open_exam, View.GONE);
                }
            }
        }

        networkHandler = new SupportNetworkUtil(activity.getApplication());

    }

    //load data
    private void loadData(Context context) {
        // Three gates: views wired (isLoaded), a valid login in the SDK, and a found name view. On
        // first show, onStart calls this with isLoaded false and returns, and init's call inside
        // onResume also returns. Only the call after init fills the name and picture.
        if (isLoaded && MockerPaidSdk.isValidLoginDetails() && tvUserName != null) {
            userName = MockerPaidSdk.getInstance(activity).getLoginDetails().getUserName();
            SupportUtil.loadUserImage(activity,MockerPaidSdk.getInstance(activity).getLoginDetails().getUserImage(),ivProfilePic);
            tvUserName.setText(userName);
        }
    }

    //open developer page in play store
    private void moreApps() {
        try {
            // The link is built from the configured account name, so account name X gives
            // ...developer?id=X; it is skipped when the name is empty, and start failures are only
            // logged.
            if (MockerPaidSdk.getInstance() != null && !TextUtils.isEmpty(MockerPaidSdk.getInstance().getAccountName()))
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + MockerPaidSdk.getInstance().getAccountName())));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void openImpCatActivity(String sid, boolean isWithFreeInfo) {
    }

    //open bookmarks
    private void openBookmarkActivity() {
        Intent intent = new Intent(activity, BookmarkListActivity.class);
        startActivity(intent);
    }

    //open profile page
    private void openProfile(boolean edit, int points) {
        SupportUtil.openProfile(activity, edit);
    }

    //open app page in play store
    private void rateUs() {
        // Any failure to start the activity, such as no app for the market scheme, is caught and
        // only logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //click listener
    @Override
    public void onClick(View v) {
        // The toast is only a warning; the dispatch below still runs, and only the exam row checks
        // connectivity again to block its action.
        if (SupportUtil.isNotConnected(activity)) {
            SupportUtil.showToastInternet(activity);
        }

        int viewID = v.getId();
        if (viewID == R.id.ll_bookmark) {
            openBookmarkActivity();
        } else if (viewID == R.id.ll_view_profile) {
            openProfile(false, 0);
        } else if (viewID == R.id.ll_open_exam) {
            // Opening the exam needs a connection, and it goes through Login.handleLogin, which is
            // given a callback that opens the exam page.
            if (SupportUtil.isConnected(activity))
                Login.handleLogin(activity, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        SupportUtil.openExamPage(activity);
                        return null;
                    }
                });

            else
                SupportUtil.showToastInternet(activity);

        } else if (viewID == R.id.ll_edit_profile) {
            openProfile(true, 0);
        } else if (viewID == R.id.ll_share_app) {
            SupportUtil.share("", activity);
        } else if (viewID == R.id.ll_leader_board) {
            SupportUtil.openMockLeaderBoard(activity);
        } else if (viewID == R.id.ll_rate) {
            // The rate and update rows both open this app's own store listing.
            rateUs();
        } else if (viewID == R.id.ll_update) {
            rateUs();
        } else if (viewID == R.id.ll_more_app) {
            moreApps();
        } else if (viewID == R.id.ll_fb) {
            // The Facebook row repeats the SDK and page checks, because the row can be tapped even
            // if it is left visible by the layout.
            if (activity != null && MockerPaidSdk.getInstance() != null && !TextUtils.isEmpty(MockerPaidSdk.getInstance().getFacebookPage())) {
                SupportUtil.openFacebookIntent(activity, MockerPaidSdk.getInstance().getFacebookPage());
            }
        } else if (viewID == R.id.ll_setting) {
            startActivity(new Intent(getActivity(), LanguageSettingActivity.class));
        }
    }

    //create view for fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_user_profile, container, false);
        activity = getActivity();
        // Reset for every new view, so the next onResume wires the new view's rows instead of
        // leaving them without listeners.
        isLoaded = false;
        return view;
    }

    @Override
    public void onRefreshFragment() {
    }

    //initialize views on first resume, then reload data
    @Override
    public void onResume() {
        super.onResume();
        // Views are wired once per view, on its first resume; every later resume only reloads the
        // name and picture.
        if (!isLoaded) {
            init();
            isLoaded = true;
        }

        loadData(getContext());
    }


    //on start method
    @Override
    public void onStart() {
        super.onStart();
        // Login view state is refreshed on each start, before loadData, which only fills data once
        // isLoaded is set.
        SupportUtil.handleLoginView(getContext(), view);
        loadData(getContext());
    }
}
