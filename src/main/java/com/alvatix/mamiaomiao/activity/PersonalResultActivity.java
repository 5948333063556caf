/*
 * Activity on BaseActivity whose layout-id hook returns 0.
 */
package com.alvatix.mamiaomiao.activity;

import com.alvatix.mamiaomiao.base.BaseActivity;

public class PersonalResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
