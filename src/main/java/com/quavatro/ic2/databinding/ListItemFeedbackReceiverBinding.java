/*
 * Holds typed references to the views of the list_item_feedback_receiver row so callers can reach
 * them without repeated lookups. Either inflate overload builds the row and hands its root to
 * bind, which finds each required child by id and passes them all to the private constructor. bind
 * can also be called on a root that was inflated elsewhere, such as a recycled row. Every field is
 * final and set once, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.skyfishjy.library.RippleBackground;

public final class ListItemFeedbackReceiverBinding implements ViewBinding {
  /**
   * Root of the row; mainLayoutReceiver is taken from this same object in bind, so both names
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final TextView quavatroImgTime;

  @NonNull
  public final TextView quavatroMsgTime;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout cnlMsg;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final RoundedImageView itemFBRIvThumb;

  @NonNull
  public final LinearLayout itemFBRLlRipple;

  @NonNull
  public final RippleBackground itemFBRRbRipple;

  @NonNull
  public final TextView itemFBRTvMsg;

  @NonNull
  public final TextView itemFBRTvPercentage;

  @NonNull
  public final ImageView ivReceiverPointer;

  /**
   * Not found by id: bind casts the root itself, so this is always the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayoutReceiver;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final RoundedImageView thumbFirstImage;

  /**
   * Only reached from bind after every lookup has succeeded, so none of the arguments is null.
   */
  private ListItemFeedbackReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFullScreen, @NonNull TextView quavatroImgTime,
      @NonNull TextView quavatroMsgTime, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout cnlMsg, @NonNull Guideline guideline6,
      @NonNull RoundedImageView itemFBRIvThumb, @NonNull LinearLayout itemFBRLlRipple,
      @NonNull RippleBackground itemFBRRbRipple, @NonNull TextView itemFBRTvMsg,
      @NonNull TextView itemFBRTvPercentage, @NonNull ImageView ivReceiverPointer,
      @NonNull ConstraintLayout mainLayoutReceiver, @NonNull RoundedImageView roundedImageView,
      @NonNull RoundedImageView thumbFirstImage) {
    this.rootView = rootView;
    this.btnFullScreen = btnFullScreen;
    this.quavatroImgTime = quavatroImgTime;
    this.quavatroMsgTime = quavatroMsgTime;
    this.clImage = clImage;
    this.cnlMsg = cnlMsg;
    this.guideline6 = guideline6;
    this.itemFBRIvThumb = itemFBRIvThumb;
    this.itemFBRLlRipple = itemFBRLlRipple;
    this.itemFBRRbRipple = itemFBRRbRipple;
    this.itemFBRTvMsg = itemFBRTvMsg;
    this.itemFBRTvPercentage = itemFBRTvPercentage;
    this.ivReceiverPointer = ivReceiverPointer;
    this.mainLayoutReceiver = mainLayoutReceiver;
    this.roundedImageView = roundedImageView;
    this.thumbFirstImage = thumbFirstImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params have no container to be resolved against, and
   * nothing is attached.
   */
  @NonNull
  public static ListItemFeedbackReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedbackReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root rather than the parent; attaching is
    // done by hand below. The parent is still passed so layout params can be built for it.
    View root = inflater.inflate(R.layout.list_item_feedback_receiver, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: it is cast to ConstraintLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  public static ListItemFeedbackReceiverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block is an early exit. A failed lookup breaks out with id still holding that
    // view's id, and only a run where every view is found reaches the return inside. For example,
    // if btnFullScreen and quavatroImgTime are found but quavatroMsgTime is not, control leaves
    // here with id equal to R.id.quavatroMsgTime.
    missingId: {
      id = R.id.btnFullScreen;
      ImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.quavatroImgTime;
      TextView quavatroImgTime = ViewBindings.findChildViewById(rootView, id);
      if (quavatroImgTime == null) {
        break missingId;
      }

      id = R.id.quavatroMsgTime;
      TextView quavatroMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (quavatroMsgTime == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cnl_msg;
      ConstraintLayout cnlMsg = ViewBindings.findChildViewById(rootView, id);
      if (cnlMsg == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.itemFBR_iv_thumb;
      RoundedImageView itemFBRIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRIvThumb == null) {
        break missingId;
      }

      id = R.id.itemFBR_ll_ripple;
      LinearLayout itemFBRLlRipple = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRLlRipple == null) {
        break missingId;
      }

      id = R.id.itemFBR_rb_ripple;
      RippleBackground itemFBRRbRipple = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRRbRipple == null) {
        break missingId;
      }

      id = R.id.itemFBR_tv_msg;
      TextView itemFBRTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRTvMsg == null) {
        break missingId;
      }

      id = R.id.itemFBR_tv_percentage;
      TextView itemFBRTvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRTvPercentage == null) {
        break missingId;
      }

      id = R.id.ivReceiverPointer;
      ImageView ivReceiverPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverPointer == null) {
        break missingId;
      }

      // The root is this layout's main container, so it is cast instead of searched for. id is
      // left unchanged, so a later failure still reports the correct view.
      ConstraintLayout mainLayoutReceiver = (ConstraintLayout) rootView;

      id = R.id.roundedImageView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.thumb_first_image;
      RoundedImageView thumbFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbFirstImage == null) {
        break missingId;
      }

      return new ListItemFeedbackReceiverBinding((ConstraintLayout) rootView, btnFullScreen,
          quavatroImgTime, quavatroMsgTime, clImage, cnlMsg, guideline6, itemFBRIvThumb, itemFBRLlRipple,
          itemFBRRbRipple, itemFBRTvMsg, itemFBRTvPercentage, ivReceiverPointer, mainLayoutReceiver,
          roundedImageView, thumbFirstImage);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
