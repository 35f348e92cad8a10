/*
 * Stand-in (stubs/) for ShareSDK's cn.sharesdk.framework.Platform, which no registry serves.
 * Share is not rebuilt: this only names the platform a share went to.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;
}
