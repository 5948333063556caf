/*
 * Runs the search screen. When created it loads hot words and the saved search history, and after
 * every edit of the input field it asks the server for suggestions. Whichever word is chosen opens
 * SearchResultActivity, passing along any store id and store name the screen was started with.
 * History lives in saveRecord, oldest first, and is written back under the key "search" each time
 * a search is submitted from the keyboard or from the right-hand button; searchRecord holds the
 * same words reversed for display. The text watcher switches that button's label between "取消" and
 * "搜索", and the label decides whether a tap closes the screen or submits.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.MySearchAdapter;
import com.alvatix.mamiaomiao.adapter.SearchHotTagFlowAdapter;
import com.alvatix.mamiaomiao.adapter.SearchTagFlowAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.MyItemDecoration;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.shopping_cart.HotWordsBean;
import com.alvatix.mamiaomiao.entity.user.PictureBean;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    /**
     * Working copy of the history in saved order, oldest first: new words are appended, the front
     * is trimmed, and this list is what gets written to storage. It is created in onCreate before
     * getDataAndInitAdapter fills it.
     */
    public List<String> saveRecord;
    @BindView(R.id.img_search_back)
    ImageView imgBack;
    @BindView(R.id.img_search_icon)
    ImageView imgIcon;
    @BindView(R.id.et_search_input)
    EditText etInput;
    @BindView(R.id.tv_search_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_search_record)
    ListView lvRecord;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_search_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.id_flowlayout_hot)
    TagFlowLayout idFlowlayoutHot;
    @BindView(R.id.id_flowlayout_search_record)
    TagFlowLayout idFlowlayoutSearchRecord;
    @BindView(R.id.iv_to_empty)
    ImageView ivToEmpty;
    /**
     * Last "tag" extra seen by onNewIntent; only the value "RESET" has an effect, which is to
     * clear the input.
     */
    private String tag;
    /**
     * History as read from storage, reversed to newest first; both the history list click and the
     * history tag click index into this list.
     */
    private List<String> searchRecord;
    private SearchTagFlowAdapter searchTagFlowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    private View footerView;
    /**
     * Current suggestion rows. Each accepted reply replaces this list, and the same list is handed
     * to mySearchAdapter so click positions line up with it.
     */
    private List<String> serchInTime = new ArrayList<>();
    private MySearchAdapter mySearchAdapter;

    /**
     * Store scope from the starting intent. getStringExtra can leave it null; TextUtils.isEmpty
     * treats null as empty, so in that case nothing is forwarded to SearchResultActivity.
     */
    private String storeId = "";
    private String storeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        storeId = getIntent().getStringExtra(Constant.STOREID);
        storeName = getIntent().getStringExtra(Constant.STORENAME);
        // A non-empty "hint" extra replaces the layout hint, and the keyboard search falls back to
        // this hint when the field is empty.
        String hint = getIntent().getStringExtra("hint");
        if(!TextUtils.isEmpty(hint)){
            etInput.setHint(hint);
        }
        initData();
        // Must be created before getDataAndInitAdapter, which calls clear and addAll on it, and
        // before any keyboard or button search appends to it.
        saveRecord = new ArrayList<>();
        getDataAndInitAdapter();
        //输入框监听
        listenerInput();
        // Rows index into searchRecord, the newest-first copy, so position 0 is the most recent
        // search; choosing a past word this way does not change the saved history.
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("tag", "search");
                intent.putExtra("content", searchRecord.get(position));
                if(!TextUtils.isEmpty(storeId)){
                    intent.putExtra(Constant.STOREID, storeId);
                }
                if(!TextUtils.isEmpty(storeName)){
                    intent.putExtra(Constant.STORENAME, storeName);
                }
                startActivity(intent);
            }
        });
        // The adapter starts on the empty serchInTime list, which initSearchData later replaces.
        mySearchAdapter = new MySearchAdapter();
        mySearchAdapter.setStringList(serchInTime);
        WrapContentLinearLayoutManager linearLayolutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayolutManager.setSmoothScrollbarEnabled(true);
        rvSearch.setLayoutManager(linearLayolutManager);
        rvSearch.setItemAnimator(new DefaultItemAnimator());
        MyItemDecoration myItemDecoration = new MyItemDecoration(this, RecyclerView.VERTICAL);
        rvSearch.addItemDecoration(myItemDecoration);
        rvSearch.setAdapter(mySearchAdapter);
        mySearchAdapter.setMyClick(new MySearchAdapter.MyClick() {
            @Override
            public void onClick(MySearchAdapter.MyViewHolder myViewHolder, int pos) {
                if (pos >= serchInTime.size()) {
                    return;
                }
                LogUtil.e("AAA", "onClick: " + serchInTime.get(pos));
                String content = serchInTime.get(pos);
                // "设备维修" is the row initSearchData inserts for queries containing "手"; choosing it
                // opens the repair flow instead of a result search.
                if (TextUtils.equals("设备维修", content)) {
                    //跳到设备维修
                    FixSelectTypeActivity.ActionStart(SearchActivity.this);
                } else {
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("tag", "search");
                    intent.putExtra("content", content);
                    if(!TextUtils.isEmpty(storeId)){
                        intent.putExtra(Constant.STOREID, storeId);
                    }
                    if(!TextUtils.isEmpty(storeName)){
                        intent.putExtra(Constant.STORENAME, storeName);
                    }
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Handles an intent delivered to the running activity, in this order: "RESET" clears the
     * field, then a "txt" extra replaces the text and puts the cursor at its end. After that, a
     * non-empty "hint" sets the hint and clears the text again, so with both "txt" and "hint"
     * present the field ends up empty. Without a hint, the default search string is restored as
     * the hint.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        tag = intent.getStringExtra("tag");
        if (tag != null && tag.equals("RESET")) {

            etInput.setText("");
        }
        String txt = intent.getStringExtra("txt");
        if (txt != null) {
            etInput.setText(txt);     // 输入框 替换
            etInput.setSelection(txt.length());
        }
        // getIntent returns the new intent here because setIntent ran above.
        String hint = getIntent().getStringExtra("hint");
        if(!TextUtils.isEmpty(hint)){
            etInput.setHint(hint);
            etInput.setText("");
        }else{
            etInput.setHint(getString(R.string.search));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtils.openKeybord(etInput, this);  // 搜索框获得焦点
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the soft keyboard is not left open when another screen, such as
        // SearchResultActivity, comes on top.
        KeyBoardUtils.closeKeybord(etInput, this);
    }

    /**
     * Loads suggestions for s; called on every text change, so responses may arrive out of order
     * and any response for text no longer in the field is ignored.
     */
    private void initSearchData(final String s) {
        HashMap<String, Object> map = new HashMap<>();
        // The query text is sent under the key "id".
        map.put("id", s);
        OkHttpManger.getInstance().postJsonRx(
                "https://api.shop.example/api/suggest",
                new OKHttpUICallback2.ResultCallback<PictureBean>() {
                    @Override
                    public void onSuccess(PictureBean res) {
                        // The reply's query is compared with the trimmed field text, the same form
                        // afterTextChanged passes in; for example, a reply for "a" that arrives
                        // after the field reads "ab" is discarded.
                        if (!TextUtils.equals(s, etInput.getText().toString().trim())) {
                            return;
                        }
                        if (res.isIsSuccess()) {
                            // The field now points at the reply's list, and the insertion below
                            // changes that list directly.
                            serchInTime = res.getData();

                            // Visibility is decided before the "设备维修" row is added; a query
                            // containing "手" still shows the list, since that row will be in it.
                            if (serchInTime.size() <= 0 && !s.contains("手")) {
                                // Example: query "abc" with zero rows shows tvNoData, while query
                                // "手机" with zero rows takes the else branch and ends up with one
                                // row, "设备维修".
                                tvNoData.setVisibility(View.VISIBLE);
                                rvSearch.setVisibility(View.INVISIBLE);
                                llAll.setVisibility(View.INVISIBLE);
                            } else {
                                rvSearch.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.INVISIBLE);
                                // Both branches hide llAll, the hot-word and history block;
                                // afterTextChanged shows it again only once the field is emptied.
                                llAll.setVisibility(View.INVISIBLE);
                            }
                            LogUtil.e("AAA", "onSuccess: " + serchInTime.toString());
                            if (s.contains("手")) {
                                serchInTime.add(0, "设备维修");
                            }
                            // setStringList hands the adapter the new list object, and
                            // notifyDataSetChanged then redraws every row.
                            mySearchAdapter.setStringList(serchInTime);
                            mySearchAdapter.notifyDataSetChanged();
                        }
                    }

                    // A failure leaves the current rows and visibility as they were.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onError(Throwable descrip) {

                    }
                }, map
        );
    }

    /**
     * 初始化热门搜索
     */
    private void initData() {
        // The hot-word request sends an empty map.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpManger.getInstance().postJsonRx(
                "https://api.shop.example/api/getHotWords2",
                new OKHttpUICallback2.ResultCallback<HotWordsBean>() {
                    @Override
                    public void onSuccess(HotWordsBean res) {
                        if (res.isIsSuccess()) {
                            List<HotWordsBean.DataBean> data = res.getData();

                            SearchHotTagFlowAdapter searchHotTagFlowAdapter = new SearchHotTagFlowAdapter(data, SearchActivity.this);
                            idFlowlayoutHot.setAdapter(searchHotTagFlowAdapter);
                            // The click listener reads the same data list the adapter shows, so a
                            // tag's position is its index in data.
                            idFlowlayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                                    intent.putExtra("tag", "search");
                                    intent.putExtra("content", data.get(position).getName());
                                    if(!TextUtils.isEmpty(storeId)){
                                        intent.putExtra(Constant.STOREID, storeId);
                                    }
                                    if(!TextUtils.isEmpty(storeName)){
                                        intent.putExtra(Constant.STORENAME, storeName);
                                    }
                                    startActivity(intent);
                                    return true;
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onError(Throwable descrip) {

                    }
                }, map
        );
    }


    /**
     * Registers two listeners: the text watcher drives suggestions and the button label, and the
     * editor action submits a search from the keyboard.
     */
    private void listenerInput() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etInput.getText() == null) {
                    return;
                }
                LogUtils.i("search-->" + s);
                // The trimmed text decides whether to fetch; when it is empty, llAll is shown and
                // suggestions are hidden without any request.
                String text = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    llAll.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.INVISIBLE);
                } else {
                    initSearchData(text);
                }

                // The label uses the untrimmed length, so a field holding only spaces reads "搜索"
                // even though no fetch ran; tapping the button then reaches the empty-after-trim
                // toast in onClick.
                if (s.length() > 0) {
                    tvCancel.setText("搜索");
                } else {
                    tvCancel.setText("取消");
                }
            }
        });
        //键盘操作搜索
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled, and every path returns false, so the action
                // is never reported as consumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        if (etInput.getText() == null) {
                            return false;
                        }

                        String text = etInput.getText().toString().trim();
                        // An empty field falls back to the hint, so a hint passed in the intent
                        // can be searched directly, while the default search string counts as no
                        // input. Example: hint "tea" with an empty field searches "tea".
                        if (TextUtils.isEmpty(text)) {
                            text = etInput.getHint().toString().trim();
                            if (TextUtils.isEmpty(text) || TextUtils.equals(text, getString(R.string.search))) {
                                toast("请输入内容");
                                return false;
                            }
                        }
                        // A linear scan for an exact match. A repeated word keeps its old position
                        // instead of moving to the end, so it is trimmed as an old entry.
                        boolean isHas = false;
                        for (int i = 0; i < saveRecord.size(); i++) {
                            if (text.equals(saveRecord.get(i))) {
                                isHas = true;
                                break;
                            }
                        }

                        if (!isHas) {
                            saveRecord.add(text);
                        }

                        // The oldest entries are dropped from the front until 30 remain.
                        if (saveRecord.size() > 30) {
                            // Example: 30 saved words plus one new word give 31, and a single pass
                            // removes index 0.
                            while (saveRecord.size() > 30) {
                                saveRecord.remove(0);
                            }
                        }
                        // Saved under "search", the key getDataAndInitAdapter reads. searchRecord
                        // and the history tags on screen are not refreshed here.
                        MySharedPreference.saveObject("search", saveRecord, SearchActivity.this);

                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("tag", "search");
                        intent.putExtra("content", text);
                        if(!TextUtils.isEmpty(storeId)){
                            intent.putExtra(Constant.STOREID, storeId);
                        }
                        if(!TextUtils.isEmpty(storeName)){
                            intent.putExtra(Constant.STORENAME, storeName);
                        }
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }


    // 历史记录
    private void getDataAndInitAdapter() {
        // The cast is unchecked and assumes a list of strings was stored under "search".
        searchRecord = (List<String>) MySharedPreference.getObj("search", this);
        //获取我们保存在本地的搜索记录集合(key：  search )
        LogUtils.i("record" + searchRecord);
        if (searchRecord == null) {  //如果获取出的集合为空 ，就代表以前并没有搜索过内容，所以需要显示无任何搜索记录
            tvEmpty.setText(R.string.no_news);
            tvEmpty.setVisibility(View.VISIBLE);
            // tvEmpty becomes lvRecord's empty view, shown while that list has no items.
            lvRecord.setEmptyView(tvEmpty);
            searchRecord = new ArrayList<>();

            // saveRecord ends up empty, matching the missing stored list.
            saveRecord.clear();
            saveRecord.addAll(searchRecord);
        } else {
            //否则，就显示我们做过的搜索记录
            tvEmpty.setVisibility(View.GONE);
            // saveRecord copies the stored order before the reversal, so it stays oldest first for
            // trimming while searchRecord becomes newest first for display. Example: stored [a, b,
            // c] gives saveRecord [a, b, c] and searchRecord [c, b, a].
            saveRecord.clear();
            saveRecord.addAll(searchRecord);
            Collections.reverse(searchRecord);
            searchTagFlowAdapter = new SearchTagFlowAdapter(searchRecord, this);
            idFlowlayoutSearchRecord.setAdapter(searchTagFlowAdapter);
            idFlowlayoutSearchRecord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("tag", "search");
                    intent.putExtra("content", searchRecord.get(position));
                    if(!TextUtils.isEmpty(storeId)){
                        intent.putExtra(Constant.STOREID, storeId);
                    }
                    if(!TextUtils.isEmpty(storeName)){
                        intent.putExtra(Constant.STORENAME, storeName);
                    }
                    startActivity(intent);
                    return true;
                }
            });


            //清空搜索记录
            ivToEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchRecord.clear();
                    saveRecord.clear();
                    tvEmpty.setText(R.string.no_record);
                    tvEmpty.setVisibility(View.VISIBLE);

                    idFlowlayoutSearchRecord.setAdapter(new SearchTagFlowAdapter(searchRecord, SearchActivity.this));
                    MySharedPreference.saveObject("search", saveRecord, SearchActivity.this);
                }
            });
        }


    }


    /**
     * Handles the back icon and the right-hand button; what the button does follows the label set
     * by the text watcher.
     */
    @OnClick({R.id.img_search_back, R.id.tv_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search_back:
                onBackPressed();
                break;
            case R.id.tv_search_cancel:
                String searchString = tvCancel.getText().toString();
                // "取消" hides the keyboard before the screen finishes.
                if (TextUtils.equals(searchString, "取消")) {
                    KeyBoardUtils.closeKeybord(etInput, this);
                    finish();
                } else if (TextUtils.equals(searchString, "搜索")) {
                    //点击搜索
                    if (TextUtils.isEmpty(etInput.getText())) {
                        toast("请输入内容");
                        return;
                    }
                    // Unlike the keyboard path, the hint is never used.
                    String stringInput = etInput.getText().toString().trim();
                    if (TextUtils.isEmpty(stringInput)) {
                        toast("请输入内容");
                        return;
                    }
                    //记录是否保存过这个词汇
                    boolean isHas = false;
                    for (int i = 0; i < saveRecord.size(); i++) {
                        if (stringInput.equals(saveRecord.get(i))) {
                            isHas = true;
                            break;
                        }
                    }

                    if (!isHas) {
                        saveRecord.add(stringInput);
                    }

                    // Same trimming as the keyboard path: the oldest entries go until 30 remain.
                    if (saveRecord.size() > 30) {
                        while (saveRecord.size() > 30) {
                            saveRecord.remove(0);
                        }
                    }
                    // Uses the same key, duplicate check and 30-word cap as the keyboard path,
                    // then opens SearchResultActivity with the trimmed text.
                    MySharedPreference.saveObject("search", saveRecord, this);

                    //进入搜索详情
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("tag", "search");
                    intent.putExtra("content", stringInput);
                    if(!TextUtils.isEmpty(storeId)){
                        intent.putExtra(Constant.STOREID, storeId);
                    }
                    if(!TextUtils.isEmpty(storeName)){
                        intent.putExtra(Constant.STORENAME, storeName);
                    }
                    startActivity(intent);
                }
        }

    }


}
