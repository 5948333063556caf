/*
 * Shows a result screen whose title and message are chosen by the "type" extra: online, complaint
 * or exchange. Its finish button closes this screen and also closes ComplaintAndSuggestActivity or
 * ExchangeApplyActivity through ActivityCollector.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.ActivityCollector;
import com.alvatix.mamiaomiao.base.BaseActivity;

public class AllResultActivity extends BaseActivity {

    @BindView(R.id.tv_allresult_title)
    TextView tvTitle;
    @BindView(R.id.tv_allresult_finish)
    TextView tvFinish;
    @BindView(R.id.img_allresult_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_allresult_one)
    TextView tvOne;
    @BindView(R.id.tv_allresult_two)
    TextView tvTwo;

    /**
     * Must not be null, since switching on a null String throws a NullPointerException; any other
     * unknown value keeps the layout's default texts and makes the finish button do nothing.
     */
    private String type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_oneline_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initInterfaceByType();
    }

    private void initInterfaceByType() {
        switch (type) {
            case "online":
                tvTitle.setText(R.string.online_message);
                tvOne.setText(R.string.your_word_commited_thank_your_feedback);
                break;
            case "complaint":
                tvTitle.setText(R.string.complaints_and_suggest);
                tvOne.setText(R.string.thank_your_feedback);
                break;
            case "exchange":
                tvTitle.setText(R.string.exchange);
                tvOne.setText(R.string.please_wait_result);
                break;
        }
    }

    /**
     * Online and complaint both close ComplaintAndSuggestActivity, and exchange closes
     * ExchangeApplyActivity, each only after finishing this screen.
     */
    @OnClick(R.id.tv_allresult_finish)
    public void onClick() {
        switch (type) {
            case "online":
                finish();
                ActivityCollector.getInstance().finishAnyOne(ComplaintAndSuggestActivity.class);
                break;
            case "complaint":
                finish();
                ActivityCollector.getInstance().finishAnyOne(ComplaintAndSuggestActivity.class);
                break;
            case "exchange":
                finish();
                ActivityCollector.getInstance().finishAnyOne(ExchangeApplyActivity.class);
                break;
        }
    }
}
