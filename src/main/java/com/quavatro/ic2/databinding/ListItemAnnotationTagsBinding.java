/*
 * Binds the list_item_annotation_tags layout. inflate builds the view tree, and bind finds its
 * single TextView by id and wraps it together with the ConstraintLayout root, throwing if the
 * TextView is absent.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ListItemAnnotationTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAGTvTags;

  private ListItemAnnotationTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAGTvTags) {
    this.rootView = rootView;
    this.itemAGTvTags = itemAGTvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnnotationTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnnotationTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root, not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_annotation_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnnotationTagsBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block: the same id serves both the lookup and, if
    // that fails, the error message.
    TextView itemAGTvTags = ViewBindings.findChildViewById(rootView, R.id.itemAG_tv_tags);
    if (itemAGTvTags == null) {
      String missingId = rootView.getResources().getResourceName(R.id.itemAG_tv_tags);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a ConstraintLayout.
    return new ListItemAnnotationTagsBinding((ConstraintLayout) rootView, itemAGTvTags);
  }
}
