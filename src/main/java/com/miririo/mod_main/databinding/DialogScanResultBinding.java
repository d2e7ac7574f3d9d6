/*
 * Wraps the dialog_scan_result layout with typed references to a close CommonImageView and seven
 * CommonTextViews. Both inflate overloads produce the root and forward it to bind. bind resolves
 * ivClose, tvConfirm, tvContent, tvContent2, tvOpenVip, tvSeeAd, tvSeeCurrent and tvTitle in that
 * order, stopping at the first absent one. The values are stored once through the private
 * constructor, and getRoot exposes the layout root.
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

public final class DialogScanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonImageView closeImage;

  @NonNull
  public final CommonTextView confirmText;

  @NonNull
  public final CommonTextView contentText;

  /**
   * Looked up under R.id.tvContent2, a separate ID from tvContent, so both views must exist in the
   * layout.
   */
  @NonNull
  public final CommonTextView content2Text;

  @NonNull
  public final CommonTextView openVipText;

  @NonNull
  public final CommonTextView seeAdText;

  @NonNull
  public final CommonTextView seeCurrentText;

  /**
   * Last view checked. If it is the only one missing, the seven earlier lookups still run before
   * bind throws.
   */
  @NonNull
  public final CommonTextView titleText;

  private DialogScanResultBinding(@NonNull ConstraintLayout root,
      @NonNull CommonImageView closeImage, @NonNull CommonTextView confirmText,
      @NonNull CommonTextView contentText, @NonNull CommonTextView content2Text,
      @NonNull CommonTextView openVipText, @NonNull CommonTextView seeAdText,
      @NonNull CommonTextView seeCurrentText, @NonNull CommonTextView titleText) {
    this.root = root;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.content2Text = content2Text;
    this.openVipText = openVipText;
    this.seeAdText = seeAdText;
    this.seeCurrentText = seeCurrentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until a caller adds it
    // with layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; any attaching happens through addView below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanResultBinding bind(@NonNull View rootView) {
    int id;
    // The break statements leave this block and skip the return, so code after it runs only on
    // failure.
    missingId: {
      id = R.id.ivClose;
      // Searches rootView's descendants and returns null when no child has the ID. The null is
      // then caught by the check that follows.
      CommonImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      CommonTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      CommonTextView content2Text = ViewBindings.findChildViewById(rootView, id);
      if (content2Text == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      CommonTextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.tvSeeAd;
      CommonTextView seeAdText = ViewBindings.findChildViewById(rootView, id);
      if (seeAdText == null) {
        break missingId;
      }

      id = R.id.tvSeeCurrent;
      CommonTextView seeCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (seeCurrentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CommonTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The constructor argument order must match its parameter
      // order, because adjacent parameters share the CommonTextView type and a swap would still
      // compile.
      return new DialogScanResultBinding((ConstraintLayout) rootView, closeImage, confirmText,
          contentText, content2Text, openVipText, seeAdText, seeCurrentText, titleText);
    }
    // Example: if tvContent2 is missing, id holds R.id.tvContent2, and the thrown message ends
    // with the package:id/tvContent2 name; tvOpenVip and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
