/*
 * Builds a typed handle on the activity_app_intro layout by inflating it or accepting an inflated
 * view, then resolving six descendant views by id into public final fields. inflate always
 * finishes by calling bind, which runs the lookups in a fixed order. It stops at the first id that
 * is not found and throws a NullPointerException naming it.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quavatro.ic2.R;

/**
 * Instances come only from bind, and the fields keep the views found at that moment.
 */
public final class ActivityAppIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appIntroLlDots;

  @NonNull
  public final TextView appIntroTvButton;

  @NonNull
  public final ViewPager appIntroVpPages;

  @NonNull
  public final CardView cardDone;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView permCarouTvAccept;

  private ActivityAppIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appIntroLlDots, @NonNull TextView appIntroTvButton,
      @NonNull ViewPager appIntroVpPages, @NonNull CardView cardDone, @NonNull Guideline guideline6,
      @NonNull TextView permCarouTvAccept) {
    this.rootView = rootView;
    this.appIntroLlDots = appIntroLlDots;
    this.appIntroTvButton = appIntroTvButton;
    this.appIntroVpPages = appIntroVpPages;
    this.cardDone = cardDone;
    this.guideline6 = guideline6;
    this.permCarouTvAccept = permCarouTvAccept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params only. It is attached by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.appIntro_ll_dots;
      // The order matters for the message. If appIntro_ll_dots and permCarou_tv_accept are both
      // absent, only appIntro_ll_dots is reported.
      LinearLayout appIntroLlDots = ViewBindings.findChildViewById(rootView, id);
      if (appIntroLlDots == null) {
        break missingId;
      }

      id = R.id.appIntro_tv_button;
      TextView appIntroTvButton = ViewBindings.findChildViewById(rootView, id);
      if (appIntroTvButton == null) {
        break missingId;
      }

      id = R.id.appIntro_vp_pages;
      ViewPager appIntroVpPages = ViewBindings.findChildViewById(rootView, id);
      if (appIntroVpPages == null) {
        break missingId;
      }

      id = R.id.cardDone;
      CardView cardDone = ViewBindings.findChildViewById(rootView, id);
      if (cardDone == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.permCarou_tv_accept;
      TextView permCarouTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (permCarouTvAccept == null) {
        break missingId;
      }

      // All six views were found by this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityAppIntroBinding((ConstraintLayout) rootView, appIntroLlDots,
          appIntroTvButton, appIntroVpPages, cardDone, guideline6, permCarouTvAccept);
    }
    // For example, a layout without cardDone gives the message "Missing required view with ID:
    // com.quavatro.ic2:id/cardDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
