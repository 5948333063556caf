/*
 * Shows a pull-to-refresh list of fix orders for one page type, and loads data lazily the first
 * time the fragment is both laid out and visible. newInstance stores the type in the arguments and
 * onCreate reads it back. onViewCreated and setUserVisibleHint each check isViewInitiated and
 * isRequest, so the first load runs exactly once from whichever call comes last. getData finishes
 * by turning off the progress indicator through swipeRefresh, which uses a dialog on later pages
 * and the swipe spinner on the first page.
 */
package com.alvatix.mamiaomiao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.FixOrderListAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.utils.MRUtil;
import com.netease.nim.uikit.common.ui.recyclerview.util.RecyclerViewUtil;

import java.util.HashMap;
import java.util.Map;

public class FixOrderListFragment extends BaseFragment {

    RecyclerView recycler;
    LinearLayout llEmpty;
    SwipeRefreshLayout swipe;
    private View rootView;
    private FixOrderListAdapter mAdapter;
    /**
     * swipeRefresh reads this value. Above 1 it shows progress as a dialog, and at 1 it uses the
     * swipe spinner.
     */
    private int mPage = 1;
    /**
     * Stays 1 when no arguments are set or the key is missing.
     */
    private int mPageType = 1;
    /**
     * It is set to true before getData runs, so the two entry paths cannot both start the first
     * load.
     */
    private boolean isRequest;//是否请求过数据  防止重复请求

    private boolean isViewInitiated;


    public static FixOrderListFragment newInstance(int fragment_type) {
        FixOrderListFragment fragment = new FixOrderListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads. Fragment arguments are restored when the
        // system recreates the fragment.
        bundle.putInt("FRAGMENT_TYPE", fragment_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();//fragment本身自带的方法
        if (bundle != null) {
            mPageType = bundle.getInt("FRAGMENT_TYPE", 1);
        }
    }

    @Override
    protected void setViewAndData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused when the view is recreated, so the layout is inflated only once per
        // fragment instance and is not attached to container here.
        if (rootView == null)
            rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This guard stops setUpViewAndData from running again on the reused rootView. Running it
        // again would add a second scroll listener and replace the adapter.
        if (!isViewInitiated) {
            isViewInitiated = true;
            setUpViewAndData();

            // getUserVisibleHint defaults to true, so a fragment shown outside a pager loads here
            // straight away.
            if (!isRequest && getUserVisibleHint()) {
                isRequest = true;
                getData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. Then isViewInitiated is false, nothing
        // loads, and onViewCreated does the load later. For example, if the hint is true before
        // creation, the load happens in onViewCreated; if the hint is false and later true, the
        // load happens here.
        if (isVisibleToUser && !isRequest && isViewInitiated) {
            isRequest = true;
            getData();
        }
    }

    protected void setUpViewAndData() {
        recycler = rootView.findViewById(R.id.recycler);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        swipe = rootView.findViewById(R.id.swipe);

        mAdapter = new FixOrderListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(mAdapter);

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull calls getData directly and skips isRequest, so every pull reloads.
                getData();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 未在刷新且已滑到底部时
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1)) {
                    MRUtil.isVisBottom(recycler);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the top edge of the first attached child. For example, a top of -40
                // means the list is scrolled and disables the swipe, while 0 enables it, so a pull
                // only refreshes from the top.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        RecyclerViewUtil.changeItemAnimation(recycler, false);
    }

    private void getData() {
        Map<String, Object> paramMap = new HashMap<>();
        // Passing false turns off whichever progress indicator is active.
        swipeRefresh(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_fix_order_list;
    }

    /**
     * 刷新效果
     */
    private void swipeRefresh(final boolean b) {
        // showDialog and dismissDialog come from BaseFragment.
        if (mPage > 1) {
            if (b) {
                showDialog();
            } else {
                dismissDialog();
            }
        } else {
            if (swipe != null) {
                // Returns early when the spinner is already in the requested state, for example
                // when it is not refreshing and b is false, so no redundant post is queued.
                if (swipe.isRefreshing() == b) {
                    return;
                }
                // new Handler() uses the calling thread's Looper, so setRefreshing runs on a later
                // pass of that loop rather than inline. b is final so the Runnable can capture it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(b);
                    }
                });
            }
        }
    }


}
