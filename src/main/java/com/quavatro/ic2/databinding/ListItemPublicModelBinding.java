/*
 * Wraps the list_item_public_model row, exposing its text view and a plain View found by id.
 * inflate builds the row and delegates to bind. bind looks up both children and, if either is
 * missing, throws with the resource name of the first one; otherwise it returns a binding whose
 * getRoot is the root cast to ConstraintLayout.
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

public final class ListItemPublicModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPublicModel;

  /**
   * Declared as the base View type, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomNavi;

  private ListItemPublicModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPublicModel, @NonNull View viewBottomNavi) {
    this.rootView = rootView;
    this.tvPublicModel = tvPublicModel;
    this.viewBottomNavi = viewBottomNavi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPublicModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPublicModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; attachment, if requested, happens through
    // addView with a non-null parent.
    View root = inflater.inflate(R.layout.list_item_public_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPublicModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in order: if tv_publicModel is found but view_bottom_navi is not, id holds
    // R.id.view_bottom_navi when the block is left, and that name appears in the exception.
    missingId: {
      id = R.id.tv_publicModel;
      TextView tvPublicModel = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicModel == null) {
        break missingId;
      }

      id = R.id.view_bottom_navi;
      View viewBottomNavi = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomNavi == null) {
        break missingId;
      }

      return new ListItemPublicModelBinding((ConstraintLayout) rootView, tvPublicModel,
          viewBottomNavi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
