/*
 * Wraps the dialog_audio_play layout with typed references to its close and play images, its
 * SeekbarControllerView and its three text views, so callers do not look them up again. Both
 * inflate overloads create the view tree and pass it to bind. bind resolves each child by ID in a
 * fixed order and builds the instance. bind can also be called on a root that is already inflated.
 * The private constructor means an instance can only come from bind.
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
import com.miririo.mod_main.widget.SeekbarControllerView;

public final class DialogAudioPlayBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the layout root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonImageView closeImage;

  @NonNull
  public final CommonImageView playImage;

  @NonNull
  public final SeekbarControllerView seekBar;

  @NonNull
  public final CommonTextView fileNameText;

  @NonNull
  public final CommonTextView fileTypeText;

  @NonNull
  public final CommonTextView titleText;

  private DialogAudioPlayBinding(@NonNull ConstraintLayout root,
      @NonNull CommonImageView closeImage, @NonNull CommonImageView playImage,
      @NonNull SeekbarControllerView seekBar, @NonNull CommonTextView fileNameText,
      @NonNull CommonTextView fileTypeText, @NonNull CommonTextView titleText) {
    this.root = root;
    this.closeImage = closeImage;
    this.playImage = playImage;
    this.seekBar = seekBar;
    this.fileNameText = fileNameText;
    this.fileTypeText = fileTypeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would return the parent instead of the
    // layout root. The root is added by hand below, while parent still supplies layout params.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out before the constructor runs, and id keeps the ID
    // that failed.
    missingId: {
      id = R.id.ivClose;
      CommonImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      CommonImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekbarControllerView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      CommonTextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.tvFileType;
      CommonTextView fileTypeText = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CommonTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogAudioPlayBinding((ConstraintLayout) rootView, closeImage, playImage,
          seekBar, fileNameText, fileTypeText, titleText);
    }
    // Example: if ivPlay is absent, id still equals R.id.ivPlay, and getResourceName gives a name
    // of the form package:id/ivPlay. The exception message ends with that name, and seekbar and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
