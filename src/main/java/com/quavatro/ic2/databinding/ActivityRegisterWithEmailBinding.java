/*
 * Gives typed access to the views of the activity_register_with_email layout: five text inputs, a
 * CheckBox, several text views, a loader container and two other views. Both inflate overloads
 * build the tree from that layout and end in bind. bind looks up fourteen child ids in field order
 * and returns a binding only when every one is found. Otherwise it throws a NullPointerException
 * that names the first id that is missing. The root must be a ConstraintLayout, because bind casts
 * it before passing it to the private constructor.
 */
package com.quavatro.ic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;

public final class ActivityRegisterWithEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same R.id is also looked up by ActivityOtpverificationBinding. Each binding searches only
   * the tree passed to its own bind, so the two fields never refer to the same view.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView lidTvToastNoConnection;

  @NonNull
  public final ConstraintLayout rwEmailClLoader;

  /**
   * This is one of five EditText fields. Any class under these ids that is not an EditText makes
   * the typed lookup throw ClassCastException.
   */
  @NonNull
  public final EditText rwEmailEdtConfirmPass;

  @NonNull
  public final EditText rwEmailEdtEmail;

  @NonNull
  public final EditText rwEmailEdtFName;

  @NonNull
  public final EditText rwEmailEdtLName;

  @NonNull
  public final EditText rwEmailEdtPass;

  /**
   * Typed as CheckBox, so the layout must put a CheckBox, or a subclass of it, under
   * rwEmail_iv_check.
   */
  @NonNull
  public final CheckBox rwEmailIvCheck;

  @NonNull
  public final TextView rwEmailTvCreate;

  @NonNull
  public final TextView rwEmailTvLogIn;

  @NonNull
  public final TextView rwEmailTvTerms;

  @NonNull
  public final TextView textView9;

  /**
   * Declared as plain View, so any class passes the lookup; only the id's presence matters.
   */
  @NonNull
  public final View view19;

  /**
   * Arguments are matched by position. Seven parameters are TextView and five are EditText, so
   * swapping two of the same type compiles but binds the wrong inputs, for example the password
   * and confirm fields.
   */
  private ActivityRegisterWithEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView lidTvToastNoConnection,
      @NonNull ConstraintLayout rwEmailClLoader, @NonNull EditText rwEmailEdtConfirmPass,
      @NonNull EditText rwEmailEdtEmail, @NonNull EditText rwEmailEdtFName,
      @NonNull EditText rwEmailEdtLName, @NonNull EditText rwEmailEdtPass,
      @NonNull CheckBox rwEmailIvCheck, @NonNull TextView rwEmailTvCreate,
      @NonNull TextView rwEmailTvLogIn, @NonNull TextView rwEmailTvTerms,
      @NonNull TextView textView9, @NonNull View view19) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.lidTvToastNoConnection = lidTvToastNoConnection;
    this.rwEmailClLoader = rwEmailClLoader;
    this.rwEmailEdtConfirmPass = rwEmailEdtConfirmPass;
    this.rwEmailEdtEmail = rwEmailEdtEmail;
    this.rwEmailEdtFName = rwEmailEdtFName;
    this.rwEmailEdtLName = rwEmailEdtLName;
    this.rwEmailEdtPass = rwEmailEdtPass;
    this.rwEmailIvCheck = rwEmailIvCheck;
    this.rwEmailTvCreate = rwEmailTvCreate;
    this.rwEmailTvLogIn = rwEmailTvLogIn;
    this.rwEmailTvTerms = rwEmailTvTerms;
    this.textView9 = textView9;
    this.view19 = view19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterWithEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first view that was
    // not found. For example, with rwEmail_edt_email and rwEmail_tv_terms both missing, only
    // rwEmail_edt_email is reported.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lid_tv_toastNoConnection;
      TextView lidTvToastNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lidTvToastNoConnection == null) {
        break missingId;
      }

      id = R.id.rwEmail_cl_loader;
      ConstraintLayout rwEmailClLoader = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailClLoader == null) {
        break missingId;
      }

      id = R.id.rwEmail_edt_confirmPass;
      EditText rwEmailEdtConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailEdtConfirmPass == null) {
        break missingId;
      }

      id = R.id.rwEmail_edt_email;
      EditText rwEmailEdtEmail = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailEdtEmail == null) {
        break missingId;
      }

      id = R.id.rwEmail_edt_fName;
      EditText rwEmailEdtFName = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailEdtFName == null) {
        break missingId;
      }

      id = R.id.rwEmail_edt_lName;
      EditText rwEmailEdtLName = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailEdtLName == null) {
        break missingId;
      }

      id = R.id.rwEmail_edt_pass;
      EditText rwEmailEdtPass = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailEdtPass == null) {
        break missingId;
      }

      // This id is looked up as a CheckBox even though the id text reads iv; the type comes from
      // this declaration, not from the id.
      id = R.id.rwEmail_iv_check;
      CheckBox rwEmailIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailIvCheck == null) {
        break missingId;
      }

      id = R.id.rwEmail_tv_create;
      TextView rwEmailTvCreate = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailTvCreate == null) {
        break missingId;
      }

      id = R.id.rwEmail_tv_logIn;
      TextView rwEmailTvLogIn = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailTvLogIn == null) {
        break missingId;
      }

      id = R.id.rwEmail_tv_terms;
      TextView rwEmailTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (rwEmailTvTerms == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast here can still fail with
      // ClassCastException.
      return new ActivityRegisterWithEmailBinding((ConstraintLayout) rootView, imageView3,
          lidTvToastNoConnection, rwEmailClLoader, rwEmailEdtConfirmPass, rwEmailEdtEmail,
          rwEmailEdtFName, rwEmailEdtLName, rwEmailEdtPass, rwEmailIvCheck, rwEmailTvCreate,
          rwEmailTvLogIn, rwEmailTvTerms, textView9, view19);
    }
    // Converts the integer id into package:id/name, such as ...:id/rwEmail_edt_pass, so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
