/*
 * Feeds a RecyclerView with floor rows, each showing up to five images of one FloorsBean in fixed
 * left and right slots. onBindViewHolder uses the image count to choose which slots to fill and
 * which to hide, and loads each picture from the upload base URL through GlideManager. onViewClick
 * then gives each filled slot a tap listener that derives a title from the image's link and passes
 * the link and title to MainInterfaceActivity. The list and context come from the constructor, and
 * setFloorsBeans can swap the list. Any failure while binding clears the saved HOME_DATA_BEAN
 * preference.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.configure.MySharedPreference;
import com.alvatix.mamiaomiao.entity.FloorsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

public class FloorsBeanAdapter extends RecyclerView.Adapter<FloorsBeanAdapter.MyViewHolder> {
    /**
     * Backing list, read by index on every bind and by getItemCount, so it must not be null once
     * the adapter is attached.
     */
    private List<FloorsBean> floorsBeans;
    /**
     * Context used for image loading, for the click target and for clearing the preference, not
     * the parent's context.
     */
    private Context context;
    private static final String TAG = "FloorsBeanAdapter";

    public List<FloorsBean> getFloorsBeans() {
        return floorsBeans;
    }

    /**
     * Replaces only the reference and issues no change notification, so the rows refresh only
     * after the caller notifies the adapter.
     */
    public void setFloorsBeans(List<FloorsBean> floorsBeans) {
        this.floorsBeans = floorsBeans;
    }

    public FloorsBeanAdapter(Context context, List<FloorsBean> floorsBeans) {
        this.context = context;
        this.floorsBeans = floorsBeans;
    }

    @Override
    public FloorsBeanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params without attaching, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floors_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorsBeanAdapter.MyViewHolder holder, final int position) {

        // This read sits outside the try, so a bad position or a null list is not caught below.
        final FloorsBean floorsBean = floorsBeans.get(position);
        // A null image list or a null element throws inside this block; the catch leaves any slots
        // already set as they are and drops the saved home data.
        try {
            if (floorsBean.getImgs().size() > 0) {
                if (!TextUtils.isEmpty(floorsBean.getImgs().get(0).getPicturePath())) {
                    GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(0).getPicturePath(), holder.imgLeft1);
                    onViewClick(holder.imgLeft1, floorsBean.getImgs().get(0));
                }

            }
            // Each slot is filled only when its index exists and the path is non-empty; a skipped
            // slot 1 or 2, or a slot skipped for an empty path, keeps whatever a recycled holder
            // showed before.
            if (floorsBean.getImgs().size() > 1) {
                if (!TextUtils.isEmpty(floorsBean.getImgs().get(1).getPicturePath())) {
                    GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(1).getPicturePath(), holder.imgRight2);
                    onViewClick(holder.imgRight2, floorsBean.getImgs().get(1));
                }

            }
            // Three images hide slots 3 and 5 and put image 2 in slot 4; four images hide only
            // slot 3; five or more fill slots 3, 4 and 5 in order; fewer than three clear slots
            // 3, 4 and 5.
            if (floorsBean.getImgs().size() > 2) {
                if (floorsBean.getImgs().size() == 3) {
                    holder.imgRight3.setVisibility(View.GONE);
                    holder.imgRight5.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(floorsBean.getImgs().get(2).getPicturePath())) {
                        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(2).getPicturePath(), holder.imgRight4);
                        onViewClick(holder.imgRight4, floorsBean.getImgs().get(2));
                    }

                } else if (floorsBean.getImgs().size() == 4) {
                    holder.imgRight3.setVisibility(View.GONE);
                    // Slot 5 is made visible again because a recycled holder may come from a
                    // three-image row that hid it.
                    holder.imgRight5.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(floorsBean.getImgs().get(2).getPicturePath())) {
                        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(2).getPicturePath(), holder.imgRight4);
                        onViewClick(holder.imgRight4, floorsBean.getImgs().get(2));
                    }
                    if (!TextUtils.isEmpty(floorsBean.getImgs().get(3).getPicturePath())) {
                        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(3).getPicturePath(), holder.imgRight5);
                        onViewClick(holder.imgRight5, floorsBean.getImgs().get(3));
                    }
                } else {
                    // Both slots are made visible again before five images fill them, for the same
                    // recycling reason.
                    holder.imgRight3.setVisibility(View.VISIBLE);
                    holder.imgRight5.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(floorsBean.getImgs().get(2).getPicturePath())) {
                        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(2).getPicturePath(), holder.imgRight3);

                        onViewClick(holder.imgRight3, floorsBean.getImgs().get(2));
                    }
                    if (!TextUtils.isEmpty(floorsBean.getImgs().get(3).getPicturePath())) {
                        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(3).getPicturePath(), holder.imgRight4);
                        onViewClick(holder.imgRight4, floorsBean.getImgs().get(3));
                    }
                    // Images past index 4 are never shown.
                    if (!TextUtils.isEmpty(floorsBean.getImgs().get(4).getPicturePath())) {
                        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + floorsBean.getImgs().get(4).getPicturePath(), holder.imgRight5);
                        onViewClick(holder.imgRight5, floorsBean.getImgs().get(4));
                    }
                }
            } else {
                // Visibility is restored and listeners removed so that a recycled row neither
                // stays hidden nor opens the previous row's links when tapped.
                holder.imgRight3.setVisibility(View.VISIBLE);
                holder.imgRight5.setVisibility(View.VISIBLE);
                holder.imgRight3.setImageDrawable(null);
                holder.imgRight4.setImageDrawable(null);
                holder.imgRight5.setImageDrawable(null);
                holder.imgRight3.setOnClickListener(null);
                holder.imgRight4.setOnClickListener(null);
                holder.imgRight5.setOnClickListener(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Clears the preference stored under HOME_DATA_BEAN, using the adapter's context,
            // after any binding failure.
            MySharedPreference.remove("HOME_DATA_BEAN", context);
        }


        holder.onItemClick(position);
    }

    /**
     * Attaches a listener that reads the link and title only when tapped; a null view or null
     * image bean leaves any earlier listener in place.
     */
    private void onViewClick(ImageView imageView, final FloorsBean.ImgsBean floorsBean) {
        if (imageView == null) return;
        if (floorsBean == null) return;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = floorsBean.getLink();
                // With an empty link the tap does nothing.
                if (TextUtils.isEmpty(link)) return;
                String title = null;
                if (floorsBean.getLink().contains("title=")) {
                    // Everything after the first "title=" becomes the title, later parameters
                    // included: "/p?title=Tea&id=3" yields "Tea&id=3".
                    title = floorsBean.getLink().substring(floorsBean.getLink().indexOf("title=") + 6);
                } else if (!TextUtils.isEmpty(floorsBean.getTitle())) {
                    title = floorsBean.getTitle();
                } else {
                    title = "马苗苗";
                }
                // Catches a link that ends in "title=", whose substring is empty.
                if (TextUtils.isEmpty(title)) {
                    title = "马苗苗";
                }

                MainInterfaceActivity.setPictureTo(context,link,title);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the current list, including one swapped in by setFloorsBeans.
        return floorsBeans.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, through the matching view binding
     * class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_left_1)
        ImageView imgLeft1;
        @BindView(R.id.img_right_2)
        ImageView imgRight2;

        @BindView(R.id.img_right_5)
        ImageView imgRight5;
        @BindView(R.id.img_right_3)
        ImageView imgRight3;
        @BindView(R.id.img_right_4)
        ImageView imgRight4;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onItemClick(final int position) {


        }
    }


}
