package com.quavatro.ic2;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.quavatro.ic2.utils.NetworkCallback;

public class IC2Application extends Application {

    /**
     * One slot for the whole app: each screen registers itself, replacing the previous one.
     */
    private static NetworkCallback networkCallback;

    public static void setOnNetworkCallback(NetworkCallback callback) {
        networkCallback = callback;
    }

    /** Empties the slot only if it still holds this callback, so a later screen keeps its own. */
    public static void removeOnNetworkCallback(NetworkCallback callback) {
        if (networkCallback == callback) {
            networkCallback = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK reads the app id and client token from the manifest; Utils.hasWeekPassed reads
        // preferences through its application context.
        FacebookSdk.sdkInitialize(getApplicationContext());

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                if (networkCallback != null) {
                    networkCallback.onConnected();
                }
            }

            @Override
            public void onLost(Network network) {
                if (networkCallback != null) {
                    networkCallback.onLost();
                }
            }
        };
        // Both callbacks run on the system's connectivity thread, not the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(callback);
        } else {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
        }
    }
}
