/*
 * Binds the item_chat layout to a ConstraintLayout root and nine children: two ConstraintLayouts,
 * two CardViews, two ImageViews, two FontTextViews and one CommonTextView. Inflation through one
 * of the inflate overloads passes the new tree to bind, and bind also takes a tree inflated
 * elsewhere. Every listed child is required, so each inflated row carries both the clUser and the
 * clCustomer groups at once. bind fails fast with the first missing id.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.lib_core.widget.FontTextView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

/**
 * {@link ViewBinding} for {@code R.layout.item_chat}
 */
public final class ItemChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Required alongside clUser. bind throws if either container is absent, so a row layout must
   * include both groups.
   */
  @NonNull
  public final ConstraintLayout clCustomer;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final CardView cvCustomerAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCustomerAvatar;

  /**
   * Both message fields use FontTextView, not CommonTextView like tvDate. The view found under
   * each id must have the declared class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FontTextView tvCustomerMessage;

  @NonNull
  public final CommonTextView tvDate;

  @NonNull
  public final FontTextView tvUserMessage;

  private ItemChatBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clCustomer,
      @NonNull ConstraintLayout clUser, @NonNull CardView cvAvatar,
      @NonNull CardView cvCustomerAvatar, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCustomerAvatar, @NonNull FontTextView tvCustomerMessage,
      @NonNull CommonTextView tvDate, @NonNull FontTextView tvUserMessage) {
    this.root = root;
    this.clCustomer = clCustomer;
    this.clUser = clUser;
    this.cvAvatar = cvAvatar;
    this.cvCustomerAvatar = cvCustomerAvatar;
    this.ivAvatar = ivAvatar;
    this.ivCustomerAvatar = ivCustomerAvatar;
    this.tvCustomerMessage = tvCustomerMessage;
    this.tvDate = tvDate;
    this.tvUserMessage = tvUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflater returns the item_chat root itself. The parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported.
    int id;
    // The lookup order sets which absence is reported. With cvAvatar and tvDate both missing, the
    // exception names cvAvatar.
    missingId: {
      id = R.id.clCustomer;
      ConstraintLayout clCustomer = ViewBindings.findChildViewById(rootView, id);
      if (clCustomer == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.cvAvatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.cvCustomerAvatar;
      CardView cvCustomerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCustomerAvatar;
      ImageView ivCustomerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.tvCustomerMessage;
      FontTextView tvCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerMessage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CommonTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvUserMessage;
      FontTextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      // All nine children were found. rootView must be a ConstraintLayout for this cast to
      // succeed.
      return new ItemChatBinding((ConstraintLayout) rootView, clCustomer, clUser, cvAvatar,
          cvCustomerAvatar, ivAvatar, ivCustomerAvatar, tvCustomerMessage, tvDate, tvUserMessage);
    }
    // The message names the view that failed, in the form package:id/name, because id was last set
    // just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
