/*
 * Binds the title bar layout, a ConstraintLayout root with an ImageView, a FontTextView and a
 * CommonTextView, to final fields that callers can use. The inflate overloads inflate the root and
 * optionally attach it before passing it to bind. bind resolves the three children by ID and
 * throws, naming the first one missing.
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

import com.miririo.lib_core.widget.FontTextView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final FontTextView tvKfOnline;

  @NonNull
  public final CommonTextView tvTitle;

  private LayoutTitleBarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivNavBack,
      @NonNull FontTextView tvKfOnline, @NonNull CommonTextView tvTitle) {
    this.root = root;
    this.ivNavBack = ivNavBack;
    this.tvKfOnline = tvKfOnline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves it pointing at the view that
    // failed. For example, if ivNavBack resolves but tvKfOnline does not, the message names
    // tvKfOnline and tvTitle is not searched.
    missingId: {
      id = R.id.ivNavBack;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tvKfOnline;
      FontTextView tvKfOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvKfOnline == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views were found; the cast needs the root to be a ConstraintLayout.
      return new LayoutTitleBarBinding((ConstraintLayout) rootView, ivNavBack, tvKfOnline, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
