/*
 * Shows one of three static text pages, chosen by the string extra "tag": "register" gives the
 * user agreement, "zs" gives the certificate notice, and any other value, including a missing
 * extra, gives the about page with the app's local version name appended.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.fragment.PersonalCenter;

/**
 * 文字页面：tag 为 register（用户协议）、zs（资质证书）或 about（关于我们）
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back image only finishes the activity; this screen has no other action.
        findViewById(R.id.img_aboutus_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_aboutus_title);
        TextView tvContent = findViewById(R.id.tv_aboutus_content);
        // getStringExtra returns null when the extra is absent; the literal-first equals calls
        // below then return false rather than throwing, so null lands in the final branch.
        String tag = getIntent().getStringExtra("tag");
        if ("register".equals(tag)) {
            tvTitle.setText("用户协议");
            tvContent.setText("欢迎使用苗苗商城。注册并使用本平台，即表示您同意：\n"
                    + "1. 提供真实、有效的注册及资质信息，并妥善保管账号和密码；\n"
                    + "2. 本平台仅向经资质认证的口腔医疗机构销售医疗器械及耗材；\n"
                    + "3. 遵守国家法律法规，不利用本平台从事违法活动；\n"
                    + "4. 本平台依照《隐私条款》保护您的个人信息。");
        } else if ("zs".equals(tag)) {
            tvTitle.setText("资质证书");
            tvContent.setText("本平台经营者持有营业执照、医疗器械经营许可证及互联网药品信息服务资格证书，"
                    + "证书信息可向客服索取核验。");
        } else {
            tvTitle.setText("关于我们");
            tvContent.setText("苗苗商城是面向口腔诊所的医疗器械及耗材采购平台，提供正品货源、"
                    + "设备维修和口腔学习社区服务。\n当前版本：" + PersonalCenter.getLocalVersionName(this));
        }
    }
}
