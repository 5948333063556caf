/*
 * Shows the shopping cart screen: it loads the cart from the server into `list`, which it shares
 * with ShoppingCarAdapter, and it also fills a two-column grid of recommended products from the
 * same reply. The screen has two modes, and the text of tvCarEdit is the only record of which one
 * is active. "编辑" is the normal mode, with a totals and checkout bar; "完成" is edit mode, with
 * collect and delete buttons that show the selected count. When the adapter reports a selection
 * change, setViewChange runs. getAmountAndFreight recomputes every row's price, discount, tiered
 * cut and stock flag and writes the totals. The cart reloads through initData after a
 * pull-to-refresh, an RxBus "refresh" message, a successful login return, a batch delete or a move
 * to favourites.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ConfirmOrderActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.PayErrorActivity;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.adapter.ShoppingCarAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.shopping_cart.Shopping;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.ListViewDecoration;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 购物车
 */
public class ShoppingCar extends BaseFragment {

    /**
     * The main cart list. It carries a swipe menu per row and uses `adapter`, which is backed by
     * `list`.
     */
    @BindView(R.id.rv_fg_shoppingcar_product)
    SwipeMenuRecyclerView rvProduct;
    Unbinder unbinder;
    @BindView(R.id.rl_fg_shoppingcar_noProduct)
    RelativeLayout rlNoProduct;
    @BindView(R.id.cb_fg_shoppingcar_all)
    CheckBox cbAll;
    @BindView(R.id.tv_fg_shoppingcar_total)
    TextView tvTotal;
    @BindView(R.id.tv_fg_shoppingcar_freight)
    TextView tvFreight;
    @BindView(R.id.tv_fg_shoppingcar_money)
    TextView tvrMoney;
    @BindView(R.id.tv_fg_shoppingcar_hasPrivilege)
    TextView tvHasPrivilege;
    @BindView(R.id.tv_fg_shoppingcar_settltment)
    TextView tvSettltment;
    @BindView(R.id.rl_fg_shoppingcar_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_fg_shopping_noOrder)
    ImageView imgNoOrder;
    @BindView(R.id.srl_fg_shoppingcar_refresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.tv_car_edit)
    TextView tvCarEdit;

    @BindView(R.id.rl_car_edit)
    RelativeLayout rlCarEdit;

    @BindView(R.id.cb_car_item_all)
    CheckBox cbCarEditAll;

    @BindView(R.id.tv_car_add)
    TextView tvAddCar;

