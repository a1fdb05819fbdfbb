/*
 * Drives the multiple-choice test screens end to end under Robolectric. Each test builds a
 * category, header or instruction screen and taps through it. Each screen the app starts is then
 * rebuilt from the intent it recorded, through next. Screens fill in their data after a delay, so
 * every check on loaded content goes through waitFor, which runs the main looper until the
 * condition holds. The app and server fields come from MCQTestBase. A finished test's results are
 * read back from the server's game_results table, and the first category screen is kept so its
 * pages can be checked after later screens are built.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.landelio.MCQTestBase;
import com.landelio.R;
import com.landelio.activity.play.MCQPlayOptionActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.fragment.MCQResultListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import testutil.Wait;

/**
 * The MCQ test flow against the server stand-in (stubs/data.json: category 100 with History 101
 * (tests 501, 502) and Geography 102 (test 503: three questions, answer A each, five minutes)).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MCQScreensTest extends MCQTestBase {

    /**
     * Each poll first runs the main looper for 20 ms, so posted callbacks and delayed UI work run
     * before the condition is read again; Wait.until does the repeating.
     */
    private static void waitFor(BooleanSupplier condition) {
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals text
     * exactly. Views that are not shown are skipped, and null is returned when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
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
     * Fails with a ClassCastException if id is not a TextView, and with a NullPointerException if
     * the activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every category built here uses the host gk_main_host; only the id and title vary.
     */
    private MCQCategoryProperty category(int catId, String title) {
        MCQCategoryProperty property = new MCQCategoryProperty();
        property.setCatId(catId);
        property.setTitle(title);
        property.setHost("gk_main_host");
        return property;
    }

    /** Builds the screen that the last tap started, which must be of the given class. */
    private <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The intent is consumed here, so a later call waits for a newer start. The class check
        // fails at once if the tap opened some other screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so the screen is built as if
        // the app had launched it from that intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MCQTestActivity openTest503(MCQMockCategoryActivity category) {
        // The title text is matched, and the click goes to the view two levels above it. Then the
        // test waits for bt_start to be enabled, and for 1/3 in the counter, which shows the first
        // of the three questions.
        waitFor(() -> withText(category.getWindow().getDecorView(), "Geography Test 1") != null);
        ((View) withText(category.getWindow().getDecorView(), "Geography Test 1").getParent().getParent()).performClick();
        MCQInstructionActivity instruction = next(MCQInstructionActivity.class);
        waitFor(() -> instruction.findViewById(R.id.bt_start).isEnabled());
        instruction.findViewById(R.id.bt_start).performClick();
        MCQTestActivity test = next(MCQTestActivity.class);
        waitFor(() -> "1/3".equals(text(test, R.id.tv_que_count)));
        return test;
    }

    /** Taps the row (or the view) that shows text. */
    private static void tap(Activity activity, String text) {
        // Climbs from the matching text view to its nearest clickable ancestor. If none is
        // clickable, the loop reaches the root and its cast to View fails.
        waitFor(() -> withText(activity.getWindow().getDecorView(), text) != null);
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Opens the category screen for property through the cat_property extra, fully set up.
     */
    private MCQMockCategoryActivity categoryScreen(MCQCategoryProperty property) {
        return Robolectric.buildActivity(MCQMockCategoryActivity.class, new Intent(app, MCQMockCategoryActivity.class)
                .putExtra("cat_property", property)).setup().get();
    }

    /** Takes test 503 from the category screen (its first answer right) until its result is sent. */
    private void takeTest503(MCQMockCategoryActivity category) {
        // Only question one is answered (A) before submitting, so the sent attempt has one correct
        // answer and two skipped. Waiting for exactly one game_results row makes sure the result
        // is on the server before callers look at past results.
        MCQTestActivity test = openTest503(category);
        test.findViewById(R.id.tv_option_a).performClick();
        test.findViewById(R.id.bt_submit).performClick();
        next(MCQResultActivity.class);
        waitFor(() -> server.table("game_results").size() == 1);
    }

    private int background(Activity activity, int id) {
        // Works only while the option's background is a plain ColorDrawable; any other drawable
        // fails the cast.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void testFromCategoryListShowsItsResultInPastResultsWithSolutionAndRetake() {
        // Geography (102) is opened directly, so its own list shows test 503.
        MCQMockCategoryActivity category = Robolectric.buildActivity(MCQMockCategoryActivity.class,
                new Intent(app, MCQMockCategoryActivity.class).putExtra("cat_property", category(102, "Geography"))).setup().get();
        MCQTestActivity test = openTest503(category);
        assertEquals("Longest river of India?", text(test, R.id.tv_question));
        // Q1 gets A (right), Q2 gets B (wrong, since every answer is A), and Q3 is never answered.
        // The result screen must therefore count 1 correct, 1 wrong and 1 skipped out of 3.
        test.findViewById(R.id.tv_option_a).performClick();
        test.findViewById(R.id.bt_next).performClick();
        test.findViewById(R.id.tv_option_b).performClick();
        test.findViewById(R.id.bt_next).performClick();
        assertEquals("3/3", text(test, R.id.tv_que_count));
        test.findViewById(R.id.bt_submit).performClick();

        MCQResultActivity result = next(MCQResultActivity.class);
        assertEquals("Questions: 3", text(result, R.id.tv_total));
        assertEquals("Correct: 1", text(result, R.id.tv_correct));
        assertEquals("Wrong: 1", text(result, R.id.tv_wrong));
        assertEquals("Skipped: 1", text(result, R.id.tv_skipped));
        // The time line is filled in later than the counts, so only its prefix is awaited.
        waitFor(() -> text(result, R.id.tv_time).startsWith("Time: "));

        // The past results page of the category shows the attempt.
        ((ViewPager) category.findViewById(R.id.view_pager)).setCurrentItem(1);
        View results = null;
        // The list fragment is found by type, not by pager position; if several matched, the last
        // one would be used.
        for (Fragment fragment : ((FragmentActivity) category).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MCQResultListFragment) {
                results = fragment.getView();
            }
        }
        assertNotNull(results);
        View resultList = results;
        // The attempt's row shows its 1/3 score and the test title.
        waitFor(() -> withText(resultList, "1/3") != null);
        assertNotNull(withText(resultList, "Geography Test 1"));

        resultList.findViewById(R.id.bt_solution).performClick();
        MCQTestActivity solution = next(MCQTestActivity.class);
        waitFor(() -> "1/3".equals(text(solution, R.id.tv_que_count)));
        // In solution mode, option A, the right answer, is painted green and the explanation
        // shows. Submit is hidden, and tapping B leaves B white.
        int green = ContextCompat.getColor(app, R.color.green_mcq_paid);
        assertEquals(green, background(solution, R.id.tv_option_a));
        assertEquals(View.VISIBLE, solution.findViewById(R.id.tv_explanation).getVisibility());
        assertEquals(View.GONE, solution.findViewById(R.id.bt_submit).getVisibility());
        solution.findViewById(R.id.tv_option_b).performClick();
        assertEquals(ContextCompat.getColor(app, android.R.color.white), background(solution, R.id.tv_option_b));

        // A retake opens the same test's questions again.
        resultList.findViewById(R.id.bt_retake).performClick();
        MCQTestActivity retake = next(MCQTestActivity.class);
        waitFor(() -> "1/3".equals(text(retake, R.id.tv_que_count)));
        assertEquals(View.VISIBLE, retake.findViewById(R.id.bt_submit).getVisibility());
        MCQTestProperty retakeProperty = (MCQTestProperty) retake.getIntent().getSerializableExtra("test_property");
        // The retake's query limits its questions to category 102 and test 503.
        assertEquals("cat_id=102 AND mock_test_id=503", retakeProperty.getCategoryProperty().getQuery());
    }

    @Test
    public void parentCategoryResultsListItsSubCategoriesTestsWithTheirRank() {
        // With setSubCat(true), category 100 lists its sub-categories. The attempt is taken on the
        // Geography child screen, and then the parent's results page must list it.
        MCQCategoryProperty property = category(100, "General Studies");
        property.setSubCat(true);
        MCQMockCategoryActivity parent = categoryScreen(property);
        tap(parent, "Geography");
        takeTest503(next(MCQMockCategoryActivity.class));

        ((ViewPager) parent.findViewById(R.id.view_pager)).setCurrentItem(1);
        tap(parent, "Geography Test 1");
        MCQResultActivity result = next(MCQResultActivity.class);
        assertEquals("Correct: 1", text(result, R.id.tv_correct));
        result.findViewById(R.id.bt_rank).performClick();
        // With a single game_results row, the rank dialog is expected to read 1/1.
        waitFor(() -> "1/1".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_rank)).getText().toString()));
    }

    @Test
    public void performanceSolutionOpensThatAttemptsAnswers() {
        MCQMockCategoryActivity category = categoryScreen(category(102, "Geography"));
        takeTest503(category);
        // Once the attempt is sent, the play menu leads to the performance screen. Its solution
        // button must reopen that attempt under the title Solution.
        shadowOf(category).clickMenuItem(R.id.action_play);
        next(MCQPlayOptionActivity.class).findViewById(R.id.bt_performance).performClick();
        MCQPerformanceActivity performance = next(MCQPerformanceActivity.class);
        waitFor(() -> withText(performance.getWindow().getDecorView(), "Geography Test 1") != null);
        performance.findViewById(R.id.bt_solution).performClick();
        MCQTestActivity solution = next(MCQTestActivity.class);
        waitFor(() -> "1/3".equals(text(solution, R.id.tv_que_count)));
        assertEquals("Solution", solution.getSupportActionBar().getTitle().toString());
        assertEquals("Longest river of India?", text(solution, R.id.tv_question));
    }

    @Test
    public void timerCountsDownTheTestTimeThenSubmits() {
        MCQMockCategoryActivity category = Robolectric.buildActivity(MCQMockCategoryActivity.class,
                new Intent(app, MCQMockCategoryActivity.class).putExtra("cat_property", category(102, "Geography"))).setup().get();
        MCQTestActivity test = openTest503(category);
        // Test 503 allows five minutes, so the timer starts at 05:00. Running the looper for 60 s
        // brings it into 04:xx.
        assertEquals("05:00", text(test, R.id.tv_timer));
        test.findViewById(R.id.tv_option_a).performClick();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(text(test, R.id.tv_timer).startsWith("04:"));

        // 60 s plus 4 minutes uses up all five minutes, so the screen submits by itself with only
        // the first answer given: 1 correct, 2 skipped.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        MCQResultActivity result = next(MCQResultActivity.class);
        assertEquals("Correct: 1", text(result, R.id.tv_correct));
        assertEquals("Skipped: 2", text(result, R.id.tv_skipped));
    }

    @Test
    public void headerScreenHasATabPerSubCategoryWithItsOwnTests() {
        MCQMockHeaderCategoryActivity header = Robolectric.buildActivity(MCQMockHeaderCategoryActivity.class,
                new Intent(app, MCQMockHeaderCategoryActivity.class).putExtra("cat_property", category(100, "Exams"))).setup().get();
        ViewPager pager = header.findViewById(R.id.view_pager);
        // Category 100 has two sub-categories, so once loaded the adapter holds three pages:
        // History, Geography, then Result.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("History", pager.getAdapter().getPageTitle(0));
        assertEquals("Geography", pager.getAdapter().getPageTitle(1));
        assertEquals("Result", pager.getAdapter().getPageTitle(2));
        waitFor(() -> withText(pager, "History Test 1") != null);
        assertNotNull(withText(pager, "History Test 2"));
        // At first only History's two tests are expected under the pager.
        assertEquals(null, withText(pager, "Geography Test 1"));
    }

    @Test
    public void failedQuestionDownloadClosesTheInstructions() {
        // With the server stopped the question download fails. The instruction screen must then
        // close itself and show the invalid response toast.
        server.stop();
        // The property is built by hand, with an empty MCQMockHomeBean, since no category screen
        // opens this instruction screen.
        MCQTestProperty property = new MCQTestProperty().setTestId(503).setTestTitle("Geography Test 1")
                .setMockBean(new MCQMockHomeBean()).setCategoryProperty(category(102, "Geography"));
        MCQInstructionActivity instruction = Robolectric.buildActivity(MCQInstructionActivity.class,
                new Intent(app, MCQInstructionActivity.class).putExtra("test_property", property)).setup().get();
        waitFor(instruction::isFinishing);
        assertEquals("invalid response", ShadowToast.getTextOfLatestToast());
    }
}
