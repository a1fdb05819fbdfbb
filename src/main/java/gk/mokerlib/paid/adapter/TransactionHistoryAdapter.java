/*
 * Binds TransactionHistoryBean rows from the list it was given and reports to its owner through
 * two interfaces. OnCustomClick receives taps on a row or on its help view. OnLoadMore is told
 * when the last row is bound. The holder keeps its bound position so that a click can name the
 * row.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.TransactionHistoryBean;

import java.util.List;

/**
 * The user's orders. Binding the last row asks for more; the help link reports a copy click.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {
    private final List<TransactionHistoryBean> list;
    private final OnCustomClick onCustomClick;
    private final OnLoadMore onLoadMore;

    public TransactionHistoryAdapter(List<TransactionHistoryBean> list, OnCustomClick onCustomClick, OnLoadMore onLoadMore) {
        this.list = list;
        this.onCustomClick = onCustomClick;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is saved for onClick and refreshed whenever the holder is reused.
        holder.position = position;
        TransactionHistoryBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvOrderId.setText("Order Id: " + bean.getOrderId());
        // A null amount shows empty text; an amount of 499 shows "Rs. 499".
        holder.tvAmount.setText(bean.getAmount() == null ? "" : "Rs. " + bean.getAmount());
        holder.tvStatus.setText(bean.getPaymentStatus());
        holder.tvDate.setText(bean.getCreatedAt());
        // This fires on every bind of the last row, including rebinds after scrolling away and
        // back. onLoadMore can therefore run more than once for the same end of the list. In a
        // one-item list it fires on the first bind.
        if (position == list.size() - 1) {
            onLoadMore.onLoadMore();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_transaction_history, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvOrderId, tvAmount, tvStatus, tvDate;
        int position;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvOrderId = view.findViewById(R.id.tv_order_id);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvStatus = view.findViewById(R.id.tv_status);
            tvDate = view.findViewById(R.id.tv_date);
            view.setOnClickListener(this);
            // The row and its help view share one listener, and onClick tells them apart by view
            // id.
            view.findViewById(R.id.tv_help).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // isCopyClick is true only for a tap on tv_help; a tap anywhere else on the row sends
            // false.
            onCustomClick.onCustomClick(position, v.getId() == R.id.tv_help);
        }
    }

    public interface OnCustomClick {
        void onCustomClick(int pos, boolean isCopyClick);
    }

    public interface OnLoadMore {
        void onLoadMore();
    }
}
