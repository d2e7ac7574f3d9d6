/*
 * Gives typed access to the views of the item_doc_file row layout: a check image, a picture, and
 * three text views for name, size and time. Callers either inflate the layout through this class
 * or pass an already inflated root to bind. bind finds each required child once and stores it in a
 * final field, so later code reads fields instead of repeating id lookups. If any child is
 * missing, bind throws, so every returned binding has all five views set.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ItemDocFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final CommonImageView image;

  @NonNull
  public final CommonTextView fileName;

  @NonNull
  public final CommonTextView fileSize;

  @NonNull
  public final CommonTextView fileTime;

  private ItemDocFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull CommonImageView image, @NonNull CommonTextView fileName,
      @NonNull CommonTextView fileSize, @NonNull CommonTextView fileTime) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view. Adding happens on the next line, and only when
    // asked. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_doc_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block runs the lookups in a fixed order, and the first null breaks out with id
    // still holding that view's id. For example, if tvFileSize is absent, id equals
    // R.id.tvFileSize when control reaches the throw, and the views already found are discarded.
    missingId: {
      id = R.id.ivCheck;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.ivImage;
      CommonImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      CommonTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      CommonTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      CommonTextView fileTime = ViewBindings.findChildViewById(rootView, id);
      if (fileTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ItemDocFileBinding((ConstraintLayout) rootView, check, image, fileName, fileSize,
          fileTime);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
