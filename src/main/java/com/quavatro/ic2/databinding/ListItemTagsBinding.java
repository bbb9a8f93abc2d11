/*
 * Binds the list_item_tags row. It exposes a chip group, two alternative item containers (one with
 * an icon, one with only a label) and paired text views for each. inflate creates the row and
 * hands it to bind, which resolves nine children in a fixed order. bind either returns a binding
 * holding all of them or throws naming the first id it could not find. The root ConstraintLayout
 * is stored once and returned by getRoot.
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
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ChipGroup itemTagsCgChips;

  /**
   * Both this container and itemTagsClItemWithOnlyLabel must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout itemTagsClItemWithIcon;

  @NonNull
  public final ConstraintLayout itemTagsClItemWithOnlyLabel;

  @NonNull
  public final CircleImageView itemTagsIvIcon;

  @NonNull
  public final TextView itemTagsTvByWho;

  /**
   * The L-suffixed text views are separate views from their unsuffixed counterparts, each with its
   * own required id.
   */
  @NonNull
  public final TextView itemTagsTvByWhoL;

  @NonNull
  public final TextView itemTagsTvChipText;

  @NonNull
  public final TextView itemTagsTvChipTextL;

  /**
   * Called only from bind, after all nine views have been found.
   */
  private ListItemTagsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ChipGroup itemTagsCgChips, @NonNull ConstraintLayout itemTagsClItemWithIcon,
      @NonNull ConstraintLayout itemTagsClItemWithOnlyLabel,
      @NonNull CircleImageView itemTagsIvIcon, @NonNull TextView itemTagsTvByWho,
      @NonNull TextView itemTagsTvByWhoL, @NonNull TextView itemTagsTvChipText,
      @NonNull TextView itemTagsTvChipTextL) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemTagsCgChips = itemTagsCgChips;
    this.itemTagsClItemWithIcon = itemTagsClItemWithIcon;
    this.itemTagsClItemWithOnlyLabel = itemTagsClItemWithOnlyLabel;
    this.itemTagsIvIcon = itemTagsIvIcon;
    this.itemTagsTvByWho = itemTagsTvByWho;
    this.itemTagsTvByWhoL = itemTagsTvByWhoL;
    this.itemTagsTvChipText = itemTagsTvChipText;
    this.itemTagsTvChipTextL = itemTagsTvChipTextL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned; attachment is done
    // manually below.
    View root = inflater.inflate(R.layout.list_item_tags, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root; it is cast to ConstraintLayout on success, and other root
   * types throw ClassCastException.
   */
  @NonNull
  public static ListItemTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block exits early on the first missing view, leaving id at that view's id. For
    // example, if itemTags_iv_icon is absent, the first three lookups have succeeded and id equals
    // R.id.itemTags_iv_icon.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemTags_cg_chips;
      ChipGroup itemTagsCgChips = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsCgChips == null) {
        break missingId;
      }

      id = R.id.itemTags_cl_itemWithIcon;
      ConstraintLayout itemTagsClItemWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsClItemWithIcon == null) {
        break missingId;
      }

      id = R.id.itemTags_cl_itemWithOnlyLabel;
      ConstraintLayout itemTagsClItemWithOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsClItemWithOnlyLabel == null) {
        break missingId;
      }

      id = R.id.itemTags_iv_icon;
      CircleImageView itemTagsIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsIvIcon == null) {
        break missingId;
      }

      id = R.id.itemTags_tv_byWho;
      TextView itemTagsTvByWho = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsTvByWho == null) {
        break missingId;
      }

      id = R.id.itemTags_tv_byWhoL;
      TextView itemTagsTvByWhoL = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsTvByWhoL == null) {
        break missingId;
      }

      id = R.id.itemTags_tv_chipText;
      TextView itemTagsTvChipText = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsTvChipText == null) {
        break missingId;
      }

      id = R.id.itemTags_tv_chipTextL;
      TextView itemTagsTvChipTextL = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsTvChipTextL == null) {
        break missingId;
      }

      // Reached only when every lookup above is non-null.
      return new ListItemTagsBinding((ConstraintLayout) rootView, imageView, itemTagsCgChips,
          itemTagsClItemWithIcon, itemTagsClItemWithOnlyLabel, itemTagsIvIcon, itemTagsTvByWho,
          itemTagsTvByWhoL, itemTagsTvChipText, itemTagsTvChipTextL);
    }
    // Converts the recorded id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
