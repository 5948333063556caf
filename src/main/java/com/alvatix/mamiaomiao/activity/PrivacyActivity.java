/*
 * Privacy setting screen with one switch. The switch's checked state is always the inverse of the
 * stored SP_PRIVACY flag: it is set from that preference on create, and each toggle writes the
 * inverted value back. The back icon closes the screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.img_setting_back)
    ImageView imgBack;
    @BindView(R.id.sc_privacy)
    Switch scPrivacy;

    public static void ActionStart(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_setting_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A stored true shows the switch off. A missing key reads as false and shows it on.
        if (MySharedPreference.get("SP_PRIVACY", false, this)) {
            scPrivacy.setChecked(false);
        } else {
            scPrivacy.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so setting the starting state is
        // not written back to preferences.
        scPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked stores false and unchecked stores true, keeping the inversion that
                // onCreate reads.
                if (b) {
                    MySharedPreference.save("SP_PRIVACY", false, PrivacyActivity.this);
                } else {
                    MySharedPreference.save("SP_PRIVACY", true, PrivacyActivity.this);
                }
            }
        });
    }
}
