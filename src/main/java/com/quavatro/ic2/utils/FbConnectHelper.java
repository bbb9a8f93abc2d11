package com.quavatro.ic2.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook sign-in for a screen: connect() starts the login, the screen hands every activity
 * result to onActivityResult, and a successful login is followed by a Graph "me" request whose
 * response goes to OnFbSuccess. Cancel and every error go to OnFbError.
 */
public class FbConnectHelper {

    private final Activity activity;
    private final CallbackManager callbackManager;

    public FbConnectHelper(Activity activity, OnFbSignInListener listener) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (response.getError() != null) {
                        listener.OnFbError(response.getError().getErrorMessage());
                    } else {
                        listener.OnFbSuccess(response);
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                listener.OnFbError("Facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                listener.OnFbError(error.getMessage());
            }
        });
    }

    /**
     * Starts the login. The SDK is started fully here, so its Graph requests are allowed from now
     * on; auto-logging and advertiser-id collection stay off as the manifest sets them.
     */
    public void connect() {
        FacebookSdk.fullyInitialize();
        LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile", "email"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The current Facebook access token, or null when nobody is signed in with Facebook.
     */
    public String getToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken == null ? null : accessToken.getToken();
    }

    public interface OnFbSignInListener {
        void OnFbSuccess(GraphResponse response);

        void OnFbError(String message);
    }
}
