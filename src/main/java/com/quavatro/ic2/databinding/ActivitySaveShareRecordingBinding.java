/*
 * Wraps the save-and-share recording layout in an object with one typed field per required view,
 * including an ExoPlayer PlayerView and an ImageView for a captured image. The inflate overloads
 * build R.layout.activity_save_share_recording and pass its root to bind. bind resolves all eight
 * child IDs in a fixed order and aborts with a NullPointerException naming the first one not
 * found; only after every lookup succeeds does it run the private constructor. A built instance
 * therefore never holds a null view, and its getRoot returns the exact view given to bind.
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
import com.google.android.exoplayer2.ui.PlayerView;

@SuppressWarnings("ALL")
public final class ActivitySaveShareRecordingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCapturedImage;

  @NonNull
  public final ConstraintLayout saveRecClBContainer;

  @NonNull
  public final ImageView saveRecIvBack;

  @NonNull
  public final ImageView saveRecIvSave;

  @NonNull
  public final ImageView saveRecIvShare;

  @NonNull
  public final PlayerView saveRecPvView;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  private ActivitySaveShareRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCapturedImage, @NonNull ConstraintLayout saveRecClBContainer,
      @NonNull ImageView saveRecIvBack, @NonNull ImageView saveRecIvSave,
      @NonNull ImageView saveRecIvShare, @NonNull PlayerView saveRecPvView,
      @NonNull TextView textView19, @NonNull TextView textView20) {
    this.rootView = rootView;
    this.imgCapturedImage = imgCapturedImage;
    this.saveRecClBContainer = saveRecClBContainer;
    this.saveRecIvBack = saveRecIvBack;
    this.saveRecIvSave = saveRecIvSave;
    this.saveRecIvShare = saveRecIvShare;
    this.saveRecPvView = saveRecPvView;
    this.textView19 = textView19;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveShareRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is supplied, so the returned tree has no container
    // and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveShareRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root; with true it would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_save_share_recording, parent, false);
    // When the flag is true the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveShareRecordingBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the ID whose lookup came
    // back null. The block label shares its name with the later message string, but Java keeps
    // labels and variables apart, so the two do not interact.
    int id;
    missingId: {
      id = R.id.img_captured_image;
      ImageView imgCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCapturedImage == null) {
        break missingId;
      }

      id = R.id.saveRec_cl_bContainer;
      ConstraintLayout saveRecClBContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveRecClBContainer == null) {
        break missingId;
      }

      id = R.id.saveRec_iv_back;
      ImageView saveRecIvBack = ViewBindings.findChildViewById(rootView, id);
      if (saveRecIvBack == null) {
        break missingId;
      }

      id = R.id.saveRec_iv_save;
      ImageView saveRecIvSave = ViewBindings.findChildViewById(rootView, id);
      if (saveRecIvSave == null) {
        break missingId;
      }

      id = R.id.saveRec_iv_share;
      ImageView saveRecIvShare = ViewBindings.findChildViewById(rootView, id);
      if (saveRecIvShare == null) {
        break missingId;
      }

      id = R.id.saveRec_pv_view;
      // PlayerView is an ExoPlayer UI view; if the view under this ID were of another class, this
      // assignment would throw ClassCastException rather than produce null.
      PlayerView saveRecPvView = ViewBindings.findChildViewById(rootView, id);
      if (saveRecPvView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed. Argument order must match the constructor's
      // parameters, since several share a type and a swap would still compile.
      return new ActivitySaveShareRecordingBinding((ConstraintLayout) rootView, imgCapturedImage,
          saveRecClBContainer, saveRecIvBack, saveRecIvSave, saveRecIvShare, saveRecPvView,
          textView19, textView20);
    }
    // getResourceName yields a package:type/name string, so an absent textView20 produces a
    // message ending in id/textView20.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
