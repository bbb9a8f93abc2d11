/*
 * Gives typed access to the views of the activity_permissions layout: a title bar with a back
 * image, four Switch controls, several text views and a plain view. Both inflate overloads build
 * the tree from that layout and end in bind. bind resolves fifteen child ids one after another;
 * the first id it fails to find stops the search, and a NullPointerException names that id. After
 * every id is found, the root is cast to ConstraintLayout and all views are handed to the private
 * constructor.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

/**
 * Instances come only from bind, because the constructor is private. Each binding refers to one
 * inflated tree, so a second inflate gives a separate, unrelated set of views.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView permissionsIvBack;

  @NonNull
  public final ConstraintLayout permissionsRlTitleBar;

  /**
   * This is one of four fields typed as android.widget.Switch. A layout that puts a different
   * switch class under any of these ids fails the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final Switch permissionsSwAGallery;

  @NonNull
  public final Switch permissionsSwEAudio;

  @NonNull
  public final Switch permissionsSwECamera;

  @NonNull
  public final Switch permissionsSwELocation;

  @NonNull
  public final TextView permissionsTvTitle;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  /**
   * Typed as plain View, so any class satisfies the lookup for view0; bind checks only that the id
   * is present.
   */
  @NonNull
  public final View view0;

  /**
   * Parameters arrive by position in field order. Seven of them are TextView and four are Switch,
   * so swapping two arguments of the same type still compiles but binds the wrong views to fields.
   */
  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView permissionsIvBack, @NonNull ConstraintLayout permissionsRlTitleBar,
      @NonNull Switch permissionsSwAGallery, @NonNull Switch permissionsSwEAudio,
      @NonNull Switch permissionsSwECamera, @NonNull Switch permissionsSwELocation,
      @NonNull TextView permissionsTvTitle, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull View view0) {
    this.rootView = rootView;
    this.permissionsIvBack = permissionsIvBack;
    this.permissionsRlTitleBar = permissionsRlTitleBar;
    this.permissionsSwAGallery = permissionsSwAGallery;
    this.permissionsSwEAudio = permissionsSwEAudio;
    this.permissionsSwECamera = permissionsSwECamera;
    this.permissionsSwELocation = permissionsSwELocation;
    this.permissionsTvTitle = permissionsTvTitle;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own root view. Attaching is done
    // separately below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id, so a break leaves id naming the first missing view, in
    // field order. For example, if permissions_sw_eAudio and textView15 are both absent, the error
    // reports permissions_sw_eAudio and stops there.
    missingId: {
      id = R.id.permissions_iv_back;
      ImageView permissionsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (permissionsIvBack == null) {
        break missingId;
      }

      id = R.id.permissions_rl_titleBar;
      ConstraintLayout permissionsRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRlTitleBar == null) {
        break missingId;
      }

      id = R.id.permissions_sw_aGallery;
      Switch permissionsSwAGallery = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSwAGallery == null) {
        break missingId;
      }

      id = R.id.permissions_sw_eAudio;
      Switch permissionsSwEAudio = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSwEAudio == null) {
        break missingId;
      }

      id = R.id.permissions_sw_eCamera;
      Switch permissionsSwECamera = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSwECamera == null) {
        break missingId;
      }

      id = R.id.permissions_sw_eLocation;
      Switch permissionsSwELocation = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSwELocation == null) {
        break missingId;
      }

      id = R.id.permissions_tv_title;
      TextView permissionsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTvTitle == null) {
        break missingId;
      }

      // textView11 to textView17 each need their own id in the layout. A missing one aborts bind
      // just like a missing control does.
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast here is the last
      // check that can fail.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, permissionsIvBack,
          permissionsRlTitleBar, permissionsSwAGallery, permissionsSwEAudio, permissionsSwECamera,
          permissionsSwELocation, permissionsTvTitle, textView11, textView12, textView13, textView14,
          textView15, textView16, textView17, view0);
    }
    // getResourceName maps the integer id to package:id/name, such as
    // ...:id/permissions_sw_eCamera, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
