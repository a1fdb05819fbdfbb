/*
 * Starts the app from its launcher to the home list, then checks what the home shows from the stub
 * server's sections. Each test follows one user path: opening a section, a tile, a calendar day, a
 * menu item, or reordering sections across a restart. startApp and loadedList give each test a
 * home whose list has rows laid out. The withText helper finds a tile or row by the text it shows.
 */
package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import com.landelio.activity.MCQBookmarkListActivity;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQMockHeaderCategoryActivity;
import com.landelio.activity.MCQTestActivity;
import com.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import gk.gkcurrentaffairs.activity.CalenderActivity;
import gk.gkcurrentaffairs.activity.CategoryActivity;
import gk.gkcurrentaffairs.activity.CategoryHeaderActivity;
import gk.gkcurrentaffairs.activity.CategoryListActivity;
import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.ImpCategoryActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.activity.NewsPaperActivity;
import gk.gkcurrentaffairs.activity.NotesMCQActivity;
import gk.gkcurrentaffairs.activity.NotesMcqOnlyActivity;
import gk.gkcurrentaffairs.activity.NotesMcqPdfActivity;
import gk.gkcurrentaffairs.activity.PDFListActivity;
import gk.gkcurrentaffairs.activity.SettingActivity;
import gk.gkcurrentaffairs.adapter.HomeListAdapter;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.editorial.PointsActivity;
import gk.gkcurrentaffairs.editorial.TranslatorActivity;
import gk.gkcurrentaffairs.editorial.WordsActivity;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.NetworkBroadcastReceiver;
import gk.mokerlib.paid.model.PaidSlidersBean;
import testutil.Wait;

