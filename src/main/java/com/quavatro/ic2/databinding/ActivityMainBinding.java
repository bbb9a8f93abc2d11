/*
 * Wraps the view tree of the activity_main layout in one object whose public final fields point at
 * each required child view, so callers reach views through typed fields instead of repeated
 * lookups. An instance comes either from inflate, which builds the tree from
 * R.layout.activity_main and can add it to a parent, or from bind, which takes a tree that already
 * exists. Both paths end in bind, which looks up every required id under the root in a fixed order
 * and passes the results to the private constructor. The binding is all-or-nothing: one absent id
 * makes bind throw and no instance is produced, so every field of a returned binding is non-null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.cameraview.CameraView;

/**
 * Holds one reference per required view plus the root. Only bind can create instances because the
 * constructor is private, and each field is final, so a binding keeps pointing at the same view
 * objects for its whole life.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top view of the layout. getRoot returns it, and mainRootView holds this same object,
   * because bind casts the root once and passes it for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GH1, GH2, GH3, GV1 and GV2 are all Guideline views, each found by the id of the same name.
   * Like every field here, each is set once in the constructor and can't be reassigned.
   */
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
  public final TextView amDialogTvGotIt;

  /**
   * Typed as ImageView, while btnVideo below is a ConstraintLayout. The view carrying each id in
   * the layout must really be of the declared type, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnPhoto;

  @NonNull
  public final ConstraintLayout btnVideo;

  /**
   * A CameraView from the cameraview library, found by R.id.camera. The view stored here is the
   * one inside the bound tree, so all calls on it act on the view that is shown.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ConstraintLayout clModelSelection;

  @NonNull
  public final ConstraintLayout clToastText;

  @NonNull
  public final ImageView dialogPrgrss;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView icUploadVideoClip;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgModelSelection;

  /**
   * Found by the id named include and typed as a ConstraintLayout. Like every field except
   * mainRootView, it must be a descendant of the root, because bind searches only below the root
   * view.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout layoutImageDialogMain;

  /**
   * Declared as a ConstraintLayout despite the image-style prefix it shares with lbnIvPause and
   * the others. Code that uses it must treat it as a layout container, not an ImageView.
   */
  @NonNull
  public final ConstraintLayout lbnIvFeedback;

  @NonNull
  public final ImageView lbnIvPause;

  @NonNull
  public final ImageView lbnIvRecord;

  @NonNull
  public final ImageView lbnIvRefresh;

  @NonNull
  public final ImageView lbnIvUser;

  @NonNull
  public final RoundedImageView lidIvImage;

  @NonNull
  public final ProgressBar lidPbLoading;

  @NonNull
  public final TextView lidTvByWho;

  @NonNull
  public final TextView lidTvTag;

  @NonNull
  public final TextView lidTvToast;

  @NonNull
  public final TextView lidTvToastByWho;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final TextView lidTvToastPaused;

  /**
   * An ImageView, although its neighbours with the lidTv prefix are TextViews. The type here, not
   * the name, decides which methods are available on it.
   */
  @NonNull
  public final ImageView lidTvToastPausedImg;

  @NonNull
  public final ConstraintLayout mainClDialogModelContainer;

  @NonNull
  public final ConstraintLayout mainClModelCheck;

  @NonNull
  public final ConstraintLayout mainClRecorder;

  @NonNull
  public final Chronometer mainCmChron;

  @NonNull
  public final CardView mainCvEye;

  @NonNull
  public final ImageView mainIvCamFlash;

  @NonNull
  public final ImageView mainIvCamSwap;

  @NonNull
  public final ImageView mainIvRecCamSwap;

  @NonNull
  public final ImageView mainIvRecFlash;

  @NonNull
  public final ImageView mainIvScreenshot;

  @NonNull
  public final ImageView mainIvSnapThumb;

  @NonNull
  public final ImageView mainIvStartAnnotating;

  @NonNull
  public final ImageView mainIvStartRecord;

  @NonNull
  public final ImageView mainIvStartRecord1;

  /**
   * Not looked up by any id. bind casts the root view itself into this field, so it is the very
   * object held in rootView and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainRootView;

  @NonNull
  public final TextView mcDialogTvInstructionText;

  @NonNull
  public final TextView mcDialogTvText;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * A RelativeLayout found by R.id.text, not a TextView. Code reading text from the screen should
   * use the TextView fields instead.
   */
  @NonNull
  public final RelativeLayout text;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvSelectedModel;

  /**
   * Only bind calls this, passing arguments by position. Many parameters share a type, such as the
   * many ImageView and TextView ones, so swapping two in either list would still compile yet
   * silently bind fields to the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline GH1,
      @NonNull Guideline GH2, @NonNull Guideline GH3, @NonNull Guideline GV1,
      @NonNull Guideline GV2, @NonNull TextView amDialogTvGotIt, @NonNull ImageView btnPhoto,
      @NonNull ConstraintLayout btnVideo, @NonNull CameraView camera,
      @NonNull Guideline centerLine, @NonNull ConstraintLayout clModelSelection,
      @NonNull ConstraintLayout clToastText, @NonNull ImageView dialogPrgrss,
      @NonNull FrameLayout frameContainer, @NonNull Guideline guideline17,
      @NonNull ImageView icUploadVideoClip, @NonNull ImageView imgChat, @NonNull ImageView imgLive,
      @NonNull ImageView imgModelSelection, @NonNull ConstraintLayout include,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout layoutImageDialogMain,
      @NonNull ConstraintLayout lbnIvFeedback, @NonNull ImageView lbnIvPause,
      @NonNull ImageView lbnIvRecord, @NonNull ImageView lbnIvRefresh, @NonNull ImageView lbnIvUser,
      @NonNull RoundedImageView lidIvImage, @NonNull ProgressBar lidPbLoading,
      @NonNull TextView lidTvByWho, @NonNull TextView lidTvTag, @NonNull TextView lidTvToast,
      @NonNull TextView lidTvToastByWho, @NonNull TextView lidTvToastNoConnection,
      @NonNull TextView lidTvToastPaused, @NonNull ImageView lidTvToastPausedImg,
      @NonNull ConstraintLayout mainClDialogModelContainer,
      @NonNull ConstraintLayout mainClModelCheck, @NonNull ConstraintLayout mainClRecorder,
      @NonNull Chronometer mainCmChron, @NonNull CardView mainCvEye,
      @NonNull ImageView mainIvCamFlash, @NonNull ImageView mainIvCamSwap,
      @NonNull ImageView mainIvRecCamSwap, @NonNull ImageView mainIvRecFlash,
      @NonNull ImageView mainIvScreenshot, @NonNull ImageView mainIvSnapThumb,
      @NonNull ImageView mainIvStartAnnotating, @NonNull ImageView mainIvStartRecord,
      @NonNull ImageView mainIvStartRecord1, @NonNull ConstraintLayout mainRootView,
      @NonNull TextView mcDialogTvInstructionText, @NonNull TextView mcDialogTvText,
      @NonNull NestedScrollView nsScroll, @NonNull RecyclerView rvModel,
      @NonNull RecyclerView rvTags, @NonNull RelativeLayout text, @NonNull TextView textChat,
      @NonNull TextView textVideo, @NonNull TextView textView21, @NonNull LinearLayout toolsLayout,
      @NonNull TextView tvModelTitle, @NonNull TextView tvSelectedModel) {
    // Plain stores with no null checks. The non-null promise of every field rests entirely on bind
    // rejecting any missing view before this constructor runs.
    this.rootView = rootView;
    this.GH1 = GH1;
    this.GH2 = GH2;
    this.GH3 = GH3;
    this.GV1 = GV1;
    this.GV2 = GV2;
    this.amDialogTvGotIt = amDialogTvGotIt;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
    this.camera = camera;
    this.centerLine = centerLine;
    this.clModelSelection = clModelSelection;
    this.clToastText = clToastText;
    this.dialogPrgrss = dialogPrgrss;
    this.frameContainer = frameContainer;
    this.guideline17 = guideline17;
    this.icUploadVideoClip = icUploadVideoClip;
    this.imgChat = imgChat;
    this.imgLive = imgLive;
    this.imgModelSelection = imgModelSelection;
    this.include = include;
    this.ivArrow = ivArrow;
    this.layoutImageDialogMain = layoutImageDialogMain;
    this.lbnIvFeedback = lbnIvFeedback;
    this.lbnIvPause = lbnIvPause;
    this.lbnIvRecord = lbnIvRecord;
    this.lbnIvRefresh = lbnIvRefresh;
    this.lbnIvUser = lbnIvUser;
    this.lidIvImage = lidIvImage;
    this.lidPbLoading = lidPbLoading;
    this.lidTvByWho = lidTvByWho;
    this.lidTvTag = lidTvTag;
    this.lidTvToast = lidTvToast;
    this.lidTvToastByWho = lidTvToastByWho;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.lidTvToastPaused = lidTvToastPaused;
    this.lidTvToastPausedImg = lidTvToastPausedImg;
    this.mainClDialogModelContainer = mainClDialogModelContainer;
    this.mainClModelCheck = mainClModelCheck;
    this.mainClRecorder = mainClRecorder;
    this.mainCmChron = mainCmChron;
    this.mainCvEye = mainCvEye;
    this.mainIvCamFlash = mainIvCamFlash;
    this.mainIvCamSwap = mainIvCamSwap;
    this.mainIvRecCamSwap = mainIvRecCamSwap;
    this.mainIvRecFlash = mainIvRecFlash;
    this.mainIvScreenshot = mainIvScreenshot;
    this.mainIvSnapThumb = mainIvSnapThumb;
    this.mainIvStartAnnotating = mainIvStartAnnotating;
    this.mainIvStartRecord = mainIvStartRecord;
    this.mainIvStartRecord1 = mainIvStartRecord1;
    this.mainRootView = mainRootView;
    this.mcDialogTvInstructionText = mcDialogTvInstructionText;
    this.mcDialogTvText = mcDialogTvText;
    this.nsScroll = nsScroll;
    this.rvModel = rvModel;
    this.rvTags = rvTags;
    this.text = text;
    this.textChat = textChat;
    this.textVideo = textVideo;
    this.textView21 = textView21;
    this.toolsLayout = toolsLayout;
    this.tvModelTitle = tvModelTitle;
    this.tvSelectedModel = tvSelectedModel;
  }

  /**
   * Overrides the ViewBinding contract with the narrower ConstraintLayout return type. The result
   * is the same view that inflate created or that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater creates no
   * layout params for the root from the parent, so the root's own layout_ attributes only take
   * effect once a container adds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * root. When parent is given but attachToParent is false, parent only shapes the root's layout
   * params and the tree stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding by hand after inflating keeps root pointing at the inflated layout, whichever way
    // attachToParent is set. The add happens before bind, so a failed bind can still leave the
    // view attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so the id checks and the ConstraintLayout cast apply
    // the same way to freshly inflated and existing trees.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that has all 63 required ids among
   * its descendants. Lookups run in field order and stop at the first absent id, so only that one
   * id shows up in the exception.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last id tried is still readable after a break,
    // where it names the missing view in the error message.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out of it straight to the
    // throw below, and the only normal exit from inside is the return that builds the binding.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
      // returning null when the id is absent. The generic result is cast on assignment, so a view
      // of the wrong type throws ClassCastException here rather than returning null.
      id = R.id.GH1;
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

      // Resource ids with underscores, such as amDialog_tv_gotIt, are stored in camel-case fields
      // such as amDialogTvGotIt. Renaming an id in the layout means changing both the R.id
      // reference and the field.
      id = R.id.amDialog_tv_gotIt;
      TextView amDialogTvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (amDialogTvGotIt == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      ImageView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ConstraintLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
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

      id = R.id.clToastText;
      ConstraintLayout clToastText = ViewBindings.findChildViewById(rootView, id);
      if (clToastText == null) {
        break missingId;
      }

      id = R.id.dialog_prgrss;
      ImageView dialogPrgrss = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrgrss == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.ic_upload_video_clip;
      ImageView icUploadVideoClip = ViewBindings.findChildViewById(rootView, id);
      if (icUploadVideoClip == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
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

      id = R.id.layout_image_dialog_main;
      ConstraintLayout layoutImageDialogMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageDialogMain == null) {
        break missingId;
      }

      id = R.id.lbn_iv_feedback;
      ConstraintLayout lbnIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvFeedback == null) {
        break missingId;
      }

      id = R.id.lbn_iv_pause;
      ImageView lbnIvPause = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvPause == null) {
        break missingId;
      }

      id = R.id.lbn_iv_record;
      ImageView lbnIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (lbnIvRecord == null) {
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

      id = R.id.lid_iv_image;
      // A RoundedImageView from the roundedimageview library. A plain ImageView with this id would
      // fail the cast on assignment.
      RoundedImageView lidIvImage = ViewBindings.findChildViewById(rootView, id);
      if (lidIvImage == null) {
        break missingId;
      }

      id = R.id.lid_pb_loading;
      ProgressBar lidPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (lidPbLoading == null) {
        break missingId;
      }

      id = R.id.lid_tv_byWho;
      TextView lidTvByWho = ViewBindings.findChildViewById(rootView, id);
      if (lidTvByWho == null) {
        break missingId;
      }

      id = R.id.lid_tv_tag;
      TextView lidTvTag = ViewBindings.findChildViewById(rootView, id);
      if (lidTvTag == null) {
        break missingId;
      }

      id = R.id.lid_tv_toast;
      TextView lidTvToast = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToast == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastByWho;
      TextView lidTvToastByWho = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastByWho == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastNoConnection;
      TextView lidTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastNoConnection == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastPaused;
      TextView lidTvToastPaused = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastPaused == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastPaused_img;
      ImageView lidTvToastPausedImg = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastPausedImg == null) {
        break missingId;
      }

      id = R.id.main_cl_dialogModelContainer;
      ConstraintLayout mainClDialogModelContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainClDialogModelContainer == null) {
        break missingId;
      }

      id = R.id.main_cl_modelCheck;
      ConstraintLayout mainClModelCheck = ViewBindings.findChildViewById(rootView, id);
      if (mainClModelCheck == null) {
        break missingId;
      }

      id = R.id.main_cl_recorder;
      ConstraintLayout mainClRecorder = ViewBindings.findChildViewById(rootView, id);
      if (mainClRecorder == null) {
        break missingId;
      }

      id = R.id.main_cm_chron;
      Chronometer mainCmChron = ViewBindings.findChildViewById(rootView, id);
      if (mainCmChron == null) {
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

      id = R.id.main_iv_recCamSwap;
      ImageView mainIvRecCamSwap = ViewBindings.findChildViewById(rootView, id);
      if (mainIvRecCamSwap == null) {
        break missingId;
      }

      id = R.id.main_iv_recFlash;
      ImageView mainIvRecFlash = ViewBindings.findChildViewById(rootView, id);
      if (mainIvRecFlash == null) {
        break missingId;
      }

      id = R.id.main_iv_screenshot;
      ImageView mainIvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (mainIvScreenshot == null) {
        break missingId;
      }

      id = R.id.main_iv_snapThumb;
      ImageView mainIvSnapThumb = ViewBindings.findChildViewById(rootView, id);
      if (mainIvSnapThumb == null) {
        break missingId;
      }

      id = R.id.main_iv_startAnnotating;
      ImageView mainIvStartAnnotating = ViewBindings.findChildViewById(rootView, id);
      if (mainIvStartAnnotating == null) {
        break missingId;
      }

      id = R.id.main_iv_startRecord;
      ImageView mainIvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (mainIvStartRecord == null) {
        break missingId;
      }

      id = R.id.main_iv_startRecord1;
      ImageView mainIvStartRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (mainIvStartRecord1 == null) {
        break missingId;
      }

      // Casts the root instead of searching for it, because findChildViewById looks only below
      // rootView. If the root is not a ConstraintLayout, this throws ClassCastException, but only
      // after all the earlier lookups have succeeded.
      ConstraintLayout mainRootView = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. A missing id from here on is still reported through
      // the same break and message path.
      id = R.id.mcDialog_tv_instruction_text;
      TextView mcDialogTvInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (mcDialogTvInstructionText == null) {
        break missingId;
      }

      id = R.id.mcDialog_tv_text;
      TextView mcDialogTvText = ViewBindings.findChildViewById(rootView, id);
      if (mcDialogTvText == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.text;
      RelativeLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textChat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.textVideo;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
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

      // Reached only when all 63 lookups found a view. The argument order must match the
      // constructor's parameter order exactly; the root appears twice, cast once for rootView and
      // passed again as mainRootView.
      return new ActivityMainBinding((ConstraintLayout) rootView, GH1, GH2, GH3, GV1, GV2,
          amDialogTvGotIt, btnPhoto, btnVideo, camera, centerLine, clModelSelection, clToastText,
          dialogPrgrss, frameContainer, guideline17, icUploadVideoClip, imgChat, imgLive,
          imgModelSelection, include, ivArrow, layoutImageDialogMain, lbnIvFeedback, lbnIvPause,
          lbnIvRecord, lbnIvRefresh, lbnIvUser, lidIvImage, lidPbLoading, lidTvByWho, lidTvTag,
          lidTvToast, lidTvToastByWho, lidTvToastNoConnection, lidTvToastPaused,
          lidTvToastPausedImg, mainClDialogModelContainer, mainClModelCheck, mainClRecorder,
          mainCmChron, mainCvEye, mainIvCamFlash, mainIvCamSwap, mainIvRecCamSwap, mainIvRecFlash,
          mainIvScreenshot, mainIvSnapThumb, mainIvStartAnnotating, mainIvStartRecord,
          mainIvStartRecord1, mainRootView, mcDialogTvInstructionText, mcDialogTvText, nsScroll,
          rvModel, rvTags, text, textChat, textVideo, textView21, toolsLayout, tvModelTitle,
          tvSelectedModel);
    }
    // Turns the numeric id of the first missing view into its resource name, which Resources
    // reports as package:type/entry. For example, if lbn_iv_pause were absent, the break at that
    // check leaves id as R.id.lbn_iv_pause, and the name becomes com.quavatro.ic2:id/lbn_iv_pause.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException carrying the resolved name. No partial binding
    // is returned, so callers never see some fields set and others null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
