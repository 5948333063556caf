/*
 * Sets up the task screen: a toolbar whose back icon calls onBackPressed, a white-tinted arrow,
 * and two vertical lists, one for rookie tasks and one for daily tasks. Each list gets its own
 * SocialTaskAdapter built from the context alone; no data, points or click handling are set here.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialTaskAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;

public class SocialTaskActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.txt_points)
    TextView txtPoints;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.recycler_rookie)
    RecyclerView recyclerRookie;
    @BindView(R.id.recycler_daily)
    RecyclerView recyclerDaily;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.question)
    ImageView question;

    /**
     * Two separate instances, so the rookie and daily lists never share one adapter.
     */
    private SocialTaskAdapter rookieAdapter;
    private SocialTaskAdapter dailyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The color filter tints the arrow's drawable white whatever its own colors are.
        imgArrow.setColorFilter(Color.WHITE);
        // Both lists use vertical linear layouts built with this activity as context.
        recyclerDaily.setLayoutManager(new LinearLayoutManager(SocialTaskActivity.this));
        recyclerRookie.setLayoutManager(new LinearLayoutManager(SocialTaskActivity.this));
        rookieAdapter = new SocialTaskAdapter(SocialTaskActivity.this);
        dailyAdapter = new SocialTaskAdapter(SocialTaskActivity.this);
        recyclerRookie.setAdapter(rookieAdapter);
        recyclerDaily.setAdapter(dailyAdapter);
    }
}
