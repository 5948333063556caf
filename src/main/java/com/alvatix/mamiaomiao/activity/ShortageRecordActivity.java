/*
 * Shows the user's out-of-stock registrations in a swipeable list loaded from the server when the
 * screen opens, and lets each row be deleted with a right-hand swipe button. The records live in
 * mDataList, which the adapter is built over. The load callback appends to it and the delete
 * callback removes from it. Each callback then calls showNoGoods() to switch between the list and
 * the empty placeholder, and notifies the adapter. The adapter must be attached before initData()
 * runs, since the network callbacks touch both the adapter and the list.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ShortageRecordAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.ShortageRecord;
import com.alvatix.mamiaomiao.entity.ShortageRecordData;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 缺货登记记录
 */
public class ShortageRecordActivity extends BaseActivity {


    /**
     * showNoGoods() shows and hides this opposite rlFgMycollectNoGoods.
     */
    @BindView(R.id.rv_shortage_record_list)
    SwipeMenuRecyclerView rvList;
    @BindView(R.id.rl_fg_mycollect_no_goods)
    RelativeLayout rlFgMycollectNoGoods;

    private ShortageRecordAdapter adapter;
    /**
     * Backing list for the adapter. The swipe menu's adapterPosition is used directly as an index
     * into it.
     */
    private List<ShortageRecord> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shortage_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView are null until this runs, so it must come before
        // setLayoutManagerAndAdapter(), which uses rvList.
        ButterKnife.bind(this);
        setLayoutManagerAndAdapter();
        // The callbacks in initData() call adapter methods, so the adapter has to be created
        // first.
        initData();
    }


    private void initData() {
        // The progress dialog is dismissed on every path below: success, a failure reported by the
        // server, and both error callbacks.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/stockregistration/getStockRegistrationList", new OKHttpUICallback2.ResultCallback<AppResult2<ShortageRecordData>>() {
            @Override
            public void onSuccess(AppResult2<ShortageRecordData> result) {
                if (result.isSuccess()) {
                    ShortageRecordData shortageRecordData = result.getData();
                    List<ShortageRecord> shortageRecordList = shortageRecordData.getList();
                    // Appends to the list, which is still empty at this point because initData()
                    // runs once from onCreate.
                    mDataList.addAll(shortageRecordList);
                    showNoGoods();
                    // A full refresh is used because the whole result was added at once.
                    adapter.notifyDataSetChanged();
                } else {
                    toast(result.getMessage());
                }
                dismissDialog();
            }

            // This overload only closes the dialog and shows no message, unlike the Call-based
            // overload, which also shows the network error text.
            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, null);

    }

    private void setLayoutManagerAndAdapter() {
        rvList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Tells the RecyclerView that item changes never change its own size, so it can skip
        // re-laying itself out on inserts and removals.
        rvList.setHasFixedSize(true);
        // The creator and the listener are instance field initializers, so they are already
        // assigned when onCreate reaches this line, even though they appear later in the class.
        rvList.setSwipeMenuCreator(swipeMenuCreator);
        rvList.setSwipeMenuItemClickListener(menuItemClickListener);
        adapter = new ShortageRecordAdapter(this, mDataList);
        rvList.setAdapter(adapter);
    }

    /**
     * menuPosition and direction are ignored because the creator adds just one button, on the
     * right, so any tap on the menu means delete.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            //关闭菜单
            closeable.smoothCloseMenu();
            //删除事件监听
            deleteItemListener(adapterPosition);
        }
    };

    /**
     * Runs when a row's menu is needed. It builds a delete button whose height follows the row and
     * whose width comes from the m60 dimension, and leaves the left menu empty.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // MATCH_PARENT 自适应高度，保持和Item一样高;
            int width = getResources().getDimensionPixelSize(R.dimen.m60);
            SwipeMenuItem deleteItem = new SwipeMenuItem(ShortageRecordActivity.this)
                    .setBackgroundDrawable(R.color.myIntergal)
                    .setText(getResources().getString(R.string.delete))
                    .setTextSize((int) getResources().getDimension(R.dimen.m7))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    /**
     * 删除缺货登记记录
     *
     * @param adapterPosition
     */
    private void deleteItemListener(final int adapterPosition) {
        // The request body sets "isCollect" to false and "ids" to a one-element list holding the
        // record's search product id as a string.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("isCollect", false);
        List<String> str = new ArrayList<>();
        // adapterPosition is captured at tap time and reused in the response callback, so the row
        // is looked up, and later removed, by that same index.
        str.add(mDataList.get(adapterPosition).getSearchProductId().toString());
        map.put("ids", str);
        // Unlike the initial load, no progress dialog is shown while deleting.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/stockregistration/deleteStockRegistration", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    mDataList.remove(adapterPosition);
                    showNoGoods();
                    // After the removal is signalled, the rows that followed are rebound so their
                    // positions match. For example, with 5 rows and a delete at index 1, the list
                    // shrinks to 4 and rows 1 through 3 are refreshed (count 4 - 1 = 3).
                    adapter.notifyItemRemoved(adapterPosition);
                    adapter.notifyItemRangeChanged(adapterPosition, mDataList.size() - adapterPosition);
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    /**
     * 刷新无数据
     */
    private void showNoGoods() {
        // An empty list swaps the list for the placeholder, whether it comes from an empty server
        // result or from deleting the last row.
        if (mDataList.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            rlFgMycollectNoGoods.setVisibility(View.GONE);
        } else {
            rlFgMycollectNoGoods.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }


    /**
     * The back image simply closes the screen.
     */
    @OnClick(R.id.img_shortage_record_back)
    public void onClick() {
        finish();
    }
}
