/*
 * Wraps the view tree of the activity_chat_history layout, following the same inflate-then-bind
 * path as the chat binding but for a smaller set of views. bind looks up each required ID below
 * the root in declaration order, stops at the first one that is missing and throws a
 * NullPointerException naming it. Otherwise it passes the views, together with the root cast to
 * ConstraintLayout, to the private constructor.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.otaliastudios.zoom.ZoomImageView;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView clImage;

  @NonNull
  public final ConstraintLayout diFullScreen;

  @NonNull
  public final ImageView feedbackOnBack;

  @NonNull
  public final ImageView fullScreenImageBack;

  @NonNull
  public final ImageView newVersionImage;

  @NonNull
  public final ImageView normalImg;

  @NonNull
  public final RecyclerView rvChatHistory;

  @NonNull
  public final ZoomImageView thumbFirstImage;

  @NonNull
  public final ConstraintLayout userChatHistoryTitleBar;

  @NonNull
  public final View view0;

  /**
   * Stores the views exactly as bind found them; every field's non-null promise depends on bind's
   * checks having passed first.
   */
  private ActivityChatHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull CardView clImage, @NonNull ConstraintLayout diFullScreen,
      @NonNull ImageView feedbackOnBack, @NonNull ImageView fullScreenImageBack,
      @NonNull ImageView newVersionImage, @NonNull ImageView normalImg,
      @NonNull RecyclerView rvChatHistory, @NonNull ZoomImageView thumbFirstImage,
      @NonNull ConstraintLayout userChatHistoryTitleBar, @NonNull View view0) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clImage = clImage;
    this.diFullScreen = diFullScreen;
    this.feedbackOnBack = feedbackOnBack;
    this.fullScreenImageBack = fullScreenImageBack;
    this.newVersionImage = newVersionImage;
    this.normalImg = normalImg;
    this.rvChatHistory = rvChatHistory;
    this.thumbFirstImage = thumbFirstImage;
    this.userChatHistoryTitleBar = userChatHistoryTitleBar;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that after a break it names the missing view; a missing
    // rv_chat_history, for instance, leaves id at R.id.rv_chat_history, and the later lookups
    // never run.
    missingId: {
      id = R.id.btnClose;
      // The generic lookup casts to ImageView on assignment, so a view with this ID but of another
      // class throws ClassCastException here.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clImage;
      CardView clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.di_fullScreen;
      ConstraintLayout diFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (diFullScreen == null) {
        break missingId;
      }

      id = R.id.feedback_on_back;
      ImageView feedbackOnBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOnBack == null) {
        break missingId;
      }

      id = R.id.fullScreenImageBack;
      ImageView fullScreenImageBack = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageBack == null) {
        break missingId;
      }

      id = R.id.newVersionImage;
      ImageView newVersionImage = ViewBindings.findChildViewById(rootView, id);
      if (newVersionImage == null) {
        break missingId;
      }

      id = R.id.normalImg;
      ImageView normalImg = ViewBindings.findChildViewById(rootView, id);
      if (normalImg == null) {
        break missingId;
      }

      id = R.id.rv_chat_history;
      RecyclerView rvChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvChatHistory == null) {
        break missingId;
      }

      id = R.id.thumb_first_image;
      ZoomImageView thumbFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbFirstImage == null) {
        break missingId;
      }

      id = R.id.user_chat_history_titleBar;
      ConstraintLayout userChatHistoryTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (userChatHistoryTitleBar == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // Unlike the chat binding, no field besides rootView holds the root; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChatHistoryBinding((ConstraintLayout) rootView, btnClose, clImage,
          diFullScreen, feedbackOnBack, fullScreenImageBack, newVersionImage, normalImg,
          rvChatHistory, thumbFirstImage, userChatHistoryTitleBar, view0);
    }
    // Turns the failing numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
