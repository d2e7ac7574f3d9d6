/*
 * Binds the user info export screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_user_info_export and passes its root to bind. bind looks up eight required
 * descendants by id and hands them, with the root, to the private constructor, so callers get
 * either a fully populated object or an exception, never a partial one. The first absent view
 * stops binding with a NullPointerException naming that id. The root must be a LinearLayout
 * because bind casts it, and the title bar is held as a nested binding built from its own root
 * view.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.lib_core.widget.FontTextView;
import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityUserInfoExportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonImageView avatarImage;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final FontTextView avatarText;

  @NonNull
  public final CommonTextView exportText;

  /**
   * Bound from R.id.tvMobile; the matching value view is mobileText, from R.id.tvMobileText.
   */
  @NonNull
  public final FontTextView mobileLabel;

  @NonNull
  public final FontTextView mobileText;

  @NonNull
  public final FontTextView nickNameLabel;

  @NonNull
  public final FontTextView nickNameText;

  private ActivityUserInfoExportBinding(@NonNull LinearLayout rootView,
      @NonNull CommonImageView avatarImage, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull FontTextView avatarText, @NonNull CommonTextView exportText,
      @NonNull FontTextView mobileLabel, @NonNull FontTextView mobileText,
      @NonNull FontTextView nickNameLabel, @NonNull FontTextView nickNameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleBar = titleBar;
    this.avatarText = avatarText;
    this.exportText = exportText;
    this.mobileLabel = mobileLabel;
    this.mobileText = mobileText;
    this.nickNameLabel = nickNameLabel;
    this.nickNameText = nickNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the layout's own root rather than parent.
    // Parent is still passed so the root gets layout params built from it, and attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.activity_user_info_export, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoExportBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the missing view's id.
      // For example, with tvExport absent the message ends with that id's resource name, in
      // package:id/tvExport form.
      id = R.id.ivAvatar;
      CommonImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only once the title bar root exists; an exception from the nested bind propagates
      // before tvAvatar and later ids are checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvAvatar;
      FontTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.tvExport;
      CommonTextView exportText = ViewBindings.findChildViewById(rootView, id);
      if (exportText == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      FontTextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileText;
      FontTextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      FontTextView nickNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNickNameText;
      FontTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root throws
      // ClassCastException even though every child was found.
      return new ActivityUserInfoExportBinding((LinearLayout) rootView, avatarImage,
          binding_titleBar, avatarText, exportText, mobileLabel, mobileText, nickNameLabel,
          nickNameText);
    }
    // Reached only through a break, so id is the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
