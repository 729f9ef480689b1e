// Stand-in for the ShareSDK share SDK (vendor jars, not served): app-defined data in a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
