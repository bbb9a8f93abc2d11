/*
 * Binds the list_item_annotation_thumb_small layout and holds seven of its children, a card, a
 * bordered container, delete, edit and select icons, a rounded thumbnail and a name label, as
 * final fields beside the ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind searches for the children in declaration order and builds an instance only when every one
 * is present; otherwise it throws with the first absent id.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemAnnotationThumbSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is set once by the constructor and is non-null, since bind returns only after all
   * seven lookups succeed.
   */
  @NonNull
  public final CardView cardAnnotat;

  @NonNull
  public final ConstraintLayout cnBorder;

  @NonNull
  public final ImageView itemAGThumbIvDelete;

  @NonNull
  public final ImageView itemAGThumbIvEdit;

  @NonNull
  public final ImageView itemAGThumbIvSelect;

  @NonNull
  public final RoundedImageView itemAGThumbIvThumb;

  @NonNull
  public final TextView itemAGThumbTvName;

  /**
   * The constructor is private, so bind is the only way to create an instance; it assigns the
   * arguments without checking them.
   */
  private ListItemAnnotationThumbSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAnnotat, @NonNull ConstraintLayout cnBorder,
      @NonNull ImageView itemAGThumbIvDelete, @NonNull ImageView itemAGThumbIvEdit,
      @NonNull ImageView itemAGThumbIvSelect, @NonNull RoundedImageView itemAGThumbIvThumb,
      @NonNull TextView itemAGThumbTvName) {
    this.rootView = rootView;
    this.cardAnnotat = cardAnnotat;
    this.cnBorder = cnBorder;
    this.itemAGThumbIvDelete = itemAGThumbIvDelete;
    this.itemAGThumbIvEdit = itemAGThumbIvEdit;
    this.itemAGThumbIvSelect = itemAGThumbIvSelect;
    this.itemAGThumbIvThumb = itemAGThumbIvThumb;
    this.itemAGThumbTvName = itemAGThumbTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnnotationThumbSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnnotationThumbSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the layout's own root because the inflater is told not to attach. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_annotation_thumb_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnnotationThumbSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the edit icon is absent, id is left as R.id.itemAGThumb_iv_edit. The card, border and
    // delete lookups have already succeeded, while select, thumb and name are never searched, and
    // the message names the edit id.
    missingId: {
      id = R.id.cardAnnotat;
      CardView cardAnnotat = ViewBindings.findChildViewById(rootView, id);
      if (cardAnnotat == null) {
        break missingId;
      }

      id = R.id.cn_border;
      ConstraintLayout cnBorder = ViewBindings.findChildViewById(rootView, id);
      if (cnBorder == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_iv_delete;
      ImageView itemAGThumbIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvDelete == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_iv_edit;
      ImageView itemAGThumbIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvEdit == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_iv_select;
      ImageView itemAGThumbIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvSelect == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_iv_thumb;
      // The layout must declare a RoundedImageView (or subclass) for this id, or the assignment
      // casts and fails with a ClassCastException.
      RoundedImageView itemAGThumbIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbIvThumb == null) {
        break missingId;
      }

      id = R.id.itemAGThumb_tv_name;
      TextView itemAGThumbTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAGThumbTvName == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root is cast to ConstraintLayout.
      return new ListItemAnnotationThumbSmallBinding((ConstraintLayout) rootView, cardAnnotat,
          cnBorder, itemAGThumbIvDelete, itemAGThumbIvEdit, itemAGThumbIvSelect, itemAGThumbIvThumb,
          itemAGThumbTvName);
    }
    // Resolves the failing id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
