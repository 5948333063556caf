/*
 * Shows the questions and answers for one product as a paged list with pull-to-refresh. The list
 * also loads more when the user scrolls to the bottom, and the screen links to product detail, the
 * user's own questions, a new-question editor and a shopping-cart popup. ActionStart packs the
 * extras that onCreate reads back, and onCreate leaves at once if either id is empty. Swipe
 * refresh, scrolling to the bottom and a successful return from the editor all go through getData.
 * getData fetches one page into the questions list that the adapter shows, using mPage and
 * canLoadMore as the paging state they share.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ProductQAListAdapter;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.entity.ProductQuestion;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProductQAListActivity extends BaseVideoActivity implements View.OnClickListener {

    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.txt_my_qa)
    TextView txtMyQa;
    @BindView(R.id.ll_ask)
    ImageView llAsk;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.shoppingCar)
    ImageView shoppingCar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The goods id, used to open product detail, the cart popup and the question editor, and
     * checked for emptiness in onCreate.
     */
    private String id;
    private String title;
    private String img;
    /**
     * The product id sent as productId in every search request, and also required to be non-empty
     * in onCreate.
     */
    private String productId;
    private String storeId = "";

    /**
     * True only after the last successful page came back full (10 items), so a bottom scroll asks
     * for the next page instead of showing the end-of-list toast.
     */
    private boolean canLoadMore = false;
    private ProductQAListAdapter mAdapter;
    /**
     * 1-based page index; it is reset to 1 for a refresh and incremented before a load-more, then
     * rolled back when that request fails.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter; getData clears or appends to this same list and then
     * calls notifyDataSetChanged.
     */
    private List<ProductQuestion> questions = new ArrayList<>();
    private ShoppingCarPopupWindow pwCar;

    /**
     * Callers must pass non-empty id and productId, or the screen shows a toast and closes during
     * onCreate.
     */
    public static void ActionStart(Context activity, String id, String title, String img, String productId,
                                   String storeId) {
        Intent intent = new Intent(activity, ProductQAListActivity.class);
        intent.putExtra("GOODS_ID", id);
        intent.putExtra(Constant.TITLE, title);
        intent.putExtra(Constant.SHAREIMG, img);
        intent.putExtra("PRODUCT_DETAIL", productId);
        intent.putExtra(Constant.STOREID, storeId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductQAListActivity.this.onBackPressed();
            }
        });

        id = getIntent().getStringExtra("GOODS_ID");
        title = getIntent().getStringExtra(Constant.TITLE);
        img = getIntent().getStringExtra(Constant.SHAREIMG);
        productId = getIntent().getStringExtra("PRODUCT_DETAIL");

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(productId)) {
            toast("产品id为空");
            finish();
            return;
        }
        // Overwrites the empty default with whatever the intent carried, so the adapter and cart
        // popup get the caller's store id.
        storeId = getIntent().getStringExtra(Constant.STOREID);

        txtProductName.setText(title);
        // The image extra is a relative path that gets appended to the fixed upload prefix;
        // R.mipmap.test is shown if loading fails.
        GlideManager.getInstance().loadImgError(this, "https://image.shop.example/upload" + img, imgProduct, R.mipmap.test);

        // The cart button is hidden when the image path contains a hyphen and shown otherwise.
        if (img.contains("-")) {
            shoppingCar.setVisibility(View.INVISIBLE);
        } else {
            shoppingCar.setVisibility(View.VISIBLE);
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProductQAListAdapter(this, questions, storeId);
        recycler.setAdapter(mAdapter);

        llAsk.setOnClickListener(this);
        txtMyQa.setOnClickListener(this);
        shoppingCar.setOnClickListener(this);
        imgProduct.setOnClickListener(this);
        txtProductName.setOnClickListener(this);

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over at page 1, which makes getData clear the old rows
                // before adding the new ones.
                mPage = 1;
                getData();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only when scrolling stops, no refresh is running and the list can't scroll
                // further down, so a load-more can't overlap a refresh started by this listener.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1)) {    //底部状态
                    if (RecycleUtils.isVisBottom(recycler)) {                      //真正到底部
                        if (!canLoadMore) {
                            toast("已经到底了");
                        } else {
                            // The page is advanced before the request, and getData's failure paths
                            // undo it so the same page is tried again next time.
                            mPage++;
                            getData();
                        }
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the first visible child's top is negative, the list is scrolled away from
                // the top. Swipe-to-refresh is turned off then so that a downward drag scrolls the
                // list instead of starting a refresh.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        // The popup is built once here and reused for every cart click.
        pwCar = new ShoppingCarPopupWindow(this, storeId);
        pwCar.initPopUpView();

        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_qa_list;
    }

    /**
     * Changes the spinner only when its state actually differs, and posts the change to the main
     * looper instead of setting it inline.
     */
    private void swipeRefresh(final boolean refreshing) {
        if (swipe != null && swipe.isRefreshing() != refreshing) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * Requests page mPage of 10 questions for productId. On success it rebuilds the list (page 1)
     * or appends to it, recomputes canLoadMore and toggles the empty view. Each failure path
     * decrements mPage when it is above 1, so a failed load-more keeps the page already shown; for
     * example, a failed page 3 leaves mPage at 2.
     */
    private void getData() {
        swipeRefresh(true);
        String url = "https://service.shop.example/authapi/product-discuss/search-question";
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("pageIndex", mPage);
        params.put("pageSize", 10);
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<List<ProductQuestion>>>() {
            @Override
            public void onSuccess(AppResult2<List<ProductQuestion>> result) {
                swipeRefresh(false);
                if (result.isSuccess()) {
                    if (mPage == 1) {
                        questions.clear();
                    }

                    // A short page means there is nothing after it. For example, 7 items set
                    // canLoadMore to false, while exactly 10 set it to true, even if the next page
                    // turns out empty.
                    if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }

                    if (result.getData() != null && !result.getData().isEmpty()) {
                        questions.addAll(result.getData());
                    }

                    // The empty view depends on the whole accumulated list, not on this page, so
                    // an empty page 4 after three full pages still shows the rows.
                    if (questions.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }

                    mAdapter.notifyDataSetChanged();

                } else {
                    // A server-side failure rolls the page back just like a network failure; the
                    // message is shown only when the server supplied one.
                    if (mPage > 1) mPage--;
                    if (!TextUtils.isEmpty(result.getMessage()))
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                swipeRefresh(false);
                Log.d("####", e.toString());
                if (mPage > 1) mPage--;
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefresh(false);
                Log.d("####", e.toString());
                if (mPage > 1) mPage--;
                dismissDialog();
            }
        }, params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The image and the name share one case, so either opens product detail by goods id.
            case R.id.img_product:
            case R.id.txt_product_name:
                NewCommodityDetailActivity.ActionStart(this, id);
                break;
            case R.id.txt_my_qa:
                ProductMyQAActivity.ActionStart(this);
                break;
            case R.id.ll_ask:
                ProductQAEditActivity.ActionStart(this, id, title, img, productId);
                break;
            case R.id.shoppingCar:
                if (pwCar != null) {
                    pwCar.showCarPopupWindow(id, false);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 only for this request code with RESULT_OK; any other result leaves
        // the list as it is.
        if (requestCode == ProductQAEditActivity.APPLYRESULTCODE && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            getData();
        }
    }
}
