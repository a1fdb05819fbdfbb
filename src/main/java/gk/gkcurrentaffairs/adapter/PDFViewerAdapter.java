/*
 * Shows a strip of page numbers, one item per page from 0 to pageCount - 1. The item at
 * currentPosition is highlighted yellow. Tapping an item sends its zero-based page index to
 * OnCustomClick.
 */
package gk.gkcurrentaffairs.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.gkcurrentaffairs.R;

public class PDFViewerAdapter extends RecyclerView.Adapter<PDFViewerAdapter.ViewHolder> {
    /**
     * Both values are set only in the constructor, so moving the highlight means building a new
     * adapter.
     */
    private int  pageCount,currentPosition;
    private OnCustomClick onCustomClick;

    public PDFViewerAdapter(OnCustomClick onCustomClick, int currentPosition, int pageCount){
        this.onCustomClick = onCustomClick;
        this.pageCount = pageCount;
        this.currentPosition = currentPosition;
    }
    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onCreateViewHolder always creates an ArticleViewHolder, so this check always passes
        // here.
        if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleViewHolder = ((ArticleViewHolder) holder);
            articleViewHolder.position = position;
            // Labels are one-based: position 0 shows "1" and position 9 shows "10".
            articleViewHolder.textView.setText(""+(position+1));
            if(position == currentPosition){
                articleViewHolder.textView.setBackgroundColor(Color.YELLOW);
            }else {
                // The white reset clears the yellow a recycled view may carry from the current
                // page.
                articleViewHolder.textView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);
        return new ArticleViewHolder(view,onCustomClick);
    }

    // inner class to hold a reference to each item of RecyclerView
    class ArticleViewHolder extends ViewHolder implements View.OnClickListener{

        TextView textView;
        int position;

        OnCustomClick onClick;

        public ArticleViewHolder(View view, OnCustomClick onClick){
            super(view);
            this.onClick = onClick;
            textView = view.findViewById(R.id.tv_page);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the zero-based index stored during bind, not the one-based label.
            this.onClick.onCustomItemClick(position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View view){
            super(view);
        }
    }

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }
}
