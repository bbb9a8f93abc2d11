/*
 * Gives typed access to the views of the activity_privacy_policy layout, including a WebView.
 * inflate builds the tree from that layout and hands its root to bind. bind finds four child views
 * by id, and takes the root itself as one of the fields. If an id is missing, bind throws a
 * NullPointerException that names the first id not found.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privacyIvBack;

  @NonNull
  public final ConstraintLayout privacyRlTitleBar;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout privacyTop;

  @NonNull
  public final TextView privacyTvTitle;

  /**
   * A WebView from android.webkit; bind only locates it and sets nothing on it.
   */
  @NonNull
  public final WebView privacyWvPage;

  @NonNull
  public final View view0;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privacyIvBack, @NonNull ConstraintLayout privacyRlTitleBar,
      @NonNull ConstraintLayout privacyTop, @NonNull TextView privacyTvTitle,
      @NonNull WebView privacyWvPage, @NonNull View view0) {
    this.rootView = rootView;
    this.privacyIvBack = privacyIvBack;
    this.privacyRlTitleBar = privacyRlTitleBar;
    this.privacyTop = privacyTop;
    this.privacyTvTitle = privacyTvTitle;
    this.privacyWvPage = privacyWvPage;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, so breaking out leaves it on the missing view for the
    // message after the block.
    missingId: {
      id = R.id.privacy_iv_back;
      ImageView privacyIvBack = ViewBindings.findChildViewById(rootView, id);
      if (privacyIvBack == null) {
        break missingId;
      }

      id = R.id.privacy_rl_titleBar;
      ConstraintLayout privacyRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (privacyRlTitleBar == null) {
        break missingId;
      }

      // The root stands for privacyTop, so no id check is done for it. Because this cast runs
      // mid-sequence, a root that is not a ConstraintLayout throws ClassCastException here, before
      // privacy_tv_title is searched.
      ConstraintLayout privacyTop = (ConstraintLayout) rootView;

      id = R.id.privacy_tv_title;
      TextView privacyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTvTitle == null) {
        break missingId;
      }

      id = R.id.privacy_wv_page;
      WebView privacyWvPage = ViewBindings.findChildViewById(rootView, id);
      if (privacyWvPage == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // rootView and privacyTop receive the same object.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, privacyIvBack,
          privacyRlTitleBar, privacyTop, privacyTvTitle, privacyWvPage, view0);
    }
    // Only reached via a break. getResourceName gives a readable form such as
    // ...:id/privacy_wv_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
