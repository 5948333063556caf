/*
 * Shows a search box for phone-repair orders together with up to ten recent search terms loaded
 * from shared preferences under "searchPhoneOrder". A term can come from the keyboard's search
 * action, from the cancel text or from a tapped history tag. Each goes through searchOrder, which
 * moves the term to the front of saveRecord, trims the list, refreshes the tag layout, writes the
 * list back to preferences and opens the result screen with the term as "content". saveRecord is
 * the one list that the tag adapter, the tag click handler and the clear button all read or
 * change, so it is only changed in place. The soft keyboard opens on resume and closes on pause.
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

public class PhoneMaintain_SearchOrderActivity extends BaseActivity {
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
     * History shown in the tag layout, newest first; it is created in onCreate before
     * getDataAndInitAdapter fills it and is never reassigned afterwards.
     */
    public List<String> saveRecord;
    private String tag;

    private SearchTagFlowAdapter searchTagFlowAdapter;
    /**
     * Raw list read from preferences; its entries are copied into saveRecord, and elsewhere the
     * clear button is the only code that touches it.
     */
    private List<String> searchRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        saveRecord = new ArrayList<>();
        // Must run after binding, because it writes to txtEmpty, tagflow and ivToEmpty, and after
        // saveRecord has been created.
        getDataAndInitAdapter();
        listenerInput();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance is handed a new intent; setIntent keeps getIntent() in
        // step with it, and the extras below update the current input field.
        super.onNewIntent(intent);
        setIntent(intent);

        tag = intent.getStringExtra("tag");//获取到RESET标志就表示edittext需要重置
        if (tag != null && tag.equals("RESET")) etInput.setText("");
        // A non-null "txt" extra replaces the text and puts the cursor after its last character,
        // so when both extras are present the field ends up holding txt.
        String txt = intent.getStringExtra("txt");
        if (txt != null) {
            etInput.setText(txt);
            etInput.setSelection(txt.length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtils.openKeybord(etInput, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(etInput, PhoneMaintain_SearchOrderActivity.this);
    }

    private void listenerInput() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action submits; blank or whitespace-only input shows
                // a prompt, and nothing is saved or opened.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: // 修改回车键功能
                        if (etInput.getText() == null) return false;
                        // Trimming means input such as "  abc " is stored and searched as "abc".
                        String s = etInput.getText().toString()
                                .trim();
                        if (TextUtils.isEmpty(s)) {
                            toast("请输入内容");
                            return false;
                        }

                        searchOrder(s);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * 查找订单
     */
    private void searchOrder(String s) {
        //排除重复记录
        for (int i = 0; i < saveRecord.size(); i++) {
            // Drops the earlier copy of the same term so that, after the insert below, it appears
            // once at the front; e.g. [b, a, c] searched with a becomes [b, c] and then [a, b, c].
            if (s.equals(saveRecord.get(i))) {
                saveRecord.remove(i);
            }
        }
        saveRecord.add(0, s);
        // Keeps at most ten entries: with eleven after the insert, the loop runs once (0 < 11 −
        // 10) and removes the oldest, leaving ten.
        if (saveRecord.size() > 10) {
            for (int i = 0; i < saveRecord.size() - 10; i++) {
                saveRecord.remove(saveRecord.size() - 1);
            }
        }

        // The list now holds at least one entry, so the empty label is cleared.
        txtEmpty.setText("");
        //刷新flowlayout
        searchTagFlowAdapter.notifyDataChanged();
        //保存到sp
        MySharedPreference.saveObject("searchPhoneOrder", saveRecord, this);
        //跳转到结果界面
        Intent intent = new Intent(this, PhoneMaintain_SearchOrderResultActivity.class);
        // The result screen reads this term from "content" and finishes if it is empty.
        intent.putExtra("content", s);
        startActivity(intent);
    }

    private void getDataAndInitAdapter() {
        // The stored object is cast to a list of strings; a null result, meaning nothing has been
        // saved yet, becomes an empty list.
        searchRecord = (List<String>) MySharedPreference.getObj("searchPhoneOrder", this);
        if (searchRecord == null) searchRecord = new ArrayList<>();

        // Filled in place so saveRecord stays the same list object from onCreate onward.
        saveRecord.clear();
        saveRecord.addAll(searchRecord);

        if (saveRecord.isEmpty()) {
            txtEmpty.setText("暂无记录");
        } else {
            txtEmpty.setText("");
        }

        //设置适配器
        searchTagFlowAdapter = new SearchTagFlowAdapter(saveRecord, this);
        tagflow.setAdapter(searchTagFlowAdapter);
        tagflow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes saveRecord, the list the adapter was built from; returning true
                // marks the tap as handled.
                String s = saveRecord.get(position);
                if (TextUtils.isEmpty(s)) {
                    toast("请输入内容");
                    return true;
                }
                searchOrder(s);

                return true;
            }
        });
        //清空搜索记录
        ivToEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are emptied and the empty list is saved, so the history is also gone
                // the next time this screen loads from preferences.
                searchRecord.clear();
                saveRecord.clear();

                if (saveRecord.isEmpty()) {
                    txtEmpty.setText("暂无记录");
                } else {
                    txtEmpty.setText("");
                }
                //刷新flowlayout
                searchTagFlowAdapter.notifyDataChanged();
                //保存到sp
                MySharedPreference.saveObject("searchPhoneOrder", saveRecord, PhoneMaintain_SearchOrderActivity.this);
            }
        });
    }

    @OnClick({R.id.img_search_back, R.id.tv_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search_back:
                KeyBoardUtils.closeKeybord(etInput, PhoneMaintain_SearchOrderActivity.this);
                finish();
                break;
            // Despite its id, the cancel text submits the trimmed input exactly as the keyboard
            // search action does.
            case R.id.tv_search_cancel://跳转到搜索结果界面

                if (etInput.getText() == null) return;
                String s = etInput.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(s)) {
                    toast("请输入内容");
                    return;
                }
                searchOrder(s);
                break;
        }
    }
}
