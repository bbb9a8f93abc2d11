/*
 * Binds the dialog_progress_custom layout, a ConstraintLayout root with a single required
 * ImageView. With only one child to find, bind needs no labelled block. It checks the one lookup
 * directly and throws if the view is missing.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class DialogProgressCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogPrgrss;

  private DialogProgressCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogPrgrss) {
    this.rootView = rootView;
    this.dialogPrgrss = dialogPrgrss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated root. A true attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_progress_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressCustomBinding bind(@NonNull View rootView) {
    // With a single lookup, id never changes, so the error message always names dialog_prgrss.
    int id = R.id.dialog_prgrss;
    ImageView dialogPrgrss = ViewBindings.findChildViewById(rootView, id);
    if (dialogPrgrss == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Built only after the lookup succeeded. The cast requires a ConstraintLayout root.
    return new DialogProgressCustomBinding((ConstraintLayout) rootView, dialogPrgrss);
  }
}
