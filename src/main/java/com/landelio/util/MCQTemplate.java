/*
 * Picks the layout, color and drawable resource ids for the MCQ screens according to the mock-test
 * design: GK (10002), self study (10003) or default. Most getters fill an MCQTheme builder with
 * one resource per design and hand it to the inherited getLayout, getColor or getDrawable helper.
 * Some getters set no self-study entry, so that case is left to how the inherited helper treats a
 * missing entry. The static checks read the configured design type for the mock category. The
 * instance checks and setBackgroundQueCountBubble read the inherited selectedTheme field instead,
 * so the two can differ if that field is set otherwise.
 */
package com.landelio.util;

import android.content.Context;
import android.view.View;

import com.landelio.MCQTheme;
import com.landelio.R;

public class MCQTemplate extends MCQBaseTemplate {

    public static MCQTemplate get() {
        // Returns a fresh instance on every call and caches nothing, so any state set up by the
        // base class starts anew each time.
        return new MCQTemplate();
    }

    // Design types: 10002 is the GK design, 10003 the self study design
    public static boolean isGKTheme() {
        // Reads the stored design type for the mock category, not this instance's selectedTheme
        // field.
        return MCQClassUtil.getMCQDesignType(MCQConstant.Category.CATEGORY_TYPE_MOCK) == 10002;
    }

    public static boolean isSelfStudyTheme() {
        return MCQClassUtil.getMCQDesignType(MCQConstant.Category.CATEGORY_TYPE_MOCK) == 10003;
    }

    public boolean isGKThemeSelected() {
        // Instance counterpart of isGKTheme, compared against the inherited selectedTheme field.
        return selectedTheme == 10002;
    }

    public boolean isSelfStudyThemeSelected() {
        return selectedTheme == 10003;
    }

