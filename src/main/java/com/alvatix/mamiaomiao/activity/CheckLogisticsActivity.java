/*
 * Shows the courier, status and trace lines for a waybill. When the order was split, it also shows
 * two tabs that switch between two waybills. onCreate resolves the waybill numbers from the intent
 * extras. The first display and every tab tap then go through load, which resets the shared views,
 * posts the number and fills the views from the response.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 查看物流: 运单 "nu", 分包裹时 "link_order_1" / "link_order_2" 各一个运单号; 显示快递公司、状态和轨迹.
 */
public class CheckLogisticsActivity extends BaseActivity {
    private TextView tvPackage1, tvPackage2, tvExpress, tvStatus;
    private LinearLayout llTraces;
    /**
     * Waybill numbers behind the two tabs. nu1 falls back to the "nu" extra, and nu2 stays null
     * for an order that was not split.
     */
    private String nu1, nu2;

    /** 物流信息 */
    public static class Logistics {
        /**
         * Read directly in load's success callback. traces may be null, and that case is checked
         * there.
         */
        public String nu, orderNo, expressName, status;
        public List<Trace> traces;
    }

    /**
     * One trace step, drawn as its time and text on two lines.
     */
    public static class Trace {
        public String time, context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_logistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.img_logistics_back).setOnClickListener(v -> finish());
        tvPackage1 = findViewById(R.id.tv_logistics_package1);
        tvPackage2 = findViewById(R.id.tv_logistics_package2);
        tvExpress = findViewById(R.id.tv_logistics_express);
        tvStatus = findViewById(R.id.tv_logistics_status);
        llTraces = findViewById(R.id.ll_logistics_traces);
        String nu = getIntent().getStringExtra("nu");
        nu1 = getIntent().getStringExtra("link_order_1");
        nu2 = getIntent().getStringExtra("link_order_2");
        // With no "link_order_1", the single "nu" waybill fills the first tab. For example,
        // nu="A1" with no link extras gives nu1="A1" and nu2=null.
        if (TextUtils.isEmpty(nu1)) nu1 = nu;
        // The tab row is shown only when a second waybill exists.
        findViewById(R.id.ll_logistics_packages).setVisibility(TextUtils.isEmpty(nu2) ? View.GONE : View.VISIBLE);
        tvPackage1.setOnClickListener(v -> load(nu1, tvPackage1, tvPackage2));
        // Each tab passes itself as selected and the other as unselected, so only the tapped tab
        // is left in the selected state.
        tvPackage2.setOnClickListener(v -> load(nu2, tvPackage2, tvPackage1));
        load(nu1, tvPackage1, tvPackage2);
    }

    /**
     * Marks the tab, clears the old traces and status, and then requests the given waybill. An
     * empty number stops early with the no-info text and sends no request.
     */
    private void load(String nu, TextView selected, TextView other) {
        selected.setSelected(true);
        other.setSelected(false);
        // Removing the old rows before the request keeps the previous waybill's trace from showing
        // under the newly selected tab.
        llTraces.removeAllViews();
        tvExpress.setText("运单号：" + (nu == null ? "" : nu));
        tvStatus.setText("");
        if (TextUtils.isEmpty(nu)) {
            tvStatus.setText("暂无物流信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nu", nu);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/logistics", new OKHttpUICallback2.ResultCallback<AppResult2<Logistics>>() {
            @Override
            public void onSuccess(AppResult2<Logistics> result) {
                dismissDialog();
                Logistics data = result.getData();
                if (!result.isSuccess() || data == null) {
                    // Uses the server message when there is one. Otherwise it falls back to the
                    // no-info text.
                    tvStatus.setText(TextUtils.isEmpty(result.getMessage()) ? "暂无物流信息" : result.getMessage());
                    return;
                }
                tvExpress.setText(data.expressName + "  运单号：" + data.nu);
                tvStatus.setText(data.status);
                // When traces is null, only the courier line and the status are shown.
                if (data.traces == null) return;
                for (Trace trace : data.traces) {
                    TextView tv = new TextView(CheckLogisticsActivity.this);
                    tv.setPadding(0, 12, 0, 12);
                    tv.setText(trace.time + "\n" + trace.context);
                    llTraces.addView(tv);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            // This path only closes the dialog. The status keeps the empty text that was set
            // before the request.
            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }
        }, map);
    }
}
