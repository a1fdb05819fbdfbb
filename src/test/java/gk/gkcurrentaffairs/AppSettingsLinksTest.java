/*
 * Drives the app through its launcher and home screen to check settings, the profile,
 * notifications, shared links and practice MCQ. Every flow is followed as Robolectric sees it:
 * each started screen is taken from the application's queue of started Intents in order, checked
 * by class, and built by hand with that Intent. The stub server, app and shared helpers come from
 * AppTestBase. Wait.until polls each condition, so background loads and posted UI work can finish
 * before a check runs.
 */
package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQTestActivity;
import com.login.activity.LoginActivity;
import com.login.util.LoginSharedPrefUtil;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.video.VideoContentSdk;
import com.video.activity.VDHomeActivity;
import com.video.activity.VDSubListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import gk.gkcurrentaffairs.activity.DescActivity;
import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.activity.SelectCategoryActivity;
import gk.gkcurrentaffairs.activity.SettingActivity;
import gk.gkcurrentaffairs.activity.UserProfileActivity;
import gk.gkcurrentaffairs.adapter.MCQCountAdapter;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.MockTestBean;
import gk.gkcurrentaffairs.notification.FCMUtil;
import gk.gkcurrentaffairs.setting.SettingLanguageActivity;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.SupportUtil;
import testutil.Wait;

