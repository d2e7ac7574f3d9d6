/*
 * Binds the activity_feedback layout to typed fields so callers reach its views without lookups.
 * inflate creates the view tree and hands it to bind, which looks up every required child by ID in
 * a fixed order and wraps the included title bar in its own binding. It builds the instance only
 * when all children are found. The first missing ID stops the search and throws a
 * NullPointerException naming that resource, so a layout edit that drops or renames one of these
 * IDs fails at bind time.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_base.widgets.FontEditTextView;
import com.miririo.mod_main.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontEditTextView etContact;

  @NonNull
  public final FontEditTextView etContent;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds a binding for the included title bar layout rather than a plain View, so its own
   * children are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final CommonTextView tvCommit;

  @NonNull
  public final CommonTextView tvCustomer;

  @NonNull
  public final CommonTextView tvText2;

  @NonNull
  public final CommonTextView tvText3;

  @NonNull
  public final CommonTextView tvText4;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final CommonTextView tvTips1;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontEditTextView etContact, @NonNull FontEditTextView etContent,
      @NonNull RecyclerView recycler, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull CommonTextView tvCommit, @NonNull CommonTextView tvCustomer,
      @NonNull CommonTextView tvText2, @NonNull CommonTextView tvText3,
      @NonNull CommonTextView tvText4, @NonNull TextView tvTextCount,
      @NonNull CommonTextView tvTips1) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etContent = etContent;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.tvCustomer = tvCustomer;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvTextCount = tvTextCount;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attachment is done by hand below so that bind still
    // receives the layout root itself. When attachToParent is true, a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the one that
    // was missing.
    int id;
    // Labeled block: every failed lookup breaks out past the return to the error path below, and
    // reaching the return means all eleven children were found.
    missingId: {
      id = R.id.etContact;
      FontEditTextView etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etContent;
      FontEditTextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found title bar view in its own binding, which is what the titleBar field holds.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvCommit;
      CommonTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      CommonTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvText2;
      CommonTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvText3;
      CommonTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvText4;
      CommonTextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      CommonTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, etContact, etContent,
          recycler, binding_titleBar, tvCommit, tvCustomer, tvText2, tvText3, tvText4, tvTextCount,
          tvTips1);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/etContact for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
