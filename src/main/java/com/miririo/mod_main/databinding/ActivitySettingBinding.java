/*
 * Binds the settings screen layout. Under a ConstraintLayout root it holds a nested
 * ConstraintLayout, a LinearLayout, an included title bar and nine text views. inflate passes the
 * inflated tree to bind, which checks twelve children in a fixed order. It stops at the first
 * missing one with a NullPointerException that carries its resource name. When all twelve are
 * present, bind hands them to the private constructor, and the resulting object exposes them as
 * final fields plus the nested title bar binding.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.lib_core.widget.FontTextView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the ConstraintLayout root. Unlike rootView, it comes from a
   * lookup by id clClearCache.
   */
  @NonNull
  public final ConstraintLayout cacheClearLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final FontTextView cacheInfoText;

  /**
   * The only plain TextView among the text fields, so any TextView subclass in the layout fits it.
   * The other text fields require FontTextView or CommonTextView.
   */
  @NonNull
  public final TextView cacheText1;

  @NonNull
  public final FontTextView cacheText2;

  @NonNull
  public final FontTextView infoExportText;

  @NonNull
  public final FontTextView logOffText;

  /**
   * Declared as CommonTextView while its neighbours are FontTextView. Changing the class of
   * tvLogout in the layout needs this type changed to match, or the cast in bind fails.
   */
  @NonNull
  public final CommonTextView logoutText;

  @NonNull
  public final FontTextView privateText;

  @NonNull
  public final FontTextView userText;

  @NonNull
  public final FontTextView versionText;

  /**
   * The argument order mirrors the lookup order in bind. Adding a view means updating the fields,
   * this signature and the constructor call at the end of bind together.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cacheClearLayout, @NonNull LinearLayout containerLayout,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull FontTextView cacheInfoText,
      @NonNull TextView cacheText1, @NonNull FontTextView cacheText2,
      @NonNull FontTextView infoExportText, @NonNull FontTextView logOffText,
      @NonNull CommonTextView logoutText, @NonNull FontTextView privateText,
      @NonNull FontTextView userText, @NonNull FontTextView versionText) {
    this.rootView = rootView;
    this.cacheClearLayout = cacheClearLayout;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
    this.cacheInfoText = cacheInfoText;
    this.cacheText1 = cacheText1;
    this.cacheText2 = cacheText2;
    this.infoExportText = infoExportText;
    this.logOffText = logOffText;
    this.logoutText = logoutText;
    this.privateText = privateText;
    this.userText = userText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the root is added afterwards, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // With twelve lookups, the reported id is the first missing one in this order. For example, a
    // layout lacking both tvLogOff and tvVersion reports tvLogOff, and the views after it are
    // never searched.
    missingId: {
      id = R.id.clClearCache;
      ConstraintLayout cacheClearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearLayout == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before the remaining nine text views are checked, so a later missing view discards
      // this nested binding.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvCacheInfo;
      FontTextView cacheInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cacheInfoText == null) {
        break missingId;
      }

      id = R.id.tvCacheText1;
      // The generic result is cast to TextView on assignment. A view of an unrelated class under
      // this id throws ClassCastException instead of breaking out to the missing-view error.
      TextView cacheText1 = ViewBindings.findChildViewById(rootView, id);
      if (cacheText1 == null) {
        break missingId;
      }

      id = R.id.tvCacheText2;
      FontTextView cacheText2 = ViewBindings.findChildViewById(rootView, id);
      if (cacheText2 == null) {
        break missingId;
      }

      id = R.id.tvInfoExport;
      FontTextView infoExportText = ViewBindings.findChildViewById(rootView, id);
      if (infoExportText == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      FontTextView logOffText = ViewBindings.findChildViewById(rootView, id);
      if (logOffText == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      CommonTextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      FontTextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.tvUser;
      FontTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      FontTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException
      // unless the view given to bind is a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, cacheClearLayout,
          containerLayout, binding_titleBar, cacheInfoText, cacheText1, cacheText2, infoExportText,
          logOffText, logoutText, privateText, userText, versionText);
    }
    // Runs only after a break, so id is always one of the twelve ids above. getResourceName throws
    // Resources.NotFoundException if that id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
