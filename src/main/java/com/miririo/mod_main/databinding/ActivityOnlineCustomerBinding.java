/*
 * Binds the online customer screen, whose LinearLayout root holds a title bar, a RecyclerView and
 * a bottom row with a FontEditTextView and a send image. inflate hands the inflated root to bind.
 * bind finds each child by id in order and wraps the included title bar in LayoutTitleBarBinding.
 * It then either returns the binding or throws, naming the first id it could not find.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.FontEditTextView;
import com.miririo.mod_main.R;

public final class ActivityOnlineCustomerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontEditTextView messageInput;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The same object as rootView: bind fills it from the root itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Bound to the id tvSend but typed as CommonImageView, so the view under that id must be a
   * CommonImageView or a subclass of it.
   */
  @NonNull
  public final CommonImageView sendButton;

  private ActivityOnlineCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditTextView messageInput, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recycler,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull CommonImageView sendButton) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_online_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineCustomerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.etMessage;
      FontEditTextView messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here, so this step never breaks out of the block. If the
      // root is not a LinearLayout, the cast throws ClassCastException here, before recycler,
      // title_bar and tvSend are searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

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
      // Created only after the title bar view passed its null check. tvSend is still checked
      // afterwards, so a missing send view discards this binding.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvSend;
      CommonImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // contentLayout and the cast root are the same view, passed as two separate arguments.
      return new ActivityOnlineCustomerBinding((LinearLayout) rootView, messageInput, bottomLayout,
          contentLayout, recycler, binding_titleBar, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
