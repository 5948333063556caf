/*
 * Lists the user's own devices for one order type, lets the user tick some or all of them, and
 * forwards the ticked ones to FixOwnActivity. ActionStart puts the type in the intent. onCreate
 * reads it (default 3, which also relabels the confirm button), wires the adapter and
 * pull-to-refresh, and calls getData, which replaces the list from the server and resets the
 * select-all state. The list is shared with FixOwnAdapter, each FixFacility carries its own
 * selected flag, and allSelect mirrors whether every item is ticked and drives the select-all
 * icon.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.FixOwnAdapter;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.FixFacility;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择自家设备
 */
public class FixOwnListActivity extends BaseVideoActivity implements View.OnClickListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.img_empty)
	ImageView imgEmpty;
	@BindView(R.id.txt_empty)
	TextView txtEmpty;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	@BindView(R.id.img_all)
	ImageView imgAll;
	@BindView(R.id.ll_all)
	LinearLayout llAll;
	@BindView(R.id.txt_confirm)
	TextView txtConfirm;
	@BindView(R.id.rl_bottom)
	RelativeLayout rlBottom;
	@BindView(R.id.img_problem)
	ImageView imgProblem;

	/**
	 * Shared with the adapter and refilled in place, so the adapter keeps seeing the current
	 * items.
	 */
	private List<FixFacility> facilities = new ArrayList<>();

	private FixOwnAdapter mAdapter;
	/**
	 * Recomputed after each single toggle, flipped by the select-all tap, and reset to false after
	 * each load.
	 */
	private boolean allSelect = false;
	/**
	 * Sent to the server as the product query type and forwarded to FixOwnActivity as ORDER_TYPE.
	 */
	private int mType;

	public static void ActionStart(Context mContext, int type) {
		Intent intent = new Intent(mContext, FixOwnListActivity.class);
		intent.putExtra("ORDER_TYPE", type);
		mContext.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fix_own_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);

		mType = getIntent().getIntExtra("ORDER_TYPE", 3);
		// Only type 3 changes the confirm label; other types keep the layout's text.
		if (mType == 3)
			txtConfirm.setText("安装");

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		recycler.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new FixOwnAdapter(this, facilities, new FixOwnAdapter.onChangeStateListener() {
			@Override
			public void onSelectStateChanged(int position) {
				// Flips this item's flag, redraws just that row, then rechecks whether every item
				// is now selected.
				facilities.get(position).setSelect(!facilities.get(position).isSelect());
				mAdapter.notifyItemChanged(position);
				checkAllSelectState();
			}
		});
		recycler.setAdapter(mAdapter);
		((SimpleItemAnimator)recycler.getItemAnimator()).setSupportsChangeAnimations(false);

		swipe.setColorSchemeResources(R.color.colorPrimary);
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getData();
			}
		});

		llAll.setOnClickListener(this);
		txtConfirm.setOnClickListener(this);

		getData();
	}

	/**
	 * An empty list counts as all selected, because the loop never clears the flag.
	 */
	private void checkAllSelectState() {
		allSelect = true;
		for (FixFacility facility : facilities) {
			if (!facility.isSelect()) {
				allSelect = false;
				break;
			}
		}
		imgAll.setImageResource(allSelect ? R.mipmap.selected1 : R.mipmap.selected1_no);
	}

	private void getData() {
		swipeRefresh(true);

		Map<String, Object> params = new HashMap<>();
		params.put("type", mType);
		OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp/find-repair-products", new OKHttpUICallback2.ResultCallback<AppResult2<List<FixFacility>>>() {
			@Override
			public void onSuccess(AppResult2<List<FixFacility>> response) {
				swipeRefresh(false);
				if (response.isSuccess()) {
					// Replaced in place rather than reassigned so the adapter's reference stays
					// valid; the select-all icon is then reset to unselected.
					facilities.clear();
					facilities.addAll(response.getData());

					if (facilities.isEmpty()) llEmpty.setVisibility(View.VISIBLE);
					else llEmpty.setVisibility(View.GONE);

					mAdapter.notifyDataSetChanged();

					allSelect = false;
					imgAll.setImageResource(R.mipmap.selected1_no);
				} else if (!TextUtils.isEmpty(response.getMessage()))
					toast(response.getMessage());
			}

			@Override
			public void onError(Call call, Exception e) {
				swipeRefresh(false);
				Log.d("####", e.toString());
				TT.showRes(R.string.net_exception);
			}

			@Override
			public void onError(Throwable throwable) {
				swipeRefresh(false);
				Log.d("####", throwable.toString());
				dismissDialog();
			}
		}, params);
	}

	/**
	 * Only acts when the requested state differs from the current one. The change is posted to a
	 * Handler, so it runs on a later message-loop pass rather than inline, and it is skipped when
	 * the view is not bound.
	 */
	private void swipeRefresh(final boolean refresh) {
		if (swipe != null) {
			if (swipe.isRefreshing() != refresh) {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						swipe.setRefreshing(refresh);
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_all:
				// Every item is set to the opposite of the current allSelect, and then the flag
				// itself is flipped. For example, with two of three items ticked, allSelect is
				// false, so all three become ticked and the icon shows selected.
				for (FixFacility facility : facilities)
					facility.setSelect(!allSelect);

				mAdapter.notifyDataSetChanged();

				allSelect = !allSelect;
				imgAll.setImageResource(allSelect ? R.mipmap.selected1 : R.mipmap.selected1_no);
				break;
			case R.id.txt_confirm:
				// Collects the ticked items in list order. The cast is valid because the
				// collection is built as an ArrayList.
				List<FixFacility> facilities1 = new ArrayList<>();
				for (FixFacility f : facilities) {
					if (f.isSelect()) {
						facilities1.add(f);
					}
				}
				if (facilities1.isEmpty()) {
					toast("请至少选择一件商品");
					return;
				}
				Intent intent = new Intent(this, FixOwnActivity.class);
				intent.putParcelableArrayListExtra("ORDER_DATA", (ArrayList<? extends Parcelable>) facilities1);
				intent.putExtra("ORDER_TYPE", mType);
				startActivity(intent);
				break;
		}
	}
}
