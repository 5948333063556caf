/*
 * Shows a product's specification titles in a list, plus a detail image, inside
 * NewCommodityDetailActivity. onAttach keeps the host and registers a data-change callback.
 * onCreateView binds the views and builds the adapter on an empty list. When arguments exist, it
 * then fills the list from the host's codeList and loads the image named by the ProductDetailBean
 * stored under "GOOD_DETAIL". Later callbacks refill the adapter from codeList. Both lifecycle
 * methods cast the host, so only NewCommodityDetailActivity can hold this fragment.
 */
package com.alvatix.mamiaomiao.fragment.goodsDetailFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.adapter.CommodityDetailCodeAdapter;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格fragment
 */
public class GoodsAttributeFragment extends Fragment {

    /**
     * Host reference, set in onAttach before any view exists.
     */
    public NewCommodityDetailActivity activity;
    @BindView(R.id.rv_commodity_detail_code)
    RecyclerView rvCommodityDetailCode;
    /**
     * Created in onCreateView and null before then, which the data-change callback checks.
     */
    CommodityDetailCodeAdapter codeAdapter;


    /*实体操作类*/
    private ProductDetailBean productDetail;
    /*规格标题集合*/
    private List<String> code = new ArrayList<>();

    @BindView(R.id.img)
    ImageView img;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_attr, null);
        unbinder = ButterKnife.bind(this, view);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCommodityDetailCode.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty local list; setmData later supplies the host's codeList
        // instead.
        codeAdapter = new CommodityDetailCodeAdapter(getActivity(), code);
        rvCommodityDetailCode.setAdapter(codeAdapter);
        if (getArguments() != null) {
            productDetail = getArguments().getParcelable("GOOD_DETAIL");
            // The host's codeList is read only when arguments were supplied, so a fragment without
            // arguments shows an empty list until the callback fires.
            if (((NewCommodityDetailActivity) getActivity()).codeList != null) {
                codeAdapter.setmData(((NewCommodityDetailActivity) getActivity()).codeList);
                codeAdapter.notifyDataSetChanged();
            }
            // The image loads only for a non-empty doc path, which is appended to a fixed image
            // base address.
            if (!TextUtils.isEmpty(productDetail.getDoc())) {
                GlideManager.getInstance().loadImg(getContext(), "https://images.shop.example/upload" + productDetail.getDoc(), img);
            }
        }
        return view;
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (NewCommodityDetailActivity) context;
        ((NewCommodityDetailActivity) context).setOnDataChange(new NewCommodityDetailActivity.OnDataChange() {
            @Override
            public void dataChange(ProductDetailBean productDetail) {
                // The callback can fire before onCreateView has built the adapter or after the
                // fragment has detached, so both cases return without touching the list.
                if (getActivity() == null || codeAdapter == null) {
                    return;
                }
                codeAdapter.setmData(((NewCommodityDetailActivity) getActivity()).codeList);
                codeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields must not be used after this.
        unbinder.unbind();
    }
}
