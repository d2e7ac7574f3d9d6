/*
 * Gives typed access to the views of the activity_image_detail layout, including a PhotoView, the
 * included title bar and a LinearLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind searches for each of ten required child IDs in turn, wraps the title bar view in
 * LayoutTitleBarBinding, and only then calls the private constructor. If any ID is absent, the
 * search stops at that view and a NullPointerException naming it is thrown, so nothing is returned
 * partly bound.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWaterMarker;

  @NonNull
  public final LinearLayout llOption;

  /**
   * PhotoView comes from the PhotoView library; this binding only stores the reference.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final CommonTextView tvCreateTime;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final CommonTextView tvFilePath;

  @NonNull
  public final CommonTextView tvFileSize;

  @NonNull
  public final CommonTextView tvText1;

  /**
   * Only copies references; all lookup and validation happen in bind.
   */
  private ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWaterMarker, @NonNull LinearLayout llOption,
      @NonNull PhotoView photoView, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull CommonTextView tvCreateTime, @NonNull TextView tvDelete, @NonNull TextView tvExport,
      @NonNull CommonTextView tvFilePath, @NonNull CommonTextView tvFileSize,
      @NonNull CommonTextView tvText1) {
    this.rootView = rootView;
    this.ivWaterMarker = ivWaterMarker;
    this.llOption = llOption;
    this.photoView = photoView;
    this.titleBar = titleBar;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvExport = tvExport;
    this.tvFilePath = tvFilePath;
    this.tvFileSize = tvFileSize;
    this.tvText1 = tvText1;
  }

  /**
   * Satisfies ViewBinding with the concrete root type, so callers get a ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root view; when
    // attachToParent is true it is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which ID was not found.
    int id;
    missingId: {
      id = R.id.ivWaterMarker;
      ImageView ivWaterMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMarker == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Looked up as a plain View because it is an included layout; its typed binding is made a
      // few lines below.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvCreateTime;
      CommonTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      CommonTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      CommonTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvText1;
      CommonTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView is cast to ConstraintLayout, which
      // fails if the layout's root changes type.
      return new ActivityImageDetailBinding((ConstraintLayout) rootView, ivWaterMarker, llOption,
          photoView, binding_titleBar, tvCreateTime, tvDelete, tvExport, tvFilePath, tvFileSize,
          tvText1);
    }
    // The ID left in id is turned into its resource name for the message, for example one ending
    // in id/tvFileSize when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
