/*
 * Binds the activity_video_clip_selection layout, whose root is a LinearLayout holding a
 * RecyclerView and a TextView. inflate creates the tree and delegates to bind. bind resolves both
 * ids in order and throws a NullPointerException naming the first one that is absent.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ActivityVideoClipSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView textView;

  /**
   * Both children are required, so neither field can be null once construction succeeds.
   */
  private ActivityVideoClipSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideos, @NonNull TextView textView) {
    this.rootView = rootView;
    this.rvVideos = rvVideos;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoClipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoClipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. A null parent means
    // the root's layout_ attributes are not turned into layout params.
    View root = inflater.inflate(R.layout.activity_video_clip_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoClipSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rv_videos id is also looked up by another binding. Ids are shared across the app's
      // resources, but this search covers only this root's own tree.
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

      // The cast assumes the layout root is a LinearLayout; any other root class throws a
      // ClassCastException.
      return new ActivityVideoClipSelectionBinding((LinearLayout) rootView, rvVideos, textView);
    }
    // Here id holds either R.id.rv_videos or R.id.textView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
