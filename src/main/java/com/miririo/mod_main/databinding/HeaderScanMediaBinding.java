/*
 * Ties the header_scan_media layout to five typed views under a ConstraintLayout root: a
 * FilterCircleView and four CommonTextViews. Both inflate overloads create the views from the
 * layout and pass them to bind. bind resolves each child by id before calling the private
 * constructor, and throws at the first missing one. The resulting fields are final, non-null
 * references into that single view tree.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;
import com.miririo.mod_main.widget.FilterCircleView;

/**
 * {@link ViewBinding} for {@code R.layout.header_scan_media}
 */
public final class HeaderScanMediaBinding implements ViewBinding {
  /**
   * Set from the view handed to bind. The cast there requires header_scan_media to have a
   * ConstraintLayout as its top element.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FilterCircleView fcvScanInfo;

  @NonNull
  public final CommonTextView tvPercent;

  @NonNull
  public final CommonTextView tvProgress;

  @NonNull
  public final CommonTextView tvStatus;

  @NonNull
  public final CommonTextView tvStopScan;

  private HeaderScanMediaBinding(@NonNull ConstraintLayout root,
      @NonNull FilterCircleView fcvScanInfo, @NonNull CommonTextView tvPercent,
      @NonNull CommonTextView tvProgress, @NonNull CommonTextView tvStatus,
      @NonNull CommonTextView tvStopScan) {
    this.root = root;
    this.fcvScanInfo = fcvScanInfo;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvStopScan = tvStopScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderScanMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderScanMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the header root itself, not the parent. The
    // parent, if given, only provides layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.header_scan_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderScanMediaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // Checks run from fcvScanInfo to tvStopScan. A missing tvPercent is reported even if
    // tvStopScan is missing too, because the block is left at the first null.
    missingId: {
      id = R.id.fcvScanInfo;
      FilterCircleView fcvScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (fcvScanInfo == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      CommonTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      CommonTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      CommonTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStopScan;
      CommonTextView tvStopScan = ViewBindings.findChildViewById(rootView, id);
      if (tvStopScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root element is a ConstraintLayout. The
      // lookups searched only below the root, so the root needs no id of its own.
      return new HeaderScanMediaBinding((ConstraintLayout) rootView, fcvScanInfo, tvPercent,
          tvProgress, tvStatus, tvStopScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
