/*
 * Subclasses give a layout id and fill their views in setViewAndData. Loading dialogs belong to
 * the host activity, so the fragment only forwards those calls to it.
 */
package com.alvatix.mamiaomiao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类: 加载布局并绑定视图, 视图创建后调用 setViewAndData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void setViewAndData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the view is returned, so every ButterKnife field is set by the
        // time onViewCreated calls setViewAndData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewAndData();
    }

    public void showDialog() {
        // A host that is not a BaseActivity, or no host at all, makes this a no-op; dismissDialog
        // follows the same rule.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    public void toast(String msg) {
        // getContext is null once the fragment is detached, so a late toast is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
