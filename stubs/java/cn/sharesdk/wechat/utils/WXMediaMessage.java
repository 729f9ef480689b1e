// Stand-in for the ShareSDK share SDK (vendor jars, not served): a message that the WeChat app hands to this app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The message's content object (e.g. WXAppExtendObject). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}
