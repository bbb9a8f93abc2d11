/*
 * Wraps the view tree of the activity_chat layout in one object whose final fields give typed,
 * non-null access to its views. Either inflate overload builds the tree from the layout resource
 * and hands the root to bind. bind looks up each required ID beneath that root in a fixed order
 * and passes every view it finds to the private constructor. The first ID with no matching view
 * stops the lookups and raises a NullPointerException carrying that ID's resource name, so a
 * binding exists only when every view was found. The fields are set once in the constructor and
 * never reassigned.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import com.google.android.material.chip.ChipGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.zoom.ZoomImageView;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads reach
 * the constructor through bind as well.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the bound tree as handed to bind, cast to ConstraintLayout there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline GV3;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCloseNotice;

  @NonNull
  public final Guideline chatGH1;

  @NonNull
  public final Guideline chatGH2;

  @NonNull
  public final Guideline chatGV1;

  @NonNull
  public final Guideline chatGV2;

  @NonNull
  public final ImageView chatIvStartAnnotating;

  @NonNull
  public final CardView clImage;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final ConstraintLayout clModelSelection;

  @NonNull
  public final CardView clNotice;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout diFullScreen;

  @NonNull
  public final ChipGroup feedbackCgIntelligence;

  @NonNull
  public final ConstraintLayout feedbackClChatBox;

  @NonNull
  public final ConstraintLayout feedbackClLoader;

  @NonNull
  public final ConstraintLayout feedbackClLoaderBig;

  @NonNull
  public final EditText feedbackEdtInput;

  @NonNull
  public final HorizontalScrollView feedbackHsvIntelligence;

  @NonNull
  public final ImageView feedbackIvConvoLoader;

  @NonNull
  public final ImageView feedbackIvConvoLoaderBig;

  @NonNull
  public final ImageView feedbackIvSend;

  /**
   * Declared as a plain View rather than an ImageView, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View feedbackIvSendDisable;

  @NonNull
  public final ImageView feedbackOnBack;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself rather than
   * looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout feedbackRlMain;

  @NonNull
  public final RecyclerView feedbackRvChats;

  @NonNull
  public final ImageView fullScreenImageBack;

  @NonNull
  public final ImageView newVersionImage;

  @NonNull
  public final ImageView normalImg;

  @NonNull
  public final RoundedImageView roundedImageView3;

  @NonNull
  public final RoundedImageView roundedImageView4;

  @NonNull
  public final ZoomImageView thumbFirstImage;

  @NonNull
  public final TextView txtChatNotice;

  @NonNull
  public final View view0;

  /**
   * Stores each argument as given and does no checks of its own, so the non-null promise on the
   * fields rests on bind having rejected every missing view first.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline GV3,
      @NonNull ImageView btnClose, @NonNull ImageView btnCloseNotice, @NonNull Guideline chatGH1,
      @NonNull Guideline chatGH2, @NonNull Guideline chatGV1, @NonNull Guideline chatGV2,
      @NonNull ImageView chatIvStartAnnotating, @NonNull CardView clImage,
      @NonNull ConstraintLayout clMainLayout, @NonNull ConstraintLayout clModelSelection,
      @NonNull CardView clNotice, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout diFullScreen, @NonNull ChipGroup feedbackCgIntelligence,
      @NonNull ConstraintLayout feedbackClChatBox, @NonNull ConstraintLayout feedbackClLoader,
      @NonNull ConstraintLayout feedbackClLoaderBig, @NonNull EditText feedbackEdtInput,
      @NonNull HorizontalScrollView feedbackHsvIntelligence,
      @NonNull ImageView feedbackIvConvoLoader, @NonNull ImageView feedbackIvConvoLoaderBig,
      @NonNull ImageView feedbackIvSend, @NonNull View feedbackIvSendDisable,
      @NonNull ImageView feedbackOnBack, @NonNull ConstraintLayout feedbackRlMain,
      @NonNull RecyclerView feedbackRvChats, @NonNull ImageView fullScreenImageBack,
      @NonNull ImageView newVersionImage, @NonNull ImageView normalImg,
      @NonNull RoundedImageView roundedImageView3, @NonNull RoundedImageView roundedImageView4,
      @NonNull ZoomImageView thumbFirstImage, @NonNull TextView txtChatNotice,
      @NonNull View view0) {
    this.rootView = rootView;
    this.GV3 = GV3;
    this.btnClose = btnClose;
    this.btnCloseNotice = btnCloseNotice;
    this.chatGH1 = chatGH1;
    this.chatGH2 = chatGH2;
    this.chatGV1 = chatGV1;
    this.chatGV2 = chatGV2;
    this.chatIvStartAnnotating = chatIvStartAnnotating;
    this.clImage = clImage;
    this.clMainLayout = clMainLayout;
    this.clModelSelection = clModelSelection;
    this.clNotice = clNotice;
    this.constraintLayout = constraintLayout;
    this.diFullScreen = diFullScreen;
    this.feedbackCgIntelligence = feedbackCgIntelligence;
    this.feedbackClChatBox = feedbackClChatBox;
    this.feedbackClLoader = feedbackClLoader;
    this.feedbackClLoaderBig = feedbackClLoaderBig;
    this.feedbackEdtInput = feedbackEdtInput;
    this.feedbackHsvIntelligence = feedbackHsvIntelligence;
    this.feedbackIvConvoLoader = feedbackIvConvoLoader;
    this.feedbackIvConvoLoaderBig = feedbackIvConvoLoaderBig;
    this.feedbackIvSend = feedbackIvSend;
    this.feedbackIvSendDisable = feedbackIvSendDisable;
    this.feedbackOnBack = feedbackOnBack;
    this.feedbackRlMain = feedbackRlMain;
    this.feedbackRvChats = feedbackRvChats;
    this.fullScreenImageBack = fullScreenImageBack;
    this.newVersionImage = newVersionImage;
    this.normalImg = normalImg;
    this.roundedImageView3 = roundedImageView3;
    this.roundedImageView4 = roundedImageView4;
    this.thumbFirstImage = thumbFirstImage;
    this.txtChatNotice = txtChatNotice;
    this.view0 = view0;
  }

  /**
   * Returns the root passed to bind, which is the same object held in feedbackRlMain.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root comes
   * back detached and LayoutInflater has no container to build its layout parameters from.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for the root from
    // it; false stops the inflater from attaching, so adding to the parent happens in one place
    // below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly; with
    // attachToParent false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout: a root of another type fails with a
   * ClassCastException at the feedbackRlMain step, unless an earlier lookup has already failed
   * with the NullPointerException below.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block id
    // still holds the ID that was not found; for example, a missing clNotice leaves id equal to
    // R.id.clNotice, and the code after the block reports that one.
    missingId: {
      id = R.id.GV3;
      // findChildViewById is generic, so this assignment casts the result to the declared type; a
      // view with this ID but of another class fails here with a ClassCastException rather than at
      // the null check.
      Guideline GV3 = ViewBindings.findChildViewById(rootView, id);
      // Breaking on the first null means the later IDs are never searched and the views already
      // found are dropped with the block.
      if (GV3 == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseNotice;
      ImageView btnCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotice == null) {
        break missingId;
      }

      id = R.id.chatGH1;
      Guideline chatGH1 = ViewBindings.findChildViewById(rootView, id);
      if (chatGH1 == null) {
        break missingId;
      }

      id = R.id.chatGH2;
      Guideline chatGH2 = ViewBindings.findChildViewById(rootView, id);
      if (chatGH2 == null) {
        break missingId;
      }

      id = R.id.chatGV1;
      Guideline chatGV1 = ViewBindings.findChildViewById(rootView, id);
      if (chatGV1 == null) {
        break missingId;
      }

      id = R.id.chatGV2;
      Guideline chatGV2 = ViewBindings.findChildViewById(rootView, id);
      if (chatGV2 == null) {
        break missingId;
      }

      id = R.id.chat_iv_startAnnotating;
      ImageView chatIvStartAnnotating = ViewBindings.findChildViewById(rootView, id);
      if (chatIvStartAnnotating == null) {
        break missingId;
      }

      id = R.id.clImage;
      CardView clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clMainLayout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.cl_model_selection;
      ConstraintLayout clModelSelection = ViewBindings.findChildViewById(rootView, id);
      if (clModelSelection == null) {
        break missingId;
      }

      id = R.id.clNotice;
      CardView clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.di_fullScreen;
      ConstraintLayout diFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (diFullScreen == null) {
        break missingId;
      }

      id = R.id.feedback_cg_intelligence;
      ChipGroup feedbackCgIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCgIntelligence == null) {
        break missingId;
      }

      id = R.id.feedback_cl_chatBox;
      ConstraintLayout feedbackClChatBox = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClChatBox == null) {
        break missingId;
      }

      id = R.id.feedback_cl_loader;
      ConstraintLayout feedbackClLoader = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClLoader == null) {
        break missingId;
      }

      id = R.id.feedback_cl_loader_big;
      ConstraintLayout feedbackClLoaderBig = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClLoaderBig == null) {
        break missingId;
      }

      id = R.id.feedback_edt_input;
      EditText feedbackEdtInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdtInput == null) {
        break missingId;
      }

      id = R.id.feedback_hsv_intelligence;
      HorizontalScrollView feedbackHsvIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHsvIntelligence == null) {
        break missingId;
      }

      id = R.id.feedback_iv_convoLoader;
      ImageView feedbackIvConvoLoader = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvConvoLoader == null) {
        break missingId;
      }

      id = R.id.feedback_iv_convoLoader_big;
      ImageView feedbackIvConvoLoaderBig = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvConvoLoaderBig == null) {
        break missingId;
      }

      id = R.id.feedback_iv_send;
      ImageView feedbackIvSend = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvSend == null) {
        break missingId;
      }

      id = R.id.feedback_iv_send_disable;
      View feedbackIvSendDisable = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvSendDisable == null) {
        break missingId;
      }

      id = R.id.feedback_on_back;
      ImageView feedbackOnBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOnBack == null) {
        break missingId;
      }

      // The root view itself fills this slot, so id is left unchanged, and the cast, not a null
      // check, is the only thing that can fail at this step.
      ConstraintLayout feedbackRlMain = (ConstraintLayout) rootView;

      id = R.id.feedback_rv_chats;
      RecyclerView feedbackRvChats = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRvChats == null) {
        break missingId;
      }

      id = R.id.fullScreenImageBack;
      ImageView fullScreenImageBack = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageBack == null) {
        break missingId;
      }

      id = R.id.newVersionImage;
      ImageView newVersionImage = ViewBindings.findChildViewById(rootView, id);
      if (newVersionImage == null) {
        break missingId;
      }

      id = R.id.normalImg;
      ImageView normalImg = ViewBindings.findChildViewById(rootView, id);
      if (normalImg == null) {
        break missingId;
      }

      id = R.id.roundedImageView3;
      RoundedImageView roundedImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView3 == null) {
        break missingId;
      }

      id = R.id.roundedImageView4;
      RoundedImageView roundedImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView4 == null) {
        break missingId;
      }

      id = R.id.thumb_first_image;
      ZoomImageView thumbFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbFirstImage == null) {
        break missingId;
      }

      id = R.id.txtChatNotice;
      TextView txtChatNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtChatNotice == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the arguments follow the constructor's
      // parameter order, which matches the order of the field declarations.
      return new ActivityChatBinding((ConstraintLayout) rootView, GV3, btnClose, btnCloseNotice,
          chatGH1, chatGH2, chatGV1, chatGV2, chatIvStartAnnotating, clImage, clMainLayout,
          clModelSelection, clNotice, constraintLayout, diFullScreen, feedbackCgIntelligence,
          feedbackClChatBox, feedbackClLoader, feedbackClLoaderBig, feedbackEdtInput,
          feedbackHsvIntelligence, feedbackIvConvoLoader, feedbackIvConvoLoaderBig, feedbackIvSend,
          feedbackIvSendDisable, feedbackOnBack, feedbackRlMain, feedbackRvChats,
          fullScreenImageBack, newVersionImage, normalImg, roundedImageView3, roundedImageView4,
          thumbFirstImage, txtChatNotice, view0);
    }
    // getResourceName turns the numeric ID into its full name in the form package:type/entry, so
    // the message ends in, say, id/clNotice; it throws Resources.NotFoundException instead if the
    // ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though nothing was dereferenced, so a caller that
    // wants to handle a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
