/*
 * Holds typed references to the views of the activity_user_trained layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up twenty-three child ids in a fixed order. It then either builds an instance
 * through the private constructor or throws, naming the first id it could not find. The root must
 * be a ConstraintLayout, and every field is final and set once, so an instance always refers to a
 * single view tree.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.google.android.material.chip.ChipGroup;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from the static inflate and bind factories, because the constructor is private.
 */
public final class ActivityUserTrainedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout diChatHistoryInfo;

  @NonNull
  public final TextView diTvGotIt;

  @NonNull
  public final ImageView feedbackOnBack;

  @NonNull
  public final ImageView ivChatInfo;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final ConstraintLayout mainClDialogModelContainer;

  @NonNull
  public final TextView mcDialogTvInstructionText;

  @NonNull
  public final TextView mcDialogTvText;

  @NonNull
  public final RecyclerView rvChatHistory;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView uLoaderPrgrss;

  /**
   * Typed as the RoundedImageView library class, so the layout must declare that class or a
   * subclass under this id.
   */
  @NonNull
  public final RoundedImageView ulidIvImage;

  @NonNull
  public final LinearLayout ulidLlContainer;

  @NonNull
  public final ProgressBar ulidPbLoading;

  /**
   * A Material ChipGroup. The layout element with this id must be that class for the lookup in
   * bind to succeed.
   */
  @NonNull
  public final ChipGroup userTrainedCgTags;

  @NonNull
  public final ConstraintLayout userTrainedClImageDialog;

  @NonNull
  public final ConstraintLayout userTrainedClLoader;

  @NonNull
  public final ConstraintLayout userTrainedClTags;

  @NonNull
  public final NestedScrollView userTrainedNsvContainer;

  @NonNull
  public final ConstraintLayout userTrainedRlTitleBar;

  @NonNull
  public final TextView userTrainedTvEmpty;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id in the
   * layout.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view8;

  /**
   * Takes the root plus one argument per field, in declaration order. bind must pass them in
   * exactly this order, because several neighbouring parameters share a type (for example the
   * TextView pair diTvGotIt and lidTvToastNoConnection), and a swap would still compile.
   */
  private ActivityUserTrainedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout diChatHistoryInfo, @NonNull TextView diTvGotIt,
      @NonNull ImageView feedbackOnBack, @NonNull ImageView ivChatInfo,
      @NonNull TextView lidTvToastNoConnection, @NonNull ConstraintLayout mainClDialogModelContainer,
      @NonNull TextView mcDialogTvInstructionText, @NonNull TextView mcDialogTvText,
      @NonNull RecyclerView rvChatHistory, @NonNull TextView textView2,
      @NonNull ImageView uLoaderPrgrss, @NonNull RoundedImageView ulidIvImage,
      @NonNull LinearLayout ulidLlContainer, @NonNull ProgressBar ulidPbLoading,
      @NonNull ChipGroup userTrainedCgTags, @NonNull ConstraintLayout userTrainedClImageDialog,
      @NonNull ConstraintLayout userTrainedClLoader, @NonNull ConstraintLayout userTrainedClTags,
      @NonNull NestedScrollView userTrainedNsvContainer,
      @NonNull ConstraintLayout userTrainedRlTitleBar, @NonNull TextView userTrainedTvEmpty,
      @NonNull View view0, @NonNull View view8) {
    this.rootView = rootView;
    this.diChatHistoryInfo = diChatHistoryInfo;
    this.diTvGotIt = diTvGotIt;
    this.feedbackOnBack = feedbackOnBack;
    this.ivChatInfo = ivChatInfo;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.mainClDialogModelContainer = mainClDialogModelContainer;
    this.mcDialogTvInstructionText = mcDialogTvInstructionText;
    this.mcDialogTvText = mcDialogTvText;
    this.rvChatHistory = rvChatHistory;
    this.textView2 = textView2;
    this.uLoaderPrgrss = uLoaderPrgrss;
    this.ulidIvImage = ulidIvImage;
    this.ulidLlContainer = ulidLlContainer;
    this.ulidPbLoading = ulidPbLoading;
    this.userTrainedCgTags = userTrainedCgTags;
    this.userTrainedClImageDialog = userTrainedClImageDialog;
    this.userTrainedClLoader = userTrainedClLoader;
    this.userTrainedClTags = userTrainedClTags;
    this.userTrainedNsvContainer = userTrainedNsvContainer;
    this.userTrainedRlTitleBar = userTrainedRlTitleBar;
    this.userTrainedTvEmpty = userTrainedTvEmpty;
    this.view0 = view0;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the top of the tree that all the public fields
    // belong to.
    return rootView;
  }

  @NonNull
  public static ActivityUserTrainedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build layout params from, so the root's layout_
    // attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTrainedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because an attaching inflate returns the parent
    // rather than the new root, and bind needs the root itself. A non-null parent still lets the
    // inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.activity_user_trained, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTrainedBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // A labelled block. A failed lookup breaks out to the error path below, and only a run in
    // which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.diChatHistoryInfo;
      // findChildViewById searches inside rootView and returns null when the id is absent. A view
      // of some other class carrying this id fails with a ClassCastException at this assignment,
      // not with null.
      ConstraintLayout diChatHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (diChatHistoryInfo == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, the error names the
      // earliest one in this sequence.
      id = R.id.di_tv_gotIt;
      TextView diTvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (diTvGotIt == null) {
        break missingId;
      }

      id = R.id.feedback_on_back;
      ImageView feedbackOnBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOnBack == null) {
        break missingId;
      }

      id = R.id.ivChatInfo;
      ImageView ivChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatInfo == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastNoConnection;
      TextView lidTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastNoConnection == null) {
        break missingId;
      }

      id = R.id.main_cl_dialogModelContainer;
      ConstraintLayout mainClDialogModelContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainClDialogModelContainer == null) {
        break missingId;
      }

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

      id = R.id.rvChatHistory;
      RecyclerView rvChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvChatHistory == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.uLoader_prgrss;
      ImageView uLoaderPrgrss = ViewBindings.findChildViewById(rootView, id);
      if (uLoaderPrgrss == null) {
        break missingId;
      }

      id = R.id.ulid_iv_image;
      RoundedImageView ulidIvImage = ViewBindings.findChildViewById(rootView, id);
      if (ulidIvImage == null) {
        break missingId;
      }

      id = R.id.ulid_ll_container;
      LinearLayout ulidLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (ulidLlContainer == null) {
        break missingId;
      }

      id = R.id.ulid_pb_loading;
      ProgressBar ulidPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (ulidPbLoading == null) {
        break missingId;
      }

      id = R.id.userTrained_cg_tags;
      ChipGroup userTrainedCgTags = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedCgTags == null) {
        break missingId;
      }

      id = R.id.userTrained_cl_imageDialog;
      ConstraintLayout userTrainedClImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedClImageDialog == null) {
        break missingId;
      }

      id = R.id.userTrained_cl_loader;
      ConstraintLayout userTrainedClLoader = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedClLoader == null) {
        break missingId;
      }

      id = R.id.userTrained_cl_tags;
      ConstraintLayout userTrainedClTags = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedClTags == null) {
        break missingId;
      }

      id = R.id.userTrained_nsv_container;
      NestedScrollView userTrainedNsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedNsvContainer == null) {
        break missingId;
      }

      id = R.id.userTrained_rl_titleBar;
      ConstraintLayout userTrainedRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedRlTitleBar == null) {
        break missingId;
      }

      id = R.id.userTrained_tv_empty;
      TextView userTrainedTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userTrainedTvEmpty == null) {
        break missingId;
      }

      id = R.id.view0;
      // Only a null result can fail here, since any view class satisfies the View type.
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The cast requires the root itself
      // to be a ConstraintLayout; otherwise a ClassCastException is thrown instead of the
      // missing-id error.
      return new ActivityUserTrainedBinding((ConstraintLayout) rootView, diChatHistoryInfo,
          diTvGotIt, feedbackOnBack, ivChatInfo, lidTvToastNoConnection, mainClDialogModelContainer,
          mcDialogTvInstructionText, mcDialogTvText, rvChatHistory, textView2, uLoaderPrgrss,
          ulidIvImage, ulidLlContainer, ulidPbLoading, userTrainedCgTags, userTrainedClImageDialog,
          userTrainedClLoader, userTrainedClTags, userTrainedNsvContainer, userTrainedRlTitleBar,
          userTrainedTvEmpty, view0, view8);
    }
    // The local name missingId does not clash with the label, because Java keeps labels and
    // variables in separate namespaces. getResourceName turns the numeric id into its
    // package:type/entry form. For example, if the first nine lookups succeed and textView2 is
    // absent, id is R.id.textView2 and the message ends with id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is reported at bind time, rather than
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
