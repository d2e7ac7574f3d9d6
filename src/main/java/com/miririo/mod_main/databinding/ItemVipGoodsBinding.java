/*
 * Binds the item_vip_goods layout, exposing a tag image, the root as contentLayout, and name,
 * price and original-price texts. bind looks up the four id-based children in order, stops at the
 * first absent one, and throws with that id's resource name. contentLayout is not looked up by id;
 * it is taken from the root itself. inflate builds the tree and ends in bind, so both entry points
 * share these checks.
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

import com.miririo.mod_base.widgets.CommonImageView;
import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ItemVipGoodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonImageView tagImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonTextView name;

  @NonNull
  public final CommonTextView price;

  @NonNull
  public final CommonTextView priceOrigin;

  private ItemVipGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonImageView tagImage, @NonNull ConstraintLayout contentLayout,
      @NonNull CommonTextView name, @NonNull CommonTextView price,
      @NonNull CommonTextView priceOrigin) {
    this.rootView = rootView;
    this.tagImage = tagImage;
    this.contentLayout = contentLayout;
    this.name = name;
    this.price = price;
    this.priceOrigin = priceOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the layout params here. Attaching happens below on request, and a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_vip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // With tvPrice missing, for example, the block exits holding R.id.tvPrice after ivTag and
    // tvName were already found, and those found views are discarded.
    missingId: {
      id = R.id.ivTag;
      CommonImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      // contentLayout is the root itself cast to ConstraintLayout, not a child found by id. It is
      // never checked for absence, rootView and contentLayout refer to the same object, and the
      // cast throws ClassCastException if the root is another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvName;
      CommonTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CommonTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvPriceOrigin;
      CommonTextView priceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (priceOrigin == null) {
        break missingId;
      }

      // The root is cast a second time here. It passes whenever the earlier cast for contentLayout
      // passed, since both casts apply to the same object.
      return new ItemVipGoodsBinding((ConstraintLayout) rootView, tagImage, contentLayout, name,
          price, priceOrigin);
    }
    // Only a failed lookup among ivTag, tvName, tvPrice and tvPriceOrigin reaches this point, so
    // the message always names one of those four ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
