/*
 * Collects the pickup details for a phone maintenance order and returns them to the calling
 * activity. onCreate fills the screen from intent extras. onViewClicked then handles four actions:
 * going back, choosing an address (a login screen when no token is stored, otherwise an address
 * chooser), opening a day and time wheel popup, and checking the fields before returning them with
 * RESULT_OK. The popup writes the shared addressDate and addressTime fields, and the finish step
 * requires both to be non-empty. setData trims the offered slots by comparing the clock to 10:00
 * and 15:00 today, and onActivityResult rebuilds the pickup address from a returned address bean.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhoneMaintain_PickupActivity extends BaseActivity {

	private static final String TAG = "PhoneMaintain_PickupAct";
	public static final String NAME_FROM = "NAME_FROM";
	public static final String PHONE_FROM = "PHONE_FROM";
	public static final String CHOOSE_DATA = "CHOOSE_DATA";
	public static final String MAINTAIN_REMARK = "MAINTAIN_REMARK";
	public static final String BUNDLE_NAME_FROM = "BUNDLE_NAME_FROM";
	public static final String BUNDLE_PHONE_FROM = "BUNDLE_PHONE_FROM";
	public static final String ADDRESS_ID = "ADDRESS_ID";
	@BindView(R.id.img_fouroral_back)
	ImageView imgFouroralBack;
	@BindView(R.id.tv_address_from)
	TextView tvAddressFrom;
	@BindView(R.id.tv_pick_time)
	TextView tvPickTime;
	@BindView(R.id.tv_name_to)
	TextView tvNameTo;
	@BindView(R.id.tv_phone_to)
	TextView tvPhoneTo;
	@BindView(R.id.tv_address_to)
	TextView tvAddressTo;
	@BindView(R.id.tv_name_from)
	TextView tvNameFrom;
	@BindView(R.id.tv_phone_from)
	TextView tvPhoneFrom;
	@BindView(R.id.circle_2)
	TextView circle2;
	@BindView(R.id.v_1)
	View v1;
	@BindView(R.id.et_remark)
	EditText etRemark;
	String addressFrom;
	String nameFrom;
	String phoneFrom;
	/**
	 * Slot label from times. It is null or empty until the intent supplies one or the popup's
	 * confirm button sets it.
	 */
	String addressTime;
	/**
	 * Day label from days, set the same way as addressTime.
	 */
	String addressDate;
	String addressTo;
	String maintainName;
	String maintainPhone;
	String phoneRemark;
	String addressId;
	/**
	 * These labels are shown in the wheels and are also compared with addressDate and addressTime
	 * to restore the selection, so renaming one changes the matching too.
	 */
	String[] days = new String[]{"今天", "明天"};
	String[] times = new String[]{"9:00-12:00", "12:00-17:00"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		addressFrom = intent.getStringExtra("ADDRESS_FROM");
		addressId = intent.getStringExtra("ADDRESS_FROM_ID");
		nameFrom = intent.getStringExtra(NAME_FROM);
		phoneFrom = intent.getStringExtra(PHONE_FROM);
		addressTime = intent.getStringExtra("CHOOSE_TIME");
		addressDate = intent.getStringExtra(CHOOSE_DATA);
		phoneRemark = intent.getStringExtra(MAINTAIN_REMARK);
		addressTo = intent.getStringExtra("MAINTAIN_ADDRESS");
		maintainName = intent.getStringExtra("MAINTAIN_NAME");
		maintainPhone = intent.getStringExtra("MAINTAIN_PHONE");
		tvNameFrom.setText(nameFrom);
		tvPhoneFrom.setText(phoneFrom);
		etRemark.setText(phoneRemark);
		// Shows the combined label only when both parts arrived. Otherwise it shows a prompt
		// asking the user to choose.
		if (!TextUtils.isEmpty(addressDate) && !TextUtils.isEmpty(addressTime)) {
			tvPickTime.setText(addressDate + "  " + addressTime);
		} else {
			tvPickTime.setText("请选择");
		}
		tvNameTo.setText(maintainName);
		tvPhoneTo.setText(maintainPhone);
		tvAddressTo.setText(addressTo);
		tvAddressFrom.setText(addressFrom);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_phone_maintain_pick_up;
	}


	@OnClick({R.id.img_fouroral_back, R.id.tv_choose_address, R.id.rl_choose_time,R.id.tv_finish})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.img_fouroral_back:
			finish();
			break;
		case R.id.tv_choose_address:
			// Both branches use request code 1, so a result from the login screen is parsed as an
			// address by onActivityResult as well.
			if (TextUtils.isEmpty(MySharedPreference.get("token", "", this))) {
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
			} else {
				startActivityForResult(new Intent(this, ChoiceReceiveAddressActivity.class), 1);
			}
			break;
		case R.id.rl_choose_time:
			showPopWindow();
			break;
		case R.id.tv_finish:
			if (TextUtils.isEmpty(tvAddressFrom.getText().toString().trim())) {
				TT.show("取件地址不能为空");
				return;
			}
			if (TextUtils.isEmpty(tvNameFrom.getText().toString().trim())) {
				TT.show("联系人不能为空");
				return;
			}
			if (TextUtils.isEmpty(tvPhoneFrom.getText().toString().trim())) {
				TT.show("联系电话不能为空");
				return;
			}
			// Date and time are checked separately because either may be missing from the intent.
			// Both checks show the same message.
			if (TextUtils.isEmpty(addressTime)) {
				TT.show("取件时间不能为空");
				return;
			}
			if (TextUtils.isEmpty(addressDate)) {
				TT.show("取件时间不能为空");
				return;
			}
			// Address, name and phone are read from the displayed text, so values returned by the
			// address chooser replace the ones from the intent. addressId is whatever the intent
			// or the last address result supplied.
			Intent intent = new Intent();
			intent.putExtra("BUNDLE_ADDRESS", tvAddressFrom.getText().toString().trim());
			intent.putExtra(BUNDLE_NAME_FROM, tvNameFrom.getText().toString().trim());
			intent.putExtra(BUNDLE_PHONE_FROM, tvPhoneFrom.getText().toString().trim());
			intent.putExtra("BUNDLE_TIME", addressTime);
			intent.putExtra("BUNDLE_DATE", addressDate);
			intent.putExtra("BUNDLE_REMARK", etRemark.getText().toString().trim());
			intent.putExtra(ADDRESS_ID, addressId);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	/**
	 * Builds new lists each time it opens and fills them through setData. It preselects both
	 * wheels from the current fields, and on confirm writes the chosen labels back into the fields
	 * and the time row. The screen is darkened before showing and lightened only in the dismiss
	 * listener, so confirm, cancel and an outside touch all restore it.
	 */
	private void showPopWindow() {
		final List<String> listTime = new ArrayList<>();
		final List<String> listDays = new ArrayList<>();
		listTime.add(times[0]);
		listTime.add(times[1]);
		listDays.add(days[0]);
		listDays.add(days[1]);
		ScreenDarkenAndLight.screenDarken(PhoneMaintain_PickupActivity.this);
		View inflate = LayoutInflater.from(this).inflate(R.layout.popup_two_level_linkage, null);
		final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		TextView tv_popup_three_level_linkage_cancel = inflate.findViewById(R.id.tv_popup_three_level_linkage_cancel);
		TextView tv_popup_three_level_linkage_sure = inflate.findViewById(R.id.tv_popup_three_level_linkage_sure);
		TextView tv_popup_three_level_linkage_title = inflate.findViewById(R.id.tv_popup_three_level_linkage_title);
		final WheelPicker wheel_picker_left = inflate.findViewById(R.id.wp_popup_two_level_linkage_height);
		final WheelPicker wheel_picker_right = inflate.findViewById(R.id.wp_popup_two_level_linkage_low);
		setData(wheel_picker_left, wheel_picker_right,listTime,listDays);
		WheelPicker.OnItemSelectedListener listener;
		// Choosing the second day restores both slots, because the clock cut-offs in setData apply
		// only to today. Any other choice reruns setData, which may shorten listTime again.
		wheel_picker_left.setOnItemSelectedListener(listener = new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				if (TextUtils.equals(data.toString(), days[1])) {
					listTime.clear();
					listTime.add(times[0]);
					listTime.add(times[1]);
					wheel_picker_right.setData(listTime);
				} else {
					setData(wheel_picker_left, wheel_picker_right,listTime,listDays);
				}
			}
		});
		// When the saved day is days[1], the right wheel is reset to both slots first so that
		// index 1 exists. For example, a saved "明天" with "12:00-17:00" selects index 1 on both
		// wheels.
		if (TextUtils.equals(addressDate, days[0])) {
			wheel_picker_left.setSelectedItemPosition(0);
		}
		if (TextUtils.equals(addressDate, days[1])) {
			listTime.clear();
			listTime.add(times[0]);
			listTime.add(times[1]);
			wheel_picker_right.setData(listTime);
			wheel_picker_left.setSelectedItemPosition(1);
		}
		if (TextUtils.equals(addressTime, times[0])) {
			wheel_picker_right.setSelectedItemPosition(0);
		}
		if (TextUtils.equals(addressTime, times[1])) {
			wheel_picker_right.setSelectedItemPosition(1);
		}
		tv_popup_three_level_linkage_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the item at each wheel's position from the lists, so each list must match
				// what its wheel currently shows.
				addressDate = listDays.get(wheel_picker_left.getCurrentItemPosition());
				addressTime = listTime.get(wheel_picker_right.getCurrentItemPosition());
				tvPickTime.setText(addressDate + "  " + addressTime);
				popupWindow.dismiss();
			}
		});
		tv_popup_three_level_linkage_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ScreenDarkenAndLight.screenLight(PhoneMaintain_PickupActivity.this);
			}
		});
		popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_phone_maintain_pick_up, null), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Chooses one of three cases from the clock. At or before 10:00 today both days and both slots
	 * are offered. After 10:00 but at or before 15:00 only the afternoon slot is offered, still
	 * with both days. After 15:00 only tomorrow is offered, with both slots. For example, at 12:30
	 * the first check is false and the second is true, so the right wheel shows only
	 * "12:00-17:00". The lists are changed in place, so the caller's references see the trimmed
	 * contents.
	 */
	private void setData(WheelPicker wheel_picker_left, WheelPicker wheel_picker_right, List<String> listTime, List<String> listDays) {
		// The leading space lets the text join today's date into the "yyyy-MM-dd HH:mm:ss" form
		// that isShowTime parses.
		String time1 = " 10:00:00";
		String time2 = " 15:00:00";
		if (isShowTime(time1)) {
			wheel_picker_left.setData(listDays);
			wheel_picker_right.setData(listTime);
		} else if (isShowTime(time2)) {
			listTime.clear();
			listTime.add(times[1]);
			wheel_picker_left.setData(listDays);
			wheel_picker_right.setData(listTime);
		} else {
			listTime.clear();
			listTime.add(times[0]);
			listTime.add(times[1]);
			listDays.clear();
			listDays.add(days[1]);
			wheel_picker_left.setData(listDays);
			wheel_picker_right.setData(listTime);
		}
	}

	/**
	 * Adds the given clock time to today's date and parses the result. It returns true while the
	 * current time is at or before that moment.
	 */
	private boolean isShowTime(String time) {
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date();
		String simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd").format(date);
		String time1 = simpleDateFormat + time;
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time3 = 0;
		try {
			Date date1 = dataFormat.parse(time1);
			time3 = date1.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return currentTimeMillis <= time3;
	}

	/**
	 * Handles only a RESULT_OK with non-null data and request code 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null) {
				if (requestCode == 1) {
					addressId = data.getStringExtra("addressId");
					OrderBean.AddressesBean bean = data.getParcelableExtra("ADDREESS_BEAN");
					String province = bean.getProvince();
					String city = bean.getCity();
					String district = bean.getDistrict();
					// Province, city and district are split on "●" and the second piece of each is
					// used. For example, province "a●b", city "c●d", a null district and address
					// "e" give "bde".
					String[] split = province.split("●");
					String[] split1 = city.split("●");
					String[] split2 = null;
					if (district == null) {
						split2 = new String[]{};
					} else {
						split2 = district.split("●");
					}
					// A missing or unsplit district is replaced by two empty strings so that index
					// 1 exists.
					if (split2.length == 0 || split2.length == 1) {
						split2 = new String[]{"", ""};
					}
					tvAddressFrom.setText(String.valueOf(split[1] + split1[1] + split2[1] + bean.getAddress()));
					tvNameFrom.setText(bean.getName());
					tvPhoneFrom.setText(bean.getPhone());
				}
			}

		}
	}

}
