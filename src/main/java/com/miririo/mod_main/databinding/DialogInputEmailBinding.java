/*
 * Wraps the dialog_input_email layout with typed references to an EditText, a plain ImageView, a
 * CommonTextView and a MediumBoldTextView. inflate builds the view tree and passes its root to
 * bind. bind resolves etEmail, ivClose, tvConfirm and tvTitle in order, then builds the binding.
 * The first view it cannot find makes bind throw instead.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_base.widgets.MediumBoldTextView;
import com.miririo.mod_main.R;

public final class DialogInputEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A platform EditText, unlike the other dialogs' inputs, so the layout's etEmail must be an
   * EditText or a subclass.
   */
  @NonNull
  public final EditText emailInput;

  /**
   * Typed as a plain ImageView, not CommonImageView, so any ImageView under ivClose satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final CommonTextView confirmText;

  @NonNull
  public final MediumBoldTextView titleText;

  private DialogInputEmailBinding(@NonNull ConstraintLayout root, @NonNull EditText emailInput,
      @NonNull ImageView closeImage, @NonNull CommonTextView confirmText,
      @NonNull MediumBoldTextView titleText) {
    this.root = root;
    this.emailInput = emailInput;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the root itself. The block below adds it
    // to parent only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etEmail is checked first, so when several views are missing the message names etEmail
      // before any other.
      id = R.id.etEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogInputEmailBinding((ConstraintLayout) rootView, emailInput, closeImage,
          confirmText, titleText);
    }
    // Resolved only on failure. id holds the last ID tried, and that ID is the one that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
