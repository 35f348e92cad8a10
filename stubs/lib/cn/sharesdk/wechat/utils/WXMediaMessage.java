/*
 * Stand-in (stubs/) for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage: a message from WeChat
 * with its media object.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
