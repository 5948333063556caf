/*
 * Shows a read-only vertical list of GoodsBean items, which ActionStart passes in as a parcelable
 * list under "GOODS_LIST"; BackGoodsListAdapter renders them, and the back icon closes the page.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.BackGoodsListAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.GoodsBean;

import java.util.ArrayList;

/**
 * 商品清单: 售后申请所涉商品的只读列表.
 */
public class GoodsListActivity extends BaseActivity {
    @BindView(R.id.img_orderdetail_back)
    ImageView imgOrderdetailBack;
    @BindView(R.id.rv_good_list)
    RecyclerView rvGoodList;

    /**
     * Start the page through this method, so the extra key matches the one onCreate reads.
     */
    public static void ActionStart(Context context, ArrayList<GoodsBean> list) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putParcelableArrayListExtra("GOODS_LIST", list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they are null before this call.
        ButterKnife.bind(this);
        ArrayList<GoodsBean> list = getIntent().getParcelableArrayListExtra("GOODS_LIST");
        rvGoodList.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A missing extra becomes an empty list, so the adapter never receives null and the page
        // simply shows nothing.
        rvGoodList.setAdapter(new BackGoodsListAdapter(list == null ? new ArrayList<GoodsBean>() : list, this));
    }

    @OnClick(R.id.img_orderdetail_back)
    public void onViewClicked() {
        finish();
    }
}
