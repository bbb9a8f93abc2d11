/*
 * Turns the activity_gallery layout into one object holding a typed, non-null reference to each
 * view the screen code needs. Either inflate method builds the view tree and passes its root to
 * bind, and bind can also be called on a tree that was inflated elsewhere. bind looks up each
 * required id in a fixed order and either builds the binding through the private constructor or
 * throws as soon as one id is absent. The root must be a ConstraintLayout, and it is stored twice,
 * as rootView and as mainRootView, which are the same object. Nothing here changes after
 * construction, so a binding is tied to the one view tree it was built from.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.zoom.ZoomImageView;

/**
 * Immutable holder of view references; instances come only from bind, since the constructor is
 * private and every field is final.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same ConstraintLayout object as mainRootView, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline GH1;

  @NonNull
  public final Guideline GH2;

  @NonNull
  public final Guideline GH3;

  @NonNull
  public final Guideline GV1;

  @NonNull
  public final Guideline GV2;

  @NonNull
  public final ImageView btnPhoto;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ConstraintLayout clModelSelection;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout galleryClRecorder;

  /**
   * A Chronometer, so any timing it shows is driven by calls made from outside this class; the
   * binding only holds the reference.
   */
  @NonNull
  public final Chronometer galleryCnRecTimer;

  @NonNull
  public final ImageView galleryDialogPrgrss;

  @NonNull
  public final ImageView galleryIvStartAnnotating;

  @NonNull
  public final ImageView galleryIvStartRecord;

  /**
   * Typed as the third-party ZoomImageView, so the layout element with this id must be that class
   * or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final ZoomImageView galleryIvThumbnail;

  @NonNull
  public final RecyclerView galleryRvTags;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icUploadVideoClip;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgModelSelection;

  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout layoutImageDialogGallery;

  @NonNull
  public final ImageView lbnIvRefresh;

  @NonNull
  public final ImageView lbnIvUser;

  @NonNull
  public final TextView lidTvToastNoConnection;

  /**
   * Likewise typed as the library RoundedImageView; a plain ImageView under this id would pass the
   * null check but fail the typed assignment.
   */
  @NonNull
  public final RoundedImageView lidgIvImage;

  @NonNull
  public final ProgressBar lidgPbLoading;

  @NonNull
  public final TextView lidgTvByWho;

  @NonNull
  public final TextView lidgTvTag;

  @NonNull
  public final TextView lidgTvToast;

  @NonNull
  public final TextView lidgTvToastByWho;

  @NonNull
  public final TextView lidgTvToastNoConnection;

  @NonNull
  public final TextView lidgTvToastPaused;

  @NonNull
  public final CardView mainCvEye;

  @NonNull
  public final ImageView mainIvCamFlash;

  @NonNull
  public final ImageView mainIvCamSwap;

  @NonNull
  public final ImageView mainIvScreenshot;

  /**
   * Not a child lookup but the root itself, so it has no null check, and it can never be missing
   * once bind has the root.
   */
  @NonNull
  public final ConstraintLayout mainRootView;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvSelectedModel;

  /**
   * Only stores references; the order of parameters must match the argument order in bind exactly,
   * because many of them share a type and a swap would still compile.
   */
  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline GH1,
      @NonNull Guideline GH2, @NonNull Guideline GH3, @NonNull Guideline GV1,
      @NonNull Guideline GV2, @NonNull ImageView btnPhoto, @NonNull Guideline centerLine,
      @NonNull ConstraintLayout clModelSelection, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout galleryClRecorder, @NonNull Chronometer galleryCnRecTimer,
      @NonNull ImageView galleryDialogPrgrss, @NonNull ImageView galleryIvStartAnnotating,
      @NonNull ImageView galleryIvStartRecord, @NonNull ZoomImageView galleryIvThumbnail,
      @NonNull RecyclerView galleryRvTags, @NonNull Guideline guideline,
      @NonNull ImageView icUploadVideoClip, @NonNull ImageView imgLive,
      @NonNull ImageView imgModelSelection, @NonNull ConstraintLayout include,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout layoutImageDialogGallery,
      @NonNull ImageView lbnIvRefresh, @NonNull ImageView lbnIvUser,
      @NonNull TextView lidTvToastNoConnection, @NonNull RoundedImageView lidgIvImage,
      @NonNull ProgressBar lidgPbLoading, @NonNull TextView lidgTvByWho,
      @NonNull TextView lidgTvTag, @NonNull TextView lidgTvToast,
      @NonNull TextView lidgTvToastByWho, @NonNull TextView lidgTvToastNoConnection,
      @NonNull TextView lidgTvToastPaused, @NonNull CardView mainCvEye,
      @NonNull ImageView mainIvCamFlash, @NonNull ImageView mainIvCamSwap,
      @NonNull ImageView mainIvScreenshot, @NonNull ConstraintLayout mainRootView,
      @NonNull RecyclerView rvModel, @NonNull TextView textView21,
      @NonNull LinearLayout toolsLayout, @NonNull TextView tvModelTitle,
      @NonNull TextView tvSelectedModel) {
    this.rootView = rootView;
    this.GH1 = GH1;
    this.GH2 = GH2;
    this.GH3 = GH3;
    this.GV1 = GV1;
    this.GV2 = GV2;
    this.btnPhoto = btnPhoto;
    this.centerLine = centerLine;
    this.clModelSelection = clModelSelection;
    this.frameContainer = frameContainer;
    this.galleryClRecorder = galleryClRecorder;
    this.galleryCnRecTimer = galleryCnRecTimer;
    this.galleryDialogPrgrss = galleryDialogPrgrss;
    this.galleryIvStartAnnotating = galleryIvStartAnnotating;
    this.galleryIvStartRecord = galleryIvStartRecord;
    this.galleryIvThumbnail = galleryIvThumbnail;
    this.galleryRvTags = galleryRvTags;
    this.guideline = guideline;
    this.icUploadVideoClip = icUploadVideoClip;
    this.imgLive = imgLive;
    this.imgModelSelection = imgModelSelection;
    this.include = include;
    this.ivArrow = ivArrow;
    this.layoutImageDialogGallery = layoutImageDialogGallery;
    this.lbnIvRefresh = lbnIvRefresh;
    this.lbnIvUser = lbnIvUser;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.lidgIvImage = lidgIvImage;
    this.lidgPbLoading = lidgPbLoading;
    this.lidgTvByWho = lidgTvByWho;
    this.lidgTvTag = lidgTvTag;
    this.lidgTvToast = lidgTvToast;
    this.lidgTvToastByWho = lidgTvToastByWho;
    this.lidgTvToastNoConnection = lidgTvToastNoConnection;
    this.lidgTvToastPaused = lidgTvToastPaused;
    this.mainCvEye = mainCvEye;
    this.mainIvCamFlash = mainIvCamFlash;
    this.mainIvCamSwap = mainIvCamSwap;
    this.mainIvScreenshot = mainIvScreenshot;
    this.mainRootView = mainRootView;
    this.rvModel = rvModel;
    this.textView21 = textView21;
    this.toolsLayout = toolsLayout;
    this.tvModelTitle = tvModelTitle;
    this.tvSelectedModel = tvSelectedModel;
  }

  /**
   * Satisfies ViewBinding so callers can hand the root to setContentView or attach it to a parent
   * without knowing the concrete layout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a top-level screen: there is no parent, so the layout is inflated
   * detached.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams for the root, so its layout_
    // size attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent; a
    // non-null parent still supplies LayoutParams for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      // Attaching here, before bind, means a missing-view exception leaves the new tree already
      // added to parent.
      parent.addView(root);
    }
    // Hands the fresh root to bind, so the inflate methods throw exactly as bind does when the
    // layout lacks a required id.
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one; any null breaks out of this block to
    // the error path, and the only normal exit is the return at its end.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one is
      // reported. For example, if both btnPhoto and rv_model are gone, the message names btnPhoto.
      id = R.id.GH1;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; a view that exists but has an incompatible class fails the typed assignment with a
      // ClassCastException, not with the missing-view message.
      Guideline GH1 = ViewBindings.findChildViewById(rootView, id);
      if (GH1 == null) {
        break missingId;
      }

      id = R.id.GH2;
      Guideline GH2 = ViewBindings.findChildViewById(rootView, id);
      if (GH2 == null) {
        break missingId;
      }

      id = R.id.GH3;
      Guideline GH3 = ViewBindings.findChildViewById(rootView, id);
      if (GH3 == null) {
        break missingId;
      }

      id = R.id.GV1;
      Guideline GV1 = ViewBindings.findChildViewById(rootView, id);
      if (GV1 == null) {
        break missingId;
      }

      id = R.id.GV2;
      Guideline GV2 = ViewBindings.findChildViewById(rootView, id);
      if (GV2 == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      ImageView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.cl_model_selection;
      ConstraintLayout clModelSelection = ViewBindings.findChildViewById(rootView, id);
      if (clModelSelection == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.gallery_cl_recorder;
      ConstraintLayout galleryClRecorder = ViewBindings.findChildViewById(rootView, id);
      if (galleryClRecorder == null) {
        break missingId;
      }

      id = R.id.gallery_cn_recTimer;
      Chronometer galleryCnRecTimer = ViewBindings.findChildViewById(rootView, id);
      if (galleryCnRecTimer == null) {
        break missingId;
      }

      id = R.id.gallery_dialog_prgrss;
      ImageView galleryDialogPrgrss = ViewBindings.findChildViewById(rootView, id);
      if (galleryDialogPrgrss == null) {
        break missingId;
      }

      id = R.id.gallery_iv_startAnnotating;
      ImageView galleryIvStartAnnotating = ViewBindings.findChildViewById(rootView, id);
      if (galleryIvStartAnnotating == null) {
        break missingId;
      }

      id = R.id.gallery_iv_startRecord;
      ImageView galleryIvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (galleryIvStartRecord == null) {
        break missingId;
      }

      id = R.id.gallery_iv_thumbnail;
      ZoomImageView galleryIvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (galleryIvThumbnail == null) {
        break missingId;
      }

      id = R.id.gallery_rv_tags;
      RecyclerView galleryRvTags = ViewBindings.findChildViewById(rootView, id);
      if (galleryRvTags == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_upload_video_clip;
      ImageView icUploadVideoClip = ViewBindings.findChildViewById(rootView, id);
      if (icUploadVideoClip == null) {
        break missingId;
      }

      id = R.id.imgLive;
      ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.img_model_selection;
      ImageView imgModelSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgModelSelection == null) {
        break missingId;
      }

      // The field named include is typed as a ConstraintLayout, so the element carrying this id in
      // the layout must be a ConstraintLayout.
      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The lidg-prefixed views looked up after this one are found by searching the whole tree
      // from rootView, not within this container, so their position in the hierarchy does not
      // affect how they are found.
      id = R.id.layout_image_dialog_gallery;
      ConstraintLayout layoutImageDialogGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageDialogGallery == null) {
        break missingId;
      }

      id = R.id.lbn_iv_refresh;
      ImageView lbnIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvRefresh == null) {
        break missingId;
      }

      id = R.id.lbn_iv_user;
      ImageView lbnIvUser = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvUser == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastNoConnection;
      TextView lidTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastNoConnection == null) {
        break missingId;
      }

      id = R.id.lidg_iv_image;
      RoundedImageView lidgIvImage = ViewBindings.findChildViewById(rootView, id);
      if (lidgIvImage == null) {
        break missingId;
      }

      id = R.id.lidg_pb_loading;
      ProgressBar lidgPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (lidgPbLoading == null) {
        break missingId;
      }

      id = R.id.lidg_tv_byWho;
      TextView lidgTvByWho = ViewBindings.findChildViewById(rootView, id);
      if (lidgTvByWho == null) {
        break missingId;
      }

      id = R.id.lidg_tv_tag;
      TextView lidgTvTag = ViewBindings.findChildViewById(rootView, id);
      if (lidgTvTag == null) {
        break missingId;
      }

      id = R.id.lidg_tv_toast;
      TextView lidgTvToast = ViewBindings.findChildViewById(rootView, id);
      if (lidgTvToast == null) {
        break missingId;
      }

      id = R.id.lidg_tv_toastByWho;
      TextView lidgTvToastByWho = ViewBindings.findChildViewById(rootView, id);
      if (lidgTvToastByWho == null) {
        break missingId;
      }

      id = R.id.lidg_tv_toastNoConnection;
      TextView lidgTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidgTvToastNoConnection == null) {
        break missingId;
      }

      id = R.id.lidg_tv_toastPaused;
      TextView lidgTvToastPaused = ViewBindings.findChildViewById(rootView, id);
      if (lidgTvToastPaused == null) {
        break missingId;
      }

      id = R.id.main_cv_eye;
      CardView mainCvEye = ViewBindings.findChildViewById(rootView, id);
      if (mainCvEye == null) {
        break missingId;
      }

      id = R.id.main_iv_camFlash;
      ImageView mainIvCamFlash = ViewBindings.findChildViewById(rootView, id);
      if (mainIvCamFlash == null) {
        break missingId;
      }

      id = R.id.main_iv_camSwap;
      ImageView mainIvCamSwap = ViewBindings.findChildViewById(rootView, id);
      if (mainIvCamSwap == null) {
        break missingId;
      }

      id = R.id.main_iv_screenshot;
      ImageView mainIvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (mainIvScreenshot == null) {
        break missingId;
      }

      // The unchecked cast throws a ClassCastException if the layout's root is not a
      // ConstraintLayout; getRoot and the constructor rely on that type.
      ConstraintLayout mainRootView = (ConstraintLayout) rootView;

      // These remaining lookups come after the cast, so a root of the wrong type fails before any
      // of them is checked.
      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.toolsLayout;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      TextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_model;
      TextView tvSelectedModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedModel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again here and is
      // the same object as mainRootView.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, GH1, GH2, GH3, GV1, GV2,
          btnPhoto, centerLine, clModelSelection, frameContainer, galleryClRecorder,
          galleryCnRecTimer, galleryDialogPrgrss, galleryIvStartAnnotating, galleryIvStartRecord,
          galleryIvThumbnail, galleryRvTags, guideline, icUploadVideoClip, imgLive,
          imgModelSelection, include, ivArrow, layoutImageDialogGallery, lbnIvRefresh, lbnIvUser,
          lidTvToastNoConnection, lidgIvImage, lidgPbLoading, lidgTvByWho, lidgTvTag, lidgTvToast,
          lidgTvToastByWho, lidgTvToastNoConnection, lidgTvToastPaused, mainCvEye, mainIvCamFlash,
          mainIvCamSwap, mainIvScreenshot, mainRootView, rvModel, textView21, toolsLayout,
          tvModelTitle, tvSelectedModel);
    }
    // Reached only through a break, with id still holding the last id that was tried.
    // getResourceName returns the full package:type/entry form, so a missing GH1 yields a message
    // ending in ":id/GH1"; an id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, so callers see
    // which view is absent rather than getting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
