/*
 * Binds the list_item_annotation_thumb layout, holding its delete icon, select icon and rounded
 * thumbnail as final fields alongside the ConstraintLayout root. The inflate methods build the
 * tree and hand it to bind. bind looks the three children up in order and returns a binding only
 * when all are found; otherwise it throws, naming the first absent id.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemAnnotationThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAGThumbIvDelete;

  @NonNull
  public final ImageView itemAGThumbIvSelect;

  /**
   * Declared as RoundedImageView, so the layout must use that class or a subclass for this id, or
   * the lookup's assignment fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemAGThumbIvThumb;

  private ListItemAnnotationThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAGThumbIvDelete, @NonNull ImageView itemAGThumbIvSelect,
      @NonNull RoundedImageView itemAGThumbIvThumb) {
    this.rootView = rootView;
    this.itemAGThumbIvDelete = itemAGThumbIvDelete;
    this.itemAGThumbIvSelect = itemAGThumbIvSelect;
    this.itemAGThumbIvThumb = itemAGThumbIvThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnnotationThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnnotationThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_annotation_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnnotationThumbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as delete, select, then thumb. If the select icon is absent, id is left as
    // R.id.itemAGThumb_iv_select, the thumb lookup never runs, and the message names that id.
    missingId: {
      id = R.id.itemAGThumb_iv_delete;
      ImageView itemAGThumbIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvDelete == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_iv_select;
      ImageView itemAGThumbIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvSelect == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_iv_thumb;
      RoundedImageView itemAGThumbIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvThumb == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a ConstraintLayout root.
      return new ListItemAnnotationThumbBinding((ConstraintLayout) rootView, itemAGThumbIvDelete,
          itemAGThumbIvSelect, itemAGThumbIvThumb);
    }
    // id here is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
