/*
 * Lists bookmarked questions. Each row shows a date, an optional section name and the question
 * HTML in a WebView, on top of a native-ads list base class that is given the same list. A row
 * tap, or a single tap in the WebView, hands the whole list to SingletonPaidQuestionList and opens
 * BookmarkViewActivity at that position. The delete view runs TaskBookmarkUpdate for the question
 * and, on success, removes the row from the list and notifies the adapter. isLangEng chooses
 * between the Eng and Hin question text, and setLangEng can change it.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.util.WebViewUtil;
import com.midanix.adapter.NativeAdsListAdapter;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BookmarkViewActivity;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.tasks.TaskBookmarkUpdate;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SingletonPaidQuestionList;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;

public class BookmarkListAdapter extends NativeAdsListAdapter {
    private ArrayList<PaidQuestion> paidQuestions;
    private Context context;
    private boolean isLangEng;
    private final DbHelper dbHelper;

    public BookmarkListAdapter(ArrayList<PaidQuestion> paidQuestions, boolean isLangEng, Activity context) {
        // The question list and the ad card layout go to NativeAdsListAdapter; the bind method
        // below uses its position directly as an index into paidQuestions.
        super(context,paidQuestions, R.layout.paid_ads_native_unified_card,null);
        this.paidQuestions = paidQuestions;
        this.isLangEng=isLangEng;
        this.context = context;
        // Fetched once from the SDK singleton and used by every delete.
        dbHelper = MockerPaidSdk.getInstance().getDbHelper();
    }

    private String getQuestion(int pos) {
        // When isLangEng is true this reads getOptionQuestionEng, otherwise getOptionQuestionHin.
        return isLangEng ? paidQuestions.get(pos).getOptionQuestionEng() : paidQuestions.get(pos).getOptionQuestionHin();
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this class's ViewHolder is filled in here; other holder types are not touched.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).position = position;
            ((ViewHolder) holder).tvDate.setText(paidQuestions.get(position).getCreatedAt());
            // The section name view is hidden when the name is empty and shown again otherwise,
            // because holders are recycled.
            if (!SupportUtil.isEmptyOrNull(paidQuestions.get(position).getSecName())) {
                ((ViewHolder) holder).tvCatName.setText(paidQuestions.get(position).getSecName());
                ((ViewHolder) holder).tvCatName.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).tvCatName.setVisibility(View.GONE);
            }
            setDataWebView(((ViewHolder) holder).webView, getQuestion(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_section_result_bookmark, parent, false);
        return new ViewHolder(itemView);
    }

    public void setDataWebView(WebView webview, String data) {
        // The transparent background lets the card color show through; text and background colors
        // come from theme resources.
        webview.setBackgroundColor(0);
        WebViewUtil.setDataWebView(webview, data, SupportUtil.getColor(webview.getContext(), R.color.themeTextColor), SupportUtil.getColor(webview.getContext(), R.color.themeBackgroundCardColor));
    }

    /**
     * Takes effect on the next bind; no change is notified here.
     */
    public void setLangEng(boolean isLangEng){
        this.isLangEng=isLangEng;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        TextView tvCatName;
        TextView tvDate;
        WebView webView;
        /**
         * Set on each bind; deleteQuestion and openQuestion use it as the index into
         * paidQuestions.
         */
        int position;
        private final View delete;
        private final GestureDetector tapDetector;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCatName = itemView.findViewById(R.id.tv_cat_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            delete=itemView.findViewById(R.id.ll_delete);
            webView = itemView.findViewById(R.id.wv_que);
            webView.setOnTouchListener(this);
            // Taps on the WebView go to the WebView rather than to the row's click listener, so
            // single taps are recognised here to open the question.
            tapDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    openQuestion();
                    return false;
                }
            });
            itemView.setOnClickListener(this);
            delete.setOnClickListener(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        private void deleteQuestion(){
            PaidQuestion question=paidQuestions.get(position);
            // Sends the question together with its mock id, section id and section name. The list
            // changes only on success; an error leaves the row in place.
            new TaskBookmarkUpdate(dbHelper, question, question.getMockId(), question.getSecId(), question.getSecName(), new PaidResponse.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                   // Removes the item at the stored index, then notifies the removal and rebinds
                   // the rows from there on, so later holders pick up their shifted positions.
                   paidQuestions.remove(position);
                    getAdapter().notifyItemRemoved(position);
                    getAdapter().notifyItemRangeChanged(position, getAdapter().paidQuestions.size());
                }

                @Override
                public void onError(Exception e) {

                }
            }).execute();
        }
        private void openQuestion(){
            // The viewer reads the full list from the singleton, so only the index travels in the
            // intent.
            SingletonPaidQuestionList.getInstance().setPaidQuestions(paidQuestions);
            Intent intent = new Intent(context, BookmarkViewActivity.class);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.ll_delete){
                deleteQuestion();
            }else {
                openQuestion();
            }
        }

        /**
         * Returns false so the WebView still gets the event for scrolling and zoom; only a tap
         * opens the question.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            tapDetector.onTouchEvent(event);
            return false;
        }

        final BookmarkListAdapter getAdapter() {
            return BookmarkListAdapter.this;
        }
    }
}
