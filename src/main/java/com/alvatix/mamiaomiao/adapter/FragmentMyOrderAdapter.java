/*
 * Shows a list of shop orders, one row per order. Each row has an item count, total, freight,
 * order number, creation text, an optional invoice link and a horizontal list of the order's
 * goods. onBindViewHolder works out whether the row's expiry counters are still positive, fills
 * the texts and builds the nested goods adapter. It then runs two switches on the order status:
 * one sets the visibility and labels of three shared action views (tvBuy, tvSee, tvDelete), and
 * the other attaches their click handlers, so both switches must agree on what each view means for
 * a status. Confirm, cancel and delete actions pass through a confirmation popup, then POST {"id":
 * orderNo} and update dataList in place before calling notifyDataSetChanged.
 */
package com.alvatix.mamiaomiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.CheckLogisticsActivity;
import com.alvatix.mamiaomiao.activity.OrderDetailActivity;
import com.alvatix.mamiaomiao.activity.PaymentActivity;
import com.alvatix.mamiaomiao.activity.ShoppingCartActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.user.MyOrder;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FragmentMyOrderAdapter extends RecyclerView.Adapter<FragmentMyOrderAdapter.ViewHolder> {

    private String tag = "myOrder";
    private Context context;
    /**
     * Shared by every row and every click handler. Handlers read it by captured position, so edits
     * made here must be followed by a notify call to rebind rows.
     */
    private List<MyOrder.ListBean> dataList;
    /**
     * Fixed when the adapter is built. It is read only after a successful cancel: 0 marks the row
     * cancelled locally, 1 asks refreshData to reload, and any other value changes nothing.
     */
    private int stype;
    /**
     * Holds only the value for the row bound most recently. It is rewritten at the start of each
     * bind, then read by initListDataAndAdapter and handed to showBottomByStype.
     */
    private boolean overTime;

    /**
     * Swaps the reference only. Rows show the new list once the caller triggers a notify.
     */
    public void setDataList(List<MyOrder.ListBean> dataList) {
        this.dataList = dataList;
    }

    public FragmentMyOrderAdapter(Context context, List<MyOrder.ListBean> dataList, int stype) {
        this.context = context;
        this.dataList = dataList;
        this.stype = stype;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row takes the parent's layout params
        // while RecyclerView does the attaching itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fragment_myorder, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty list nothing is bound or touched.
        if (dataList.size() > 0) {
            final MyOrder.ListBean listBean = dataList.get(position);
            int status = listBean.getStatus();
            int expiredHour = listBean.getExpiredHour();//过期小时
            int expiredMinutes = listBean.getExpiredMinutes();//过期分钟
            // For example, expiredHour 0 and expiredMinutes 15 gives true, while both 0 (or
            // negative) gives false. Later, true is what makes the pay button visible for status
            // 0.
            if (expiredHour > 0 || expiredMinutes > 0) {
                overTime = true;
            } else {
                overTime = false;
            }
            //初始化界面文字
            initInterface(holder, position);
            //初始化数据
            initListDataAndAdapter(holder, position, status);
            //判断是否开发票
            if (TextUtils.isEmpty(listBean.getFphm())) {
                // The invoice view appears only when the order has an invoice number (fphm). Its
                // click passes fpUrl to Utils.invokeWeb.
                holder.tvFp.setVisibility(View.GONE);
            } else {
                holder.tvFp.setVisibility(View.VISIBLE);
            }
            // Listeners are reassigned on every bind because holders are recycled. Each bind
            // replaces the closure over the previous row's listBean.
            holder.tvFp.setOnClickListener(new View.OnClickListener() {//查看发票
                @Override
                public void onClick(View v) {
                    Utils.invokeWeb(context, listBean.getFpUrl());
                }
            });

            // The "stype" extra carries this order's own status, not the adapter-level stype
            // field.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("link", listBean.getOrderNo());
                    intent.putExtra("stype", listBean.getStatus());
                    context.startActivity(intent);
                }
            });
            //根据不同stype显示不同的bottom布局
            showBottomByStype(holder, status, overTime, position);

            //为每一个item设置监听
            onClickEveryOne(holder, position, status);
        }
    }

    /**
     * A new layout manager and goods adapter are made on every bind. The order number goes in as
     * both the third and fifth arguments, and the current overTime is passed on so the goods rows
     * agree with this row.
     */
    private void initListDataAndAdapter(ViewHolder holder, int position, int status) {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rvList.setLayoutManager(manager);
        List<MyOrder.ListBean.GoodsBean> goods = dataList.get(position).getGoods();
        String orderNo = dataList.get(position).getOrderNo();
        AdapterNewMyOrderAdapter adapterNewMyOrderAdapter = new AdapterNewMyOrderAdapter(context, goods, orderNo, status, orderNo);
        adapterNewMyOrderAdapter.setOverTime(overTime);
        holder.rvList.setAdapter(adapterNewMyOrderAdapter);
    }

    //初始化界面文字
    private void initInterface(ViewHolder holder, int position) {
        // Worked example: a totalPrice of 12.5 shows "¥12.50". A freight of 8 shows "(含运费:¥8.00)",
        // and a freight of 0 or less shows "(免运费)".
        int size = dataList.get(position).getGoods().size();
        holder.tvPiece.setText("共计商品" + size + "件");//商品件数
        holder.tvMoney.setText("¥" + String.format("%.2f", dataList.get(position).getTotalPrice()));//商品价格
        if (dataList.get(position).getFreight() > 0) {//显示运费
            holder.tvFee.setText("(含运费:¥" + String.format("%.2f", dataList.get(position).getFreight()) + ")");
        } else {
            holder.tvFee.setText("(免运费)");
        }
        holder.tvOrderName.setText(dataList.get(position).getOrderNo());//订单编号
        // Keeps the first ten characters of createTime. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.tvOrderTime.setText(dataList.get(position).getCreateTime().substring(0, 10));//订单时间
    }

    /**
     * The handlers capture the bind-time position and read dataList when clicked. Statuses 1, 2
     * and any other value attach nothing new, which is safe only because showBottomByStype hides
     * all three action views for 1, 2 and 6, so a stale listener cannot be clicked there.
     */
    private void onClickEveryOne(ViewHolder holder, final int position, int status) {
        switch (status) {
            // Awaiting payment: tvDelete pays, tvSee cancels, tvBuy deletes, matching the labels
            // set in showBottomByStype case 0.
            case 0://待付款
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {//立即支付
                    @Override
                    public void onClick(View v) {//立即支付
                        quickPaymentListener(position);
                    }
                });
                //取消订单
                holder.tvSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消订单
                        showOverallPw(position, "close");
                    }
                });
                //删除订单
                holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//删除订单
                        showOverallPw(position, "deleteOrder");
                    }
                });
                break;
            case 1:
                break;
            case 2:
                break;
            // Shipped: tvBuy confirms receipt and tvSee opens logistics. tvDelete is hidden for
            // this status, so it gets no handler.
            case 3:
                //确认收货
                holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOverallPw(position, "successOrder");
                    }
                });
                //查看物流
                holder.tvSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          // The list may have shrunk since this row was bound, so an out-of-range
                          // position just returns.
                          if (position >= dataList.size()) {
                            return;
                          }
                          String mailNo = dataList.get(position).getMailNo();
                          Intent intent = new Intent(context, CheckLogisticsActivity.class);
                          intent.putExtra("nu", mailNo);
                          // Example: with three tracking entries, the default branch passes
                          // entries 0 and 1 and drops the third.
                          int size = dataList.get(position).getNuList().size();
                          // The logistics screen always opens; at most the first two tracking
                          // entries are passed.
                          switch (size) {
                              case 1:
                                  intent.putExtra("link_order_1", dataList.get(position).getNuList().get(0));
                                  context.startActivity(intent);
                                  break;
                              case 0:
                                  context.startActivity(intent);
                                  break;
                              default:
                                  intent.putExtra("link_order_1", dataList.get(position).getNuList().get(0));
                                  intent.putExtra("link_order_2", dataList.get(position).getNuList().get(1));
                                  context.startActivity(intent);
                                  break;
                          }
                      }
                });
                break;
            // Completed: delete uses the "deleteOrder2" key, which only changes the popup title,
            // since it reaches the same delete request as "deleteOrder".
            case 4:
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//删除订单
                        showOverallPw(position, "deleteOrder2");
                    }
                });
                holder.tvSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看物流
                        String mailNo = dataList.get(position).getMailNo();
                        Intent intent = new Intent(context, CheckLogisticsActivity.class);
                        intent.putExtra("nu", mailNo);
                        // As for status 3, this opens the logistics screen even with no tracking
                        // entries, and passes at most the first two.
                        if (null != dataList && dataList.size() > 0 && dataList.get(position) != null && dataList.get(position).getNuList() != null && dataList.get(position).getNuList().size() > 0) {
                            // Only indexes 0 and 1 add extras. Later entries are looped over but
                            // ignored.
                            for (int i = 0; i < dataList.get(position).getNuList().size(); i++) {
                                if (i == 0) {
                                    intent.putExtra("link_order_1", dataList.get(position).getNuList().get(0));
                                } else if (i == 1) {
                                    intent.putExtra("link_order_2", dataList.get(position).getNuList().get(1));
                                }

                            }
                        }
                        context.startActivity(intent);
                    }
                });
                holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//再次购买
                        againBuyListener(position);
                    }
                });
                break;
            // Cancelled: the roles are swapped from case 4, with tvBuy deleting and tvDelete
            // buying again, matching case 5 labels.
            case 5:
                //删除订单
                holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOverallPw(position, "deleteOrder");
                    }
                });
                //再次购买
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        againBuyListener(position);
                    }
                });
                break;
        }
    }

    //显示操作确认弹窗
    private void showOverallPw(final int position, final String deleteOrder) {
        // The key chooses the popup title and the request sent on confirm. A key other than the
        // four known ones leaves the layout's default title, and confirm then only dismisses.
        if (null != dataList && dataList.size() > 0) {
            // The order number is read now, so the confirm handler uses this row's order even if
            // the list changes while the popup is open.
            final String orderNo = dataList.get(position).getOrderNo();
            // Casts the context to Activity, so the adapter must be built with an Activity or this
            // throws ClassCastException.
            ScreenDarkenAndLight.screenDarken((Activity) context);
            final View inflate = LayoutInflater.from(context).inflate(R.layout.popup_general_two_title, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_popup_general_two_title);
            TextView operationCancel = inflate.findViewById(R.id.tv_popup_genral_two_cancel);
            TextView operationSure = inflate.findViewById(R.id.tv_popup_genral_two_sure);
            final PopupWindow popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (TextUtils.equals(deleteOrder, "deleteOrder")) {
                tvTitle.setText("是否删除订单");
            } else if (TextUtils.equals(deleteOrder, "close")) {
                tvTitle.setText("是否取消订单");
            } else if (TextUtils.equals(deleteOrder, "successOrder")) {
                tvTitle.setText("确认收货？");
            } else if (TextUtils.equals(deleteOrder, "deleteOrder2")) {
                tvTitle.setText("删除之后可以从电脑订单回收站恢复");
            }
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.fragment_my_order, null),
                    Gravity.CENTER, 0, 0);
            // Restores screen brightness on every dismissal path, so a cancel, a confirm and any
            // other dismissal all undo the darkening above.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ScreenDarkenAndLight.screenLight((Activity) context);
                }
            });
            operationCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            operationSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before sending, so the screen is relit whatever the request
                    // result.
                    popupWindow.dismiss();
                    // Both delete keys end in the same delete request.
                    if (TextUtils.equals(deleteOrder, "deleteOrder") || TextUtils.equals(deleteOrder, "deleteOrder2")) {//删除订单
                        deleteOrderListener(orderNo, position);
                    } else if (TextUtils.equals(deleteOrder, "close")) {//取消订单
                        cancelOrderListener(orderNo, position);
                    } else if (TextUtils.equals(deleteOrder, "successOrder")) {//确认收货
                        successOrderOrderListener(orderNo, position);
                    }
                }
            });
        }
    }

    //确认收货
    private void successOrderOrderListener(String searchProductId, final int position) {
        // searchProductId here receives the order number from showOverallPw. On success the row is
        // set to status 4 locally, so it redraws with the completed-state buttons without a
        // refetch.
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("id", searchProductId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/receiptOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    TT.show("操作成功");
                    dataList.get(position).setStatus(4);
                    notifyDataSetChanged();
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, hashMapParams);
    }

    //取消订单
    private void cancelOrderListener(String searchProductId, final int position) {
        // On success with stype 1, refreshData must have been set through setRefreshData first,
        // otherwise reFreshData is called on null.
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("id", searchProductId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/closeOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    TT.show("操作成功");
                    switch (stype) {
                        case 0:
                            LogUtil.e("stype", "0==onSuccess: " + stype);
                            dataList.get(position).setStatus(5);
                            notifyDataSetChanged();
                            break;
                        case 1:
                            LogUtil.e("stype", "1==onSuccess: " + stype);
                            refreshData.reFreshData();
                            break;
                        default:
                            break;
                    }
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, hashMapParams);
    }

    //删除订单
    private void deleteOrderListener(String searchProductId, final int position) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("id", searchProductId);
        LogUtils.i("deleteparams-->" + JSON.toJSONString(hashMapParams));
        // The bean is captured before the request and later removed by object rather than by
        // index, so it still targets this order if positions shifted while the call was pending.
        final MyOrder.ListBean deletedBean = dataList.get(position);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/deleteOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    TT.show("操作成功");
                    // The "refresh" message is posted before removal. A second "zore" message
                    // follows only when that removal leaves the list empty.
                    RxBus.getInstance().post(new RxbusMessage("refresh", "myorder"));
                    dataList.remove(deletedBean);
                    if (dataList.size() == 0) {
                        RxBus.getInstance().post(new RxbusMessage("zore", "myorder"));
                    }
                    notifyDataSetChanged();
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, hashMapParams);
    }

    //立即支付
    private void quickPaymentListener(int position) {
        //跳转到付款页面
        Double price = dataList.get(position).getTotalPrice();
        // The price uses Double's default string form, so 12.5 is sent as "¥12.5", unlike the
        // row's two-decimal "¥12.50".
        String orderNo = dataList.get(position).getOrderNo();
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("money", "¥" + price);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    //再次购买
    private void againBuyListener(int position) {
        // Goods with a non-empty tag and a price of 0 are skipped. Every other line becomes
        // {searchProductId, count}. Example: lines A(5.0), A(5.0) and B tagged at 0 give two goods
        // entries for A and an id list of just ["A"], because only the id list is deduplicated. If
        // every line is skipped, an empty goods list is still posted.
        HashMap<String, Object> addCartParams = new HashMap<>();
        addCartParams.put("isDeleteStockRegistration", false);
        List<HashMap<String, Object>> listGoods = new ArrayList<>();
        List<MyOrder.ListBean.GoodsBean> goods = dataList.get(position).getGoods();

        ArrayList<String> searchProdectIdStrings = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            if (!TextUtils.isEmpty(goods.get(i).getTag()) && goods.get(i).getPrice() == 0) {//赠品

            } else {
                HashMap<String, Object> medicineSaleCartPos = new HashMap<>();
                medicineSaleCartPos.put("searchProductId", goods.get(i).getSearchProductId());
                medicineSaleCartPos.put("count", goods.get(i).getAmount());
                if (!searchProdectIdStrings.contains(goods.get(i).getSearchProductId())) {
                    searchProdectIdStrings.add(goods.get(i).getSearchProductId());
                }
                listGoods.add(medicineSaleCartPos);
            }
        }
        addCartParams.put("goods", listGoods);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/shoppingcart/addShoppingCart?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    //加入成功，跳转到购物车界面
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    // On success the cart screen receives the deduplicated id list built above.
                    intent.putStringArrayListExtra(Constant.SEARCH_PRODUCT_ID_LIST, searchProdectIdStrings);
                    context.startActivity(intent);
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, addCartParams);
    }

    //根据不同stype显示不同的bottom布局
    private void showBottomByStype(ViewHolder holder, int status, boolean overTime, int position) {
        // The server-provided status text is shown for every status. The switch below only sets
        // the buttons.
        holder.tvOverTime.setText(dataList.get(position).getStatusString());
        switch (status) {
            case 0://待支付
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvBuy.setVisibility(View.VISIBLE);//删除订单
                holder.tvSee.setVisibility(View.VISIBLE);//取消订单
                holder.tvDelete.setVisibility(View.VISIBLE);//立即付款
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.tvBuy.setText("删除订单");
                holder.tvSee.setText("取消订单");
                holder.tvDelete.setText("立即支付");
                // Pay stays visible only while overTime is true, meaning the expiry hour or minute
                // counters are still positive.
                if (!overTime) {//如果没超时
                    holder.tvDelete.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvSee.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvBuy.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvBuy.setVisibility(View.GONE);
                holder.tvSee.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvBuy.setText(R.string.exchange);
                break;
            case 3:
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvBuy.setVisibility(View.VISIBLE);
                holder.tvSee.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.GONE);
                holder.tvBuy.setText(R.string.sure_receive);
                holder.tvSee.setText(R.string.see_logistics);
                break;
            case 4://已完成
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvSee.setVisibility(View.GONE);
                holder.tvBuy.setVisibility(View.VISIBLE);
                holder.tvBuy.setText(R.string.again_buy);
                holder.tvDelete.setText("删除订单");
                break;
            case 5:
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvBuy.setVisibility(View.VISIBLE);
                holder.tvSee.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setText("再次购买");
                holder.tvBuy.setText("删除订单");
                break;
            // All action views are hidden. A status outside 0–6 matches no case, so the recycled
            // holder keeps whatever visibility and labels it had before.
            case 6:
                holder.tvOverTime.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);//底部布局
                holder.tvBuy.setVisibility(View.GONE);
                holder.tvSee.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null, since its size is read directly.
        return dataList.size();
    }

    /**
     * tvBuy, tvSee and tvDelete have no fixed meaning. Their labels and handlers depend on the
     * status, set by showBottomByStype and onClickEveryOne.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_item_fg_myorder_list)
        RecyclerView rvList;//列表item
        @BindView(R.id.tv_item_fg_myorder_fee)
        TextView tvFee;//运费
        @BindView(R.id.tv_item_fg_myorder_money)
        TextView tvMoney;//合计
        @BindView(R.id.tv_item_fg_myorder_piece)
        TextView tvPiece;//共几件商品
        @BindView(R.id.tv_item_fg_myorder_buy)
        TextView tvBuy;
        @BindView(R.id.tv_item_fg_myorder_overtime)
        TextView tvOverTime;//订单状态
        @BindView(R.id.tv_item_fg_myorder_see)
        TextView tvSee;
        @BindView(R.id.tv_item_fg_myorder_delete)
        TextView tvDelete;
        @BindView(R.id.rl_item_fg_myorder_bottom)
        RelativeLayout rlBottom;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;//订单编号
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;//订单时间
        @BindView(R.id.tv_item_fg_myorder_fp)
        TextView tvFp;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, failing if any bound id is missing from
            // the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called only after a successful cancel when stype is 1. It stays null until setRefreshData is
     * called.
     */
    private RefreshData refreshData;

    /**
     * Lets the owner reload the order list when a local status edit is not used.
     */
    public interface RefreshData {
        void reFreshData();
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }


    private ShowPopupWindow showPopupWindow;

    public void setShowPopupWindow(ShowPopupWindow showPopupWindow) {
        this.showPopupWindow = showPopupWindow;
    }

    public interface ShowPopupWindow {
        void showRightPopup(int position, int stype);
    }
}
