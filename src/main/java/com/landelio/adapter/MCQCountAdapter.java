/*
 * Feeds a RecyclerView of numbered question slots for a multiple-choice test. Each row shows its
 * 1-based number, styled by its answer state, and in list mode with question data it also shows
 * the question HTML in a WebView. onBindViewHolder drives each row: it sets the label, asks
 * handleMode to style it from dataAns, then picks WebView content and row colors through
 * getWebViewBGColor and getSlotBGColor, which both depend on isGridView and the self-study theme.
 * Row taps and WebView finger-ups both report the bound position through OnItemClick. isGridView
 * also chooses the layout in onCreateViewHolder, so a change made with setGridView reaches layouts
 * only for holders created afterward.
 */
package com.landelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.MCQTheme;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.util.Logger;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

public class MCQCountAdapter extends RecyclerView.Adapter<MCQCountAdapter.MyViewHolder> {

    /**
     * One-based number of the current question; the row at position count - 1 is treated as
     * current, so count 5 marks position 4, the row labelled 5.
     */
    private final int count;
    private final int totalQue;
    private final MCQCountAdapter.OnItemClick onItemClick;
    /**
     * Answer state per position, matched against the MCQConstant attempt codes; when it holds
     * fewer than totalQue entries, handleMode falls back to a plain grey look for the missing
     * rows.
     */
    private final ArrayList<Integer> dataAns;
    /**
     * Starts true, and the first constructor leaves it that way, so that adapter uses the grid
     * layout until setGridView is called.
     */
    private Boolean isGridView = true;
    /**
     * Question beans read by position in list mode; the first constructor sets this to null, which
     * keeps every WebView hidden.
     */
    private final ArrayList<MCQBaseMockTestBean> data;
    /**
     * These colors are kept as strings so they can go both to Color.parseColor and straight into
     * the WebView's CSS.
     */
    private final String textColor;
    private final MCQTemplate mcqTheme;
    private final String bgColor;
    private final String bgColorLite;
    private final String bgColorDark;
    private final int bgCardColor;
    private final boolean seeAnswer;

    /**
     * Variant without question data, styled with the result-screen background and card colors from
     * MCQTemplate.
     */
    public MCQCountAdapter(Context context, int count, int totalQue, OnItemClick onItemClick, ArrayList<Integer> dataAns, boolean seeAnswer) {
        this.data = null;
        this.count = count;
        this.totalQue = totalQue;
        this.onItemClick = onItemClick;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;

        mcqTheme = new MCQTemplate();
        textColor = MCQUtil.getColor(context, R.color.themeTextColor);
        bgColor = MCQUtil.getColor(context, mcqTheme.getBgColorQueCountResult());
        bgColorLite = MCQUtil.getColor(context, R.color.mcq_color_self_study_test_que_count_bg_lite);
        bgColorDark = MCQUtil.getColor(context, R.color.mcq_color_self_study_test_que_count_bg_dark);
        bgCardColor = mcqTheme.getBgCardColorQueCountResult(context);
    }

    /**
     * Variant that takes the layout mode and the question list, styled with the regular
     * question-count colors.
     */
    public MCQCountAdapter(Context context, Boolean isGridView, ArrayList<MCQBaseMockTestBean> data, int count, int totalQue, OnItemClick onItemClick, ArrayList<Integer> dataAns, boolean seeAnswer) {
        this.isGridView = isGridView;
        this.data = data;
        this.count = count;
        this.totalQue = totalQue;
        this.onItemClick = onItemClick;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;

        mcqTheme = new MCQTemplate();
        textColor = MCQUtil.getColor(context, R.color.themeTextColor);
        bgColor = MCQUtil.getColor(context, mcqTheme.getBgColorQueCount());
        bgColorLite = MCQUtil.getColor(context, R.color.mcq_color_self_study_test_que_count_bg_lite);
        bgColorDark = MCQUtil.getColor(context, R.color.mcq_color_self_study_test_que_count_bg_dark);
        bgCardColor = mcqTheme.getBgCardColorQueCount(context);
    }

    /**
     * Row background as a color int: the card color in grid mode or outside the self-study theme,
     * otherwise alternating stripes, e.g. position 0 gets the lite color and position 1 the dark
     * one.
     */
    private int getSlotBGColor(int pos) {
        if (isGridView || !mcqTheme.isSelfStudyThemeSelected())
            return bgCardColor;
        else {
            return Color.parseColor(pos % 2 == 0 ? bgColorLite : bgColorDark);
        }
    }

    /**
     * String counterpart of getSlotBGColor for the WebView's CSS, with the same stripe rule but
     * the plain background color in place of the card color.
     */
    private String getWebViewBGColor(int pos) {
        if (isGridView || !mcqTheme.isSelfStudyThemeSelected())
            return bgColor;
        else {
            return pos % 2 == 0 ? bgColorLite : bgColorDark;
        }
    }

