/*
 * Gives typed access to four views of the activity_permission_carousel layout. inflate builds the
 * tree from that layout and passes its root to bind. bind finds each child by id in field order
 * and throws a NullPointerException naming the first id that is absent. It then casts the root to
 * ConstraintLayout for getRoot.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.quavatro.ic2.widgets.CustomViewPager;

public final class ActivityPermissionCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view, but bind still requires it under its id like
   * any visible child.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final LinearLayout permCarouLlDots;

  @NonNull
  public final TextView permCarouTvDone;

  /**
   * Declared as the app's own CustomViewPager, so the layout must use that class for
   * permCarou_vp_pages. Any other view class there makes the typed lookup throw
   * ClassCastException.
   */
  @NonNull
  public final CustomViewPager permCarouVpPages;

  private ActivityPermissionCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull LinearLayout permCarouLlDots,
      @NonNull TextView permCarouTvDone, @NonNull CustomViewPager permCarouVpPages) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.permCarouLlDots = permCarouLlDots;
    this.permCarouTvDone = permCarouTvDone;
    this.permCarouVpPages = permCarouVpPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in all cases and adds the root by hand only when asked. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_permission_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup in progress. A break therefore leaves it on the missing view and
    // jumps past the return to the throw.
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.permCarou_ll_dots;
      LinearLayout permCarouLlDots = ViewBindings.findChildViewById(rootView, id);
      if (permCarouLlDots == null) {
        break missingId;
      }

      id = R.id.permCarou_tv_done;
      TextView permCarouTvDone = ViewBindings.findChildViewById(rootView, id);
      if (permCarouTvDone == null) {
        break missingId;
      }

      id = R.id.permCarou_vp_pages;
      CustomViewPager permCarouVpPages = ViewBindings.findChildViewById(rootView, id);
      if (permCarouVpPages == null) {
        break missingId;
      }

      return new ActivityPermissionCarouselBinding((ConstraintLayout) rootView, guideline6,
          permCarouLlDots, permCarouTvDone, permCarouVpPages);
    }
    // Only reached through a break. The message carries the readable resource name rather than the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
