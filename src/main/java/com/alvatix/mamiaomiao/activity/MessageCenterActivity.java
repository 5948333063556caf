/*
 * Shows the user's messages as a paged list in which rows can be deleted by swiping, with
 * pull-to-refresh and a confirm popup that clears all messages. onCreate binds the views, then
 * setAdapter builds the list, the adapter and the listeners before initData asks for page 1. That
 * list object is shared by the adapter and by every network callback, which change it and then
 * notify the adapter. mPage and totalPage control paging: reaching the bottom loads the next page
 * while mPage is below totalPage, and pull-to-refresh resets mPage to 1 and has the reply replace
 * the list. Deleting, clearing and loading all wait for the server's reply before the list
 * changes.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.MessageCenterAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.Message;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.utils.ListViewDecoration;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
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

/*
 * 消息中心界面
 * */

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.img_messagecenter_back)
    ImageView imgBack;
    @BindView(R.id.tv_messagecenter_clear)
    TextView tvClear;
    @BindView(R.id.tv_messagecenter_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_messagecenter_news)
    SwipeMenuRecyclerView rvNews;
    @BindView(R.id.srl_message_center_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * The confirm popup while it is shown; it is set to null on cancel and after a successful
     * clear.
     */
    PopupWindow popupWindow;
    /**
     * Taken from each successful reply; it stays 0 until the first reply, so the bottom check
     * cannot ask for more pages before then.
     */
    private int totalPage;
    private List<Message.MessageBean> list;
    private MessageCenterAdapter adapter;
    private int mPage = 1;
    /**
     * The page size sent with every list request.
     */
    private int mPageCount = 10;

    /**
     * Deletes on the server first and removes the row locally only on success; the row is found
     * again when the reply arrives, as other rows may have been removed in the meantime.
     */
    private void deleteItemListener(int adapterPosition) {
        // The item is captured now, because the reply is matched to a row through list.indexOf
        // (which uses equals) rather than through this position.
        final Message.MessageBean item = list.get(adapterPosition);
        String id = item.getId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/user/deleteMessage?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    // A reload may already have dropped the row.
                    int position = list.indexOf(item);
                    if (position < 0) return;
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so they show their new positions. For
                    // example, removing position 2 from 10 rows leaves 9, so the range is (2, 7).
                    adapter.notifyItemRangeChanged(position, list.size() - position);
                } else {
                    TT.show("删除失败,请重试");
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
        }, map);
    }

    /**
     * Each row gets a single right-side delete item; a height of -1 is the value of
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
            int width = getResources().getDimensionPixelSize(R.dimen.m70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MessageCenterActivity.this)
                    .setBackgroundDrawable(R.color.bigButtonBackRedNormal)
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize((int) getResources().getDimension(R.dimen.m7))
                    .setWidth(width)
                    .setHeight(-1);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * menuPosition and direction are not checked, so any menu tap deletes the row; that matches
     * the creator, which adds only one item.
     */
    OnSwipeMenuItemClickListener onSwipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int positionAdapter, int menuPosition, int direction) {
            //int menuPosition mean： you clicked our MenuItem , the index of MenuItem
            //int positionAdapter mean: you clicked  the item 's index of recyclerView
            LogUtils.i("posit" + positionAdapter + "||" + menuPosition);
            // The menu is closed before the request starts, so the row is shown closed while the
            // delete waits for its reply.
            closeable.smoothCloseMenu();

            deleteItemListener(positionAdapter);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, since setAdapter and refreshListener use rvNews and srlRefresh.
        // setAdapter must also run before initData, because the reply writes into list and calls
        // adapter.
        ButterKnife.bind(this);
        setAdapter();
        initData();
        refreshListener();
    }

    /*
     * 下拉刷新
     * */
    private void refreshListener() {

        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page number is reset here; initData clears the old rows when the reply
                // arrives, because by then isRefreshing is true.
                mPage = 1;
                initData();
            }
        });
    }

    private void setAdapter() {
        list = new ArrayList<>();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvNews.setLayoutManager(layoutManager);
        rvNews.setSwipeMenuItemClickListener(onSwipeMenuItemClickListener);
        rvNews.setSwipeMenuCreator(swipeMenuCreator);
        adapter = new MessageCenterAdapter(this, list);
        rvNews.setAdapter(adapter);
        rvNews.addItemDecoration(new ListViewDecoration(this, R.drawable.item_decoration_height10));
        // On every scroll state change at the bottom, one more page is requested while pages
        // remain. For example, with totalPage 3, mPage goes 1 to 2 to 3 and then stops.
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecycleUtils.isVisBottom(rvNews)) {
                    if (mPage < totalPage) {
                        mPage++;
                        initData();
                    }
                }

            }
        });
    }

    private void initData() {
        // Every path of the callback calls dismissDialog, so the dialog opened here is always
        // closed again.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", "");
        map.put("pageIndex", mPage);
        map.put("pageSize", mPageCount);
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/user/getMessageList?", new OKHttpUICallback2.ResultCallback<AppResult2<Message>>() {
            @Override
            public void onSuccess(AppResult2<Message> result) {
                LogUtils.i(result.toString());
                if (result.isSuccess()) {
                    // The list is cleared only during a pull-to-refresh, so a refresh replaces the
                    // rows while scroll paging appends the next page to them.
                    if (srlRefresh.isRefreshing()) {
                        list.clear();
                    }
                    Message data = result.getData();
                    totalPage = data.getTotalPage();
                    List<Message.MessageBean> messages = data.getMessage();
                    // An empty page leaves the list unchanged and does not notify the adapter.
                    if (!messages.isEmpty()) {
                        list.addAll(messages);
                        adapter.notifyDataSetChanged();
                    }
                    // The empty label depends on the whole list, not only the page just loaded, so
                    // an empty later page does not show it.
                    if (list.isEmpty()) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
                // The refresh spinner is stopped whether or not the result succeeded.
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }

                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
            }

            // This error path only stops the dialog and spinner, without the net_exception call
            // made by the other onError.
            @Override
            public void onError(Throwable e) {
                dismissDialog();
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
            }
        }, map);
    }

    @OnClick({R.id.img_messagecenter_back, R.id.tv_messagecenter_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_messagecenter_back:
                // A refreshMsg event is posted on RxBus before the screen closes.
                RxBus.getInstance().post(new RxbusMessage("refreshMsg", "MessageCenter"));
                finish();
                break;
            case R.id.tv_messagecenter_clear:
                // With no messages there is nothing to clear, so the confirm popup is not shown at
                // all.
                if (list.isEmpty()) {
                    return;
                }
                showExitPw();
                break;
        }
    }

    private void showExitPw() {
        // The screen is darkened here, and the popup's dismiss listener lightens it again, whether
        // the popup is closed by cancel, by a tap outside or after a clear.
        ScreenDarkenAndLight.screenDarken(MessageCenterActivity.this);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_service_center_contact_us, null);
        TextView title = popupView.findViewById(R.id.tv_popup_general_title);
        TextView cancel = popupView.findViewById(R.id.tv_popup_general_cancel);
        TextView sure = popupView.findViewById(R.id.tv_popup_general_sure);

        title.setText("是否清空记录？");
        cancel.setText(R.string.cancel);
        // The last argument makes the popup focusable, so it takes touch and key input while it is
        // shown.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(MessageCenterActivity.this);
            }
        });
        View parent = LayoutInflater.from(MessageCenterActivity.this).inflate(R.layout.activity_service_center, null);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
                ScreenDarkenAndLight.screenLight(MessageCenterActivity.this);
            }
        });
        // Confirming only starts the request; the popup stays open until clearListener gets a
        // successful reply, and it stays open after a failure.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearListener();
            }
        });
    }

    private void clearListener() {
        // The request is sent with a null map, so it carries no parameters.
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/user/clearMessage?", new OKHttpUICallback2.ResultCallback<AppResult2>() {
            @Override
            public void onSuccess(AppResult2 result) {
                if (result.isSuccess()) {
                    // The list is emptied and the empty label shown at once, instead of loading
                    // page 1 again.
                    list.clear();
                    tvEmpty.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    popupWindow = null;
                    ScreenDarkenAndLight.screenLight(MessageCenterActivity.this);
                } else {
                    TT.show("操作失败,请重试");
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
        }, null);
    }

}
