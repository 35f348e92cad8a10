/*
 * Stand-in (stubs/) for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject: an app message's
 * extra information.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
