/*
 * Robolectric tests that drive the video screens (home, sub-list and content) against a StubServer
 * started fresh for each test, and read what the screens show by walking view trees for text.
 * setUp resets static singletons in ConfigManager and Preferences, points ConfigPreferences at the
 * server, waits for the config to load and creates VideoContentSdk with user "1". Screens are
 * opened either through the SDK, whose started Intent next() builds into an activity, or directly
 * through subList. Server answers arrive asynchronously, so assertions wait in waitFor, which
 * idles the main looper in 20 ms steps until a condition holds. tearDown stops the server.
 */
package com.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.google.gson.JsonObject;
import com.video.activity.VDContentActivity;
import com.video.activity.VDHomeActivity;
import com.video.activity.VDSubListActivity;
import com.video.fragment.VDContentListFragment;
import com.video.model.VDCategoryData;
import com.video.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.StubServer;
import testutil.Wait;

/**
 * The video screens against the server stand-in (stubs/data.json: parent category 100, exams
 * SSC 101 and Banking 102, Maths 111 with two released items and one not yet released).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class VideoModuleTest {
    /**
     * This is a new server for each test; one test stops it early so that later requests fail.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The static caches are cleared before the base URL is set, so the singletons built next
        // read this test's server and not a previous test's.
        Wait.clearStatic(ConfigManager.class, "instance");
        Wait.clearStatic(Preferences.class, "preferences");
        Wait.clearStatic(Preferences.class, "sharedPreferences");
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, "code");
        // Loading is asynchronous, so the test blocks until the config reports that it has loaded.
        configManager.loadConfig();
        Wait.until(configManager::isConfigLoaded);
        // User "1" is the one whose bookmarks the server returns; the bookmark test switches to
        // "8", which has none.
        new VideoContentSdk(app).setUserId("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Each poll moves the clock on by 20 ms, so timers and delayed posts keep running while
        // the test waits for server answers.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The shown texts under a view, in layout order; none while the view is not there yet. */
    private static List<String> texts(View view) {
        // A null view gives an empty list, so waitFor can poll before the view exists.
        List<String> texts = new ArrayList<>();
        if (view == null) {
            return texts;
        }
        // Hidden views and empty texts are skipped, but children are still visited; isShown is
        // false for them too when an ancestor is hidden.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> texts(Activity activity, int id) {
        return texts(activity.findViewById(id));
    }

    /**
     * Depth-first search that returns the first view whose text equals the given text exactly,
     * whether or not it is visible.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Climbs from the matching text up to the list's direct child, which is the row's item view.
     * The text must be present under the list.
     */
    private static View rowWithText(Activity activity, int listId, String text) {
        View view = withText(activity.findViewById(listId), text);
        while (view.getParent() != activity.findViewById(listId)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Opens home for parent category 100, then builds the activity from the Intent the SDK
     * started.
     */
    private VDHomeActivity home() {
        VideoContentSdk.getInstance().openVideoHome(app, 100);
        return next(VDHomeActivity.class);
    }

    /**
     * Consumes the next started Intent, so each call takes exactly one. It checks the Intent's
     * target class, then creates, starts and resumes that activity with it.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Keeps the caller's extras and only sets the target class.
     */
    private VDSubListActivity subList(Intent intent) {
        return Robolectric.buildActivity(VDSubListActivity.class, intent.setClass(app, VDSubListActivity.class)).setup().get();
    }

    @Test
    public void homeListsExamsAndPickingOneShowsItsSubCategories() {
        VDHomeActivity home = home();
        // Four texts are expected: each of the two exams shows a title and a subtitle.
        waitFor(() -> texts(home, R.id.vd_rv_exam_list).size() == 4);
        assertEquals(Arrays.asList("SSC", "Staff Selection Commission", "Banking", "Bank PO and Clerk"),
                texts(home, R.id.vd_rv_exam_list));

        // The click goes to the row's holder view, which is the view that takes the pick.
        rowWithText(home, R.id.vd_rv_exam_list, "SSC").findViewById(R.id.vd_adapter_ll_holder).performClick();
        // "Recent" first, then the exam's sub-categories by ranking; the first page lists the
        // exam's own items.
        waitFor(() -> texts(home, R.id.vd_viewpager).contains("SSC exam pattern"));
        assertFalse(home.findViewById(R.id.vd_dlg_exam_holder).isShown());
        assertEquals("SSC", ((TextView) home.findViewById(R.id.vd_tv_main_title)).getText().toString());
        assertEquals(Arrays.asList("Recent", "Reasoning", "Maths"), texts(home, R.id.vd_rv_header));

        // The pick is kept: the next start goes straight to the exam's sub-categories.
        VDHomeActivity again = home();
        waitFor(() -> texts(again, R.id.vd_rv_header).size() == 3);
        assertFalse(again.findViewById(R.id.vd_dlg_exam_holder).isShown());
    }

    /**
     * Started without a parent category, the screen finishes during setup.
     */
    @Test
    public void homeWithoutParentCategoryCloses() {
        VDHomeActivity home = Robolectric.buildActivity(VDHomeActivity.class).setup().get();
        assertTrue(home.isFinishing());
    }

    @Test
    public void subCategoriesEmptyOrFailingShowNoDataAndRetry() {
        // An exam without sub-categories (Grammar).
        Preferences.getInstance(app).putInt("exam_category_id", 131);
        VDHomeActivity empty = home();
        waitFor(() -> empty.findViewById(R.id.vd_sub_exam_bt_error).isShown());
        assertEquals(Arrays.asList("No Data", "Retry"), texts(empty, R.id.vd_sub_exam_ll_error));

        // A valid exam id with the server stopped, so the request fails, and it must show the same
        // No Data and Retry views as an empty answer.
        Preferences.getInstance(app).putInt("exam_category_id", 101);
        server.stop();
        VDHomeActivity home = home();
        waitFor(() -> home.findViewById(R.id.vd_sub_exam_bt_error).isShown());
        assertEquals(Arrays.asList("No Data", "Retry"), texts(home, R.id.vd_sub_exam_ll_error));
    }

    @Test
    public void contentListShowsItemsUnderDatesAndOpensOnlyReleasedOnes() throws Exception {
        // A first day's item ranked after the next day's, without a description; the first item
        // has a teacher's picture.
        JsonObject ratios = server.table("video_contents").get(0).getAsJsonObject().deepCopy();
        ratios.addProperty("id", 7);
        ratios.addProperty("title", "Ratios");
        ratios.remove("small_description");
        ratios.addProperty("ranking", 4);
        ratios.addProperty("release_date", "2024-01-05 12:00:00");
        // Ratios is a copy of the first row with ranking 4 and a Jan 05 release, so it sorts under
        // the first day after the day's other item.
        server.table("video_contents").add(ratios);
        // A 4x4 PNG in a temporary file, whose file URI is used as the teacher picture.
        File picture = File.createTempFile("teacher", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        JsonObject teacher = new JsonObject();
        teacher.addProperty("image", picture.toURI().toString());
        server.table("video_contents").get(0).getAsJsonObject().add("teacher", teacher);

        VDCategoryData maths = new VDCategoryData();
        maths.setId(111);
        maths.setTitle("Maths");
        // With item type 2 the screen lists contents; the English test uses 1 and gets
        // sub-categories.
        maths.setItemType(2);
        VDSubListActivity list = subList(new Intent().putExtra("type", 1).putExtra("data", maths));
        waitFor(() -> texts(list, R.id.vd_rv_list).contains("Time and Work"));
        List<String> expected = Arrays.asList("Jan 05", "Percentages", "Ratios", "Jan 06", "Profit and Loss", "Live Soon", "Time and Work");
        List<String> shown = texts(list, R.id.vd_rv_list);
        // The time left until an unreleased item goes live (years ahead): hours, minutes, seconds.
        long left = (VDContentListFragment.parseTimeMillis("2099-01-01 10:00:00") - System.currentTimeMillis()) / 1000;
        String[] hms = shown.stream().filter(text -> text.matches("\\d+:[0-5]\\d:[0-5]\\d")).findFirst()
                .orElseThrow(() -> new AssertionError("no countdown in " + shown)).split(":");
        assertEquals(left, Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]), 120);
        // retainAll drops the countdown and any other labels but keeps their order, so only the
        // order of the expected texts is checked.
        shown.retainAll(expected);
        assertEquals(expected, shown);
        assertEquals("Maths", list.getSupportActionBar().getTitle().toString());

        // An unreleased item starts no activity; it only shows a message with its release time.
        rowWithText(list, R.id.vd_rv_list, "Time and Work").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(texts(list.getWindow().getDecorView()).contains("This feed will be available at 01 Jan 10:00 AM"));

        rowWithText(list, R.id.vd_rv_list, "Percentages").performClick();
        VDContentActivity content = next(VDContentActivity.class);
        assertEquals(Arrays.asList("Percentages", "Percent basics and shortcuts.",
                        "https://videos.example/watch/percentages", "https://files.example/video/pdf/percentages.pdf"),
                texts(content.getWindow().getDecorView().findViewById(android.R.id.content)));
        assertEquals("Maths", content.getSupportActionBar().getTitle().toString());

        // A row's holder reused for the item without description or teacher shows neither.
        RecyclerView rvList = list.findViewById(R.id.vd_rv_list);
        RecyclerView.ViewHolder row = rvList.getChildViewHolder(rowWithText(list, R.id.vd_rv_list, "Percentages"));
        ImageView ivTeacher = row.itemView.findViewById(R.id.vd_adapter_iv_teacher);
        // The picture must have loaded first, so the test shows that rebinding clears it rather
        // than that it never arrived.
        waitFor(() -> ivTeacher.getDrawable() instanceof BitmapDrawable);
        // The Percentages holder is rebound with the Ratios position, which has neither a
        // description nor a teacher.
        rvList.getAdapter().onBindViewHolder(row, rvList.getChildAdapterPosition(rowWithText(list, R.id.vd_rv_list, "Ratios")));
        assertEquals(Arrays.asList("Maths", "12:00 PM", "Ratios", "PDF"), texts(row.itemView));
        assertFalse(ivTeacher.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void categoryListOpensASubCategoryWithItsContents() {
        VDCategoryData english = new VDCategoryData();
        english.setId(121);
        english.setTitle("English");
        english.setItemType(1);
        VDSubListActivity list = subList(new Intent().putExtra("type", 1).putExtra("data", english));
        waitFor(() -> texts(list, R.id.vd_rv_list).contains("Grammar"));

        // Tapping a sub-category opens another sub-list for it.
        rowWithText(list, R.id.vd_rv_list, "Grammar").performClick();
        VDSubListActivity grammar = next(VDSubListActivity.class);
        waitFor(() -> texts(grammar, R.id.vd_rv_list).contains("Tenses"));
        assertEquals("Grammar", grammar.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void dateViewFetchesTheCategoryThenThatDaysItems() {
        // Type 2 with a date and category id: the screen fetches the category for its title, then
        // that day's items.
        VDSubListActivity list = subList(new Intent().putExtra("type", 2).putExtra("date", "2024-01-05")
                .putExtra("category_id", 101));
        waitFor(() -> texts(list, R.id.vd_rv_list).contains("SSC exam pattern"));
        // The date header comes first.
        assertEquals("Jan 05", texts(list, R.id.vd_rv_list).get(0));
        assertEquals("SSC", list.getSupportActionBar().getTitle().toString());
    }

    /**
     * The month is zero-based, as in DatePickerDialog, so 0 is January. Confirming starts the
     * sub-list that next() then builds.
     */
    private VDSubListActivity pickDay(VDHomeActivity home, int year, int month, int day) {
        home.findViewById(R.id.video_iv_calendar).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return next(VDSubListActivity.class);
    }

    @Test
    public void calendarListsThatDaysItemsOfThePickedExam() {
        VDHomeActivity home = home();
        waitFor(() -> texts(home, R.id.vd_rv_exam_list).contains("SSC"));
        rowWithText(home, R.id.vd_rv_exam_list, "SSC").findViewById(R.id.vd_adapter_ll_holder).performClick();

        // The exam's own items of that day and those of its sub-categories.
        VDSubListActivity day = pickDay(home, 2024, 0, 5);
        waitFor(() -> texts(day, R.id.vd_rv_list).contains("SSC exam pattern"));
        List<String> shown = texts(day, R.id.vd_rv_list);
        // The list is filtered to candidate titles so headers and dates don't matter; the titles
        // outside the expected three must be absent.
        shown.retainAll(Arrays.asList("Percentages", "Profit and Loss", "Time and Work", "Blood Relations", "SSC exam pattern", "Tenses"));
        assertEquals(Arrays.asList("Percentages", "Blood Relations", "SSC exam pattern"), shown);

        // A day with no items shows No Data.
        VDSubListActivity none = pickDay(home, 2024, 0, 7);
        waitFor(() -> texts(none, R.id.vd_frameLayout).contains("No Data"));
    }

    @Test
    public void bookmarksListTheServersBookmarkedItems() {
        VDHomeActivity home = home();
        home.findViewById(R.id.video_iv_bookmark).performClick();
        VDSubListActivity bookmarks = next(VDSubListActivity.class);
        waitFor(() -> texts(bookmarks, R.id.vd_rv_list).contains("Blood Relations"));
        assertFalse(texts(bookmarks, R.id.vd_rv_list).contains("Percentages"));
        assertEquals("Bookmark", bookmarks.getSupportActionBar().getTitle().toString());

        // Another user has none.
        VideoContentSdk.getInstance().setUserId("8");
        // Type 4 opens the bookmark list directly, here for the user without bookmarks.
        VDSubListActivity none = subList(new Intent().putExtra("type", 4));
        waitFor(() -> texts(none, R.id.vd_frameLayout).contains("No Data"));
    }
}
