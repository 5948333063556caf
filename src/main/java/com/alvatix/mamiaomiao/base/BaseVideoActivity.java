package com.alvatix.mamiaomiao.base;

/**
 * 维修、问答与课程购买等页面的基类, 与 BaseActivity 相同.
 */
public abstract class BaseVideoActivity extends BaseActivity {
}
