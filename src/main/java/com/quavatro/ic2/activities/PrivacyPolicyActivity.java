/*
 * Shows either the terms or the privacy policy from bundled HTML assets in a WebView, chosen by
 * the fromWhere string extra read in onCreate. Views are looked up before loadPage runs, because
 * loadPage writes to the WebView and the title. The back icon goes back through onBackPressed, and
 * each regained focus re-applies the immersive system UI flags.
 */
package com.quavatro.ic2.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ic2.R;
import com.quavatro.ic2.utils.Utils;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PrivacyPolicyActivity";

    private Activity moActivity;
    private ConstraintLayout moRlTitle;
    private ConstraintLayout moprivacyTop;
    private ImageView moIvBack;
    private WebView moWvPage;
    private TextView moTvTitle;

    //from where
    private String msFromWhere;

    //ON CREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        //init vars
        moActivity = this;
        // Read once here and compared case-insensitively in loadPage, so the "Terms" sent by the
        // register screen selects the terms page. The caller must supply this extra, since
        // loadPage calls a method on it.
        msFromWhere = getIntent().getStringExtra("fromWhere");

        initViews();
        initViewListeners();
        loadPage();
    }

    //OFFLINE PAGE
    private void loadPage() {

        // Only "terms" in any letter case picks this branch; any other value, e.g. "privacy",
        // loads the privacy policy.
        if (msFromWhere.equalsIgnoreCase("terms")) {
            moWvPage.loadUrl("file:///android_asset/terms.html");
            moTvTitle.setText("Terms");
        } else {
            moWvPage.loadUrl("file:///android_asset/privacypolicy.html");
            moTvTitle.setText("Privacy Policy");
        }


    }

    //INIT VIEWS
    private void initViews() {
        moRlTitle = findViewById(R.id.privacy_rl_titleBar);
        moprivacyTop = findViewById(R.id.privacy_top);
        // Top padding equal to the status bar height pushes the title bar's content below the
        // status bar.
        moRlTitle.setPadding(0, Utils.getStatusBarHeight(moActivity),0,0);

        moIvBack = findViewById(R.id.privacy_iv_back);
        moWvPage = findViewById(R.id.privacy_wv_page);
        moTvTitle = findViewById(R.id.privacy_tv_title);

    }

    //INIT VIEW LISTENERS
    private void initViewListeners() {
        moIvBack.setOnClickListener(this);

    }


    //ON WINDOW FOCUS CHANGE
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs on every focus gain, e.g. after a dialog closes, so the navigation bar is
            // hidden again and the layout keeps extending under it.
            getWindow().getDecorView().setSystemUiVisibility((
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
    }


    //ON CLICK
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.privacy_iv_back) {
            Log.e(TAG, "onClick: BACK");
            onBackPressed();
        }
    }
}
