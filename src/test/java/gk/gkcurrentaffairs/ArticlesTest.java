/*
 * Drives the app under Robolectric from MainActivity to the home and into category, search, date
 * and sub-category screens, then checks what their lists show against StubServer's data and what
 * the app writes to its SQLite tables. Screens are never started for real: next() takes the intent
 * the previous screen recorded, checks its target and builds that activity from it. tab() switches
 * the category's ViewPager2 and returns the page's list, while titles() and row() read only the
 * rows currently attached. count() queries the app's database directly. Each test relies on
 * AppTestBase for a fresh server and reset singletons.
 */
package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gk.gkcurrentaffairs.activity.CategoryActivity;
import gk.gkcurrentaffairs.activity.CategoryListActivity;
import gk.gkcurrentaffairs.activity.DescActivity;
import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.activity.MultipleArticleViewerActivity;
import gk.gkcurrentaffairs.activity.SearchActivity;
import gk.gkcurrentaffairs.activity.SubCatActivity;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import testutil.Wait;

/**
 * The category and article jobs: Current Affairs (category 1) as the home opens it, against the
 * server stand-in's articles 101 to 103.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends AppTestBase {

    /**
     * Starts the app and waits for the home's sections (the config is loaded by then).
     */
    private RecyclerView startHome() {
        // MainActivity hands off to the home by intent, which Robolectric only records, so next()
        // builds HomeActivity from it.
        Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView sections = next(HomeActivity.class).findViewById(R.id.itemsRecyclerView);
        // A RecyclerView has children only after it has been bound and laid out, so zero children
        // means the sections are not there yet.
        Wait.until(() -> sections.getChildCount() > 0);
        return sections;
    }

    /**
     * Taps Current Affairs on the home.
     */
    private CategoryActivity openCurrentAffairs() {
        // The server stays up, so the category can fetch its articles.
        return openCurrentAffairs(false);
    }

    private CategoryActivity openCurrentAffairs(boolean stopServer) {
        RecyclerView sections = startHome();
        // Stopping here, after the home has loaded, lets the home open normally while the
        // category's own fetch fails.
        if (stopServer) {
            server.stop();
        }
        // The first section row holds the category tiles, tagged "db_ll_" plus the category id.
        sections.getChildAt(0).findViewWithTag("db_ll_1").performClick();
        return next(CategoryActivity.class);
    }

    private static RecyclerView tab(CategoryActivity activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // Passing false skips the smooth scroll, so the page changes at once.
        pager.setCurrentItem(position, false);
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which here
        // is the position; the fragment can exist before its view does, so both are checked.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.itemsRecyclerView);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so a comparison with a full list holds only while every
        // row fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_tv_title);
            // Children whose layout has no title view are skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.item_tv_title);
            if (tv != null && title.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the titles that were visible, to show what the list held.
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    /**
     * Newest first: article 103, then 102, then 101.
     */
    private static final List<String> LATEST = Arrays.asList("Summit on clean energy opens",
            "Parliament passes the water bill", "India launches a weather satellite");

    private static RecyclerView latest(CategoryActivity activity) {
        RecyclerView list = tab(activity, 0);
        // Waiting for exact equality checks order and content, not just that rows arrived.
        Wait.until(() -> titles(list).equals(LATEST));
        return list;
    }

    private <T> T next(Class<T> type) {
        // Running the main looper's pending tasks makes sure the startActivity call has happened
        // before the intent is read.
        ShadowLooper.idleMainLooper();
        // Each call removes one recorded launch, so calling next() twice expects two launches in
        // that order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The raw Class cast lets the generic type reach buildActivity; setup() takes the activity
        // through create, start and resume.
        return (T) Robolectric.buildActivity((Class) type, intent).setup().get();
    }

    private int count(String sql) {
        // For a single-value select, a missing row leaves moveToFirst false and getInt throws
        // instead of returning 0.
        try (Cursor cursor = app.getDBObject().getDb().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void latestShowsTheServersArticlesNewestFirst() {
        CategoryActivity activity = openCurrentAffairs();
        latest(activity);
        // The no-data panel is found from the root view, because it sits outside the tab's list.
        assertEquals(View.GONE, tab(activity, 0).getRootView().findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void serverDownLeavesLatestEmpty() {
        RecyclerView list = tab(openCurrentAffairs(true), 0);
        // With the server down, the no-data text appears; an item count of 0 confirms that no rows
        // were bound.
        Wait.until(() -> list.getRootView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void articleOpensWithTitleAndTextAndIsRecordedAsRead() {
        // The tapped row is article 103.
        row(latest(openCurrentAffairs()), "Summit on clean energy opens").performClick();

        DescActivity desc = next(DescActivity.class);
        TextView title = desc.findViewById(R.id.tv_title);
        Wait.until(() -> "Summit on clean energy opens".equals(title.getText().toString()));
        assertEquals("Leaders of forty countries meet on solar power.",
                ((TextView) desc.findViewById(R.id.tv_desc)).getText().toString().trim());
        // The wait lets the history write finish after the screen opens; reading the article
        // records it under category 1 and sets is_read.
        Wait.until(() -> count("SELECT COUNT(*) FROM app_history WHERE id=103 AND cat_id=1") == 1);
        assertEquals(1, count("SELECT is_read FROM article_list WHERE id=103"));
    }

    @Test
    public void favouriteShowsUnderFav() {
        CategoryActivity activity = openCurrentAffairs();
        // Taps the star on article 102's row; tab 2 is the favourites list.
        row(latest(activity), "Parliament passes the water bill").findViewById(R.id.iv_fav).performClick();
        Wait.until(() -> count("SELECT is_fav FROM article_list WHERE id=102") == 1);

        RecyclerView fav = tab(activity, 2);
        Wait.until(() -> titles(fav).equals(Arrays.asList("Parliament passes the water bill")));
    }

    @Test
    public void searchFindsAnArticleByAWordOfItsTitle() {
        CategoryActivity activity = openCurrentAffairs();
        latest(activity);
        // clickMenuItem delivers the menu item to the activity without drawing a menu.
        shadowOf(activity).clickMenuItem(R.id.action_search);

        SearchActivity search = next(SearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("water");
        // The search runs on the keyboard's search action, not while the text changes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(list).equals(Arrays.asList("Parliament passes the water bill")));
    }

    @Test
    public void aPickedDateShowsThatDaysArticles() {
        CategoryActivity activity = openCurrentAffairs();
        latest(activity);
        shadowOf(activity).clickMenuItem(R.id.action_calender);

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero here, so 5 is the sixth month; articles 103 and 102 share that
        // day.
        dialog.updateDate(2024, 5, 4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MultipleArticleViewerActivity day = next(MultipleArticleViewerActivity.class);
        RecyclerView list = day.findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(list).equals(Arrays.asList("Summit on clean energy opens", "Parliament passes the water bill")));
    }

    @Test
    public void aDeletedArticleLeavesTheList() {
        CategoryActivity activity = openCurrentAffairs();
        RecyclerView list = latest(activity);
        row(list, "India launches a weather satellite").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A long press asks whether to delete, and the positive button confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deleting article 101 shows in the table as is_active reading 1.
        Wait.until(() -> count("SELECT is_active FROM article_list WHERE id=101") == 1);
        // Visiting another tab before coming back lets the latest tab load again, after which it
        // should hold only the first two titles.
        tab(activity, 2);
        RecyclerView again = tab(activity, 0);
        Wait.until(() -> titles(again).equals(LATEST.subList(0, 2)));
    }
    @Test
    public void aSubCategoryOfTheCategoryTabShowsItsArticles() {
        CategoryActivity activity = openCurrentAffairs();
        latest(activity);
        // Tab 1 lists the category's sub-categories; National holds articles 102 and 101.
        RecyclerView categories = tab(activity, 1);
        Wait.until(() -> titles(categories).contains("National"));
        row(categories, "National").performClick();

        RecyclerView list = next(SubCatActivity.class).findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(list).equals(LATEST.subList(1, 3)));
    }

    @Test
    public void govtJobsListTheirArticlesWithTheirLinks() {
        // Tile "db_ll_3" opens category 3, whose articles live in govt_article_list, and each
        // article's link is stored in read_details.
        startHome().getChildAt(0).findViewWithTag("db_ll_3").performClick();
        RecyclerView list = tab(next(CategoryActivity.class), 0);
        Wait.until(() -> titles(list).equals(Arrays.asList("Banks open 4000 clerk posts", "Railways to hire 9000 technicians")));
        assertEquals(1, count("SELECT COUNT(*) FROM govt_article_list WHERE id=1912 AND read_details='https://jobs.example/clerk/apply'"));
    }

    @Test
    public void examTilesListTheirOwnServerArticles() {
        RecyclerView home = startHome();
        // Exam tiles are tagged "em_ll_" plus a number and are looked for anywhere in the home,
        // while the second tap reuses the same home after the first launch has been taken.
        home.findViewWithTag("em_ll_1").performClick();
        RecyclerView list = next(SubCatActivity.class).findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(list).equals(Arrays.asList("SSC exam calendar for the year", "SSC CGL notice is out")));

        home.findViewWithTag("em_ll_2").performClick();
        RecyclerView bank = next(SubCatActivity.class).findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(bank).equals(Arrays.asList("Bank PO posts announced")));
    }

    /**
     * The sub-categories (a list) of a category, given its own host and the screen's "host".
     */
    private CategoryListActivity categoryList(int id, String title, String host, String argumentHost) {
        CategoryProperty property = new CategoryProperty();
        property.setId(id);
        property.setTitle(title);
        property.setType(17);
        property.setHost(host);
        // When argumentHost is null, the "host" extra is still put, with a null value.
        return Robolectric.buildActivity(CategoryListActivity.class, new Intent(app, CategoryListActivity.class)
                .putExtra("cat_property", property).putExtra("host", argumentHost)).setup().get();
    }

    @Test
    public void categoryListShowsTheServersSubCategoriesAndOpensOne() {
        startHome();
        // The home is started first so that the config is loaded before the list asks the server.
        CategoryListActivity activity = categoryList(1, "Current Affairs", "gk_main_host", null);
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(list).equals(Arrays.asList("National", "International")));

        row(list, "International").performClick();
        CategoryActivity category = next(CategoryActivity.class);
        // The opened category takes the tapped row's title as its action bar title.
        assertEquals("International", category.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void categoryListWithoutSubCategoriesSaysNoData() {
        startHome();
        // The server has no sub-categories for id 999.
        TextView noData = categoryList(999, "Empty", "gk_main_host", null).findViewById(R.id.tv_no_data);
        Wait.until(noData::isShown);
        assertEquals("No Data", noData.getText().toString());
    }

    /**
     * A category without a host of its own asks the host that the screen is given, or else the
     * main host, whose image path it keeps for its rows offline.
     */
    @Test
    public void categoryListWithoutItsOwnHostUsesTheGivenOrMainHost() {
        startHome();
        // With no host of its own, the list asks the given host, so the route is registered under
        // that host's path.
        server.handle("translater_host/get-subcategories-tree", (s, params) -> JsonParser.parseString(
                "{\"data\": [{\"id\": 9001, \"parent_id\": 1, \"title\": \"Hindi Grammar\", \"category_type\": 8, \"ranking\": 1}], \"image_path\": \"\"}"));
        RecyclerView given = categoryList(1, "Current Affairs", null, "translater_host").findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(given).equals(Arrays.asList("Hindi Grammar")));

        // The server's image_path is joined with each row's image name.
        String imagePath = server.getBaseUrl() + "images/";
        server.handle("gk_main_host/get-subcategories-tree", (s, params) -> JsonParser.parseString(
                "{\"data\": [{\"id\": 9002, \"parent_id\": 42, \"title\": \"History MCQ\", \"image\": \"history.png\", \"category_type\": 7,"
                        + " \"ranking\": 1}], \"image_path\": \"" + imagePath + "\"}"));
        // With neither host set, the request goes to the main host.
        RecyclerView online = categoryList(42, "MCQ Notes", null, null).findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(online).equals(Arrays.asList("History MCQ")));
        // With the server stopped, the same category is loaded again from what the app stored, so
        // its image path must have been kept.
        server.stop();
        RecyclerView offline = categoryList(42, "MCQ Notes", null, null).findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> titles(offline).equals(Arrays.asList("History MCQ")));
        row(offline, "History MCQ").performClick();
        ShadowLooper.idleMainLooper();
        // The intent's extra is read directly, without building the screen.
        CategoryProperty opened = (CategoryProperty) shadowOf(app).getNextStartedActivity().getSerializableExtra("cat_property");
        // The expected URL is the base URL followed by "images/history.png".
        assertEquals(imagePath + "history.png", opened.getImageUrl());
    }
}
