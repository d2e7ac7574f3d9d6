/*
 * Wraps the dialog_pay_type layout with typed references to a close ImageView, title and price
 * MediumBoldTextViews, a confirm CommonTextView, two plain TextViews and a FontTextView from
 * lib_core. inflate creates the tree and calls bind. bind looks up seven IDs in order and returns
 * a binding only when every one resolves. A missing view stops the lookups and produces a
 * NullPointerException carrying that view's resource name.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.lib_core.widget.FontTextView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_base.widgets.MediumBoldTextView;
import com.miririo.mod_main.R;

public final class DialogPayTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeImage;

  /**
   * Resolved from R.id.title, not tvTitle as in the other dialogs, so renaming the layout ID has
   * to keep title.
   */
  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final CommonTextView confirmPayText;

  /**
   * Plain TextView, so the view under tvPayWx may be any TextView subclass.
   */
  @NonNull
  public final TextView payWxText;

  @NonNull
  public final TextView payZfbText;

  @NonNull
  public final MediumBoldTextView priceText;

  /**
   * FontTextView comes from the lib_core module rather than mod_base. The view under tvTag must be
   * that class or a subclass.
   */
  @NonNull
  public final FontTextView tagText;

  private DialogPayTypeBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeImage,
      @NonNull MediumBoldTextView titleText, @NonNull CommonTextView confirmPayText,
      @NonNull TextView payWxText, @NonNull TextView payZfbText,
      @NonNull MediumBoldTextView priceText, @NonNull FontTextView tagText) {
    this.root = root;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.confirmPayText = confirmPayText;
    this.payWxText = payWxText;
    this.payZfbText = payZfbText;
    this.priceText = priceText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root. Passing parent here
    // still lets layout params be built from it.
    View root = inflater.inflate(R.layout.dialog_pay_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // If any earlier lookup breaks out, none of the later views are searched and no binding object
    // is created.
    missingId: {
      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvConfirmPay;
      CommonTextView confirmPayText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPayText == null) {
        break missingId;
      }

      id = R.id.tvPayWx;
      TextView payWxText = ViewBindings.findChildViewById(rootView, id);
      if (payWxText == null) {
        break missingId;
      }

      id = R.id.tvPayZfb;
      TextView payZfbText = ViewBindings.findChildViewById(rootView, id);
      if (payZfbText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MediumBoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvTag;
      FontTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must also be a ConstraintLayout for
      // the cast to pass.
      return new DialogPayTypeBinding((ConstraintLayout) rootView, closeImage, titleText,
          confirmPayText, payWxText, payZfbText, priceText, tagText);
    }
    // Example: with six views present and tvTag missing, id is R.id.tvTag, and the message ends
    // with its package:id/tvTag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
