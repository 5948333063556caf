/*
 * Screen for either posting a question about a product or answering an existing question, chosen
 * by a boolean extra that one of two ActionStart overloads sets. onCreate reads the extras and
 * closes early if either id is missing. It then switches the visible sections, the title, the hint
 * and the length limit (100 for questions, 200 for answers), and wires a live character counter.
 * Tapping send goes to postQuestion or postAnswer. Each validates the text, shows a dialog, posts
 * a JSON map and, on success, hides the keyboard and finishes.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//编辑
public class ProductQAEditActivity extends BaseVideoActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_question)
    TextView txtQuestion;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.ll_anonymous)
    LinearLayout llAnonymous;
    @BindView(R.id.txt_num)
    TextView txtNum;
    /**
     * Read once from the intent in onCreate; it decides the layout, the limit and which post
     * method send calls.
     */
    private boolean isAnswer = false; //是否是回答
    //输入字数限制
    private int maxLength = 100;
    /**
     * In answer mode this is sent as questionId; in question mode it is passed to the product
     * detail screen when the product row is tapped.
     */
    private String id;
    /**
     * Sent with both posts; an empty value closes the screen in onCreate before any view setup.
     */
    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_qa_edit;
    }

    /**
     * Opens the screen in question mode, carrying the product name and image path for the product
     * row. The context must be an Activity, because it is cast to start for a result with
     * APPLYRESULTCODE.
     */
    public static void ActionStart(Context context, String id, String productName, String imageUrl, String productId) {
        Intent intent = new Intent(context, ProductQAEditActivity.class);
        intent.putExtra(Constant.STATUS, false);
        intent.putExtra("GOODS_ID", id);
        intent.putExtra(Constant.TITLE, productName);
        intent.putExtra(Constant.SHAREIMG, imageUrl);
        intent.putExtra("PRODUCT_DETAIL", productId);
        ((Activity) context).startActivityForResult(intent, APPLYRESULTCODE);
    }

    /**
     * Opens the screen in answer mode, and the question text becomes the bold heading. No image is
     * passed because the product row is hidden in this mode.
     */
    public static void ActionStart(Context context, String id, String question, String productId) {
        Intent intent = new Intent(context, ProductQAEditActivity.class);
        intent.putExtra(Constant.STATUS, true);
        intent.putExtra("GOODS_ID", id);
        intent.putExtra(Constant.TITLE, question);
        intent.putExtra("PRODUCT_DETAIL", productId);
        ((Activity) context).startActivityForResult(intent, APPLYRESULTCODE);
    }

    /**
     * Request code used by both launchers, so the caller can match this screen's result in
     * onActivityResult.
     */
    public static final int APPLYRESULTCODE = 666;

    //图片、名称
    private String img, title;
    //是否匿名
    private boolean isAnonymous = false;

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
        // A missing extra falls back to question mode.
        isAnswer = getIntent().getBooleanExtra(Constant.STATUS, false);
        id = getIntent().getStringExtra("GOODS_ID");
        title = getIntent().getStringExtra(Constant.TITLE);
        productId = getIntent().getStringExtra("PRODUCT_DETAIL");
        // Both ids are needed by either post, so without them the screen toasts and closes at
        // once.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(productId)) {
            toast("id为空");
            finish();
            return;
        }
        //商品
        if (!isAnswer){
            img = getIntent().getStringExtra(Constant.SHAREIMG);
            // The extra holds only a path, which is appended to a fixed upload base to form the
            // full image address.
            String imgUrl = "https://image.shop.example/upload" + img;
            GlideManager.getInstance().loadImgError(this, imgUrl, imgProduct, R.mipmap.test);
        }
        // maxLength must be set here, before the counter text and the input filter below read it.
        if (isAnswer) {
            maxLength = 200;
            llAnswer.setVisibility(View.VISIBLE);
            llProduct.setVisibility(View.GONE);
            txtTitle.setText("我来回答");
            edit.setHint("我买过，我来答");
            llAnonymous.setVisibility(View.VISIBLE);
            txtQuestion.setText(title);
            txtQuestion.getPaint().setFakeBoldText(true);//加粗
        } else {
            maxLength = 100;
            llAnswer.setVisibility(View.GONE);
            llProduct.setVisibility(View.VISIBLE);
            txtTitle.setText("发布问题");
            txtProduct.setText(title);
            edit.setHint("说出您的问题，已购买的人会为您解答哦~");
            llAnonymous.setVisibility(View.GONE);
        }
        // The counter starts at zero against the chosen limit, for example (0/200) in answer mode.
        txtNum.setText("(0/" + maxLength + ")");
        // LengthFilter truncates input beyond maxLength, so the counter never passes the limit.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
        }});
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Grey while under the limit and red once it is reached: with maxLength 100, 99
                // characters stay grey and 100 turn red.
                if (str.length() < maxLength) {
                    txtNum.setTextColor(getResources().getColor(R.color.text_color_989898));

                } else {
                    txtNum.setTextColor(getResources().getColor(R.color.red));
                }
                txtNum.setText("(" + str.length() + "/" + maxLength + ")");
            }
        });
    }

    /**
     * Clicks on these three views arrive through the binding class, which wires each one to this
     * method.
     */
    @OnClick({R.id.img_send, R.id.ll_anonymous, R.id.ll_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_product:
                // This row is only visible in question mode, so here id is the value the
                // question-mode launcher passed.
                NewCommodityDetailActivity.ActionStart(this, id);
                break;
            case R.id.img_send:
                if (isAnswer) {
                    postAnswer();
                } else {
                    postQuestion();
                }
                break;
            case R.id.ll_anonymous:
                // Only the flag and the checkbox image change here; postAnswer reads the flag when
                // it sends.
                isAnonymous = !isAnonymous;
                if (isAnonymous) {
                    imgCheck.setImageResource(R.mipmap.ic_check_s);
                } else {
                    imgCheck.setImageResource(R.mipmap.ic_check);
                }
                break;
        }
    }

    /**
     * Empty text is rejected before the dialog shows. TextUtils.isEmpty checks only for null or
     * zero length, so whitespace-only text is still sent.
     */
    private void postQuestion() {
        String msg = edit.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            toast("问题不能为空");
            return;
        }
        // Every callback path below dismisses this dialog.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("question", msg);
        map.put("productName", title);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/product-discuss/pose-question", new OKHttpUICallback2.ResultCallback<AppResult2<Void>>() {
            @Override
            public void onSuccess(AppResult2<Void> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    hideKeyboard();
                    toast("您的问题已提交，正在审核");
                    // On success the user is sent to their own Q&A list instead of a result being
                    // returned to the caller.
                    ProductMyQAActivity.ActionStart(ProductQAEditActivity.this);
                    finish();
                } else {
                    // A server failure without a message only closes the dialog.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                }
            }

            // This overload only closes the dialog; the network error toast comes from the other
            // onError overload.
            @Override
            public void onError(Throwable error) {
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    //收起键盘
    private void hideKeyboard() {
        // Nothing is hidden if there is no input service, the input method is inactive, or no view
        // has focus or a window token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Follows the same flow as postQuestion, but sends the question id, the anonymous flag and the
     * product id.
     */
    private void postAnswer() {
        String answer = edit.getText().toString();
        if (TextUtils.isEmpty(answer)) {
            toast("回答不能为空");
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", id);
        map.put("isAnonymous", isAnonymous);
        map.put("answer", answer);
        map.put("productId", productId);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/product-discuss/answer-question", new OKHttpUICallback2.ResultCallback<AppResult2<Void>>() {
            @Override
            public void onSuccess(AppResult2<Void> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    hideKeyboard();
                    toast("您的回答已提交，正在审核");
                    // RESULT_OK lets the screen that launched this one with APPLYRESULTCODE react
                    // to the new answer.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }
}
