/*
 * Wraps the fragment_home layout: a ConstraintLayout root plus twelve required children, including
 * two nested ConstraintLayouts, four FrameLayouts, a Guideline, a RecyclerView and several
 * shared-module image and text widgets. Both inflate overloads build the view tree and pass it to
 * bind, and bind also accepts a view inflated elsewhere. bind checks the children in a fixed order
 * and throws at the first absent one, so the private constructor only ever receives non-null
 * views. All fields are final and set once.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

/**
 * {@link ViewBinding} for {@code R.layout.fragment_home}
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of fragment_home. bind obtains it by casting rootView, so the layout's root element
   * has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clScanTopImage;

  @NonNull
  public final ConstraintLayout clScanType;

  @NonNull
  public final FrameLayout flAudioScan;

  @NonNull
  public final FrameLayout flDocumentScan;

  @NonNull
  public final FrameLayout flImageScan;

  @NonNull
  public final FrameLayout flVideoScan;

  /**
   * A Guideline is still a View carrying an id, so bind looks it up and requires it exactly like
   * the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CommonImageView ivArrow;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonTextView tvText1;

  @NonNull
  public final CommonTextView tvText2;

  @NonNull
  public final CommonTextView tvTitle;

  private FragmentHomeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clScanTopImage, @NonNull ConstraintLayout clScanType,
      @NonNull FrameLayout flAudioScan, @NonNull FrameLayout flDocumentScan,
      @NonNull FrameLayout flImageScan, @NonNull FrameLayout flVideoScan,
      @NonNull Guideline guideline, @NonNull CommonImageView ivArrow,
      @NonNull RecyclerView recycler, @NonNull CommonTextView tvText1,
      @NonNull CommonTextView tvText2, @NonNull CommonTextView tvTitle) {
    this.root = root;
    this.clScanTopImage = clScanTopImage;
    this.clScanType = clScanType;
    this.flAudioScan = flAudioScan;
    this.flDocumentScan = flDocumentScan;
    this.flImageScan = flImageScan;
    this.flVideoScan = flVideoScan;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.recycler = recycler;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params derived from a container, so its
    // layout_ attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the fragment_home root itself instead of
    // the parent. The parent, when non-null, is used only to create layout params. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // The lookups run in the order written. If several views are absent, only the first is
    // reported: with both flAudioScan and tvTitle missing, the exception names flAudioScan.
    missingId: {
      id = R.id.clScanTopImage;
      // findChildViewById searches the children of rootView and returns null when the id is
      // absent. Its result is assigned to the declared type, so a view with this id but a
      // different class throws ClassCastException instead of breaking out.
      ConstraintLayout clScanTopImage = ViewBindings.findChildViewById(rootView, id);
      if (clScanTopImage == null) {
        break missingId;
      }

      id = R.id.clScanType;
      ConstraintLayout clScanType = ViewBindings.findChildViewById(rootView, id);
      if (clScanType == null) {
        break missingId;
      }

      id = R.id.flAudioScan;
      FrameLayout flAudioScan = ViewBindings.findChildViewById(rootView, id);
      if (flAudioScan == null) {
        break missingId;
      }

      id = R.id.flDocumentScan;
      FrameLayout flDocumentScan = ViewBindings.findChildViewById(rootView, id);
      if (flDocumentScan == null) {
        break missingId;
      }

      id = R.id.flImageScan;
      FrameLayout flImageScan = ViewBindings.findChildViewById(rootView, id);
      if (flImageScan == null) {
        break missingId;
      }

      id = R.id.flVideoScan;
      FrameLayout flVideoScan = ViewBindings.findChildViewById(rootView, id);
      if (flVideoScan == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      CommonImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvText1;
      CommonTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      CommonTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found. The cast of rootView throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clScanTopImage, clScanType,
          flAudioScan, flDocumentScan, flImageScan, flVideoScan, guideline, ivArrow, recycler,
          tvText1, tvText2, tvTitle);
    }
    // Only reached through a break. At that point id still holds the resource of the first failed
    // lookup, and getResourceName gives its full name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
