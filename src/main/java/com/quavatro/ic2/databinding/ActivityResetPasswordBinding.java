/*
 * Holds typed references to the views of the reset-password layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds R.layout.activity_reset_password
 * and hands the root to bind. bind looks up each required child by ID and only then calls the
 * private constructor with all of them. Because bind throws before construction if any lookup
 * returns null, every public field of a built instance refers to a view in that tree, and getRoot
 * returns the same view that was passed to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

@SuppressWarnings("ALL")
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final ConstraintLayout resetPassClLoader;

  @NonNull
  public final EditText resetPassEdtCnPass;

  @NonNull
  public final EditText resetPassEdtNewPass;

  @NonNull
  public final TextView resetPassTvChange;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline8, @NonNull ImageView imageView3,
      @NonNull TextView lidTvToastNoConnection, @NonNull ConstraintLayout resetPassClLoader,
      @NonNull EditText resetPassEdtCnPass, @NonNull EditText resetPassEdtNewPass,
      @NonNull TextView resetPassTvChange) {
    this.rootView = rootView;
    this.guideline8 = guideline8;
    this.imageView3 = imageView3;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.resetPassClLoader = resetPassClLoader;
    this.resetPassEdtCnPass = resetPassEdtCnPass;
    this.resetPassEdtNewPass = resetPassEdtNewPass;
    this.resetPassTvChange = resetPassTvChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root is neither attached nor given layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with true the inflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so when a null result breaks out of the labeled block
    // this variable holds the first absent view in lookup order, which is sorted by ID name.
    int id;
    missingId: {
      id = R.id.guideline8;
      // findChildViewById searches the root's descendants; a view of another class under this ID
      // makes this assignment throw ClassCastException instead of breaking out.
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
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

      id = R.id.resetPass_cl_loader;
      ConstraintLayout resetPassClLoader = ViewBindings.findChildViewById(rootView, id);
      if (resetPassClLoader == null) {
        break missingId;
      }

      id = R.id.resetPass_edt_cnPass;
      EditText resetPassEdtCnPass = ViewBindings.findChildViewById(rootView, id);
      if (resetPassEdtCnPass == null) {
        break missingId;
      }

      id = R.id.resetPass_edt_newPass;
      EditText resetPassEdtNewPass = ViewBindings.findChildViewById(rootView, id);
      if (resetPassEdtNewPass == null) {
        break missingId;
      }

      id = R.id.resetPass_tv_change;
      TextView resetPassTvChange = ViewBindings.findChildViewById(rootView, id);
      if (resetPassTvChange == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, guideline8, imageView3,
          lidTvToastNoConnection, resetPassClLoader, resetPassEdtCnPass, resetPassEdtNewPass,
          resetPassTvChange);
    }
    // Turns the numeric ID into its resource name, so an absent guideline8 yields a message ending
    // in id/guideline8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
