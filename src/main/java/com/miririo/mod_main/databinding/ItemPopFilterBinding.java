/*
 * Binds the item_pop_filter layout, a FrameLayout root with one name text view, and exposes that
 * view as a final field. Because there is only one required child, bind needs no labeled block. A
 * single null check either throws with the id's resource name or builds the binding.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ItemPopFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonTextView name;

  private ItemPopFilterBinding(@NonNull FrameLayout rootView, @NonNull CommonTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The view is added to the parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pop_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopFilterBinding bind(@NonNull View rootView) {
    int id = R.id.tvName;
    CommonTextView name = ViewBindings.findChildViewById(rootView, id);
    // A missing tvName stops binding at once with a NullPointerException whose message includes
    // the id's resource name.
    if (name == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ItemPopFilterBinding((FrameLayout) rootView, name);
  }
}
