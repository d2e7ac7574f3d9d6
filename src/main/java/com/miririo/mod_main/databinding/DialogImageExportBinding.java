/*
 * Wraps the dialog_image_export layout with typed references to one close image and five
 * CommonTextViews: noExport, openVip, seeAd, seeCurrent and title. Both inflate overloads produce
 * the root view and hand it to bind. bind resolves the children by ID one at a time in declaration
 * order. A binding is returned only if all six are found. Otherwise bind throws a
 * NullPointerException naming the first absent ID.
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

public final class DialogImageExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonImageView closeImage;

  /**
   * Looked up under R.id.tvNoExport. The field names drop the tv prefix and add a Text suffix.
   */
  @NonNull
  public final CommonTextView noExportText;

  @NonNull
  public final CommonTextView openVipText;

  @NonNull
  public final CommonTextView seeAdText;

  @NonNull
  public final CommonTextView seeCurrentText;

  @NonNull
  public final CommonTextView titleText;

  private DialogImageExportBinding(@NonNull ConstraintLayout root,
      @NonNull CommonImageView closeImage, @NonNull CommonTextView noExportText,
      @NonNull CommonTextView openVipText, @NonNull CommonTextView seeAdText,
      @NonNull CommonTextView seeCurrentText, @NonNull CommonTextView titleText) {
    this.root = root;
    this.closeImage = closeImage;
    this.noExportText = noExportText;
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
  public static DialogImageExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller owns placing the returned root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageExportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: ivClose, tvNoExport, tvOpenVip, tvSeeAd, tvSeeCurrent,
    // tvTitle. Changing the order changes which ID is reported when more than one view is missing.
    missingId: {
      id = R.id.ivClose;
      // The declared type of each local decides the class the found view must have. A view with a
      // matching ID but an unrelated class fails with ClassCastException.
      CommonImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvNoExport;
      CommonTextView noExportText = ViewBindings.findChildViewById(rootView, id);
      if (noExportText == null) {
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

      return new DialogImageExportBinding((ConstraintLayout) rootView, closeImage, noExportText,
          openVipText, seeAdText, seeCurrentText, titleText);
    }
    // Example: if tvSeeAd and tvTitle are both missing, the loop stops at tvSeeAd and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
