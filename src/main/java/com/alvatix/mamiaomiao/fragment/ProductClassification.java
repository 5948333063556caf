/*
 * Shows a two-pane category browser. The left list holds top-level categories, and the right list
 * holds the subcategories of the selected one. initData fetches the whole list, then refills the
 * left names through initLeftData and the right items through initRightData; both read the shared
 * selection index mRightPosition. The response's type field picks the right pane's style: "1"
 * gives a three-column grid with CategoryAdapter, and any other value gives a single column with
 * CategoryIndexAdapter. Both adapters hold the same subsBeans list, so that list is cleared and
 * refilled in place. Pull-to-refresh, returning after a login-state change, and taps on the left
 * list all reload the data.
 */
package com.alvatix.mamiaomiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.SearchActivity;
import com.alvatix.mamiaomiao.adapter.CategoryAdapter;
import com.alvatix.mamiaomiao.adapter.CategoryIndexAdapter;
import com.alvatix.mamiaomiao.adapter.FgProductClassificationNameAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.SubBean;
import com.alvatix.mamiaomiao.entity.product_classifical.ProductClassifical;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductClassification extends BaseFragment {


    @BindView(R.id.rv_fg_product_classification_name)
    RecyclerView rvName;    //分类列表名称
    @BindView(R.id.rv_fg_product_classification_list)
    RecyclerView rvList;    //分类列表数据
    @BindView(R.id.srl_fg_produc_classifcation_refresh)
    SwipeRefreshLayout srlRefresh;  //刷新

    private FgProductClassificationNameAdapter nameAdapter;  //名称适配器
    private List<ProductClassifical.CategoriesBean> mName;    //名称集合
    /**
     * Index into mName of the selected left category; set by the name adapter's tap callback and
     * reset to 0 by initLeftData when a reload returns fewer categories.
     */
    private int mRightPosition = 0;    //右边类别位置
    /**
     * Both right-side adapters are built over this same instance in setViewAndData and the field
     * is never reassigned, so updates only clear, refill and notify.
     */
    private List<SubBean> subsBeans = new ArrayList<>();   //类别列表
    private CategoryAdapter categoryAdapter;   // 二级页面（网格）
    private CategoryIndexAdapter categoryIndexAdapter;  // 二级页面（一列）

    Unbinder unbinder;
    /**
     * True when the last successful response had type "1"; chooses the grid over the single column
     * on the right.
     */
    private boolean isDoubleType = false;

    /**
     * Both right-side layout managers are created once and kept, so initRightData can tell which
     * one is attached by comparing references.
     */
    private GridLayoutManager rightGrid;
    private LinearLayoutManager rightLinear;
    private boolean isRefresh = false;

    // 登录状态
    private int mLoginState;

    @Override
    protected void setViewAndData() {
        // Snapshot of the activity's static login state, compared in onHiddenChanged to decide
        // whether to reload.
        mLoginState = MainInterfaceActivity.mLoginState;
        WrapContentLinearLayoutManager leftLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        rightGrid = new GridLayoutManager(getActivity(), 3);
        rightLinear = new LinearLayoutManager(getActivity());
        categoryAdapter = new CategoryAdapter(subsBeans, getActivity());
        categoryIndexAdapter = new CategoryIndexAdapter(subsBeans, getActivity());
        rvName.setLayoutManager(leftLayoutManager);
        // mName must exist before setTwoAdapter, which hands this list to the name adapter.
        mName = new ArrayList<>();
        ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
        ((MainInterfaceActivity) getActivity()).setTvChatVisible(false);
        // Order matters: nameAdapter must exist before initData, because initLeftData calls it
        // when the request succeeds.
        setTwoAdapter();
        initData();
        refreshListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, reload only if the login state changed while it
            // was hidden; otherwise keep the current lists.
            int curLoginState = MainInterfaceActivity.mLoginState;
            if (mLoginState != curLoginState) {
                mLoginState = curLoginState;
                initData();
            }
            ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
            ((MainInterfaceActivity) getActivity()).setTvChatVisible(false);
        }
    }

    private void refreshListener() {
        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Pull-to-refresh reloads everything; each initData callback stops the spinner.
                initData();
            }
        });
    }

    /**
     * 设置二级页面适配器
     */
    private void setTwoAdapter() {
        nameAdapter = new FgProductClassificationNameAdapter(getActivity(), mName);
        rvName.setAdapter(nameAdapter);
        //用接口回调改变mRightPosition,更新二级listview数据
        nameAdapter.setNoticeChangeData(new FgProductClassificationNameAdapter.NoticeChangeData() {
            @Override
            public void noticeChangeData(int rightPosition) {
                // Store the tapped index, then rebuild the right side from the cached mName
                // without a network call; false keeps the attached adapter and only notifies it.
                ProductClassification.this.mRightPosition = rightPosition;
                initRightData(mName, false);

            }
        });

    }

    /**
     * 请求分类数据并设置给适配器
     */
    private void initData() {
        // The progress dialog shown here is dismissed in every callback path.
        showDialog();
        OkHttpManger
                .getInstance()
                .postRx(getActivity(), "https://api.shop.example/api/getCategoryList?", new OKHttpUICallback2.ResultCallback<AppResult2<ProductClassifical>>() {
                    @Override
                    public void onSuccess(AppResult2<ProductClassifical> result) {
                        if (result.isSuccess()) {
                            isRefresh = false;
                            // Cleared here, on success only, so a reload does not append
                            // duplicates and a failed refresh keeps the old data on screen.
                            mName.clear();
                            subsBeans.clear();
                            ProductClassifical productClassifical = result.getData();
                            // Only the exact string "1" selects the grid; null, empty or any other
                            // value gives the single column, and isEmpty guards the null before
                            // equals.
                            if (!TextUtils.isEmpty(productClassifical.getType()) && productClassifical.getType().equals("1")) {
                                isDoubleType = true;
                            } else {
                                isDoubleType = false;
                            }
                            List<ProductClassifical.CategoriesBean> categoryList = productClassifical.getCategories();
                            // Left side first: it may reset mRightPosition to 0, which
                            // initRightData then reads.
                            initLeftData(categoryList);

                            // true makes initRightData attach the adapter again, which is needed
                            // when the type switched between grid and list.
                            initRightData(categoryList, true);
                        } else {
                            toast(result.getMessage());
                        }
                        // The spinner and dialog stop for both success and a server-reported
                        // failure.
                        srlRefresh.setRefreshing(false);
                        dismissDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        TT.showRes(R.string.net_exception);
                        dismissDialog();
                        srlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        srlRefresh.setRefreshing(false);
                    }
                }, null);
    }


    /**
     * 初始化右边数据
     *
     * @param categoryList 列表分类
     */
    private void initRightData(List<ProductClassifical.CategoriesBean> categoryList, boolean isFirstLoad) {
        subsBeans.clear();
        // The selected left index must be inside categoryList; initLeftData resets it to 0 when
        // the new list is shorter, so that call has to run first. An empty list leaves subsBeans empty.
        if (mRightPosition < categoryList.size()) {
            // Example: with 5 categories and mRightPosition 2, the third category's subs fill the
            // right side.
            subsBeans.addAll(categoryList.get(mRightPosition).getSubs());
        }

        // 只在布局类型改变时切换布局管理器
        if (rvList.getLayoutManager() == null) {
            if (isDoubleType) {
                rvList.setLayoutManager(rightGrid);
            } else {
                rvList.setLayoutManager(rightLinear);
            }
        } else {
            // On later calls a reference comparison against the two kept instances shows whether
            // the attached manager already fits the type.
            if (isDoubleType) {
                // 如果为grid 布局管理器
                if (rvList.getLayoutManager() == rightLinear) {
                    rvList.setLayoutManager(rightGrid);
                }
            } else {
                // 如果为linear 布局管理器
                if (rvList.getLayoutManager() == rightGrid) {
                    rvList.setLayoutManager(rightLinear);
                }
            }
        }

        // isDoubleType changes only in initData, which always passes true, so on a tap the
        // attached adapter already matches the type and notifying it is enough.
        if (!isFirstLoad && rvList.getAdapter() != null) {
            if (isDoubleType) {
                categoryAdapter.notifyDataSetChanged();
            } else {
                categoryIndexAdapter.notifyDataSetChanged();
            }
        } else {
            // After a fetch, attach the adapter for the current type, replacing the other one if
            // the type changed.
            if (isDoubleType) {
                rvList.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            } else {
                rvList.setAdapter(categoryIndexAdapter);
                categoryIndexAdapter.notifyDataSetChanged();
            }
        }

        // Every new selection or reload starts the right list at its top.
        rvList.scrollToPosition(0);
    }

    /**
     * 初始化左边数据
     *
     * @param categoryList 列表分类
     */
    private void initLeftData(List<ProductClassifical.CategoriesBean> categoryList) {
        // initData cleared mName just before, so this fully replaces the list rather than
        // appending to it.
        mName.addAll(categoryList);
        // The previous selection is kept across reloads while it is still in range; otherwise it
        // falls back to the first category, and the adapter is told so its highlighted row
        // matches.
        if (mRightPosition >= categoryList.size()) {
            mRightPosition = 0;
            nameAdapter.setmCurrentPosition(0);
        }
        nameAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_classification;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the view; ButterKnife then binds the annotated fields and the
        // search click, and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields and removes the click listener; calling it a second time
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.layLL_fg_home_search)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

}
