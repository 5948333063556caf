/*
 * Shows a product's recommended items in a two-column grid. onCreateView binds the views, reads
 * the ProductDetailBean stored under "GOOD_DETAIL" and, when arguments exist, builds the adapter
 * from the bean's recommendations and auth flag. Without arguments the grid gets no adapter and
 * stays empty. The bindings are released in onDestroyView.
 */
package com.alvatix.mamiaomiao.fragment.goodsDetailFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;

import java.util.List;

public class RecommendGoodsFragment extends Fragment {

    @BindView(R.id.rv_commodity_detail_recomment)
    RecyclerView rvCommodityDetailRecomment;
    /**
     * Assigned only in initRecommentData, so it stays null when no arguments were given.
     */
    HomeFgRecommentAdapter<RecommendProductsBean> recommentAdapter;

    /*实体操作类*/
    private ProductDetailBean productDetail;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_recommend_layout,null);
        unbinder = ButterKnife.bind(this,view);
        if (getArguments()!= null){
            productDetail = getArguments().getParcelable("GOOD_DETAIL");
            // The recommendations come from the same bean read just above, so they match the
            // product this fragment was built for.
            initRecommentData(productDetail.getRecommendProducts());
        }
        return view;
    }

    /*推荐商品*/
    private void initRecommentData(List<RecommendProductsBean> recommendProducts) {
        recommentAdapter = new HomeFgRecommentAdapter<>(getActivity(), recommendProducts);
        // The bean's auth flag is handed to the adapter; how it changes each item is decided
        // there.
        recommentAdapter.setAuth(productDetail.isAuth());
        // Each call adds another decoration, but it runs once per freshly bound view, so a view
        // carries one divider set.
        rvCommodityDetailRecomment.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        // A span count of 2 fills rows two items at a time; for example, 5 products give 3 rows,
        // the last holding one item.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvCommodityDetailRecomment.setLayoutManager(layoutManager);
        rvCommodityDetailRecomment.setAdapter(recommentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the destroyed view's fields are not used again.
        unbinder.unbind();
    }
}
