/*
 * Pages through a test one question at a time, rendering the question and options A to E in
 * separate WebViews. In quiz mode the first tap on an option records its letter in dataSelect,
 * sets that page's dataAns entry to 1 (correct) or 2 (wrong), colours the options and reports to
 * OnCustomOnTouch. In solution mode options take no touches and each page shows the chosen option
 * in red and the correct one in green. setViewPager, setDataAns and setDataSelect must be called
 * before pages are built or touched. All three lists are indexed by page position.
 */
package gk.gkcurrentaffairs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.MockTestBean;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MCQQueAdapter extends PagerAdapter implements View.OnTouchListener {
    private int colorRed;
    private int colorGreen;
    private ArrayList<MockTestBean> data;
    private boolean isSolution = false;
    private ViewPager viewPager;
    private LayoutInflater inflater;
    /**
     * Maps a page position to the view id of the option tapped on it, so a page rebuilt later can
     * recolour that option.
     */
    private HashMap<Integer, Integer> webViewHashMap;
    private OnCustomOnTouch onCustomOnTouch;
    /**
     * Background colour of the question WebView.
     */
    private String color;
    private ArrayList<String> dataSelect;

    public ArrayList<String> getDataSelect() {
        return dataSelect;
    }

    public void setDataSelect(ArrayList<String> dataSelect) {
        this.dataSelect = dataSelect;
    }

    private ArrayList<Integer> dataAns;

    public void setDataAns(ArrayList<Integer> dataAns) {
        this.dataAns = dataAns;
    }

    public MCQQueAdapter(ArrayList<MockTestBean> data, Context context, OnCustomOnTouch onCustomOnTouch) {
        this.data = data;
        this.onCustomOnTouch = onCustomOnTouch;
        inflater = LayoutInflater.from(context);
        webViewHashMap = new HashMap<>(data.size());
        color = "#3F51B5";
        colorGreen = SupportUtil.getColor(R.color.green_mcq_paid, context);
        colorRed = SupportUtil.getColor(R.color.wrong_red, context);
    }

    private String htmlData(String data, String color) {
        StringBuilder html = new StringBuilder();
        html.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        html.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
        html.append("<style type=\"text/css\">");
        // color is pasted into the CSS unchanged: the question passes "#FFF; background-color:
        // #3F51B5", giving white text on that background, while options pass "#000".
        html.append("body{color: " + color + "; font-size:large; }");
        html.append("</style><head><body>");
        html.append(data);
        html.append("</body></html>");
        return html.toString();
    }

    public void setSolution(boolean solution) {
        isSolution = solution;
    }

    public boolean isSolution() {
        return isSolution;
    }

    public interface OnCustomOnTouch {
        void onCustomOnTouch(View v, boolean isSave, ArrayList<Integer> dataAns);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // One page per question in data.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.item_pager_mcq, container, false);
        // The position tag lets handleAns and onTouch find this page through
        // viewPager.findViewWithTag.
        layout.setTag(position);
        // Added to the container before initViews so the tag lookup in handleAns can already find
        // the page.
        container.addView(layout);
        initViews(layout, position);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void initViews(View v, int positin) {
        WebView wvQue = (WebView) v.findViewById(R.id.wv_que);
        WebView wvAnsOne = (WebView) v.findViewById(R.id.wv_ans_one);
        WebView wvAnsTwo = (WebView) v.findViewById(R.id.wv_ans_two);
        WebView wvAnsThree = (WebView) v.findViewById(R.id.wv_ans_three);
        WebView wvAnsFour = (WebView) v.findViewById(R.id.wv_ans_four);
        WebView wvAnsFive = (WebView) v.findViewById(R.id.wv_ans_five);
        // Solution pages attach no touch listener, so their options cannot be answered.
        if (!isSolution) {
            wvAnsOne.setOnTouchListener(this);
            wvAnsTwo.setOnTouchListener(this);
            wvAnsThree.setOnTouchListener(this);
            wvAnsFour.setOnTouchListener(this);
            wvAnsFive.setOnTouchListener(this);
        }
        setDataWebView(wvQue, "<b>Que : </b>" + data.get(positin).getOptionQuestion(), true);
        setDataWebView(wvAnsOne, "A : " + data.get(positin).getOptionA(), false);
        setDataWebView(wvAnsTwo, "B : " + data.get(positin).getOptionB(), false);
        setDataWebView(wvAnsThree, "C : " + data.get(positin).getOptionC(), false);
        setDataWebView(wvAnsFour, "D : " + data.get(positin).getOptionD(), false);
        // Option E is made visible only when the question has one; otherwise the layout's own
        // visibility stands.
        if (!SupportUtil.isEmptyOrNull(data.get(positin).getOptionE())) {
            wvAnsFive.setVisibility(View.VISIBLE);
            setDataWebView(wvAnsFive, "E : " + data.get(positin).getOptionE(), false);
        }
        handleAns(positin, v);
    }


    /**
     * In solution mode the selected option is coloured red first and the correct one green
     * afterwards, so a correct choice ends up green. The lookup needs dataSelect filled for every
     * position and the page already attached to the ViewPager.
     */
    private void handleAns(int position, View v) {
        if (isSolution) {
            if (!SupportUtil.isEmptyOrNull(dataSelect.get(position))) {
                int id = getWebViewId(dataSelect.get(position).toUpperCase());
                if (id != 0)
                    if (viewPager.findViewWithTag(position).findViewById(id) != null)
                        viewPager.findViewWithTag(position).findViewById(id).setBackgroundColor(colorRed);
            }
            if (!SupportUtil.isEmptyOrNull(data.get(position).getOptionAns())) {
                int id = getWebViewId(data.get(position).getOptionAns().toUpperCase());
                if (id != 0)
                    if (viewPager.findViewWithTag(position).findViewById(id) != null)
                        viewPager.findViewWithTag(position).findViewById(id).setBackgroundColor(colorGreen);
            }
        } else {
            int ansState = dataAns.get(position);
            if (ansState != 0) {
                // onTouch stores this entry before it sets a nonzero state, so an answered page
                // has a recorded option view.
                int viewId = webViewHashMap.get(position);
                v.findViewById(viewId).setBackgroundColor(ansState == 1 ? colorGreen : colorRed);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView wvData, String html, boolean isBG) {
        wvData.getSettings().setJavaScriptEnabled(true);
        wvData.getSettings().setJavaScriptEnabled(true);
        wvData.getSettings().setSupportZoom(true);
        wvData.getSettings().setBuiltInZoomControls(true);
        wvData.getSettings().setDisplayZoomControls(false);
        // Options get black text on the default background; only the question gets white text on
        // the theme colour.
        String backGroundColor = "#000";
        if (isBG)
            backGroundColor = "#FFF; background-color: " + color;
        wvData.loadDataWithBaseURL("http://localhost", htmlData(html, backGroundColor), "text/html", "UTF-8", null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the finger-up event counts as a selection, and it always applies to the page
        // currently shown by the ViewPager.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int pos = viewPager.getCurrentItem();
            // Only an unanswered page (state 0) accepts an answer; later taps report isSave false
            // and change nothing.
            if (dataAns.get(pos) == 0) {
                String tempAns = null;
                int id = view.getId();
                if (id == R.id.wv_ans_one) {
                    tempAns = "A";
                } else if (id == R.id.wv_ans_two) {
                    tempAns = "B";
                } else if (id == R.id.wv_ans_three) {
                    tempAns = "C";
                } else if (id == R.id.wv_ans_four) {
                    tempAns = "D";
                } else if (id == R.id.wv_ans_five) {
                    tempAns = "E";
                }
                // Recorded even when the tap is wrong, so a rebuilt page can recolour the chosen
                // option red.
                webViewHashMap.put(pos, view.getId());
                if (!SupportUtil.isEmptyOrNull(tempAns)) {
                    dataSelect.set(pos, tempAns);
                    if (tempAns.equalsIgnoreCase(data.get(pos).getOptionAns())) {
                        dataAns.set(pos, 1);
                        view.setBackgroundColor(colorGreen);
                    } else {
                        dataAns.set(pos, 2);
                        view.setBackgroundColor(colorRed);
                        // On a wrong answer the correct option is also turned green, so the user
                        // sees both the choice and the right answer at once.
                        if (data.get(pos) != null) {
                            if (!SupportUtil.isEmptyOrNull(data.get(pos).getOptionAns())) {
                                int ansId = getWebViewId(data.get(pos).getOptionAns().toUpperCase());
                                if (ansId != 0)
                                    if (viewPager.findViewWithTag(pos).findViewById(ansId) != null)
                                        viewPager.findViewWithTag(pos).findViewById(ansId).setBackgroundColor(colorGreen);
                            }
                        }
                    }
                }
                onCustomOnTouch.onCustomOnTouch(view, true, dataAns);
            } else {
                onCustomOnTouch.onCustomOnTouch(view, false, dataAns);
            }
        }
        // Returning false leaves the event to the WebView, so scrolling and zoom keep working.
        return false;
    }

    /**
     * Maps an option letter to its WebView id and returns 0 for anything outside A to E, which
     * every caller checks. Callers upper-case the letter first, so lower-case answers match too.
     */
    private int getWebViewId(String tmpAns) {
        int returnId = 0;
        switch (tmpAns) {
            case "A":
                returnId = R.id.wv_ans_one;
                break;
            case "B":
                returnId = R.id.wv_ans_two;
                break;
            case "C":
                returnId = R.id.wv_ans_three;
                break;
            case "D":
                returnId = R.id.wv_ans_four;
                break;
            case "E":
                returnId = R.id.wv_ans_five;
                break;
        }
        return returnId;
    }
}
