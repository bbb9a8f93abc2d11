/*
 * Wraps the inflated contact-us screen so callers get each required child view as a typed,
 * non-null field instead of looking up ids themselves. Callers either use inflate, which inflates
 * the activity_contact_us layout and passes its root to bind, or call bind directly on a root that
 * is already inflated. bind resolves all seventeen child ids in a fixed order and calls the
 * private constructor only once every one is found. The resulting object holds no other state, and
 * its fields never change after construction.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contactUsClInputs;

  @NonNull
  public final ConstraintLayout contactUsClLoader;

  @NonNull
  public final ConstraintLayout contactUsClMsgContainer;

  @NonNull
  public final EditText contactUsEdtMessage;

  @NonNull
  public final EditText contactUsEdtSubject;

  @NonNull
  public final ImageView contactUsIvBack;

  @NonNull
  public final ConstraintLayout contactUsRlTitleBar;

  @NonNull
  public final RecyclerView contactUsRvMessages;

  @NonNull
  public final TextView contactUsTvMsgTitle;

  @NonNull
  public final TextView contactUsTvSend;

  @NonNull
  public final TextView contactUsTvTitle;

  /**
   * Holds a nested binding for the included layout rather than a raw View, so callers reach that
   * layout's children through the nested binding's own fields.
   */
  @NonNull
  public final LayoutBottomNavigationBinding include5;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView uLoaderPrgrss;

  @NonNull
  public final View view0;

  @NonNull
  public final View view12;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactUsClInputs, @NonNull ConstraintLayout contactUsClLoader,
      @NonNull ConstraintLayout contactUsClMsgContainer, @NonNull EditText contactUsEdtMessage,
      @NonNull EditText contactUsEdtSubject, @NonNull ImageView contactUsIvBack,
      @NonNull ConstraintLayout contactUsRlTitleBar, @NonNull RecyclerView contactUsRvMessages,
      @NonNull TextView contactUsTvMsgTitle, @NonNull TextView contactUsTvSend,
      @NonNull TextView contactUsTvTitle, @NonNull LayoutBottomNavigationBinding include5,
      @NonNull TextView lidTvToastNoConnection, @NonNull TextView textView2,
      @NonNull ImageView uLoaderPrgrss, @NonNull View view0, @NonNull View view12) {
    this.rootView = rootView;
    this.contactUsClInputs = contactUsClInputs;
    this.contactUsClLoader = contactUsClLoader;
    this.contactUsClMsgContainer = contactUsClMsgContainer;
    this.contactUsEdtMessage = contactUsEdtMessage;
    this.contactUsEdtSubject = contactUsEdtSubject;
    this.contactUsIvBack = contactUsIvBack;
    this.contactUsRlTitleBar = contactUsRlTitleBar;
    this.contactUsRvMessages = contactUsRvMessages;
    this.contactUsTvMsgTitle = contactUsTvMsgTitle;
    this.contactUsTvSend = contactUsTvSend;
    this.contactUsTvTitle = contactUsTvTitle;
    this.include5 = include5;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.textView2 = textView2;
    this.uLoaderPrgrss = uLoaderPrgrss;
    this.view0 = view0;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the layout's own root, and bind needs that root; a non-null parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException, so callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read it; each step
    // assigns id before its lookup, so after a break id names the first view that was not found.
    int id;
    // A break out of missingId skips the return and falls through to the exception, while
    // completing every lookup returns from inside the block, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.contactUs_cl_inputs;
      // The generic lookup takes its type from the variable, so a view that has this id but a
      // different class fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout contactUsClInputs = ViewBindings.findChildViewById(rootView, id);
      if (contactUsClInputs == null) {
        break missingId;
      }

      id = R.id.contactUs_cl_loader;
      ConstraintLayout contactUsClLoader = ViewBindings.findChildViewById(rootView, id);
      if (contactUsClLoader == null) {
        break missingId;
      }

      id = R.id.contactUs_cl_msgContainer;
      ConstraintLayout contactUsClMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsClMsgContainer == null) {
        break missingId;
      }

      id = R.id.contactUs_edt_message;
      EditText contactUsEdtMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEdtMessage == null) {
        break missingId;
      }

      id = R.id.contactUs_edt_subject;
      EditText contactUsEdtSubject = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEdtSubject == null) {
        break missingId;
      }

      id = R.id.contactUs_iv_back;
      ImageView contactUsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (contactUsIvBack == null) {
        break missingId;
      }

      id = R.id.contactUs_rl_titleBar;
      ConstraintLayout contactUsRlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (contactUsRlTitleBar == null) {
        break missingId;
      }

      id = R.id.contactUs_rv_messages;
      RecyclerView contactUsRvMessages = ViewBindings.findChildViewById(rootView, id);
      if (contactUsRvMessages == null) {
        break missingId;
      }

      id = R.id.contactUs_tv_msgTitle;
      TextView contactUsTvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTvMsgTitle == null) {
        break missingId;
      }

      id = R.id.contactUs_tv_send;
      TextView contactUsTvSend = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTvSend == null) {
        break missingId;
      }

      id = R.id.contactUs_tv_title;
      TextView contactUsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTvTitle == null) {
        break missingId;
      }

      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // The included layout's root is found first and then bound by
      // LayoutBottomNavigationBinding.bind; any exception thrown there leaves this method
      // unchanged rather than through the missing-id message below.
      LayoutBottomNavigationBinding binding_include5 = LayoutBottomNavigationBinding.bind(include5);

      id = R.id.lid_tv_toastNoConnection;
      TextView lidTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastNoConnection == null) {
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

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a root that is not a ConstraintLayout fails with
      // ClassCastException even after every lookup has succeeded.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, contactUsClInputs,
          contactUsClLoader, contactUsClMsgContainer, contactUsEdtMessage, contactUsEdtSubject,
          contactUsIvBack, contactUsRlTitleBar, contactUsRvMessages, contactUsTvMsgTitle,
          contactUsTvSend, contactUsTvTitle, binding_include5, lidTvToastNoConnection, textView2,
          uLoaderPrgrss, view0, view12);
    }
    // getResourceName returns the full "package:type/entry" form. A missing view12 gives "Missing
    // required view with ID: com.quavatro.ic2:id/view12".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if contactUs_cl_inputs is absent, the first break leaves id at that value, no
    // later lookup runs, and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
