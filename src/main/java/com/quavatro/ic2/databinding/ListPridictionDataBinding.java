/*
 * Binds the list_pridiction_data row, which reuses the imageView and itemTags_* id names also
 * found in list_item_tags. Lookups search only beneath the given root, so the shared names do not
 * clash between rows. inflate delegates to bind, which resolves the four children in order and
 * either builds the binding or throws, naming the first id that is absent.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListPridictionDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same id name as the field in ListItemTagsBinding, but resolved inside this layout's own tree.
   */
  @NonNull
  public final ConstraintLayout itemTagsClItemWithIcon;

  @NonNull
  public final CircleImageView itemTagsIvIcon;

  @NonNull
  public final TextView itemTagsTvChipText;

  private ListPridictionDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout itemTagsClItemWithIcon,
      @NonNull CircleImageView itemTagsIvIcon, @NonNull TextView itemTagsTvChipText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemTagsClItemWithIcon = itemTagsClItemWithIcon;
    this.itemTagsIvIcon = itemTagsIvIcon;
    this.itemTagsTvChipText = itemTagsTvChipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPridictionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPridictionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_pridiction_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root carrying these four ids, but the root itself must be a ConstraintLayout
   * because it is cast when the binding is built.
   */
  @NonNull
  public static ListPridictionDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // On the first null lookup, control jumps to the throw with id holding that view's id; for
    // example, a missing itemTags_tv_chipText leaves id at R.id.itemTags_tv_chipText.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemTags_cl_itemWithIcon;
      ConstraintLayout itemTagsClItemWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsClItemWithIcon == null) {
        break missingId;
      }

      id = R.id.itemTags_iv_icon;
      CircleImageView itemTagsIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsIvIcon == null) {
        break missingId;
      }

      id = R.id.itemTags_tv_chipText;
      TextView itemTagsTvChipText = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsTvChipText == null) {
        break missingId;
      }

      return new ListPridictionDataBinding((ConstraintLayout) rootView, imageView,
          itemTagsClItemWithIcon, itemTagsIvIcon, itemTagsTvChipText);
    }
    // Looks up the name of the missing id so the NullPointerException message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
