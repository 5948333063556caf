/*
 * Builds a goods detail page from the ProductDetailBean in the fragment's arguments: the selling
 * point text, then one full-width image per picture path, added in path order.
 */
package com.alvatix.mamiaomiao.fragment.goodsDetailFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

/**
 * 商品图文详情: 卖点文字和商品大图, 取自参数 "GOOD_DETAIL".
 */
public class ImgDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img_detail, container, false);
        TextView tvPoint = view.findViewById(R.id.tv_img_detail_point);
        LinearLayout llImgs = view.findViewById(R.id.ll_img_detail);
        // Without arguments or the parcel, the bare layout is returned with nothing filled in.
        ProductDetailBean productDetail = getArguments() == null ? null : getArguments().getParcelable("GOOD_DETAIL");
        if (productDetail == null) return view;
        // An empty selling point hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(productDetail.getSellingPoint())) {
            tvPoint.setVisibility(View.GONE);
        } else {
            tvPoint.setText(productDetail.getSellingPoint());
        }
        if (productDetail.getAllPicture() != null) {
            for (String path : productDetail.getAllPicture()) {
                ImageView imageView = new ImageView(getContext());
                // The width matches the parent, the height wraps, and the view bounds are
                // adjusted, so each image keeps its aspect ratio.
                imageView.setAdjustViewBounds(true);
                llImgs.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // "{0}" in a path is replaced by 1024x1024 before the host prefix is added, so
                // "/p/a_{0}.jpg" becomes "/p/a_1024x1024.jpg"; while loading and on failure, the
                // test image shows.
                GlideManager.getInstance().loadImgError(getContext(), "https://image.shop.example/upload" + path.replace("{0}", "1024x1024"), imageView, R.mipmap.test);
            }
        }
        return view;
    }
}
