/*
 * Shows home icons in a RecyclerView, loading each icon's picture from the upload base URL and
 * routing a tap by its link. A link containing "login" opens LoginActivity. A link containing
 * "course" opens SocialStudyMainActivity when a token is saved, else LoginActivity. Every other
 * link goes through intoActyivity, which sends "/product/" links to NewCommodityDetailActivity and
 * the rest to FourOralActivity.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.SocialStudyMainActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.HomeData;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import java.util.ArrayList;

public class FragmentAdapterImg extends RecyclerView.Adapter<FragmentAdapterImg.ViewHolder> {
    /**
     * Icon list, read by position on bind, on tap and by getItemCount.
     */
    private ArrayList<HomeData.SecondIconBean> listAll;
    private Context context;

    public FragmentAdapterImg(ArrayList<HomeData.SecondIconBean> listAll, Context context) {
        this.listAll = listAll;
        this.context = context;
    }

    /**
     * Swaps only the reference and issues no change notification.
     */
    public void setListAll(ArrayList<HomeData.SecondIconBean> listAll) {
        this.listAll = listAll;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context, using the parent only for its layout params.
        View item = LayoutInflater.from(context).inflate(R.layout.item_adapter_fg_img, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        GlideManager.getInstance().loadImg(context, "https://image.shop.example/upload" + listAll.get(position).getPicturePath(), holder.imageView);
        LogUtil.e("aa", "onBindViewHolder: " + "https://image.shop.example/upload" + listAll.get(position).getPicturePath());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAll != null) {
                    // The link is read at tap time, from whatever list is current then, at the
                    // position captured when the row was bound.
                    String link = listAll.get(position).getLink();
                    // The login test runs first, so a link containing both "login" and "course"
                    // opens LoginActivity.
                    if (!TextUtils.isEmpty(link) && link.contains("login")) {//判断链接是不是登录界面
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(Constant.LOGINSTATUS, true);
                        context.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(link) && link.contains("course")) {//判断是不是课程界面链接
                            // A missing token reads as the default empty string and so counts as
                            // logged out.
                            String token = MySharedPreference.get("token", "", context);
                            if (TextUtils.isEmpty(token)) {//判断是不是登录状态
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra(Constant.LOGINSTATUS, true);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, SocialStudyMainActivity.class);
                                context.startActivity(intent);
                            }
                        } else {
                            // Reached with an empty link as well; intoActyivity ignores a null
                            // link.
                            intoActyivity(listAll.get(position).getTitle(), listAll.get(position).getLink());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    /**
     * Finds its image view by id directly, without ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_fg);
        }
    }

    /**
     * Null links are ignored. The "/product/" prefix is nine characters long, so "/product/123"
     * sends "123" as the link, while any other link goes whole to FourOralActivity along with the
     * title.
     */
    private void intoActyivity(String title, String url) {
        if (url == null) {
            return;
        }
        if (url.startsWith("/product/")) {
            Intent intent = new Intent(context, NewCommodityDetailActivity.class);
            intent.putExtra("link", url.substring(9, url.length()));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FourOralActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("link", url);
            context.startActivity(intent);
        }

    }
}
