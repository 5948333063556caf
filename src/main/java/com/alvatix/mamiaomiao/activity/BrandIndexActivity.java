/*
 * Fetches the brand list once from onCreate, shows each brand's name as a plain text row, and
 * opens SearchResultActivity for the tapped row. The full brand beans and the adapter's name
 * strings are two parallel lists filled in the same order, so a row position indexes straight into
 * brands; the click handler relies on that to pick the brand id.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.ProductSearch;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 品牌馆: 全部品牌, 点一个品牌进入该品牌的搜索结果.
 */
public class BrandIndexActivity extends BaseActivity {
    /**
     * Holds the brand beans behind the name-only rows. Row i is brands.get(i), so this list and
     * the adapter must always be cleared and refilled together.
     */
    private final List<ProductSearch.ExtensionsBean.BrandsBean> brands = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, BrandIndexActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.img_brand_index_back).setOnClickListener(v -> finish());
        ListView lvBrand = findViewById(R.id.lv_brand_index);
        // The adapter starts empty. Rows appear only after a successful response.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvBrand.setAdapter(adapter);
        lvBrand.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SearchResultActivity.class);
            // Only the id is sent, under the key "brandId".
            intent.putExtra("brandId", brands.get(position).getId());
            startActivity(intent);
        });
        initData();
    }

    private void initData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/brand/list", new OKHttpUICallback2.ResultCallback<AppResult2<List<ProductSearch.ExtensionsBean.BrandsBean>>>() {
            @Override
            public void onSuccess(AppResult2<List<ProductSearch.ExtensionsBean.BrandsBean>> result) {
                dismissDialog();
                // A failed result, or one with null data, keeps whatever rows were already shown
                // and only displays the server message.
                if (result.isSuccess() && result.getData() != null) {
                    brands.clear();
                    brands.addAll(result.getData());
                    // Clearing before adding keeps rows aligned with brands. For example, 3 brands
                    // give rows 0–2, which match brands 0–2.
                    adapter.clear();
                    for (ProductSearch.ExtensionsBean.BrandsBean brand : brands) {
                        adapter.add(brand.getName());
                    }
                } else {
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                // This failure path only closes the dialog. No message is shown and the list is
                // left unchanged.
                dismissDialog();
            }
        }, null);
    }
}
