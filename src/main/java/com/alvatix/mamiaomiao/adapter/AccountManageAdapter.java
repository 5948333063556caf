/*
 * Feeds a ListView from a list of Account entries, with two row kinds picked by each entry's
 * getType. Type 0 inflates a company row showing its company type; type 1 inflates a name row
 * showing the account's name. Each row kind keeps its own holder in the view tag, so a recycled
 * row skips the view lookups. The name row's divider is hidden on the last row and on the row at
 * position oneCount.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.user.Account;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;

import java.util.List;

public class AccountManageAdapter extends BaseAdapter {

    private List<Account> dataList;
    private final LayoutInflater layoutInflater;
    private Context context;
    /**
     * Position whose name row gets no divider line.
     */
    private int oneCount;
    private static final String TAG = "AccountManageAdapter";

    public AccountManageAdapter(Context context, List<Account> dataList, int oneCount) {
        this.context = context;
        this.dataList = dataList;
        this.oneCount = oneCount;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds, so getType must give 0 or 1, the values handled in getView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type value is used directly as the view type.
        return dataList.get(position).getType();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //     * getView()方法是ListView 和GridView 显示数据的关键，
    //     * 当滑动ListView 或 GridView ，getView()方法会动态调用，
    //     * 系统认为有多少个item可见便可确定调用getView()方法的次数，
    //     * 还有当notifyDataSetChange 数据源有变化动态刷新ListView 和 GridView也会调用getView()方法（
    //     * 和ListView item控件属性有没有在viewHolder里面定义好没有关系。）
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolderOne = null;
        ViewHolderCompany viewHolderTwo = null;
        // Because the type is reported through getItemViewType, the ListView only hands back a
        // convertView inflated for the same type, so the tag holds the matching holder class.
        int type = getItemViewType(i);
        LogUtils.i("type" + type);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_account_manage_company, viewGroup, false);
                    viewHolderTwo = new ViewHolderCompany(convertView);
                    convertView.setTag(viewHolderTwo);
                } else {
                    viewHolderTwo = (ViewHolderCompany) convertView.getTag();
                }
                viewHolderTwo.tvStype.setText(dataList.get(i).getCompanyStype());

                break;

            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_account_manage_name, viewGroup, false);
                    viewHolderOne = new ViewHolder(convertView);
                    convertView.setTag(viewHolderOne);

                } else {
                    viewHolderOne = (ViewHolder) convertView.getTag();
                }
                String name = dataList.get(i).getName();
                LogUtil.e(TAG, "getView: name " + name);
                LogUtil.e(TAG, "getView: userName " + dataList.get(i).getUserName());
                // Falls back to the user name when the name is null or empty.
                if (TextUtils.isEmpty(name)) {
                    viewHolderOne.tvName.setText(dataList.get(i).getUserName());
                } else {
                    viewHolderOne.tvName.setText(name);


                }
                // Divider rule, e.g. with five rows and oneCount 2: rows 2 and 4 hide the line and
                // rows 0, 1 and 3 show it, when those rows are name rows.
                if (i == dataList.size() - 1) {
                    viewHolderOne.tvLine.setVisibility(View.GONE);
                } else {
                    if (i == oneCount) {
                        viewHolderOne.tvLine.setVisibility(View.GONE);
                    } else {
                        viewHolderOne.tvLine.setVisibility(View.VISIBLE);
                    }
                }


                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * Holds the name text and its divider line for type 1 rows.
     */
    class ViewHolder {
        View view;
        public TextView tvName;
        TextView tvLine;

        public ViewHolder(View view) {
            this.view = view;
            tvName = view.findViewById(R.id.tv_item_account_manage_name);
            tvLine = view.findViewById(R.id.tv_item_account_manage_name_line);
        }
    }

    /**
     * Holds the company type text for type 0 rows.
     */
    class ViewHolderCompany {
        View view;
        public TextView tvStype;

        public ViewHolderCompany(View view) {
            this.view = view;
            tvStype = view.findViewById(R.id.tv_item_account_manage_company_stype);
        }

    }


}
