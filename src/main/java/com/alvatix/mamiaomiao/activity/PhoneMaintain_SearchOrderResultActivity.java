/*
 * Lists phone-repair orders that match the keyword from the "content" extra, loaded page by page
 * from the find-orders endpoint into listBeans. Pull-to-refresh resets to page 1. Scrolling to the
 * bottom requests the next page while totalPage allows it, and a failed request steps pageIndex
 * back. Row buttons in the adapter open a confirmation popup whose code (0 cancel, 1 delete, 2
 * confirm receipt) is sent to operate-order; afterwards a delete removes the row locally and the
 * other actions reload from page 1. The pay button fetches payment details and opens the payment
 * screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_My_Order_Adapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_PayResultBean;
import com.alvatix.mamiaomiao.entity.phone_maintain.User_Order_Phone_Maintain_bean;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class PhoneMaintain_SearchOrderResultActivity extends BaseActivity {
    @BindView(R.id.img_searchresult_back)
    ImageView imgSearchresultBack;
    @BindView(R.id.img_search_icon)
    ImageView imgSearchIcon;
    @BindView(R.id.tv_searchresult_input)
    TextView tvSearchresultInput;
    @BindView(R.id.tv_searchresult_ly)
    LinearLayout tvSearchresultLy;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_fg_myorder_noOrder)
    ImageView imgFgMyorderNoOrder;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Search keyword sent as "keywords"; it is also shown in the header followed by " X".
     */
    private String name = "";

    /**
     * One-based page to fetch; raised before a bottom-scroll load and lowered again if that load
     * fails, so it matches the last page actually appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Page count from the last successful response; it stays 0 until the first page arrives, so a
     * bottom scroll before then only shows the end-of-list toast.
     */
    private int totalPage;
    /**
     * All rows loaded so far across pages; the adapter is given this list and is refreshed after
     * each change.
     */
    private List<User_Order_Phone_Maintain_bean.ListBean> listBeans = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;
    private PhoneMaintain_My_Order_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(name)) finish();

        // Tapping this text goes back (see onClick), so the " X" suffix acts as the way to leave
        // this search.
        tvSearchresultInput.setText(name + " X");

        refreshListener();
        adapter = new PhoneMaintain_My_Order_Adapter(this, listBeans);
        adapter.setListennerToFragment(new PhoneMaintain_My_Order_Adapter.ListennerToFragment() {
            // Cancel, confirm receipt and delete share one handler; txt carries the action code
            // that showHitPw turns into a prompt title and later sends as the operate-order
            // action.
            @Override
            public void cancel(String txt, String orderId, int num) {
                showHitPw(txt, orderId, num);
                //取消订单
                //操作订单   0-取消订单 1-删除订单 2-确认收货
            }

            @Override
            public void get(String txt, String orderId, int num) {
                showHitPw(txt, orderId, num);
            }

            @Override
            public void delete(String txt, String orderId, int num) {
                showHitPw(txt, orderId, num);
            }

            // Viewing an order does nothing on this screen.
            @Override
            public void see(String txt, String orderId, int num) {

            }

            // The order number is passed to findPayOrder, which sends it as "id".
            @Override
            public void payToothOrder(String orderNo) {
                findPayOrder(orderNo);
                //订单支付
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is skipped while the spinner is showing, so a second load of the same
                // page cannot start before the first one's callback stops it.
                if (swipe != null && !swipe.isRefreshing()) {
                    //到底部，且recycleview内容超过一页

                    if (!recyclerView.canScrollVertically(1) && RecycleUtils.isVisBottom(recycler)) {
                        // Example: with totalPage 3 and pageIndex 2, reaching the bottom fetches
                        // page 3; the next time the bottom is reached, 3 >= 3 and only the toast
                        // appears.
                        if (pageIndex >= totalPage) {
                            TT.show("已经到底了");
                            return;
                        }
                        // The spinner is set before the request so that further bottom-scroll
                        // events are ignored until initData's callback stops it.
                        swipe.setRefreshing(true);
                        pageIndex++;
                        initData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge of the first attached child; a negative value means the list is
                // scrolled down, so pull-to-refresh is disabled and a downward drag scrolls the
                // list instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);

            }
        });
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recycler.setAdapter(adapter);
        // Loads page 1 when the screen opens.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order_result;
    }

    private void findPayOrder(String data) {
        // Shows the progress dialog; each of the three callbacks below dismisses it.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", data);

        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/tooth/find-pay-order", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_PayResultBean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_PayResultBean> tAppResult) {
                dismissDialog();
                if (tAppResult.isSuccess()) {
                    PhoneMaintain_PayResultBean data = tAppResult.getData();
                    // The payment screen gets the order number and total price from the response,
                    // plus an empty string and true as its last two arguments.
                    PhoneMaintain_PaymentActivity.ActionStart(PhoneMaintain_SearchOrderResultActivity.this, data.getOrderNo(), data.getTotalPrice(), "", true);
                } else {
                    if (!TextUtils.isEmpty(tAppResult.getMessage()))
                        toast(tAppResult.getMessage());
                }
            }

            // Only this failure path shows the network-error message; the Throwable path just logs
            // and closes the dialog.
            @Override
            public void onError(Call request, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, map);
    }

    private void refreshListener() {
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(onRefreshListenner);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListenner = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Old rows are cleared first because initData appends rather than replaces, so page 1
            // would otherwise land after stale rows.
            if (listBeans != null && listBeans.size() > 0) {
                listBeans.clear();
                adapter.notifyDataSetChanged();
            }
            pageIndex = 1;//先把页码重置为1
            initData();
        }
    };

    /**
     * 操作订单   0-取消订单 1-删除订单 2-确认收货
     */
    private void operateOrder(final String type, String id, final int num) {
        // type is the action code chosen in showHitPw, and num is the row's index in listBeans,
        // which is used only for a delete.
        Map<String, Object> params = new HashMap<>();
        params.put("action", type);
        params.put("id", id);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/operate-order", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult tAppResult) {
                dismissDialog();
                if (tAppResult.isSuccess()) {
                    // A delete removes just that row without a reload; cancel and confirm receipt
                    // reset to page 1 and fetch the list again so the rows show the server's
                    // state.
                    if (TextUtils.equals("1", type)) {
                        listBeans.remove(num);
                        adapter.notifyDataSetChanged();
                    } else {
                        pageIndex = 1;
                        listBeans.clear();
                        adapter.notifyDataSetChanged();
                        initData();
                    }
                } else {
                    if (!TextUtils.isEmpty(tAppResult.getMessage()))
                        TT.show(tAppResult.getMessage());
                }
            }

            // Both failure paths leave the list unchanged and show the same message.
            @Override
            public void onError(Call request, Exception e) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }
        }, params);
    }

    public void initData() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // pageIndex and pageSize pick a page of 20 rows, status is fixed at 0, and keywords
        // carries the search term.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", 0);
        params.put("keywords", name);

        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/find-orders", new OKHttpUICallback2.ResultCallback<AppResult2<User_Order_Phone_Maintain_bean>>() {
            @Override
            public void onSuccess(AppResult2<User_Order_Phone_Maintain_bean> tAppResult2) {
                dismissDialog();
                // The spinner may have been started by a pull or a bottom scroll; stopping it lets
                // the scroll listener page again.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                if (tAppResult2.isSuccess()) {
                    User_Order_Phone_Maintain_bean data = tAppResult2.getData();
                    totalPage = data.getTotalPage();
                    // Rows are appended only while pageIndex is within totalPage; e.g. a response
                    // for page 4 of 3 adds nothing.
                    if (pageIndex <= totalPage) {
                        listBeans.addAll(data.getList());
                    }
                    // The empty view replaces the list when no rows are loaded, including after a
                    // refresh that returns none.
                    if (listBeans.size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    } else {
                        recycler.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                    // The adapter is handed listBeans again before it redraws.
                    adapter.settList(listBeans);
                    adapter.notifyDataSetChanged();

                } else {
                    if (tAppResult2.getMessage() != null)
                        TT.show(tAppResult2.getMessage());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                dismissDialog();
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Undoes the bottom-scroll increment so the same page is requested next time; page
                // 1 stays at 1.
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                if (pageIndex > 1) pageIndex--;
            }
        }, params);


    }

    /**
     * The back icon and the keyword text both return to the previous screen.
     */
    @OnClick({R.id.img_searchresult_back, R.id.tv_searchresult_input})
    public void onClick(View view) {
        onBackPressed();
    }

    private void showHitPw(final String txt, final String orderId, final int num) {
        // Darkens the activity while the popup is up; the dismiss listener below restores it for
        // cancel, confirm and any other dismissal.
        ScreenDarkenAndLight.screenDarken(PhoneMaintain_SearchOrderResultActivity.this);
        //提示框弹出

        View contentView = LayoutInflater.from(PhoneMaintain_SearchOrderResultActivity.this).
                inflate(R.layout.popup_general_two_title, null);
        TextView mTxtTitle = contentView.findViewById(R.id.tv_popup_general_two_title);
        TextView txtCancel = contentView.findViewById(R.id.tv_popup_genral_two_cancel);
        TextView txtSure = contentView.findViewById(R.id.tv_popup_genral_two_sure);

        // txt is the action code; a value other than "0", "1" or "2" leaves the title text unset
        // here.
        switch (txt) {
            case "0":
                mTxtTitle.setText("是否确认取消订单");
                break;

            case "1":
                mTxtTitle.setText("是否确认删除订单");
                break;

            case "2":
                mTxtTitle.setText("确认收货？");
                break;
        }

        final PopupWindow popupWindow = new PopupWindow(contentView,
                WRAP_CONTENT, WRAP_CONTENT);

        // Focusable lets the popup take touches and the back key, while touches outside it do not
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        //避免popupwindow布局不填满 点击外部无法消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.showAtLocation(LayoutInflater.from(PhoneMaintain_SearchOrderResultActivity.this).inflate(R.layout.fragment_my_order, null),
                Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(PhoneMaintain_SearchOrderResultActivity.this);
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the screen brightness before operateOrder shows its
                // progress dialog and sends the same code as the action.
                popupWindow.dismiss();
                operateOrder(txt, orderId, num);
            }
        });
    }
}
