/*
 * Gives the VIP center screen typed access to its views. inflate builds
 * R.layout.activity_vip_center and passes the root to bind, which looks up sixteen required
 * descendants by id in the order listed there. It then passes them, with the root, to the private
 * constructor. Binding is all or nothing: the first id not found ends it with a
 * NullPointerException naming that id. The root must be a ConstraintLayout. Besides images and
 * text, the bound views include a RecyclerView and a NestedScrollView, and the title bar arrives
 * as its own nested binding.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonImageView avatarImage;

  /**
   * Bound from R.id.ivVipLogo; a plain ImageView, unlike avatarImage, which is a CommonImageView.
   */
  @NonNull
  public final ImageView vipLogoImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from R.id.recycler.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.svContent.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final CommonTextView buyText;

  @NonNull
  public final CommonTextView nickNameText;

  @NonNull
  public final CommonTextView noticeText;

  /**
   * Bound from R.id.tvNoticeText2; noticeText comes from R.id.tvNoticeText.
   */
  @NonNull
  public final CommonTextView secondNoticeText;

  /**
   * firstText and secondText come from R.id.tvText1 and R.id.tvText2.
   */
  @NonNull
  public final CommonTextView firstText;

  @NonNull
  public final CommonTextView secondText;

  @NonNull
  public final CommonTextView userVipInfoText;

  @NonNull
  public final CommonTextView vipPriceText;

  @NonNull
  public final CommonTextView vipTypeText;

  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonImageView avatarImage, @NonNull ImageView vipLogoImage,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView contentScrollView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull CommonTextView buyText,
      @NonNull CommonTextView nickNameText, @NonNull CommonTextView noticeText,
      @NonNull CommonTextView secondNoticeText, @NonNull CommonTextView firstText,
      @NonNull CommonTextView secondText, @NonNull CommonTextView userVipInfoText,
      @NonNull CommonTextView vipPriceText, @NonNull CommonTextView vipTypeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.vipLogoImage = vipLogoImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.contentScrollView = contentScrollView;
    this.titleBar = titleBar;
    this.buyText = buyText;
    this.nickNameText = nickNameText;
    this.noticeText = noticeText;
    this.secondNoticeText = secondNoticeText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.userVipInfoText = userVipInfoText;
    this.vipPriceText = vipPriceText;
    this.vipTypeText = vipTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root itself. bind needs that view, not the
    // parent that an attaching inflate would return. Parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // addView is called on parent without a null check, so passing true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // Each step writes id before searching. With ivAvatar present but ivVipLogo absent, id is
      // R.id.ivVipLogo at the break and the message names it.
      id = R.id.ivAvatar;
      CommonImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivVipLogo;
      ImageView vipLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (vipLogoImage == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is the seventh lookup; an exception thrown while binding it propagates
      // before tvBuy or later ids are searched.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvBuy;
      CommonTextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      CommonTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tvNoticeText;
      CommonTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tvNoticeText2;
      CommonTextView secondNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (secondNoticeText == null) {
        break missingId;
      }

      id = R.id.tvText1;
      CommonTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvText2;
      CommonTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvUserVipInfo;
      CommonTextView userVipInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userVipInfoText == null) {
        break missingId;
      }

      id = R.id.tvVipPrice;
      CommonTextView vipPriceText = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceText == null) {
        break missingId;
      }

      id = R.id.tvVipType;
      CommonTextView vipTypeText = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeText == null) {
        break missingId;
      }

      // Sixteen found views plus the cast root make the seventeen constructor arguments. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, avatarImage, vipLogoImage,
          bottomLayout, contentLayout, recyclerView, contentScrollView, binding_titleBar, buyText,
          nickNameText, noticeText, secondNoticeText, firstText, secondText, userVipInfoText,
          vipPriceText, vipTypeText);
    }
    // Only reached after a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
