/*
 * Gives typed, non-null access to the 34 child views of the activity_user layout, plus its
 * ConstraintLayout root, through one object. A caller either inflates the layout with one of the
 * inflate overloads, which passes the new root to bind, or calls bind on a tree it already has.
 * bind looks each view up by id in a fixed order, and the first id it cannot find ends the lookups
 * and is thrown back by resource name. A built instance holds only final references and does no
 * further work; views are not looked up again after construction.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

/**
 * Construction goes through bind only, because the constructor is private, so an instance never
 * exists with a null field.
 */
public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four Guideline fields, and centerLine below, are fetched and null-checked like ordinary
   * children, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline GH1;

  @NonNull
  public final Guideline GH3;

  @NonNull
  public final Guideline GV1;

  @NonNull
  public final Guideline GV2;

  @NonNull
  public final ImageView btnPhoto;

  @NonNull
  public final FrameLayout btnVideo;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgLive;

  /**
   * This entry is held as a plain ConstraintLayout rather than as a nested binding, so any views
   * inside it are not exposed as fields of this class.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ConstraintLayout lbnIvFeedback;

  @NonNull
  public final ImageView lbnIvUser;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout tp3;

  @NonNull
  public final LinearLayout tp4;

  @NonNull
  public final ImageView userIvBack;

  @NonNull
  public final RelativeLayout userRlTitleBar;

  @NonNull
  public final LinearLayout userTvContactUs;

  @NonNull
  public final LinearLayout userTvLogout;

  @NonNull
  public final TextView userTvLogoutUseremail;

  @NonNull
  public final TextView userTvLogoutUsername;

  @NonNull
  public final LinearLayout userTvPermissions;

  @NonNull
  public final LinearLayout userTvPrivacy;

  @NonNull
  public final TextView userTvTitle;

  @NonNull
  public final LinearLayout userTvUserAnnotation;

  @NonNull
  public final LinearLayout userTvUserTrained;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Receives views that bind has already found and null-checked, in the same order as the fields,
   * and stores them without checking again.
   */
  private ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline GH1,
      @NonNull Guideline GH3, @NonNull Guideline GV1, @NonNull Guideline GV2,
      @NonNull ImageView btnPhoto, @NonNull FrameLayout btnVideo, @NonNull Guideline centerLine,
      @NonNull ImageView imgChat, @NonNull ImageView imgLive, @NonNull ConstraintLayout include,
      @NonNull ConstraintLayout lbnIvFeedback, @NonNull ImageView lbnIvUser,
      @NonNull TextView textChat, @NonNull TextView textVideo, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull LinearLayout tp3,
      @NonNull LinearLayout tp4, @NonNull ImageView userIvBack,
      @NonNull RelativeLayout userRlTitleBar, @NonNull LinearLayout userTvContactUs,
      @NonNull LinearLayout userTvLogout, @NonNull TextView userTvLogoutUseremail,
      @NonNull TextView userTvLogoutUsername, @NonNull LinearLayout userTvPermissions,
      @NonNull LinearLayout userTvPrivacy, @NonNull TextView userTvTitle,
      @NonNull LinearLayout userTvUserAnnotation, @NonNull LinearLayout userTvUserTrained,
      @NonNull View view0, @NonNull View view1, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.GH1 = GH1;
    this.GH3 = GH3;
    this.GV1 = GV1;
    this.GV2 = GV2;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
    this.centerLine = centerLine;
    this.imgChat = imgChat;
    this.imgLive = imgLive;
    this.include = include;
    this.lbnIvFeedback = lbnIvFeedback;
    this.lbnIvUser = lbnIvUser;
    this.textChat = textChat;
    this.textVideo = textVideo;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tp3 = tp3;
    this.tp4 = tp4;
    this.userIvBack = userIvBack;
    this.userRlTitleBar = userRlTitleBar;
    this.userTvContactUs = userTvContactUs;
    this.userTvLogout = userTvLogout;
    this.userTvLogoutUseremail = userTvLogoutUseremail;
    this.userTvLogoutUsername = userTvLogoutUsername;
    this.userTvPermissions = userTvPermissions;
    this.userTvPrivacy = userTvPrivacy;
    this.userTvTitle = userTvTitle;
    this.userTvUserAnnotation = userTvUserAnnotation;
    this.userTvUserTrained = userTvUserTrained;
    this.view0 = view0;
    this.view1 = view1;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, after its cast to ConstraintLayout, so it is the top of the
    // tree the fields belong to.
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater: with true it would return the parent rather
    // than the layout root, and bind must receive the root. The parent is still passed so the
    // inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id left at the id that failed. For
    // example, if tp3 is absent, id equals R.id.tp3 and the lookups from tp4 through view5 never
    // run, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.GH1;
      // findChildViewById searches the views below rootView for this id and yields null when none
      // matches.
      Guideline GH1 = ViewBindings.findChildViewById(rootView, id);
      if (GH1 == null) {
        break missingId;
      }

      id = R.id.GH3;
      Guideline GH3 = ViewBindings.findChildViewById(rootView, id);
      if (GH3 == null) {
        break missingId;
      }

      id = R.id.GV1;
      Guideline GV1 = ViewBindings.findChildViewById(rootView, id);
      if (GV1 == null) {
        break missingId;
      }

      id = R.id.GV2;
      Guideline GV2 = ViewBindings.findChildViewById(rootView, id);
      if (GV2 == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      ImageView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException instead of the missing-view error.
      FrameLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgLive;
      ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      // lbn_iv_feedback is typed ConstraintLayout and lbn_iv_user ImageView even though both names
      // share the iv part; the declared types, not the names, decide what callers can do with
      // them.
      id = R.id.lbn_iv_feedback;
      ConstraintLayout lbnIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvFeedback == null) {
        break missingId;
      }

      id = R.id.lbn_iv_user;
      ImageView lbnIvUser = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvUser == null) {
        break missingId;
      }

      id = R.id.textChat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.textVideo;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tp3;
      LinearLayout tp3 = ViewBindings.findChildViewById(rootView, id);
      if (tp3 == null) {
        break missingId;
      }

      id = R.id.tp4;
      LinearLayout tp4 = ViewBindings.findChildViewById(rootView, id);
      if (tp4 == null) {
        break missingId;
      }

      id = R.id.user_iv_back;
      ImageView userIvBack = ViewBindings.findChildViewById(rootView, id);
      if (userIvBack == null) {
        break missingId;
      }

      id = R.id.user_rl_titleBar;
      RelativeLayout userRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (userRlTitleBar == null) {
        break missingId;
      }

      // Despite the tv in its name this is a LinearLayout, as are the other user_tv_ entries
      // except user_tv_title and the two logout text fields. Only those three are TextViews and
      // accept setText.
      id = R.id.user_tv_contactUs;
      LinearLayout userTvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (userTvContactUs == null) {
        break missingId;
      }

      id = R.id.user_tv_logout;
      LinearLayout userTvLogout = ViewBindings.findChildViewById(rootView, id);
      if (userTvLogout == null) {
        break missingId;
      }

      id = R.id.user_tv_logout_useremail;
      TextView userTvLogoutUseremail = ViewBindings.findChildViewById(rootView, id);
      if (userTvLogoutUseremail == null) {
        break missingId;
      }

      id = R.id.user_tv_logout_username;
      TextView userTvLogoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (userTvLogoutUsername == null) {
        break missingId;
      }

      id = R.id.user_tv_permissions;
      LinearLayout userTvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (userTvPermissions == null) {
        break missingId;
      }

      id = R.id.user_tv_privacy;
      LinearLayout userTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (userTvPrivacy == null) {
        break missingId;
      }

      id = R.id.user_tv_title;
      TextView userTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTvTitle == null) {
        break missingId;
      }

      id = R.id.user_tv_userAnnotation;
      LinearLayout userTvUserAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (userTvUserAnnotation == null) {
        break missingId;
      }

      id = R.id.user_tv_userTrained;
      LinearLayout userTvUserTrained = ViewBindings.findChildViewById(rootView, id);
      if (userTvUserTrained == null) {
        break missingId;
      }

      // Only view0, view1, view4 and view5 are looked up here, so this binding requires no other
      // view-numbered ids from the layout.
      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. It runs only after all 34 lookups
      // succeed, so a different root type surfaces here as ClassCastException rather than as a
      // missing-view error.
      return new ActivityUserBinding((ConstraintLayout) rootView, GH1, GH3, GV1, GV2, btnPhoto,
          btnVideo, centerLine, imgChat, imgLive, include, lbnIvFeedback, lbnIvUser, textChat,
          textVideo, textView2, textView4, textView5, tp3, tp4, userIvBack, userRlTitleBar,
          userTvContactUs, userTvLogout, userTvLogoutUseremail, userTvLogoutUsername,
          userTvPermissions, userTvPrivacy, userTvTitle, userTvUserAnnotation, userTvUserTrained,
          view0, view1, view4, view5);
    }
    // A missing view is reported as a NullPointerException carrying the full resource name, for
    // example com.quavatro.ic2:id/tp4 when tp4 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
