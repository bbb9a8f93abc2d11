package com.quavatro.ic2.utils;

/**
 * Connectivity changes reported by IC2Application to the screen registered last. Both may arrive
 * off the UI thread.
 */
public interface NetworkCallback {
    void onConnected();

    void onLost();
}