/**
 * Settings, profile, notifications, shared links and practice MCQ, each from the app's
 * start as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsLinksTest extends AppTestBase {

    /**
     * The launcher with the given intent, then the home it opens.
     */
    private HomeActivity start(Intent intent) {
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Builds the home from the Intent the launcher started, so the extras and flags the
        // launcher chose reach the home as they would on a device.
        return Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup().get();
    }

    /**
     * Waits until some screen has been started, then removes that Intent from the queue. Each call
     * therefore checks exactly one started screen, in start order. A later call sees only screens
     * started after it.
     */
    private Intent next(Class<?> screen) {
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        // The check that the child's adapter position equals its index makes sure the view tapped
        // is the row for that position. Comparing the child count alone could pass while the rows
        // are still being bound or are laid out from an offset.
        Wait.until(() -> list.getChildCount() > position && list.getChildAdapterPosition(list.getChildAt(position)) == position);
        list.getChildAt(position).performClick();
    }

    @Test
    public void languageChangeIsKeptAndTheOpenHomeReloadsInIt() {
        HomeActivity home = start(new Intent());
        // This list belongs to the home opened before the language change, so the later waits
        // prove that the home already open reloads.
        RecyclerView list = home.findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> list.getChildCount() > 0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The third settings row is expected to open the language screen, which next confirms.
        tapRow(settings, 2);
        SettingLanguageActivity language = Robolectric.buildActivity(SettingLanguageActivity.class, next(SettingLanguageActivity.class)).setup().get();
        // The second language row sets a language other than English, as the first assertion below
        // confirms.
        tapRow(language, 1);

        assertFalse(SettingPreference.isLanguageEnglish(app));
        assertTrue(language.isFinishing());
        // In the new language the server gives two sections, so both the rank list and the home's
        // rows must shrink to 2.
        Wait.until(() -> AppData.getInstance().getRankList().size() == 2 && list.getChildCount() == 2);
        assertEquals(Arrays.asList("Daily Booster", "NCERT"), AppData.getInstance().getRankList());
        assertEquals("करेंट अफेयर्स", ((TextView) list.getChildAt(0).findViewWithTag("db_tv_1")).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(0).findViewWithTag("db_tv_3")).getText().toString());
    }

    @Test
    public void profileShowsTheUserAndLoggedOutOpensLogin() {
        HomeActivity home = start(new Intent());
        // No login is stored yet, so opening the profile leads to the login screen.
        UserProfileActivity.open(home, false, true);
        next(LoginActivity.class);

        // These preference keys are what the profile screen reads, so setting them stands in for a
        // finished login.
        LoginSharedPrefUtil.setBoolean("isLoginComplete", true);
        LoginSharedPrefUtil.setString("userName", "Asha Rao");
        LoginSharedPrefUtil.setString("userEmail", "asha@example.org");
        LoginSharedPrefUtil.setString("userPhone", "+919876543210");
        UserProfileActivity.open(home, false, true);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, next(UserProfileActivity.class)).setup().get();
        Wait.until(() -> profile.findViewById(R.id.tv_name) != null);
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("asha@example.org", ((TextView) profile.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("+919876543210", ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
    }

    /**
     * Builds a notification with a fixed body. The extra data carries the routing fields that the
     * app's handler reads.
     */
    private static OSNotification notification(int id, String title, JSONObject data) {
        OSNotification notification = new OSNotification();
        notification.androidNotificationId = id;
        notification.payload = new OSNotificationPayload();
        notification.payload.title = title;
        notification.payload.body = "Read it now";
        notification.payload.additionalData = data;
        return notification;
    }

    /**
     * Taps the notification and follows the launcher to the home, which opens the target.
     */
    private void open(OSNotification notification) {
        // Passes the tap to the registered OneSignal open handler. The launcher it starts is then
        // followed to the home, which leaves the home's own next screen in the queue for the
        // caller to check.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        OneSignal.getNotificationOpenedHandler().notificationOpened(result);
        start(next(MainActivity.class));
    }

    /**
     * Counts the stored rows for that notification id. The try-with-resources block closes the
     * cursor on every return.
     */
    private int storedNotifications(int id) {
        try (Cursor cursor = app.getDBObject().getDb().rawQuery("SELECT is_read FROM notification_list_new WHERE notification_id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.getCount();
        }
    }

    @Test
    public void receivedNotificationIsStoredOnceAndOpensItsArticle() throws Exception {
        OSNotification notification = notification(71, "New article",
                new JSONObject().put("type", "5").put("nv_one", "2").put("data", "103").put("cat_id", "1").put("web_view", "0"));
        // The same notification arrives twice, yet only one row may be stored for its id.
        OneSignal.getNotificationReceivedHandler().notificationReceived(notification);
        OneSignal.getNotificationReceivedHandler().notificationReceived(notification);
        assertEquals(1, storedNotifications(71));

        open(notification);
        Intent article = next(DescActivity.class);
        // The default given is true, so this passes only when the extra is present and false, as
        // the "0" web_view field asks.
        assertFalse(article.getBooleanExtra("web_view", true));
        // Not stored yet: the article is downloaded, stored and shown.
        DescActivity desc = Robolectric.buildActivity(DescActivity.class, article).setup().get();
        TextView text = desc.findViewById(R.id.tv_desc);
        Wait.until(() -> "Leaders of forty countries meet on solar power.".equals(text.getText().toString().trim()));
        assertEquals("Summit on clean energy opens", ((TextView) desc.findViewById(R.id.tv_title)).getText().toString());
        // The downloaded article must also be written to the local table under its id and
        // category.
        try (Cursor cursor = app.getDBObject().getDb().rawQuery("SELECT id FROM article_list WHERE id=103 AND cat_id=1", null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void videoNotificationOpensTheVideoHomeWithTheUsersBookmarks() throws Exception {
        Wait.clearStatic(VideoContentSdk.class, "instance");
        // Called for its side effect of setting up the login SDK before the video screens need it.
        app.getLoginSdk();
        LoginSharedPrefUtil.setString("auto_id", "1");
        open(notification(72, "New videos", new JSONObject().put("type", "5").put("nv_one", "9").put("cat_id", "100")));
        Intent videoHome = next(VDHomeActivity.class);
        // The notification's cat_id of "100" reaches the video home as the int extra "data".
        assertEquals(100, videoHome.getIntExtra("data", 0));
        Wait.until(app.getConfigManager()::isConfigLoaded);

        Robolectric.buildActivity(VDHomeActivity.class, videoHome).setup().get()
                .findViewById(com.video.R.id.video_iv_bookmark).performClick();
        VDSubListActivity bookmarks = Robolectric.buildActivity(VDSubListActivity.class, next(VDSubListActivity.class)).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // Each poll first runs 20 ms of main-looper work so posted UI updates land.
        // findViewsWithText appends to the list, so one match from any poll ends the wait.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            bookmarks.getWindow().getDecorView().findViewsWithText(shown, "Blood Relations", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
    }

    @Test
    public void notificationStatsBeforeTheConfigLoadsLeaveLaterOnesToTheNotificationHost() {
        Wait.clearStatic(FCMUtil.class, "apiInterface");
        // A concurrent map is used because the stub handler may be called off the test thread.
        Map<String, String> sent = new ConcurrentHashMap<>();
        server.handle("host_notification/log-user-fcm-response", (stub, params) -> {
            sent.putAll(params);
            return new JsonPrimitive("ok");
        });
        // A first start: no config yet, so no notification host is stored.
        ConfigPreferences.setString(app, FCMUtil.HOST_NOTIFICATION, "");
        // Sent while no notification host is stored, before any config has loaded.
        FCMUtil.syncNotificationStats(new HashMap<>(), false);

        start(new Intent());
        Wait.until(app.getConfigManager()::isConfigLoaded);
        // Passing true is expected to send is_click as "2", together with the notification_id
        // given in the map.
        FCMUtil.syncNotificationStats(new HashMap<>(Map.of("notification_id", "71")), true);
        Wait.until(() -> "2".equals(sent.get("is_click")));
        assertEquals("71", sent.get("notification_id"));
    }

    @Test
    public void sharedArticleLinkOpensThatArticle() {
        // A one-element array lets the callback lambda hand the URL back, since a lambda cannot
        // assign a local variable.
        String[] shortLink = new String[1];
        SupportUtil.getAppDynamicUrl(app, 20, 1, true, (isSuccess, url) -> shortLink[0] = url);
        Wait.until(() -> shortLink[0] != null);
        // The short link must be on the app's public short host, which the launcher is then
        // expected to resolve.
        assertTrue(shortLink[0].startsWith(app.getString(R.string.url_public_short_host)));

        start(new Intent(Intent.ACTION_VIEW, Uri.parse(shortLink[0])));
        Intent article = next(DescActivity.class);
        // Article id 20 and category 1, as passed to getAppDynamicUrl, come back out of the link.
        assertEquals(20, article.getIntExtra("data", 0));
        assertEquals(1, article.getIntExtra("cat_id", 0));
        assertTrue(article.getBooleanExtra("web_view", false));
    }

    @Test
    public void linkWhileRunningGoesToTheRunningHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The controller is kept so a new Intent can be delivered to this same running home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup();

        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://learnhub.example/article?type=default&catId=1&articleId=102&isWebView=0"))).setup();
        Intent again = next(HomeActivity.class);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking keeps only the two flags, so any other flags on the Intent do not affect the
        // check.
        assertEquals(flags, again.getFlags() & flags);
        // With these flags Android hands the Intent to the running home.
        home.newIntent(again);
        // The running home reads articleId=102 from the forwarded link and opens that article.
        assertEquals(102, next(DescActivity.class).getIntExtra("data", 0));
    }

    /**
     * A mock category's "Practice".
     */
    private SelectCategoryActivity practice() {
        HomeActivity home = start(new Intent());
        // The category is opened from the home's context so the mock-category screen starts from
        // there.
        SupportUtil.openCategory(home, 0, SupportUtil.getProperty("General Studies", 100, "", 0, true, "gk_main_host", true, 7));
        MCQMockCategoryActivity category = Robolectric.buildActivity(MCQMockCategoryActivity.class, next(MCQMockCategoryActivity.class)).setup().get();
        // The menu's practice item opens the sub-category choice, titled with the category's name.
        shadowOf(category).clickMenuItem(com.landelio.R.id.action_practice);
        SelectCategoryActivity select = shown(next(SelectCategoryActivity.class));
        assertEquals("General Studies", select.getSupportActionBar().getTitle().toString());
        return select;
    }

    /**
     * The practice screen, once its list has settled.
     */
    private static SelectCategoryActivity shown(Intent intent) {
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class, intent).setup().get();
        // The stored sub-categories may show before the server's: the list settles on the latter.
        RecyclerView list = select.findViewById(R.id.itemsRecyclerView);
        // Waits for the two sub-categories the server gives, then for one more second of
        // wall-clock time. Wait.until keeps polling until the deadline passes, so a late reload
        // from the server lands before any row is tapped.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        long settled = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > settled);
        return select;
    }

    @Test
    public void practiceWithTwoTickedSubCategoriesOpensTheirQuestions() {
        SelectCategoryActivity select = practice();
        // Ticks both sub-categories before submitting.
        tapRow(select, 0);
        tapRow(select, 1);
        select.findViewById(R.id.bt_submit).performClick();

        MCQTestActivity test = Robolectric.buildActivity(MCQTestActivity.class, next(MCQTestActivity.class)).setup().get();
        // The choice screen closes itself once the test has started.
        assertTrue(select.isFinishing());
        Wait.until(() -> test.findViewById(com.landelio.R.id.tv_question) != null
                && ((TextView) test.findViewById(com.landelio.R.id.tv_question)).getText().length() > 0);
        assertEquals("General Studies practice question 1?", ((TextView) test.findViewById(com.landelio.R.id.tv_question)).getText().toString());
    }

    @Test
    public void practiceWithNothingTickedAsksToSelect() {
        SelectCategoryActivity select = practice();
        // Submitting with no row ticked must only show a toast. The screen must start nothing and
        // stay open.
        select.findViewById(R.id.bt_submit).performClick();

        assertEquals("Please select Category", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    /**
     * After a download that failed (no server), the next try asks only for what is chosen now:
     * ticked and submitted, or tapped in single mode. Ten stored questions of one sub-category are
     * too few, so each try fails; twenty of both, from the first practice, would open a test.
     */
    @Test
    public void practiceAfterAFailedDownloadAsksOnlyForWhatIsChosenNow() {
        SelectCategoryActivity first = practice();
        tapRow(first, 0);
        tapRow(first, 1);
        first.findViewById(R.id.bt_submit).performClick();
        // This first, successful practice leaves stored questions behind, and only then is the
        // server stopped.
        next(MCQTestActivity.class);
        server.stop();

        // A fresh choice screen with the first one's Intent, so the same category is shown again.
        SelectCategoryActivity ticked = shown(first.getIntent());
        tapRow(ticked, 0);
        assertDownloadFails(() -> ticked.findViewById(R.id.bt_submit).performClick());
        tapRow(ticked, 0);
        tapRow(ticked, 1);
        assertDownloadFails(() -> ticked.findViewById(R.id.bt_submit).performClick());

        // A copy of the Intent with "data" set to false opens the single mode, where each tap
        // starts a download at once.
        SelectCategoryActivity single = shown(new Intent(first.getIntent()).putExtra("data", false));
        assertDownloadFails(() -> tapRow(single, 0));
        assertDownloadFails(() -> tapRow(single, 1));
    }

    private void assertDownloadFails(Runnable choice) {
        // The toast is reset first, so only a toast from this choice can satisfy the checks below.
        ShadowToast.reset();
        choice.run();
        // Waits for whichever comes first, a toast or a started screen. The asserts then require
        // that no screen started and that the toast is the error message.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Error, please try later.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The app's question-count list (adapter.MCQCountAdapter) as a list: a row shows its own
     * question, not the current one.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void questionCountListRowShowsItsOwnQuestion() {
        ArrayList<MockTestBean> questions = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each bean is parsed from JSON that holds only its question text, so every other
            // field keeps its parsed default.
            questions.add(new Gson().fromJson("{\"option_question\": \"Question " + i + "?\"}", MockTestBean.class));
        }
        RecyclerView.Adapter adapter = new MCQCountAdapter(false, questions, 1, 3, null, new ArrayList<>(Arrays.asList(0, 0, 0)), true);
        // A bare FrameLayout is enough of a parent for the row to be inflated without a real list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        // The row is bound to position 2, so it must show the third question's text.
        adapter.bindViewHolder(row, 2);
        WebView question = row.itemView.findViewById(R.id.wv_detail);
        // The question is rendered into the row's WebView, so the check reads the HTML last loaded
        // through the Robolectric shadow.
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("Question 3?"));
    }
}
