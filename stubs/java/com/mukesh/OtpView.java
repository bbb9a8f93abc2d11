// Stand-in for com.mukesh.OtpView (the "android-otpview-pinview" library, which no registry here
// serves): a plain EditText for the one-time code. The app only places it in a layout and reads its
// text; the library's boxed look and its XML attributes are not reproduced.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
