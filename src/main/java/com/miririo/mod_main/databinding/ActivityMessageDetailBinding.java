/*
 * Binds the message detail screen: an included title bar, a date text and a FontTextView for the
 * message body, all under a ConstraintLayout root. bind finds each child from the root in a fixed
 * order and returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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

import com.miririo.lib_core.widget.FontTextView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final CommonTextView dateText;

  /**
   * Typed as FontTextView, unlike dateText, which is a CommonTextView. The view under
   * tvMessageContent must be of a compatible class, or the cast on assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FontTextView messageContent;

  private ActivityMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull CommonTextView dateText,
      @NonNull FontTextView messageContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.dateText = dateText;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false. Any attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The title bar comes first, so if it and a later view are both missing, the error names
      // title_bar.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped before tvDate and tvMessageContent are checked. If either of
      // those is missing, this nested binding is built and then discarded when the exception is
      // thrown.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvDate;
      CommonTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvMessageContent;
      FontTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // All three lookups passed. The root cast requires the view given to bind to be a
      // ConstraintLayout.
      return new ActivityMessageDetailBinding((ConstraintLayout) rootView, binding_titleBar,
          dateText, messageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
