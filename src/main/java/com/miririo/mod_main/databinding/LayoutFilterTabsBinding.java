/*
 * Binds the filter tab bar layout, a ConstraintLayout root with five CommonTextView children, to
 * an object that exposes each child as a final field. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves every child by ID in turn and refuses to build the object
 * if any child is absent.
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

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class LayoutFilterTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonTextView tvFilterFrom;

  @NonNull
  public final CommonTextView tvFilterMore;

  @NonNull
  public final CommonTextView tvFilterSize;

  @NonNull
  public final CommonTextView tvFilterTime;

  @NonNull
  public final CommonTextView tvSort;

  private LayoutFilterTabsBinding(@NonNull ConstraintLayout root,
      @NonNull CommonTextView tvFilterFrom, @NonNull CommonTextView tvFilterMore,
      @NonNull CommonTextView tvFilterSize, @NonNull CommonTextView tvFilterTime,
      @NonNull CommonTextView tvSort) {
    this.root = root;
    this.tvFilterFrom = tvFilterFrom;
    this.tvFilterMore = tvFilterMore;
    this.tvFilterSize = tvFilterSize;
    this.tvFilterTime = tvFilterTime;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFilterTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below; a true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_filter_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTabsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the failing ID out of the block.
    // For example, if tvFilterFrom and tvFilterMore resolve but tvFilterSize does not, the message
    // names tvFilterSize and the later views are never searched.
    missingId: {
      id = R.id.tvFilterFrom;
      CommonTextView tvFilterFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFrom == null) {
        break missingId;
      }

      id = R.id.tvFilterMore;
      CommonTextView tvFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterMore == null) {
        break missingId;
      }

      id = R.id.tvFilterSize;
      CommonTextView tvFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSize == null) {
        break missingId;
      }

      id = R.id.tvFilterTime;
      CommonTextView tvFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTime == null) {
        break missingId;
      }

      id = R.id.tvSort;
      CommonTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout for this
      // cast to hold.
      return new LayoutFilterTabsBinding((ConstraintLayout) rootView, tvFilterFrom, tvFilterMore,
          tvFilterSize, tvFilterTime, tvSort);
    }
    // The exception carries the resource name rather than the raw integer ID, so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
