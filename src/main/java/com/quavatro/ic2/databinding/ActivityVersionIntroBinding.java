/*
 * Binds the activity_version_intro layout. It looks up a title text and a button text under a
 * ConstraintLayout root and exposes them as final fields. The inflate overloads build the layout
 * and then call bind. bind either returns an instance or throws, naming the first missing id.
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

public final class ActivityVersionIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView versionIntroTvButton;

  private ActivityVersionIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle, @NonNull TextView versionIntroTvButton) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.versionIntroTvButton = versionIntroTvButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root rather than the parent.
    // Attaching, when requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_version_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found. textTitle is checked before versionIntro_tv_button.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.versionIntro_tv_button;
      TextView versionIntroTvButton = ViewBindings.findChildViewById(rootView, id);
      if (versionIntroTvButton == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityVersionIntroBinding((ConstraintLayout) rootView, textTitle,
          versionIntroTvButton);
    }
    // For instance, if only versionIntro_tv_button is missing, id still holds that id here, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
