/*
 * Binds the agreement dialog's layout, R.layout.dialog_agree, whose root must be a CardView.
 * inflate creates the tree unattached and hands its root to bind. bind searches for fourteen
 * required descendants in a fixed order and only then builds the object; the first one absent ends
 * binding with a NullPointerException naming its id. There is no nested title bar binding, so
 * every field is a plain view. The views cover a permission section with device and storage
 * entries, a scrollable notice, and agree and unAgree text views.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class DialogAgreeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Bound from R.id.clPermission, the first id looked up.
   */
  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView storageImage;

  @NonNull
  public final CommonImageView topImage;

  @NonNull
  public final NestedScrollView noticeScrollView;

  @NonNull
  public final CommonTextView agreeText;

  /**
   * deviceText and deviceInfoText come from R.id.tvDevice and R.id.tvDeviceInfo; storageText and
   * storageInfoText follow the same pattern.
   */
  @NonNull
  public final CommonTextView deviceText;

  @NonNull
  public final CommonTextView deviceInfoText;

  @NonNull
  public final CommonTextView noticeContentText;

  @NonNull
  public final CommonTextView noticeTitleText;

  /**
   * Bound from R.id.tvNoticeTitle2, next to noticeTitleText from R.id.tvNoticeTitle.
   */
  @NonNull
  public final CommonTextView noticeTitle2Text;

  @NonNull
  public final CommonTextView storageText;

  @NonNull
  public final CommonTextView storageInfoText;

  @NonNull
  public final CommonTextView unAgreeText;

  private DialogAgreeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout permissionLayout, @NonNull ImageView deviceImage,
      @NonNull ImageView storageImage, @NonNull CommonImageView topImage,
      @NonNull NestedScrollView noticeScrollView, @NonNull CommonTextView agreeText,
      @NonNull CommonTextView deviceText, @NonNull CommonTextView deviceInfoText,
      @NonNull CommonTextView noticeContentText, @NonNull CommonTextView noticeTitleText,
      @NonNull CommonTextView noticeTitle2Text, @NonNull CommonTextView storageText,
      @NonNull CommonTextView storageInfoText, @NonNull CommonTextView unAgreeText) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.deviceImage = deviceImage;
    this.storageImage = storageImage;
    this.topImage = topImage;
    this.noticeScrollView = noticeScrollView;
    this.agreeText = agreeText;
    this.deviceText = deviceText;
    this.deviceInfoText = deviceInfoText;
    this.noticeContentText = noticeContentText;
    this.noticeTitleText = noticeTitleText;
    this.noticeTitle2Text = noticeTitle2Text;
    this.storageText = storageText;
    this.storageInfoText = storageInfoText;
    this.unAgreeText = unAgreeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the CardView root; passing parent
    // only lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.dialog_agree, parent, false);
    // With true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // Every step assigns id before the search so the break leaves the failing id behind. If
      // ivTop were missing, the three earlier views would be found and the message would name
      // ivTop.
      id = R.id.clPermission;
      ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.ivStorage;
      ImageView storageImage = ViewBindings.findChildViewById(rootView, id);
      if (storageImage == null) {
        break missingId;
      }

      id = R.id.ivTop;
      CommonImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.svNoticeContent;
      NestedScrollView noticeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noticeScrollView == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      CommonTextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      CommonTextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      CommonTextView deviceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoText == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      CommonTextView noticeContentText = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentText == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      CommonTextView noticeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleText == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle2;
      CommonTextView noticeTitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle2Text == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      CommonTextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.tvStorageInfo;
      CommonTextView storageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (storageInfoText == null) {
        break missingId;
      }

      id = R.id.tvUnAgree;
      CommonTextView unAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (unAgreeText == null) {
        break missingId;
      }

      // The cast requires a CardView root; otherwise ClassCastException is thrown here after all
      // fourteen children were found.
      return new DialogAgreeBinding((CardView) rootView, permissionLayout, deviceImage, storageImage,
          topImage, noticeScrollView, agreeText, deviceText, deviceInfoText, noticeContentText,
          noticeTitleText, noticeTitle2Text, storageText, storageInfoText, unAgreeText);
    }
    // id here is the first missing view's; getResourceName renders it as a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
