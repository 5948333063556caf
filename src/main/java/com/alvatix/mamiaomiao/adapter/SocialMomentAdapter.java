/*
 * Shows a list of social moments in a RecyclerView with two row kinds: a header row announcing new
 * updates and a full moment row. getItemViewType picks the kind from each moment's share type and
 * like count, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row
 * and wires its taps. The adapter shares the moments list with its caller and changes it in place:
 * binding clears photos on share moments, the like button flips the like flag, and tapping the
 * header removes the first item. Deletes, comments and like changes go out through
 * onMomentListener with the row position captured at bind time. Profile, share, media and news
 * screens are started directly from the adapter's context.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.ProductQADetailActivity;
import com.alvatix.mamiaomiao.activity.SocialDrInfoActivity;
import com.alvatix.mamiaomiao.activity.SocialMomentsNewsActivity;
import com.alvatix.mamiaomiao.activity.SocialMyAccountActivity;
import com.alvatix.mamiaomiao.activity.SocialUnUsedDetailActivity;
import com.alvatix.mamiaomiao.activity.SocialVideoDetailActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialMoment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.widget.photocheck.CheckImgActivity;
import com.alvatix.mamiaomiao.widget.videoplay.SimpleVodActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocialMomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load images and start every screen opened from a row.
     */
    private Context context;
    /**
     * Same list object the caller passed in. Rows are read from it by position and it is modified
     * here, so the caller sees those changes.
     */
    private List<SocialMoment> moments;
    private onMomentListener listener;

    /**
     * These values only tell the two row kinds apart; TYPE_HEADER equals the share type that
     * getItemViewType treats as a header marker.
     */
    public static final int TYPE_HEADER = 666;
    public static final int TYPE_NORMAL = 888;

    public SocialMomentAdapter(Context context, List<SocialMoment> moments, onMomentListener listener) {
        this.context = context;
        this.moments = moments;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A header row needs both share type 666 and a positive like count. For example, share
        // type 666 with a count of 0 is bound as a normal moment row, with its share card shown
        // since the type is not 1.
        if (moments.get(position).getShareType() == 666 && moments.get(position).getLikerCount() > 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_moment, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_social_moment, parent, false);
            return new SViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sholder, final int sPosition) {
        if (sholder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) sholder;
            // The header text reports the item's like count as the number of new updates, and its
            // avatar comes from the same image base as the row avatars.
            holder.txt.setText("您有" + moments.get(sPosition).getLikerCount() + "条新动态 >");
            GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + moments.get(sPosition).getAvatar(), holder.img,R.mipmap.test);
            // Returns before any normal-row code, since a header holder has none of those views.
            holder.onItemClick();
            return;
        }
        SViewHolder holder = (SViewHolder) sholder;
        final SocialMoment moment = moments.get(sPosition);
        // Avatar paths are relative and get the image base URL prefixed; the placeholder resource
        // is shown when loading fails.
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + moment.getAvatar(), holder.imgAvatar,R.mipmap.test);
        holder.txtName.setText(moment.getName());
        holder.txtContent.setText(moment.getContent());
        holder.txtTime.setText(moment.getPubTime());
        if (moment.isMine()) {
            holder.txtDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the delete label's space, so the row layout does not shift between
            // the user's own moments and others'.
            holder.txtDelete.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(moment.getAddress())) {
            holder.txtAddress.setText(moment.getAddress());
            holder.txtAddress.setVisibility(View.VISIBLE);
        } else {
            // GONE here, unlike the badges, so rows without an address collapse that line.
            holder.txtAddress.setVisibility(View.GONE);
        }

        if (moment.isAuth()) {
            holder.imgAuth.setVisibility(View.VISIBLE);
        } else {
            holder.imgAuth.setVisibility(View.INVISIBLE);
        }
        if (moment.isOfficial()) {
            holder.imgOffical.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffical.setVisibility(View.INVISIBLE);
        }

        if (moment.isTop()) {
            holder.imgTop.setVisibility(View.VISIBLE);
        } else {
            holder.imgTop.setVisibility(View.INVISIBLE);
        }
        if (moment.isHot()) {
            holder.rlHot.setVisibility(View.VISIBLE);
        } else {
            holder.rlHot.setVisibility(View.GONE);
        }
        // Source picture size, used below to size the big image. Either value at zero or below
        // selects a fixed 150 by 200 dp box instead.
        int picHeight = moment.getPicHeight();
        int picWidth = moment.getPicWidth();
        // The big image's existing layout params object is edited in place by the sizing code
        // below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgBigPic.getLayoutParams();
        //评论
        if (moment.getComments() != null && !moment.getComments().isEmpty()) {
            holder.rlComment.setVisibility(View.VISIBLE);
            // A new layout manager and comment adapter are built on every bind, since a recycled
            // holder may have shown another moment's comments.
            holder.recyclerComment.setLayoutManager(new LinearLayoutManager(context));
            final SocialMomentCommentAdapter adapter = new SocialMomentCommentAdapter(context, moment.getComments(), new SocialMomentCommentAdapter.onReplyCommentListener() {
                @Override
                public void onReplyed(String commentId, String name, boolean isComment, int listPosition) {
                    // The moment id is read again at tap time from the captured position, and the
                    // comment adapter's reply details are passed on unchanged.
                    listener.onComment(moments.get(sPosition).getId(), sPosition, commentId, name, isComment, listPosition);
                }
            });
            holder.recyclerComment.setAdapter(adapter);
        } else {
            holder.rlComment.setVisibility(View.GONE);
        }
        //点赞
        if (moment.getLiker() != null && !moment.getLiker().isEmpty()) {
            holder.rlLike.setVisibility(View.VISIBLE);
            // LinkMovementMethod is needed for the clickable name spans built by splitClickLiker
            // to receive taps.
            holder.txtLike.setMovementMethod(LinkMovementMethod.getInstance());
            holder.txtLike.setText(splitClickLiker(moment.getLiker()), TextView.BufferType.SPANNABLE);
        } else {
            holder.rlLike.setVisibility(View.GONE);
        }

        if (moment.isLike()) {
            holder.imgLike.setImageResource(R.mipmap.ic_social_like_s);
        } else {
            holder.imgLike.setImageResource(R.mipmap.ic_social_like);
        }

        //链接内容
        if (moment.getShareType() == 1) {
            holder.llShare.setVisibility(View.GONE);
        } else {
            holder.llShare.setVisibility(View.VISIBLE);
            // Clearing photos on the moment itself makes the photo block below take its no-photo
            // path, so a share row shows at most a video snapshot, never a photo grid. This also
            // changes the item in the caller's list.
            moment.setPhotos("");
            holder.txtShare.setText(moment.getShareTitle());
            String baseShare = "https://image.example/upload" + moment.getSharePicture();
            // Type 6 pictures are used as full URLs; all other types get the image base prefix.
            if (moment.getShareType() == 6) {
                baseShare = moment.getSharePicture();
            }
            GlideManager.getInstance().loadImgError(context, baseShare, holder.imgShare,R.mipmap.test);
        }

        if (TextUtils.isEmpty(moment.getPhotos())) {
            holder.recyclerPic.setVisibility(View.GONE);
            //假设视频
            if (!TextUtils.isEmpty(moment.getSnapshot()) && !TextUtils.isEmpty(moment.getVideo())) {
                holder.rlBigPic.setVisibility(View.VISIBLE);
                holder.imgBigPic.setVisibility(View.VISIBLE);
                holder.imgVideo.setVisibility(View.VISIBLE);
                // The longer side gets 200 dp. For a 400 by 300 picture, width is dip2px(200) and
                // height is dip2px(200) * 300 / 400, three quarters of it, drawn with FIT_XY.
                // Multiplying before dividing matters, since 300 / 400 alone is 0 in integer math.
                // A side ratio above 2 caps the short side at 100 dp with CENTER_CROP, so 900 by
                // 300 gives 200 by 100 dp.
                if (picWidth > 0 && picHeight > 0) {
                    if (picWidth > picHeight) {
                        layoutParams.width = ScreenUtil.dip2px(200);
                        if (picWidth > picHeight * 2) {
                            layoutParams.height = ScreenUtil.dip2px(100);
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            layoutParams.height = ScreenUtil.dip2px(200) * picHeight / picWidth;
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    } else {
                        layoutParams.height = ScreenUtil.dip2px(200);
                        if (picHeight > picWidth * 2) {
                            layoutParams.width = ScreenUtil.dip2px(100);
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            layoutParams.width = ScreenUtil.dip2px(200) * picWidth / picHeight;
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                } else {//无尺寸
                    layoutParams.height = ScreenUtil.dip2px(200);
                    layoutParams.width = ScreenUtil.dip2px(150);
                    holder.imgBigPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                GlideManager.getInstance().loadImgError(context, moment.getSnapshot(), holder.imgBigPic,R.mipmap.test);
                // The video flag makes a tap on the big image play the moment's video instead of
                // opening the snapshot.
                holder.onBigImgClick(moment.getSnapshot(), true, sPosition);
            } else {
                holder.rlBigPic.setVisibility(View.GONE);
            }
        } else {
            //有图片
            List<String> photos = Arrays.asList(moment.getPhotos().split(";"));
            if (photos == null || photos.isEmpty()) {
                holder.recyclerPic.setVisibility(View.GONE);
                holder.rlBigPic.setVisibility(View.GONE);
            } else if (photos.size() < 2) {
                holder.recyclerPic.setVisibility(View.GONE);
                holder.rlBigPic.setVisibility(View.VISIBLE);
                holder.imgBigPic.setVisibility(View.VISIBLE);
                holder.imgVideo.setVisibility(View.INVISIBLE);
                if (picWidth > 0 && picHeight > 0) {
                    if (picWidth > picHeight) {
                        layoutParams.width = ScreenUtil.dip2px(200);
                        if (picWidth > picHeight * 2) {
                            layoutParams.height = ScreenUtil.dip2px(100);
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            layoutParams.height = ScreenUtil.dip2px(200) * picHeight / picWidth;
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    } else {
                        layoutParams.height = ScreenUtil.dip2px(200);
                        if (picHeight > picWidth * 2) {
                            layoutParams.width = ScreenUtil.dip2px(100);
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            layoutParams.width = ScreenUtil.dip2px(200) * picWidth / picHeight;
                            holder.imgBigPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                } else {//无尺寸
                    layoutParams.height = ScreenUtil.dip2px(200);
                    layoutParams.width = ScreenUtil.dip2px(150);
                    holder.imgBigPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The edited params are set back on the view so it is laid out with the new size.
                holder.imgBigPic.setLayoutParams(layoutParams);
                GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + photos.get(0), holder.imgBigPic,R.mipmap.test);
                // On tap, the image viewer receives the raw photo entry, without the base prefix
                // used for loading.
                holder.onBigImgClick(photos.get(0), false, sPosition);
            } else if (photos.size() < 5) {
                holder.recyclerPic.setVisibility(View.VISIBLE);
                holder.rlBigPic.setVisibility(View.GONE);
                holder.recyclerPic.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                holder.recyclerPic.setVisibility(View.VISIBLE);
                holder.rlBigPic.setVisibility(View.GONE);
                holder.recyclerPic.setLayoutManager(new GridLayoutManager(context, 3));
            }
            // The photo adapter is attached for every non-empty photo string, including the
            // single-photo case where the grid stays hidden.
            SocialMomentPicAdapter adapter = new SocialMomentPicAdapter(context, photos);
            holder.recyclerPic.setAdapter(adapter);
        }


        // Click handlers are rebound on every bind so they capture this bind's position.
        holder.onItemCLick(sPosition);
    }

    /**
     * Builds the liker line: names joined by the full-width comma, each name a span that opens
     * that user's profile, or the own account screen when the user id matches the stored one.
     * Callers must pass a non-empty list, because the substring on the last separator needs one to
     * exist; the caller checks this.
     */
    private SpannableStringBuilder splitClickLiker(final List<SocialMoment.LikerBean> likeUsers) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < likeUsers.size(); i++) {
            SocialMoment.LikerBean bean = likeUsers.get(i);
            builder.append(bean.getName() + "，");
        }
        // Drops the trailing separator: for names "A" and "B" the builder holds "A，B，" and text
        // becomes "A，B".
        String text = builder.substring(0, builder.lastIndexOf("，"));
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        if (likeUsers.size() > 0) {
            int offset = 0;
            for (int i = 0; i < likeUsers.size(); i++) {
                final int finalI = i;
                String name = likeUsers.get(i).getName();
                // Each name starts right after the previous name and its one-character separator.
                int nameStart = offset;
                // For "A，B", "A" spans 0 to 1 and offset becomes 2, so "B" spans 2 to 3.
                offset += name.length() + 1;
                spanText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        String userId = MySharedPreference.get(Constant.USERID, "", context);
                        // The stored user id defaults to an empty string, and an empty id is never
                        // treated as a match.
                        if (!TextUtils.isEmpty(userId) && userId.equals(likeUsers.get(finalI).getUserId())) {
                            SocialMyAccountActivity.ActionStart(context);
                        } else {
                            SocialDrInfoActivity.ActionStart(context, likeUsers.get(finalI).getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link colour from the default span drawing is kept, but the underline
                        // is removed.
                        ds.setUnderlineText(false);
                    }
                }, nameStart, nameStart + name.length(), 0);
            }
        }
        return spanText;
    }

    @Override
    public int getItemCount() {
        // Counts header and normal rows alike, since both come from the same list.
        return moments.size();
    }

    /**
     * Row holder for a full moment; the binding class fills its view fields when the constructor
     * binds.
     */
    class SViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.img_auth)
        ImageView imgAuth;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.img_offical)
        ImageView imgOffical;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.img_big_pic)
        ImageView imgBigPic;
        @BindView(R.id.recycler_pic)
        RecyclerView recyclerPic;
        @BindView(R.id.img_share)
        ImageView imgShare;
        @BindView(R.id.txt_share)
        TextView txtShare;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.img_comment)
        ImageView imgComment;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.txt_like)
        TextView txtLike;
        @BindView(R.id.rl_like)
        RelativeLayout rlLike;
        @BindView(R.id.recycler_comment)
        RecyclerView recyclerComment;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.rl_big_pic)
        RelativeLayout rlBigPic;
        @BindView(R.id.img_video)
        ImageView imgVideo;
        @BindView(R.id.img_top)
        ImageView imgTop;
        @BindView(R.id.rl_hot)
        RelativeLayout rlHot;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Wires the row's taps for the given position. Every handler reads the moment from the
         * list at tap time, so it acts on whatever item sits at that index when tapped.
         */
        public void onItemCLick(final int position) {
            imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar and name open the own account screen for the user's own moments and
                    // the author's profile otherwise.
                    if (moments.get(position).isMine()) {
                        SocialMyAccountActivity.ActionStart(context);
                    } else {
                        SocialDrInfoActivity.ActionStart(context, moments.get(position).getUserId());
                    }
                }
            });

            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moments.get(position).isMine()) {
                        SocialMyAccountActivity.ActionStart(context);
                    } else {
                        SocialDrInfoActivity.ActionStart(context, moments.get(position).getUserId());
                    }
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String composeId = moments.get(position).getComposeId();
                    // Without a compose id, a tap does nothing. Types 4 and 5 pass the id as a
                    // link extra, types 3, 6 and 7 pass it as the screen's id argument, and types
                    // outside 3 to 7 are ignored.
                    if (!TextUtils.isEmpty(composeId)) {
                        switch (moments.get(position).getShareType()) {
                            case 3:
                                SocialUnUsedDetailActivity.ActionStart(context, composeId);
                                break;
                            case 4:
                                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                                intent.putExtra("link", composeId);
                                context.startActivity(intent);
                                break;
                            case 5:
                                intent = new Intent(context, FourOralActivity.class);
                                intent.putExtra("link", composeId);
                                intent.putExtra("title", moments.get(position).getShareTitle());
                                context.startActivity(intent);
                                break;
                            case 6:
                                SocialVideoDetailActivity.ActionStart(context, composeId);
                                break;
                            case 7:
                                ProductQADetailActivity.ActionStart(context, composeId);
                                break;
                        }
                    }
                }
            });

            imgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped locally and the old value is sent to the listener, so
                    // the listener gets true when the user is unliking. The icon itself changes
                    // only when the row is bound again.
                    boolean isLike = moments.get(position).isLike();
                    moments.get(position).setLike(!isLike);
                    listener.onChangeLike(isLike, moments.get(position).getId(), position);
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(moments.get(position).getId(), position);
                }
            });

            imgComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike a reply from the comment list, a tap on the comment icon passes empty
                    // strings, false and -1 for the comment details.
                    listener.onComment(moments.get(position).getId(), position, "", "", false, -1);
                }
            });
        }

        /**
         * Sets the big image's tap action. The link is used only for images; the video address is
         * read from the moment when tapped.
         */
        public void onBigImgClick(final String link, final boolean isVideo, final int position) {
            rlBigPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVideo) {
                        if (!TextUtils.isEmpty(moments.get(position).getVideo())) {
                            SimpleVodActivity.ActionStart(context, moments.get(position).getVideo());
                        }
                    } else {
                        List<String> lists = new ArrayList<>();
                        lists.add(link);
                        // The viewer gets a one-item list opened at index 0.
                        CheckImgActivity.ActionStart(context, lists, 0);
                    }
                }
            });
        }
    }

    /**
     * Header row holder; it finds its two views directly rather than through a binding class.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        ImageView img;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            img = itemView.findViewById(R.id.img);
        }

        public void onItemClick() {
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocialMomentsNewsActivity.ActionStart(context);
                    // After opening the news screen, removes whatever item sits at index 0, then
                    // rebinds all remaining rows so their click handlers capture the shifted
                    // positions.
                    if (moments.size() > 0) {
                        moments.remove(0);
                        notifyItemRemoved(0);
                        notifyItemRangeChanged(0,moments.size());
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the actions the adapter reports; each position is the adapter position
     * captured when the row was bound.
     */
    public interface onMomentListener {
        void onDelete(String id, int position);

        /**
         * sPosition is the moment row; listPosition indexes that moment's comment list when a
         * reply is targeted.
         */
        void onComment(String id, int sPosition, String commentId, String name, boolean isComment, int listPosition);

        void onChangeLike(boolean isLike, String id, int position);
    }
}
