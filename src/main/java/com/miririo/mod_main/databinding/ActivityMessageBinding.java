/*
 * Binds the message list screen: a ConstraintLayout root with a RecyclerView, a CustomRefreshView
 * and an included title bar. bind looks the three up in order and wraps the title bar view in its
 * own LayoutTitleBarBinding. It then returns one object that exposes all of them. A missing view
 * ends the search with a NullPointerException naming its id.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CustomRefreshView;
import com.miririo.mod_main.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomRefreshView refreshView;

  /**
   * Holds a nested binding rather than a view, so the views inside the included title bar are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityMessageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull CustomRefreshView refreshView, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshView = refreshView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.recycler;
      // Each search starts from rootView. The order of these lookups only decides which id is
      // reported when more than one view is absent.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      CustomRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The included layout is fetched as a plain View and handed to its own binding's bind. It is
      // null-checked first, so LayoutTitleBarBinding.bind is never called with null.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Reached only when all three lookups passed. The root cast throws ClassCastException unless
      // the view given to bind is a ConstraintLayout.
      return new ActivityMessageBinding((ConstraintLayout) rootView, recycler, refreshView,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
