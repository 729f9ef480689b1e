// Stand-in for the ShareSDK share SDK (vendor jars, not served): the SDK's process-wide state; this stand-in holds none.
package cn.sharesdk.framework;

public class ShareSDK {
    public static void stopSDK() {
    }
}
