/*
 * Binds the fragment_bottom_sheet_dialog layout under a RelativeLayout root. Its children include
 * an ImageView, a RippleBackground inside a LinearLayout, a percentage TextView, a RecyclerView
 * and another TextView. inflate creates the tree and calls bind. bind resolves six ids in order
 * and either constructs the binding or throws, naming the first missing id. Several ids here
 * (dialog_prgrss, rv_videos, textView) are also used by other layouts. Each bind searches only its
 * own root, so matching names never mix views from different trees.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Instances come only from inflate or bind. All six child fields are final and non-null once
 * built.
 */
public final class FragmentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogPrgrss;

  @NonNull
  public final LinearLayout itemFBRLlRipple;

  /**
   * A RippleBackground from its own library. The layout must declare that class under this id, or
   * the typed assignment in bind throws.
   */
  @NonNull
  public final RippleBackground itemFBRRbRipple;

  @NonNull
  public final TextView itemFBRTvPercentage;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView textView;

  private FragmentBottomSheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogPrgrss, @NonNull LinearLayout itemFBRLlRipple,
      @NonNull RippleBackground itemFBRRbRipple, @NonNull TextView itemFBRTvPercentage,
      @NonNull RecyclerView rvVideos, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dialogPrgrss = dialogPrgrss;
    this.itemFBRLlRipple = itemFBRLlRipple;
    this.itemFBRRbRipple = itemFBRRbRipple;
    this.itemFBRTvPercentage = itemFBRTvPercentage;
    this.rvVideos = rvVideos;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params. The view is added to it separately, so
    // the returned value is always the new root.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: a null lookup breaks out to the error path, and only a full set of six
    // views reaches the constructor call.
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view being searched for when the
      // break happens.
      id = R.id.dialog_prgrss;
      ImageView dialogPrgrss = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrgrss == null) {
        break missingId;
      }

      id = R.id.itemFBR_ll_ripple;
      LinearLayout itemFBRLlRipple = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRLlRipple == null) {
        break missingId;
      }

      id = R.id.itemFBR_rb_ripple;
      // findChildViewById searches inside rootView. A view under this id that is not a
      // RippleBackground fails with a ClassCastException here, not with the missing-id error.
      RippleBackground itemFBRRbRipple = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRRbRipple == null) {
        break missingId;
      }

      id = R.id.itemFBR_tv_percentage;
      TextView itemFBRTvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (itemFBRTvPercentage == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The arguments follow constructor order, and the three TextView and ImageView slots must
      // not be swapped. The cast requires the layout root to be a RelativeLayout.
      return new FragmentBottomSheetDialogBinding((RelativeLayout) rootView, dialogPrgrss,
          itemFBRLlRipple, itemFBRRbRipple, itemFBRTvPercentage, rvVideos, textView);
    }
    // For example, if the four ripple and progress views exist but rv_videos does not, id is
    // R.id.rv_videos, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
