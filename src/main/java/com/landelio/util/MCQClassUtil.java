/*
 * Decides which activity class each MCQ screen uses and builds the intents that open those screens
 * with their extras. The design type comes from the SDK theme when one is present;
 * getMockCategoryActivityClass and getScreenDesign both choose the header variant only for
 * CATEGORY_TYPE_MOCK_WITH_HEADER. The instruction and performance overloads fill in a property
 * object step by step and end in one Intent-starting method for each screen, so extra keys and
 * flags are set in one place.
 */
package com.landelio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landelio.MCQSdk;
import com.landelio.activity.MCQBookmarkListActivity;
import com.landelio.activity.MCQBugReportActivity;
import com.landelio.activity.MCQInstructionActivity;
import com.landelio.activity.MCQLeaderBoardActivity;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQMockHeaderCategoryActivity;
import com.landelio.activity.MCQPerformanceActivity;
import com.landelio.activity.MCQResultActivity;
import com.landelio.activity.MCQTestActivity;
import com.landelio.activity.play.MCQPlayOptionActivity;
import com.landelio.activity.play.MCQSpeedTestActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.model.MCQReportProperty;

public class MCQClassUtil {


    public static Class<?> getBookmarkActivity() {
        return MCQBookmarkListActivity.class;
    }

    public static Class<?> getBugReportActivity() {
        return MCQBugReportActivity.class;
    }

    /**
     * Returns defType only when no theme is set; when there is a theme, its design wins even if it
     * is 0 or an unknown code. Example: no theme and defType 7 gives 7.
     */
    public static int getMCQDesignType(int defType) {
        int design = defType;
        if (MCQSdk.getInstance().getMcqTheme() != null) {

            design = MCQSdk.getInstance().getMcqTheme().getDesign();
        }

        return design;
    }

    public static Class<?> getMCQPlayOptionActivity() {
        return MCQPlayOptionActivity.class;
    }

    /**
     * A null context always yields the plain category activity, whatever the design.
     */
    public static Class getMockCategoryActivityClass(Context context) {
        if (context != null && MCQClassUtil.getMCQDesignType(MCQConstant.Category.CATEGORY_TYPE_MOCK) == MCQConstant.Category.CATEGORY_TYPE_MOCK_WITH_HEADER) {
            return MCQMockHeaderCategoryActivity.class;
        } else
            return MCQMockCategoryActivity.class;
    }

    public static Class<?> getResultActivity() {
        return MCQResultActivity.class;
    }

    /**
     * Makes the same choice as getMockCategoryActivityClass, but from a design the caller already
     * has and with no context check.
     */
    public static Class getScreenDesign(int design) {
        if (design == MCQConstant.Category.CATEGORY_TYPE_MOCK_WITH_HEADER) {
            return MCQMockHeaderCategoryActivity.class;
        } else {
            return MCQMockCategoryActivity.class;
        }
    }

    public static Class<?> getTestActivity() {
        return MCQTestActivity.class;
    }

    /**
     * With no title given, the literal "Empty" is passed as the test title.
     */
    public static void openInstructionActivity(Context context, String host, int catId, MCQMockHomeBean mockHomeBean) {
        openInstructionActivity(context, host, catId, "Empty", mockHomeBean);
    }

    public static void openInstructionActivity(Context context, String host, int catId, String testTitle, MCQMockHomeBean mockHomeBean) {
        // catId serves both to look up the host's category property and as the test id.
        MCQCategoryProperty catProperty = MCQUtil.getCatProperty(host, catId);
        MCQTestProperty testProperty = new MCQTestProperty().
                setCategoryProperty(catProperty)
                .setTestId(catId)
                .setTestTitle(testTitle)
                .setMockBean(mockHomeBean);
        openInstructionActivity(context, testProperty);
    }


    /**
     * Three checks run in order: it returns silently when the stored login details are not valid,
     * shows a toast when login is not complete, and shows the internet toast when offline; only
     * after all three does the leaderboard start.
     */
    public static void openMockLeaderBoard(Activity activity) {
        if (!MCQNetworkApi.isValidLoginDetails()) return;
        if (!MCQSdk.getInstance().getLoginDetails().isLoginComplete()) {
            MCQUtil.showToastCentre(activity, "Please login first");
        } else {
            if (MCQUtil.isConnected(activity)){
                activity.startActivity(new Intent(activity, MCQLeaderBoardActivity.class));
            }else {
                MCQUtil.showToastInternet(activity);
            }
        }
    }

    public static void openPerformanceActivity(Context context, String userId) {
        // The title defaults to the PERFORMANCE constant and the host to the literal "login_host".
        openPerformanceActivity(context, userId, MCQConstant.PERFORMANCE, "login_host");
    }

    public static void openPerformanceActivity(Context context, String userId, String host) {
        openPerformanceActivity(context, userId, MCQConstant.PERFORMANCE, host);
    }

    public static void openPerformanceActivity(Context context, String userId, String title, String host) {
        MCQReportProperty reportProperty = new MCQReportProperty();
        reportProperty.setUserId(userId);
        reportProperty.setTitle(title);
        reportProperty.setHost(host);
        // Reports opened this way always have the test reform effect turned off.
        reportProperty.setEnableTestReformEffect(false);
        openPerformanceActivity(context, reportProperty);
    }

    public static void openInstructionActivity(Context context, MCQTestProperty testProperty) {
        Intent intent = new Intent(context, MCQInstructionActivity.class);
        intent.putExtra(MCQConstant.TEST_PROPERTY, testProperty);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPerformanceActivity(Context context, MCQReportProperty reportProperty) {
        Intent intent = new Intent(context, MCQPerformanceActivity.class);
        // The report property travels under the CAT_PROPERTY key, the same key
        // openSpeedTestActivity uses for a category property, so the receiving screen must read
        // the type it expects.
        intent.putExtra(MCQConstant.CAT_PROPERTY, reportProperty);
        context.startActivity(intent);
    }

    public static void openSpeedTestActivity(Activity activity, int catId, String title, MCQCategoryProperty catProperty) {
        Intent intent = new Intent(activity, MCQSpeedTestActivity.class);
        intent.putExtra(MCQConstant.CAT_ID, catId);
        intent.putExtra(MCQConstant.IS_MULTIPLE, false);
        intent.putExtra(MCQConstant.IS_PLAY, true);
        intent.putExtra(MCQConstant.CAT_PROPERTY, catProperty);
        intent.putExtra(MCQConstant.TITLE, title);
        activity.startActivity(intent);
    }
}
