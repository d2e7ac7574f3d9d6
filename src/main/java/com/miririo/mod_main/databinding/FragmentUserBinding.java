/*
 * Binds the fragment_user layout: a ConstraintLayout root with one nested ConstraintLayout, five
 * CommonImageViews and six CommonTextViews. Callers inflate the layout through one of the inflate
 * overloads, or pass an already inflated tree to bind. bind resolves the twelve children one by
 * one and builds the binding only after all are present, throwing a NullPointerException that
 * names the first missing id. Fields are final and set once.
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

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

/**
 * {@link ViewBinding} for {@code R.layout.fragment_user}
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. A fragment_user layout whose top
   * element has another type fails in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * Like the other CommonImageView and CommonTextView fields, the view found by id must be of this
   * class, since the unchecked result of the lookup is cast on assignment.
   */
  @NonNull
  public final CommonImageView ivAvatar;

  @NonNull
  public final CommonImageView ivRecommendTag;

  @NonNull
  public final CommonImageView ivVipBg;

  @NonNull
  public final CommonImageView ivVipTag1;

  @NonNull
  public final CommonImageView ivVipTag2;

  @NonNull
  public final CommonTextView tvFeedback;

  @NonNull
  public final CommonTextView tvMessage;

  @NonNull
  public final CommonTextView tvNickName;

  @NonNull
  public final CommonTextView tvOpenVip;

  @NonNull
  public final CommonTextView tvSetting;

  @NonNull
  public final CommonTextView tvVipText;

  private FragmentUserBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clVip,
      @NonNull CommonImageView ivAvatar, @NonNull CommonImageView ivRecommendTag,
      @NonNull CommonImageView ivVipBg, @NonNull CommonImageView ivVipTag1,
      @NonNull CommonImageView ivVipTag2, @NonNull CommonTextView tvFeedback,
      @NonNull CommonTextView tvMessage, @NonNull CommonTextView tvNickName,
      @NonNull CommonTextView tvOpenVip, @NonNull CommonTextView tvSetting,
      @NonNull CommonTextView tvVipText) {
    this.root = root;
    this.clVip = clVip;
    this.ivAvatar = ivAvatar;
    this.ivRecommendTag = ivRecommendTag;
    this.ivVipBg = ivVipBg;
    this.ivVipTag1 = ivVipTag1;
    this.ivVipTag2 = ivVipTag2;
    this.tvFeedback = tvFeedback;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
    this.tvOpenVip = tvOpenVip;
    this.tvSetting = tvSetting;
    this.tvVipText = tvVipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a container. The root keeps no layout params from a parent
    // until it is attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the fragment_user root itself rather than the
    // parent. A non-null parent still supplies layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // The order below decides which id is reported. If ivAvatar and tvVipText are both absent, the
    // message names ivAvatar and the check for tvVipText never runs.
    missingId: {
      id = R.id.clVip;
      // The lookup looks only among the descendants of rootView, never at rootView itself. A null
      // result leaves id set to this entry for the report after the block.
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CommonImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRecommendTag;
      CommonImageView ivRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendTag == null) {
        break missingId;
      }

      id = R.id.ivVipBg;
      CommonImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.ivVipTag1;
      CommonImageView ivVipTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag1 == null) {
        break missingId;
      }

      id = R.id.ivVipTag2;
      CommonImageView ivVipTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag2 == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      CommonTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CommonTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      CommonTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      CommonTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      CommonTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvVipText;
      CommonTextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no constructor argument can be null. The
      // cast needs the root element to be a ConstraintLayout.
      return new FragmentUserBinding((ConstraintLayout) rootView, clVip, ivAvatar, ivRecommendTag,
          ivVipBg, ivVipTag1, ivVipTag2, tvFeedback, tvMessage, tvNickName, tvOpenVip, tvSetting,
          tvVipText);
    }
    // The message carries the full resource name of the id stored by the last assignment before
    // the break, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
