/*
 * Shows a course's introduction. updateData posts the course id and keeps the returned intro, and
 * showIntro draws it as HTML once the text view exists.
 */
package com.alvatix.mamiaomiao.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialCourseDetail;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程详情页的"课程介绍": updateData(id) 取课程详情并显示其介绍.
 */
public class SocialVideoDetailFragment extends BaseFragment {

    private TextView txtIntro;
    /**
     * Kept on the fragment, so an answer that lands before the view exists is drawn later by
     * setViewAndData.
     */
    private String intro;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_social_video_detail;
    }

    @Override
    protected void setViewAndData() {
        // Relies on the view existing by now; showIntro then draws any intro already loaded, or
        // the placeholder.
        txtIntro = getView().findViewById(R.id.txt_intro);
        showIntro();
    }

    public void updateData(String id) {
        // An empty id sends no request and leaves the intro as it is.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/course/detail4android", new OKHttpUICallback2.ResultCallback<AppResult2<SocialCourseDetail>>() {
            @Override
            public void onSuccess(AppResult2<SocialCourseDetail> model) {
                if (model.isSuccess() && model.getData() != null) {
                    intro = model.getData().getIntro();
                    showIntro();
                } else if (!TextUtils.isEmpty(model.getMessage())) {
                    // A failure with no message stays silent and keeps the old intro.
                    TT.show(model.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only this network-error callback shows a toast; the Throwable overload ignores
                // the error.
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
            }
        }, params);
    }

    private void showIntro() {
        if (txtIntro != null) {
            // An empty or null intro shows the fixed placeholder; otherwise the HTML is parsed, so
            // tags become formatting rather than visible text.
            txtIntro.setText(TextUtils.isEmpty(intro) ? "暂无介绍" : Html.fromHtml(intro));
        }
    }
}
