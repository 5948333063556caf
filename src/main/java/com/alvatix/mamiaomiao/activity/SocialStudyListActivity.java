/*
 * Shows a paged, searchable list of courses for one type link, loaded ten at a time from the
 * course search endpoint into lessonList, which the adapter renders. onCreate reads the intent
 * extras and wires the toolbar, the search and record buttons, pull-to-refresh, bottom-of-list
 * paging and the keyboard search action, then starts the first load. Every load goes through
 * getData, which reads the shared mPage, keyword and typeLink. It tags each request with
 * requestSeq so that only the newest reply may change the list, the paging state or the spinner.
 * Refresh and search reset mPage to 1 before calling getData, while paging raises it first.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.alvatix.mamiaomiao.adapter.SocialStudyAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialCourse;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialStudyListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; TYPELINK is also the key under which getData sends the type link in the
     * request body.
     */
    public static String TYPELINK = "typeLink";
    public static String SHOWIME = "showIme";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.txt_record)
    TextView txtRecord;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    private SocialStudyAdapter mAdapter;
    /**
     * The adapter holds this same list, so getData changes it in place and then calls
     * notifyDataSetChanged rather than handing over a new list.
     */
    private List<SocialCourse> lessonList = new ArrayList<>();

    /**
     * Set after each successful load and true only when the page came back full (ten items); that
     * is the only case in which the scroll listener asks for another page.
     */
    private boolean canLoadMore = false;
    /**
     * 1-based page index sent as pageIndex; reset to 1 by refresh and search, raised by paging,
     * and lowered again on a request error while above 1.
     */
    private int mPage = 1;
    /**
     * Incremented for every request; a callback whose captured seq differs from this value belongs
     * to a superseded request and is ignored.
     */
    private int requestSeq = 0;
    /**
     * Trimmed text from the last search; while empty, no title filter is sent.
     */
    private String keyword = "";
    private String typeLink = "";
    InputMethodManager imm;

    /**
     * Starts this screen: typeLink goes with every search request, titleStr replaces the toolbar
     * title when non-empty, and openIme pops the keyboard after the first load starts.
     * SocialStudyMainActivity passes an empty typeLink for its all-courses entries.
     */
    public static void ActionStart(Context context,String typeLink,String titleStr,boolean openIme) {
        Intent starter = new Intent(context, SocialStudyListActivity.class);
        starter.putExtra(TYPELINK, typeLink);
        starter.putExtra(Constant.TITLE, titleStr);
        starter.putExtra(SHOWIME, openIme);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_study_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Kept in a field for openKeyBoard, which runs later from a posted runnable.
        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        // getStringExtra yields null when the extra is absent, and getData then sends that null
        // under the typeLink key.
        typeLink = getIntent().getStringExtra(TYPELINK);
        boolean showIme = getIntent().getBooleanExtra(SHOWIME, false);
        String titleStr = getIntent().getStringExtra(Constant.TITLE);
        if (!TextUtils.isEmpty(titleStr)) {
            txtTitle.setText(titleStr);
        }
        txtSearch.setOnClickListener(this);
        txtRecord.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        mAdapter = new SocialStudyAdapter(this, lessonList);
        recycler.setAdapter(mAdapter);

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page; getData clears the list when that
                // page arrives.
                mPage = 1;
                getData();
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when no refresh is showing, the list cannot
                // scroll further down, RecycleUtils reports the bottom, and the last page was
                // full. For example, page 1 returns 10 items and the user reaches the bottom, so
                // page 2 is requested. If page 2 returns 4, canLoadMore turns false and further
                // scrolling loads nothing.
                if (!swipe.isRefreshing()){
                    if(!recyclerView.canScrollVertically(1)){
                        if(RecycleUtils.isVisBottom(recycler)){//滑到底部
                            if(canLoadMore){
                                // The page number is raised before the request and rolled back
                                // if the request fails.
                                mPage++;
                                getData();
                            }
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //进行非空判断，否则可能造成空指针。
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the editor still performs its
                // default handling after the search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    doSearch();
                }
                return false;
            }
        });

        // The first load is issued before the keyboard request, so results start loading even when
        // the screen opens for typing.
        getData();
        if(showIme){
            openKeyBoard();
        }
    }

    /**
     * The keyword is captured only here, so typing alone changes nothing; paging and refresh keep
     * using the text of the last search.
     */
    private void doSearch() {
        hideKeyboard();
        keyword = edit.getText().toString().trim();
        mPage = 1;
        getData();
    }

    /**
     * Posts only when the wanted state differs from the current one, and the change is queued on a
     * Handler for the calling thread's looper rather than applied at once.
     */
    private void swipeRefresh(final boolean refreshing) {
        if (swipe != null && swipe.isRefreshing() != refreshing) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refreshing);
                }
            });
        }
    }

    private void getData() {
        swipeRefresh(true);
        // Captures this request's number. For example, page 2 is loading as seq 4 when a search
        // makes seq 5; the late page-2 reply sees 4 != 5 and is dropped, so it cannot append to
        // the fresh search results.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPage);
        map.put("pageSize", 10);
        map.put(TYPELINK,typeLink);
        if(!TextUtils.isEmpty(keyword)){
            map.put("title", keyword);
        }

        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/course/search",
                new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialCourse>>>() {
                    @Override
                    public void onSuccess(AppResult2<List<SocialCourse>> response) {
                        // A stale reply returns before touching the spinner; the newer request is
                        // left to turn it off.
                        if (seq != requestSeq) return;
                        swipeRefresh(false);
                        if (response.isSuccess()) {
                            // The first page replaces the list and later pages append to it.
                            if (mPage == 1) lessonList.clear();
                            // A page of fewer than 10 items, or a null or empty one, is taken as
                            // the last page. For example, 10 items set canLoadMore true and 7 set
                            // it false.
                            if (response.getData() == null||response.getData().isEmpty()||response.getData().size()<10){
                                canLoadMore = false;
                            }else {
                                canLoadMore = true;
                            }

                            if(response.getData() != null && !response.getData().isEmpty()){
                                lessonList.addAll(response.getData());
                            }

                            // The empty view follows the whole accumulated list, not just this
                            // page, so an empty later page keeps it hidden.
                            if(lessonList.isEmpty()) {
                                llEmpty.setVisibility(View.VISIBLE);
                            }else{
                                llEmpty.setVisibility(View.INVISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a server-side failure the list and paging flags stay as they
                            // were; the message is toasted when present and the response is passed
                            // to ChatUtil.checkAuth.
                            if(!TextUtils.isEmpty(response.getMessage())){
                                toast(response.getMessage());
                            }
                            ChatUtil.checkAuth(response, SocialStudyListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        if (seq != requestSeq) return;
                        swipeRefresh(false);
                        // For example, when page 3 fails mPage drops back to 2, so the next bottom
                        // scroll asks for page 3 again; a failed page 1 stays at 1.
                        if (mPage > 1) mPage--;
                        Log.d("####", e.toString());
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Same handling as the other error path, but without the network toast.
                        if (seq != requestSeq) return;
                        swipeRefresh(false);
                        if (mPage > 1) mPage--;
                        Log.d("####", throwable.toString());
                    }
                }, map);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed after the superclass has handled the back press.
        super.onBackPressed();
        hideKeyboard();
    }

    private void hideKeyboard(){
        KeyBoardUtils.closeKeybord(edit,SocialStudyListActivity.this);
    }
    private void openKeyBoard(){
        // Shown after a 200 ms delay queued on the edit view; the null check covers a missing
        // input service.
        edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                }
            }
        },200);
    }

    @Override
    public void onClick(View v) {
        // The record button opens SocialCourseRecordActivity without any extras.
        switch (v.getId()){
            case R.id.txt_search:
                doSearch();
                break;
            case R.id.txt_record:
                Intent intent = new Intent(SocialStudyListActivity.this, SocialCourseRecordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
