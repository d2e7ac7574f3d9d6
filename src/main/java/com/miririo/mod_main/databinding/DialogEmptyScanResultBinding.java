/*
 * Wraps the dialog_empty_scan_result layout with typed references to two CommonImageViews and two
 * CommonTextViews. inflate builds the view tree and delegates to bind. bind finds the four
 * children by ID in order and throws on the first one that is missing. The fields are set once in
 * the private constructor and never change.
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

public final class DialogEmptyScanResultBinding implements ViewBinding {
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

  private DialogEmptyScanResultBinding(@NonNull ConstraintLayout root,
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
  public static DialogEmptyScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // layout attributes take effect only once a caller adds it with suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_empty_scan_result, parent, false);
    // Calling this with attachToParent true and a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches the descendants of rootView and skips rootView itself.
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

      // Runs only after all four lookups returned non-null. The cast throws ClassCastException if
      // the root view is not a ConstraintLayout.
      return new DialogEmptyScanResultBinding((ConstraintLayout) rootView, closeImage, emptyImage,
          confirmText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
