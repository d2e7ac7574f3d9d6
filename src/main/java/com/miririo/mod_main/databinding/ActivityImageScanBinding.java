/*
 * Exposes the views of the activity_image_scan layout as final fields, among them a RecyclerView,
 * a LinearLayout and an included layout held as LayoutFilterTabsBinding. inflate creates the tree,
 * then bind finds each of ten required child IDs in declaration order, turns the included view
 * into its nested binding and constructs the object. A lookup that returns null ends the search at
 * once and throws a NullPointerException carrying that ID's resource name; no instance is created
 * in that case.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityImageScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child distinct from rootView; both fields have the same type, so only the
   * field names tell them apart.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llBottomOption;

  /**
   * Holds the nested binding of an included layout, not a view; its views are reached through
   * LayoutFilterTabsBinding.
   */
  @NonNull
  public final LayoutFilterTabsBinding llTopOption;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final CommonTextView tvReScan;

  @NonNull
  public final CommonTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance with every field set.
   */
  private ActivityImageScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivNavBack,
      @NonNull LinearLayout llBottomOption, @NonNull LayoutFilterTabsBinding llTopOption,
      @NonNull RecyclerView recycler, @NonNull TextView tvAllSelect, @NonNull TextView tvDelete,
      @NonNull TextView tvExport, @NonNull CommonTextView tvReScan, @NonNull CommonTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivNavBack = ivNavBack;
    this.llBottomOption = llBottomOption;
    this.llTopOption = llTopOption;
    this.recycler = recycler;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvExport = tvExport;
    this.tvReScan = tvReScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, and adding it to parent
    // afterwards keeps that root for bind; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_image_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageScanBinding bind(@NonNull View rootView) {
    int id;
    // Every break below jumps to the error path after the block, skipping the constructor call.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivNavBack;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.llBottomOption;
      LinearLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.llTopOption;
      View llTopOption = ViewBindings.findChildViewById(rootView, id);
      if (llTopOption == null) {
        break missingId;
      }
      // Makes the nested binding from the included view found just above.
      LayoutFilterTabsBinding binding_llTopOption = LayoutFilterTabsBinding.bind(llTopOption);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvReScan;
      CommonTextView tvReScan = ViewBindings.findChildViewById(rootView, id);
      if (tvReScan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached once all ten children are found; rootView must be a ConstraintLayout for this cast
      // to succeed.
      return new ActivityImageScanBinding((ConstraintLayout) rootView, clTitle, ivNavBack,
          llBottomOption, binding_llTopOption, recycler, tvAllSelect, tvDelete, tvExport, tvReScan,
          tvTitle);
    }
    // id still holds the ID whose lookup failed, for example the llTopOption ID if the included
    // tabs are missing, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
