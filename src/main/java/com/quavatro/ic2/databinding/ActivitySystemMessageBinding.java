/*
 * Wraps the views of the activity_system_message layout in one object with a typed, non-null field
 * for each of its twelve children. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks the children up by id in a fixed order, then either constructs the
 * binding or throws, naming the first id it could not find. An instance holds only final
 * references and never looks views up again.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

/**
 * The constructor is private and only bind calls it, after every lookup has passed, so an instance
 * never holds a null field.
 */
public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LayoutBottomNavigationBinding include6;

  @NonNull
  public final ConstraintLayout sysMessageClReply;

  @NonNull
  public final ImageView sysMessageIvBack;

  @NonNull
  public final RelativeLayout sysMessageRlTitleBar;

  @NonNull
  public final TextView sysMessageTvMessage;

  @NonNull
  public final TextView sysMessageTvReply;

  @NonNull
  public final TextView sysMessageTvTitle;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final View view0;

  @NonNull
  public final View view17;

  /**
   * Stores views that bind has already found and null-checked, without checking them again.
   */
  private ActivitySystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LayoutBottomNavigationBinding include6,
      @NonNull ConstraintLayout sysMessageClReply, @NonNull ImageView sysMessageIvBack,
      @NonNull RelativeLayout sysMessageRlTitleBar, @NonNull TextView sysMessageTvMessage,
      @NonNull TextView sysMessageTvReply, @NonNull TextView sysMessageTvTitle,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull View view0,
      @NonNull View view17) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.include6 = include6;
    this.sysMessageClReply = sysMessageClReply;
    this.sysMessageIvBack = sysMessageIvBack;
    this.sysMessageRlTitleBar = sysMessageRlTitleBar;
    this.sysMessageTvMessage = sysMessageTvMessage;
    this.sysMessageTvReply = sysMessageTvReply;
    this.sysMessageTvTitle = sysMessageTvTitle;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.view0 = view0;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the top of the tree all the fields
    // belong to.
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with true it would return the parent instead
    // of the layout root, and bind needs the root. The parent is still passed so the inflater can
    // derive the root's layout params.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the id just tried, so only the first
    // absent view in this order is reported. For example, if sysMessage_tv_reply is missing, the
    // lookups from sysMessage_tv_title through view17 never run.
    missingId: {
      id = R.id.constraintLayout2;
      // findChildViewById searches below rootView and yields null when no view there has this id.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.include6;
      View include6 = ViewBindings.findChildViewById(rootView, id);
      if (include6 == null) {
        break missingId;
      }
      LayoutBottomNavigationBinding binding_include6 = LayoutBottomNavigationBinding.bind(include6);

      id = R.id.sysMessage_cl_reply;
      ConstraintLayout sysMessageClReply = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageClReply == null) {
        break missingId;
      }

      id = R.id.sysMessage_iv_back;
      ImageView sysMessageIvBack = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageIvBack == null) {
        break missingId;
      }

      id = R.id.sysMessage_rl_titleBar;
      RelativeLayout sysMessageRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageRlTitleBar == null) {
        break missingId;
      }

      id = R.id.sysMessage_tv_message;
      TextView sysMessageTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageTvMessage == null) {
        break missingId;
      }

      id = R.id.sysMessage_tv_reply;
      TextView sysMessageTvReply = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageTvReply == null) {
        break missingId;
      }

      id = R.id.sysMessage_tv_title;
      TextView sysMessageTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageTvTitle == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after every
      // lookup succeeds, so a different root type fails here with ClassCastException rather than
      // the missing-view message.
      return new ActivitySystemMessageBinding((ConstraintLayout) rootView, constraintLayout2,
          binding_include6, sysMessageClReply, sysMessageIvBack, sysMessageRlTitleBar,
          sysMessageTvMessage, sysMessageTvReply, sysMessageTvTitle, textView7, textView8, view0,
          view17);
    }
    // The name comes back in package:type/entry form, for example com.quavatro.ic2:id/view17 when
    // view17 is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