    @BindView(R.id.tv_car_item_delete)
    TextView tvCarDeleteItem;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.sv_no_data)
    NestedScrollView svNoData;

    @BindView(R.id.rc_car)
    RecyclerView rcCar;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * Cart rows. The same instance is handed to ShoppingCarAdapter in setViewAndData, so every
     * clear, add or remove here must be followed by an adapter notify call for the rows on screen
     * to stay in step.
     */
    private List<Shopping.ListBean> list;
    private ShoppingCarAdapter adapter;


    /**
     * Built in onCreateView, and the success branch of initData uses it without a null check, so
     * onCreateView has to run before any cart reply arrives.
     */
    HomeFgRecommentAdapter<RecommendProductsBean> recommentAdapter;

    /**
     * Replaced by the enjoyProducts of each successful cart reply and pushed into recommentAdapter
     * through setmDataList.
     */
    List<RecommendProductsBean> recommendProductsBeans = new ArrayList<>();

    //  侧滑删除
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets exactly one right-side item, whatever the viewType. The item is
            // R.dimen.m70 wide, fills the row height and shows the delete string on the delete_car
            // background.
            int width = getResources().getDimensionPixelSize(R.dimen.m70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.color.delete_car)
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize((int) getResources().getDimension(R.dimen.m7))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Handles a tap on the swipe delete item for the row at adapterPosition. Only one menu item
     * exists, so menuPosition and direction are not checked.
     */
    OnSwipeMenuItemClickListener onSwipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            LogUtils.i("posit" + adapterPosition + "||" + menuPosition);
            // The menu is closed before the request goes out, so the row does not stay slid open
            // while the delete is in flight.
            closeable.smoothCloseMenu();
            deleteOneShoppingCart(null, adapterPosition, 1);

        }
    };

    /**
     * Deletes cart rows on the server. tag 1 deletes the single row at adapterPosition and ignores
     * strIds. Any other tag, used as 2 for batch delete, sends strIds and ignores adapterPosition.
     * On success, a single delete is patched into the list locally, while a batch delete clears
     * the list and reloads it from the server.
     */
    private void deleteOneShoppingCart(final List<String> strIds, final int adapterPosition, final int tag) {
        HashMap<String, Object> map = new HashMap<>();
        // The id is read now, before the request, so the reply can still find the row by id. For a
        // batch call this is null and adapterPosition, passed as 0, is never read.
        final String removedId = tag == 1 ? this.list.get(adapterPosition).getSearchProductId() : null;
        if (tag == 1) {
            List strIds2 = new ArrayList();
            strIds2.add(removedId);
            map.put("ids", strIds2);
        } else {
            map.put("ids", strIds);
        }
        // isCollect false separates this plain delete from a move to favourites, which goes
        // through addToCollect instead.
        map.put("isCollect", false);
        // The error callbacks show a network message, and a failed delete leaves the row in
        // place.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/shoppingcart/deleteShoppingCart?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            public void onSuccess(AppResult data) {
                if (data.isSuccess()) {
                    if (tag == 1) {
                        // The row with the deleted id is looked up again, since the list may
                        // change before the reply.
                        int position = -1;
                        for (int i = 0; i < ShoppingCar.this.list.size(); i++) {
                            if (TextUtils.equals(ShoppingCar.this.list.get(i).getSearchProductId(), removedId)) {
                                position = i;
                                break;
                            }
                        }
                        // If the row has already gone, nothing is removed, but the empty-state
                        // views, the totals and the edit labels are still refreshed below.
                        if (position >= 0) {
                            ShoppingCar.this.list.remove(position);
                            ((MainInterfaceActivity) ShoppingCar.this.getActivity()).setCartSum(ShoppingCar.this.list.size());
                            ShoppingCar.this.adapter.notifyItemRemoved(position);
                            // Rows after the removed one are rebound so that their adapter
                            // positions stay correct for later swipe clicks.
                            ShoppingCar.this.adapter.notifyItemRangeChanged(position, ShoppingCar.this.list.size() - position);
                        }
                        // The order matters. setIsBottom switches to the empty view if the last
                        // row went, getAmountAndFreight recomputes totals without the row, and
                        // setViewChange updates the edit-mode counts.
                        ShoppingCar.this.setIsBottom();
                        ShoppingCar.this.getAmountAndFreight();
                        ShoppingCar.this.setViewChange();
                    } else {
                        // A batch delete may remove any set of rows, so the whole list is
                        // refetched rather than patched.
                        ShoppingCar.this.list.clear();
                        ShoppingCar.this.initData();
                    }
                } else {
                    // A reply without success leaves the list untouched and only shows the
                    // server's message.
                    ShoppingCar.this.toast(data.getMessage());
                }
            }

            public void onError(Call call, Exception exception) {
                TT.showRes(R.string.net_exception);
            }

            public void onError(Throwable throwable) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }


    /**
     * Moves the given product ids to favourites on the server. On success it reloads the whole
     * cart, because the moved items are then expected to be gone from it.
     */
    public void addToCollect(final List<String> strIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchProductIds", strIds);
        map.put("isCollected", true);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/collectProducts?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            public void onSuccess(AppResult data) {
                if (data.isSuccess()) {
                    ShoppingCar.this.list.clear();
                    ShoppingCar.this.initData();
                    ShoppingCar.this.toast("加入成功");
                } else {
                    ShoppingCar.this.toast(data.getMessage());
                }
            }

            public void onError(Call call, Exception exception) {
                TT.showRes(R.string.net_exception);
            }

            public void onError(Throwable throwable) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }


    /**
     * Sent as the showSelected request parameter of every cart load; nothing in this class sets it
     * to anything but false.
     */
    private boolean showSelected = false;
    /**
     * Set only by pull-to-refresh. It tells the next successful initData reply to clear `list`
     * first, because that path does not clear it before the request, unlike the other reload
     * paths.
     */
    private boolean isRefresh = false;

    @Override
    protected void setViewAndData() {
        // A fresh list is created here, so the adapter built below and every later reload share
        // this one instance.
        list = new ArrayList<>();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        rvProduct.setLayoutManager(layoutManager);

        adapter = new ShoppingCarAdapter(getActivity(), list, this);
        // Any selection change inside a row is routed to setViewChange, which keeps the edit-mode
        // counters and the select-all box in step.
        adapter.setSelectChange(new ShoppingCarAdapter.SelectChange() {
            @Override
            public void change() {
                setViewChange();
            }
        });
        rvProduct.setAdapter(adapter);

        rvProduct.setSwipeMenuCreator(swipeMenuCreator);

        rvProduct.setSwipeMenuItemClickListener(onSwipeMenuItemClickListener);

        rvProduct.setHasFixedSize(true);

        rvProduct.addItemDecoration(new ListViewDecoration(getActivity(), R.drawable.item_decoration_height10));

        ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
        ((MainInterfaceActivity) getActivity()).setTvChatVisible(false);
        // The first cart load. Pull-to-refresh and the RxBus listener are attached after it.
        initData();

        refreshListener();

        waitRefreshData();
    }

    /**
     * This only acts in edit mode, which is detected by the edit button reading "完成". It checks
     * select-all once every row is chosen and unchecks it otherwise.
     */
    private void setViewChange() {
        if (TextUtils.equals(tvCarEdit.getText(), "完成")) {
            //  编辑界面

            int size = getSelectStringList().size();
            // The selected count is compared with the row count. For example, 3 rows with 3
            // selected checks the box and shows "(3)" on both buttons, and 3 rows with 2 selected
            // unchecks it. An empty list with nothing selected also counts as all selected.
            if (size == list.size()) {
                cbCarEditAll.setChecked(true);
            } else {
                cbCarEditAll.setChecked(false);
            }
            tvAddCar.setText("加入收藏夹(" + size + ")");
            tvCarDeleteItem.setText("删除(" + size + ")");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
            ((MainInterfaceActivity) getActivity()).setTvChatVisible(false);
        }
    }

    /**
     * 监听请求信息
     */
    private Subscription mSubscription;


    /**
     * Listens on the app-wide RxBus for RxbusMessage events. Only the message "refresh" matters:
     * it empties the list, calls setmChoiceSum on the adapter and reloads. The subscription is
     * kept in mSubscription so onDestroy can end it.
     */
    private void waitRefreshData() {
        mSubscription = RxBus.getInstance()
                .toObserverable(RxbusMessage.class)
                .subscribe(new Action1<RxbusMessage>() {
                    @Override
                    public void call(RxbusMessage rxbusMessage) {
                        if (TextUtils.equals(rxbusMessage.getMessage(), "refresh")) {
                            list.clear();
                            adapter.setmChoiceSum();
                            initData();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is ended in onDestroy rather than onDestroyView, so it stays active for
        // the whole life of the fragment instance.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 是否有数据
     */
    public void setIsBottom() {
        // An empty cart shows the no-data scroll view and hides both bottom bars and the edit
        // button. It also resets the button text to "编辑", so the next non-empty load starts in
        // normal mode.
        if (list.isEmpty()) {
            svNoData.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            //  edit
            rlCarEdit.setVisibility(View.GONE);
            tvCarEdit.setVisibility(View.GONE);
            tvCarEdit.setText("编辑");
        } else {
            llNoData.setVisibility(View.VISIBLE);
            tvCarEdit.setVisibility(View.VISIBLE);
            svNoData.setVisibility(View.GONE);
            // Which bar appears for a non-empty cart depends on the current mode text, so a reload
            // during edit mode keeps the edit bar visible.
            if (TextUtils.equals(tvCarEdit.getText(), "编辑")) {
                rlBottom.setVisibility(View.VISIBLE);
                rlCarEdit.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.GONE);
                rlCarEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshListener() {
        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        // A pull only sets isRefresh and leaves `list` intact until the reply arrives, so the old
        // rows stay on screen during the request. The success handler clears them just before
        // adding the new ones.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                adapter.setmChoiceSum();
                initData();
            }
        });
    }

    /**
     * 获取购物车信息
     */
    private void initData() {
        // A progress dialog is shown for every load, and each callback branch below dismisses it
        // again.
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("showSelected", showSelected);
        String url = "https://api.shop.example/authapi/shoppingcart/getShoppingCartList?";
        LogUtils.i("url" + url);
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<Shopping>>() {

            @Override
            public void onSuccess(AppResult2<Shopping> response) {
                // Result 1323 is handled like a lost login. The stored token, roles, user id and
                // video values are removed, the cart badge is set to 0, mLoginState is
                // incremented, chat is logged out, and LoginActivity opens with request code 99.
                // onActivityResult reloads the cart when that request returns RESULT_OK.
                if (response.getResultID() == 1323) {
                    dismissDialog();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 99);
                    srlRefresh.setRefreshing(false);
                    MySharedPreference.remove("token", getActivity());
                    MySharedPreference.remove("roles", getActivity());
                    MySharedPreference.remove(Constant.USERID,getActivity());
                    MySharedPreference.remove(Constant.VIDEOID,getActivity());
                    MySharedPreference.remove(Constant.VIDEOTOKEN, getActivity());
                    ((MainInterfaceActivity) getActivity()).setCartSum(0);
                    MainInterfaceActivity.mLoginState++;
                    // 登出聊天
                    ChatUtil.logOut();
                    return;
                }
                // On success, the list is cleared only for a pull-to-refresh. The other callers
                // clear it before calling initData, so adding the reply's rows never duplicates
                // them.
                if (response.isSuccess()) {
                    if (isRefresh) {
                        list.clear();
                        isRefresh = false;
                    }
                    // The reply is kept in `data`, because getAmountAndFreight reads its freight
                    // threshold and freight fee from it.
                    data = response.getData();
                    recommendProductsBeans = data.getEnjoyProducts();
                    recommentAdapter.setmDataList(recommendProductsBeans);
                    recommentAdapter.setAuth(true);
                    recommentAdapter.notifyDataSetChanged();
                    LogUtils.i("data-->" + JSON.toJSONString(data));
                    List<Shopping.ListBean> cart = data.getList();
                    // The app-wide cart count and the activity's badge are both set from this
                    // reply.
                    MyApp.getInstance().setCarCount(cart.size());
                    LogUtils.i("cart" + JSON.toJSONString(cart));
                    // 初始化信息
                    initTotalAndFreight();

                    list.addAll(cart);

                    setIsBottom();
                    ((MainInterfaceActivity) getActivity()).setCartSum(list.size());
                    adapter.notifyDataSetChanged();

                    //  重置
                    tvAddCar.setText("加入收藏夹(0)");
                    tvCarDeleteItem.setText("删除(0)");
                    cbCarEditAll.setChecked(false);
                } else {
                    // A failed reply still leaves `data` non-null, so getAmountAndFreight will
                    // keep writing totals, just with the default freight values of an empty
                    // Shopping.
                    data = new Shopping();
                }
                dismissDialog();
                // After onDestroyView, ButterKnife's unbind clears the bound fields, so a late
                // reply finds srlRefresh null; this check and the matching ones in onError guard
                // against that.
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Exception exception) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
            }
        }, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is the LoginActivity request started by initData. Only a RESULT_OK
        // return triggers a reload here.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            initData();
        }
    }


    /**
     * 初始化总价、已优惠、运费
     */
    private void initTotalAndFreight() {
        cbAll.setChecked(false);
        tvFreight.setText("+运费 : ¥ 0.00");
        tvrMoney.setText("¥0.00");
        tvHasPrivilege.setText("已优惠 : ¥ 0.00");
    }

    /**
     * 刷新界面
     */
    public void refreshInterface() {
        // Empties the cart and reloads it, for callers outside this fragment.
        list.clear();
        initData();
        adapter.setmChoiceSum();
    }

    @OnClick({R.id.cb_fg_shoppingcar_all, R.id.tv_fg_shoppingcar_settltment, R.id.cb_car_item_all, R.id.tv_car_add, R.id.tv_car_item_delete, R.id.tv_car_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_fg_shoppingcar_all:
                // The box has already toggled by the time the click arrives, so isChecked is its
                // new state. The adapter is told first that this is not edit mode, then every row
                // is selected or cleared, and getAmountAndFreight refreshes the totals to match.
                boolean isChecked = cbAll.isChecked();
                // 不是编辑状态，底部为计算总计状态
                adapter.setFromEdit(false);
                if (isChecked) {
                    adapter.setImgAllChoice(0);
                } else {
                    adapter.setImgNotAllChoice();
                }
                getAmountAndFreight();
                break;

            case R.id.cb_car_item_all:
                // The edit-mode counterpart of the normal-mode box. It selects with argument 1
                // instead of 0 and, instead of recomputing totals, refreshes the counts on the
                // collect and delete buttons.
                boolean edit = cbCarEditAll.isChecked();
                //  编辑状态，底部为删除当前选中状态
                adapter.setFromEdit(true);
                if (edit) {
                    adapter.setImgAllChoice(1);
                    setViewChange();
                } else {
                    adapter.setImgNotAllChoice();
                    setViewChange();
                }
                break;

            case R.id.tv_car_add:
                // The ids are read again inside the confirm handler, so the request uses the
                // selection as it stands when the user confirms, not as it was when the dialog
                // opened.
                if (getSelectStringList().size() > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("确定要移到收藏夹吗？")
                            .setMessage("移动后选择的商品将不在购物车中显示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<String> selectStringList = getSelectStringList();
                                    addToCollect(selectStringList);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                    dialog.show();
                    // This block reads the dialog's private mAlert object and its mMessageView
                    // field to set the message text to size 14. Any failure is caught and printed,
                    // and the dialog then keeps its default text size.
                    try {
                        //获得mAlert变量的Field对象
                        Field field = AlertDialog.class.getDeclaredField("mAlert");
                        field.setAccessible(true);

                        //  获得mAlert变量
                        Object obj = field.get(dialog);
                        field = obj.getClass().getDeclaredField("mMessageView");
                        field.setAccessible(true);
                        //  获得mAlert变量的mMessageView变量
                        TextView mMessage = (TextView) field.get(obj);

                        mMessage.setTextSize(14);//更改字体大小
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both buttons are recoloured only after show(), because AlertDialog does not
                    // return its buttons before the dialog has been shown.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    TT.show("请选择商品");
                }
                break;
            case R.id.tv_car_item_delete:
                if (getSelectStringList().size() > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setMessage("确定要将选中的商品删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<String> selectStringList = getSelectStringList();
                                    // Tag 2 selects the batch path of deleteOneShoppingCart, so
                                    // the 0 position is not used.
                                    deleteOneShoppingCart(selectStringList, 0, 2);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    TT.show("请选择商品");
                }
                break;
            case R.id.tv_car_edit:
                // Entering edit mode clears every selection and unchecks both select-all boxes, so
                // normal-mode selections do not carry over into a delete or a move. Leaving it
                // clears them again and resets the counter labels.
                if (TextUtils.equals(tvCarEdit.getText().toString(), "编辑")) {
                    //  点击编辑，进入编辑状态
                    cbCarEditAll.setChecked(false);
                    adapter.setImgNotAllChoice();
                    cbAll.setChecked(false);
                    tvCarEdit.setText("完成");
                    rlBottom.setVisibility(View.GONE);
                    rlCarEdit.setVisibility(View.VISIBLE);
                    adapter.setFromEdit(true);
                } else {
                    //  点击完成
                    tvAddCar.setText("加入收藏夹(0)");
                    tvCarDeleteItem.setText("删除(0)");
                    cbCarEditAll.setChecked(false);
                    adapter.setImgNotAllChoice();
                    adapter.setFromEdit(false);
                    tvCarEdit.setText("编辑");
                    rlBottom.setVisibility(View.VISIBLE);
                    rlCarEdit.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_fg_shoppingcar_settltment:
                // Checkout needs a stored token. Without one, the login screen opens and no order
                // is built.
                String token = MySharedPreference.get("token", "", getActivity());
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                settltmentListener();
                break;
        }
    }

    /**
     * Returns the searchProductId of each selected row, in list order. If nothing is selected it
     * returns an empty list, which the callers treat as "请选择商品".
     */
    private List<String> getSelectStringList() {
        List<String> list_selected = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsSelected()) {
                list_selected.add(list.get(i).getSearchProductId());
            }
        }
        return list_selected;
    }

    /**
     * 去结算监听
     */
    private void settltmentListener() {

        // Builds the temporary order from the selected rows, each sent as a searchProductId and
        // count pair. Any selected row below its minimum purchase size stops the whole checkout.
        // For example, an amount of 2 with a sellPartCount of 5 shows "…至少购买5" and sends nothing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("isFromShoppingCart", true);
        List goods_list = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Shopping.ListBean data = list.get(i);
            if (data.isIsSelected()) {
                // 判断大于最小购买量
                if (data.getAmount() < data.getSellPartCount()) {
                    TT.show(data.getName() + "至少购买" + data.getSellPartCount());
                    return;
                }
                Map<String, Object> goods = new HashMap<>();
                String searchProductId = list.get(i).getSearchProductId();
                int amount = list.get(i).getAmount();
                goods.put("searchProductId", searchProductId);
                goods.put("count", amount);
                goods_list.add(goods);
            }
        }
        // These checks run after the loop. No selected row gives "请选择商品", and any selected row
        // with a count of 0 stops the checkout before the request.
        if (goods_list.size() == 0) {
            TT.show("请选择商品");
            return;
        }
        for (Map<String, Object> goods : (ArrayList<Map<String, Object>>) goods_list) {
            if ((int) (goods.get("count")) == 0) {
                TT.show("存在商品数量为0");
                return;
            }
        }
        map.put("goods", goods_list);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/createTempOrder?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                dismissDialog();
                // On success the server holds the temporary order, and ConfirmOrderActivity opens
                // with from=cart. Result ids 1340, 1351 and 1352 each open PayErrorActivity with a
                // different first argument and the server's message; 1340 also shows that message
                // as a toast. Any other result only shows the toast.
                if (response.isSuccess()) {
                    LogUtils.i("success-create-temp_order");
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("from", "cart");
                    startActivity(intent);
                } else if (response.getResultID() == 1340) {
                    PayErrorActivity.ActionStart(getActivity(), "", response.getMessage());
                    TT.show(response.getMessage());
                } else if (response.getResultID() == 1351) {
                    PayErrorActivity.ActionStart(getActivity(), "UPDATE", response.getMessage());
                } else if (response.getResultID() == 1352) {
                    PayErrorActivity.ActionStart(getActivity(), Constant.UPDATE_INFO,response.getMessage());
                }else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception exception) {
                dismissDialog();
                TT.show("出现异常,请重试");
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                TT.show("出现异常,请重试");
            }
        }, map);
    }


    /**
     * The last cart reply. It is null until the first reply arrives, and until then
     * getAmountAndFreight updates row prices but writes no totals.
     */
    private Shopping data;
    private int mFreight = 0;

    /**
     * 获取实付和运费
     */
    public void getAmountAndFreight() {

        // Recomputes each row's line price, discount and stock flag, and stores the line price
        // back into the row. It then sums the selected rows: mChoiceSum is the amount to pay,
        // after tiered cuts, and mSalesInitialSum is the total saved. Both are shown with two
        // decimals.
        double mChoiceSum = 0, mSalesInitialSum = 0;//选中的总金额，优惠的总金额
        int mChoiceAmount = 0;//选中的总数量
        //遍历集合
        for (int i = 0; i < list.size(); i++) {
            boolean selected = list.get(i).isIsSelected();
            double salesPrice = 0;
            Shopping.ListBean product = this.list.get(i);

            // For a row with a purchase limit, only the part of the quota not yet used is charged
            // at unitPrice, and the rest is charged at originalPrice. For example, limit 5,
            // already bought 3, amount 4, unitPrice 8 and originalPrice 10 give restNum 2, a price
            // of 2×8 + 2×10 = 36 and a discount of (10−8)×2 = 4.
            if (product.isLimted()) {//是否限购
                int limtedCount = product.getLimtedCount();//限购数量
                int buyAmount = product.getBuyAmount();//已购数量
                int amount = product.getAmount();//购买数量

                // Once the quota is used up, the discount is reset to 0 and the line is priced
                // at the original price.
                if (buyAmount >= limtedCount) {//限购数量已满，恢复原价
                    product.setDiscountPrice(0.00);//剩余部分优惠额置为0
                    salesPrice = product.getOriginalPrice() * amount;//原价乘以购买数量
                } else {

                    int restNum = limtedCount - buyAmount;//剩余购买数量

                    if (amount >= restNum) {//购买数大于等于剩余购买数量
                        double buySum1 = product.getUnitPrice() * restNum;//剩余限购数量的金额与折扣价
                        salesPrice = buySum1 + product.getOriginalPrice() * (amount - restNum);//加上超出限购数量的金额与折扣价

                        double discountPrice = (product.getOriginalPrice() - product.getUnitPrice()) * restNum;
                        product.setDiscountPrice(discountPrice);

                    } else {
                        // The whole amount still fits in the quota, so every unit gets the unit
                        // price. For example, restNum 3 and amount 2 give 2×unitPrice, and a
                        // discount of 2×(originalPrice − unitPrice).
                        salesPrice = product.getUnitPrice() * amount;//折扣价乘以购买数
                        double discountPrice = (product.getOriginalPrice() - product.getUnitPrice()) * amount;
                        product.setDiscountPrice(discountPrice);
                    }
                }
            } else {
                // Without a limit, the whole amount is charged at unitPrice. The discount is the
                // gap to originalPrice times the amount.
                salesPrice = product.getUnitPrice() * product.getAmount();
                product.setDiscountPrice((product.getOriginalPrice() - product.getUnitPrice()) * product.getAmount());
            }

            // 满减：取满足条件的最高一档
            double manjianPrice = 0;
            boolean isMetCut = false;
            // The tiers are sorted from the highest threshold down, so the first one met is the
            // largest that applies, and only that one is used. Continuing the example with tiers
            // of 30→5 and 50→10, the price of 36 misses 50 and meets 30, so the cut is 5 and the
            // row's discount becomes 4 + 5 = 9.
            if (product.getMetCut().size() > 0) {
                // 先按满减门槛从高到低排序
                Collections.sort(product.getMetCut(), new Comparator<Shopping.ListBean.MetCutBean>() {
                    @Override
                    public int compare(Shopping.ListBean.MetCutBean metCutBean, Shopping.ListBean.MetCutBean t1) {
                        return Double.compare(t1.getCutMetPrice(), metCutBean.getCutMetPrice());
                    }
                });
                for (Shopping.ListBean.MetCutBean metCutBean : product.getMetCut()) {
                    if (salesPrice >= metCutBean.getCutMetPrice()) {
                        manjianPrice = metCutBean.getCutPrice();
                        product.setDiscountPrice(product.getDiscountPrice() + manjianPrice);
                        isMetCut = true;
                        break;
                    }
                }
            }
            // A row is marked out of stock once its amount exceeds stock; an amount equal to stock
            // is still in stock. This flag is set for every row, selected or not.
            if (product.getAmount() <= product.getStock()) {
                product.setIsOutOfStock(false);
            } else {
                product.setIsOutOfStock(true);
            }
            // Only selected rows count. The cut is subtracted from the amount to pay, so the
            // example row adds 36 − 5 = 31 to mChoiceSum and 9 to the savings.
            if (selected) {
                mChoiceAmount++;
                mChoiceSum += salesPrice;
                mSalesInitialSum += product.getDiscountPrice();

                if (isMetCut) {
                    mChoiceSum -= manjianPrice;
                }
            }
            // The stored row price is the line price before any tiered cut.
            product.setPrice(salesPrice);
        }
        // The freight fee is charged only when something is selected and the paid total is below
        // the free-shipping threshold from getFeeFreight. At or above the threshold with a
        // non-zero total, the fee is counted as a saving instead and the freight label shows zero.
        // With nothing selected, both labels show zero.
        if (data != null) {
            //判断是否超过包邮金额
            if (mChoiceSum < data.getFeeFreight() && mChoiceSum > 0) {
                tvFreight.setText("+运费 : ¥" + String.format("%.2f", data.getFreight()));
            } else {
                if (mChoiceSum > 0) {
                    mSalesInitialSum += data.getFreight();
                }
                tvFreight.setText("+运费 : ¥ 0.00");
            }

            tvrMoney.setText("¥" + String.format("%.2f", mChoiceSum));
            tvHasPrivilege.setText("已优惠 : ¥" + String.format("%.2f", mSalesInitialSum));
            // The checkout label shows the number of selected rows, not the sum of their amounts.
            tvSettltment.setText("去结算(" + mChoiceAmount + ")");
        }
    }

    /**
     * 全选
     */
    public void showAllChecked() {
        // setChecked does not produce a click, so this only updates the box and does not trigger
        // the select-all handling in onClick.
        cbAll.setChecked(true);
    }

    /**
     * 非全选
     */
    public void showNotAll() {
        cbAll.setChecked(false);
    }


    /*******辅助方法*********/
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the fields here. The Unbinder it returns is released in onDestroyView,
        // which clears the bound views again.
        unbinder = ButterKnife.bind(this, view);
        // Recommended products use a two-column grid whose layout manager reports that it cannot
        // scroll vertically, so this list never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcCar.setLayoutManager(layoutManager);
        recommentAdapter = new HomeFgRecommentAdapter<RecommendProductsBean>(getActivity(),
                recommendProductsBeans);
        rcCar.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        rcCar.setAdapter(recommentAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
