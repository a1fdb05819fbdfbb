/*
 * Shows help questions as an expandable list. Each row shows the question title; when isSelection
 * is set, the row at selectedPos also shows its answer in a WebView, with a minus icon. The
 * adapter never changes the selection itself: a row tap only reports its position to
 * OnCustomClick, and the caller sets isSelection and selectedPos and rebinds. Question text passes
 * through removePadding on the SDK's database object and is then parsed as HTML.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.HelpQuestionBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class HelpQuestionAdapter extends RecyclerView.Adapter<HelpQuestionAdapter.ViewHolder> {
    private List<HelpQuestionBean> children;
    private OnCustomClick onCustomClick;
    private boolean isSelection=false;
    /**
     * Only used while isSelection is true; defaults to 0, the first row.
     */
    private int selectedPos;

    public HelpQuestionAdapter(List<HelpQuestionBean> children, OnCustomClick onCustomClick) {
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    /**
     * Wraps the answer in a minimal page whose body text uses the given color and a large font;
     * data is inserted as it is.
     */
    private String htmlData(String data, String textColor) {
        return "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html>" +
                "<head>" +
                "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "body{" +
                "color: " + textColor + "; " +
                "font-size:large; " +
                "}" +
                "</style>" +
                "<head>" +
                "<body>" + data + "</body></html>";
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public boolean isSelection() {
        return isSelection;
    }
    public void setDataWebView(WebView webview, String data) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        // Answers render in color #030, and relative references in the answer resolve against the
        // localhost base URL.
        webview.loadDataWithBaseURL("http://localhost", htmlData(data, "#030"), "text/html", "UTF-8", null);
    }
    /**
     * Takes effect on the next bind, so the caller has to notify the adapter.
     */
    public void setIsSelection(boolean isSelection) {
        this.isSelection = isSelection;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        HelpQuestionBean helpQuestionBean = children.get(position);
        if (helpQuestionBean != null) {
            // While the SDK instance is null nothing is bound, so the row keeps whatever its
            // recycled holder last showed.
            if(MockerPaidSdk.getInstance()!=null) {
                holder.tvTitle.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance().getDBObject().removePadding(helpQuestionBean.getQuestion())));
                // Only the expanded row loads its WebView; collapsed rows hide the bottom view and
                // keep any page loaded earlier.
                if(isSelection && position==selectedPos){
                    setDataWebView(holder.webView,helpQuestionBean.getAnswer());
                    holder.imageView.setImageResource(R.drawable.minus);
                    holder.vBottom.setVisibility(View.VISIBLE);
                }else {
                    holder.vBottom.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.plus);
                }
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paid_adapter_help_question, viewGroup, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        WebView webView;
        int position;
        ImageView imageView;
        TextView tvTitle;
        View vBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_add);
            tvTitle = itemView.findViewById(R.id.tv_title);
            webView=itemView.findViewById(R.id.wv_ans);
            vBottom=itemView.findViewById(R.id.ll_bottom);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reports the position saved at the last bind.
            onCustomClick.onCustomClick(position);

        }
    }

    public interface OnCustomClick {
        void onCustomClick(int pos);
    }
}
