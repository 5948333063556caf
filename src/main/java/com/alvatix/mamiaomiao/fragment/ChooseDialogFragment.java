/*
 * Shows a dialog with two choices. A click on either starts a return flow for the host activity's
 * order and then closes the dialog.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ApplySaleAfterActivity;
import com.alvatix.mamiaomiao.activity.BackGoodsActivity;
import com.alvatix.mamiaomiao.activity.PartGoodsListActivity;
import com.alvatix.mamiaomiao.entity.GoodsBean;

import java.util.ArrayList;

/**
 * 退货方式选择框 (申请售后页): 部分退货进入商品选择, 全部退货直接填写申请; 订单取宿主的 orderId.
 */
public class ChooseDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so it is valid only while the view
     * exists.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Called on the fresh dialog before its content view is set, while a window feature can
        // still be requested. It removes the title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_half, R.id.tv_all})
    public void onViewClicked(View view) {
        // Casts the host to ApplySaleAfterActivity, so showing this dialog from any other activity
        // throws ClassCastException on the first click.
        String orderId = ((ApplySaleAfterActivity) getActivity()).orderId;
        if (view.getId() == R.id.tv_half) {
            PartGoodsListActivity.ActionStart(getActivity(), orderId, "1");
        } else {
            // Any click other than tv_half lands here, which with the listed ids means tv_all. It
            // passes "0" and an empty goods list instead of choosing goods first.
            BackGoodsActivity.ActionStart(getActivity(), orderId, "0", new ArrayList<GoodsBean>());
        }
        // Runs after either start call, so the dialog closes as the new activity opens.
        dismiss();
    }
}
