/*
 * Order search screen with a history of past keywords. It loads the saved keywords and shows them
 * as tags. A search can start from the keyboard search action, the tv_search_cancel view or a tag
 * tap. Every search goes through searchOrder, which moves the keyword to the front of the history,
 * caps the history at ten, saves it under the key searchOrder and opens SearchOrderResultActivity
 * with the keyword. The keyboard is opened on resume and closed on pause.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SearchTagFlowAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity {
    @BindView(R.id.img_search_back)
    ImageView imgBack;
    @BindView(R.id.et_search_input)
    EditText etInput;
    @BindView(R.id.tv_search_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_to_empty)
    ImageView ivToEmpty;
    @BindView(R.id.tagflow)
    TagFlowLayout tagflow;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    /**
     * Last "tag" extra from onNewIntent; only the value RESET has an effect, clearing the input.
     */
    private String tag;
    /**
     * History as loaded from preferences; the adapter is given saveRecord, not this list.
     */
    private List<String> searchRecord;
    private SearchTagFlowAdapter searchTagFlowAdapter;
    /**
     * Working copy of the history that the tag adapter displays; the adapter holds this same list,
     * so it must be changed in place and followed by notifyDataChanged.
     */
    public List<String> saveRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must exist before getDataAndInitAdapter, which clears it, fills it and hands it to the
        // adapter.
        saveRecord = new ArrayList<>();
        getDataAndInitAdapter();
        listenerInput();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent, since this instance is reused rather
        // than recreated.
        setIntent(intent);
        tag = intent.getStringExtra("tag");
        if (tag != null && tag.equals("RESET")) {
            etInput.setText("");
        }
        //获取订单搜索结果，传递过来
        String txtExtra = intent.getStringExtra("txt");
        // Applied after the RESET check, so when both extras arrive the text extra wins; the
        // cursor is placed at the end of the text.
        if (txtExtra != null) {
            etInput.setText(txtExtra);
            etInput.setSelection(txtExtra.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtils.openKeybord(etInput, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(etInput, this);
    }

    private void listenerInput() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (etInput.getText() == null) {
                            return false;
                        }
                        // Surrounding spaces are dropped, so an all-blank entry counts as empty
                        // and only shows a toast.
                        String content = etInput.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            toast("请输入内容");
                            return false;
                        }
                        searchOrder(content);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the input method still does its
                // default handling.
                return false;
            }
        });
    }

    /**
     * 保存搜索记录并打开订单搜索结果
     *
     * @param content 搜索内容
     */
    private void searchOrder(String content) {
        //查询前去重
        for (int i = 0; i < saveRecord.size(); i++) {
            // Removes an earlier copy of the same keyword so that it ends up once, at the front.
            if (content.equals(saveRecord.get(i))) {
                saveRecord.remove(i);
            }
        }
        saveRecord.add(0, content);
        // Trims the history to ten entries. With ten saved and a new keyword added, the size is
        // 11, the loop runs once and drops the last, oldest entry.
        if (saveRecord.size() > 10) {
            for (int i = 0; i < saveRecord.size() - 10; i++) {
                saveRecord.remove(saveRecord.size() - 1);
            }
        }
        // The list now has at least one entry, so the empty placeholder text is cleared.
        txtEmpty.setText("");
        searchTagFlowAdapter.notifyDataChanged();
        // Saved before the result screen opens; getDataAndInitAdapter reads the same key back on
        // the next launch.
        MySharedPreference.saveObject("searchOrder", saveRecord, this);
        //搜索再看一下结果
        Intent searchResult = new Intent(SearchOrderActivity.this, SearchOrderResultActivity.class);
        // SearchOrderResultActivity reads this extra in onCreate and finishes at once if it is
        // empty.
        searchResult.putExtra("content", content);
        startActivity(searchResult);
    }

    /**
     * 历史搜索,历史记录
     */
    @SuppressWarnings("unchecked")
    private void getDataAndInitAdapter() {
        //获取历史搜索
        searchRecord = (List<String>) MySharedPreference.getObj("searchOrder", this);
        // A missing saved value becomes an empty list, so the copy below works.
        if (searchRecord == null) {
            searchRecord = new ArrayList<>();
        }
        saveRecord.clear();
        saveRecord.addAll(searchRecord);
        if (saveRecord.isEmpty()) {
            txtEmpty.setText("暂无记录");
        } else {
            txtEmpty.setText("");
        }
        searchTagFlowAdapter = new SearchTagFlowAdapter(saveRecord, this);
        tagflow.setAdapter(searchTagFlowAdapter);

        //tag点击事件
        tagflow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes saveRecord, the list the adapter shows.
                String content = saveRecord.get(position);
                if (TextUtils.isEmpty(content)) {
                    toast("请输入内容");
                    return true;
                }
                searchOrder(content);
                return true;
            }
        });

        //清空搜索记录
        ivToEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are emptied and the empty list is saved, so the cleared history also
                // holds after a restart.
                searchRecord.clear();
                saveRecord.clear();
                if (saveRecord.isEmpty()) {
                    txtEmpty.setText("暂无记录");
                } else {
                    txtEmpty.setText("");
                }
                searchTagFlowAdapter.notifyDataChanged();
                MySharedPreference.saveObject("searchOrder", saveRecord, SearchOrderActivity.this);
            }
        });
    }

    @OnClick({R.id.img_search_back,
            R.id.tv_search_cancel
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search_back:
                KeyBoardUtils.closeKeybord(etInput, SearchOrderActivity.this);
                finish();
                break;
            // Despite its id, this view runs a search with the current input, using the same
            // checks as the keyboard search action.
            case R.id.tv_search_cancel:
                if (etInput.getText() == null) {
                    return;
                }
                String content = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入内容");
                    return;
                }
                searchOrder(content);
                break;
            default:
                break;
        }
    }
}
