/*
 * Lists question-and-answer entries for one of three pages chosen by pageType. Page 0 shows
 * questions with their answer count; any other value shows the answer text with its like count.
 * Only pageType 1 shows a delete control, which hands the answer id and the row's current position
 * to onDeleteAnswerListener. Tapping elsewhere on a row opens ProductQADetailActivity for the
 * question id.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ProductQADetailActivity;
import com.alvatix.mamiaomiao.entity.ProductMyQABean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Rows of 我的提问 (pageType 0), 我的回答 (1) and 我的点赞 (2): the product, the question and, for
 * answers, the answer; only my answers can be deleted. A tap opens the question.
 */
public class ProductMyQAAdapter extends RecyclerView.Adapter<ProductMyQAAdapter.ViewHolder> {
    private Context context;
    private List<ProductMyQABean> list;
    /**
     * Fixed for the adapter's life; it decides which texts each row shows and whether delete is
     * visible.
     */
    private int pageType;
    private onDeleteAnswerListener listener;

    public ProductMyQAAdapter(Context context, List<ProductMyQABean> list, int pageType, onDeleteAnswerListener listener) {
        this.context = context;
        this.list = list;
        this.pageType = pageType;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_my_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductMyQABean bean = list.get(position);
        holder.tvProductName.setText(bean.getProductName());
        // An empty or null picture path skips the network load and shows the local placeholder
        // directly.
        if (!TextUtils.isEmpty(bean.getProductPicture())) {
            // Any "{0}" in the stored path is replaced with a fixed size before the upload prefix
            // is prepended; for example, "/p/a_{0}.jpg" becomes "/p/a_200x200.jpg".
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getProductPicture().replace("{0}", "200x200"), holder.imgProduct, R.mipmap.test);
        } else {
            holder.imgProduct.setImageResource(R.mipmap.test);
        }
        holder.tvQuestion.setText(bean.getQuestion());
        holder.tvTime.setText(bean.getCreateTime());
        // Question pages hide the answer line; every other pageType, including 2, shows the answer
        // and like count.
        if (pageType == 0) {
            holder.tvAnswer.setVisibility(View.GONE);
            holder.tvCount.setText(bean.getAnswerCount() + "个回答");
        } else {
            // Visibility is set in both branches because holders are recycled and may keep the
            // state of a previous row.
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setText(bean.getAnswer());
            holder.tvCount.setText(bean.getLikeCount() + "人点赞");
        }
        // The delete listener is attached on every page, but the control is visible only when
        // pageType is 1.
        holder.tvDelete.setVisibility(pageType == 1 ? View.VISIBLE : View.GONE);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getAdapterPosition at tap time, so the caller gets the row's current
                // index rather than the one it had when bound.
                listener.onAnswerDelted(bean.getAnswerId(), holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductQADetailActivity.ActionStart(context, bean.getQuestionId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onDeleteAnswerListener {
        void onAnswerDelted(String answerId, int adapterPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView tvProductName, tvQuestion, tvAnswer, tvTime, tvCount, tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_qa_product);
            tvProductName = itemView.findViewById(R.id.tv_qa_product_name);
            tvQuestion = itemView.findViewById(R.id.tv_qa_question);
            tvAnswer = itemView.findViewById(R.id.tv_qa_answer);
            tvTime = itemView.findViewById(R.id.tv_qa_time);
            tvCount = itemView.findViewById(R.id.tv_qa_count);
            tvDelete = itemView.findViewById(R.id.tv_qa_delete);
        }
    }
}
