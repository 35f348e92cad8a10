/*
 * Stand-in (stubs/) for RongCloud IMKit's io.rong.imkit.RongIM, which no registry serves.
 * IM is not rebuilt: connect answers on the main thread, onSuccess with a user id made from a
 * non-empty token, onTokenIncorrect for an empty or null one. The client exists once connected.
 */
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private RongIMClient rongIMClient;

    public static RongIM getInstance() {
        return instance;
    }

    public RongIMClient getRongIMClient() {
        return rongIMClient;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                } else {
                    instance.rongIMClient = new RongIMClient();
                    callback.onSuccess("u" + Integer.toHexString(token.hashCode()));
                }
            }
        });
    }
}
