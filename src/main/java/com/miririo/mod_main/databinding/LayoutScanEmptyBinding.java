/*
 * Wraps the empty-state scan layout, whose only exposed view is its LinearLayout root, in a
 * binding object. No child views are looked up, so bind can only fail on a null or wrongly typed
 * root.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miririo.mod_main.R;

public final class LayoutScanEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  private LayoutScanEmptyBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutScanEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scan_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanEmptyBinding bind(@NonNull View rootView) {
    // With no children to resolve, this explicit check is the only guard, and it turns a null
    // argument into an exception named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts directly; a root that is not a LinearLayout throws ClassCastException.
    return new LayoutScanEmptyBinding((LinearLayout) rootView);
  }
}
