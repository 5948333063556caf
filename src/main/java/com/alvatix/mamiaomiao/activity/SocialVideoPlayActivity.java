/*
 * Shows a course's title, study count, cover and a play-status text, and hosts a comment list to
 * which new comments are posted. ActionStart passes the course id in the intent; onCreate reads
 * it, finishes at once when it is empty, reuses or adds a SocialVideoCommentFragment in
 * fl_comment, then calls getData. getData posts the id to the detail endpoint and on success fills
 * the views and hands the comments and the avatar from getMyAvatar to the fragment. commentCourse
 * posts a new comment for the same courseId and appends the returned comment to that fragment, so
 * it relies on onCreate having set both fields.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialCourseComment;
import com.alvatix.mamiaomiao.entity.SocialCourseDetail;
import com.alvatix.mamiaomiao.fragment.SocialVideoCommentFragment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 已购课程的观看页: 课程标题与封面, 下方评论列表可发表评论; 播放器未接入, 视频不播放.
 */
public class SocialVideoPlayActivity extends BaseActivity {

    private ImageView imgCover;
    private TextView txtStatus;
    private TextView txtName;
    private TextView txtStudyNum;
    private SocialVideoCommentFragment commentFragment;
    /**
     * Starts empty and is replaced in onCreate; getStringExtra can return null, which the isEmpty
     * checks treat like an empty id.
     */
    private String courseId = "";

    /**
     * Starts the activity with the id stored under Constant.VIDEOID, the same key onCreate reads
     * back.
     */
    public static void ActionStart(Context context, String courseId) {
        Intent intent = new Intent(context, SocialVideoPlayActivity.class);
        intent.putExtra(Constant.VIDEOID, courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups need the content view in place, so they come after super.onCreate.
        imgCover = findViewById(R.id.img_cover);
        txtStatus = findViewById(R.id.txt_play_status);
        txtName = findViewById(R.id.txt_name);
        txtStudyNum = findViewById(R.id.txt_study_num);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        courseId = getIntent().getStringExtra(Constant.VIDEOID);
        // Without an id no request can be built, so the activity closes; the return keeps the
        // fragment setup and getData from running on a finishing activity.
        if (TextUtils.isEmpty(courseId)) {
            toast("data error");
            finish();
            return;
        }
        // The comment fragment is added only when none was restored after a recreation.
        commentFragment = (SocialVideoCommentFragment) getSupportFragmentManager().findFragmentById(R.id.fl_comment);
        if (commentFragment == null) {
            commentFragment = SocialVideoCommentFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, commentFragment).commit();
        }
        getData();
    }

    private void getData() {
        // The dialog shown here is dismissed on every callback path below, on success and in both
        // error overloads.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", courseId);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/course/detail4android", new OKHttpUICallback2.ResultCallback<AppResult2<SocialCourseDetail>>() {
            @Override
            public void onSuccess(AppResult2<SocialCourseDetail> model) {
                dismissDialog();
                if (model.isSuccess()) {
                    SocialCourseDetail courseDetail = model.getData();
                    txtName.setText(courseDetail.getTitle());
                    // The view count is joined to the suffix as text, so a count of 120 becomes
                    // "120次学习".
                    txtStudyNum.setText(courseDetail.getViewNum() + "次学习");
                    GlideManager.getInstance().loadImgError(SocialVideoPlayActivity.this, courseDetail.getCover(), imgCover, R.mipmap.test);
                    // An empty video URL shows the "buy to watch" text; any non-empty URL shows
                    // that the video cannot be played for now.
                    txtStatus.setText(TextUtils.isEmpty(courseDetail.getVideo()) ? "购买后即可观看" : "视频暂时无法播放");
                    // The fragment receives comments and avatar only on success; on failure its
                    // list stays as it was.
                    commentFragment.updateData(courseDetail.getComments());
                    commentFragment.updateAvatar(courseDetail.getMyAvatar());
                } else {
                    // The server message is shown only when present, and the result is then passed
                    // to ChatUtil.checkAuth whether or not a message was shown.
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        toast(model.getMessage());
                    }
                    ChatUtil.checkAuth(model, SocialVideoPlayActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());
            }
        }, params);
    }

    /**
     * 评论课程
     */
    public void commentCourse(String comment) {
        // An empty comment or a missing course id returns before any dialog or request, so nothing
        // is posted.
        if (TextUtils.isEmpty(comment) || TextUtils.isEmpty(courseId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", comment);
        params.put("courseId", courseId);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/course/add-comment", new OKHttpUICallback2.ResultCallback<AppResult2<SocialCourseComment>>() {
            @Override
            public void onSuccess(AppResult2<SocialCourseComment> model) {
                dismissDialog();
                if (model.isSuccess()) {
                    // A success that carries no comment body adds nothing to the list.
                    if (model.getData() != null) {
                        commentFragment.addComment(model.getData());
                    }
                } else {
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        toast(model.getMessage());
                    }
                    ChatUtil.checkAuth(model, SocialVideoPlayActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());
            }
        }, params);
    }
}
