/*
 * Gives typed access to the views of the login layout. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each required child by id. It stops at the first one
 * that is absent and throws; otherwise it builds an instance whose final fields hold the found
 * views. Callers reach the tree through getRoot and must place it in a window or parent
 * themselves, unless inflate was asked to attach it.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view passed to it to this type, so that view must be
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final ImageView agreementIcon;

  @NonNull
  public final CommonImageView logo;

  @NonNull
  public final ImageView navBackIcon;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout smsCodeLayout;

  @NonNull
  public final CommonTextView infoText;

  @NonNull
  public final CommonTextView loginButton;

  @NonNull
  public final CommonTextView sendSmsCodeText;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountInput,
      @NonNull EditText smsCodeInput, @NonNull ImageView agreementIcon,
      @NonNull CommonImageView logo, @NonNull ImageView navBackIcon,
      @NonNull LinearLayout agreementLayout, @NonNull LinearLayout smsCodeLayout,
      @NonNull CommonTextView infoText, @NonNull CommonTextView loginButton,
      @NonNull CommonTextView sendSmsCodeText) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.smsCodeInput = smsCodeInput;
    this.agreementIcon = agreementIcon;
    this.logo = logo;
    this.navBackIcon = navBackIcon;
    this.agreementLayout = agreementLayout;
    this.smsCodeLayout = smsCodeLayout;
    this.infoText = infoText;
    this.loginButton = loginButton;
    this.sendSmsCodeText = sendSmsCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false and adds the root itself afterwards. That way bind
    // receives the inflated root and not the parent, which inflate would return when attaching.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that was not found.
    // The checks run in a fixed order and only the first missing view is reported. For example, if
    // etAccount is found but etSmsCode is not, the block exits with id = R.id.etSmsCode and the
    // later ids are never searched.
    missingId: {
      id = R.id.etAccount;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // The generic result is cast to CommonImageView on assignment. A view of an unrelated class
      // under ivLogo therefore throws ClassCastException here instead of breaking out.
      CommonImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ivNavBack;
      ImageView navBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (navBackIcon == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.llSmsCode;
      LinearLayout smsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      CommonTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      CommonTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tvSendSmsCode;
      CommonTextView sendSmsCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCodeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, accountInput, smsCodeInput,
          agreementIcon, logo, navBackIcon, agreementLayout, smsCodeLayout, infoText, loginButton,
          sendSmsCodeText);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/etSmsCode for
    // the example above, so the message names the exact layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
