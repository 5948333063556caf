/*
 * Lists a product's questions in a RecyclerView, one row for each question. Each row shows the
 * question in bold and then either a no-answer note or the first answer with a count line and up
 * to three avatar slots. Tapping a row opens ProductQADetailActivity with that question's id and
 * the storeId given to the constructor. The questions list is stored as given, so getItemCount and
 * binding follow the caller's list.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ProductQADetailActivity;
import com.alvatix.mamiaomiao.entity.ProductQuestion;
import com.alvatix.mamiaomiao.manager.GlideManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProductQAListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductQuestion> questions;
    /**
     * Used only to pass on to the detail screen when a row is tapped.
     */
    private String storeId;

    public ProductQAListAdapter(Context context, List<ProductQuestion> questions, String storeId) {
        this.context = context;
        this.questions = questions;
        this.storeId = storeId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and viewType is ignored, so all holders are
        // ViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_qa_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sholder, final int position) {

        // Positions at or past the list's end are skipped, so such a holder keeps whatever it
        // showed before.
        if (position < questions.size()) {
            ViewHolder holder = (ViewHolder) sholder;

            ProductQuestion question = questions.get(position);

            // setFakeBoldText makes the paint draw strokes bold without switching the typeface.
            holder.txtQ.getPaint().setFakeBoldText(true);//对textview加粗
            holder.txtQ.setText(question.getQuestion());

            // TextUtils.isEmpty treats a null answer as empty, so both null and "" hide the answer
            // and count areas.
            if (TextUtils.isEmpty(question.getAnswer())) {
                //尚未有人回答
                holder.llA.setVisibility(View.GONE);
                holder.llMoreA.setVisibility(View.GONE);
                holder.txtNoAnswer.setVisibility(View.VISIBLE);
            } else {
                holder.llA.setVisibility(View.VISIBLE);
                holder.llMoreA.setVisibility(View.VISIBLE);
                holder.txtNoAnswer.setVisibility(View.GONE);
                holder.txtA.setText(question.getAnswer());
                // Example: with name "A" and num 3, the line reads "A等3人进行了回答"; with num 1 or
                // less, it reads "A进行了回答".
                if (question.getNum() > 1) {
                    holder.txtCommentNum.setText(question.getName() + "等" + question.getNum() + "人进行了回答");
                } else {
                    holder.txtCommentNum.setText(question.getName() + "进行了回答");
                }

                // All three slots are hidden first because a recycled holder may still show slots
                // from an earlier question.
                holder.avatar1.setVisibility(View.GONE);
                holder.avatar2.setVisibility(View.GONE);
                holder.avatar3.setVisibility(View.GONE);

                // The first two avatar paths are appended to the image host, and R.mipmap.test is
                // passed to loadImgError.
                if (question.getAvatars() != null && !question.getAvatars().isEmpty()) {
                    if (question.getAvatars().size() > 0) {
                        holder.avatar1.setVisibility(View.VISIBLE);
                        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + question.getAvatars().get(0), holder.avatar1, R.mipmap.test);
                    }

                    if (question.getAvatars().size() > 1) {
                        holder.avatar2.setVisibility(View.VISIBLE);
                        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + question.getAvatars().get(1), holder.avatar2, R.mipmap.test);
                    }

                    // The third slot becomes visible when there are more than two avatars or more
                    // than two answerers; no image is loaded into it in this method.
                    if (question.getAvatars().size() > 2 || question.getNum() > 2) {
                        holder.avatar3.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Replaces the row's click listener on every bind so it uses the current position.
            holder.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_q)
        ImageView imgQ;
        @BindView(R.id.txt_q)
        TextView txtQ;
        @BindView(R.id.ll_q)
        LinearLayout llQ;
        @BindView(R.id.txt_no_answer)
        TextView txtNoAnswer;
        @BindView(R.id.img_a)
        ImageView imgA;
        @BindView(R.id.txt_a)
        TextView txtA;
        @BindView(R.id.ll_a)
        LinearLayout llA;
        @BindView(R.id.avatar_1)
        CircleImageView avatar1;
        @BindView(R.id.avatar_2)
        CircleImageView avatar2;
        @BindView(R.id.avatar_3)
        CircleImageView avatar3;
        @BindView(R.id.txt_comment_num)
        TextView txtCommentNum;
        @BindView(R.id.ll_more_a)
        LinearLayout llMoreA;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onItemClick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the question at the position captured when this listener was set.
                    ProductQADetailActivity.ActionStart(context, questions.get(position).getQuestionId(), storeId);
                }
            });
        }
    }

    class GapViewHolder extends RecyclerView.ViewHolder {

        public GapViewHolder(View itemView) {
            super(itemView);
        }
    }
}
