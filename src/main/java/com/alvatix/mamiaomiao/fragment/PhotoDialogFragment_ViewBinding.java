package com.alvatix.mamiaomiao.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

/**
 * Attaches debounced click listeners for the cancel, camera and gallery views, all calling the
 * same onViewClicked, and detaches them in unbind.
 */
public class PhotoDialogFragment_ViewBinding implements Unbinder {
  private PhotoDialogFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View dialogCancelView;

  private View takePhotoCameraView;

  private View takePhotoGalleryView;

  public PhotoDialogFragment_ViewBinding(final PhotoDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onViewClicked'");
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_camera, "method 'onViewClicked'");
    takePhotoCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_gallery, "method 'onViewClicked'");
    takePhotoGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    takePhotoCameraView.setOnClickListener(null);
    takePhotoCameraView = null;
    takePhotoGalleryView.setOnClickListener(null);
    takePhotoGalleryView = null;
  }
}
