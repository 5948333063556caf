/*
 * Lists a single type of filter entry per instance: brands or linked categories, held as plain
 * Objects. The first element decides which type, and that in turn decides whether
 * MySharedPreference.BrandId or LinkId is used. On creation, the highlighted row comes from that
 * static id. A tap toggles selectPos, writes the new id back to the static, saves the position,
 * and clears "isAlter" so that later instances restore the pick.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductSearch;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import java.util.List;

/**
 * One section of the search filter drawer: brands or related categories. A tap picks the entry
 * (a second tap drops it) and keeps it in MySharedPreference.BrandId / LinkId, which the screen
 * reads on confirm; the picked row is remembered under "BrandsBean_position" /
 * "LinkCategoriesBean_position".
 */
public class AdapterSearchResultAdapter extends RecyclerView.Adapter<AdapterSearchResultAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null and hold only one entry type. idOf casts anything that is not a BrandsBean
     * to LinkCategoriesBean.
     */
    private List<Object> list;
    /**
     * -1 means no entry is picked.
     */
    private int selectPos = -1;

    public AdapterSearchResultAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
        // After a reset ("isAlter") nothing shows as picked; otherwise the entry held in the static.
        String held = isBrand() ? MySharedPreference.BrandId : MySharedPreference.LinkId;
        if (held != null && !TextUtils.equals(MySharedPreference.get("isAlter", "", context), "yes")) {
            // The loop does not stop at the first match, so with duplicate ids the last one wins.
            // For ids [a, b, a] with a held, selectPos is 2.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(idOf(list.get(i)), held)) {
                    selectPos = i;
                }
            }
        }
    }

    /**
     * Gives the id that is compared with the static in the constructor and stored by a tap.
     */
    private static String idOf(Object o) {
        if (o instanceof ProductSearch.ExtensionsBean.BrandsBean) {
            return ((ProductSearch.ExtensionsBean.BrandsBean) o).getId();
        }
        return ((ProductSearch.LinkCategoriesBean) o).getId();
    }

    /**
     * An empty list counts as categories, so LinkId and the LinkCategories position key apply.
     */
    private boolean isBrand() {
        return !list.isEmpty() && list.get(0) instanceof ProductSearch.ExtensionsBean.BrandsBean;
    }

    private String posKey() {
        return isBrand() ? "BrandsBean_position" : "LinkCategoriesBean_position";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Object o = list.get(position);
        if (o instanceof ProductSearch.ExtensionsBean.BrandsBean) {
            holder.tvName.setText(((ProductSearch.ExtensionsBean.BrandsBean) o).getName());
        } else if (o instanceof ProductSearch.LinkCategoriesBean) {
            holder.tvName.setText(((ProductSearch.LinkCategoriesBean) o).getName());
        }
        // Both the selected state and the text colour come from selectPos alone.
        holder.tvName.setSelected(position == selectPos);
        holder.tvName.setTextColor(context.getResources().getColor(position == selectPos ? R.color.colorPrimary : R.color.text_color_282828));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picked row clears it; any other row becomes the pick. With selectPos
                // 2, tapping 2 gives -1 and tapping 4 gives 4.
                selectPos = selectPos == position ? -1 : position;
                // When the pick is cleared, the static is set to null.
                String id = selectPos < 0 ? null : idOf(list.get(selectPos));
                if (isBrand()) {
                    MySharedPreference.BrandId = id;
                } else {
                    MySharedPreference.LinkId = id;
                }
                // A cleared pick is saved as "-1".
                MySharedPreference.save(posKey(), String.valueOf(selectPos), context);
                MySharedPreference.remove("isAlter", context);
                // Redraws every row because both the old and the new picked rows change.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null guard, unlike the constructor's use of list.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_search_result);
        }
    }
}
