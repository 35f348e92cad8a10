/*
 * Stand-in (stubs/) for RongCloud IMLib's io.rong.imlib.RongIMClient, which no registry serves:
 * the connected client and the connect callback. The stand-in never fails, so no ErrorCode is
 * ever reported.
 */
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
