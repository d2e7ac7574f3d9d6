/*
 * Maps the item_audio_file layout onto a ConstraintLayout root with a plain ImageView, a
 * CommonImageView and three CommonTextViews. A caller inflates through one of the inflate
 * overloads, or binds an existing view tree directly. bind looks up the five children in a fixed
 * order and calls the private constructor only when all are present; otherwise it throws, naming
 * the first absent id.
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

/**
 * {@link ViewBinding} for {@code R.layout.item_audio_file}
 */
public final class ItemAudioFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as a plain ImageView, unlike ivImage. A CommonImageView placed here would still be
   * accepted only if it extends ImageView, since the lookup result is cast to this type.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CommonImageView ivImage;

  @NonNull
  public final CommonTextView tvFileName;

  @NonNull
  public final CommonTextView tvFileSize;

  @NonNull
  public final CommonTextView tvFileTime;

  private ItemAudioFileBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCheck,
      @NonNull CommonImageView ivImage, @NonNull CommonTextView tvFileName,
      @NonNull CommonTextView tvFileSize, @NonNull CommonTextView tvFileTime) {
    this.root = root;
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAudioFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is built without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root itself because attach is false here. The given parent
    // only shapes layout params, and it must be non-null if attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_audio_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // If the layout lacks ivCheck, the block is left at once and ivCheck is the id reported, even
    // when later views are missing too.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivImage;
      CommonImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      CommonTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      CommonTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      CommonTextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      // Every child was found at this point. The cast of rootView needs the layout's top element
      // to be a ConstraintLayout.
      return new ItemAudioFileBinding((ConstraintLayout) rootView, ivCheck, ivImage, tvFileName,
          tvFileSize, tvFileTime);
    }
    // id still holds the resource of the failed lookup, so the message names that view in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
