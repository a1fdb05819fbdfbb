package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.landelio.LoginDetail;
import com.landelio.MCQSdk;
import com.landelio.activity.MCQLeaderBoardActivity;
import com.login.activity.LoginActivity;
import com.login.activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.adapter.PackageAdapter;
import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.activity.BookmarkListActivity;
import gk.mokerlib.paid.activity.ExamSelectionActivity;
import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.setting.LanguageSettingActivity;
import gk.mokerlib.paid.util.PaidLoginDetail;
import testutil.Wait;

/**
 * The paid module as the app opens it (AppApplication.openAdvanceMCQ, the home's mock-test tile):
 * the exams that the user picks are the paid home's tabs, and its Profile tab's rows open their
 * screens. Also the sign-in that the MCQ module asks for, and the app's own package cards.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidHomeTest extends AppTestBase {

    @Before
    public void signedOut() {
        Wait.clearStatic(PaidLoginDetail.class, "_instance");
        Wait.clearStatic(LoginDetail.class, "_instance");
        Wait.clearStatic(MCQSdk.class, "_instance");
        Wait.clearStatic(MockerPaidSdk.class, "mInstance");
    }

    private <T extends Activity> T next(Class<T> screen) {
        // Waits for a start instead of idling once; peek leaves the intent in place for the read
        // below.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the shown view with the text, or its nearest clickable parent, once it shows.
     */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        Wait.until(() -> {
            found.clear();
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches any part of the text and ignores case. Only shown views
            // whose whole text equals the given text are kept.
            found.removeIf(view -> !view.isShown() || !((TextView) view).getText().toString().equals(text));
            return !found.isEmpty();
        });
        View view = found.get(0);
        // Climbs to the nearest clickable parent, because the row, not its label, handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<String> tabs(Activity home) {
        TabLayout tabLayout = home.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * Switches the exams on or off and saves.
     */
    private static void pick(ExamSelectionActivity exams, String... names) {
        for (String name : names) {
            tap(exams, name);
        }
        exams.findViewById(R.id.bt_done).performClick();
        Wait.until(exams::isFinishing);
    }

    /**
     * Opens the paid module, signs in by phone when it asks, picks the exams and waits for the
     * paid home's tabs.
     */
    private PaidHomeActivity paidHome(String... exams) {
        Robolectric.buildActivity(MainActivity.class).setup();
        next(HomeActivity.class);
        app.openAdvanceMCQ(0);
        // A signed-out user is sent to sign in before the exam selection.
        signInByPhone(next(LoginActivity.class));

        ExamSelectionActivity selection = next(ExamSelectionActivity.class);
        pick(selection, exams);
        PaidHomeActivity home = next(PaidHomeActivity.class);
        // Profile is the last tab. Waiting for it means the picked exams' tabs are in place.
        Wait.until(() -> tabs(home).contains("Profile"));
        return home;
    }

    private void signInByPhone(LoginActivity login) {
        shadowOf(app).getNextStartedActivity(); // the device's phone-number picker, which has none
        ((TextView) login.findViewById(R.id.et_mobile)).setText("9876543210");
        login.findViewById(R.id.btn_mobile_otp_send).performClick();
        Wait.until(() -> login.findViewById(R.id.et_mobile_code).getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.et_mobile_code)).setText(
                FirebaseAuth.getInstance().getSentCode("+919876543210"));
        login.findViewById(R.id.btn_mobile_otp_verify).performClick();
    }

    @Test
    public void pickedExamsAreThePaidHomesTabsAndTheExamsRowChangesThem() {
        PaidHomeActivity home = paidHome("Railways");
        assertEquals(Arrays.asList("Railways", "Profile"), tabs(home));

        tap(home, "Profile");
        tap(home, "Exams");
        // The Exams row starts its screen for a result. That screen is built here apart from the
        // home, so its result is handed back below by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        ExamSelectionActivity exams = Robolectric.buildActivity(ExamSelectionActivity.class, forResult.intent).setup().get();
        // Each tap toggles an exam: Railways off, Banking on.
        pick(exams, "Railways", "Banking");
        shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        Wait.until(() -> !tabs(home).contains("Railways"));
        assertEquals(Arrays.asList("Banking", "Profile"), tabs(home));
    }

    @Test
    public void profileTabRowsOpenTheirScreens() {
        PaidHomeActivity home = paidHome("SSC");
        tap(home, "Profile");
        tap(home, "Bookmarks");
        // Each next() takes one started screen, so the taps and the screens they open stay in this
        // order.
        next(BookmarkListActivity.class);
        tap(home, "Settings");
        next(LanguageSettingActivity.class);
        tap(home, "Leaderboard");
        next(MCQLeaderBoardActivity.class);
        // Signed in, View Profile and Edit Profile open the profile, not the login page again.
        tap(home, "View Profile");
        next(ProfileActivity.class);
        tap(home, "Edit Profile");
        next(ProfileActivity.class);
    }

    /**
     * The MCQ module's leaderboard asks a signed-out user to sign in, and opens once they have.
     */
    @Test
    public void mcqLeaderBoardOpensAfterTheSignInItAskedFor() {
        Robolectric.buildActivity(MainActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        // The user is signed out, so the leaderboard first starts the sign-in.
        app.getMCQSdk().openLeaderBoard(home);
        signInByPhone(next(LoginActivity.class));
        next(MCQLeaderBoardActivity.class);
    }

    /**
     * A card reused for a package without a description shows none, not the one it showed.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void packageCardReusedForAPackageWithoutDescriptionShowsNone() {
        Package described = new Package();
        described.setTitle("SSC Pack");
        described.setShortDescription("<p>Ten full tests</p>");
        Package plain = new Package();
        plain.setTitle("Bank Pack");
        plain.setShortDescription("");
        RecyclerView.Adapter adapter = new PackageAdapter(app, Arrays.asList(described, plain), "", false, false);
        // Only one holder is made, and it is bound to both packages to show how a reused card
        // behaves.
        RecyclerView.ViewHolder card = adapter.createViewHolder(new FrameLayout(app), 0);
        TextView description = card.itemView.findViewById(R.id.tv_desc);
        adapter.bindViewHolder(card, 0);
        // The HTML tags of the description are not shown.
        assertEquals("Ten full tests", description.getText().toString());
        adapter.bindViewHolder(card, 1);
        assertEquals("", description.getText().toString());
    }
}
