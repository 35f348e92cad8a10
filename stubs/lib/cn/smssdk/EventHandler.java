/*
 * Stand-in (stubs/) for MobSDK's cn.smssdk.EventHandler: the callback that SMSSDK answers.
 */
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
