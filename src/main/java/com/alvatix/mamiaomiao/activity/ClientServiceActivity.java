/*
 * Local message screen. Each text the user sends is appended to an in-memory list and drawn by an
 * inline RecyclerView adapter; nothing goes out or comes back. ButterKnife.bind in onCreate fills
 * the @BindView fields, so it must run before rvList is used and before any click reaches onClick.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服: 发出的消息列在上方; 客服通道未接通, 没有回复.
 */
public class ClientServiceActivity extends BaseActivity {

    @BindView(R.id.rv_client_service_list)
    RecyclerView rvList;
    @BindView(R.id.et_client_service_input)
    EditText etInput;
    @BindView(R.id.tv_client_service_send)
    TextView tvSend;

    /**
     * Backing list for the inline adapter. It exists only in this activity instance, so messages
     * are gone once the activity is destroyed.
     */
    private List<String> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Each row is the inflated item layout, which is cast to TextView when bound. The item
        // layout's root view must therefore be a TextView.
        rvList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created
                // here.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_client_service_msg, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    /**
     * ButterKnife routes clicks on both the send view and the back view to this method.
     */
    @OnClick({R.id.tv_client_service_send, R.id.img_client_service_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_client_service_send:
                String content = etInput.getText().toString().trim();
                // The input is trimmed first, so whitespace-only input is rejected along with
                // empty input.
                if (TextUtils.isEmpty(content)) {
                    toast("请输入内容");
                    return;
                }
                messages.add(content);
                // Notifies only the new last row and then scrolls to it. For example, the third
                // message is inserted at position 2.
                rvList.getAdapter().notifyItemInserted(messages.size() - 1);
                rvList.scrollToPosition(messages.size() - 1);
                etInput.setText("");
                break;
            case R.id.img_client_service_back:
                finish();
                break;
        }
    }
}
