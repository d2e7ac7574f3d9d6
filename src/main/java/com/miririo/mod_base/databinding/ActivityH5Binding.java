// Generated-style view binding for R.layout.activity_h5.
package com.miririo.mod_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miririo.mod_base.R;

/**
 * Holds the root LinearLayout of activity_h5 and its two required children, found once by id so
 * callers need no findViewById.
 */
public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final WebView webView;

  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull View viewProgress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.viewProgress = viewProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind sees the root itself; attaching happens afterwards, only
    // when asked.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first absent
    // view for the message below.
    missingId: {
      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityH5Binding((LinearLayout) rootView, viewProgress, webView);
    }
    // getResourceName gives the full name, e.g. package:id/web_view, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
