/*
 * Shows the user's product Q&A in three tabs for questions, answers and likes, each a
 * ProductMyQAFragment chosen by index 0 to 2. A pager adapter reads the shared fragments and
 * titles lists by position. After the views are bound, one JSON request fetches the counts,
 * rewrites each tab title with its count and refreshes the adapter. The answer count is also kept
 * in a field, so subtractCount can lower the answer title locally without another request.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.ProductQAQuesCount;
import com.alvatix.mamiaomiao.fragment.ProductMyQAFragment;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductMyQAActivity extends BaseVideoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, ProductMyQAActivity.class));

    }

    private List<ProductMyQAFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_my_qa;
    }

    private int answerCount = 0;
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

        // Fragment order must match the order of titles and the indices used in getQuesCount and
        // subtractCount, because the adapter looks both up by the same position.
        fragments.add(ProductMyQAFragment.newInstance(0));
        fragments.add(ProductMyQAFragment.newInstance(1));
        fragments.add(ProductMyQAFragment.newInstance(2));

        titles.add("提问");
        titles.add("回答");
        titles.add("点赞");
        viewPager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(viewPager);

        getQuesCount();
    }


    private void getQuesCount() {
        // Both error callbacks are empty, and an unsuccessful or data-less response is ignored, so
        // in those cases the tabs keep their plain titles.
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/product-discuss/count", new OKHttpUICallback2.ResultCallback<AppResult2<ProductQAQuesCount>>() {
            @Override
            public void onSuccess(AppResult2<ProductQAQuesCount> response) {
                if (response.isSuccess() && response.getData()!=null){
                    // Example: a questionCount of "3" gives the title "提问 3", while "0" or a
                    // non-numeric value leaves plain "提问".
                    titles.set(0,"提问" + getDataNum(response.getData().getQuestionCount()));
                    titles.set(1,"回答" + getDataNum(response.getData().getAnswerCount()));
                    titles.set(2,"点赞" + getDataNum(response.getData().getLikeCount()));
                    mAdapter.notifyDataSetChanged();
                    // answerCount changes only when the server value is numeric; otherwise it
                    // keeps its previous value, which starts at 0.
                    if (response.getData().getAnswerCount() != null && !TextUtils.isEmpty(response.getData().getAnswerCount()) && ToothUtil.isNumeric(response.getData().getAnswerCount())){
                        answerCount = Integer.valueOf(response.getData().getAnswerCount());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        }, null);
    }

    /**
     * Returns a leading space plus the count only for a numeric value above zero; null, empty,
     * non-numeric, zero and negative inputs all give an empty string.
     */
    private String getDataNum(String count) {
        if (count != null && !TextUtils.isEmpty(count) && ToothUtil.isNumeric(count)){
            if (Integer.valueOf(count) > 0) {
                return " " + Integer.valueOf(count);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Lowers the stored answer count by one, clamped at 0, and re-renders the answer tab: from 2
     * it shows "回答 1", and from 1 or 0 it shows plain "回答".
     */
    public void  subtractCount() {
        --answerCount;
        if (answerCount < 0) answerCount = 0;
        if (answerCount > 0) {
            titles.set(1,"回答 " + (answerCount));
        }else{
            titles.set(1,"回答");
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Created during field initialization, before onCreate runs; the lists it reads are filled in
     * onCreate before the adapter is attached to the pager.
     */
    private FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    };
}
