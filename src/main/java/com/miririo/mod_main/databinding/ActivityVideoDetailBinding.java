/*
 * Ties the video detail screen's layout, R.layout.activity_video_detail, to typed non-null fields.
 * inflate creates the view tree without attaching it and then calls bind. bind searches the root
 * for nine required descendants in a fixed order and builds the object only if all are present;
 * the first missing one ends binding with a NullPointerException carrying its resource name. The
 * root has to be a ConstraintLayout, and the title bar is exposed as a nested
 * LayoutTitleBarBinding.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final CommonTextView createTimeText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView exportText;

  @NonNull
  public final CommonTextView filePathText;

  @NonNull
  public final CommonTextView fileSizeText;

  /**
   * Bound from R.id.tvText1.
   */
  @NonNull
  public final CommonTextView firstText;

  /**
   * Player widget from the cn.jzvd library, bound from R.id.videoView.
   */
  @NonNull
  public final JzvdStd videoPlayer;

  private ActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionLayout, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull CommonTextView createTimeText, @NonNull TextView deleteText,
      @NonNull TextView exportText, @NonNull CommonTextView filePathText,
      @NonNull CommonTextView fileSizeText, @NonNull CommonTextView firstText,
      @NonNull JzvdStd videoPlayer) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.titleBar = titleBar;
    this.createTimeText = createTimeText;
    this.deleteText = deleteText;
    this.exportText = exportText;
    this.filePathText = filePathText;
    this.fileSizeText = fileSizeText;
    this.firstText = firstText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root's own layout_ attributes then have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with false keeps the returned view as the layout
    // root that bind expects, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // Lookups run in this order and each overwrites id first. If tvDelete were missing, llOption
      // and title_bar would already be bound and the exception would name tvDelete.
      id = R.id.llOption;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is kept as the nested binding returned here, not as the raw view found
      // above.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvCreateTime;
      CommonTextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView exportText = ViewBindings.findChildViewById(rootView, id);
      if (exportText == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      CommonTextView filePathText = ViewBindings.findChildViewById(rootView, id);
      if (filePathText == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      CommonTextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.tvText1;
      CommonTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.videoView;
      JzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException at this
      // cast after all nine children were found.
      return new ActivityVideoDetailBinding((ConstraintLayout) rootView, optionLayout,
          binding_titleBar, createTimeText, deleteText, exportText, filePathText, fileSizeText,
          firstText, videoPlayer);
    }
    // Only reachable via break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
