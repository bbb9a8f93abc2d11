/*
 * Inflates the activity_annotation_gallery layout or takes an already inflated view, then looks up
 * eighteen descendant views by resource id and keeps them as public final fields beside a private
 * root. Both inflate overloads create the view tree and hand it to bind, which does all the
 * lookups. The lookups run in a fixed order, and the first one that finds nothing stops the rest.
 * That missing id ends in a NullPointerException, so a binding is only built when every view is
 * present.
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

/**
 * The constructor is private, so the static bind method is the only way to get an instance, and no
 * field can be reassigned once built.
 */
public final class ActivityAnnotationGalleryBinding implements ViewBinding {
  /**
   * This is the top view of the layout. bind casts it to ConstraintLayout, and getRoot hands it
   * out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aGalleryClTool;

  @NonNull
  public final ConstraintLayout aGalleryDialogLoader;

  @NonNull
  public final ImageView aGalleryDialogPrgrss;

  @NonNull
  public final ImageView aGalleryIvBack;

  @NonNull
  public final RecyclerView aGalleryRvList;

  @NonNull
  public final RecyclerView aGalleryRvTags;

  @NonNull
  public final TextView aGalleryTvEmpty;

  @NonNull
  public final TextView aGalleryTvNoInternet;

  @NonNull
  public final TextView aGalleryTvTitle;

  @NonNull
  public final ImageView dDITIvClose;

  @NonNull
  public final TextView dDITTvNo;

  @NonNull
  public final TextView dDITTvYes;

  @NonNull
  public final ConstraintLayout dialogDeleteImage;

  @NonNull
  public final ConstraintLayout dialogDeleteImageContainer;

  /**
   * Guidelines are found by id like any other view, so a layout without them fails bind as well.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final TextView textView4;

  /**
   * The declared type is plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View view0;

  private ActivityAnnotationGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aGalleryClTool, @NonNull ConstraintLayout aGalleryDialogLoader,
      @NonNull ImageView aGalleryDialogPrgrss, @NonNull ImageView aGalleryIvBack,
      @NonNull RecyclerView aGalleryRvList, @NonNull RecyclerView aGalleryRvTags,
      @NonNull TextView aGalleryTvEmpty, @NonNull TextView aGalleryTvNoInternet,
      @NonNull TextView aGalleryTvTitle, @NonNull ImageView dDITIvClose,
      @NonNull TextView dDITTvNo, @NonNull TextView dDITTvYes,
      @NonNull ConstraintLayout dialogDeleteImage,
      @NonNull ConstraintLayout dialogDeleteImageContainer, @NonNull Guideline guideline20,
      @NonNull Guideline guideline21, @NonNull TextView textView4, @NonNull View view0) {
    // The arguments are stored as given, with no checks. bind passes only references it has
    // already tested against null.
    this.rootView = rootView;
    this.aGalleryClTool = aGalleryClTool;
    this.aGalleryDialogLoader = aGalleryDialogLoader;
    this.aGalleryDialogPrgrss = aGalleryDialogPrgrss;
    this.aGalleryIvBack = aGalleryIvBack;
    this.aGalleryRvList = aGalleryRvList;
    this.aGalleryRvTags = aGalleryRvTags;
    this.aGalleryTvEmpty = aGalleryTvEmpty;
    this.aGalleryTvNoInternet = aGalleryTvNoInternet;
    this.aGalleryTvTitle = aGalleryTvTitle;
    this.dDITIvClose = dDITIvClose;
    this.dDITTvNo = dDITTvNo;
    this.dDITTvYes = dDITTvYes;
    this.dialogDeleteImage = dialogDeleteImage;
    this.dialogDeleteImageContainer = dialogDeleteImageContainer;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.textView4 = textView4;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnotationGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params computed from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnotationGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent so that its layout params come from it, but attachment
    // is left to addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_annotation_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated tree lacks a required id, the exception from bind leaves this method. With
    // attachToParent true, the view has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static ActivityAnnotationGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.aGallery_cl_tool;
      // The order of these lookups decides which id is reported. If both aGallery_cl_tool and
      // view0 are absent, only aGallery_cl_tool appears in the message, because the block is left
      // at the first failure.
      ConstraintLayout aGalleryClTool = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryClTool == null) {
        break missingId;
      }

      id = R.id.aGallery_dialog_loader;
      ConstraintLayout aGalleryDialogLoader = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryDialogLoader == null) {
        break missingId;
      }

      id = R.id.aGallery_dialog_prgrss;
      ImageView aGalleryDialogPrgrss = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryDialogPrgrss == null) {
        break missingId;
      }

      id = R.id.aGallery_iv_back;
      ImageView aGalleryIvBack = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryIvBack == null) {
        break missingId;
      }

      id = R.id.aGallery_rv_list;
      RecyclerView aGalleryRvList = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryRvList == null) {
        break missingId;
      }

      id = R.id.aGallery_rv_tags;
      RecyclerView aGalleryRvTags = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryRvTags == null) {
        break missingId;
      }

      id = R.id.aGallery_tv_empty;
      TextView aGalleryTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryTvEmpty == null) {
        break missingId;
      }

      id = R.id.aGallery_tv_noInternet;
      TextView aGalleryTvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryTvNoInternet == null) {
        break missingId;
      }

      id = R.id.aGallery_tv_title;
      TextView aGalleryTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (aGalleryTvTitle == null) {
        break missingId;
      }

      id = R.id.dDIT_iv_close;
      ImageView dDITIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dDITIvClose == null) {
        break missingId;
      }

      id = R.id.dDIT_tv_no;
      TextView dDITTvNo = ViewBindings.findChildViewById(rootView, id);
      if (dDITTvNo == null) {
        break missingId;
      }

      id = R.id.dDIT_tv_yes;
      TextView dDITTvYes = ViewBindings.findChildViewById(rootView, id);
      if (dDITTvYes == null) {
        break missingId;
      }

      id = R.id.dialog_delete_image;
      ConstraintLayout dialogDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteImage == null) {
        break missingId;
      }

      id = R.id.dialog_delete_image_container;
      ConstraintLayout dialogDeleteImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteImageContainer == null) {
        break missingId;
      }

      id = R.id.guideline20;
      // A Guideline found here is typed by the assignment, so a view of another class under this
      // id would fail the cast rather than return null.
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // This point is reached only when all eighteen lookups succeeded. rootView must itself be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityAnnotationGalleryBinding((ConstraintLayout) rootView, aGalleryClTool,
          aGalleryDialogLoader, aGalleryDialogPrgrss, aGalleryIvBack, aGalleryRvList, aGalleryRvTags,
          aGalleryTvEmpty, aGalleryTvNoInternet, aGalleryTvTitle, dDITIvClose, dDITTvNo, dDITTvYes,
          dialogDeleteImage, dialogDeleteImageContainer, guideline20, guideline21, textView4,
          view0);
    }
    // getResourceName returns the full "package:type/entry" form, e.g. "com.quavatro.ic2:id/view0"
    // when view0 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
