/*
 * Lists message-center entries in a swipe-menu RecyclerView. SwipeMenuAdapter splits holder
 * creation into two steps. onCreateContentView inflates the item_message_center row, and
 * onCompatCreateViewHolder wraps the view passed in as realContentView, where ButterKnife binds
 * the three TextViews. Each bind shows the creation time, an optional waybill line and the message
 * text.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.Message;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class MessageCenterAdapter extends SwipeMenuAdapter<MessageCenterAdapter.ViewHolder> {

    private Context context;
    private List<Message.MessageBean> dataList;

    /**
     * The inflater is built once from context in the constructor and reused for every row.
     */
    private final LayoutInflater layoutInflater;

    public MessageCenterAdapter(Context context, List<Message.MessageBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    private void initInterface(ViewHolder holder, int position) {
        //创建时间
        String createTime = dataList.get(position).getCreateTime();
        holder.tvDate.setText(createTime);
        //运单编号
        String typeId = dataList.get(position).getTypeId();
        // Both branches set visibility because rows are recycled, and without the GONE branch a
        // row with no typeId could keep a waybill line from an earlier row. For example, typeId
        // "A1" shows "运单编号 : A1", while null or "" hides the line.
        if (!TextUtils.isEmpty(typeId)) {
            holder.tvWaybill.setVisibility(View.VISIBLE);
            holder.tvWaybill.setText("运单编号 : " + dataList.get(position).getTypeId());
        }else {
            holder.tvWaybill.setVisibility(View.GONE);
        }
        //运单内容
        String message = dataList.get(position).getMessage();
        holder.tvContent.setText(message);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initInterface(holder, position);
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null, because its size is read directly.
        return dataList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return layoutInflater.inflate(R.layout.item_message_center, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_messagecenter_content)
        TextView tvContent;
        @BindView(R.id.tv_item_messagecenter_waybill)
        TextView tvWaybill;
        @BindView(R.id.tv_item_messagecenter_date)
        TextView tvDate;

        private View outerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            outerView = itemView;

        }
    }
}
