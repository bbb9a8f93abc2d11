/*
 * Wraps the inflated forgot-password screen so callers get its seven required child views as
 * typed, non-null fields. inflate inflates the activity_forgot_password layout and passes its root
 * to bind, and bind can also be called directly on a root that is already inflated. bind checks
 * each id in turn and builds the object only when all of them are found; otherwise it throws
 * naming the first missing id.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout forgotPassClLoader;

  @NonNull
  public final EditText forgotPassEdtEmail;

  @NonNull
  public final TextView forgotPassTvReset;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final ImageView uLoaderPrgrss;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout forgotPassClLoader,
      @NonNull EditText forgotPassEdtEmail, @NonNull TextView forgotPassTvReset,
      @NonNull ImageView imageView3, @NonNull TextView lidTvToastNoConnection,
      @NonNull ImageView uLoaderPrgrss) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.forgotPassClLoader = forgotPassClLoader;
    this.forgotPassEdtEmail = forgotPassEdtEmail;
    this.forgotPassTvReset = forgotPassTvReset;
    this.imageView3 = imageView3;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.uLoaderPrgrss = uLoaderPrgrss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Requires a non-null parent when attachToParent is true, because otherwise addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Only a break reaches the code after this block, because a successful pass returns from
    // inside it.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.forgotPass_cl_loader;
      ConstraintLayout forgotPassClLoader = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassClLoader == null) {
        break missingId;
      }

      id = R.id.forgotPass_edt_email;
      EditText forgotPassEdtEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassEdtEmail == null) {
        break missingId;
      }

      id = R.id.forgotPass_tv_reset;
      TextView forgotPassTvReset = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassTvReset == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastNoConnection;
      TextView lidTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastNoConnection == null) {
        break missingId;
      }

      id = R.id.uLoader_prgrss;
      ImageView uLoaderPrgrss = ViewBindings.findChildViewById(rootView, id);
      if (uLoaderPrgrss == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, constraintLayout5,
          forgotPassClLoader, forgotPassEdtEmail, forgotPassTvReset, imageView3,
          lidTvToastNoConnection, uLoaderPrgrss);
    }
    // The message uses the qualified resource name, for example "com.quavatro.ic2:id/imageView3".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent id, so if both forgotPass_cl_loader and imageView3 are
    // missing, only forgotPass_cl_loader is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
