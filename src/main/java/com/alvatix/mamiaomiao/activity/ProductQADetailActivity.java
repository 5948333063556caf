/*
 * Shows one product question with its paged answers, and lets the user like or unlike answers, ask
 * a question, open the product, its cart popup or share the question. onCreate binds the views,
 * wires the listeners and the adapter, and then calls getData, which posts the question id with
 * mPage to the detail endpoint and fills the shared answers list. Pull-to-refresh resets mPage to
 * 1, and scrolling to the bottom increments it while canLoadMore is set. A successful page-1
 * response also fills the product fields, the header and the share title and image that the click
 * and share handlers read later.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ProductQAAnswerAdapter;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.dialog.DialogSocialShare;
import com.alvatix.mamiaomiao.entity.ProductQADetail;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.common.ui.recyclerview.util.RecyclerViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProductQADetailActivity extends BaseVideoActivity implements View.OnClickListener {
    
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_my_qa)
    TextView txtMyQa;
    @BindView(R.id.shoppingCar)
    ImageView shoppingCar;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_ask)
    TextView llAsk;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    IWXAPI mWXApi;

    /**
     * Set after each successful response only when that page held at least 10 answers, the page
     * size that getData sends, so a short page stops further loading.
     */
    private boolean canLoadMore = false;
    /**
     * Page index sent to the server, starting at 1. It goes up by one per load-more and goes back
     * down by one when a load fails.
     */
    private int mPage = 1;

    private ProductQAAnswerAdapter mAdapter;
    /**
     * This list is handed to the adapter once, in onCreate, and is then changed in place: cleared
     * on page 1 and appended to on each page, with notify calls after each change.
     */
    private List<ProductQADetail.AnswersBean> answers = new ArrayList<>();

    /**
     * The header is inflated once and added to the adapter on the first successful load, so
     * adapter positions are then one ahead of indexes into answers.
     */
    View headerView;
    TextView headerDate;
    TextView headerName;

    private String questionId;
    private String productId;

    /**
     * Stays null until the first load succeeds, so the cart, product image and product name clicks
     * do nothing before then.
     */
    private String searchProductId;

    private ShoppingCarPopupWindow pwCar;

    /**
     * The "" default does not last, because onCreate assigns the intent extra, which is null when
     * the one-argument ActionStart was used.
     */
    private String storeId = "";

    private DialogSocialShare dialogShare;

    /**
     * Set only when the header is first added, so the share handlers see an empty title until page
     * 1 has loaded once.
     */
    private String shareTitle = "";
    private String shareImg = "";
    private String questionName;

    /**
     * Adapter position of the latest like tap, saved before the request so that the response
     * callback knows which row to update.
     */
    private int likePosition;


    /**
     * Puts the question id under the "GOODS_ID" key, which onCreate reads back. A different key
     * would make onCreate finish at once.
     */
    public static void ActionStart(Context context, String questionId) {
        Intent intent = new Intent(context, ProductQADetailActivity.class);
        intent.putExtra("GOODS_ID", questionId);
        context.startActivity(intent);
    }

    /**
     * Also passes a store id, which onCreate hands to the ShoppingCarPopupWindow.
     */
    public static void ActionStart(Context context, String questionId, String storeId) {
        Intent intent = new Intent(context, ProductQADetailActivity.class);
        intent.putExtra("GOODS_ID", questionId);
        intent.putExtra(Constant.STOREID, storeId);
        context.startActivity(intent);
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
        // With a missing or empty id the activity shows a toast and finishes before the adapter,
        // the listeners or the request are set up.
        questionId = getIntent().getStringExtra("GOODS_ID");
        if (TextUtils.isEmpty(questionId)) {
            toast("questionId为空");
            finish();
            return;
        }

        storeId = getIntent().getStringExtra(Constant.STOREID);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports a like tap with the answer id, its current liked state and its
        // adapter position. That position includes the header row.
        mAdapter = new ProductQAAnswerAdapter(this, answers, new ProductQAAnswerAdapter.onLikeAnswerListener() {
            @Override
            public void onLikeUnlikeAnswer(String id, boolean isLike, int position) {
                likePosition = position;
                changeLikeState(id, isLike);
            }
        });
        recycler.setAdapter(mAdapter);
        llAsk.setOnClickListener(this);
        txtMyQa.setOnClickListener(this);
        shoppingCar.setOnClickListener(this);
        imgProduct.setOnClickListener(this);
        txtProductName.setOnClickListener(this);
        imgShare.setOnClickListener(this);

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        // A pull always restarts at page 1, and getData clears answers before it adds the new
        // page.
        swipe.setOnRefreshListener(() -> {
            mPage = 1;
            getData();
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when no refresh is running, the list cannot scroll down
                // any further and the bottom row is visible. This keeps the page count from rising
                // while a request is already in flight through the refresh indicator.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1)) {
                    if (RecycleUtils.isVisBottom(recycler)) {
                        if (canLoadMore) {
                            mPage++;
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first child's top is at or below the
                // list's top. For example, a top of -20 after scrolling disables it, so a pull in
                // mid-list scrolls instead of refreshing.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        RecyclerViewUtil.changeItemAnimation(recycler, false);

        // Inflated without a parent, because it is attached later through mAdapter.addHeader
        // rather than into the layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_product_qa_question, null);
        headerDate = headerView.findViewById(R.id.txt_date);
        headerName = headerView.findViewById(R.id.txt_name);
        headerName.getPaint().setFakeBoldText(true);


        pwCar = new ShoppingCarPopupWindow(this, storeId);
        pwCar.initPopUpView();

        // Each share entry depends on shareTitle. The first one returns quietly while the title is
        // empty, and the WeChat ones show a toast.
        dialogShare = new DialogSocialShare(this, new DialogSocialShare.onShareListener() {
            @Override
            public void onShareDentalCircle() {
                dialogShare.dismiss();
                if (!TextUtils.isEmpty(shareTitle)) {
                    SocialPostMomentActivity.ActionStart(ProductQADetailActivity.this, 7, questionId, shareTitle, shareImg);
                }
            }

            @Override
            public void onShareWechat() {
                shareToWx(false);
            }

            @Override
            public void onShareFriends() {
                shareToWx(true);
            }
        });

        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        getData();
    }

    /**
     * When isShareFrieds is true the message goes to the Timeline scene, otherwise to a chat
     * Session. Nothing is sent when the app is missing, the title is empty or no share image is
     * set.
     */
    private void shareToWx(boolean isShareFrieds) {
        if (!mWXApi.isWXAppInstalled()) {
            TT.show("微信未安装");
            return;
        }
        if (TextUtils.isEmpty(shareTitle)) {
            toast("分享标题为空");
            return;
        }

        if (!TextUtils.isEmpty(shareImg)) {

            // The request is built only after Glide has delivered the image as a 100x100 bitmap,
            // which is then used as the message thumbnail.
            Glide.with(this)
                    .asBitmap()
                    .load(shareImg)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = "https://m.shop.example/questionDetail/" + questionId;

                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = shareTitle;
                            msg.description = txtProductName.getText().toString();
                            msg.setThumbImage(resource);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.scene = isShareFrieds ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            req.message = msg;
                            // The current time in milliseconds serves as the transaction tag that
                            // identifies this request.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            mWXApi.sendReq(req);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the share dialog if it is still open, so that it does not stay attached to a
        // window that is being destroyed.
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.cancel();
        }
    }

    /**
     * isCurrentLike selects the endpoint: true calls cancel-like and false calls give-like. The
     * loading dialog opened here is dismissed on every callback path.
     */
    private void changeLikeState(String discussId, boolean isCurrentLike) {
        showDialog();
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("id", discussId);
        if (isCurrentLike) {
            url = "https://service.shop.example/authapi/product-discuss/cancel-like";
        } else {
            url = "https://service.shop.example/authapi/product-discuss/give-like";
        }
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> data) {
                dismissDialog();
                if (data.isSuccess()) {
                    // the adapter position includes the header row, the list does not
                    int fixPosition;
                    if (mAdapter.getHeaderView() != null) {
                        fixPosition = likePosition - 1;
                    } else {
                        fixPosition = likePosition;
                    }
                    // Worked case: with a header, a tap at adapter position 3 gives index 2. A tap
                    // on the header row itself gives -1 and returns here, as does any index past
                    // the end of answers.
                    if (fixPosition < 0 || fixPosition > answers.size() - 1) {
                        return;
                    }
                    // The count and the flag are changed locally by one, with no reload.
                    // notifyItemChanged then uses the unadjusted adapter position, so that the row
                    // with the header offset is the one redrawn.
                    if (isCurrentLike) {
                        answers.get(fixPosition).setLikeCount(answers.get(fixPosition).getLikeCount() - 1);
                        answers.get(fixPosition).setIsLike(false);
                    } else {
                        answers.get(fixPosition).setLikeCount(answers.get(fixPosition).getLikeCount() + 1);
                        answers.get(fixPosition).setIsLike(true);
                    }
                    mAdapter.notifyItemChanged(likePosition);
                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        toast(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, params);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoppingCar:
                // The cart popup needs the product id returned by the detail request, so a click
                // before the first load does nothing.
                if (TextUtils.isEmpty(searchProductId)) {
                    return;
                }
                if (pwCar != null) {
                    pwCar.showCarPopupWindow(searchProductId, false);
                }
                break;
            case R.id.ll_ask:
                ProductQAEditActivity.ActionStart(ProductQADetailActivity.this, questionId, questionName, productId);
                break;
            case R.id.txt_my_qa:
                ProductMyQAActivity.ActionStart(ProductQADetailActivity.this);
                break;
            // The product image and the product name open the same product detail page.
            case R.id.img_product:
                if (TextUtils.isEmpty(searchProductId)) {
                    return;
                }
                NewCommodityDetailActivity.ActionStart(ProductQADetailActivity.this, searchProductId);
                break;
            case R.id.txt_product_name:
                if (TextUtils.isEmpty(searchProductId)) {
                    return;
                }
                NewCommodityDetailActivity.ActionStart(ProductQADetailActivity.this, searchProductId);
                break;
            case R.id.img_share:
                if (dialogShare != null && !dialogShare.isShowing()) {
                    dialogShare.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes the indicator only when its state differs from b. The change is posted through a
     * Handler on the calling thread's looper instead of being applied at once.
     */
    private void swipeRefresh(final boolean b) {
        if (swipe != null && swipe.isRefreshing() != b) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(b);
                }
            });
        }
    }

    /**
     * The request sends the current mPage with a fixed pageSize of 10. The callbacks below decide
     * whether another page may follow.
     */
    private void getData() {
        swipeRefresh(true);
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", mPage);
        params.put("pageSize", 10);
        params.put("questionId", questionId);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/product-discuss/detail-question", new OKHttpUICallback2.ResultCallback<AppResult2<ProductQADetail>>() {
            @Override
            public void onSuccess(AppResult2<ProductQADetail> data) {
                swipeRefresh(false);
                if (data.isSuccess()) {
                    // Page 1 replaces the whole list and refreshes the product area. Later pages
                    // only append answers.
                    if (mPage == 1) {
                        answers.clear();
                        // The null check on getHeaderView adds the header only once, so a later
                        // refresh leaves the header text and the share title and image as they
                        // were first loaded.
                        if (mAdapter.getHeaderView() == null && headerView != null) {
                            headerName.setText(data.getData().getQuestion());
                            headerDate.setText("提问于" + data.getData().getCreateTime());
                            mAdapter.addHeader(headerView);
                            shareTitle = "苗苗问答：" + data.getData().getQuestion();
                            shareImg = "https://image.shop.example/upload" + data.getData().getProductPicture();
                        }

                        productId = data.getData().getProductId();
                        searchProductId = data.getData().getSearchProductId();
                        questionName = data.getData().getQuestion();
                        txtProductName.setText(data.getData().getProductName());
                        GlideManager.getInstance().loadImgError(ProductQADetailActivity.this, "https://image.shop.example/upload" + data.getData().getProductPicture(), imgProduct, R.mipmap.test);

                        // The cart icon is shown only when the product picture path contains no
                        // "-". INVISIBLE keeps its space in the layout.
                        if (!data.getData().getProductPicture().contains("-")) {
                            shoppingCar.setVisibility(View.VISIBLE);
                        } else {
                            shoppingCar.setVisibility(View.INVISIBLE);
                        }

                        if (data.getData().isCanAnswer()) {
                            llAsk.setVisibility(View.VISIBLE);
                        } else {
                            llAsk.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Example: page 1 returns 10 answers, so canLoadMore becomes true; page 2
                    // returns 4, so it becomes false and scrolling stops loading.
                    if (data.getData() != null && data.getData().getAnswers() != null && !data.getData().getAnswers().isEmpty() && data.getData().getAnswers().size() >= 10) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }

                    if (data.getData() != null && data.getData().getAnswers() != null && !data.getData().getAnswers().isEmpty()) {
                        answers.addAll(data.getData().getAnswers());
                    }
                    // The empty view depends on the whole accumulated list and not on this page,
                    // so an empty later page leaves it hidden.
                    if (answers.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        toast(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                swipeRefresh(false);
                // Stepping back undoes the increment made by the scroll listener, so the next load
                // asks for the same page again. Page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefresh(false);
                if (mPage > 1) {
                    mPage--;
                }
                Log.d("####", e.toString());
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code APPLYRESULTCODE with RESULT_OK reloads from page 1, so answers added on the
        // screen that was started appear in the list.
        if (requestCode == ProductQAEditActivity.APPLYRESULTCODE && resultCode == RESULT_OK) {
            mPage = 1;
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        // Every id bound with @BindView must exist in this layout, because ButterKnife.bind fails
        // on a required view that it cannot find.
        return R.layout.activity_product_qa_detail;
    }
    
}