/**
 * Each test gets its own launcher and home, built from the Intent the launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    /**
     * The launcher must set its static active flag and finish itself after starting the home. The
     * Intent taken from the queue is then used to build the home.
     */
    private HomeActivity startApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.active);
        assertTrue(main.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    private static RecyclerView loadedList(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.itemsRecyclerView);
        // Waits until the adapter has items and at least one row is laid out, so children can be
        // read by index.
        Wait.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void startsFromManifestToHomeListingServerSections() {
        HomeActivity home = startApp();
        RecyclerView list = loadedList(home);

        // The home's section order is taken from the server's ranking, as the rank list shows.
        assertEquals(Arrays.asList("Daily Booster", "Exam Master", "NCERT", "State GK", "Exam Target Questions", "PDF Courses", "Easy Learning"),
                AppData.getInstance().getRankList());
        View dailyBooster = list.getChildAt(0);
        assertEquals("Daily Booster", ((TextView) dailyBooster.findViewWithTag("db_title")).getText().toString());
        assertEquals("Current Affairs", ((TextView) dailyBooster.findViewWithTag("db_tv_1")).getText().toString());
        assertEquals("Editorial", ((TextView) dailyBooster.findViewWithTag("db_tv_4")).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void serverDownShowsNoData() {
        server.stop();
        HomeActivity home = startApp();
        TextView tvNoData = home.findViewById(R.id.tv_no_data);
        Wait.until(() -> tvNoData.getVisibility() == View.VISIBLE);

        assertEquals("No Data", tvNoData.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.player_progressbar).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.itemsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void sectionItemOpensItsCategory() {
        RecyclerView list = loadedList(startApp());

        // The first item of the first section, Daily Booster, is expected to open the category
        // list with that item's properties.
        list.getChildAt(0).findViewWithTag("db_ll_1").performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        CategoryProperty property = (CategoryProperty) intent.getSerializableExtra("cat_property");
        assertEquals(1, property.getId());
        assertEquals("Current Affairs", property.getTitle());
        // The Current Affairs category is flagged as date-based.
        assertTrue(property.isDate());
    }

    /**
     * The visible view showing the text, or null.
     */
    private static View withText(View view, String text) {
        // Searches depth first and returns the first TextView whose text matches exactly. The loop
        // condition also checks for ViewGroup, so a plain view ends without looping.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void eachTileOpensTheScreenOfItsType() {
        RecyclerView list = loadedList(startApp());
        Wait.until(() -> list.getChildCount() == 7);
        String[][] tiles = {{"Mock Test", MCQMockCategoryActivity.class.getName()}, {"Subject Tests", MCQMockHeaderCategoryActivity.class.getName()},
                {"Mock Test Series", LoginActivity.class.getName()}, {"Notes", NotesMCQActivity.class.getName()},
                {"MCQ Notes", NotesMcqOnlyActivity.class.getName()}, {"PDF Section", PDFListActivity.class.getName()},
                {"Newspapers", NewsPaperActivity.class.getName()}, {"Previous Year Papers", NotesMcqPdfActivity.class.getName()},
                {"GK Tricks", CategoryListActivity.class.getName()}, {"Important Updates", ImpCategoryActivity.class.getName()},
                {"Subjects", CategoryHeaderActivity.class.getName()}};
        for (String[] tile : tiles) {
            View tileView = withText(list, tile[0]);
            ((View) tileView.getParent()).performClick();
            // The tile's name is the failure message, which tells which tile opened the wrong
            // screen.
            assertEquals(tile[0], tile[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void waitForRow(android.app.Activity screen, String title) {
        Wait.until(() -> withText(screen.findViewById(R.id.itemsRecyclerView), title) != null);
    }

    @Test
    public void tileScreensWithOnlyTheirCategoryListWhatTheServerHas() {
        HomeActivity home = startApp();
        loadedList(home);
        // Calls the home's click callback directly with a section and item index instead of
        // tapping a view. The started Intent is then used to build the screen.
        home.onCustomClick(6, 0, false);
        waitForRow(Robolectric.buildActivity(NotesMcqPdfActivity.class, shadowOf(app).getNextStartedActivity()).setup().get(), "Polity Papers");
        home.onCustomClick(6, 2, false);
        waitForRow(Robolectric.buildActivity(ImpCategoryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get(), "Exam calendar 2024 released");
    }

    @Test
    public void quizDayWithQuestionsOpensItsQuiz() {
        HomeActivity home = startApp();
        loadedList(home);
        home.onCustomClick(0, 1, false);
        CalenderActivity days = Robolectric.buildActivity(CalenderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = days.findViewById(R.id.itemsRecyclerView);
        // The calendar is expected to put today at row 0 and one day earlier at each next row. If
        // today were five days after the fixed quiz day, row would be 5 and that row must show the
        // quiz day's date.
        int row = (int) ChronoUnit.DAYS.between(LocalDate.of(2024, 6, 5), LocalDate.now());
        // Scrolling first makes the row's view holder exist, since only rows near the visible area
        // are bound.
        list.scrollToPosition(row);
        Wait.until(() -> list.findViewHolderForAdapterPosition(row) != null);
        assertTrue(withText(list.findViewHolderForAdapterPosition(row).itemView, "2024-Jun-05") != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();

        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MCQTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        HomeActivity home = startApp();
        // The two arrays run in parallel: each menu item at index i must open screens[i]. No login
        // is stored, so the profile item opens the login screen.
        int[] items = {R.id.action_setting, R.id.action_profile, R.id.action_translator, R.id.action_saved_words, R.id.action_saved_points, R.id.action_bookmarks};
        Class<?>[] screens = {SettingActivity.class, LoginActivity.class, TranslatorActivity.class, WordsActivity.class, PointsActivity.class,
                MCQBookmarkListActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only when the home handled the item.
            assertTrue(shadowOf(home).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void movedSectionKeepsItsPlaceAfterARestart() {
        HomeActivity home = startApp();
        RecyclerView list = loadedList(home);
        ((HomeListAdapter) list.getAdapter()).onViewMoved(list.findViewHolderForAdapterPosition(0), 0, 2);

        loadedList(startApp());
        assertEquals(Arrays.asList("Exam Master", "NCERT", "Daily Booster", "State GK", "Exam Target Questions", "PDF Courses", "Easy Learning"),
                AppData.getInstance().getRankList());
    }

    @Test
    public void launcherRegistersTheNetworkReceiver() {
        startApp();
        // The launcher must have registered the app's network receiver for connectivity changes.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).stream()
                .anyMatch(receiver -> receiver instanceof NetworkBroadcastReceiver));
    }

    /**
     * Sections that the server names "Practise Test" and "SSC JE Exam" show as exam rows.
     */
    @Test
    public void practiseTestAndJeExamSectionsShowTheirItems() {
        // Extra sections are added to the stub's home list before the app starts, so the first
        // load already holds them. Both have rank 0 and are expected as the first two rows.
        JsonArray sections = server.table("dynamic_homepage").get(0).getAsJsonObject().getAsJsonArray("home_list");
        sections.add(JsonParser.parseString("{\"id\": 8, \"title\": \"Practise Test\", \"rank\": 0, \"sub_category\": [{\"cat_id\": 100,"
                + " \"title\": \"General Studies\", \"item_type\": 7, \"ranking\": 1, \"host\": \"gk_main_host\", \"is_sub_cat\": true}]}"));
        sections.add(JsonParser.parseString("{\"id\": 9, \"title\": \"SSC JE Exam\", \"rank\": 0, \"sub_category\": [{\"cat_id\": 130,"
                + " \"title\": \"SSC CE\", \"item_type\": 7, \"ranking\": 1, \"host\": \"gk_main_host\", \"is_sub_cat\": true}]}"));
        RecyclerView list = loadedList(startApp());

        assertEquals("Practise Test", ((TextView) list.getChildAt(0).findViewWithTag("em_title")).getText().toString());
        assertEquals("General Studies", ((TextView) list.getChildAt(0).findViewWithTag("em_tv_1")).getText().toString());
        assertEquals("SSC JE Exam", ((TextView) list.getChildAt(1).findViewWithTag("em_title")).getText().toString());
        assertEquals("SSC CE", ((TextView) list.getChildAt(1).findViewWithTag("em_tv_1")).getText().toString());
    }

    /**
     * The slider row moves on by one banner each turn, also after the list is refreshed.
     */
    @Test
    public void sliderMovesOneBannerATurnAfterARefresh() {
        HomeActivity home = startApp();
        RecyclerView list = loadedList(home);
        // A fresh adapter with a single slider section and three empty banners replaces the loaded
        // one, so only the slider's timing is observed.
        HomeListAdapter adapter = new HomeListAdapter(new ArrayList<>(Arrays.asList("Slider")), home, home);
        adapter.setSlidersBeanList(Arrays.asList(new PaidSlidersBean(), new PaidSlidersBean(), new PaidSlidersBean()));
        list.setAdapter(adapter);
        Wait.until(() -> list.getChildCount() == 1);
        // Refreshing the list rebinds the slider row, the case under test.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // After nine more seconds the slider must sit on banner 1. The refresh should not make it
        // advance further than that.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        RecyclerView slider = list.getChildAt(0).findViewById(R.id.itemsRecyclerView);
        assertEquals(1, ((LinearLayoutManager) slider.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }
}
