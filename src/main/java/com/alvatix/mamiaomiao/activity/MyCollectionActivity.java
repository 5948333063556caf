/*
 * Shows the user's collected products as a paged list whose rows can be swiped away. onCreate
 * builds the list, the adapter over the shared mDataList and the cart popup, then loads page 1.
 * Scrolling to the bottom loads further pages while mPage is below mTotalPage, and each page's
 * items are appended to the same list. Swiping a row reveals a delete item that tells the server
 * the product is no longer collected, and removes the row locally on success. The adapter's cart
 * callback opens ShoppingCarPopupWindow, and onActivityResult passes certain results back to that
 * popup.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.RealMyCollectionAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.user.MyCollection;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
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

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.img_mycollection_back)
    ImageView imgBack;
    @BindView(R.id.rv_mycollection_list)
    SwipeMenuRecyclerView rvList;
    @BindView(R.id.rl_fg_mycollect_noOrder)
    RelativeLayout rlNoCollect;
    /**
     * Set from every page response. It is 0 until the first response, so the scroll check mPage <
     * mTotalPage stays false until page 1 has arrived.
     */
    private int mTotalPage;
    /**
     * Shared by reference with the adapter, so each change here must be followed by an adapter
     * notify call.
     */
    private List<MyCollection.ListBean> mDataList;
    private RealMyCollectionAdapter adapter;
    private ShoppingCarPopupWindow pwCar;
    private String isAuth;
    /**
     * Builds one right-side delete item for every row; without it no swipe menu appears.
     */
    private SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Width and text size come from dimension resources, so they scale with the resource
            // set in use.
            int width = getResources().getDimensionPixelSize(R.dimen.m60);
            int textSizePixel = (int) getResources().getDimension(R.dimen.m7);

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectionActivity.this)
                        .setBackgroundDrawable(R.color.myIntergal)
                        .setText(getResources().getString(R.string.delete))
                        .setTextColor(Color.WHITE)
                        .setTextSize(textSizePixel)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }

        }
    };
    /**
     * adapterPosition indexes mDataList directly. menuPosition and direction are not checked,
     * because the menu has only the delete item.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            deleteItemListener(adapterPosition,closeable);
        }
    };

    /**
     * Removes the row on the server first and locally only on success, so a failed request leaves
     * the row in place with its menu open.
     */
    private void deleteItemListener(int adapterPosition,Closeable closeable) {
        HashMap<String,Object> map=new HashMap<>();
        final MyCollection.ListBean item = mDataList.get(adapterPosition);
        map.put("searchProductId",item.getSearchProductId());
        // isCollected=false asks the server to un-collect this product rather than toggle it.
        map.put("isCollected",false);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/collectProduct", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if(result.isSuccess()){
                    closeable.smoothCloseMenu();
                    // The row is looked up again, since the list may change before the reply.
                    int position = mDataList.indexOf(item);
                    if (position < 0) return;
                    // Removal must come before notifyItemRemoved so the adapter's count already
                    // matches. The range-changed call then rebinds the rows that moved up. For
                    // example, with 5 items, deleting position 1 leaves 4, and rows 1 to 3 are
                    // rebound (4 - 1 = 3).
                    mDataList.remove(position);
                    //点击删除，更改状态，刷新界面
                    setNoDateView();
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position,mDataList.size() - position);
                }else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        },map);
    }

    /**
     * Chooses between the empty placeholder and the list from mDataList alone; called after every
     * load and every delete.
     */
    private void setNoDateView() {
        if(mDataList.isEmpty()){
            rlNoCollect.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }else {
            rvList.setVisibility(View.VISIBLE);
            rlNoCollect.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        isAuth = MySharedPreference.get("isAuth", "", this);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        rvList.setLayoutManager(wrapContentLinearLayoutManager);
        // The popup's views are set up before the adapter can open it through carClick.
        pwCar = new ShoppingCarPopupWindow(this);
        pwCar.initPopUpView();
        // Order matters: initInterfaceAndData creates mDataList and the adapter, and initData's
        // callback appends to and notifies them.
        initInterfaceAndData();
        initData();
    }
    /**
     * 1-based page index. Only the scroll listener advances it, just before it calls initData.
     */
    private int mPage = 1;
    private int mPageCount = 10;
    /**
     * Requests page mPage and appends the result. It never clears mDataList, so each call adds
     * rows to those already shown.
     */
    private void initData() {
        showDialog();
        HashMap map = new HashMap();
        map.put("pageIndex", mPage);
        //显示条数10
        map.put("pageSize", mPageCount);


        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/getUserGoodsCollection", new OKHttpUICallback2.ResultCallback<AppResult2<MyCollection>>() {
            @Override
            public void onSuccess(AppResult2<MyCollection> result) {
                if (result.isSuccess()) {
                    MyCollection data = result.getData();
                    mTotalPage = data.getTotalPage();
                    // An empty page still updates mTotalPage, and it shows the placeholder if
                    // nothing had been loaded before.
                    List<MyCollection.ListBean> list = data.getList();
                    mDataList.addAll(list);
                    setNoDateView();
                    // A full refresh is used because appended rows may follow any number of
                    // existing ones.
                    adapter.notifyDataSetChanged();
                } else {
                    if (mPage > 1) mPage--;
                    toast(result.getMessage());
                }
                // The dialog is dismissed for both success and server failure.
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                if (mPage > 1) mPage--;
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (mPage > 1) mPage--;
                dismissDialog();
            }
        }, map);
    }

    /**
     * Creates the list before the adapter so both share one instance, then wires the swipe menu,
     * its click handler and paging.
     */
    private void initInterfaceAndData() {
        mDataList = new ArrayList<>();
        adapter = new RealMyCollectionAdapter(this, mDataList);
        adapter.setTransferEvent(new RealMyCollectionAdapter.TransferEvent() {
            @Override
            public void carClick(String id) {
                pwCar.showCarPopupWindow(id,false);
            }
        });
        rvList.setAdapter(adapter);
        rvList.setSwipeMenuCreator(swipeMenuCreator);
        rvList.setSwipeMenuItemClickListener(menuItemClickListener);
        rvList.setHasFixedSize(true);
        rvList.setItemAnimator(new DefaultItemAnimator());
        //此方法启用RecyclerView.OnScrollListener的onScrollStateChanged方法。
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change. For example, with mTotalPage 3, reaching the
                // bottom loads page 2 and then page 3, after which mPage stays at 3 and no more
                // requests are made.
                if (RecycleUtils.isSlideToBottom(rvList)) {
                    if (mPage < mTotalPage) {
                        mPage++;
                        initData();

                    }
                }
            }
        });

    }

    /**
     * Bound to the back image; closes the screen.
     */
    @OnClick(R.id.img_mycollection_back)
    public void onClick() {
        finish();
    }
    /**
     * Acts only on RESULT_OK. Request code 1 calls createOrder(false), 11 calls
     * addShoppingCartListener, and 12 calls addShortStockRecord with the popup's standardIDs; all
     * on pwCar. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pwCar.createOrder(false);
                    break;
                case ShoppingCarPopupWindow.LOGIN_CAR:
                    pwCar.addShoppingCartListener();
                    break;
                case ShoppingCarPopupWindow.LOGIN_SHORT_GOODS:
                    pwCar.addShortStockRecord(pwCar.standardIDs);
                    break;
            }
        }
    }
}
