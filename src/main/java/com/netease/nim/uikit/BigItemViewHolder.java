/*
 * Binds an IM message whose attachment is a CustomAttachment into a chat list row. The row shows
 * the title and content text and an icon loaded with Glide; for types "1" and "2" the icon is
 * replaced with a fixed image. A tap opens an activity in another application chosen by the
 * numeric type, passing the attachment's desc as an extra. convert must run first because it
 * stores the view, context and message that inflate and the click handler read.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class BigItemViewHolder extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    FrameLayout contentContainer;
    TextView txt;
    ImageView img;
    protected BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;
    /**
     * Icons forced for attachment types "1" and "2"; any other type keeps the icon carried in the
     * message.
     */
    private String linkBinLi="https://image.app.example/upload/dicon/binli.png";
    private String linkXianZhi="https://image.app.example/upload/dicon/transfer.png";
    private String pkgName="com.alvatix.mamiaomiao";
    /**
     * The click handler appends an activity simple name to this prefix to form the full class name
     * inside pkgName.
     */
    private String actPkgName=pkgName+".activity.";
    public BigItemViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * The cast is unchecked, so the caller's target type must match the widget; view must already
     * be set by convert.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        inflate();

    }

    protected final void inflate() {
        img=findViewById(R.id.img);
        txt=findViewById(R.id.txt);
        contentContainer = findViewById(R.id.fl_container);
        // Inflates only into an empty container, so a recycled holder does not add a second copy
        // of the layout.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), R.layout.item_message_big, contentContainer);
        }

        inflateContentView();

    }

    private void inflateContentView() {
        // Assumes every message bound here carries a CustomAttachment; any other attachment type
        // fails the cast.
        final CustomAttachment attachment=(CustomAttachment)message.getAttachment();
        if (!TextUtils.isEmpty(attachment.getTitle())){
            // With a non-empty title, the title and content are shown on two lines; otherwise only
            // the content is shown.
            txt.setText(attachment.getTitle()+"\n"+attachment.getContent());
        }else {
            txt.setText(attachment.getContent());
        }
        if (attachment.getType().equals("1")){
            attachment.setIcon(linkBinLi);
        }else if (attachment.getType().equals("2")){
            attachment.setIcon(linkXianZhi);
        }
        Glide.with(view.getContext()).load(attachment.getIcon()).into(img);
        // Replaced on every bind, so the listener always uses the attachment of the current
        // message.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                String desc=attachment.getDesc();
                if (TextUtils.isEmpty(desc))return;
                // Non-numeric types such as "a1" do nothing. Leading zeros are accepted, so "03"
                // parses to 3 and opens the case-3 activity.
                if (!isNumeric(attachment.getType()))return;
                int theTypeInt=Integer.valueOf(attachment.getType());
                // Types 1 and 2 pass desc as "patientId", types 3 and 4 pass it as "link", and any
                // other number is ignored.
                switch (theTypeInt){
                    case 1:
                       intent.setClassName(pkgName,actPkgName+"SocialCheckPatientActivity");
                        intent.putExtra("patientId",desc);
                        v.getContext().startActivity(intent);
                        break;
                    case 2:
                       intent.setClassName(pkgName,actPkgName+"SocialUnUsedDetailActivity");
                        intent.putExtra("patientId",desc);
                        v.getContext().startActivity(intent);
                        break;
                    case 3:
                       intent.setClassName(pkgName,actPkgName+"NewCommodityDetailActivity");
                        intent.putExtra("link",desc);
                        v.getContext().startActivity(intent);
                        break;
                    case 4:
                       intent.setClassName(pkgName,actPkgName+"FourOralActivity");
                        intent.putExtra("link",desc);
                        v.getContext().startActivity(intent);
                        break;
                    default:break;
                }
            }
        });

    }
    /**
     * Scans from the last character backward. For "12", i goes 1 ('2'), then 0 ('1'), then -1,
     * which returns true. For "1a", 'a' fails at once and false is returned; a leading "-" also
     * fails.
     */
    private boolean isNumeric(String str){
        if (TextUtils.isEmpty(str))return false;
        int i = str.length();
        do
        {
            if (--i < 0)
                return true;

        }
        while (Character.isDigit(str.charAt(i)));
        return false;
    }



}
