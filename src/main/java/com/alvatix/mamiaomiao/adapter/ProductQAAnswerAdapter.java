/*
 * Shows the answers to one product question in a RecyclerView, optionally preceded by a single
 * header view that the caller supplies. When a header is set, adapter position 0 is the header
 * (view type 666) and position p, for p of 1 or more, shows answers.get(p-1); getItemCount,
 * getItemViewType, onBindViewHolder and every click handler apply this same one-row shift. Each
 * answer row shows the author, date, text, an official badge, an avatar and a like state. Taps on
 * the like area are reported to the listener, and taps on the name or avatar open a profile
 * screen.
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
import com.alvatix.mamiaomiao.activity.SocialDrInfoActivity;
import com.alvatix.mamiaomiao.activity.SocialMyAccountActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.configure.MySharedPreference;
import com.alvatix.mamiaomiao.entity.ProductQADetail;
import com.alvatix.mamiaomiao.manager.GlideManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProductQAAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Answers shown below the optional header; the list is stored as given, not copied, so the
     * count and contents follow the caller's list.
     */
    private List<ProductQADetail.AnswersBean> answers;
    /**
     * Receives taps on a row's like area, from the handler set in ViewHolder.onItemClick.
     */
    private onLikeAnswerListener listener;

    public ProductQAAnswerAdapter(Context context, List<ProductQADetail.AnswersBean> answers, onLikeAnswerListener listener) {
        this.context = context;
        this.answers = answers;
        this.listener = listener;
    }

    /**
     * Optional header; while it is non-null, every item count and every position-to-index mapping
     * in this adapter shifts by one.
     */
    View headerView;

    /**
     * Only stores the view and sends the RecyclerView no change notice, so rows that are already
     * laid out keep their old positions until they are rebound.
     */
    public void addHeader(View headerView) {
        this.headerView = headerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 666 only for position 0 when a header exists; the null check
        // here keeps a missing header from producing a HeaderViewHolder.
        if (viewType == 666 && headerView != null) {
            return new HeaderViewHolder(headerView);
        }
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_qa_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header holder has nothing to bind, so only answer rows go on from here.
        if (holder instanceof ViewHolder) {

            ProductQADetail.AnswersBean bean;

            // Example: with a header, position 3 shows answers.get(2); without one, it shows
            // answers.get(3). With a header, position 0 never gets here because its holder is a
            // HeaderViewHolder.
            if (headerView != null && position > 0) {
                bean = answers.get(position - 1);
            } else {
                bean = answers.get(position);
            }

            ViewHolder holder1 = (ViewHolder) holder;

            holder1.txtName.setText(bean.getName());
            holder1.txtDate.setText(bean.getCreateTime());
            holder1.txtAnswer.setText(bean.getAnswer());

            // INVISIBLE rather than GONE keeps the badge's space, so official and ordinary rows
            // lay out the same way.
            if(bean.isIsOfficial()){
                holder1.imgOffical.setVisibility(View.VISIBLE);
            }else{
                holder1.imgOffical.setVisibility(View.INVISIBLE);
            }

            // For a non-anonymous answer, the avatar URL is the image host plus the avatar path,
            // and ic_anonymous is passed to loadImgError; an anonymous answer always shows
            // ic_anonymous.
            if (!bean.isIsAnonymous()) {
                GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getAvatar(), holder1.imgAvatar, R.mipmap.ic_anonymous);
            } else {
                holder1.imgAvatar.setImageResource(R.mipmap.ic_anonymous);
            }

            // A liked answer shows qa_like and, only when its count is above 0, the count; with a
            // count of 0, txtUseful is not set in this branch. An unliked answer shows qa_unlike
            // with the label "有用" ("useful").
            if (bean.isIsLike()) {
                holder1.imgUseful.setImageResource(R.mipmap.qa_like);
                if (bean.getLikeCount() > 0) {
                    holder1.txtUseful.setText(String.valueOf(bean.getLikeCount()));
                }
            } else {
                holder1.imgUseful.setImageResource(R.mipmap.qa_unlike);
                holder1.txtUseful.setText("有用");
            }

            // Sets the click listeners again on every bind, replacing the ones from this recycled
            // holder's previous bind so they use the current position.
            holder1.onItemClick(position);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row becomes the header; all other positions use the default type.
        if (headerView != null && position == 0) {
            return 666;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The header adds one row: for example, 4 answers with a header give 5 items.
        if (headerView != null) {
            return answers.size() + 1;
        }
        return answers.size();
    }

    /**
     * Holds one answer row's views, filled by ButterKnife.bind; as an inner class, its handlers
     * read the adapter's headerView, answers, listener and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.img_offical)
        ImageView imgOffical;
        @BindView(R.id.img_useful)
        ImageView imgUseful;
        @BindView(R.id.txt_useful)
        TextView txtUseful;
        @BindView(R.id.ll_useful)
        LinearLayout llUseful;
        @BindView(R.id.txt_answer)
        TextView txtAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured at bind time, and each handler maps it back to an answer index
         * with the same header shift that onBindViewHolder uses.
         */
        public void onItemClick(final int position) {
            llUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(headerView != null){
                        // Taps whose index falls outside answers are ignored. Example: with a
                        // header and 2 answers, position 3 gives index 2, and the handler returns.
                        if(position-1 < 0 || position -1 > answers.size()-1){
                            return;
                        }
                        // The listener gets the answer id, its current like state and the raw
                        // adapter position (header included), not the list index.
                        listener.onLikeUnlikeAnswer(answers.get(position-1).getAnswerId(),answers.get(position-1).isIsLike(),position);
                    }else{
                        if(position < 0 || position > answers.size()-1){
                            return;
                        }
                        listener.onLikeUnlikeAnswer(answers.get(position).getAnswerId(),answers.get(position).isIsLike(),position);
                    }
                }
            });

            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ProductQADetail.AnswersBean bean;

                    if(headerView != null){
                        if(position-1 < 0 ){
                            return;
                        }

                        if (position - 1 > answers.size() - 1) {
                            return;
                        }

                        bean = answers.get(position - 1);
                    }else{
                        if(position < 0 || position > answers.size()-1){
                            return;
                        }
                        bean = answers.get(position);
                    }


                    // Null entries, anonymous answers and answers with no user id open nothing.
                    if (bean == null) {
                        return;
                    }

                    if (bean.isIsAnonymous()) {
                        return;
                    }

                    if (TextUtils.isEmpty(bean.getUserId())) {
                        return;
                    }

                    // Compares the author with the stored user id, which defaults to "" when none
                    // is stored; the user's own answers open the account page, and other answers
                    // open that author's profile by id.
                    String userId = MySharedPreference.get(Constant.USERID, "", context);

                    if (bean.getUserId().equals(userId)) {
                        SocialMyAccountActivity.ActionStart(context);
                    } else {
                        SocialDrInfoActivity.ActionStart(context, bean.getUserId());
                    }
                }
            });

            // Tapping the avatar uses the same index check and profile navigation as tapping the
            // name.
            imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ProductQADetail.AnswersBean bean;

                    if(headerView != null){
                        if (position-1 < 0) {
                            return;
                        }

                        if (position - 1 > answers.size() - 1) {
                            return;
                        }

                        bean = answers.get(position - 1);
                    }else{
                        if(position < 0 || position > answers.size()-1){
                            return;
                        }
                        bean = answers.get(position);
                    }

                    if (bean == null) {
                        return;
                    }

                    if (bean.isIsAnonymous()) {
                        return;
                    }

                    if (TextUtils.isEmpty(bean.getUserId())) {
                        return;
                    }

                    String userId = MySharedPreference.get(Constant.USERID, "", context);

                    if (bean.getUserId().equals(userId)) {
                        SocialMyAccountActivity.ActionStart(context);
                    } else {
                        SocialDrInfoActivity.ActionStart(context, bean.getUserId());
                    }
                }
            });
        }

    }

    /**
     * Wraps the caller's header view, which needs no binding.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called with the answer id, the like state at bind time and the adapter position.
     */
    public interface onLikeAnswerListener{
        void onLikeUnlikeAnswer(String answerId, boolean isLike,int position);
    }

}