    public int getFragmentLayoutResult() {
        // The GK and default entries name the same layout, so GK and default screens get an
        // identical result list.
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_layout_article_list_gk)
                .setMockDefault(R.layout.mcq_layout_article_list_gk));
    }


    public int getActionBarColor(Context activity) {
        return getColor(activity, MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_gk_color_primary)
                .setMockDefault(R.color.colorPrimary));
    }


    public int getAdapterLayoutCategory() {
        // Self study has no entry here, so its layout depends on the inherited getLayout.
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_item_list_mock_test_gk)
                .setMockDefault(R.layout.mcq_item_list_mock_test));
    }

    public int getAdapterLayoutCategoryList() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_item_list_image_text_gk)
                .setMockDefault(R.layout.mcq_item_list_image_text));
    }

    public int getAdapterHeaderCategory() {
        // Also sets a header entry. Under GK it matches the GK layout, and under default it uses a
        // dedicated header layout.
        return getLayout(MCQTheme.Builder()
                .setMockHeader(R.layout.mcq_item_list_mock_test_gk)
                .setMockDesignGk(R.layout.mcq_item_list_mock_test_gk)
                .setMockDefault(R.layout.mcq_item_list_mock_test_header));
    }

    public int getCardViewColor() {
        // Unlike getActionBarColor, this overload takes no Context, so the inherited no-context
        // getColor resolves it.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_gk_card_color)
                .setMockDefault(R.color.themeBackgroundCardColor));
    }

    public int getAdapterLayoutResult() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_item_result_gk)
                .setMockDefault(R.layout.mcq_item_result));
    }


    public int getProfileDrawable() {
        return getDrawable(MCQTheme.Builder()
                .setMockDesignGk(R.drawable.mcq_view_profile_gk)
                .setMockDesignSelfStudy(R.drawable.mcq_view_profile_self_study)
                .setMockDefault(R.drawable.mcq_view_profile));
    }

    public int getTestColorQue(int getTestQueColor) {
        // The caller's color is used only for the self-study design. GK falls back to whatever the
        // inherited getColor gives when no GK entry is set, and default uses themeTextColor.
        return getColor(MCQTheme.Builder()
                .setMockDesignSelfStudy(getTestQueColor)
                .setMockDefault(R.color.themeTextColor));
    }

    public int getTestColorQueTag(int getTestQueColor) {
        // Returns the argument unchanged for every design, with no builder lookup.
        return getTestQueColor;
    }

    public int getBgCardColorQueCountResult(Context context) {
        // The Context overload of getColor is used here. Self study gets its own question-analysis
        // background.
        return getColor(context, MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_gk_window_background)
                .setMockDesignSelfStudy(R.color.mcq_color_bg_que_analysis)
                .setMockDefault(R.color.themeWindowBackgroundWhite));
    }

    public int getBgColorQueCountResult() {
        // Self study gets a transparent background, so the view behind the question-count area
        // shows through.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_test_default_question_bg_menu_color_gk)
                .setMockDesignSelfStudy(android.R.color.transparent)
                .setMockDefault(R.color.themeWindowBackground));
    }

    public int getBgCardColorQueCount(Context context) {
        return getColor(context, MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_gk_window_background)
                .setMockDesignSelfStudy(R.color.mcq_color_self_study_test_side_bar_bg)
                .setMockDefault(R.color.themeWindowBackgroundWhite));
    }

    public int getBgColorQueCount() {
        // Has no self-study entry, unlike the Context variant getBgCardColorQueCount above.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_test_default_question_bg_menu_color_gk)
                .setMockDefault(R.color.themeWindowBackground));
    }

    public int getAdapterLayoutQueCount(Boolean isTwoColumn) {
        // isTwoColumn must not be null, because the ternary unboxes it. True selects the
        // self-study grid layout and false the list layout. The flag has no effect for GK or
        // default.
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_adapter_count_gk)
                .setMockDesignSelfStudy(isTwoColumn ? R.layout.mcq_adapter_count_self_study_grid : R.layout.mcq_adapter_count_self_study)
                .setMockDefault(R.layout.mcq_adapter_count));
    }

    public void setBackgroundQueCountBubble(View tvPosition, int status, boolean isSeeAnswer, boolean isVisible) {
        // Branches on the raw design ids, not on the builder. Both GK and default show or hide the
        // bubble by isVisible; only the drawable differs between them.
        switch (selectedTheme) {
            case 10002:
                tvPosition.setBackgroundResource(R.drawable.bg_mcq_circle_position_gk);
                tvPosition.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                break;
            case 10003:
                // status: 1 correct, 2 wrong, 3 skipped
                if (status == MCQConstant.QUE_ATTEMPTED_CORRECT) {
                    tvPosition.setBackgroundResource(isSeeAnswer ? R.drawable.bg_mcq_circle_mcq_green : R.drawable.bg_mcq_circle_mcq_select);
                    tvPosition.setVisibility(View.VISIBLE);
                } else if (status == MCQConstant.QUE_ATTEMPTED_WRONG) {
                    tvPosition.setBackgroundResource(isSeeAnswer ? R.drawable.bg_mcq_circle_mcq_red : R.drawable.bg_mcq_circle_mcq_select);
                    tvPosition.setVisibility(View.VISIBLE);
                } else if (status == MCQConstant.QUE_ATTEMPTED_SKIP) {
                    tvPosition.setBackgroundResource(R.drawable.bg_mcq_circle_mcq_skip);
                    tvPosition.setVisibility(View.VISIBLE);
                } else {
                    // Any other status, such as an unattempted question, hides the bubble.
                    tvPosition.setVisibility(View.GONE);
                }
                break;
            default:
                tvPosition.setBackgroundResource(R.drawable.bg_mcq_circle_position);
                tvPosition.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public int getLeaderboardBackgroundColorUserSelection() {
        // Has no self-study entry, so self study relies on the inherited getColor.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_leaderboard_background_color_user_selection_gk)
                .setMockDefault(R.color.mcq_leaderboard_background_color_user_selection));
    }

    public int getActivityLayoutBookmark() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_layout_list_gk)
                .setMockDefault(R.layout.mcq_layout_list));
    }

    public int getAdapterLayoutBookmark() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_adapter_bookmark_list_gk)
                .setMockDefault(R.layout.mcq_adapter_bookmark_list));
    }

    public int getAdapterLayoutLeaderBoard() {
        // One of the getters that sets all three designs, as do the test, bookmark-test,
        // leaderboard and result activity layouts below.
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_adapter_mock_leader_board_gk)
                .setMockDesignSelfStudy(R.layout.mcq_adapter_mock_leader_board_self_study)
                .setMockDefault(R.layout.mcq_adapter_mock_leader_board));
    }

    public int getActivityLayoutTest() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_activity_without_swipe_gk)
                .setMockDesignSelfStudy(R.layout.mcq_activity_without_swipe_self_study)
                .setMockDefault(R.layout.mcq_activity_without_swipe));
    }

    public int getActivityLayoutTestBookmark() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_activity_bookmark_view_gk)
                .setMockDesignSelfStudy(R.layout.mcq_activity_bookmark_view_self_study)
                .setMockDefault(R.layout.mcq_activity_bookmark_view));
    }

    public int getActivityLayoutLeaderBoard() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_activity_mock_leaderboard_gk)
                .setMockDesignSelfStudy(R.layout.mcq_activity_mock_leaderboard_self_study)
                .setMockDefault(R.layout.mcq_activity_mock_leaderboard));
    }

    public int getActivityLayoutResult() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_activity_result_gk)
                .setMockDesignSelfStudy(R.layout.mcq_activity_result_self_study)
                .setMockDefault(R.layout.mcq_activity_result));
    }

    public int getActivityLayoutInstruction() {
        // The instruction and category screens have no self-study layout.
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_activity_mock_test_instruction_gk)
                .setMockDefault(R.layout.mcq_activity_mock_test_instruction));
    }

    public int getActivityLayoutCategory() {
        return getLayout(MCQTheme.Builder()
                .setMockDesignGk(R.layout.mcq_activity_category_gk)
                .setMockDefault(R.layout.mcq_activity_category));
    }

    public int getColorAttempt() {
        // Attempted and not-attempted colors come as a pair and are used to tell the two category
        // states apart.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_category_attempt_color_gk)
                .setMockDefault(R.color.colorPrimary));
    }

    public int getColorNotAttempt() {
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_category_not_attempt_color_gk)
                .setMockDefault(R.color.mcq_category_not_attempt_color));
    }

    public int getTestBackgroundColorQue() {
        // In self study the question background reuses the test action-bar color, so the question
        // area blends with the bar above it.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_gk_window_background)
                .setMockDesignSelfStudy(R.color.mcq_color_self_study_test_action_bar_color)
                .setMockDefault(R.color.mcq_test_question_background_color));
    }

    public int getTestBackgroundColorDirection() {
        // The direction background matches the question background for GK but has no self-study
        // entry.
        return getColor(MCQTheme.Builder()
                .setMockDesignGk(R.color.mcq_gk_window_background)
                .setMockDefault(R.color.themeWindowBackground));
    }

}
