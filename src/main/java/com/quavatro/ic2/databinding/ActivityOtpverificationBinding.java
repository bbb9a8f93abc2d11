/*
 * Gives typed access to the views of the activity_otpverification layout. Both inflate overloads
 * build the view tree from that layout and then call bind. bind looks up seven child views by id
 * in a fixed order. It returns a binding that holds them, or throws a NullPointerException naming
 * the first id it could not find. The fields are set once in the private constructor and never
 * change.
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
import com.mukesh.OtpView;

public final class ActivityOtpverificationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout only after every child
   * lookup succeeds, so a layout with another root type passes all lookups and then fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final ConstraintLayout otpVerifyClLoader;

  /**
   * Typed as OtpView from the com.mukesh package. If the view under otpVerify_ov_view is some
   * other class, the typed lookup in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final OtpView otpVerifyOvView;

  @NonNull
  public final TextView otpVerifyTvResend;

  @NonNull
  public final TextView otpVerifyTvSubmit;

  private ActivityOtpverificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView3,
      @NonNull TextView lidTvToastNoConnection, @NonNull ConstraintLayout otpVerifyClLoader,
      @NonNull OtpView otpVerifyOvView, @NonNull TextView otpVerifyTvResend,
      @NonNull TextView otpVerifyTvSubmit) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.imageView3 = imageView3;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.otpVerifyClLoader = otpVerifyClLoader;
    this.otpVerifyOvView = otpVerifyOvView;
    this.otpVerifyTvResend = otpVerifyTvResend;
    this.otpVerifyTvSubmit = otpVerifyTvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so root is the layout's
    // own root and not the parent; parent still supplies layout params. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view not found
    // and skips to the throw after the block. If imageView3 and otpVerifyTvSubmit are both absent,
    // only imageView3 is reported.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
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

      id = R.id.otpVerify_cl_loader;
      ConstraintLayout otpVerifyClLoader = ViewBindings.findChildViewById(rootView, id);
      if (otpVerifyClLoader == null) {
        break missingId;
      }

      id = R.id.otpVerify_ov_view;
      OtpView otpVerifyOvView = ViewBindings.findChildViewById(rootView, id);
      if (otpVerifyOvView == null) {
        break missingId;
      }

      id = R.id.otpVerify_tv_resend;
      TextView otpVerifyTvResend = ViewBindings.findChildViewById(rootView, id);
      if (otpVerifyTvResend == null) {
        break missingId;
      }

      id = R.id.otpVerify_tv_submit;
      TextView otpVerifyTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (otpVerifyTvSubmit == null) {
        break missingId;
      }

      return new ActivityOtpverificationBinding((ConstraintLayout) rootView, constraintLayout5,
          imageView3, lidTvToastNoConnection, otpVerifyClLoader, otpVerifyOvView, otpVerifyTvResend,
          otpVerifyTvSubmit);
    }
    // Turns the numeric id into its package:id/name form, so a missing submit view is reported as
    // ...:id/otpVerify_tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
