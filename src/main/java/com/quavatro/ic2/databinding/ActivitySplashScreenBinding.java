/*
 * Gives typed access to the splash layout's single required child, an ImageView under
 * splash_iv_gif, alongside its ConstraintLayout root. Both inflate overloads load
 * R.layout.activity_splash_screen and hand the root to bind, which either builds the binding or
 * throws a NullPointerException naming the absent ID.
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

@SuppressWarnings("ALL")
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashIvGif;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView splashIvGif) {
    this.rootView = rootView;
    this.splashIvGif = splashIvGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_iv_gif;
      ImageView splashIvGif = ViewBindings.findChildViewById(rootView, id);
      // With one view to check, the test is inverted: a found view returns at once, and a null
      // result falls out of the labeled block to the error path.
      if (splashIvGif != null) {
        return new ActivitySplashScreenBinding((ConstraintLayout) rootView, splashIvGif);
      }
    }
    // id can only hold splash_iv_gif here, the one ID looked up, so the message always ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
