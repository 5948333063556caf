/*
 * Shows the same swipeable full-screen gallery as the scanning viewer and reuses its layout and
 * PageAdapter, but has no save/scan dialog. A long press does nothing, and a tap or the back icon
 * closes the screen. The page counter is hidden when there are fewer than two images.
 */
package com.alvatix.mamiaomiao.widget.photocheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 查看大图界面
 */
public class CheckImgNoScanActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_num)
    TextView txtNum;
    PageAdapter pagerAdapter;
    private int current = 0;
    private List<String> images = new ArrayList<>();

    /**
     * Uses the same extras and keys as CheckImgActivity.ActionStart, so both viewers read their
     * arguments the same way.
     */
    public static void ActionStart(Context context, List<String> strs, int position) {
        Intent intent = new Intent(context, CheckImgNoScanActivity.class);
        intent.putStringArrayListExtra(Constant.imgPath, new ArrayList<String>(strs));
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        if (getIntent() != null) {
            Intent intent = getIntent();
            images = intent.getStringArrayListExtra(Constant.imgPath);
            current = intent.getIntExtra("POSITION", 0);
        }
        // An absent or empty list cannot fill the pager, so the screen is closed.
        if (images == null || images.isEmpty()) {
            toast("data error");
            finish();
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pagerAdapter = new PageAdapter(images, getApplicationContext(), new PageAdapter.onImgClickListener() {
            @Override
            public void onClick() {
                finish();
            }

            // Left empty so long presses have no effect in this viewer.
            @Override
            public void onLongClick() {
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(current);
        // INVISIBLE rather than GONE keeps the counter's space in the layout; for a single image
        // the text would only read "1/1".
        if (images.size() < 2) {
            txtNum.setVisibility(View.INVISIBLE);
        } else {
            txtNum.setVisibility(View.VISIBLE);
        }
        txtNum.setText((current + 1) + "/" + images.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps current in step with the pager, so the second of four pages reads "2/4".
                current = position;
                txtNum.setText((current + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

}
