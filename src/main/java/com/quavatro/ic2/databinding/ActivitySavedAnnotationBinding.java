/*
 * Binds the saved-annotation screen, whose root is a CoordinatorLayout, to typed fields for its
 * child views. These include a RecyclerView, a ConstraintLayout under the ID sheet, and
 * ConstraintLayouts under dialog_add_annotation, dialog_delete_annotation and
 * dialog_edit_annotation, each with its container, plus a loader, guidelines and labels. The
 * inflate overloads load R.layout.activity_saved_annotation and forward the root to bind. bind
 * looks up all thirty-two child IDs in a fixed order and throws a NullPointerException naming the
 * first one not found. Only when every lookup succeeds does bind call the private constructor, so
 * each public field of an instance refers to a view from that one inflated tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ic2.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are public, final and assigned once in the constructor, so a binding cannot be
 * pointed at a different view tree after bind returns.
 */
@SuppressWarnings("ALL")
public final class ActivitySavedAnnotationBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the root to that class; inflating a layout
     * whose root is of another class fails at that cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds a TextInputLayout, a container type, even though its ID contains edt; the field typed
     * as EditText under the neighbouring ID is dATEdtName1.
     */
    @NonNull
    public final TextInputLayout dATEdtName;

    @NonNull
    public final EditText dATEdtName1;

    @NonNull
    public final ImageView dATIvClose;

    @NonNull
    public final TextView dATTvSave;

    @NonNull
    public final ImageView dDATIvClose;

    @NonNull
    public final TextView dDATTvNo;

    @NonNull
    public final TextView dDATTvYes;

    @NonNull
    public final EditText dETEdtName;

    @NonNull
    public final ImageView dETIvClose;

    @NonNull
    public final TextView dETTvRename;

    @NonNull
    public final ConstraintLayout dialogAddAnnotation;

    @NonNull
    public final ConstraintLayout dialogAddAnnotationContainer;

    @NonNull
    public final ConstraintLayout dialogDeleteAnnotation;

    @NonNull
    public final ConstraintLayout dialogDeleteAnnotationContainer;

    @NonNull
    public final ConstraintLayout dialogEditAnnotation;

    @NonNull
    public final ConstraintLayout dialogEditAnnotationContainer;

    @NonNull
    public final ConstraintLayout dialogLoader;

    @NonNull
    public final ImageView dialogPrgrss;

    /**
     * Typed as the Material TextInputEditText, a subclass of EditText, so it can be passed
     * wherever an EditText is expected.
     */
    @NonNull
    public final TextInputEditText edtName;

    @NonNull
    public final Guideline guideline18;

    @NonNull
    public final Guideline guideline19;

    @NonNull
    public final Guideline guideline20;

    @NonNull
    public final Guideline guideline21;

    @NonNull
    public final Guideline guideline22;

    @NonNull
    public final Guideline guideline23;

    @NonNull
    public final ConstraintLayout lSABSCvTitle;

    @NonNull
    public final ImageView lSABSIvArrow;

    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set anywhere in this
     * class.
     */
    @NonNull
    public final RecyclerView lSABSRvList;

    @NonNull
    public final ConstraintLayout sheet;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    /**
     * Every parameter is required and stored unchanged. Being private, the constructor is called
     * only by bind in this class, which passes the views in exactly this order.
     */
    private ActivitySavedAnnotationBinding(@NonNull CoordinatorLayout rootView,
                                           @NonNull TextInputLayout dATEdtName, @NonNull EditText dATEdtName1,
                                           @NonNull ImageView dATIvClose, @NonNull TextView dATTvSave,
                                           @NonNull ImageView dDATIvClose, @NonNull TextView dDATTvNo, @NonNull TextView dDATTvYes,
                                           @NonNull EditText dETEdtName, @NonNull ImageView dETIvClose, @NonNull TextView dETTvRename,
                                           @NonNull ConstraintLayout dialogAddAnnotation,
                                           @NonNull ConstraintLayout dialogAddAnnotationContainer,
                                           @NonNull ConstraintLayout dialogDeleteAnnotation,
                                           @NonNull ConstraintLayout dialogDeleteAnnotationContainer,
                                           @NonNull ConstraintLayout dialogEditAnnotation,
                                           @NonNull ConstraintLayout dialogEditAnnotationContainer,
                                           @NonNull ConstraintLayout dialogLoader, @NonNull ImageView dialogPrgrss,
                                           @NonNull TextInputEditText edtName, @NonNull Guideline guideline18,
                                           @NonNull Guideline guideline19, @NonNull Guideline guideline20,
                                           @NonNull Guideline guideline21, @NonNull Guideline guideline22,
                                           @NonNull Guideline guideline23, @NonNull ConstraintLayout lSABSCvTitle,
                                           @NonNull ImageView lSABSIvArrow, @NonNull RecyclerView lSABSRvList,
                                           @NonNull ConstraintLayout sheet, @NonNull TextView textView,
                                           @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.dATEdtName = dATEdtName;
        this.dATEdtName1 = dATEdtName1;
        this.dATIvClose = dATIvClose;
        this.dATTvSave = dATTvSave;
        this.dDATIvClose = dDATIvClose;
        this.dDATTvNo = dDATTvNo;
        this.dDATTvYes = dDATTvYes;
        this.dETEdtName = dETEdtName;
        this.dETIvClose = dETIvClose;
        this.dETTvRename = dETTvRename;
        this.dialogAddAnnotation = dialogAddAnnotation;
        this.dialogAddAnnotationContainer = dialogAddAnnotationContainer;
        this.dialogDeleteAnnotation = dialogDeleteAnnotation;
        this.dialogDeleteAnnotationContainer = dialogDeleteAnnotationContainer;
        this.dialogEditAnnotation = dialogEditAnnotation;
        this.dialogEditAnnotationContainer = dialogEditAnnotationContainer;
        this.dialogLoader = dialogLoader;
        this.dialogPrgrss = dialogPrgrss;
        this.edtName = edtName;
        this.guideline18 = guideline18;
        this.guideline19 = guideline19;
        this.guideline20 = guideline20;
        this.guideline21 = guideline21;
        this.guideline22 = guideline22;
        this.guideline23 = guideline23;
        this.lSABSCvTitle = lSABSCvTitle;
        this.lSABSIvArrow = lSABSIvArrow;
        this.lSABSRvList = lSABSRvList;
        this.sheet = sheet;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySavedAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the returned root detached until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySavedAnnotationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own CoordinatorLayout root,
        // which bind needs for its cast; attaching here would return the parent instead.
        View root = inflater.inflate(R.layout.activity_saved_annotation, parent, false);
        // A true flag requires a non-null parent, since addView is called on it; with false the
        // parent, if any, only supplied layout parameters during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySavedAnnotationBinding bind(@NonNull View rootView) {
        // Overwritten before each of the thirty-two lookups, so the first null result leaves the
        // failing ID here for the message built after the labeled block.
        int id;
        missingId: {
            id = R.id.dAT_edt_name;
            // findChildViewById searches the root's descendants, and the assignment checks the
            // view's class; a view of another type under this ID throws ClassCastException instead
            // of breaking out.
            TextInputLayout dATEdtName = ViewBindings.findChildViewById(rootView, id);
            if (dATEdtName == null) {
                break missingId;
            }

            id = R.id.dAT_edt_name1;
            EditText dATEdtName1 = ViewBindings.findChildViewById(rootView, id);
            if (dATEdtName1 == null) {
                break missingId;
            }

            id = R.id.dAT_iv_close;
            ImageView dATIvClose = ViewBindings.findChildViewById(rootView, id);
            if (dATIvClose == null) {
                break missingId;
            }

            id = R.id.dAT_tv_save;
            TextView dATTvSave = ViewBindings.findChildViewById(rootView, id);
            if (dATTvSave == null) {
                break missingId;
            }

            id = R.id.dDAT_iv_close;
            ImageView dDATIvClose = ViewBindings.findChildViewById(rootView, id);
            if (dDATIvClose == null) {
                break missingId;
            }

            id = R.id.dDAT_tv_no;
            TextView dDATTvNo = ViewBindings.findChildViewById(rootView, id);
            if (dDATTvNo == null) {
                break missingId;
            }

            id = R.id.dDAT_tv_yes;
            TextView dDATTvYes = ViewBindings.findChildViewById(rootView, id);
            if (dDATTvYes == null) {
                break missingId;
            }

            id = R.id.dET_edt_name;
            EditText dETEdtName = ViewBindings.findChildViewById(rootView, id);
            if (dETEdtName == null) {
                break missingId;
            }

            id = R.id.dET_iv_close;
            ImageView dETIvClose = ViewBindings.findChildViewById(rootView, id);
            if (dETIvClose == null) {
                break missingId;
            }

            id = R.id.dET_tv_rename;
            TextView dETTvRename = ViewBindings.findChildViewById(rootView, id);
            if (dETTvRename == null) {
                break missingId;
            }

            // Each dialog view and its container view have separate IDs, and both are required; a
            // layout that drops either one of a pair makes bind throw.
            id = R.id.dialog_add_annotation;
            ConstraintLayout dialogAddAnnotation = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddAnnotation == null) {
                break missingId;
            }

            id = R.id.dialog_add_annotation_container;
            ConstraintLayout dialogAddAnnotationContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogAddAnnotationContainer == null) {
                break missingId;
            }

            id = R.id.dialog_delete_annotation;
            ConstraintLayout dialogDeleteAnnotation = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteAnnotation == null) {
                break missingId;
            }

            id = R.id.dialog_delete_annotation_container;
            ConstraintLayout dialogDeleteAnnotationContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteAnnotationContainer == null) {
                break missingId;
            }

            id = R.id.dialog_edit_annotation;
            ConstraintLayout dialogEditAnnotation = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditAnnotation == null) {
                break missingId;
            }

            id = R.id.dialog_edit_annotation_container;
            ConstraintLayout dialogEditAnnotationContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditAnnotationContainer == null) {
                break missingId;
            }

            id = R.id.dialog_loader;
            ConstraintLayout dialogLoader = ViewBindings.findChildViewById(rootView, id);
            if (dialogLoader == null) {
                break missingId;
            }

            id = R.id.dialog_prgrss;
            ImageView dialogPrgrss = ViewBindings.findChildViewById(rootView, id);
            if (dialogPrgrss == null) {
                break missingId;
            }

            id = R.id.edtName;
            TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            // Guidelines go through the same checks as visible views, so a layout without any one
            // of guideline18 through guideline23 also makes bind fail.
            id = R.id.guideline18;
            Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
            if (guideline18 == null) {
                break missingId;
            }

            id = R.id.guideline19;
            Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
            if (guideline19 == null) {
                break missingId;
            }

            id = R.id.guideline20;
            Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
            if (guideline20 == null) {
                break missingId;
            }

            id = R.id.guideline21;
            Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
            if (guideline21 == null) {
                break missingId;
            }

            id = R.id.guideline22;
            Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
            if (guideline22 == null) {
                break missingId;
            }

            id = R.id.guideline23;
            Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
            if (guideline23 == null) {
                break missingId;
            }

            id = R.id.lSABS_cv_title;
            ConstraintLayout lSABSCvTitle = ViewBindings.findChildViewById(rootView, id);
            if (lSABSCvTitle == null) {
                break missingId;
            }

            id = R.id.lSABS_iv_arrow;
            ImageView lSABSIvArrow = ViewBindings.findChildViewById(rootView, id);
            if (lSABSIvArrow == null) {
                break missingId;
            }

            id = R.id.lSABS_rv_list;
            RecyclerView lSABSRvList = ViewBindings.findChildViewById(rootView, id);
            if (lSABSRvList == null) {
                break missingId;
            }

            // Lookups run in the fields' declaration order, which is sorted by ID name. When
            // several views are absent, only the first in this order appears in the message.
            id = R.id.sheet;
            ConstraintLayout sheet = ViewBindings.findChildViewById(rootView, id);
            if (sheet == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The constructor has runs of same-typed parameters, such as seven ConstraintLayouts
            // in a row and six Guidelines, so arguments out of order would still compile and
            // silently swap fields.
            return new ActivitySavedAnnotationBinding((CoordinatorLayout) rootView, dATEdtName,
                    dATEdtName1, dATIvClose, dATTvSave, dDATIvClose, dDATTvNo, dDATTvYes, dETEdtName,
                    dETIvClose, dETTvRename, dialogAddAnnotation, dialogAddAnnotationContainer, dialogDeleteAnnotation,
                    dialogDeleteAnnotationContainer, dialogEditAnnotation, dialogEditAnnotationContainer, dialogLoader,
                    dialogPrgrss, edtName, guideline18, guideline19, guideline20, guideline21, guideline22,
                    guideline23, lSABSCvTitle, lSABSIvArrow, lSABSRvList, sheet, textView, textView3, textView4);
        }
        // Reached only after a break. The numeric ID becomes a name, for example one ending in
        // id/dialog_loader, and the failure is raised as a NullPointerException rather than by
        // returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
