/*
 * Holds typed references to the two image views of the bottom bar, resolved once in bind. Both
 * inflate overloads route through bind, so every binding returned has non-null fields. A layout
 * missing either id fails with an exception naming that id.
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

/**
 * Binds layout_bottom_navigation, the bar included by the contact-us and system-message screens.
 */
public final class LayoutBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lbnIvCamera;

  @NonNull
  public final ImageView lbnIvUser;

  private LayoutBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lbnIvCamera, @NonNull ImageView lbnIvUser) {
    this.rootView = rootView;
    this.lbnIvCamera = lbnIvCamera;
    this.lbnIvUser = lbnIvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so the returned root is the
    // layout itself and not parent.
    View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload passes
      // null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view. The labelled
    // block lets both checks share one throw.
    missingId: {
      id = R.id.lbn_iv_camera;
      ImageView lbnIvCamera = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvCamera == null) {
        break missingId;
      }

      id = R.id.lbn_iv_user;
      ImageView lbnIvUser = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new LayoutBottomNavigationBinding((ConstraintLayout) rootView, lbnIvCamera, lbnIvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