    /**
     * Answer states in dataAns: 1 and 2 differ only when seeAnswer is set (green versus red), 3 is
     * skipped, and anything else is unvisited. isCurrentQue is true only for the current
     * question's row.
     */
    private void handleMode(int pos, TextView tvCount, View vPosition, boolean isCurrentQue) {
        // Each MCQTheme builder holds one value per theme (default mock, GK, self-study), and
        // mcqTheme applies the one for the active theme; the position bubble is styled separately
        // from the same state.
        try {
            switch (dataAns.get(pos)) {
                case MCQConstant.QUE_ATTEMPTED_CORRECT:
                    // In self-study the current question's number is drawn in the accent color and
                    // every other number in black.
                    mcqTheme.setTextColor(tvCount, new MCQTheme().setMockDefault(android.R.color.white).setMockDesignGk(android.R.color.white)
                            .setMockDesignSelfStudy(isCurrentQue ? R.color.colorAccent : android.R.color.black));
                    mcqTheme.setBackgroundResource(tvCount, new MCQTheme().setMockDefault(seeAnswer ? R.drawable.bg_mcq_circle_mcq_green : R.drawable.bg_mcq_circle_mcq_select)
                            .setMockDesignGk(R.drawable.bg_mcq_circle_mcq_correct_and_attempt).setMockDesignSelfStudy(R.drawable.bg_mcq_self_study_que_count));
                    mcqTheme.setBackgroundQueCountBubble(vPosition, MCQConstant.QUE_ATTEMPTED_CORRECT, seeAnswer, isCurrentQue);
                    break;

                case MCQConstant.QUE_ATTEMPTED_WRONG:
                    mcqTheme.setTextColor(tvCount, new MCQTheme().setMockDefault(android.R.color.white).setMockDesignGk(android.R.color.white)
                            .setMockDesignSelfStudy(isCurrentQue ? R.color.colorAccent : android.R.color.black));
                    // Wrong answers turn red only when seeAnswer is set; otherwise they get the
                    // same drawables as correct ones.
                    mcqTheme.setBackgroundResource(tvCount, new MCQTheme().setMockDefault(seeAnswer ? R.drawable.bg_mcq_circle_mcq_red : R.drawable.bg_mcq_circle_mcq_select)
                            .setMockDesignGk(seeAnswer ? R.drawable.bg_mcq_circle_mcq_red : R.drawable.bg_mcq_circle_mcq_correct_and_attempt)
                            .setMockDesignSelfStudy(R.drawable.bg_mcq_self_study_que_count));
                    mcqTheme.setBackgroundQueCountBubble(vPosition, MCQConstant.QUE_ATTEMPTED_WRONG, seeAnswer, isCurrentQue);
                    break;

                case MCQConstant.QUE_ATTEMPTED_SKIP:

                    mcqTheme.setTextColor(tvCount, new MCQTheme().setMockDefault(android.R.color.black).setMockDesignGk(android.R.color.black)
                            .setMockDesignSelfStudy(android.R.color.black));
                    mcqTheme.setBackgroundResource(tvCount, new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_mcq_skip).setMockDesignGk(R.drawable.bg_mcq_circle_mcq_skip)
                            .setMockDesignSelfStudy(R.drawable.bg_mcq_self_study_que_count));
                    mcqTheme.setBackgroundQueCountBubble(vPosition, MCQConstant.QUE_ATTEMPTED_SKIP, seeAnswer, isCurrentQue);
                    break;

                // Any code not matched above, including unattempted questions, gets the grey
                // unvisited style.
                default:
                    mcqTheme.setTextColor(tvCount, new MCQTheme().setMockDefault(R.color.themeTextColor).setMockDesignGk(R.color.mcq_test_default_question_stroke_menu_color_gk)
                            .setMockDesignSelfStudy(isCurrentQue ? R.color.colorAccent : android.R.color.black));
                    mcqTheme.setBackgroundResource(tvCount, new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_grey)
                            .setMockDesignGk(R.drawable.bg_mcq_circle_grey_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_self_study_que_count));
                    mcqTheme.setBackgroundQueCountBubble(vPosition, MCQConstant.QUE_NOT_ATTEMPTED, seeAnswer, isCurrentQue);
                    break;
            }
        } catch (IndexOutOfBoundsException e) {
            vPosition.setVisibility(isCurrentQue ? View.VISIBLE : View.GONE);
            Logger.d(Logger.getClassPath(this.getClass(), "handleMode"), e.toString());

            tvCount.setTextColor(ContextCompat.getColor(tvCount.getContext(), R.color.themeTextColor));
            tvCount.setBackgroundResource(R.drawable.bg_mcq_circle_grey);
        }
    }

    /**
     * Wraps the question HTML in a page whose body rule starts with the given color; callers
     * append extra CSS inside color, so with text color T and background B the rule reads
     * body{color: T; background-color: B; ...}.
     */
    private String htmlData(String question, String color) {
        String header = "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><style type=\"text/css\">"
                + "body{color: " + color + "; font-size:large; font-family:roboto_regular; }"
                + "</style><head><body>";
        String footer = "</body></html>";
        return header + question + footer;
    }

    /**
     * Tints the drawable only where it already has pixels (SRC_ATOP); API 29 and up use
     * BlendModeColorFilter, and earlier versions use the PorterDuff overload. colors must be a
     * string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public static void setColorFilter(@NonNull Drawable drawable, String colors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(colors), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(Color.parseColor(colors), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setDataWebView(WebView wvDetail, String question, int pos) {
        // The asset base URL lets relative references in the question HTML resolve against the
        // app's assets folder.
        wvDetail.loadDataWithBaseURL("file:///android_asset/", htmlData(question, textColor + "; background-color: " + getWebViewBGColor(pos)), "text/html", "UTF-8", null);
    }

    @Override
    public int getItemCount() {
        // The row count comes from totalQue rather than from dataAns or data, and onBindViewHolder
        // indexes both lists by the row position.
        return this.totalQue;
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setEnableDefaultWebViewSettings(WebView wvDetail) {
        if (wvDetail != null) {
            WebSettings setting = wvDetail.getSettings();
            // File access combined with the asset base URL from setDataWebView lets the page load
            // local asset files.
            setting.setAllowFileAccess(true);
            setting.setAppCacheEnabled(true);
            wvDetail.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    /**
     * Rows pick up the new value on their next bind; the layout is chosen only when
     * onCreateViewHolder creates a holder.
     */
    public void setGridView(boolean gridView) {
        isGridView = gridView;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String title = "" + (position + 1);
        holder.title.setText(title);
        // position == count - 1 flags the current question, e.g. count 3 highlights the row
        // labelled 3.
        handleMode(position, holder.title, holder.vPosition, (position == count - 1));
        // Stored on the holder so the click and touch callbacks can report the row they belong to.
        holder.position = position;
        if (isGridView) {
            holder.wvDetail.setVisibility(View.GONE);
        } else {
            if (data == null) {
                holder.wvDetail.setVisibility(View.GONE);
            } else {
                String question = data.get(position).getOptionQuestion();
                setDataWebView(holder.wvDetail, question, position);
                holder.wvDetail.setVisibility(View.VISIBLE);
            }
        }
        // A transparent WebView lets mainView's stripe or card color show behind the question
        // text.
        holder.wvDetail.setBackgroundColor(Color.TRANSPARENT);
        holder.mainView.setBackgroundColor(getSlotBGColor(position));
        // In self-study list mode the number bubble is tinted with the opposite stripe color, dark
        // on lite rows and lite on dark rows.
        if (!isGridView && mcqTheme.isSelfStudyThemeSelected()) {
            setColorFilter(holder.title.getBackground(), (position % 2 == 0) ? bgColorDark : bgColorLite);
        }
    }

    @NonNull
    @Override
    public MCQCountAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MCQCountAdapter.MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(mcqTheme.getAdapterLayoutQueCount(isGridView), parent, false), viewType, onItemClick);
    }

    /**
     * Holds one row's views and forwards both row clicks and WebView finger-ups to OnItemClick
     * with the last bound position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        public int position;
        TextView title;
        View vPosition;
        int color;
        OnItemClick onItemClick;
        private final WebView wvDetail;
        private final View mainView;

        @SuppressLint("ClickableViewAccessibility")
        MyViewHolder(View itemView, int viewType, OnItemClick onItemClick) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_adp_mcq_count);
            wvDetail = itemView.findViewById(R.id.wv_detail);
            vPosition = itemView.findViewById(R.id.v_position);
            mainView = itemView.findViewById(R.id.main_view);

            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            // The WebView's touch events go through onTouch so that taps on the question text
            // still count as row taps.
            wvDetail.setOnTouchListener(this);
            wvDetail.setBackgroundColor(Color.TRANSPARENT);
            setEnableDefaultWebViewSettings(wvDetail);
            // The position marker's background is set once per holder, with default and GK theme
            // drawables only.
            mcqTheme.setBackgroundResource(vPosition, new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_position).setMockDesignGk(R.drawable.bg_mcq_circle_position_gk));
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for DOWN keeps the rest of the gesture coming to this listener. Any
            // UP counts as a tap, even after movement, while MOVE, CANCEL and OUTSIDE are consumed
            // before the WebView sees them.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    onItemClick.onItemClick(position);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    return true;
                default:
                    return false;
            }
            return true;
        }
    }
}
