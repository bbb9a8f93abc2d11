/*
 * Binds the list_item_contact_us_system_messages layout, holding its date-time text, message text
 * and a dot view as final fields with the ConstraintLayout root. inflate builds the tree and hands
 * it to bind. bind looks the three children up in order and either returns a complete binding or
 * throws a NullPointerException naming the first absent id.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ListItemContactUsSystemMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContactTvDateTime;

  @NonNull
  public final TextView itemContactTvMessage;

  /**
   * Held as a plain View, so any view class in the layout satisfies the lookup. Callers get only
   * View methods on it without a further cast.
   */
  @NonNull
  public final View itemContactVDot;

  /**
   * The constructor is private and reached only from bind, after every argument has been checked
   * for null.
   */
  private ListItemContactUsSystemMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContactTvDateTime, @NonNull TextView itemContactTvMessage,
      @NonNull View itemContactVDot) {
    this.rootView = rootView;
    this.itemContactTvDateTime = itemContactTvDateTime;
    this.itemContactTvMessage = itemContactTvMessage;
    this.itemContactVDot = itemContactVDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactUsSystemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactUsSystemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the row's own root, which bind
    // needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_contact_us_system_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactUsSystemMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as date-time, message, then dot. If the message text is absent, id holds
    // R.id.itemContact_tv_message, the dot is never searched, and the exception names that id.
    missingId: {
      id = R.id.itemContact_tv_dateTime;
      TextView itemContactTvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemContactTvDateTime == null) {
        break missingId;
      }

      id = R.id.itemContact_tv_message;
      TextView itemContactTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemContactTvMessage == null) {
        break missingId;
      }

      id = R.id.itemContact_v_dot;
      // Because the target type is View, this lookup can fail only when no view under rootView has
      // the id, never by class mismatch.
      View itemContactVDot = ViewBindings.findChildViewById(rootView, id);
      if (itemContactVDot == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a ConstraintLayout root.
      return new ListItemContactUsSystemMessagesBinding((ConstraintLayout) rootView,
          itemContactTvDateTime, itemContactTvMessage, itemContactVDot);
    }
    // Only a break reaches this point, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
