/*
 * Lists help categories by title and reports a tapped row's position to an OnCustomClick listener,
 * which maps it back to its own list.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.CatBean;

import java.util.List;

public class HelpSupportAdapter extends RecyclerView.Adapter<HelpSupportAdapter.ViewHolder> {
    private List<CatBean> children;
    private OnCustomClick onCustomClick;

    public HelpSupportAdapter(List<CatBean> children, OnCustomClick onCustomClick) {
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Saved for onClick, which reports the position from the last bind.
        holder.position = position;
        CatBean catBean = children.get(position);
        // A null entry leaves the title shown by the recycled holder.
        if (catBean != null) {
            holder.tvTitle.setText(catBean.getTitle());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paid_adapter_help_support, viewGroup, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            onCustomClick.onCustomClick(position);

        }
    }

    public interface OnCustomClick {
        void onCustomClick(int pos);
    }
}
