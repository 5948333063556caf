/*
 * Holds up to three photo slots for after-sales proof. Tapping an empty slot opens the gallery for
 * one image, and tapping a slot's cancel icon empties it. Every change goes through setPicture,
 * which keeps imgPaths, the cancel icon and the shown image in step. imgPaths lives on the
 * fragment rather than the view, so the chosen paths outlast a re-created view.
 */
package com.alvatix.mamiaomiao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 售后凭证: 最多三张照片, 点空位从相册选一张, 点右上角删除; imgPaths 为各位置的本地路径, 空位为 null.
 */
public class ImgFragment extends Fragment {
    /**
     * Indexed like pictures and cancels; a non-null entry is the real path of the image in that
     * slot.
     */
    public String[] imgPaths = new String[3];
    private final ImageView[] pictures = new ImageView[3];
    private final ImageView[] cancels = new ImageView[3];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img, container, false);
        int[] pictureIds = {R.id.img_picture_1, R.id.img_picture_2, R.id.img_picture_3};
        int[] cancelIds = {R.id.img_cancel_1, R.id.img_cancel_2, R.id.img_cancel_3};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            pictures[i] = view.findViewById(pictureIds[i]);
            cancels[i] = view.findViewById(cancelIds[i]);
            pictures[i].setOnClickListener(v -> {
                // A filled slot ignores taps, so a photo has to be cancelled before it can be
                // replaced.
                if (imgPaths[index] == null) pickPicture(index);
            });
            cancels[i].setOnClickListener(v -> setPicture(index, null));
            // Redraws each slot from imgPaths, so paths picked before the view was re-created show
            // again; with all three null, every slot shows the placeholder.
            setPicture(i, imgPaths[i]);
        }
        return view;
    }

    private void pickPicture(final int index) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result changes nothing. Only the first item is used,
                        // since maxSelectNum is 1, and it fills the slot that was tapped.
                        if (result != null && !result.isEmpty()) {
                            setPicture(index, result.get(0).getRealPath());
                        }
                    }

                    // Cancelling the gallery leaves the slot as it was.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setPicture(int index, String path) {
        // The path is stored before drawing, so imgPaths matches what the slot shows.
        imgPaths[index] = path;
        cancels[index].setVisibility(path == null ? View.GONE : View.VISIBLE);
        if (path == null) {
            pictures[index].setImageResource(R.mipmap.icon_choose_img);
        } else {
            GlideManager.getInstance().loadImg(getContext(), path, pictures[index]);
        }
    }
}
