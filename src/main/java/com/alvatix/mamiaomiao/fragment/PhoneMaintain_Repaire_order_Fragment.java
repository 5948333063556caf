/*
 * Shows one tab of repair orders inside the order activity's ViewPager. The tab's status comes
 * from the FRAGMENT_TYPE argument, and each load posts keywords, page index, page size and that
 * status to the find-orders endpoint, then appends the returned page to repaireBeanList, the list
 * the adapter displays. Pull-to-refresh, the search button, becoming the selected page, onResume
 * and a successful visit call each clear the list, reset pageIndex to 1 and reload, while
 * scrolling to the bottom advances pageIndex until totalPage. The activity's position field
 * records the selected page so that only the visible tab loads on resume, and a failed load steps
 * pageIndex back so the same page can be asked for again.
 */
package com.alvatix.mamiaomiao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_MyOrderActivity;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_Repaire_Order_Adapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.phone_maintain.Repaire0rderBean;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhoneMaintain_Repaire_order_Fragment extends BaseFragment {

    /**
     * Appended to the base URL in initData to form the order list endpoint.
     */
    String part_url = "/rp-admin/find-orders";


    @BindView(R.id.rl_fg_no_order)
    RelativeLayout rlFgNoOrder;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.srl_maintain_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 订单状态，同时对应所在页的位置
     */
    int status;
    /**
     * 当前页码
     */
    int pageIndex = 1;
    /**
     * 每页条数
     */
    int pageSize = 20;
    /**
     * 搜索关健字
     */
    private String keyWords = "";
    /**
     * 总页码
     */
    int totalPage;
    /**
     * 数据集合
     */
    private List<Repaire0rderBean.ListBean> repaireBeanList = new ArrayList<>();

    /**
     * Kept as a field so that onDestroyView removes the same instance it registered on the
     * activity's ViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 自定义Adapter
     */
    private PhoneMaintain_Repaire_Order_Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_maintain_order;
    }

    @Override
    protected void setViewAndData() {
        // getArguments() must hold FRAGMENT_TYPE; the value is used both as this tab's page
        // position and as the status filter sent to the server.
        status = getArguments().getInt("FRAGMENT_TYPE");
        //设置下拉刷新
        refreshLayout.setColorSchemeResources(R.color.arruySendCodeBg);

        rlSearch.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because initData appends, so without this page 1 would
                // be added after the old rows.
                if (repaireBeanList != null && repaireBeanList.size() > 0) {
                    repaireBeanList.clear();
                    adapter.notifyDataSetChanged();
                }
                // The keyword is read at refresh time, so text typed but not yet submitted with
                // the search button is also applied.
                keyWords = etSearchInput.getText().toString();
                pageIndex = 1;
                initData();
            }
        });


        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the fragment whose status equals the selected position reloads; every other
                // tab hides its content, so it shows nothing until it is selected again.
                if (position == status) {    //当前页
                    if (repaireBeanList.size() > 0) {
                        repaireBeanList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        keyWords = etSearchInput.getText().toString();
                    }
                    ((PhoneMaintain_MyOrderActivity) getActivity()).position = position;
                    initData();
                } else {
                    llParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        ((PhoneMaintain_MyOrderActivity) getActivity()).viewPager.addOnPageChangeListener(pageChangeListener);


        // The adapter is given repaireBeanList, and each change to that list in this class is
        // followed by notifyDataSetChanged.
        adapter = new PhoneMaintain_Repaire_Order_Adapter(getActivity(), repaireBeanList, new PhoneMaintain_Repaire_Order_Adapter.onActionListener() {
            @Override
            public void onToDoor(String ordeId) {
                // Rows without an order id never trigger the visit request.
                if (!TextUtils.isEmpty(ordeId)) {
                    toDoor(ordeId);
                }
            }
        });


        rvOrderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A refresh or page load is already in progress (the spinner is set at the
                // next-page request), so a second request is not started.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                // canScrollVertically(1) returns false when there is no more content below.
                if (!recyclerView.canScrollVertically(1)) {
                    if (RecycleUtils.isVisBottom(rvOrderList)) {
                        // totalPage is 0 until a load succeeds. With totalPage 3, pageIndex 3
                        // shows the bottom toast, while pageIndex 2 becomes 3 and loads the next
                        // page.
                        if (pageIndex >= totalPage) {
                            TT.show("已经到底了");
                        } else {
                            refreshLayout.setRefreshing(true);
                            pageIndex++;
                            initData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top of the first attached child goes negative once the list is scrolled
                // down. Pull-to-refresh is enabled only at 0 or above, so a downward swipe
                // mid-list scrolls the list instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvOrderList.setAdapter(adapter);

    }

    /**
     * 上门
     */
    private void toDoor(String ordeId) {
        // Posts the order id to the visit endpoint and, on success, reloads page 1 with the
        // current search text so the changed order shows its new state.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", ordeId);
        OkHttpManger.getInstance().postJsonRx("https://service.repair.example/authapi" + "/rp-admin/visite", new OKHttpUICallback2.ResultCallback<AppResult2<Repaire0rderBean>>() {
            @Override
            public void onSuccess(AppResult2<Repaire0rderBean> result) {
                dismissDialog();
                // On a failed result the server message is shown if there is one, and the list is
                // left as it was.
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        TT.show(result.getMessage());
                    }
                    return;
                }
                toast("上门成功");
                if (etSearchInput == null) {
                    return;
                }
                String keyword = etSearchInput.getText().toString();    //先拿到当前editText的值
                keyWords = keyword;   //将搜索关键字赋值
                pageIndex = 1;    //页面索引数量设为1
                repaireBeanList.clear();    //先将数据清除
                adapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors only close the dialog; no message is shown and nothing is reloaded.
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
            }
        }, map);
    }

    /**
     * 第一次进来，和刷新时处理业务
     */
    private void initData() {
        // Builds the paged query from the shared fields, so callers set keyWords and pageIndex
        // before calling.
        showDialog();
        Map map = new HashMap();
        map.put("keywords", keyWords);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("status", status);
        OkHttpManger.getInstance().postJsonRx("https://service.repair.example/authapi" + part_url, new OKHttpUICallback2.ResultCallback<AppResult2<Repaire0rderBean>>() {
            @Override
            public void onSuccess(AppResult2<Repaire0rderBean> result) {
                dismissDialog();
                if (refreshLayout == null) {
                    return;
                }
                // The spinner is stopped here on success, and on network errors as well.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    llParent.setVisibility(View.VISIBLE);

                    // totalPage is refreshed on every successful load and bounds the bottom-scroll
                    // paging.
                    totalPage = result.getData().getTotalPage();

                    // A page beyond the last is not appended; for example, pageIndex 4 with
                    // totalPage 3 adds nothing.
                    if (pageIndex <= totalPage) {
                        repaireBeanList.addAll(result.getData().getList());
                    }

                    // An empty list after the load shows the no-order layout instead of the
                    // RecyclerView.
                    if (repaireBeanList.size() > 0) {
                        rvOrderList.setVisibility(View.VISIBLE);
                        adapter.settList(repaireBeanList);
                        adapter.notifyDataSetChanged();
                        rlFgNoOrder.setVisibility(View.GONE);
                    } else {
                        rvOrderList.setVisibility(View.GONE);
                        rlFgNoOrder.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed result hides the whole content area, not just the list.
                    llParent.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                stopLoadingAfterError();
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                stopLoadingAfterError();
            }
        }, map);
    }

    /**
     * Undoes the increment made before a next-page request; for example, a failed load of page 3
     * leaves pageIndex 2, so the next bottom scroll asks for page 3 again. Page 1 is never
     * decremented.
     */
    private void stopLoadingAfterError() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list stays hidden until a load brings rows and makes it visible again.
        rvOrderList.setVisibility(View.GONE);
        if (repaireBeanList.size() > 0) {
            repaireBeanList.clear();
            adapter.notifyDataSetChanged();
            keyWords = etSearchInput.getText().toString();
        }
        // Always restarts from page 1, even when the list was already empty.
        pageIndex = 1;
        //防止每个页面都调接口，需要判断 当前界面
        if (status == ((PhoneMaintain_MyOrderActivity) getActivity()).position) {
            // Only the tab matching the activity's recorded position loads, so the other tabs skip
            // the request.
            initData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class inflates the view; it needs every bound id to exist in
        // that layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared here. Network callbacks that arrive after this point find null
        // fields and return early.
        ((PhoneMaintain_MyOrderActivity) getActivity()).viewPager.removeOnPageChangeListener(pageChangeListener);
        // After unbind the view fields are null, and a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Wired by the binding class to clicks on tv_search; it reloads page 1 with the entered
     * keyword.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        keyWords = etSearchInput.getText().toString();    //当前的值赋值为搜索的关键字
        pageIndex = 1;    //页面索引数量设为1
        repaireBeanList.clear();    //先将数据清除
        adapter.notifyDataSetChanged();
        initData();    //再加载数据
    }
}
