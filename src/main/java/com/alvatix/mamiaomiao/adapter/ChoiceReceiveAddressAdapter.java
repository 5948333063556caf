/*
 * Lists OrderBean.AddressesBean receiving addresses as rows showing the receiver, phone, a
 * combined address line and default/main tags, and reports taps through ItemOnClickListener.
 * onBindViewHolder builds the address line from the province, city and district strings, sets the
 * tags and attaches a click listener that forwards the row position. The caller must register a
 * listener with setOnItemClickListener before any row is tapped, because the click handler calls
 * it without a check.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.utils.LogUtils;

import java.util.List;

public class ChoiceReceiveAddressAdapter extends RecyclerView.Adapter<ChoiceReceiveAddressAdapter.ViewHolder> {
    private Context context;
    private List<OrderBean.AddressesBean> dataList;

    public ChoiceReceiveAddressAdapter(Context context, List<OrderBean.AddressesBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_receive_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (!dataList.isEmpty() && dataList != null) {
            String province = dataList.get(position).getProvince();
            String city = dataList.get(position).getCity();
            String area = dataList.get(position).getDistrict();

            // Each region string is split on the ● separator and only element 1, the text after
            // the first separator, is shown. Province and city must each contain the separator, or
            // reading element 1 throws.
            String[] provinceParts = province.split("●");
            String[] cityParts = city.split("●");
            String[] districtParts;
            if (area == null) {
                districtParts = new String[0];
            } else {
                districtParts = area.split("●");
            }
            // A null district, or one that splits into fewer than two parts, becomes two empty
            // strings, so element 1 is "". For example, "x●North" contributes North, but "North"
            // alone contributes nothing, and the line is then just province, city and street
            // address.
            if (districtParts.length == 0 || districtParts.length == 1) {
                districtParts = new String[]{"", ""};
            }
            LogUtils.i(provinceParts.length + "|||" + cityParts.length + "||" + districtParts.length);
            holder.tvDetail.setText(provinceParts[1] + cityParts[1] + districtParts[1] + dataList.get(position).getAddress());

            if (dataList.get(position).isIsDefault()) {
                holder.tvDefault.setVisibility(View.VISIBLE);
            } else {
                holder.tvDefault.setVisibility(View.GONE);
            }

            if (dataList.get(position).isMain()) {
                holder.tvIdentification.setVisibility(View.VISIBLE);
            } else {
                holder.tvIdentification.setVisibility(View.GONE);
            }

            // The tag container is hidden with INVISIBLE, keeping its space, only when the address
            // is neither default nor main. Otherwise it is shown with whichever labels were made
            // visible above.
            if (!dataList.get(position).isIsDefault() && !dataList.get(position).isMain()) {
                holder.llTag.setVisibility(View.INVISIBLE);
            } else {
                holder.llTag.setVisibility(View.VISIBLE);
            }

            holder.tvReceive.setText(dataList.get(position).getName());
            holder.tvPhone.setText(dataList.get(position).getPhone());
            // The listener captures the position at bind time, so the value reported is the row's
            // position when it was last bound.
            holder.outerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iocl.onItemClickListener(position);
                }
            });
        }
    }
    
    public void setOnItemClickListener(ItemOnClickListener iocl){
        this.iocl = iocl;
    }
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private ItemOnClickListener iocl;
    public static interface  ItemOnClickListener{
        void onItemClickListener(int position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_choice_receive_address_receiver)
        TextView tvReceive;
        @BindView(R.id.tv_item_choice_receive_address_phone)
        TextView tvPhone;
        @BindView(R.id.tv_item_choice_receive_address_detail)
        TextView tvDetail;
        @BindView(R.id.tv_identification)
        TextView tvIdentification;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.ll_tag)
        LinearLayout llTag;

        public View outerView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.outerView = itemView;
        }
    }
}
