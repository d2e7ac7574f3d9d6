/*
 * Wraps the item_message layout: a ConstraintLayout root holding an inner ConstraintLayout, a
 * SwipeRevealLayout, an image, and title and content texts. bind resolves the five children in a
 * fixed order: clMain, ivImage, swipeRevealLayout, tvContent, tvTitle. It returns a binding only
 * when all five exist; otherwise it reports the first gap by resource name. inflate ends in bind,
 * so both ways of building a binding go through the same checks.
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

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;
import com.miririo.mod_main.widget.swip.SwipeRevealLayout;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SwipeRevealLayout swipeReveal;

  @NonNull
  public final CommonTextView content;

  @NonNull
  public final CommonTextView title;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull ImageView image, @NonNull SwipeRevealLayout swipeReveal,
      @NonNull CommonTextView content, @NonNull CommonTextView title) {
    this.rootView = rootView;
    this.main = main;
    this.image = image;
    this.swipeReveal = swipeReveal;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation. Attaching happens only in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookups run in declaration order. For example, with swipeRevealLayout missing, id holds
    // R.id.swipeRevealLayout when the block exits, and tvContent and tvTitle are never searched.
    missingId: {
      id = R.id.clMain;
      // main is found by id below the root, so it is a separate view from rootView even though
      // both are ConstraintLayouts.
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.swipeRevealLayout;
      SwipeRevealLayout swipeReveal = ViewBindings.findChildViewById(rootView, id);
      if (swipeReveal == null) {
        break missingId;
      }

      id = R.id.tvContent;
      CommonTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has another type.
      return new ItemMessageBinding((ConstraintLayout) rootView, main, image, swipeReveal, content,
          title);
    }
    // The numeric id is converted to its resource name so the message identifies the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
