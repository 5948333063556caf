/*
 * Shows the comments on a social video in a list, with an optional input row for posting new ones.
 * newInstance stores the hide flag in the arguments, onCreate reads it back, and setViewAndData
 * uses it to show or hide the row and attaches an adapter over a shared comment list. The host
 * activity pushes data in through updateData, addComment and updateAvatar. A sent comment is
 * handed to SocialVideoPlayActivity.commentCourse, and only when the row is shown. updateData and
 * addComment rely on mAdapter, which exists only after setViewAndData has run.
 */
package com.alvatix.mamiaomiao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.SocialVideoPlayActivity;
import com.alvatix.mamiaomiao.adapter.SocialCourseCommentAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.entity.SocialCourseComment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SocialVideoCommentFragment extends BaseFragment
{
    /**
     * Argument key for the flag that, when true, leaves the input row invisible and stops posting.
     */
    public static final String HIDEINPUT = "hideInput";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_bottom_input)
    LinearLayout llBottomInput;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * replaced; otherwise the adapter would keep showing stale items.
     */
    private List<SocialCourseComment> commentList = new ArrayList<>();
    private SocialCourseCommentAdapter mAdapter;
    /**
     * Defaults to true, so a fragment built without arguments hides the input row.
     */
    private boolean hideInputPanel = true;

    public static SocialVideoCommentFragment newInstance(boolean hideInputPanel)
    {
        SocialVideoCommentFragment fragment = new SocialVideoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HIDEINPUT, hideInputPanel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // If the bundle lacks the key, getBoolean yields false and the input row is shown.
            hideInputPanel = arguments.getBoolean(HIDEINPUT);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_social_video_comment;
    }

    @Override
    protected void setViewAndData()
    {
        if (hideInputPanel)
        {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            llBottomInput.setVisibility(View.INVISIBLE);
        } else
        {
            llBottomInput.setVisibility(View.VISIBLE);
        }
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SocialCourseCommentAdapter(getContext(), commentList);
        recycler.setAdapter(mAdapter);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEND)
                {
                    sendComment();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after sending.
                return false;
            }
        });
    }

    private void sendComment()
    {
        // Trimming makes whitespace-only input count as empty, so it is not posted.
        String content = edit.getText().toString().trim();
        if (!TextUtils.isEmpty(content) && getContext() != null && getActivity() != null)
        {
            KeyBoardUtils.closeKeybord(edit, getContext());
            // The keyboard still closes when the row is hidden, but the text is dropped instead of
            // being passed to the host activity.
            if (!hideInputPanel)
            {
                ((SocialVideoPlayActivity) getActivity()).commentCourse(content);
            }
        }
        // Runs on every call, so the field is cleared even when nothing was sent.
        edit.setText("");
    }


    public void updateData(List<SocialCourseComment> list)
    {
        // A null list keeps the current contents but still updates the empty view below; for
        // example, updateData(null) on an empty list shows llEmpty.
        if (list != null)
        {
            commentList.clear();
            commentList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        if (commentList.isEmpty())
        {
            llEmpty.setVisibility(View.VISIBLE);
        } else
        {
            llEmpty.setVisibility(View.INVISIBLE);
        }
    }

    public void updateAvatar(String avatar)
    {
        // The avatar path is appended to a fixed image base address, and R.mipmap.user is passed
        // along as the fallback resource.
        GlideManager.getInstance().loadImgError(getContext(), "https://images.shop.example/upload" + avatar, imgAvatar, R.mipmap.user);
    }

    public void addComment(SocialCourseComment comment)
    {
        llEmpty.setVisibility(View.INVISIBLE);
        commentList.add(comment);
        // Example: with 3 comments, the new one lands at index 3 (size 4 minus 1), so only that
        // row is inserted and scrolled into view.
        mAdapter.notifyItemInserted(commentList.size() - 1);
        recycler.scrollToPosition(commentList.size() - 1);
    }
}
