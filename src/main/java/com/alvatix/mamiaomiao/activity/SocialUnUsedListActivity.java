/*
 * Shows a paged list of SocialIdle items fetched from a server endpoint, filtered by a region
 * (level plus name) and a title typed into the search field. onCreate loads the province/city/area
 * tree once and uses it to build an address picker dialog, while the list itself is first loaded
 * by onResume. Pull-to-refresh, search, region choice and resume all reset mPage to 1 and call
 * getData, and scrolling to the bottom requests the next page. getData shares the fields level,
 * position, transferTitle, mPage, canLoadMore and idles with these handlers, and the adapter
 * renders idles in place.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialUnUsedAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogAddressPicker;
import com.alvatix.mamiaomiao.entity.Nation;
import com.alvatix.mamiaomiao.entity.SocialIdle;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialUnUsedListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_post)
    TextView txtPost;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_send)
    FloatingActionButton imgSend;
    private SocialUnUsedAdapter adapter;

    private int level = 0;  //  位置级别：0 全国，1 省，2 市，3 区（县）
    private String position = "全国"; //  位置名称，根据不同级别，传对应的位置名称，
    private String transferTitle = ""; //  转让标题
    /**
     * One-based page index sent as pageIndex; every reload path sets it to 1, scroll load-more
     * raises it, and a failed request lowers it again.
     */
    private int mPage = 1;
    /**
     * True only when the last successful page held at least 10 items (the pageSize sent), so a
     * short page stops further scroll-triggered loads.
     */
    private boolean canLoadMore = false;
    private DialogAddressPicker addressPicker;
    /**
     * The same list instance is handed to the adapter and mutated in place before
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<SocialIdle> idles = new ArrayList<>();
    private List<Nation.DataBean> provinceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_unused_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new SocialUnUsedAdapter(this, idles);
        recycler.setAdapter(adapter);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the editor's default handling of the action in place
                // after the search starts.
                return false;
            }
        });
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Because mPage is 1, the success handler clears idles and the response replaces
                // the list instead of appending to it.
                mPage = 1;
                getData();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {     //  recycler滚动到底部加载
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when no request is showing the spinner, the list cannot scroll
                // further down, the last row is visible and the previous page was full.
                if (!swipe.isRefreshing() &&
                        !recyclerView.canScrollVertically(1) &&
                        RecycleUtils.isVisBottom(recycler) && canLoadMore) {
                    // mPage advances before the request. A failed request steps it back, so the
                    // same page is requested again on the next scroll to the bottom.
                    mPage++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge of the first attached child, or 0 when the list is empty, so an empty
                // list still allows pull-to-refresh.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // A negative top means the first row is partly scrolled off, so the swipe gesture
                // is disabled and scrolling up moves the list instead of triggering a refresh.
                swipe.setEnabled((topRowVerticalPosition >= 0));
            }
        });
        txtPost.setOnClickListener(this);
        txtSearch.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        imgSend.setOnClickListener(this);
        // Only the region tree is fetched here; the first page of the list comes from onResume,
        // which runs after onCreate.
        getLocationData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground restarts from page 1, discarding any further pages
        // already appended.
        mPage = 1;
        getData();
    }

    /**
     * 获取省市区数据
     */
    private void getLocationData() {
        // The progress dialog shown here is dismissed in each of the three callbacks.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/api/get-position", new OKHttpUICallback2.ResultCallback<AppResult2<List<Nation.DataBean>>>() {
            @Override
            public void onSuccess(AppResult2<List<Nation.DataBean>> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    provinceList.clear();
                    provinceList.addAll(response.getData());
                    // The picker is built only after a successful response, so until then
                    // addressPicker stays null.
                    initAddressPicker(provinceList);
                } else {
                    if (!TextUtils.isEmpty(response.getMessage()))
                        toast(response.getMessage());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, null);
    }

    /**
     * 地址选择器
     */
    private void initAddressPicker(List<Nation.DataBean> provinceList) {
        // A null or empty tree leaves addressPicker null, and the ll_location click then does
        // nothing.
        if (provinceList == null || provinceList.isEmpty()) return;
        addressPicker = new DialogAddressPicker(this, new DialogAddressPicker.onAddressSelectListener() {

            @Override
            public void onAddressSelected(String province, String city, String area) {
                // The most specific non-empty part wins: with province set and city and area
                // empty, level becomes 1 and position the province name, or level 0 if that name
                // contains 全国.
                String addreass = "";
                if (!TextUtils.isEmpty(area)) {
                    level = 3;
                    addreass = area;
                } else if (!TextUtils.isEmpty(city)) {
                    level = 2;
                    addreass = city;
                } else if (!TextUtils.isEmpty(province)) {
                    level = 1;
                    addreass = province;
                    if (addreass.contains("全国")) {
                        level = 0;
                    }
                }
                // If all three parts are empty, the current filter and list stay unchanged and no
                // request is sent.
                if (!TextUtils.isEmpty(addreass)) {
                    txtLocation.setText(addreass);
                    position = addreass;
                    mPage = 1;
                    getData();
                }
            }
        }, provinceList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the dialog keeps it from staying attached to the destroyed activity's window.
        if (addressPicker != null && addressPicker.isShowing()) {
            addressPicker.cancel();
        }
    }

    private void doSearch() {
        // Only the trimmed text is kept; the new title takes effect from page 1.
        transferTitle = edit.getText().toString().trim();
        mPage = 1;
        KeyBoardUtils.closeKeybord(edit, this);
        getData();
    }

    private void swipeRefresh(final boolean refreshing) {
        // Acts only when the spinner state differs, and posts the change to the thread's message
        // queue instead of applying it immediately.
        if (swipe != null && swipe.isRefreshing() != refreshing) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_search:
                doSearch();
                break;
            case R.id.txt_post:
                startActivity(new Intent(this, SocialMyUnsUsedActivity.class));
                break;
            case R.id.ll_location:
                // Opening is skipped when the picker is not built yet or is already showing.
                if (addressPicker != null && !addressPicker.isShowing()) {
                    addressPicker.show();
                }
                break;
            case R.id.img_send:
                startActivity(new Intent(this, SocialPostUnUsedActivity.class));
                break;
        }
    }

    private void getData() {
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        map.put("position", position);
        map.put("transferTitle", transferTitle);
        map.put("pageIndex", mPage);
        // Captures this request's page so the callbacks can ignore a response once mPage has moved
        // on. Example: page 3 is loading, a refresh sets mPage to 1, and when the page 3 response
        // arrives, 3 != 1 so it is dropped.
        final int page = mPage;
        map.put("pageSize", 10);
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-transfer/list", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialIdle>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialIdle>> response) {
                // A stale response returns before touching the spinner, leaving it to the request
                // that is still current.
                if (page != mPage) return;
                swipeRefresh(false);
                if (response.isSuccess()) {
                    // Page 1 replaces the list; later pages append to it.
                    if (mPage == 1) {
                        idles.clear();
                    }
                    // A page smaller than 10 items, or empty or null data, marks the end of the
                    // list.
                    if (response.getData() != null && !response.getData().isEmpty() && response.getData().size() >= 10) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        idles.addAll(response.getData());
                    }
                    // The empty view depends on the accumulated list, so an empty later page does
                    // not hide items already shown.
                    if (idles.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(response.getMessage()))
                        toast(response.getMessage());
                    if (page > 1) mPage--;
                    // Passes the failed response and this activity to ChatUtil.checkAuth.
                    ChatUtil.checkAuth(response, SocialUnUsedListActivity.this);
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                // The page is stepped back only if this request is still the current one, so a
                // newer reset to page 1 is not undone.
                if (page > 1 && page == mPage) mPage--;
                swipeRefresh(false);
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback rule as the other error callback, but without a toast.
                if (page > 1 && page == mPage) mPage--;
                swipeRefresh(false);
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, map);
    }
}
