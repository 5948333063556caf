/*
 * Stands in for a tab while signed out. Its button starts LoginActivity for a result, and a
 * successful sign-in tells MainInterfaceActivity, through shoppingCarListener, to switch back.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.base.BaseFragment;

/**
 * 未登录时占据社交、购物车两个页签：提示登录，登录成功后切回该页签的真实页面
 */
public class LoginFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int LOGIN = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btn_fg_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN);
            }
        });
        return view;
    }

    @Override
    protected void setViewAndData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs this request code, RESULT_OK and a MainInterfaceActivity host; the instanceof test
        // also fails on a null activity, so a detached fragment does nothing.
        if (requestCode == LOGIN && resultCode == Activity.RESULT_OK && getActivity() instanceof MainInterfaceActivity) {
            ((MainInterfaceActivity) getActivity()).shoppingCarListener();
        }
    }
}
