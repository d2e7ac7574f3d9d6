/*
 * Wraps the filter pop-up layout, whose root is a LinearLayout, in an object that holds typed
 * references to its eight required child views. Callers either inflate the layout through one of
 * the inflate overloads, which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by ID and throws with the resource name of the first one missing, so a
 * built instance never holds a null view.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class LayoutFilterPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonTextView tvConfirm;

  @NonNull
  public final TextView tvConfirm2;

  @NonNull
  public final CommonTextView tvEndTime;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final CommonTextView tvStartTime;

  private LayoutFilterPopBinding(@NonNull LinearLayout root, @NonNull LinearLayout llBottomOption,
      @NonNull LinearLayout llCustom, @NonNull RecyclerView recycler,
      @NonNull CommonTextView tvConfirm, @NonNull TextView tvConfirm2,
      @NonNull CommonTextView tvEndTime, @NonNull TextView tvReset,
      @NonNull CommonTextView tvStartTime) {
    this.root = root;
    this.llBottomOption = llBottomOption;
    this.llCustom = llCustom;
    this.recycler = recycler;
    this.tvConfirm = tvConfirm;
    this.tvConfirm2 = tvConfirm2;
    this.tvEndTime = tvEndTime;
    this.tvReset = tvReset;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFilterPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by the explicit addView below; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_filter_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPopBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view that was
    // missing. Lookups run in a fixed order and the first miss wins: if both LinearLayouts are
    // found but recycler is absent, id is R.id.recycler and the later views are never searched.
    missingId: {
      id = R.id.llBottomOption;
      LinearLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.llCustom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirm2;
      TextView tvConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm2 == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      CommonTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      CommonTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutFilterPopBinding((LinearLayout) rootView, llBottomOption, llCustom, recycler,
          tvConfirm, tvConfirm2, tvEndTime, tvReset, tvStartTime);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
