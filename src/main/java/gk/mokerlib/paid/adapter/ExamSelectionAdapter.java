/*
 * Lists exams, each with a title, an image and a switch showing subscription status, and reports a
 * tapped row's position to an OnCustomClick listener. Image URLs are built by joining a shared
 * imagepath prefix to each exam's image name.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.ExamBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class ExamSelectionAdapter extends RecyclerView.Adapter<ExamSelectionAdapter.ViewHolder> {
    private List<ExamBean> children;
    private OnCustomClick onCustomClick;
    /**
     * Joined directly to each image name, with no separator inserted between them.
     */
    private String imagepath;

    public ExamSelectionAdapter(List<ExamBean> children, OnCustomClick onCustomClick, String imagepath) {
        this.children = children;
        this.onCustomClick = onCustomClick;
        this.imagepath=imagepath;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Saved before the null check, so a row with a null bean still reports its position when
        // tapped.
        holder.position = position;
        ExamBean examBean = children.get(position);
        if (examBean != null) {
            holder.tvTitle.setText(examBean.getTitle());
            // The switch is on when getHasSubscribe is non-empty and off when it is empty or null.
            // No listener is set on it, so it only reflects this value.
            holder.aSwitch.setChecked(!SupportUtil.isEmptyOrNull(examBean.getHasSubscribe()));
            // The image URL is imagepath plus the exam's image name. If either is empty the row
            // shows the placeholder.
            if(!SupportUtil.isEmptyOrNull(imagepath) && !SupportUtil.isEmptyOrNull(examBean.getImage())){
                try {
                    Picasso picasso = Picasso.get();
                    if (picasso != null) {
                        picasso.load(imagepath+examBean.getImage()).placeholder(R.drawable.exam_place_holder).into(holder.ivTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.ivTitle.setImageResource(R.drawable.exam_place_holder);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paid_adapter_exam_selection, viewGroup, false);
        return new ViewHolder(root);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        ImageView ivTitle;
        int position;
        Switch aSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            aSwitch = itemView.findViewById(R.id.switch_status);
            ivTitle = itemView.findViewById(R.id.iv_title);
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
