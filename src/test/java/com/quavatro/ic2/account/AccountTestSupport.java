/*
 * Helpers the account tests share: typing into fields, tapping a view and then running the main
 * looper, and reading the latest dialog.
 */
package com.quavatro.ic2.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: filling fields, tapping views, reading the dialog on top. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        // Idling the main looper lets work the click posted run before the test reads results.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // The dialog most recently shown, cast to the AndroidX AlertDialog so its buttons can be
        // reached.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

}
