/*
 * Binds the views of the list_item_feedback_sender row to final public fields. inflate creates the
 * row, attaching it by hand only when asked, then calls bind. bind looks up twelve children by id
 * in the order they are declared and builds the object through the private constructor, or throws
 * naming the first id it could not find. The root is kept as a ConstraintLayout and returned
 * unchanged by getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.google.android.material.chip.ChipGroup;

public final class ListItemFeedbackSenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GV1 and guideline3 are layout guidelines; they are still required, so bind fails if either id
   * is absent.
   */
  @NonNull
  public final Guideline GV1;

  @NonNull
  public final TextView SenderName;

  @NonNull
  public final TextView SenderName1;

  @NonNull
  public final ConstraintLayout cnlMsg;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ChipGroup itemFBSCgImages;

  @NonNull
  public final ConstraintLayout itemFBSClImages;

  @NonNull
  public final TextView itemFBSTvMsg;

  @NonNull
  public final ImageView ivSenderPointer;

  /**
   * Typed as RelativeLayout, while the receiver row binds the same id name to a RoundedImageView.
   * Each binding only matches its own layout, so the two rows are not interchangeable.
   */
  @NonNull
  public final RelativeLayout roundedImageView;

  @NonNull
  public final RelativeLayout roundedImageView1;

  @NonNull
  public final TextView userMsgTime;

  /**
   * Reached only from bind, once all twelve lookups have returned non-null views.
   */
  private ListItemFeedbackSenderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline GV1,
      @NonNull TextView SenderName, @NonNull TextView SenderName1, @NonNull ConstraintLayout cnlMsg,
      @NonNull Guideline guideline3, @NonNull ChipGroup itemFBSCgImages,
      @NonNull ConstraintLayout itemFBSClImages, @NonNull TextView itemFBSTvMsg,
      @NonNull ImageView ivSenderPointer, @NonNull RelativeLayout roundedImageView,
      @NonNull RelativeLayout roundedImageView1, @NonNull TextView userMsgTime) {
    this.rootView = rootView;
    this.GV1 = GV1;
    this.SenderName = SenderName;
    this.SenderName1 = SenderName1;
    this.cnlMsg = cnlMsg;
    this.guideline3 = guideline3;
    this.itemFBSCgImages = itemFBSCgImages;
    this.itemFBSClImages = itemFBSClImages;
    this.itemFBSTvMsg = itemFBSTvMsg;
    this.ivSenderPointer = ivSenderPointer;
    this.roundedImageView = roundedImageView;
    this.roundedImageView1 = roundedImageView1;
    this.userMsgTime = userMsgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedbackSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the row is not attached, and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedbackSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the row root itself. The manual
    // addView below gives the same attachment when requested.
    View root = inflater.inflate(R.layout.list_item_feedback_sender, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of list_item_feedback_sender, because it is cast to ConstraintLayout
   * when the binding is built.
   */
  @NonNull
  public static ListItemFeedbackSenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw below with id set to the missing view.
    // For example, if Sender_name1 is absent, GV1 and Sender_name have already been found and id
    // holds R.id.Sender_name1.
    missingId: {
      id = R.id.GV1;
      Guideline GV1 = ViewBindings.findChildViewById(rootView, id);
      if (GV1 == null) {
        break missingId;
      }

      id = R.id.Sender_name;
      TextView SenderName = ViewBindings.findChildViewById(rootView, id);
      if (SenderName == null) {
        break missingId;
      }

      id = R.id.Sender_name1;
      TextView SenderName1 = ViewBindings.findChildViewById(rootView, id);
      if (SenderName1 == null) {
        break missingId;
      }

      id = R.id.cnl_msg;
      ConstraintLayout cnlMsg = ViewBindings.findChildViewById(rootView, id);
      if (cnlMsg == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.itemFBS_cg_images;
      ChipGroup itemFBSCgImages = ViewBindings.findChildViewById(rootView, id);
      if (itemFBSCgImages == null) {
        break missingId;
      }

      id = R.id.itemFBS_cl_images;
      ConstraintLayout itemFBSClImages = ViewBindings.findChildViewById(rootView, id);
      if (itemFBSClImages == null) {
        break missingId;
      }

      id = R.id.itemFBS_tv_msg;
      TextView itemFBSTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemFBSTvMsg == null) {
        break missingId;
      }

      id = R.id.ivSenderPointer;
      ImageView ivSenderPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderPointer == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      RelativeLayout roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.roundedImageView1;
      RelativeLayout roundedImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView1 == null) {
        break missingId;
      }

      id = R.id.userMsgTime;
      TextView userMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (userMsgTime == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ListItemFeedbackSenderBinding((ConstraintLayout) rootView, GV1, SenderName,
          SenderName1, cnlMsg, guideline3, itemFBSCgImages, itemFBSClImages, itemFBSTvMsg,
          ivSenderPointer, roundedImageView, roundedImageView1, userMsgTime);
    }
    // Resolves id to its resource name for the message; id is always the last one assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    // All views are required, so a single missing one aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
