/*
 * Wraps the dialog_export_result layout. It looks up the same four IDs, with the same types and
 * field names, as DialogEmptyScanResultBinding. inflate creates the view tree and passes it to
 * bind. bind checks ivClose, ivEmpty, tvConfirm and tvContent in that order, then builds the
 * binding. The first missing one raises a NullPointerException that names its ID.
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

public final class DialogExportResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonImageView closeImage;

  @NonNull
  public final CommonImageView emptyImage;

  @NonNull
  public final CommonTextView confirmText;

  @NonNull
  public final CommonTextView contentText;

  private DialogExportResultBinding(@NonNull ConstraintLayout root,
      @NonNull CommonImageView closeImage, @NonNull CommonImageView emptyImage,
      @NonNull CommonTextView confirmText, @NonNull CommonTextView contentText) {
    this.root = root;
    this.closeImage = closeImage;
    this.emptyImage = emptyImage;
    this.confirmText = confirmText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_export_result, parent, false);
    // The root is added only after inflation with attach set to false, so the value passed to bind
    // is the layout root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that it always names the view currently being
      // checked.
      id = R.id.ivClose;
      CommonImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      CommonImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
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

      return new DialogExportResultBinding((ConstraintLayout) rootView, closeImage, emptyImage,
          confirmText, contentText);
    }
    // Example: if ivClose and ivEmpty exist but tvConfirm does not, id equals R.id.tvConfirm here.
    // The message then ends with the resource name for tvConfirm, and tvContent is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
