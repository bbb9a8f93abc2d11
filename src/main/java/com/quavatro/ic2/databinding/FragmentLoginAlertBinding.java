/*
 * Binds the fragment_login_alert layout: an ImageView and two TextViews under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind. bind resolves the three ids in order
 * and either constructs the binding or throws a NullPointerException naming the first missing id.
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

public final class FragmentLoginAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frameContainer;

  @NonNull
  public final TextView lwEmailTvLogin;

  @NonNull
  public final TextView tvSignUp;

  private FragmentLoginAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frameContainer, @NonNull TextView lwEmailTvLogin,
      @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.lwEmailTvLogin = lwEmailTvLogin;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the new root, which bind requires.
    // Attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame_container id is read as an ImageView, so the element in the layout must be an
      // ImageView or a subclass, or the assignment throws a ClassCastException.
      id = R.id.frame_container;
      ImageView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lwEmail_tv_login;
      TextView lwEmailTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (lwEmailTvLogin == null) {
        break missingId;
      }

      // Checked last, so if both text views are missing, the error names lwEmail_tv_login.
      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires a ConstraintLayout root.
      return new FragmentLoginAlertBinding((ConstraintLayout) rootView, frameContainer,
          lwEmailTvLogin, tvSignUp);
    }
    // getResourceName converts the last id tried into its package:type/entry name, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
