/*
 * Wraps the view tree of the layout_saved_annotation_main layout and exposes eighteen of its child
 * views as typed, final fields. Both inflate methods build the tree from the layout resource and
 * pass its root to bind. bind looks up each child by id in a fixed order, then either builds an
 * instance holding all of them or throws as soon as one is absent. Callers therefore get either a
 * fully populated object or an exception, never a partly bound one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.quavatro.ic2.widgets.DrawView;

public final class LayoutSavedAnnotationMainBinding implements ViewBinding {
  /**
   * This is the inflated root itself, reached through getRoot. bind casts it to ConstraintLayout,
   * so a layout whose root element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never changes. Each one is non-null
   * because bind calls the constructor only after all eighteen lookups have returned a view.
   */
  @NonNull
  public final Guideline GV;

  @NonNull
  public final ImageView btnAnnotate;

  @NonNull
  public final ImageView btnAnnotate2;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView btnChat2;

  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final ConstraintLayout btnLayoutWithChat;

  @NonNull
  public final ConstraintLayout btnLayoutWithoutAnnotate;

  @NonNull
  public final ConstraintLayout btnLayoutWithoutChat;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ConstraintLayout lSABSCvTitle2;

  @NonNull
  public final ImageView lSABSIvArrow2;

  @NonNull
  public final RecyclerView lSABSRvList2;

  @NonNull
  public final ConstraintLayout lSAMClBack;

  @NonNull
  public final ImageView lSAMIvThumb;

  @NonNull
  public final ConstraintLayout newSheet;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView view20;

  /**
   * The constructor is private, so instances come only from bind. It stores its arguments as given
   * and does no checks of its own, relying on bind to have rejected nulls.
   */
  private LayoutSavedAnnotationMainBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline GV,
      @NonNull ImageView btnAnnotate, @NonNull ImageView btnAnnotate2, @NonNull ImageView btnChat,
      @NonNull ImageView btnChat2, @NonNull ConstraintLayout btnLayout,
      @NonNull ConstraintLayout btnLayoutWithChat, @NonNull ConstraintLayout btnLayoutWithoutAnnotate,
      @NonNull ConstraintLayout btnLayoutWithoutChat, @NonNull DrawView drawView,
      @NonNull ConstraintLayout lSABSCvTitle2, @NonNull ImageView lSABSIvArrow2,
      @NonNull RecyclerView lSABSRvList2, @NonNull ConstraintLayout lSAMClBack,
      @NonNull ImageView lSAMIvThumb, @NonNull ConstraintLayout newSheet,
      @NonNull TextView textView2, @NonNull TextView view20) {
    this.rootView = rootView;
    this.GV = GV;
    this.btnAnnotate = btnAnnotate;
    this.btnAnnotate2 = btnAnnotate2;
    this.btnChat = btnChat;
    this.btnChat2 = btnChat2;
    this.btnLayout = btnLayout;
    this.btnLayoutWithChat = btnLayoutWithChat;
    this.btnLayoutWithoutAnnotate = btnLayoutWithoutAnnotate;
    this.btnLayoutWithoutChat = btnLayoutWithoutChat;
    this.drawView = drawView;
    this.lSABSCvTitle2 = lSABSCvTitle2;
    this.lSABSIvArrow2 = lSABSIvArrow2;
    this.lSABSRvList2 = lSABSRvList2;
    this.lSAMClBack = lSAMClBack;
    this.lSAMIvThumb = lSAMIvThumb;
    this.newSheet = newSheet;
    this.textView2 = textView2;
    this.view20 = view20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; this is the view to place in the hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutSavedAnnotationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavedAnnotationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. The inflater then returns the inflated root
    // itself rather than the parent, and still uses parent, when given, to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.layout_saved_annotation_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly. Attaching by hand after inflation keeps root pointing at the layout's own root,
      // which is what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedAnnotationMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to search for before the lookup, so when a lookup
    // returns null, id names exactly that view and no later view is searched. For example, if
    // btnChat is absent, id holds R.id.btnChat when the block is left and btnChat2 onward are
    // never looked up.
    missingId: {
      id = R.id.GV;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, which the null checks rely on. The result is cast to the declared type on assignment,
      // so a view with the right id but an incompatible class fails with a ClassCastException
      // instead.
      Guideline GV = ViewBindings.findChildViewById(rootView, id);
      if (GV == null) {
        break missingId;
      }

      id = R.id.btnAnnotate;
      ImageView btnAnnotate = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnotate == null) {
        break missingId;
      }

      id = R.id.btnAnnotate2;
      ImageView btnAnnotate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnotate2 == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnChat2;
      ImageView btnChat2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChat2 == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnLayoutWithChat;
      ConstraintLayout btnLayoutWithChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutWithChat == null) {
        break missingId;
      }

      id = R.id.btnLayoutWithoutAnnotate;
      ConstraintLayout btnLayoutWithoutAnnotate = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutWithoutAnnotate == null) {
        break missingId;
      }

      id = R.id.btnLayoutWithoutChat;
      ConstraintLayout btnLayoutWithoutChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutWithoutChat == null) {
        break missingId;
      }

      id = R.id.drawView;
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.lSABS_cv_title2;
      ConstraintLayout lSABSCvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (lSABSCvTitle2 == null) {
        break missingId;
      }

      id = R.id.lSABS_iv_arrow2;
      ImageView lSABSIvArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (lSABSIvArrow2 == null) {
        break missingId;
      }

      id = R.id.lSABS_rv_list2;
      RecyclerView lSABSRvList2 = ViewBindings.findChildViewById(rootView, id);
      if (lSABSRvList2 == null) {
        break missingId;
      }

      id = R.id.lSAM_cl_back;
      ConstraintLayout lSAMClBack = ViewBindings.findChildViewById(rootView, id);
      if (lSAMClBack == null) {
        break missingId;
      }

      id = R.id.lSAM_iv_thumb;
      ImageView lSAMIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (lSAMIvThumb == null) {
        break missingId;
      }

      id = R.id.newSheet;
      ConstraintLayout newSheet = ViewBindings.findChildViewById(rootView, id);
      if (newSheet == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view20;
      TextView view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root element is a
      // ConstraintLayout.
      return new LayoutSavedAnnotationMainBinding((ConstraintLayout) rootView, GV, btnAnnotate,
          btnAnnotate2, btnChat, btnChat2, btnLayout, btnLayoutWithChat,
          btnLayoutWithoutAnnotate, btnLayoutWithoutChat, drawView, lSABSCvTitle2, lSABSIvArrow2,
          lSABSRvList2, lSAMClBack, lSAMIvThumb, newSheet, textView2, view20);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
