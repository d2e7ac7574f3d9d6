/*
 * Holds the five views of the item_image card: add and delete icons, the image, and a count text,
 * all under a CardView root. Callers get an instance through inflate or bind. bind checks each id
 * in order and either returns a binding with every field set or throws, naming the first id it
 * could not find. The fields are final, so a binding keeps the views it found at bind time.
 */
package com.miririo.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miririo.mod_base.widgets.CommonTextView;
import com.miririo.mod_main.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CommonTextView count;

  private ItemImageBinding(@NonNull CardView rootView, @NonNull ImageView add,
      @NonNull ImageView delete, @NonNull ImageView image, @NonNull CommonTextView count) {
    this.rootView = rootView;
    this.add = add;
    this.delete = delete;
    this.image = image;
    this.count = count;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params, then attaches manually
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookup order matters only for the error report. With ivAdd and tvCount both missing, the
    // exception names ivAdd because the block leaves at the first null.
    missingId: {
      id = R.id.ivAdd;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvCount;
      CommonTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The layout root must be a CardView, or the cast throws ClassCastException.
      return new ItemImageBinding((CardView) rootView, add, delete, image, count);
    }
    // Reached only through a break, so id is the first missing view's id, never a found one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
